package start;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;

/**
 * The app's start on the Robolectric host (README: "Start the app"): the backend stand-in on
 * 127.0.0.1, ModuleAppApplication.onCreate, the manifest's launcher, a first launch (privacy dialog
 * accepted, guest login) to MainActivity; prints what the screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void start() throws Exception {
        Activity launch = AppHost.launch();
        System.out.println("launched: " + launch.getClass().getName());
        AppHost.idleFor(500);
        System.out.println("privacy dialog accepted: " + AppHost.click("同意"));
        AppHost.runUntil(() -> AppHost.current() != null
                && AppHost.current().getClass().getSimpleName().equals("MainActivity"), 20000);
        AppHost.idleFor(2000);
        Activity activity = AppHost.current();
        System.out.println("resumed activity: " + (activity == null ? null : activity.getClass().getName()));
        if (activity != null) {
            System.out.println("visible texts: " + AppHost.texts(activity.getWindow().getDecorView()));
            AppHost.screenshot(activity, "target/start-screen.png");
            System.out.println("screenshot: target/start-screen.png");
        }
    }
}
