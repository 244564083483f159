/*
 * Shows a failed task order again so the user can correct and resubmit it. initView reads the
 * DqbhTaskAuditItem from the intent. initData fetches the statement and step pictures in one
 * request and the form fields in another, and bindTaskForm splits the fields into text inputs and
 * image upload slots. Image slots are filled through the menu, camera and picker helper classes,
 * which reach back into uploadItems, uploadAdapter, cameraFile and mTvUploadTitle. submitTask
 * checks every field, packs them into contentMap as JSON and recommits, then posts
 * DqbhTaskUpdateEvent and closes.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhPhotoData;
import com.hjq.demo.entity.DqbhTaskAuditItem;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.widget.RoundCornerImageView;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.demo.widget.html.LenientHtml;
import com.hjq.widget.view.CountdownView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DqbhTaskDetailFailActivity extends MyActivity {
    @BindView(R.id.iv_dqbh_task_detail_fail_icon)
    RoundCornerImageView mIvIcon;
    @BindView(R.id.tv_dqbh_task_detail_fail_name)
    TextView mTvName;
    @BindView(R.id.tv_dqbh_task_detail_fail_amount)
    TextView mTvCommission;
    @BindView(R.id.tv_dqbh_task_detail_fail_date)
    TextView mTvDate;
    @BindView(R.id.tv_dqbh_task_detail_fail_rate)
    TextView mTvRate;
    @BindView(R.id.tv_dqbh_task_detail_fail_reason)
    TextView mTvReason;
    @BindView(R.id.tv_dqbh_task_detail_fail_html)
    TextView mTvHtml;
    @BindView(R.id.rv_dqbh_task_detail_fail_gallery)
    RecyclerView mRvGallery;
    @BindView(R.id.ll_dqbh_task_detail_fail_gallery)
    LinearLayout mLlGalleryTitle;
    @BindView(R.id.tv_dqbh_task_detail_fail_gallery)
    TextView mTvGalleryTitle;
    @BindView(R.id.tv_dqbh_task_detail_fail_upload_title)
    TextView mTvUploadTitle;
    @BindView(R.id.rv_dqbh_task_detail_fail_edit)
    RecyclerView mRvEdit;
    @BindView(R.id.rv_dqbh_task_detail_fail_upload)
    RecyclerView mRvUpload;

    /**
     * Loaded in initView from the "data" extra; its task id and order id are strings parsed as
     * longs for the API calls.
     */
    private DqbhTaskAuditItem taskItem;

    /**
     * Text inputs in display order, including the added code row; it stays null until bindTaskForm
     * runs, which submitTask uses as its not-ready check.
     */
    private ArrayList<TextFormItem> editItems;
    private BaseQuickAdapter<DqbhPhotoData, BaseViewHolder> galleryAdapter;
    /**
     * Image slots shared with the upload callbacks, which index into it by the adapter position
     * captured when the slot was tapped.
     */
    ArrayList<ImageFormItem> uploadItems;
    BaseQuickAdapter<ImageFormItem, BaseViewHolder> uploadAdapter;
    /**
     * Capture target of the latest openCamera call; CameraResultListener reads it to scan, upload
     * or delete the file.
     */
    File cameraFile;

    /**
     * Maps each server form key to its value. bindTaskForm puts every key in with an empty string,
     * and submitTask overwrites the values before serializing the map as the content JSON.
     */
    private HashMap<String, String> contentMap = new HashMap<>();

    /**
     * Creates an empty IMG*.jpg temp file under DCIM/Camera, making that directory if needed and
     * falling back to the external storage root if mkdirs fails. Returns null when the file can't
     * be created, which openCamera treats as an error.
     */
    private File createImageFile() {
        // Create an image file name
        File eDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File customDir = new File(eDir, "Camera");
        if (!customDir.exists() || !customDir.isDirectory()) {
            if (!customDir.mkdirs()) {
                customDir = Environment.getExternalStorageDirectory();
            }
        }

        File image = null;
        try {
            // createTempFile inserts a generated unique part between prefix and suffix, so each
            // capture gets a new file.
            image = File.createTempFile(
                    "IMG",  /* prefix */
                    ".jpg",  /* suffix */
                    customDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * Pairs a text form field with the EditText bound to it in convert; submitTask and the
     * get-code click read the typed value through that reference.
     */
    class TextFormItem {
        private DqbhTaskDetailData.TaskFormInfoBean info;
        private EditText editText;

        public EditText getEditText() {
            return editText;
        }

        public DqbhTaskDetailData.TaskFormInfoBean getInfo() {
            return info;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public void setInfo(DqbhTaskDetailData.TaskFormInfoBean info) {
            this.info = info;
        }
    }

    /**
     * Pairs an image form field with the URL of its uploaded picture; an empty or null URL means
     * the slot still needs a picture.
     */
    class ImageFormItem {
        private DqbhTaskDetailData.TaskFormInfoBean info;
        private String uploadedUrl;

        public DqbhTaskDetailData.TaskFormInfoBean getInfo() {
            return info;
        }

        public String getUploadedUrl() {
            return uploadedUrl;
        }

        public void setInfo(DqbhTaskDetailData.TaskFormInfoBean info) {
            this.info = info;
        }

        public void setUploadedUrl(String uploadedUrl) {
            this.uploadedUrl = uploadedUrl;
        }
    }

    /**
     * Builds both form lists from the server fields: "img" fields become image slots prefilled
     * with their current value, and all other fields become text rows. It runs only after
     * initData's second request succeeds, since editItems and uploadItems start out null.
     */
    private void bindTaskForm(List<DqbhTaskDetailData.TaskFormInfoBean> data) {
        editItems = new ArrayList<>();
        uploadItems = new ArrayList<>();
        for (DqbhTaskDetailData.TaskFormInfoBean item : data) {
            if (item.getType().equals("img")) {
                ImageFormItem image = new ImageFormItem();
                image.setInfo(item);
                image.setUploadedUrl(item.getValue());
                uploadItems.add(image);
            } else {
                TextFormItem text = new TextFormItem();
                text.setInfo(item);
                editItems.add(text);
                // A phone field is followed by an added "code" row for the SMS verification code;
                // that row is not a server field, so it never enters contentMap.
                if (item.getKey().equals("phone")) {
                    DqbhTaskDetailData.TaskFormInfoBean code = new DqbhTaskDetailData.TaskFormInfoBean();
                    code.setKey("code");
                    code.setType("text");
                    code.setKeyName("验证码");
                    TextFormItem formItem = new TextFormItem();
                    formItem.setInfo(code);
                    editItems.add(formItem);
                }
            }
            contentMap.put(item.getKey(), "");
        }
        // The text list is wired only when it has rows; an empty list leaves mRvEdit without an
        // adapter.
        if (editItems.size() != 0) {
            mRvEdit.setLayoutManager(new LinearLayoutManager(this));
            mRvEdit.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
            BaseQuickAdapter<TextFormItem, BaseViewHolder> adapter = new BaseQuickAdapter<TextFormItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_edit, editItems) {
                @Override
                protected void convert(BaseViewHolder helper, TextFormItem item) {
                    helper.setText(R.id.tv_task_detail_bottom_name, item.getInfo().getKeyName());
                    if (item.getInfo().getKey().equals("phone")) {
                        helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.VISIBLE);
                    } else helper.getView(R.id.tv_task_detail_bottom_getcode).setVisibility(View.GONE);
                    // The click listener is registered on every row, but the get-code view is
                    // visible only on the phone row.
                    helper.addOnClickListener(R.id.tv_task_detail_bottom_getcode);
                    EditText editText = helper.getView(R.id.et_task_detail_bottom_name);

                    editText.setText(item.getInfo().getValue());
                    // Input type and length follow the key: code takes up to 6 digits, phone up to
                    // 11 characters, and anything else is plain text.
                    if (item.getInfo().getKey().equals("code")) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                        editText.setFilters(filters);
                    } else if (item.getInfo().getKey().equals("phone")) {
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                        editText.setFilters(filters);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    // Storing the view in the item lets submitTask read the typed text later
                    // without going through the adapter.
                    item.setEditText(editText);
                }
            };
            mRvEdit.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_task_detail_bottom_getcode:
                            TextFormItem item = (TextFormItem) adapter.getData().get(position);
                            // Only an 11-character phone value sends a code; otherwise the
                            // CountdownView's state is reset and an error toast is shown.
                            if (!TextUtils.isEmpty(item.getEditText().getText().toString()) && item.getEditText().getText().toString().length() == 11) {
                                sendSmsCode(item.getEditText().getText().toString());
                            } else {
                                ((CountdownView) view).resetState();
                                toast(R.string.common_phone_input_error);
                            }
                            break;
                    }
                }
            });
        }
        if (uploadItems.size() != 0) {
            mTvUploadTitle.setVisibility(View.VISIBLE);
            mRvUpload.setVisibility(View.VISIBLE);
            // Image slots are laid out two per row.
            mRvUpload.setLayoutManager(new GridLayoutManager(this, 2));
            uploadAdapter = new BaseQuickAdapter<ImageFormItem, BaseViewHolder>(R.layout.item_dqbh_task_detail_upload, uploadItems) {
                @Override
                protected void convert(BaseViewHolder helper, ImageFormItem item) {
                    // The slot's example picture comes from getImgUrl, while the user's own upload
                    // comes from getUploadedUrl below.
                    Glide.with(DqbhTaskDetailFailActivity.this)
                            .load(item.getInfo().getImgUrl())
                            .into((ImageView) helper.getView(R.id.iv_task_detail_item_upload_img));
                    // An empty URL shows the add icon and hides delete; a URL loads the uploaded
                    // picture and shows delete.
                    if (TextUtils.isEmpty(item.getUploadedUrl())) {
                        helper.setImageResource(R.id.iv_task_detail_item_upload_upload, R.drawable.dqbh_tianjia);
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, false);
                    } else {
                        Glide.with(DqbhTaskDetailFailActivity.this)
                                .load(item.getUploadedUrl())
                                .into((ImageView) helper.getView(R.id.iv_task_detail_item_upload_upload));
                        helper.setVisible(R.id.iv_task_detail_item_upload_upload_delete, true);
                    }
                    helper.setText(R.id.tv_task_detail_item_upload_title, item.getInfo().getTitle()).addOnClickListener(R.id.iv_task_detail_item_upload_cover,
                            R.id.iv_task_detail_item_upload_upload,R.id.iv_task_detail_item_upload_upload_delete);
                }
            };
            mRvUpload.setAdapter(uploadAdapter);

            uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageFormItem item = (ImageFormItem) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_task_detail_item_upload_upload_delete:
                            // Clearing the URL puts the slot back into its empty state, and
                            // submitTask will then refuse to submit.
                            uploadItems.get(position).setUploadedUrl("");
                            uploadAdapter.notifyDataSetChanged();
                            break;
                        case R.id.iv_task_detail_item_upload_cover:
                            // The cover opens the gallery with just this slot's example image and
                            // its description, starting at page 0.
                            ArrayList<DqbhPhotoData> dds = new ArrayList<>();
                            DqbhPhotoData dqbhPhotoData = new DqbhPhotoData();
                            dqbhPhotoData.setImageUrl(item.getInfo().getImgUrl());
                            dqbhPhotoData.setRemark(item.getInfo().getImgInfo());
                            dds.add(dqbhPhotoData);
                            Intent intent = new Intent(DqbhTaskDetailFailActivity.this, DqbhPhotoGalleryActivity.class);
                            intent.putExtra("task_image_list", dds);
                            intent.putExtra("task_current_page", 0);
                            startActivity(intent);
                            break;
                        case R.id.iv_task_detail_item_upload_upload:
                            // The position is carried through the menu, permission and upload
                            // callbacks so the result lands in this slot.
                            showPhotoSourceDialog(position);
                            break;
                    }
                }
            });
        }
    }


    /**
     * Shows the task step pictures as a horizontal strip, or hides the gallery title and list when
     * there are none. When there are pictures, the title text is formatted with the step count.
     */
    private void bindGallery(ArrayList<DqbhPhotoData> datas) {
        if (datas == null || datas.size() == 0) {
            mLlGalleryTitle.setVisibility(View.GONE);
            mRvGallery.setVisibility(View.GONE);
        } else {
            mTvGalleryTitle.setText(String.format("（共%d步，点击图片查看）", datas.size()));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRvGallery.setLayoutManager(linearLayoutManager);
            galleryAdapter = new BaseQuickAdapter<DqbhPhotoData, BaseViewHolder>(R.layout.item_dqbh_task_detail_gallery, datas) {
                @Override
                protected void convert(BaseViewHolder helper, DqbhPhotoData item) {
                    Glide.with(DqbhTaskDetailFailActivity.this)
                            .load(item.getImageUrl())
                            .into((ImageView) helper.getView(R.id.iv_dqbh_task_detail_gallery_img));
                    // Each cover shows its 1-based step number, so the first picture shows 1.
                    helper.setText(R.id.tv_dqbh_task_detail_gallery_cover, String.valueOf(helper.getAdapterPosition() + 1));
                }
            };
            mRvGallery.setAdapter(galleryAdapter);
            galleryAdapter.setOnItemClickListener((adapter, view, position) -> openPhotoGallery(datas, adapter, view, position));
        }
    }

    /**
     * Opens the full gallery with every step picture, starting at the tapped position.
     */
    private void openPhotoGallery(ArrayList<DqbhPhotoData> datas, BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DqbhPhotoGalleryActivity.class);
        intent.putExtra("task_image_list", datas);
        intent.putExtra("task_current_page", position);
        startActivity(intent);
    }


    /**
     * 打开相机
     */
    final void openCamera(int position) {
        // Launches the camera app to write into a new file, with a CameraResultListener for the
        // given slot. It toasts and returns if no camera app resolves or the file can't be
        // created.
        Intent takeMediaIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takeMediaIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            cameraFile = createImageFile();
            // Continue only if the File was successfully created
            if (cameraFile == null || !cameraFile.exists()) {
                toast(R.string.photo_picture_error);
                return;
            }
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this, AppConfig.getPackageName() + ".fileprovider", cameraFile);
            } else photoUri = Uri.fromFile(cameraFile);
            takeMediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // EXTRA_OUTPUT tells the camera app to save the picture to cameraFile.
            takeMediaIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takeMediaIntent, new CameraResultListener(this, position));
        } else {
            toast(R.string.photo_launch_fail);
        }
    }

    /**
     * Only the submit button is bound here, through ButterKnife.
     */
    @OnClick({R.id.tv_dqbh_task_detail_fail_commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dqbh_task_detail_fail_commit:
                submitTask();
                break;
        }
    }


    /**
     * Sends a code through getVerificationCode with the "sms" channel. The subscription is dropped when
     * the activity is destroyed.
     */
    private void sendSmsCode(String phoneNum) {
        LoginApi.getVerificationCode("sms", phoneNum)
                .as(RxLifecycleUtils.bindUntilDestroy(DqbhTaskDetailFailActivity.this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String e) {
                        toast(e);
                    }
                });
    }

    /**
     * Offers two choices whose order matters: index 0 takes a photo and index 1 picks one, because
     * PhotoSourceListener branches on the index. setHeaderVisibility(8) passes the value of
     * View.GONE.
     */
    private void showPhotoSourceDialog(int position) {
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("选择图片");
        new MenuDialogs.MenuDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelText(null)
                .setHeaderVisibility(8)
                .setItems(data)
                .setListener(new PhotoSourceListener(this, position))
                .show();
    }

    /**
     * Checks and sends the corrected form. It returns silently if the form hasn't loaded;
     * otherwise it shows the loading dialog first, so each early return must hide it again. Text
     * rows are checked in list order, and the first empty one stops the submit with a toast naming
     * its field.
     */
    private void submitTask() {
        if (editItems == null) {
            return;
        }
        showDialog();
        DqbhTaskSubmitParams params = new DqbhTaskSubmitParams();
        params.setTaskId(Long.parseLong(taskItem.getTaskId()));
        params.setTaskOrderId(Long.parseLong(taskItem.getId()));
        for (TextFormItem item : editItems) {
            if (TextUtils.isEmpty(item.getEditText().getText().toString())) {
                toast("请输入" + item.getInfo().getKeyName());
                hideDialog();
                return;
            } else if (item.getInfo().getKey().equals("code")) {
                params.setSmsCode(item.getEditText().getText().toString());
                // 验证码只随参数提交，不写入表单内容
                continue;
            }else if (item.getInfo().getKey().equals("phone")){
                // The phone must be exactly 11 characters, the same rule the get-code button uses.
                if (TextUtils.isEmpty(item.getEditText().getText().toString()) || item.getEditText().getText().toString().length() != 11) {
                    toast("请输入正确的手机号");
                    hideDialog();
                    return;
                }
                params.setMobile(item.getEditText().getText().toString());
            }
            contentMap.put(item.getInfo().getKey(), item.getEditText().getText().toString());
        }
        // Every image slot must have a URL before any is written, so a missing upload stops the
        // submit before contentMap's image keys are filled.
        if (uploadItems.size() != 0) {
            for (ImageFormItem item : uploadItems) {
                if (TextUtils.isEmpty(item.getUploadedUrl())) {
                    toast("请上传完整截图");
                    hideDialog();
                    return;
                }
            }
            for (ImageFormItem item : uploadItems) {
                contentMap.put(item.getInfo().getKey(), item.getUploadedUrl());
            }
        }

        // Example: a text field name typed as "abc" and an image field shot uploaded to URL u give
        // content {"name":"abc","shot":"u"}.
        params.setContent(new JSONObject(contentMap).toString());

        DqbhApi.recommitTaskContents(params)
                .as(RxLifecycleUtils.bindUntilDestroy(DqbhTaskDetailFailActivity.this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // On success the loading dialog stays up for one more second before the
                        // update event is posted to EventBus subscribers, the toast is shown and
                        // the activity closes.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                toast("提交成功");
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(String e) {
                        hideDialog();
                        toast(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_task_detail_fail;
    }

    @Override
    protected void initView() {
        // Assumes the "data" extra is set; without it taskItem is null and the next line throws.
        taskItem = (DqbhTaskAuditItem) getIntent().getSerializableExtra("data");
        mTvName.setText(taskItem.getTaskName());
        mTvCommission.setText(NumberFormatUtil.formatCountWithUnit(taskItem.getCommission()));
        mTvDate.setText(taskItem.getOrderTime());
        // %% prints a literal percent sign, so a pass range of 80 shows as 80% after the label.
        mTvRate.setText(String.format("通过率：%s%%", taskItem.getPassRange()));
        mTvReason.setText(taskItem.getRemark());
    }

    @Override
    protected void initData() {
        // The two requests run independently: this one fills the statement and steps, and the
        // second builds the form; both onFailure handlers do nothing.
        DqbhApi.getTaskDetail(Long.parseLong(taskItem.getTaskId()), Long.parseLong(taskItem.getId()))
                .as(RxLifecycleUtils.bindUntilDestroy(DqbhTaskDetailFailActivity.this))
                .subscribe(new ApiSingleObserver<DqbhTaskDetailData>() {
                    @Override
                    public void onSuccess(DqbhTaskDetailData data) {
                        mTvHtml.setText(LenientHtml.fromHtmlLegacy(data.getTaskStatementInfo()));
                        bindGallery(data.getTaskSteps());
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                });
        // Takes the order id first and the task id second, the reverse of getTaskDetail's order,
        // and both as strings.
        DqbhApi.getTaskDetailByCode(taskItem.getId(), taskItem.getTaskId())
                .as(RxLifecycleUtils.bindUntilDestroy(DqbhTaskDetailFailActivity.this))
                .subscribe(new ApiSingleObserver<DqbhTaskDetailData>() {
                    @Override
                    public void onSuccess(DqbhTaskDetailData data) {
                        bindTaskForm(data.getTaskFormInfo());
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                });
    }
}
