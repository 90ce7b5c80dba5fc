/*
 * Stand-in for AmazingListView, which no registry here serves: a ListView that keeps one header
 * view pinned above its rows.
 */
package com.foound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class AmazingListView extends ListView {

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View pinnedHeaderView;

    public View getPinnedHeaderView() {
        return pinnedHeaderView;
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        // This adds an ordinary list header, which scrolls away with the rows; the library instead
        // draws the view pinned over the list.
        addHeaderView(view, null, false);
    }
}
