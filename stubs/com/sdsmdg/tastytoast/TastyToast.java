/*
 * Stand-in for the TastyToast library, which no registry serves: shows the message as a plain
 * toast. The type is not drawn.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;

    /** Shows the message for the given length. */
    public static void makeText(Context context, String message, int length, int type) {
        Toast.makeText(context, message, length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
