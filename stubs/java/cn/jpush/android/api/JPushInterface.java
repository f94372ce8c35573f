/*
 * Stand-in for the JPush client SDK (JPushInterface), a plain stand-in for the push service: it
 * keeps the alias last set, in memory, and sends and receives nothing. getAlias lets a run read it
 * back.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias;

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** The alias last set, or null. */
    public static synchronized String getAlias(Context context) {
        return alias;
    }
}
