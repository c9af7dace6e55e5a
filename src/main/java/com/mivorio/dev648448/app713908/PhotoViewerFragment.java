/*
 * Builds one page of the photo viewer. The three strings travel in the fragment's arguments, while
 * the caption state and the loader are kept in fields. onCreateView fills in the text, applies the
 * caption state without animation and shows the photo, either at once from the loader's return
 * value or later through its callback. setCaptionShown always stores the state, and only touches
 * the view while one exists.
 */
package com.mivorio.dev648448.app713908;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * Length of the caption fade, in both directions.
     */
    private static final long CAPTION_FADE_MILLIS = 300L;

    /**
     * Not stored in the arguments; a fragment rebuilt from its arguments alone has null here,
     * which onCreateView checks.
     */
    private ImageLoader imageLoader;
    private boolean captionShown;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionShown, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        fragment.setArguments(args);
        // These two fields are set directly rather than put in the Bundle, so they start as false
        // and null unless this factory made the fragment.
        fragment.captionShown = captionShown;
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.photo_page, container, false);
        final ImageView photo = (ImageView) view.findViewById(R.id.photo);
        ((TextView) view.findViewById(R.id.photo_title)).setText(getArguments().getString("title"));
        captionView = (TextView) view.findViewById(R.id.photo_caption);
        captionView.setText(getArguments().getString("caption"));
        // Applies the stored state without a fade, since the view is only now being built.
        setCaptionShown(captionShown, false);
        // A long press on the photo opens the host's context menu.
        registerForContextMenu(photo);
        if (imageLoader != null) {
            // The callback captures the final photo view and sets the drawable whenever the load
            // finishes.
            BitmapDrawable cached = imageLoader.load(getArguments().getString("assetPath"), new ImageLoader.Callback() {
                @Override
                public void onLoaded(BitmapDrawable drawable) {
                    photo.setImageDrawable(drawable);
                }
            });
            // A non-null return is shown at once; with null the page waits for the callback.
            if (cached != null) {
                photo.setImageDrawable(cached);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, setCaptionShown only records the state for the next onCreateView.
        captionView = null;
    }

    /** Shows or hides the caption, fading it when asked. */
    public void setCaptionShown(boolean shown, boolean animate) {
        // Stored before the null check so a call made before the view exists still takes effect
        // later.
        captionShown = shown;
        if (captionView == null) {
            return;
        }
        if (animate) {
            Animation fade = shown ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(CAPTION_FADE_MILLIS);
            // Posted, so the animation starts on a later pass of the view's queue, after the
            // visibility below is set.
            captionView.post(new AnimationStarter(captionView, fade));
        }
        // INVISIBLE rather than GONE keeps the caption's space, so the page layout doesn't move
        // when it toggles.
        captionView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }
}
