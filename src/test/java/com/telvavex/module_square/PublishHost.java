package com.telvavex.module_square;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.dialog.PicVideoDialog;
import com.telvavex.module_square.ui.activity.DynamicPublishActivity;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import host.AppHost;

/** Test helpers of the publish tests: the system picker's answer, the started service, the publish screen. */
final class PublishHost {

    private PublishHost() {
    }

    /**
     * Opens the publish screen as the app does (ARouter) and returns it; the screen opens the picker at once, after the
     * make-video guide, which the user closes.
     */
    static Activity openPublish() {
        ARouter.getInstance().build("/module_square/activity/dynamicPublish").navigation();
        if (!SquareHost.waitFor(() -> AppHost.current() instanceof DynamicPublishActivity && guide() != null, 10000)) {
            throw new IllegalStateException("publish screen and guide not opened; on " + AppHost.current());
        }
        Activity publish = AppHost.current();
        guide().findViewById(R.id.ivClose).performClick();
        if (!SquareHost.waitFor(() -> shadowOf(publish).peekNextStartedActivityForResult() != null, 5000)) {
            throw new IllegalStateException("no picker after the guide closed");
        }
        return publish;
    }

    /** The picker's make-video guide, if it is showing. */
    static PicVideoDialog guide() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog instanceof PicVideoDialog && dialog.isShowing() ? (PicVideoDialog) dialog : null;
    }

    /** A small PNG the user has on the device, in the app's files. */
    static File picture(String name) throws Exception {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, (x * 5) << 16 | (y * 7) << 8 | name.hashCode() & 0xff);
            }
        }
        File file = new File(AppHost.app().getFilesDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * As the system picker does: the user picks the items, and the activity that asked (startActivityForResult with
     * ACTION_GET_CONTENT) gets them as its result. The picker's MIME types are those of a device.
     */
    static void answerPicker(Activity activity, Uri... picked) {
        android.webkit.MimeTypeMap map = android.webkit.MimeTypeMap.getSingleton();
        if (map.getMimeTypeFromExtension("png") == null) {
            shadowOf(map).addExtensionMimeTypeMapping("png", "image/png");
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Intent request = asked == null ? null : asked.intent;
        if (request == null || !Intent.ACTION_GET_CONTENT.equals(request.getAction())) {
            throw new IllegalStateException("no picker request from " + activity + ": " + request);
        }
        Intent result = new Intent();
        if (picked.length == 1) {
            result.setData(picked[0]);
        } else {
            android.content.ClipData clip = android.content.ClipData.newRawUri("picked", picked[0]);
            for (int i = 1; i < picked.length; i++) {
                clip.addItem(new android.content.ClipData.Item(picked[i]));
            }
            result.setClipData(clip);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /**
     * As Android does for startService: runs the app's next start of the given service (create, start command) and
     * returns its intent, or null if none came in time. Starts of other services are passed over.
     */
    static Intent runStartedService(Class<? extends Service> cls, long timeoutMs) {
        Intent[] started = new Intent[1];
        SquareHost.waitFor(() -> {
            for (Intent next; (next = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        if (started[0] != null) {
            Robolectric.buildService(cls, started[0]).create().startCommand(0, 1);
        }
        return started[0];
    }

    /**
     * As Android does when a singleTask activity is started again: the screens above it close and it gets the intent
     * in onNewIntent, then it is resumed.
     */
    static void toSingleTask(Activity target, Intent intent) {
        for (Activity top = AppHost.current(); top != null && top != target; top = AppHost.current()) {
            top.finish();
        }
        android.app.Instrumentation instrumentation = org.robolectric.util.ReflectionHelpers.getField(target, "mInstrumentation");
        instrumentation.callActivityOnNewIntent(target, intent);
        SquareHost.waitFor(() -> AppHost.current() == target, 5000);
    }

    /** The texts of the toasts shown so far (the app's toasts carry their text in a custom view, never attached here). */
    static java.util.List<String> toasts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (android.widget.Toast toast : shadowOf(AppHost.app()).getShownToasts()) {
            out.addAll(textsOf(toast.getView()));
        }
        return out;
    }

    private static java.util.List<String> textsOf(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The bytes the server answers for the URL. */
    static byte[] get(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }
}
