/*
 * Polls a condition for a Robolectric test, draining the main looper after each 20 ms sleep so
 * that work posted from other threads gets run before the next check.
 */
package com.mivorio.dev648448.app713908;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main loop until work that a background thread posts to it is done, for 5 s at most. */
final class Wait {

    static void until(BooleanSupplier done) throws InterruptedException {
        // The limit is 250 rounds of 20 ms, which is 5 s; on timeout the method returns without
        // throwing, so the caller must assert the condition itself.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
