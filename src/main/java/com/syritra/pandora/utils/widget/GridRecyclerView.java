/*
 * A RecyclerView that lets a GridLayoutAnimationController animate its children by grid row and
 * column. When an adapter and a GridLayoutManager are present, each child's row and column are
 * computed from its index and the span count. Otherwise the default per-child parameters apply.
 */
package com.syritra.pandora.utils.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView {

  public GridRecyclerView(Context context) {
    super(context);
  }

  public GridRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void attachLayoutAnimationParameters(View child,
      ViewGroup.LayoutParams params, int index, int count) {
    LayoutManager layoutManager = getLayoutManager();
    if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
      GridLayoutAnimationController.AnimationParameters animationParams =
          (GridLayoutAnimationController.AnimationParameters)
              params.layoutAnimationParameters;
      // Existing parameters are reused, and new ones are created only when missing.
      if (animationParams == null) {
        animationParams = new GridLayoutAnimationController.AnimationParameters();
        params.layoutAnimationParameters = animationParams;
      }
      int columns = ((GridLayoutManager) layoutManager).getSpanCount();
      animationParams.count = count;
      animationParams.index = index;
      animationParams.columnsCount = columns;
      // Ceiling division: 7 children in 3 columns gives 3 rows.
      animationParams.rowsCount = (count + columns - 1) / columns;

      // Positions are counted from the last child, so the last row is full and any partial row is
      // the first, right-aligned. With count 7 and 3 columns, index 0 gives invertedIndex 6,
      // column 3-1-0=2 and row 3-1-2=0. Index 6 gives invertedIndex 0, column 2 and row 2.
      final int invertedIndex = count - 1 - index;
      animationParams.column = columns - 1 - (invertedIndex % columns);
      animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
    } else {
      super.attachLayoutAnimationParameters(child, params, index, count);
    }
  }
}
