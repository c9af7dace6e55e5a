/*
 * Splits a fixed gap between the columns of a grid so every gap is equal and the outer edges get
 * none.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fixed spacing between the columns of a grid, none at its edges.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    GridSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes a GridLayoutManager; position modulo the span count gives the column
        // only while every item takes one span.
        int columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = parent.getChildAdapterPosition(view) % columns;
        outRect.left = column * spacing / columns;
        // With spacing 12 and 4 columns, columns 0 to 3 get left 0, 3, 6, 9 and right 9, 6, 3, 0,
        // so each inner gap is 9 + 3 = 12.
        outRect.right = spacing - (column + 1) * spacing / columns;
    }
}
