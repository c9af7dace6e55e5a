// Stand-in for the support library's RecyclerView: the framework's internal RecyclerView, whose
// nested Adapter, ViewHolder, LayoutManager, Recycler and State it inherits. ItemDecoration is
// offered with the support RecyclerView type, for subclasses.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, com.android.internal.widget.RecyclerView parent, State state) {
            // This throws ClassCastException when the parent is not the support RecyclerView
            // subclass.
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
