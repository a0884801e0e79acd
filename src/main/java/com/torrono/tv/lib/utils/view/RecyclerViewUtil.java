/*
 * Answers edge and focus questions for RecyclerView-based screens: whether a list has reached its
 * top, bottom, left or right end, which leaf view holds focus, and how to move focus to a given
 * item once layout is done. The edge checks branch on LinearLayoutManager or
 * StaggeredGridLayoutManager and mix child geometry with the managers' completely-visible
 * positions. The focus helpers register a one-shot global layout listener, so they act after the
 * next layout pass rather than at call time. Two helpers reach private RecyclerView fields through
 * reflection.
 */
package com.torrono.tv.lib.utils.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.IdRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;

public class RecyclerViewUtil {

    /**
     * Walks down the focused-child chain and returns the deepest view reached, either a
     * non-ViewGroup or a ViewGroup that has no focused child; a null parent is returned as null.
     */
    public static View getFocusChildView(View parent) {
        if (parent == null) {
            return parent;
        }
        if (!(parent instanceof ViewGroup)) {
            return parent;
        } else {
            //如果第一次焦点在ViewGroup中,则有可能为空
            View childView = ((ViewGroup) parent).getFocusedChild();
            if (childView != null) {
                if (childView instanceof ViewGroup) {
                    return getFocusChildView(childView);
                }

                return childView;
            }

            //如果childView为空.返回父布局
            return parent;
        }
    }

    /**
     * Reads the item decoration insets that RecyclerView stores privately in its layout params;
     * edge 1 gives the top inset, edge 2 the left, and any other edge or any reflection failure
     * gives 0.
     */
    private static int getRecyclerViewItemInset(RecyclerView.LayoutParams layoutParams, int edge) {
        try {
            Field mDecorInsetsFiled = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
            mDecorInsetsFiled.setAccessible(true);
            Rect decorInsets = (Rect) mDecorInsetsFiled.get(layoutParams);
            if (edge == 1) {
                return decorInsets.top;
            } else if (edge == 2) {
                return decorInsets.left;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Vertical bottom check; no layout manager or zero items counts as not at the bottom.
     */
    public static boolean isRecyclerViewToBottom(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (null != layoutManager && layoutManager.getItemCount() != 0) {
            if (layoutManager instanceof LinearLayoutManager) {
                // An item at least as tall as the list can never be reported as completely
                // visible, so for that case the answer comes from whether the view can still
                // scroll down.
                View lastView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
                if (lastView != null && lastView.getMeasuredHeight() >= mRecyclerView.getMeasuredHeight()) {
                    return !ViewCompat.canScrollVertically(mRecyclerView, 1);
                }
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
                // Otherwise at the bottom only when the last adapter position is completely
                // visible, e.g. 20 items needs position 19.
                int lastPos = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastPos != mLayoutManager.getItemCount() - 1) {
                    return false;
                }
                return true;
            } else {
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // One entry per span; reaching the bottom in any single span counts, e.g. 3
                    // spans over 10 items giving [7, 9, 8] returns true.
                    int[] lastPos = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions((int[]) null);
                    int lastPage = staggeredGridLayoutManager.getItemCount() - 1;
                    int[] positions = lastPos;
                    int length = lastPos.length;

                    for (int index = 0; index < length; ++index) {
                        int pos = positions[index];
                        if (pos == lastPage) {
                            return true;
                        }
                    }
                }

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Horizontal start check; no layout manager or zero items counts as already at the left edge.
     */
    public static boolean isRecyclerViewToLeft(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            return true;
        } else if (manager.getItemCount() == 0) {
            return true;
        } else {
            int left = 0;
            int rightMargin = 0;
            if (mRecyclerView.getChildCount() > 0) {
                View lastView = mRecyclerView.getChildAt(0);
                // When the first child is at least as wide as the list, completely-visible
                // positions cannot help, so the result is whether it can still scroll left.
                if (lastView != null && lastView.getMeasuredWidth() >= mRecyclerView.getMeasuredWidth()) {
                    return !ViewCompat.canScrollHorizontally(mRecyclerView, -1);
                }

                View leftView = mRecyclerView.getChildAt(0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) leftView.getLayoutParams();
                // Despite its name this holds the first child's left decoration inset (edge 2).
                rightMargin = getRecyclerViewItemInset(lp, 2);
                // Distance of the first child's outer edge from the content start; it is 0 only
                // when the child, its left margin, its decoration inset and the list's left
                // padding line up exactly, e.g. left 30 − margin 10 − inset 4 − padding 16 = 0.
                left = leftView.getLeft() - lp.leftMargin - rightMargin - mRecyclerView.getPaddingLeft();
            }

            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int leftPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // A position below 1 covers item 0 and also -1, which the manager returns when no
                // item is completely visible; both need the zero offset above as well.
                return leftPosition < 1 && left == 0;
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                int[] lastPositions = layoutManager.findFirstCompletelyVisibleItemPositions((int[]) null);
                // Only the first span's entry is consulted.
                int leftPosition = lastPositions[0];
                return leftPosition < 1 && left == 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Horizontal end check; mirrors the bottom check but uses widths and rightward scrolling, and
     * returns false for no manager, zero items or an unsupported manager.
     */
    public static boolean isRecyclerViewToRight(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager != null && manager.getItemCount() != 0) {
            if (manager instanceof LinearLayoutManager) {
                View lastView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
                if (lastView != null && lastView.getMeasuredWidth() >= mRecyclerView.getMeasuredWidth()) {
                    return !ViewCompat.canScrollHorizontally(mRecyclerView, 1);
                } else {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    return lastPosition == layoutManager.getItemCount() - 1;
                }
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                // True as soon as any span has the last adapter position completely visible.
                int[] lastPositions = layoutManager.findLastCompletelyVisibleItemPositions((int[]) null);
                int lastPage = layoutManager.getItemCount() - 1;
                int[] positions = lastPositions;
                int length = lastPositions.length;

                for (int index = 0; index < length; ++index) {
                    int lastPosition = positions[index];
                    if (lastPosition == lastPage) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Vertical start check built like the left check: no manager or zero items counts as at the
     * top, and otherwise both the first completely visible position and the first child's offset
     * must agree.
     */
    public static boolean isRecyclerViewToTop(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            return true;
        } else if (manager.getItemCount() == 0) {
            return true;
        } else {
            int top = 0;
            int topMargin = 0;
            if (mRecyclerView.getChildCount() > 0) {
                View firstView = mRecyclerView.getChildAt(0);
                if (firstView != null && firstView.getMeasuredHeight() >= mRecyclerView.getMeasuredHeight()) {
                    return !ViewCompat.canScrollVertically(mRecyclerView, -1);
                }

                View topView = mRecyclerView.getChildAt(0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) topView.getLayoutParams();
                topMargin = getRecyclerViewItemInset(lp, 1);
                // Offset of the first child from the content top after removing its top margin,
                // top decoration inset and the list's top padding; e.g. top 30 − 10 − 4 − 16 = 0
                // means flush with the start.
                top = topView.getTop() - lp.topMargin - topMargin - mRecyclerView.getPaddingTop();
            }

            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                return topPosition < 1 && top == 0;
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                int[] lastPositions = layoutManager.findFirstCompletelyVisibleItemPositions((int[]) null);

                int topPosition = lastPositions[0];
                return topPosition < 1 && top == 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Uses the scroll metrics instead of child positions; offset is a tolerance in pixels before
     * the true end.
     */
    public static boolean isSlideToBottom(RecyclerView mRecyclerView, int offset) {
        if (mRecyclerView == null) {
            return false;
        } else {
            boolean result = false;
            int offsetY = mRecyclerView.computeVerticalScrollExtent();
            int range = mRecyclerView.computeVerticalScrollRange();
            // Scrolled amount plus visible extent compared with total range minus tolerance, e.g.
            // 1150 + 800 >= 2000 − 50 is true.
            result = mRecyclerView.computeVerticalScrollOffset() + offsetY >= range - offset;
            return result;
        }
    }

    /**
     * Focuses viewId inside the item at position - 1 after the next layout; nothing happens if
     * that item has no attached view at that moment.
     */
    public static void requestFocusOfLastPagePosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        final RecyclerView rv = recyclerView;

        if (rv == null) {
            return;
        }

        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes each call act on exactly one layout pass.
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                RecyclerView.Adapter adapter = rv.getAdapter();
                if (adapter == null) {
                    return;
                }
                View view = layoutManager.findViewByPosition(position - 1);
                if (view != null) {
                    View targetView = view.findViewById(viewId);
                    if (targetView != null) {
                        // The target is made visible before requesting focus because a view that
                        // is not visible cannot take focus.
                        targetView.setVisibility(View.VISIBLE);
                        targetView.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Like the method above but uses position itself, and falls back to focusing the whole item
     * view when it has no child with viewId.
     */
    public static void requestFocusOfPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        final RecyclerView rv = recyclerView;

        if (rv == null) {
            return;
        }

        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                RecyclerView.Adapter adapter = rv.getAdapter();
                if (adapter == null) {
                    return;
                }
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    View targetView = view.findViewById(viewId);
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                        targetView.requestFocus();
                    } else {
                        view.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Scrolls to the start and, once the resulting layout has run, focuses the first completely
     * visible item.
     */
    public static void requestFocusWithFirstItem(RecyclerView recyclerView) {
        final RecyclerView rv = recyclerView;

        if (rv == null) {
            return;
        }

        rv.scrollToPosition(0);
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // This cast assumes a LinearLayoutManager or a subclass; other managers are not
                // handled here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                View view = linearLayoutManager.findViewByPosition(position);
                if (view != null) {
                    // Clearing focus before requesting it again makes the item go through a fresh
                    // focus change even if it already held focus.
                    view.clearFocus();
                    view.requestFocus();
                }
            }
        });
    }

    /**
     * Focuses viewId inside the item at the adapter's last position after the next layout; an item
     * without an attached view or without that child is left unchanged.
     */
    public static void requestFocusWithLastItem(RecyclerView recyclerView, @IdRes int viewId) {
        final RecyclerView rv = recyclerView;

        if (rv == null) {
            return;
        }

        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                RecyclerView.Adapter adapter = rv.getAdapter();
                if (adapter == null) {
                    return;
                }
                View view = layoutManager.findViewByPosition(adapter.getItemCount() - 1);
                if (view != null) {
                    View targetView = view.findViewById(viewId);
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                        targetView.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Overwrites RecyclerView's private fling velocity limit through reflection; any failure is
     * silently ignored and leaves the limit unchanged.
     */
    public static void setMaxFlingVelocity(RecyclerView recyclerView, float velocity) {
        try {
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, velocity);
        } catch (Exception ignored) {
        }
    }

}
