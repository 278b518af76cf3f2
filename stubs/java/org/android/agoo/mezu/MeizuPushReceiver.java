// Stand-in for Umeng push's Meizu channel receiver (not served here): the Meizu push service
// does not exist here, so the receiver takes the broadcast and does nothing with it.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
