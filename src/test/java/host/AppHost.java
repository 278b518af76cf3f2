package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Plays the part of Android for the start and the tests: the backend stand-in on 127.0.0.1 with the
 * host setting pointing at it, the manifest's launcher, activities started as the app asks (an open
 * singleTask activity gets the intent through onNewIntent), finished ones paused, stopped and destroyed,
 * a finished screen's result handed to the screen that started it for a result, a laid-out TextureView given
 * its surface, the stand-in's videos played for their length, and the main looper run while the app's network
 * work finishes.
 */
public final class AppHost {

    private static BackendServer server;
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private static final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
    /** For a screen started for a result: the screen that asked and its request. */
    private static final Map<Activity, Map.Entry<Activity, Intent>> requests = new HashMap<>();
    private static final Set<View> surfaced = Collections.newSetFromMap(new WeakHashMap<>());
    /** Intents for other apps (no component: the installer, a browser) that the app started, for the tests to read. */
    private static final List<Intent> outside = new ArrayList<>();

    private AppHost() {
    }

    /** Starts the backend stand-in once per class loader and points the app's hosts at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.host", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the manifest's launcher activity. */
    public static Activity launch() {
        // As Android does for the push SDK's bound services: a connection names its component, and an
        // unbind does not call onServiceDisconnected.
        shadowOf(app()).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), "com.taobao.accs.ChannelService"), null);
        // The stand-in's videos play 5 s (its ads' "seconds"), their first frame drawn once at the start (Robolectric
        // runs the events after the play position, so at 1 ms, and posts them twice when the app starts the player
        // in onPrepared: the copy is dropped).
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(5000, 0);
        video.scheduleEventAtOffset(1, (player, shadow) -> {
            shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT);
            shadow.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> ((String) ReflectionHelpers.getField(source, "dataSource"))
                .startsWith(System.getProperty("app.host") + "/static/") ? video : null);
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> open = openSingleTask(cls);
            if (open != null) {
                // As Android does for a singleTask activity that is open: the screens above it close, and it is
                // paused, given the intent through onNewIntent and resumed.
                for (int i = controllers.indexOf(open) + 1; i < controllers.size(); i++) {
                    controllers.get(i).get().finish();
                }
                if (paused.add(open)) {
                    open.pause();
                }
                open.newIntent(copy(intent));
                closeFinished();
                return open.get();
            }
            // As Android does: the screen on top (or one finishing) is paused before the new one starts.
            for (ActivityController<? extends Activity> controller : controllers) {
                if (controller.get().isFinishing() && !controller.get().isDestroyed() && paused.add(controller)) {
                    controller.pause();
                }
            }
            ActivityController<? extends Activity> below = top();
            if (below != null && paused.add(below)) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, copy(intent)).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The started activity gets its own copy of the intent, as on a device (extras go through a Parcel). */
    private static Intent copy(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The controller of the activity on top that is not finishing. */
    private static ActivityController<? extends Activity> top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return controllers.get(i);
            }
        }
        return null;
    }

    /** The open instance of this activity if the manifest gives it launchMode singleTask, else null. */
    private static ActivityController<? extends Activity> openSingleTask(Class<? extends Activity> cls) {
        try {
            if (app().getPackageManager().getActivityInfo(new ComponentName(app(), cls), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> controller : controllers) {
            Activity activity = controller.get();
            if (activity.getClass() == cls && !activity.isFinishing() && !activity.isDestroyed()) {
                return controller;
            }
        }
        return null;
    }

    /**
     * As Android does when screens finish: each is paused, the screen now on top is resumed, then each
     * finished screen is stopped and destroyed.
     */
    private static void closeFinished() {
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                if (!paused.remove(controller)) {
                    controller.pause();
                }
                finished.add(controller);
            }
        }
        for (ActivityController<? extends Activity> controller : finished) {
            Map.Entry<Activity, Intent> request = requests.remove(controller.get());
            if (request != null) {
                shadowOf(request.getKey()).receiveResult(request.getValue(), shadowOf(controller.get()).getResultCode(),
                        shadowOf(controller.get()).getResultIntent());
            }
        }
        resumeTop();
        for (ActivityController<? extends Activity> controller : finished) {
            controller.stop();
            controller.destroy();
        }
        controllers.removeAll(finished);
    }

    /** As Android does when the screen on top closes: the one below it is resumed. */
    private static void resumeTop() {
        ActivityController<? extends Activity> top = top();
        if (top != null && paused.remove(top)) {
            top.resume();
        }
    }

    /** The activity on top that is not finishing. */
    public static Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Runs the main looper, opening the activities the app starts, until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves with the wall clock, as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // As Android does for startActivityForResult (request code 0 or more): the screen that asked gets the
                // started one's result when it finishes.
                Activity caller = current();
                ShadowActivity.IntentForResult asked = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
                boolean forResult = asked != null && asked.intent == next;
                if (forResult) {
                    shadowOf(caller).getNextStartedActivityForResult();
                }
                Activity started = start(next);
                if (forResult && asked.requestCode >= 0) {
                    requests.put(started, new AbstractMap.SimpleEntry<>(caller, next));
                }
                continue;
            }
            if (next != null) {
                outside.add(next);
            }
            if (current() != null) {
                giveSurfaces(current().getWindow().getDecorView());
            }
            // A screen that finished as it started another one does not uncover the one below.
            closeFinished();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** As a device's compositor does: a laid-out TextureView on the screen gets its surface, once. */
    private static void giveSurfaces(View view) {
        if (view instanceof TextureView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && surfaced.add(view)) {
            TextureView.SurfaceTextureListener listener = ((TextureView) view).getSurfaceTextureListener();
            if (listener != null) {
                listener.onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The oldest intent for another app not yet read, or null. */
    public static Intent nextOutside() {
        return outside.isEmpty() ? null : outside.remove(0);
    }

    public static void idleFor(long ms) {
        runUntil(() -> false, ms);
    }

    /** A first launch as a user makes it: privacy dialog accepted, guest login, MainActivity resumed. */
    public static Activity toMain() {
        launch();
        idleFor(300);
        if (!click("同意")) {
            throw new IllegalStateException("privacy dialog not shown");
        }
        if (!runUntil(() -> current() != null && current().getClass().getSimpleName().equals("MainActivity"), 20000)) {
            throw new IllegalStateException("MainActivity not reached; on " + current());
        }
        idleFor(500);
        return current();
    }

    /** Clicks the shown view (in the latest dialog first, then the current activity) whose text is given. */
    public static boolean click(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = null;
        if (dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null && current() != null) {
            view = find(current().getWindow().getDecorView(), text);
        }
        return view != null && view.performClick();
    }

    /** A finger's tap on the shown words of the current screen: down and up at their middle, through its window (the looper is not run). */
    public static void tap(String text) {
        Activity screen = current();
        View words = find(screen.getWindow().getDecorView(), text);
        if (words == null) {
            throw new IllegalStateException(text + " not shown on " + screen);
        }
        int[] at = new int[2];
        words.getLocationInWindow(at);
        float x = at[0] + words.getWidth() / 2f;
        float y = at[1] + words.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
