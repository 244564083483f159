/*
 * Shares local image files to WeChat, WeChat Moments, QQ or QZone. share picks a route by
 * platform. For Moments it saves the bitmaps and shows a dialog. For WeChat and QQ it goes through
 * shareImages, which checks the target app is installed, builds URIs on a worker thread, posts
 * onSuccess to the main thread and starts an explicit SEND_MULTIPLE intent. QZone is passed on to
 * UmengAnalytics.share. A single instance is created on the first getInstance call.
 */
package com.hjq.demo.helper.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.AppInstallChecker;
import com.hjq.demo.helper.ImageSaver;
import com.hjq.demo.ui.dialog.CopyPicUpWxDialogs;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 分享
 */
public class ShareManager {

    private static ShareManager instance;

    /**
     * Carries callbacks from the worker thread back to the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ShareManager getInstance() {
        if (instance == null)
            instance = new ShareManager();

        return instance;
    }

    public void init() {


    }

    public void shareImages(final MyActivity activity, final Platform platform, final List<String>
            imagePaths, final String share_mention, final ShareCallback callback) {
        // If the target app is missing, this returns after the toast from isPlatformInstalled, and
        // the callback gets neither onStart nor onSuccess.
        if (!this.isPlatformInstalled(activity, platform)) {
            return;
        }
        if (callback != null) callback.onStart();
        // File checks and MediaStore inserts run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (imagePaths != null && imagePaths.size() > 0) {
                    ArrayList<Uri> images = new ArrayList<>();
                    File file;
                    for (int i = 0; i < imagePaths.size(); ++i) {
                        file = new File(imagePaths.get(i));
                        if (file.exists() && file.isFile()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    String url = MediaStore.Images.Media.insertImage(activity.getContentResolver
                                            (), imagePaths.get(i), "IMG_" + Calendar.getInstance().getTime(), null);
                                    images.add(Uri.parse(url));
                                } catch (Exception e) {
                                    // A failed insert only drops that image; the remaining ones
                                    // are still shared.
                                    e.printStackTrace();
                                }
                            } else {
                                images.add(Uri.fromFile(file));
                            }
                        }
                    }

                    // If no path gave a usable URI, nothing is shared and onSuccess never fires
                    // after onStart.
                    if (images.size() == 0) {
                        return;
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onSuccess();
                            }
                        });
                    }

                    // Runs on the worker thread after onSuccess has only been queued, so the two
                    // are not ordered against each other.
                    ShareManager.this.startShareIntent(activity, platform, images, share_mention);

                }
            }
        }).start();
    }

    public void share(final MyActivity activity, String text, final ArrayList<String> imagePaths, Platform
            platform, final ShareCallback callback) {
        // For CIRCLE, WECHAT and QQ, any non-empty list of images is shared, including a single
        // image.
        if (imagePaths != null && imagePaths.size() != 0) {
            if (platform.equals(Platform.CIRCLE)) {
                if (imagePaths.size() > 0) {
                    this.saveBitmapsThenNotify(activity, imagePaths, callback);
                }
            } else if (platform.equals(Platform.WECHAT)) {
                if (imagePaths.size() > 0) {
                    this.shareImages(activity, platform, imagePaths, "", callback);
                }
            } else if (platform.equals(Platform.QQ)) {
                if (imagePaths.size() > 0) {
                    this.shareImages(activity, platform, imagePaths, "", callback);
                }
            } else if (platform.equals(Platform.QZONE)) {
                // The QZone route receives a null in place of the callback, so ShareCallback is
                // never called for it.
                UmengAnalytics.share(activity, Platform.QZONE, imagePaths, null);
            }
        } else {
            // A null or empty list only shows a toast, with no callback.
            activity.toast("未获取到分享图片");
        }
    }

    /**
     * Decodes and saves every image on the calling thread, then queues onSuccess on the main
     * thread and shows the dialog. This route does no install check.
     */
    private void saveBitmapsThenNotify(AppCompatActivity activity, ArrayList<String> imagePaths, final ShareCallback callback) {
        for (String path : imagePaths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ImageSaver.saveBitmap(AppInstallChecker.getContext(), bitmap, Bitmap.CompressFormat.PNG, null, 100);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
        new CopyPicUpWxDialogs.CopyPicUpWxDialogBuilder(activity).show();
    }

    /**
     * WeChat, Moments and QQ get an explicit component for the target app's share screen. Any
     * other platform gets a null component, leaving the system to resolve the SEND_MULTIPLE
     * intent. The content string travels in the "Kdescription" extra.
     */
    private void startShareIntent(MyActivity activity, Platform platform, ArrayList<Uri> imageUris, String content) {
        Intent in = new Intent();
        ComponentName comp;
        if (platform.equals(Platform.WECHAT)) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        } else if (platform.equals(Platform.CIRCLE)) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else if (platform.equals(Platform.QQ)) {
            comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        } else {
            comp = null;
        }
        in.putExtra("Kdescription", content);
        in.setComponent(comp);
        in.setAction("android.intent.action.SEND_MULTIPLE");
        in.setType("image/*");
        in.putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris);
        activity.startActivity(in);
    }

    /**
     * WECHAT and CIRCLE need WeChat, and QQ and QZONE need QQ; a missing app shows a toast and
     * returns false. Any other platform returns false without a toast.
     */
    public boolean isPlatformInstalled(MyActivity activity, Platform platform) {
        if (!platform.equals(Platform.WECHAT) && !platform.equals(Platform.CIRCLE)) {
            if (!platform.equals(Platform.QQ) && !platform.equals(Platform.QZONE)) {
                return false;
            } else {
                if (!AppInstallChecker.isQQInstalled()) {
                    activity.toast("未安装QQ");
                    return false;
                }
            }
        } else if (!AppInstallChecker.isWeChatInstalled()) {
            activity.toast("未安装微信");
            return false;
        }
        return true;
    }

    public void shareToWeb(Activity activity, String text, ArrayList<String> imagePaths, ShareCallback callback) {

    }

    public void shareToTimeline(Activity activity, String text, ArrayList<String> imagePaths, ShareCallback callback) {

    }

    public void release() {

    }

    /**
     * onStart fires before the share work begins, and onSuccess fires on the main thread once
     * images are ready to share.
     */
    public interface ShareCallback {
        void onStart();

        void onSuccess();
    }


}
