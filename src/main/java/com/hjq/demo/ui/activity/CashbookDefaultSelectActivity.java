/*
 * Lets the user pick one of two account-book kinds and then opens the home screen. Tapping either
 * card stores a type code in selectedType and restyles the cards and the start button. Tapping
 * start runs startWithSelectedBook, but only once a type is chosen. That method saves the code in
 * CashbookUserCache, inserts a default book of the chosen kind through the DAO session, makes it
 * the current book, sets the default-selected flag and starts HomeActivity. Both permission
 * callbacks end in the same method, so setup continues whether storage access is granted or
 * denied.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.MessageNewDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public final class CashbookDefaultSelectActivity extends MyActivity implements OnPermissionCallback{

    @BindView(R.id.ll_normal)
    LinearLayout mLlNormal;
    @BindView(R.id.ll_brush)
    LinearLayout mLlBrush;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    /**
     * Null until a card is tapped, then one of the two type codes; the start button refuses to
     * proceed while it is empty.
     */
    private String selectedType;
    private BaseDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashbook_default_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_normal, R.id.ll_brush, R.id.tv_start})
    public void OnClick(View view) {
        // All three bound ids route here, so the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.ll_normal:
                selectedType = "RCZB";
                // The chosen card gets the primary background and the other card the grey one.
                // Both branches give the start button the same look, so it changes only on the
                // first pick.
                mLlNormal.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8));
                mLlBrush.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_d0d3d9_radius8));
                mTvStart.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius20));
                mTvStart.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.ll_brush:
                selectedType = "WZZB";
                mLlNormal.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_d0d3d9_radius8));
                mLlBrush.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8));
                mTvStart.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius20));
                mTvStart.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.tv_start:
                // When FastClickHelper reports a fast click, the tap is ignored before any book is
                // created.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                // With no card chosen yet, only a toast is shown and nothing is saved.
                if (TextUtils.isEmpty(selectedType)) {
                    toast("请选择要开启的账本类型");
                    return;
                }

                startWithSelectedBook();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here. The type code is cached before the book is built, and the default-select
     * flag and navigation follow the insert, so an exception from the DAO leaves the flag unset.
     */
    private void startWithSelectedBook() {
        CashbookUserCache.getInstance().setCashbookTypeCode(selectedType);
        // Any code other than the normal type's code, which means the brush card's code, creates
        // the brush book.
        if (selectedType.equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
            createNormalBook();
        } else {
            createBrushBook();
        }
        CashbookUserCache.getInstance().setDefaultCashbookSelect(true);
        startActivity(HomeActivity.class);
    }

    private void showTipDialog() {
        new MessageNewDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("为了保护您的数据不丢失，请同意申请SD卡权限【便于保存记账数据】")
                .setCancelText(null)
                .setConfirmText("确定")
                .setListener(dialog -> { })
                .show();
    }

    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

    /**
     * {@link OnPermissionCallback}
     */

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        startWithSelectedBook();
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        // Dismisses the dialog if one is held and shows the failure toast. It then continues into
        // the same start flow as a grant, so a denial does not block setup.
        if (dialog != null) {
            dialog.dismiss();
        }
        toast(R.string.common_permission_fail);
        startWithSelectedBook();
    }

    /**
     * Builds a default book with user id 0 and a budget of "0", persists it, and caches the same
     * instance as the current book.
     */
    private void createNormalBook() {
        AccountBookItem defaultAccountBook = new AccountBookItem();
        defaultAccountBook.setIsDefault(1);
        defaultAccountBook.setName("日常账本");
        defaultAccountBook.setPageCode("default");
        defaultAccountBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        defaultAccountBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        defaultAccountBook.setDefaultMember("SELF");
        defaultAccountBook.setBudget("0");
        defaultAccountBook.setUserId(0L);
        MyApplication.getDaoSession().getAccountBookItemDao().insert(defaultAccountBook);
        CashbookUserCache.getInstance().setCurrentCashbook(defaultAccountBook);
    }

    /**
     * Mirrors createNormalBook, differing only in the book's name and the brush type's code and
     * id.
     */
    private void createBrushBook() {
        AccountBookItem defaultAccountBook = new AccountBookItem();
        defaultAccountBook.setIsDefault(1);
        defaultAccountBook.setName("网赚账本");
        defaultAccountBook.setPageCode("default");
        defaultAccountBook.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        defaultAccountBook.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        defaultAccountBook.setDefaultMember("SELF");
        defaultAccountBook.setBudget("0");
        defaultAccountBook.setUserId(0L);
        MyApplication.getDaoSession().getAccountBookItemDao().insert(defaultAccountBook);
        CashbookUserCache.getInstance().setCurrentCashbook(defaultAccountBook);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a held dialog from outliving its window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
