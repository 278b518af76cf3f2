/*
 * Handler that holds its IMessage target through a WeakReference, so a queued message does not
 * keep the target alive. handleMessage forwards only while the target still exists and the message
 * is non-null; otherwise the message is dropped.
 */
package com.dravitro.adlibrary.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class BBHandler extends Handler {

    private final WeakReference<IMessage> messageRef;

    public BBHandler(IMessage msg) {
        messageRef = new WeakReference<>(msg);
    }

    public BBHandler(Looper looper, IMessage msg) {
        super(looper);
        messageRef = new WeakReference<>(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        final IMessage message = messageRef.get();
        if (message != null && msg != null) {
            message.handleMessage(msg);
        }
    }

    public interface IMessage {
        void handleMessage(Message msg);
    }
}
