/*
 * Gives every item the same spacing on all four sides, so adjacent items sit twice the spacing
 * apart while outer edges get it once.
 */
package com.syritra.pandora.utils.widget.flowlayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UniformItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public UniformItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }

}
