/*
 * Callback for thumbnails whose image views are reused; the view's tag holds the file it is
 * waiting for.
 */
package com.mivorio.dev648448.app713908;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded thumbnail only while the view's tag still names that file; a recycled view has
 * moved on to another one.
 */
final class ThumbnailLoadTask implements ImageLoader.Callback {

    private final ImageView view;
    private final String fileName;

    ThumbnailLoadTask(ImageView view, String fileName) {
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        // Calling equals on fileName copes with a null or changed tag, and either one just skips
        // the update.
        if (fileName.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the view as done, so a later callback for the same file
            // changes nothing.
            view.setTag(null);
        }
    }
}
