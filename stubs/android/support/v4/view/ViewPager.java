// Stand-in for the support library's ViewPager: the framework's internal ViewPager, whose
// OnPageChangeListener and page calls it inherits.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
