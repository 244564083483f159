/*
 * Builds a QQ link, either for a chat with a number or for joining a group by its key, and hands
 * it to the system as a view intent. The intent carries the new-task flag, so any context can
 * start it, not only an activity. When no installed app handles the link, a toast says QQ is
 * missing or too old instead of an exception being thrown.
 */
package com.yj.zbsdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens QQ at a chat or a group.
 */
public final class AppOpenUtils {

    private AppOpenUtils() {
    }

    public static void openQQChat(Context context, String qq) {
        open(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    /** key is the group's join key. */
    public static void openQQGroup(Context context, String key) {
        open(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    private static void open(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), "未安装QQ或版本不支持", Toast.LENGTH_SHORT).show();
        }
    }
}
