package com.iammert.library.readablebottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ReadableBottomBar library, which no registry serves: a horizontal bar whose
 * child views are its tabs. A tap on child i selects item i.
 */
public class ReadableBottomBar extends LinearLayout {

    /** Told the index of each selected item. */
    public interface a {
        void a(int index);
    }

    private static final int SELECTED = Color.parseColor("#C62828");
    private static final int UNSELECTED = Color.parseColor("#212121");

    private a listener;

    public ReadableBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(index);
                }
            });
        }
    }

    /** Marks item index selected, in its own colour, and tells the listener. */
    public void selectItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setBackgroundColor(i == index ? SELECTED : UNSELECTED);
        }
        if (listener != null) {
            listener.a(index);
        }
    }

    public void setOnItemSelectListener(a listener) {
        this.listener = listener;
    }
}
