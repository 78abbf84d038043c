/*
 * Debug logging that passes a null message on as the text "null".
 */
package net.ixvazo.boss.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
