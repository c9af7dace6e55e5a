// Stand-in for the support library's ViewPager, over the framework's internal ViewPager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

    /** The page-change callbacks: scroll state, scrolled, selected. */
    public interface e {
        void a(int state);

        void a(int position, float offset);

        void b(int position);
    }

    /** A spare reference that the app may clear; nothing here reads it. */
    public Object e;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Goes to a page. */
    public void a(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    public void setOnPageChangeListener(final e listener) {
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                listener.a(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                listener.b(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.a(state);
            }
        });
    }
}
