// Stand-in for the draralio content SDK (not available here): ids of the views the SDK's screens build, looked up by
// name in the app's resources (the app compares clicked views with its own R.id values of the same names).
package com.draralio.sdk.common.util;

import android.content.Context;
import android.view.View;

public class ResIds {

    /** The app's id of that name, or a fresh id when the app has none. */
    public static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** The view of that id name inside root, or null. */
    public static View find(View root, String name) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
