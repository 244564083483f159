/*
 * Shows and edits the signed-in user's profile: avatar, nickname, WeChat binding, login account,
 * mobile, password state, inviter and last record time. onResume fills the rows from the user held
 * in CashbookUserCache. Each edit sends a request through UserService. On success it writes the
 * change back into that cached user and posts UserInfoChangedEvent. An avatar comes from the
 * camera (photoFile, then onActivityResult) or from the photo picker and is uploaded through
 * OssUploader. The returned URL goes into avatarUrl before updateUserInfo sends nickname and
 * avatar together. Logout clears local data and the push alias, then opens the login screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.User;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.BindWxParams;
import com.hjq.demo.model.params.UserParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AccountBookChangedEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.other.event.UserInfoChangedEvent;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.InputDialog;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLogin;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.layout.SettingBar;

import com.hjq.demo.glide.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ThirdPartyLogin.LoginListener because the WeChat row passes this activity to
 * UmengAnalytics.login, so the authorization result comes back through onSucceed, onError or
 * onCancel below.
 */
public final class PersonalDataActivity extends MyActivity implements ThirdPartyLogin.LoginListener {

    @BindView(R.id.iv_personal_avatar)
    ImageView mAvatarView;

    @BindView(R.id.sb_person_username)
    SettingBar mUserNameView;

    @BindView(R.id.sb_person_wechat)
    SettingBar mWechatView;

    @BindView(R.id.sb_person_account)
    SettingBar mAccountView;

    @BindView(R.id.sb_person_mobile)
    SettingBar mMobileView;

    @BindView(R.id.sb_person_password)
    SettingBar mPasswordView;

    @BindView(R.id.sb_person_my_inviter)
    SettingBar mMyInviterView;

    @BindView(R.id.sb_person_last_record_time)
    SettingBar mMyLastRecordView;

    /**
     * Avatar URL that updateUserInfo sends. onResume loads it from the cached user and each
     * successful upload replaces it. It must be current whenever updateUserInfo runs, because a
     * nickname change sends it too and would otherwise overwrite the stored avatar.
     */
    private String avatarUrl;
    /**
     * File the camera app is told to write into. It is kept in a field because onActivityResult,
     * which runs after the camera returns, needs it to scan, upload or delete the photo.
     */
    private File photoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {

    }

    /**
     * Sends the WeChat profile fields from the authorization result to the server. On success it
     * shows the WeChat name on the row, drops the arrow icon and stores the name as bindWx in the
     * cached user. Because bindWx is no longer empty, later taps on the row no longer start
     * authorization.
     */
    private void bindWechat(ThirdPartyLogin.ThirdPartyUser thirdPartyUser) {
        BindWxParams params = new BindWxParams();
        params.setAccessToken(thirdPartyUser.getToken());
        params.setHeaderUrl(thirdPartyUser.getAvatar());
        params.setNickName(thirdPartyUser.getName());
        params.setOpenId(thirdPartyUser.getOpenId());
        params.setUnionId(thirdPartyUser.getUnionId());
        params.setSex(thirdPartyUser.getSex());
        UserService.bindWechat(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<User>() {
            @Override
            public void onFailure(String message) {
                toast(message);
            }

            @Override
            public void onSuccess(User data) {
                toast("微信绑定成功");
                mWechatView.setRightText(thirdPartyUser.getName());
                mWechatView.setRightIcon(null);
                User user = CashbookUserCache.getInstance().getUser();
                user.setBindWx(thirdPartyUser.getName());
                CashbookUserCache.getInstance().setUser(user);
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches the last record time once per activity creation. A failure is ignored, so the
        // row keeps its layout default.
        MiscApi.getLastRecordTime().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The row field is nulled when the view bindings are cleared, so a late response
                // is dropped instead of touching a missing view.
                if (null != mMyLastRecordView) {
                    mMyLastRecordView.setRightText(data);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    /**
     * Returns an empty temp file for the camera to fill, or null if it could not be created. It
     * prefers DCIM/Camera and creates that folder when absent. If mkdirs fails it falls back to
     * the external storage root.
     */
    private File createImageFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File storageDir = new File(dir, "Camera");
        if (!(storageDir.exists() && storageDir.isDirectory())) {
            if (!storageDir.mkdirs()) {
                storageDir = Environment.getExternalStorageDirectory();
            }
        }

        File image = null;
        try {
            // createTempFile inserts a generated part between "IMG" and ".jpg", so repeated shots
            // get distinct names. On IOException the method returns null, which openCamera reports
            // as a photo error.
            image = File.createTempFile("IMG", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app is resolved first, so no temp file is created when no app can take the
        // picture.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {

            photoFile = createImageFile();
            if (photoFile != null && photoFile.exists()) {
                Uri imageUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                        // 适配 Android 7.0 文件权限，通过 FileProvider 创建一个 content 类型的 Uri
                        FileProvider.getUriForFile(getActivity(), AppConfig.getPackageName() + ".fileprovider", photoFile) :
                        Uri.fromFile(photoFile);
                // The read grant covers the content Uri built on newer versions, so the camera app
                // may use the FileProvider Uri passed as EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request code 0 is the only code onActivityResult handles.
                startActivityForResult(intent, 0);
            } else {
                toast(R.string.photo_picture_error);
            }
        } else {
            // 找不到相机应用
            toast(R.string.photo_launch_fail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera request (code 0) is handled, whether or not the result carries data. A
        // camera writing to EXTRA_OUTPUT stores the photo in photoFile rather than in data.
        if (requestCode == 0) {
            switch (resultCode) {
                case RESULT_OK:

                    // The photo is uploaded only while the file still exists as a regular file;
                    // otherwise the OK result does nothing.
                    if (photoFile != null && photoFile.exists() && photoFile.isFile()) {

                        // 重新刷新系统相册
                        MediaScannerConnection.scanFile(getActivity(), new String[]{photoFile.getPath()}, null, null);

                        // 将图片上传
                        final BaseDialog waitDialog = new WaitDialogs.WaitDialogBuilder(getActivity())
                                .setMessage("图片上传中")
                                .create();
                        waitDialog.show();

                        // The file name becomes the uploaded object's name. The wait dialog stays
                        // up until one of the two callbacks dismisses it.
                        OssUploader.uploadFile(photoFile.getPath(), photoFile.getName(), new OssUploadCallback() {
                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                waitDialog.dismiss();
                                toast("图片上传失败");
                            }

                            @Override
                            public void onSuccess(final String url) {
                                // Posting to the avatar view queues the cache write, profile
                                // update and image load onto the UI thread.
                                mAvatarView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // In the camera path the avatar is written into the cached
                                        // user before the server confirms. updateUserInfo writes
                                        // it again on success.
                                        User user = CashbookUserCache.getInstance().getUser();
                                        user.setAvatar(url);
                                        CashbookUserCache.getInstance().setUser(user);
                                        avatarUrl = url;
                                        updateUserInfo();
                                        ImageLoader.with(PersonalDataActivity.this)
                                                .load(url)
                                                .placeholder(getResources().getDrawable(R.drawable.txmr))
                                                .error(getResources().getDrawable(R.drawable.txmr))
                                                .into(mAvatarView);
                                        waitDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                    break;
                // A cancelled shot leaves the empty file from createImageFile, so it is deleted
                // here. Result codes other than OK and CANCELED leave the file in place.
                case RESULT_CANCELED:
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.sb_person_username, R.id.sb_person_wechat, R.id.sb_person_account,
            R.id.sb_person_mobile, R.id.sb_person_password, R.id.sb_person_avatar, R.id.tv_logout
            , R.id.tv_cancellation})
    public void onClick(View view) {
        // Every row, including logout and account cancellation, is blocked while there is no
        // network, with only a toast shown.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        switch (view.getId()) {
            case R.id.sb_person_username:
                new InputDialog.Builder(this)
                        .setTitle("设置用户名")
                        .setInputText(mUserNameView.getRightText())
                        .setListener(new InputDialog.OnInputListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String conetnt) {
                                // Rejects an empty name and names over 20 characters. For example,
                                // a 21-character entry only shows the length toast and changes
                                // nothing.
                                if (TextUtils.isEmpty(conetnt)) {
                                    toast("请输入用户名");
                                    return;
                                }
                                if (conetnt.length() > 20) {
                                    toast("用户名不能超过20个字");
                                    return;
                                }
                                // The request is sent only when the name differs. The row text is
                                // set first because updateUserInfo reads the nickname from the
                                // row, so an unchanged entry like the current name sends nothing.
                                if (!mUserNameView.getRightText().equals(conetnt)) {
                                    mUserNameView.setRightText(conetnt);
                                    updateUserInfo();
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
            case R.id.sb_person_wechat:
                // Authorization starts only when no WeChat name is bound yet; once bound, the tap
                // does nothing.
                if (CashbookUserCache.getInstance().getUser() != null && TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getBindWx())) {
                    UmengAnalytics.login(this, Platform.WECHAT, this);
                }
                break;
            case R.id.sb_person_account:
                // The account can be set only once: the dialog opens only while the cached account
                // is empty, matching the hint set in onResume.
                if (CashbookUserCache.getInstance().getUser() != null && TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getAccount())) {
                    new InputDialog2.Builder(this)
                            .setTitle("设置账号")
                            .setText(mAccountView.getRightText())
                            .setListener(new InputDialog2.OnInputListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, String content) {
                                    if (!mAccountView.getRightText().equals(content)) {
                                        updateAccount(content);
                                    }

                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            }).
                            show();
                }
                break;
            case R.id.sb_person_mobile:
                // The bind screen opens only while no mobile number is stored; after binding, the
                // row is inert.
                if (TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getMobile())) {
                    startActivity(SettingMobileBindActivity.class);
                }
                break;
            case R.id.sb_person_password:
                startActivity(SettingPasswordActivity.class);
                break;
            case R.id.sb_person_avatar:
                showAvatarDialog();
                break;
            case R.id.tv_cancellation:
                startActivity(CancellationStep1Activity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen whenever a LogoutEvent is posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }


    /**
     * Rows are refreshed from the cache on every resume, so values changed on the mobile-binding
     * or password screens show when the user comes back. If no user is cached, the rows keep what
     * they showed before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        User user = CashbookUserCache.getInstance().getUser();
        if (user != null) {
            avatarUrl = user.getAvatar();
            ImageLoader.with(this)
                    .load(avatarUrl)
                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                    .error(getResources().getDrawable(R.drawable.txmr))
                    .into(mAvatarView);
            mUserNameView.setRightText(user.getNickName());
            // Each row shows either a call-to-action hint with an arrow icon when the value is
            // empty, or the value with no icon once it is set.
            if (TextUtils.isEmpty(user.getBindWx())) {
                mWechatView.setRightHint("去绑定");
                mWechatView.setRightIcon(R.drawable.icon_jtr);
            } else {
                mWechatView.setRightText(user.getBindWx());
                mWechatView.setRightIcon(null);
            }
            if (TextUtils.isEmpty(user.getAccount())) {
                mAccountView.setRightHint("设置后不能修改，配合登录密码登录");
                mAccountView.setRightIcon(R.drawable.icon_jtr);
            } else {
                mAccountView.setRightText(user.getAccount());
                mAccountView.setRightIcon(null);
            }
            if (TextUtils.isEmpty(user.getMobile())) {
                mMobileView.setRightHint("去绑定");
                mMobileView.setRightIcon(R.drawable.icon_jtr);
            } else {
                mMobileView.setRightText(user.getMobile());
                mMobileView.setRightIcon(null);
            }
            // A passwordSet of 0 means no password. Any other value shows the row as set.
            if (user.getPasswordSet() == 0) {
                mPasswordView.setRightHint("去设置");
            } else {
                mPasswordView.setRightText("已设置");
            }
            // The inviter row is filled only when a parent account exists; otherwise it keeps its
            // previous text.
            if (!TextUtils.isEmpty(user.getParentAccount())) {
                mMyInviterView.setRightText(user.getParentAccount());

            }
        }
    }

    /**
     * Asks the user to confirm the WeChat name before bindWechat sends it to the server.
     */
    private void showBindWxDialog(final ThirdPartyLogin.ThirdPartyUser thirdPartyUser) {
        new MessageDialogs.MessageDialog(this)
                .setTitle("绑定微信")
                .setMessage("是否绑定微信：" + thirdPartyUser.getName())
                .setCancelText("取消")
                .setConfirmText("绑定")// 确定按钮文本
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        bindWechat(thirdPartyUser);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Logout runs only after the user confirms in this dialog.
     */
    private void showLogoutDialog() {
        new MessageDialogs.MessageDialog(this)
                .setTitle("退出提示")
                .setMessage("是否退出账号")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        logout();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Offers two items: position 0 takes a photo after the CAMERA permission is granted, and any
     * other position opens PhotoActivity to pick an image.
     */
    private void showAvatarDialog() {
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("选择图片");

        new MenuDialogs.MenuDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelText(null)
                .setHeaderVisibility(View.GONE)
                // 设置数据
                .setItems(data)
                // 设置点击监听
                .setListener(new MenuDialogs.OnMenuItemListener<String>() {

                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String item) {
                        if (position == 0) {
                            XXPermissions.with(getActivity())
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            openCamera();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            // When the user chose never to ask again, the app
                                            // settings page is opened so the permission can be
                                            // granted manually; otherwise only a hint is shown.
                                            if (doNotAskAgain) {
                                                toast(R.string.common_permission_fail);
                                                XXPermissions.startPermissionActivity(getActivity());
                                            } else {
                                                toast(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            PhotoActivity.start(PersonalDataActivity.this, 1, new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> data) {
                                    final BaseDialog waitDialog = new WaitDialogs.WaitDialogBuilder(getActivity())
                                            .setMessage("图片上传中")
                                            .create();
                                    waitDialog.show();

                                    for (String path : data) {
                                        // The last path segment becomes the object name, so
                                        // "/storage/DCIM/a.jpg" uploads as "a.jpg".
                                        String[] strs = path.split("/");
                                        OssUploader.uploadFile(path, strs[strs.length - 1], new OssUploadCallback() {
                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                waitDialog.dismiss();
                                                toast("图片上传失败");
                                            }

                                            @Override
                                            public void onSuccess(final String url) {
                                                mAvatarView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Unlike the camera path, the cached avatar here
                                                        // changes only when updateUserInfo succeeds.
                                                        avatarUrl = url;
                                                        updateUserInfo();
                                                        ImageLoader.with(PersonalDataActivity.this)
                                                                .load(url)
                                                                .placeholder(getResources().getDrawable(R.drawable.txmr))
                                                                .error(getResources().getDrawable(R.drawable.txmr))
                                                                .into(mAvatarView);
                                                        waitDialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Sets the one-time login account. On success it shows the account on the row, removes the
     * arrow icon, stores it in the cached user and posts UserInfoChangedEvent.
     */
    private void updateAccount(final String content) {
        UserService.updateLoginAccount(content)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(String code) {
                        toast("修改成功");
                        mAccountView.setRightText(content);
                        mAccountView.setRightIcon(null);
                        User user = CashbookUserCache.getInstance().getUser();
                        user.setAccount(content);
                        CashbookUserCache.getInstance().setUser(user);
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                    }
                });
    }

    /**
     * Sends the nickname from the username row and avatarUrl in one request; the name edit and
     * both avatar paths call it. On success both values are copied into the cached user and
     * UserInfoChangedEvent is posted.
     */
    private void updateUserInfo() {
        UserParams params = new UserParams();
        params.setNickName(mUserNameView.getRightText().toString());
        params.setAvatar(avatarUrl);
        UserService.updateUser(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String message) {
                toast(message);
            }

            @Override
            public void onSuccess(String data) {
                toast("修改成功");
                User user = CashbookUserCache.getInstance().getUser();
                user.setNickName(mUserNameView.getRightText().toString());
                user.setAvatar(avatarUrl);
                CashbookUserCache.getInstance().setUser(user);
                EventBus.getDefault().post(new UserInfoChangedEvent());
            }
        });
    }

    private void logout() {
        // Does nothing when no user is logged in. A failed request only hides the progress dialog,
        // so the user stays logged in.
        if (CashbookUserCache.getInstance().hasLogin()) {
            showDialog();
            LoginApi.logout().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
                @Override
                public void onFailure(String message) {
                    hideDialog();
                }

                @Override
                public void onSuccess(String data) {
                    Intent loginIntent = new Intent(PersonalDataActivity.this, LoginActivity.class);
                    // Mobile and account are copied into the login intent before clearUserData
                    // runs, since they are no longer available from the cache afterwards. The
                    // user's local records are deleted by id at the same point.
                    if (CashbookUserCache.getInstance().getUser() != null) {
                        loginIntent.putExtra("mobile", CashbookUserCache.getInstance().getUser().getMobile());
                        loginIntent.putExtra("account", CashbookUserCache.getInstance().getUser().getAccount());
                        RecordDbHelper.deleteAllUserData(CashbookUserCache.getInstance().getUser().getId());
                    }
                    CashbookUserCache.getInstance().clearUserData();
                    // After clearing, the current cashbook is reset to the default book, and
                    // AccountBookChangedEvent tells other screens to reload it.
                    CashbookUserCache.getInstance().setCurrentCashbook(RecordDbHelper.getDefaultAccountBook());
                    EventBus.getDefault().post(new LogoutEvent());
                    EventBus.getDefault().post(new AccountBookChangedEvent());
                    // The push alias is blanked and then deleted, both with sequence 1, so this
                    // device stops receiving pushes addressed to the logged-out user.
                    JPushInterface.setAlias(PersonalDataActivity.this, 1, "");
                    JPushInterface.deleteAlias(PersonalDataActivity.this, 1);
                    hideDialog();
                    toast("退出成功");
                    startActivity(loginIntent);
                    finish();
                }
            });
        }
    }

    /**
     * A successful WeChat authorization does not bind directly; it first shows the confirmation
     * dialog.
     */
    @Override
    public void onSucceed(Platform platform, ThirdPartyLogin.ThirdPartyUser thirdPartyUser) {
        showBindWxDialog(thirdPartyUser);
    }

    /**
     * Authorization errors and cancellations are ignored, leaving the row unchanged.
     */
    @Override
    public void onError(Platform platform, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform) {

    }
}
