/*
 * Runnable, meant to be posted for later, that starts an animation on a view if the view is still
 * reachable and not GONE; the view is held weakly so a pending run does not keep it alive, while
 * the animation is held strongly.
 */
package com.mivorio.dev648448.app713908;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(final View view,
                            final Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public void run() {
        final View view = this.viewRef.get();
        final Animation hold = animation;
        if (view != null && hold != null &&
                view.getVisibility() != View.GONE) {
            view.startAnimation(hold);
        }
    }
}
