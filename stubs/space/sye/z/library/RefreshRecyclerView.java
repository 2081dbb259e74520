package space.sye.z.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import q.a.a.a.c.c;
import q.a.a.a.c.d;
import q.a.a.a.d.b;

/**
 * Stand-in for the pull-to-refresh list library, which no registry serves: a RecyclerView (A)
 * that, in BOTTOM mode, calls its load-more listener each time the list arrives at its last item,
 * and calls its refresh listener when the list, at its top, is pulled down a quarter of its height.
 */
public class RefreshRecyclerView extends FrameLayout {

    public final RecyclerView A;

    private b mode;
    private c loadMore;
    private d refresh;
    private boolean atEnd;
    private float pullFrom;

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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullFrom = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && refresh != null
                && !A.canScrollVertically(-1) && event.getY() - pullFrom > getHeight() / 4f) {
            pullFrom = Float.MAX_VALUE;
            refresh.b();
        }
        return false;
    }

    /** Replaces the mode and listeners that an earlier attach set. */
    public void attach(b mode, c loadMore, d refresh) {
        this.mode = mode;
        this.loadMore = loadMore;
        this.refresh = refresh;
    }
}
