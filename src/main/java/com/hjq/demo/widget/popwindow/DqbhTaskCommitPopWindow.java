/*
 * Shows a popup, sliding from the bottom, where a user fills in text fields and uploads
 * screenshots for an ongoing task and then submits them. The constructor splits the form
 * definitions into text rows and image slots, seeds formValues with each key, and adds a "code"
 * row right after any "phone" row. Text rows keep typed text in their FormItem. Image slots get
 * URLs from the camera path here or through PhotoSourceListener, SelectedPhotoUploader and
 * UploadCallback, which reach back into uploadItems, uploadAdapter, uploadTitleView and activity.
 * submitForm validates both lists and sends formValues as a JSON string.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhPhotoData;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.entity.DqbhTaskDetailData.TaskFormInfoBean;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.oss.OssUploadCallback;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.activity.DqbhPhotoGalleryActivity;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.WaitDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.widget.view.CountdownView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.hjq.demo.glide.ImageLoader;
import razerdp.basepopup.BasePopupWindow;

public class DqbhTaskCommitPopWindow extends BasePopupWindow {
    private DqbhTaskOngoingData taskData;
    /**
     * Text rows in display order, including any inserted "code" row; submitForm checks them in
     * this same order.
     */
    private ArrayList<FormItem> editItems;
    /**
     * Image slots in display order; package-visible so UploadCallback can set a slot's URL by its
     * position.
     */
    ArrayList<UploadItem> uploadItems;
    /**
     * Created only when at least one image slot exists; it stays null otherwise.
     */
    BaseQuickAdapter<UploadItem,BaseViewHolder> uploadAdapter;
    /**
     * Hosting activity, used for toasts, dialogs, starting activities and binding requests to its
     * lifecycle; the helper callback classes read it too.
     */
    MyActivity activity;
    /**
     * Form key to submitted value, later turned into the JSON content string; the inserted code
     * row's value goes to the SMS code field instead of here.
     */
    private HashMap<String,String> formValues = new HashMap<>();
    private Context context;
    private RecyclerView editRecyclerView;
    TextView uploadTitleView;
    private RecyclerView uploadRecyclerView;
    private TextView incomeDateView;
    /**
     * Output file of the latest camera launch; the result callback reads this field when the
     * result arrives, not a copy taken at launch.
     */
    private File tempPhotoFile;

    /**
     * Each infoList entry needs a non-null type and key: type "img" becomes an image slot, and any
     * other type becomes a text row.
     */
    public DqbhTaskCommitPopWindow(Context context, MyActivity activity, DqbhTaskOngoingData data, List<DqbhTaskDetailData.TaskFormInfoBean> infoList){
        super(context);
        setContentView(R.layout.layout_dqbh_task_commit);
        this.context = context;
        this.activity = activity;
        this.taskData = data;
        editItems = new ArrayList<>();
        uploadItems = new ArrayList<>();
        // incomeDateView must already be bound by onViewCreated when this runs, or the call throws.
        incomeDateView.setText(String.format("预计审核时间为%s个工作日",data.getTaskInfo().getIncomeTimeStr()));
        // For example, [phone/text, name/text, shot/img] yields text rows phone, code, name, one
        // image slot shot, and formValues {phone:"", name:"", shot:""}.
        for(DqbhTaskDetailData.TaskFormInfoBean bean :infoList){
            if(bean.getType().equals("img")){
                UploadItem uploadItem = new UploadItem();
                uploadItem.setFormInfo(bean);
                uploadItems.add(uploadItem);
            }else{
                FormItem formItem = new FormItem();
                formItem.setFormInfo(bean);
                editItems.add(formItem);
                // 手机号输入框后追加验证码输入框
                if(bean.getKey().equals("phone")){
                    DqbhTaskDetailData.TaskFormInfoBean codeItem = new DqbhTaskDetailData.TaskFormInfoBean();
                    codeItem.setKey("code");
                    codeItem.setType("text");
                    codeItem.setKeyName("验证码");
                    FormItem codeform = new FormItem();
                    codeform.setFormInfo(codeItem);
                    editItems.add(codeform);
                }
            }
            // Seeding means every form key, image keys included, is present in the JSON; a submit
            // that passes validation overwrites each with the real value.
            formValues.put(bean.getKey(),"");
        }
        // The text list and its get-code click handling are set up only when at least one text row
        // exists.
        if(editItems.size() != 0){
            editRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            editRecyclerView.addItemDecoration(new DividerItemDecoration(activity,0,R.drawable.rv_divider_normal));
            BaseQuickAdapter<FormItem,BaseViewHolder> editAdapter = new BaseQuickAdapter<FormItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_edit,editItems) {
                @Override
                protected void convert(BaseViewHolder helper, FormItem item) {
                    // convert runs on every bind, including rebinds of recycled rows, so every
                    // setting below is reapplied rather than assumed.
                    helper.setText(R.id.tv_task_detail_bottom_name,item.getFormInfo().getKeyName());
                    if(item.getFormInfo().getKey().equals("phone")){
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.GONE);
                    }
                    // The get-code view is registered on every row but visible only on the phone
                    // row, so only that row can deliver the click.
                    helper.addOnClickListener(R.id.tv_task_detail_bottom_getcode);
                    EditText editText = helper.getView(R.id.et_task_detail_bottom_name);
                    // Gaining focus calls setAdjustInputMode on the focused view; losing focus
                    // does nothing, and the listener is replaced on each bind.
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus){
                                setAdjustInputMode(v,589824);
                            }
                        }
                    });
                    // A recycled EditText still carries the watcher of the row it showed before;
                    // removing it first keeps the setText below from writing this row's text into
                    // the old row's FormItem.
                    Object oldWatcher = editText.getTag(R.id.et_task_detail_bottom_name);
                    if(oldWatcher instanceof TextWatcher){
                        editText.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    editText.setHint(String.format("请输入%s",item.getFormInfo().getKeyName()));
                    // A recycled field keeps the previous row's input type and filters, so all
                    // three branches set both: code is numeric up to 6 chars, phone up to 11,
                    // others plain text with no limit.
                    if(item.getFormInfo().getKey().equals("code")){
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                        editText.setFilters(filters);
                    }else if(item.getFormInfo().getKey().equals("phone")){
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                        editText.setFilters(filters);
                    }else{
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setFilters(new InputFilter[0]);
                    }
                    // Restores the row's saved text; the new watcher is added after this call so
                    // the call does not fire it.
                    editText.setText(item.getValue());
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.setValue(s.toString());
                        }
                    };
                    editText.addTextChangedListener(watcher);
                    // The watcher is stored as a tag keyed by the field's id so the next bind can
                    // find and remove it.
                    editText.setTag(R.id.et_task_detail_bottom_name, watcher);
                    // The row keeps a reference to its bound EditText, which the get-code click
                    // reads. submitForm reads the text kept in the row's value.
                    item.setEditText(editText);
                }
            };
            editRecyclerView.setAdapter(editAdapter);
            editAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.tv_task_detail_bottom_getcode){
                        FormItem formItem = (FormItem) adapter.getData().get(position);
                        // Empty or non-11-character input resets the CountdownView and shows an
                        // error; only an 11-character number leads to the SMS request.
                        if(TextUtils.isEmpty(formItem.getEditText().getText().toString()) || formItem.getEditText().getText().toString().length()!=11){
                            ((CountdownView)view).resetState();
                            activity.toast(R.string.common_phone_input_error);
                            return;
                        }
                        sendSmsCode(formItem.getEditText().getText().toString());
                    }
                }
            });
        }
        // The image title and list are made visible only when at least one slot exists, and a
        // two-column grid is used.
        if(uploadItems.size()!=0){
            uploadTitleView.setVisibility(View.VISIBLE);
            uploadRecyclerView.setVisibility(View.VISIBLE);
            uploadRecyclerView.setLayoutManager(new GridLayoutManager(activity,2));
            uploadAdapter = new BaseQuickAdapter<UploadItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_upload,uploadItems) {
                @Override
                protected void convert(BaseViewHolder helper, UploadItem item) {
                    // The top image always shows the form's sample picture; the lower one shows
                    // either the add icon or the uploaded picture, with the delete icon visible
                    // only in the second case.
                    ImageLoader.with(activity).load(item.getFormInfo().getImgUrl()).into((ImageView) helper.getView(R.id.iv_task_detail_item_upload_img));
                    if(TextUtils.isEmpty(item.getImageUrl())){
                        helper.setImageResource(R.id.iv_task_detail_item_upload_upload,R.drawable.dqbh_tianjia);
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete,false);
                    }else{
                        ImageLoader.with(activity).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_task_detail_item_upload_upload));
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete,true);
                    }
                    helper.setText(R.id.tv_task_detail_item_upload_title,item.getFormInfo().getTitle())
                            .addOnClickListener(R.id.iv_task_detail_item_upload_cover)
                            .addOnClickListener(R.id.iv_task_detail_item_upload_upload)
                            .addOnClickListener(R.id.iv_task_detail_item_upload_upload_delete);
                }
            };
            uploadRecyclerView.setAdapter(uploadAdapter);
            uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes both the adapter data and uploadItems, because the adapter
                    // was built on that same list.
                    UploadItem item = (UploadItem) adapter.getData().get(position);
                    switch (view.getId()){
                        case R.id.iv_task_detail_item_upload_cover:
                            // Tapping the sample opens the gallery with a one-item list holding
                            // the sample image and its note, starting at page 0.
                            ArrayList<DqbhPhotoData> imageList = new ArrayList<>();
                            DqbhPhotoData photo = new DqbhPhotoData();
                            photo.setImageUrl(item.getFormInfo().getImgUrl());
                            photo.setRemark(item.getFormInfo().getImgInfo());
                            imageList.add(photo);
                            Intent intent = new Intent(activity, DqbhPhotoGalleryActivity.class);
                            intent.putExtra("task_image_list",imageList);
                            intent.putExtra("task_current_page",0);
                            activity.startActivity(intent);
                            break;
                        case R.id.iv_task_detail_item_upload_upload:
                            showPhotoSourceDialog(position);
                            break;
                        case R.id.iv_task_detail_item_upload_upload_delete:
                            // Clearing to "" counts as not uploaded, because the adapter and
                            // submitForm both test with TextUtils.isEmpty.
                            uploadItems.get(position).setImageUrl("");
                            uploadAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Creates an empty, uniquely named IMG….jpg file in DCIM/Camera, falling back to the external
     * storage root when that folder cannot be made; returns null if creation throws, which
     * launchCamera treats as an error.
     */
    private File createImageFile() {
        // 首先获取公共图片目录
        File picturesDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM),
                "Camera");

        // 确保目录存在
        if (!picturesDir.exists() || !picturesDir.isDirectory()) {
            if (!picturesDir.mkdirs()) {
                // 如果创建公共目录失败，使用外部存储根目录
                picturesDir = Environment.getExternalStorageDirectory();
            }
        }

        try {
            // 创建临时文件
            return File.createTempFile(
                    "IMG",  /* 文件名前缀 */
                    ".jpg", /* 文件类型 */
                    picturesDir);      /* 目录 */
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks a camera app to write into a fresh file, then on success uploads it and stores the URL
     * in the slot at position; PermissionCallback calls this once the camera permission is
     * granted.
     */
    final void launchCamera(final int position) {
        // 调用系统相机拍照
        final Intent tackImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断进行拍照的应用是否存在
        if (tackImageIntent.resolveActivity(activity.getPackageManager()) != null) {
            tempPhotoFile = createImageFile();
            if (tempPhotoFile == null || !tempPhotoFile.exists()) {
                activity.toast(R.string.photo_picture_error);
                return;
            }

            Uri photoUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(activity, AppConfig.getPackageName() + ".fileprovider", tempPhotoFile);
            } else {
                photoUri = Uri.fromFile(tempPhotoFile);
            }
            // 添加额外的 FLAG_GRANT_READ_URI_PERMISSION 标志
            tackImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 设置输出
            tackImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Result codes other than OK and CANCELED match no case and do nothing.
            activity.startActivityForResult(tackImageIntent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    switch (resultCode){
                        case Activity.RESULT_OK:
                            // An OK result does not prove the file is there, so the file is
                            // checked again before it is used.
                            if(tempPhotoFile==null || !tempPhotoFile.exists() || !tempPhotoFile.isFile()) return;

                            // Scanning adds the picture to the device's media index so gallery
                            // apps list it.
                            MediaScannerConnection.scanFile(activity, new String[]{tempPhotoFile.getPath()}, null, null);
                            BaseDialog mDialog = new WaitDialogs.WaitDialogBuilder(activity)
                                    .setMessage("图片上传中").create();
                            mDialog.show();
                            // Both upload callbacks post through uploadTitleView so the list and
                            // the dialog are changed on the UI thread; the slot index is the
                            // position captured at launch.
                            OssUploader.uploadFile(tempPhotoFile.getPath(), tempPhotoFile.getName(), new OssUploadCallback() {
                                @Override
                                public void onSuccess(String url) {
                                    uploadTitleView.post(()->{
                                        uploadItems.get(position).setImageUrl(url);
                                        uploadAdapter.notifyDataSetChanged();
                                        mDialog.dismiss();
                                    });
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    uploadTitleView.post(()->{
                                        mDialog.dismiss();
                                        activity.toast("图片上传失败");
                                    });
                                }
                            });
                            break;
                        case Activity.RESULT_CANCELED:
                            // 如果用户取消拍照，删除临时文件
                            if (tempPhotoFile != null) {
                                // The file was created before the camera started, so a cancelled
                                // shot would otherwise leave an empty file behind.
                                tempPhotoFile.delete();
                            }
                            break;
                    }
                }
            });
        }else {
            activity.toast(R.string.photo_launch_fail);
        }
    }

    /**
     * Requests an "sms" verification code for mobile; the request is bound to the activity's
     * lifecycle, and each outcome only shows a toast.
     */
    private void sendSmsCode(String mobile){
        LoginApi.getVerificationCode("sms",mobile)
                .as(RxLifecycleUtils.bindUntilDestroy(activity))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String error) {
                        activity.toast(error);
                    }

                    @Override
                    public void onSuccess(String data) {
                        activity.toast(R.string.common_code_send_hint);
                    }
                });
    }

    /**
     * Menu index 0 is the camera item and index 1 the picker, matching the check in
     * PhotoSourceListener.onItemClick; the slot position travels inside the listener.
     */
    private void showPhotoSourceDialog(int position){
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("选择图片");
        new MenuDialogs.MenuDialog(activity)
                .setGravity(Gravity.CENTER)
                .setCancelText(null)
                .setHeaderVisibility(View.GONE)
                .setItems(data)
                .setListener(new PhotoSourceListener(
                        this,
                        position))
                .show();
    }

    /**
     * Shows the server's reply text in a dialog that the cancel action cannot close; confirming
     * ends the same way as an empty reply does: hide the loading dialog, toast, finish the
     * activity.
     */
    private void showResultDialog(String msg){
        MessageDialogs.MessageDialog dialog = new MessageDialogs.MessageDialog(activity)
                .setMessage(msg)
                .setConfirmText("确定")
                .setCancelable(false)
                .setCancelText(null)
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        activity.hideDialog();
                        activity.toast("提交成功");
                        activity.finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                });

        dialog.show();
    }

    /**
     * Validates in this order: each text row non-empty, the phone row exactly 11 characters, then
     * every image slot uploaded; the first failure shows a toast, hides the loading dialog and
     * returns without sending.
     */
    private void submitForm(){
        activity.showDialog();
        DqbhTaskSubmitParams submitParams = new DqbhTaskSubmitParams();
        submitParams.setTaskOrderId(taskData.getId());
        submitParams.setTaskId(taskData.getTaskInfo().getId());
        for(FormItem item : editItems){
            if(TextUtils.isEmpty(item.getValue())){
                activity.toast("请输入"+item.getFormInfo().getKeyName());
                activity.hideDialog();
                return;
            }
            // The code row's value goes only into the SMS code field and skips formValues; the
            // phone value goes into both the mobile field and formValues.
            if(item.getFormInfo().getKey().equals("code")){
                submitParams.setSmsCode(item.getValue());
                continue;
            }else if(item.getFormInfo().getKey().equals("phone")){
                if(TextUtils.isEmpty(item.getValue())||item.getValue().length()!=11){
                    activity.toast("请输入正确的手机号");
                    activity.hideDialog();
                    return;
                }
                submitParams.setMobile(item.getValue());
            }
            formValues.put(item.getFormInfo().getKey(),item.getValue());
        }
        // Slots are checked in full before any URL is written, so a failed check leaves formValues
        // holding only text values.
        if(uploadItems.size() != 0){
            for(UploadItem item : uploadItems){
                if(TextUtils.isEmpty(item.getImageUrl())){
                    activity.toast("请上传完整截图");
                    activity.hideDialog();
                    return;
                }
            }
            for(UploadItem item : uploadItems){
                formValues.put(item.getFormInfo().getKey(),item.getImageUrl());
            }
        }
        // With slot shot uploaded, content becomes for example
        // {"phone":"…","name":"…","shot":"url"}; key order is not fixed because formValues is a
        // HashMap.
        JSONObject jsonObject = new JSONObject(formValues);
        submitParams.setContent(jsonObject.toString());
        DqbhApi.submitTaskContents(submitParams)
                .as(RxLifecycleUtils.bindUntilDestroy(activity))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String detailMsg) {
                        activity.hideDialog();
                        activity.toast(detailMsg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Listeners of DqbhTaskUpdateEvent are notified on every successful
                        // submit, before either ending path runs.
                        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                        // An empty reply finishes the activity after a one-second delay; a
                        // non-empty reply waits for the user to confirm its message.
                        if(TextUtils.isEmpty(data)){
                            uploadTitleView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.hideDialog();
                                    activity.toast("提交成功");
                                    activity.finish();
                                }
                            },1000);
                        }else{
                            showResultDialog(data);
                        }
                    }
                });
    }

    /**
     * Binds the views the constructor relies on and wires the close icon to dismiss and the commit
     * button to submitForm.
     */
    @Override
    public void onViewCreated(@NonNull View view) {
        editRecyclerView = (RecyclerView) view.findViewById(R.id.rv_dqbh_task_detail_edit);
        uploadTitleView = (TextView) view.findViewById(R.id.tv_dqbh_task_detail_upload_title);
        uploadRecyclerView = (RecyclerView) view.findViewById(R.id.rv_dqbh_task_detail_upload);
        incomeDateView = (TextView) view.findViewById(R.id.tv_dqbh_task_detail_income_date);
        ((ImageView)view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView)view.findViewById(R.id.tv_dqbh_task_detail_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the popup down out of view when it is dismissed.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup in from the bottom when it is shown.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM).toShow();
    }

    /**
     * One text row: its form definition, the EditText most recently bound to it, and the current
     * text; value starts as "" so a row never typed into fails the non-empty check.
     */
    class FormItem{
        private TaskFormInfoBean formInfo;
        private EditText editText;
        private String value = "";

        public EditText getEditText() {
            return editText;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public TaskFormInfoBean getFormInfo() {
            return formInfo;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public void setFormInfo(TaskFormInfoBean formInfo) {
            this.formInfo = formInfo;
        }
    }

    /**
     * One image slot: its form definition and the uploaded URL, which is null until an upload
     * succeeds and "" after a delete.
     */
    class UploadItem{
        private TaskFormInfoBean formInfo;
        private String imageUrl;

        public TaskFormInfoBean getFormInfo() {
            return formInfo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setFormInfo(TaskFormInfoBean formInfo) {
            this.formInfo = formInfo;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
