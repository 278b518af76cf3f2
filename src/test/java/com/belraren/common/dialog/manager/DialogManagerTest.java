package com.belraren.common.dialog.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.belraren.common.utils.DialogQueueUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    /** A queued entry whose dialog is already made (a type BuildDialog does not build, so the preset one is shown). */
    private static DialogBean<Object> entry(Dialog dialog) {
        DialogBean<Object> bean = new DialogBean<>(dialog.getContext(), Styles.INVITE_CODE, null);
        bean.dialog = dialog;
        return bean;
    }

    private static void close(Dialog dialog) {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rule: DialogManager shows one queued dialog at a time, first in first out; an entry that cannot show is skipped. */
    @Test
    public void dialogManagerShowsOneAtATimeInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = new Dialog(activity), second = new Dialog(activity), third = new Dialog(activity);
        DialogManager queue = DialogManager.getInstance();

        queue.pushToQueue(entry(first));
        queue.pushToQueue(new DialogBean<>(activity, Styles.INVITE_CODE, null)); // nothing to show
        queue.pushToQueue(entry(second));
        queue.pushToQueue(entry(third));
        assertTrue(first.isShowing());
        assertFalse(second.isShowing() || third.isShowing());
        assertFalse(queue.canShow());

        close(first);
        assertTrue(second.isShowing());
        assertFalse(third.isShowing());
        close(second);
        assertTrue(third.isShowing());
        close(third);
        assertTrue(queue.canShow());
    }

    /** Rule: the queue is per screen; a dialog showing on a screen below does not hold the dialog of the screen above. */
    @Test
    public void dialogOfScreenAboveDoesNotWaitForScreenBelow() {
        Activity below = Robolectric.buildActivity(Activity.class).setup().get();
        Activity above = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog belowFirst = new Dialog(below), belowNext = new Dialog(below), reward = new Dialog(above);
        DialogManager queue = DialogManager.getInstance();

        queue.pushToQueue(entry(belowFirst));
        queue.pushToQueue(entry(belowNext));
        queue.pushToQueue(entry(reward));
        assertTrue(belowFirst.isShowing() && reward.isShowing());
        assertFalse(belowNext.isShowing());

        close(reward);
        assertFalse(belowNext.isShowing());
        close(belowFirst);
        assertTrue(belowNext.isShowing());
        close(belowNext);
        assertTrue(queue.canShow());
    }

    /** Rule: DialogQueueUtils shows the queued dialogs in order, the next one when the shown one closes. */
    @Test
    public void dialogQueueUtilsShowsInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = new Dialog(activity), second = new Dialog(activity);
        DialogQueueUtils.getInstance().addDialog(first);
        DialogQueueUtils.getInstance().addDialog(second);

        DialogQueueUtils.getInstance().show();
        DialogQueueUtils.getInstance().show();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());
        close(first);
        assertTrue(second.isShowing());
        close(second);
    }
}
