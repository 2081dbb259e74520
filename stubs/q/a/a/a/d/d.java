package q.a.a.a.d;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import space.sye.z.library.RefreshRecyclerView;

/**
 * Pull-to-refresh list stand-in: the set-up of a list, with its mode (d), refresh listener (e) and
 * load-more listener (f).
 */
public final class d {

    public b d;
    public q.a.a.a.c.d e;
    public q.a.a.a.c.c f;

    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;

    d(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    /** Gives the list its layout manager and adapter, and attaches the mode and listeners. */
    public void a(RefreshRecyclerView list, Context context) {
        list.A.setLayoutManager(layoutManager);
        list.A.setAdapter(adapter);
        list.attach(d, f, e);
    }
}
