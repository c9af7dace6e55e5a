package com.mivorio.dev648448.app713908;

/**
 * The app's view attributes, declared in res/values/attrs.xml.
 */
final class ViewAttrs {

    static final class Styleable {
        /** Adjust flags (1 width, 2 height), parent view id, width ratio, height ratio. */
        static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    }
}
