/*
 * Lets the user pick any openable file and imports it into the current cash book. The click
 * handler requires a current book with an id, opens the system picker and passes the chosen Uri to
 * upload. upload copies the content into the cache directory under its display name and sends that
 * copy to the import API behind a progress dialog. On success it posts an empty RecordUpdateEvent
 * so record screens reload, then closes.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.model.api.UploadApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Imports a bill file (a spreadsheet picked from the device) into the current cash book.
 */
public final class BillImportActivity extends MyActivity {

    @BindView(R.id.tv_bill_import_name)
    TextView mTvName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_import;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        AccountBookItem book = CashbookUserCache.getInstance().getCurrentCashbook();
        mTvName.setText(book == null ? "" : book.getName());
    }

    @OnClick({R.id.btn_bill_import})
    public void OnClick(View view) {
        AccountBookItem book = CashbookUserCache.getInstance().getCurrentCashbook();
        // A book without an id cannot be imported into, so the picker is not opened.
        if (book == null || book.getId() == null) {
            toast("请先选择账本");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // Cancelling the picker, or a result without a Uri, does nothing.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    upload(book, data.getData());
                }
            }
        });
    }

    private void upload(AccountBookItem book, Uri uri) {
        // File.getName keeps only the last segment of the display name, e.g. "a/b.xls" becomes
        // "b.xls"; an empty name, "." and ".." fall back to "bill_import".
        String name = new File(displayName(uri)).getName();
        File file = new File(getCacheDir(), name.isEmpty() || ".".equals(name) || "..".equals(name) ? "bill_import" : name);
        // Copies in 8 KB chunks and overwrites any cached file of the same name; a read or write
        // error stops the import with a toast before the dialog shows.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            toast("文件读取失败");
            return;
        }
        showDialog();
        UploadApi.importExcel(true, book.getId(), book.getTypeCode(), file.getAbsolutePath())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideDialog();
                        toast("导入成功");
                        // Built with no record or date, so subscribers get only the signal that
                        // records changed.
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        toast(message);
                    }
                });
    }

    /**
     * Reads the DISPLAY_NAME column of the first row; a missing cursor, an empty result or a null
     * name gives "bill_import".
     */
    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return "bill_import";
    }
}
