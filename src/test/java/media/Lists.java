package media;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import host.AppHost;

/** Taps a list row the way a finger does: on the row's item view, found by a text it shows. */
public final class Lists {

    private Lists() {
    }

    /**
     * Lays a list out at the window's size when its page layout left it no height on the test screen
     * (placeholder layouts), so its rows exist as views to be tapped.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        if (list.getHeight() == 0) {
            View decor = AppHost.current().getWindow().getDecorView();
            list.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(0, 0, decor.getWidth(), decor.getHeight());
        }
        return list;
    }

    public static boolean clickRow(String text) {
        View v = AppHost.find(AppHost.current().getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof ViewGroup ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }
}
