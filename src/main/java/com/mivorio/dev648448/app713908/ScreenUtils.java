/*
 * Reads the preferred grid width from resources; a width of 0 means the resources set none.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;

final class ScreenUtils {

    /** Whether the resources set a preferred grid width. */
    static boolean hasPreferredColumnWidth(Context context) {
        return getPreferredGridWidth(context) > 0;
    }

    /** The preferred grid width in pixels, 0 when none is set. */
    static int getPreferredGridWidth(Context context) {
        // Rounds the dimension to whole pixels and throws Resources.NotFoundException if the
        // resource is missing.
        return context.getResources().getDimensionPixelSize(R.dimen.preferred_grid_width);
    }
}
