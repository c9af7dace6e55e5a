/*
 * ViewPager for flipping through photos, declared in layouts.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager.
 */
public class PhotoViewPager extends ViewPager {

    /** A spare reference that the viewer clears on each page change; nothing reads it. */
    public Object e;

    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
