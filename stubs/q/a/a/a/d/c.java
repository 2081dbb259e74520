package q.a.a.a.d;

import androidx.recyclerview.widget.RecyclerView;

/** Pull-to-refresh list stand-in: starts the set-up of a list. */
public final class c {

    private c() {
    }

    public static d a(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new d(adapter, layoutManager);
    }
}
