package space.sye.z.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import q.a.a.a.c.c;
import q.a.a.a.d.b;

/**
 * Stand-in for the pull-to-refresh list library, which no registry serves: a RecyclerView (A)
 * that, in BOTTOM mode, calls its load-more listener each time the list arrives at its last item.
 */
public class RefreshRecyclerView extends FrameLayout {

    public final RecyclerView A;

    private b mode;
    private c loadMore;
    private boolean atEnd;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        A = new RecyclerView(context);
        addView(A, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        A.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
                int count = manager.getItemCount();
                boolean end = count > 0 && manager.findLastVisibleItemPosition() == count - 1;
                boolean arrived = end && !atEnd;
                atEnd = end;
                if (arrived && mode == b.BOTTOM && loadMore != null) {
                    loadMore.a();
                }
            }
        });
    }

    /** Replaces the mode and load-more listener that an earlier attach set. */
    public void attach(b mode, c loadMore) {
        this.mode = mode;
        this.loadMore = loadMore;
    }
}
