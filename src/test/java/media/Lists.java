package media;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import host.AppHost;

/** Taps a list row the way a finger does: on the row's item view, found by a text it shows. */
public final class Lists {

    private Lists() {
    }

    public static boolean clickRow(String text) {
        View v = AppHost.find(AppHost.current().getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof ViewGroup ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }
}
