/*
 * Decodes an image stream into a bitmap with the platform decoder, leaving the stream open for the
 * caller.
 */
package com.mivorio.dev648448.app713908;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

final class BitmapDecoder {

    /** The decoded bitmap, or null when the stream holds no image. */
    static Bitmap decode(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }
}
