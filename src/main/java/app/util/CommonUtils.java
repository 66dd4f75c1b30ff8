package app.util;

import android.view.View;

public class CommonUtils {

    /** A clock in milliseconds. */
    public static double now() {
        return System.nanoTime() / 1000000.0;
    }

    /** The view is attached to a window and shown. */
    public static boolean shouldTrack(View view) {
        return view.isAttachedToWindow() && view.isShown();
    }
}
