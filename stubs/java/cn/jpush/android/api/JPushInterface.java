/*
 * Stand-in for the JPush client SDK (JPushInterface), a plain stand-in for the push service: it
 * keeps, in memory, whether push is initialised or stopped and the alias last set, and sends and
 * receives nothing. getAlias/isPushStopped let a run read the state back.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean initialized;
    private static boolean stopped;
    private static String alias;

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
        stopped = false;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    /** true when push was never initialised or has been stopped. */
    public static synchronized boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }

    /** The alias last set, or null. */
    public static synchronized String getAlias(Context context) {
        return alias;
    }
}
