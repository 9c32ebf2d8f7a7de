/*
 * Adds the same pixel spacing on all four sides of every RecyclerView item.
 */
package com.syritra.pandora.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbors each contribute spacing, so spacing 8 leaves 16 pixels between items and 8 at
        // the edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
