package com.pelvivel.studio.wordsearchbasic.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugUtil {
    private static final String TAG = "WordSearch";

    /**
     * Shows the message to the user
     */
    public static void alert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Writes the message to the log
     */
    public static void println(String message) {
        Log.d(TAG, message);
    }
}
