// Stand-in for the JPush SDK (cn.jpush, not served by any registry): no push service here, so the
// calls keep their state locally: the alias is kept, the registration id stays empty (no device was
// registered) and stop/resume toggle a flag.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static String alias = "";
    private static boolean stopped;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = "";
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
