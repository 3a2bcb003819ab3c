// Stand-in for uCrop's BitmapLoadUtils (the app's forked uCrop is not served by any registry): the one helper the
// app's ImageUtil calls.
package com.yalantis.ucrop.util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {
    /** Closes quietly; null is allowed. */
    public static void close(@Nullable Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that failed to close
        }
    }
}
