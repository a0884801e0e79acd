/*
 * Spaces and paints dividers between items of a RecyclerView laid out by a GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves dividerWidth between columns, split across
 * the two neighbours, and dividerHeight below each item. onDrawOver paints the same ColorDrawable
 * into those gaps on top of the children. Both rely on getSpanCount and isLastRowOrColumn, so
 * unless includeEdge is set the last row gets no bottom gap and no bottom strip.
 */
package com.torrono.mobile.qgdj.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final ColorDrawable divider;
    public final int dividerHeight;
    public final int dividerWidth;
    /**
     * When true, the last row also gets the bottom gap and the bottom strip.
     */
    public final boolean includeEdge;

    public static class Builder {
        public int spacing;

        public Builder(Context context) {
            context.getResources();
            spacing = 0;
        }
    }

    public GridItemDecoration(int dividerHeight, int dividerWidth, int color, boolean includeEdge) {
        this.dividerHeight = dividerHeight;
        this.includeEdge = includeEdge;
        this.dividerWidth = dividerWidth;
        this.divider = new ColorDrawable(color);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int spanCount = getSpanCount(recyclerView);
        // Requires an adapter to be attached.
        int itemCount = recyclerView.getAdapter().getItemCount();
        int viewLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A negative layout position gets no offsets, so rect stays as it was passed in.
        if (viewLayoutPosition < 0) {
            return;
        }
        // With spanCount 3 and dividerWidth 30, the three columns get left/right offsets of 0/20,
        // 10/10 and 20/0. Each gap between neighbours then totals 30, and the outer edges get 0.
        int column = viewLayoutPosition % spanCount;
        int width = this.dividerWidth;
        int rightShare = ((column + 1) * width) / spanCount;
        // The bottom offset is dividerHeight, except for the last row when includeEdge is false.
        rect.set((width * column) / spanCount, 0, width - rightShare, (isLastRowOrColumn(recyclerView, viewLayoutPosition, spanCount, itemCount) && !this.includeEdge) ? 0 : this.dividerHeight);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            // Here "last row" is judged from the layout position and adapter item count, as in
            // getItemOffsets.
            int layoutPosition = ((RecyclerView.LayoutParams) childAt.getLayoutParams()).getViewLayoutPosition();
            boolean isLastRowOrColumn = isLastRowOrColumn(parent, layoutPosition, getSpanCount(parent), parent.getAdapter().getItemCount());
            // Horizontal strip: it spans the child's margin-inclusive left and right, starts just
            // below its bottom margin and is dividerHeight tall.
            if (!isLastRowOrColumn || this.includeEdge) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                int left = childAt.getLeft() - layoutParams.leftMargin;
                int right = childAt.getRight() + layoutParams.rightMargin;
                int bottom = childAt.getBottom() + layoutParams.bottomMargin;
                this.divider.setBounds(left, bottom, right, this.dividerHeight + bottom);
                this.divider.draw(canvas);
            }
        }
        // Vertical strips: one to the right of each child not in the last column by adapter
        // position. Each is dividerWidth wide and reaches down through the horizontal gap.
        int columnChildCount = parent.getChildCount();
        for (int j = 0; j < columnChildCount; j++) {
            View child = parent.getChildAt(j);
            int adapterPosition = parent.getChildViewHolder(child).getAdapterPosition();
            if ((adapterPosition + 1) % getSpanCount(parent) != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getTop() - params.topMargin;
                int lineBottom = child.getBottom() + params.bottomMargin + this.dividerHeight;
                int lineLeft = child.getRight() + params.rightMargin;
                int lineRight = lineLeft + this.dividerWidth;
                // For the last child in drawing order, lineRight ends up equal to lineLeft, so
                // that strip has zero width.
                if (j == columnChildCount - 1) {
                    lineRight -= this.dividerWidth;
                }
                this.divider.setBounds(lineLeft, top, lineRight, lineBottom);
                this.divider.draw(canvas);
            }
        }
    }

    /**
     * Returns -1 for any other layout manager.
     */
    public static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return -1;
    }

    /**
     * childCount here is the adapter item count. In a grid or vertical staggered layout, the last
     * row starts at count minus count % spanCount, or at count minus spanCount when that remainder
     * is zero. With 10 items and 3 spans, positions 9 and up are last; with 9 items, positions 6
     * and up are last.
     */
    public static boolean isLastRowOrColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int remainder = childCount % spanCount;
            if (remainder == 0) {
                if (pos < childCount - spanCount) {
                    return false;
                }
            } else if (pos < childCount - remainder) {
                return false;
            }
            return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 1 is StaggeredGridLayoutManager.VERTICAL. Other orientations instead treat each
            // position whose pos + 1 is a multiple of spanCount as last.
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == 1) {
                int remainder = childCount % spanCount;
                if (remainder == 0) {
                    if (pos < childCount - spanCount) {
                        return false;
                    }
                } else if (pos < childCount - remainder) {
                    return false;
                }
                return true;
            } else if ((pos + 1) % spanCount == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            // Any other layout manager never reports a last row or column.
            return false;
        }
    }
}
