/*
 * Works out per-item spacing for a RecyclerView so that outer margins fall only on the edge items
 * and the gap between neighbours is shared between them. getItemOffsets reads the item's adapter
 * position and the adapter's item count, then picks one of four helpers by layout manager type,
 * orientation and span count. Each helper writes all four sides of outRect. Gaps across the scroll
 * direction are split as two halves of horizontalSpacing, while verticalSpacing sits whole on the
 * top of each item that is not at the start.
 */
package com.syritra.pandora.utils.widget.flowlayout;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class FlowLayoutItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap between neighbouring items side by side; each side of a gap gets horizontalSpacing / 2,
     * so spacing 10 gives 5 + 5.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * The four margins are outer padding applied only to items on the matching edge of the list or
     * grid.
     */
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;

    public FlowLayoutItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this(horizontalSpacing,verticalSpacing,0,0,0,0);
    }

    public FlowLayoutItemDecoration(int horizontalSpacing, int verticalSpacing, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }


    /**
     * 设置横向间隔；
     * @param outRect 边界；
     * @param pos     下标；
     * @param count   子项个数；
     */
    private void setHorizontalOffsets(Rect outRect, int pos, int count) {
        // The first item gets leftMargin, and also rightMargin when it is the only item. The last
        // gets rightMargin, and middle items get half spacing on both sides. With spacing 10,
        // items 0..2 get right 5, left 5 / right 5, and left 5. Odd spacing loses one pixel to
        // integer division, since 11 / 2 = 5.
        if (pos == 0) {
            outRect.set(leftMargin, topMargin, count == 1 ? rightMargin : horizontalSpacing / 2, bottomMargin);
        } else if (pos == count - 1) {
            outRect.set(horizontalSpacing / 2, topMargin, rightMargin, bottomMargin);
        } else {
            outRect.set(horizontalSpacing / 2, topMargin, horizontalSpacing / 2, bottomMargin);
        }
    }

    /**
     * 设置竖向间隔；
     * @param outRect 边界；
     * @param pos     下标；
     * @param count   子View个数；
     */
    private void setVerticalOffsets(Rect outRect, int pos, int count) {
        // Every item keeps both side margins. verticalSpacing is put on the top of each item after
        // the first, so nothing goes on the bottom except bottomMargin on the last item, or on a
        // sole item.
        if (pos == 0) {
            outRect.set(leftMargin, topMargin, rightMargin, count == 1 ? bottomMargin : 0);
        } else if (pos == count - 1) {
            outRect.set(leftMargin, verticalSpacing, rightMargin, bottomMargin);
        } else {
            outRect.set(leftMargin, verticalSpacing, rightMargin, 0);
        }
    }


    /**
     * 设置网格状间隔；
     *
     * @param outRect 边界；
     * @param pos     下标；
     * @param count   子View个数；
     * @param spanCount 每行/每列个数；
     */
    private void setHorizontalGridOffsets(Rect outRect, int pos, int count, int spanCount) {

        int rows = (count / spanCount) + ((count % spanCount == 0) ? 0 : 1);  // 行数；
        int row = pos / spanCount;

        // spanCount is at least 2 here, because spanCount 1 is routed to setHorizontalOffsets.
        // Otherwise line would always be 0.
        int line = (pos + 1) % spanCount;  // 列位置
        if (line == 1) {
            outRect.set(row == 0 ? leftMargin : horizontalSpacing / 2, topMargin, row == rows - 1 ? rightMargin : horizontalSpacing / 2, 0);
        } else if (line == 0) {
            outRect.set(row == 0 ? leftMargin : horizontalSpacing / 2, verticalSpacing, row == rows - 1 ? rightMargin : horizontalSpacing / 2, bottomMargin);
        } else {
            outRect.set(row == 0 ? leftMargin : horizontalSpacing / 2, verticalSpacing, row == rows - 1 ? rightMargin : horizontalSpacing / 2, 0);
        }
    }

    private void setVerticalGridOffsets(Rect outRect, int pos, int count, int spanCount) {
        int rows = (count / spanCount) + ((count % spanCount == 0) ? 0 : 1);   // 行数；
        int row = pos / spanCount;

        int line = (pos + 1) % spanCount;   //列位置；
        if (line == 1) {
            outRect.set(leftMargin, row == 0 ? topMargin : verticalSpacing, horizontalSpacing / 2, row == rows - 1 ? bottomMargin : 0);
        } else if (line == 0) {
            outRect.set(horizontalSpacing / 2, row == 0 ? topMargin : verticalSpacing, rightMargin, row == rows - 1 ? bottomMargin : 0);
        } else {
            outRect.set(horizontalSpacing / 2, row == 0 ? topMargin : verticalSpacing, horizontalSpacing / 2, row == rows - 1 ? bottomMargin : 0);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes outRect, so a layout manager that matches no branch below
        // leaves the item with no offsets.
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();

        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would take the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            /**
             * Grid LayoutManager设置的orientation
             * Vertical 相当于竖向的 LinearLayoutManager
             * Horizontal 相当于横向的 LinearLayoutManager
             * (这里和 StaggeredGridLayoutManager 相反，StaggeredGridLayoutManager中的 orientation 设置为 VERTICAL的时候是上下交叉的ItemView)
             */
            int spanCount = layoutManager.getSpanCount();
            if (GridLayoutManager.VERTICAL == layoutManager.getOrientation()) {
                if (spanCount == 1) {
                    //相当于列数为 1 的竖向的 LinearLayoutManager
                    setVerticalOffsets(outRect, pos, count);
                } else {
                    setVerticalGridOffsets(outRect, pos, count, spanCount);
                }
            } else if (layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (spanCount == 1) {
                    //相当于列数为 1 的横向的 LinearLayoutManager
                    setHorizontalOffsets(outRect, pos, count);
                } else {
                    setHorizontalGridOffsets(outRect, pos, count, spanCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (LinearLayoutManager.VERTICAL == layoutManager.getOrientation()) {
                //竖向的 LinearLayoutManager
                setVerticalOffsets(outRect, pos, count);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                //横向的 LinearLayoutManager
                setHorizontalOffsets(outRect, pos, count);
            }

        }else if(parent.getLayoutManager() instanceof  StaggeredGridLayoutManager){
            //TODO 交错网格格局布局设置间隔
        }
    }

}
