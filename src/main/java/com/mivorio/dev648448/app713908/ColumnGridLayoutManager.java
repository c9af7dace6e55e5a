/*
 * Grid layout manager that chooses its span count from the RecyclerView's width. On attach it
 * keeps the view weakly and recomputes the span count. If the view is still zero-width, a one-shot
 * global layout listener repeats the computation after layout. setSpanCount mirrors each value
 * into the spanCount field, and each computation starts from it as the minimum. The result can
 * therefore only stay the same or grow.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    protected int spanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returns minSpanCount unchanged when no view is attached, when the width is still 0 (a retry
     * is scheduled instead) or when no preferred column width exists.
     */
    protected final int calculateSpanCount(int minSpanCount) {
        RecyclerView recyclerView = recyclerViewRef.get();
        if(recyclerView != null) {
            if (recyclerView.getWidth() == 0) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutSpanUpdater(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if(ScreenUtils.hasPreferredColumnWidth(context)) {
                    // Pick the span count whose column width is closest to the preferred one
                    int minDiff = Integer.MAX_VALUE;
                    int maxDiff = Integer.MAX_VALUE;
                    int count = minSpanCount;
                    int measuredWidth = recyclerView.getWidth();
                    // The preferred grid width is divided by the minimum count. Up to 9 counts,
                    // from the minimum upward, are tried.
                    int idealWidth = ScreenUtils.getPreferredGridWidth(context) / minSpanCount;
                    for (int i = 0; i < 9; i++) {
                        int columnWidth = measuredWidth / (minSpanCount + i);
                        int width = Math.abs(columnWidth - idealWidth);
                        // Example: width 1000 and ideal 300 from minimum 2. Count 2 differs by
                        // 200; count 3 differs by 33 and is chosen. Count 4 differs by 50, which
                        // exceeds the previous 33, so the loop breaks with 3.
                        if (width < minDiff) {
                            minDiff = width;
                            count = minSpanCount + i;
                        } else if (width > maxDiff) {
                            break;
                        }
                        maxDiff = width;
                    }
                    minSpanCount = count;
                }
            }
        }
        return minSpanCount;
    }

    protected final class GlobalLayoutSpanUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;
        // The window's observer; a detached view would hand back another one.
        private final ViewTreeObserver observer;

        public GlobalLayoutSpanUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.observer = recyclerView.getViewTreeObserver();
        }

        @Override
        public final void onGlobalLayout() {
            // Removing itself first makes the listener run once. Below API 16 only the older
            // removal method exists.
            if (Build.VERSION.SDK_INT < 16) {
                observer.removeGlobalOnLayoutListener(this);
            } else {
                observer.removeOnGlobalLayoutListener(this);
            }
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(calculateSpanCount(spanCount));
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // A weak reference keeps the layout manager from holding the view alive.
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        setSpanCount(calculateSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        // Cleared so that later calculateSpanCount calls leave the count unchanged.
        this.recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Stored so the next computation uses this value as its minimum.
        this.spanCount = spanCount;
    }

}
