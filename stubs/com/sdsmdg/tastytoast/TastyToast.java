/*
 * Stand-in for the TastyToast library, which no registry serves: shows the message as a plain
 * toast. The type (1 success, 2 warning, 3 error, 4 info) is not drawn.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    /** Shows the message for the given length: 0 short, 1 long. */
    public static void makeText(Context context, String message, int length, int type) {
        Toast.makeText(context, message, length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
