/*
 * Shows one of two persistent notifications, each with a custom layout of three tappable areas,
 * and turns taps back into in-app navigation through a broadcast. The constructor creates both
 * channels on API 26 and up, and updateNotification posts one notification while cancelling the
 * other, so at most one is visible at a time. Every tappable area fires a broadcast with the
 * "play_notify" action and an integer code extra. The nested receiver reads that code, logs an
 * analytics event, opens the matching screen and collapses the notification bar. registerReceiver
 * must run before taps can be handled, and unregisterReceiver both detaches the receiver and
 * cancels both notifications.
 */
package com.hjq.demo.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.NotificationUtils;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PlatformListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.umeng.UmengAnalytics;

/**
 * 进入app，通知栏常驻常用操作
 */

public class PlayNotificationHelper {
    /**
     * Serves as the context for building notifications and PendingIntents, and as the owner of the
     * receiver registration.
     */
    private final Activity activity;
    private final NotificationManagerCompat mNotificationManager;
    /**
     * One receiver instance is kept so that unregisterReceiver removes the same object that
     * registerReceiver added.
     */
    private final NotificationActionReceiver receiver;

    //日常通知栏
    private static final int CODE_CATEGORY_ZERO = 0;
    /**
     * These codes also serve as the PendingIntent request codes. PendingIntents whose intents
     * differ only in extras count as the same one, so the distinct request codes are what keep
     * each button's code extra apart. Code 4 is shared by both layouts and carries the same extra
     * in each.
     */
    private static final int CODE_CATEGORY_ONE = 1;

    //网赚通知栏
    private static final int CODE_PLATFORM_ONE = 2;
    private static final int CODE_PLATFORM_THREE = 3;

    //两个通知栏通用
    private static final int CODE_TAOBAO_OR_LOGIN = 4;

    /**
     * The same action string is used both for the button intents and for the IntentFilter, so the
     * two must stay equal or taps are never received.
     */
    private static final String ACTION_PLAY_NOTIFY = "play_notify";
    private static final String EXTRA_PLAY_NOTIFY_CODE = "play_notify_code";
    private static final String CHANNEL_NORMAL = "normal";
    private static final String CHANNEL_BRUSH = "brush";
    private static final String NORMAL_CHANNEL_TITLE = "日常账本";
    private static final String BRUSH_CHANNEL_TITLE = "网赚账本";

    /**
     * Notifications are posted with the channel title as the tag plus this id, so every cancel
     * call must use the same tag and id pair.
     */
    private static final int NOTIFY_ID_NORMAL = 0x1211;
    private static final int NOTIFY_ID_BRUSH = 0x1213;

    public PlayNotificationHelper(Activity activity) {
        this.activity = activity;
        this.mNotificationManager = NotificationManagerCompat.from(activity);
        this.receiver = new NotificationActionReceiver();
        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        createChannel(CHANNEL_NORMAL, NORMAL_CHANNEL_TITLE, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(CHANNEL_BRUSH, BRUSH_CHANNEL_TITLE, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Builds the ongoing "brush" notification, which the user cannot swipe away; tapping outside
     * the three buttons opens HomeActivity.
     */
    private Notification buildBrushNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(activity,CHANNEL_BRUSH);

        Intent btnIntent = new Intent(activity, HomeActivity.class);
        // Both builders use request code 0 with the same HomeActivity intent, so they share one
        // PendingIntent and FLAG_UPDATE_CURRENT keeps it current.
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, btnIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setTicker(activity.getString(R.string.app_name))
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(buildBrushRemoteViews())
                .setOngoing(true)
                .setChannelId(CHANNEL_BRUSH)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.icon_jtr);

        return mBuilder.build();

    }

    private Notification buildNormalNotification() {
        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(activity,CHANNEL_NORMAL);

        Intent btnIntent = new Intent(activity, HomeActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, btnIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setTicker(activity.getString(R.string.app_name))
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(buildNormalRemoteViews())
                .setOngoing(true)
                .setChannelId(CHANNEL_NORMAL)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.icon_jtr);

        return mBuilder.build();


    }

    /**
     * Maps ll_one, ll_two and ll_three to codes 2, 3 and 4, which the receiver turns into the two
     * platform list screens and the shopping-or-login screen.
     */
    private RemoteViews buildBrushRemoteViews() {
        RemoteViews contentView = new RemoteViews(activity.getPackageName(), R.layout.notification_record_brush);
        Intent intent = new Intent(ACTION_PLAY_NOTIFY);
        intent.putExtra(EXTRA_PLAY_NOTIFY_CODE, CODE_PLATFORM_ONE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, CODE_PLATFORM_ONE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ll_one, pendingIntent);

        Intent intent1 = new Intent(ACTION_PLAY_NOTIFY);
        intent1.putExtra(EXTRA_PLAY_NOTIFY_CODE, CODE_PLATFORM_THREE);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(activity, CODE_PLATFORM_THREE, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ll_two, pendingIntent1);

        Intent intent2 = new Intent(ACTION_PLAY_NOTIFY);
        intent2.putExtra(EXTRA_PLAY_NOTIFY_CODE, CODE_TAOBAO_OR_LOGIN);
        PendingIntent pendingIntent2= PendingIntent.getBroadcast(activity, CODE_TAOBAO_OR_LOGIN, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ll_three, pendingIntent2);

        return contentView;
    }

    /**
     * Maps ll_one, ll_two and ll_three to codes 0, 1 and 4, which the receiver turns into the
     * category list for record types 0 and 1 and the shopping-or-login screen.
     */
    private RemoteViews buildNormalRemoteViews() {
        RemoteViews contentView = new RemoteViews(activity.getPackageName(), R.layout.notification_record_normal);
        Intent intent = new Intent(ACTION_PLAY_NOTIFY);
        intent.putExtra(EXTRA_PLAY_NOTIFY_CODE, CODE_CATEGORY_ZERO);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, CODE_CATEGORY_ZERO, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ll_one, pendingIntent);

        Intent intent1 = new Intent(ACTION_PLAY_NOTIFY);
        intent1.putExtra(EXTRA_PLAY_NOTIFY_CODE, CODE_CATEGORY_ONE);
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(activity, CODE_CATEGORY_ONE, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ll_two, pendingIntent1);

        Intent intent2 = new Intent(ACTION_PLAY_NOTIFY);
        intent2.putExtra(EXTRA_PLAY_NOTIFY_CODE, CODE_TAOBAO_OR_LOGIN);
        PendingIntent pendingIntent2= PendingIntent.getBroadcast(activity, CODE_TAOBAO_OR_LOGIN, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ll_three, pendingIntent2);

        return contentView;
    }
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        mNotificationManager.createNotificationChannel(channel);
    }


    /**
     * Uses the same title tag and id that updateNotification posts with; any other pair would not
     * remove it.
     */
    public void cancelBrushNotification() {
        mNotificationManager.cancel(BRUSH_CHANNEL_TITLE, NOTIFY_ID_BRUSH);
    }

    /**
     * Registration is tied to the activity, so taps are only handled while it stays registered.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY_NOTIFY);
        activity.registerReceiver(receiver, filter);
    }

    /**
     * For example, true cancels the tag "网赚账本" with id 0x1213 and posts the normal one under
     * "日常账本" with id 0x1211. Calling again with the same flag replaces that notification instead
     * of adding a second one.
     */
    public void updateNotification(boolean useNormal) {
        if (useNormal) {
            Notification notification = buildNormalNotification();
            mNotificationManager.cancel(BRUSH_CHANNEL_TITLE, NOTIFY_ID_BRUSH);
            mNotificationManager.notify(NORMAL_CHANNEL_TITLE, NOTIFY_ID_NORMAL, notification);
        } else {
            Notification notification = buildBrushNotification();
            mNotificationManager.cancel(NORMAL_CHANNEL_TITLE, NOTIFY_ID_NORMAL);
            mNotificationManager.notify(BRUSH_CHANNEL_TITLE, NOTIFY_ID_BRUSH, notification);
        }
    }

    /**
     * Must follow a registerReceiver call, because Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    public void unregisterReceiver() {
        activity.unregisterReceiver(receiver);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NORMAL_CHANNEL_TITLE, NOTIFY_ID_NORMAL);
            mNotificationManager.cancel(BRUSH_CHANNEL_TITLE, NOTIFY_ID_BRUSH);
        }

    }


    /**
     * Static, so it keeps no reference to the helper or the activity and works only through the
     * context passed to onReceive.
     */
    private static class NotificationActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a missing extra; no code constant uses -1.
            int code = intent.getIntExtra(EXTRA_PLAY_NOTIFY_CODE, -1);
            if (code == -1) return;
            switch (code) {
                case CODE_CATEGORY_ZERO:
                    UmengAnalytics.onEvent(context,"20006");
                    Intent intent0 = new Intent(context, CategoryListActivity.class);
                    intent0.putExtra("recordType",0);
                    context.startActivity(intent0);
                    break;
                case CODE_CATEGORY_ONE:
                    UmengAnalytics.onEvent(context,"20007");
                    Intent intent1 = new Intent(context, CategoryListActivity.class);
                    intent1.putExtra("recordType",1);
                    context.startActivity(intent1);
                    break;
                case CODE_PLATFORM_ONE:
                    UmengAnalytics.onEvent(context,"20008");
                    Intent intent21 = new Intent(context, PlatformListActivity.class);
                    intent21.putExtra("recordType",1);
                    context.startActivity(intent21);
                    break;
                case CODE_PLATFORM_THREE:
                    UmengAnalytics.onEvent(context,"20009");
                    Intent intent3 = new Intent(context, PlatformListActivity.class);
                    intent3.putExtra("recordType",3);
                    context.startActivity(intent3);
                    break;
                case CODE_TAOBAO_OR_LOGIN:
                    UmengAnalytics.onEvent(context,"20010");
                    Intent intent4 = null;
                    // The login state is read at tap time, so the same button leads to different
                    // screens before and after login.
                    if (CashbookUserCache.getInstance().hasLogin()) {
                        intent4 = new Intent(context, TaoBaoKeMainActivity.class);
                    } else {
                        intent4 = new Intent(context, LoginActivity.class);
                    }
                    context.startActivity(intent4);
                    break;
            }
            // Runs after the switch for every code other than -1, including codes that match no
            // case.
            NotificationUtils.setNotificationBarVisibility(false);

        }
    }
}
