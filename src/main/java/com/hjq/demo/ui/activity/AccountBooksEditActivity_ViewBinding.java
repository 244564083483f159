/*
 * Binds the views of the account book edit screen to AccountBooksEditActivity's fields and sends
 * clicks on seven of them to the activity's single OnClick method. The two-argument constructor
 * does every lookup against a source view, and the one-argument form uses the activity window's
 * decor view as that source. The views that receive clicks are kept in fields of this binding so
 * that unbind can detach their listeners. unbind may run only once, and after it the activity's
 * bound fields are null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.widget.view.ClearEditText;

public final class AccountBooksEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AccountBooksEditActivity target;

    /**
     * Each click-view field holds the view whose listener was installed, kept so that unbind can
     * remove that listener; the cover view is kept here even though the activity has no field for
     * it.
     */
    private View deleteClickView;

    private View saveClickView;

    private View budgetClickView;

    private View targetClickView;

    private View memberClickView;

    private View assetClickView;

    private View coverClickView;

    @UiThread
    public AccountBooksEditActivity_ViewBinding(AccountBooksEditActivity target) {
        // Because the lookups start from the decor view, the content layout must already be set,
        // or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AccountBooksEditActivity target = this.target;
        // Clearing this.target before anything else makes any later unbind call fail fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mIvCover = null;
        target.mTvBudget = null;
        target.mTvTarget = null;
        target.mTvAsset = null;
        target.mTvDelete = null;
        target.mTvSave = null;
        target.mLlBudget = null;
        target.mLlTarget = null;
        target.mLlMember = null;
        target.mLlAsset = null;
        target.memberCountView = null;

        // Listeners are removed so the views stop holding anonymous listeners that capture the
        // activity.
        this.deleteClickView.setOnClickListener(null);
        this.deleteClickView = null;
        this.saveClickView.setOnClickListener(null);
        this.saveClickView = null;
        this.budgetClickView.setOnClickListener(null);
        this.budgetClickView = null;
        this.targetClickView.setOnClickListener(null);
        this.targetClickView = null;
        this.memberClickView.setOnClickListener(null);
        this.memberClickView = null;
        this.assetClickView.setOnClickListener(null);
        this.assetClickView = null;
        this.coverClickView.setOnClickListener(null);
        this.coverClickView = null;
    }

    @UiThread
    public AccountBooksEditActivity_ViewBinding(final AccountBooksEditActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the quoted field if the id is
        // missing from the layout, and the AsType variant also throws if the view is of a
        // different class.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_account_books_edit_name, "field 'mEtName'", ClearEditText.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_account_books_edit_cover, "field 'mIvCover'", ImageView.class);
        target.mTvBudget = Utils.findRequiredViewAsType(source, R.id.tv_account_books_edit_budget, "field 'mTvBudget'", TextView.class);
        target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_account_books_edit_target, "field 'mTvTarget'", TextView.class);
        target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_account_books_edit_asset, "field 'mTvAsset'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field and
        // then given a listener, so the quoted text names both uses when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_account_books_edit_delete, "field 'mTvDelete' and method 'OnClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_account_books_edit_delete, "field 'mTvDelete'", TextView.class);
        this.deleteClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches OnClick once; every listener passes the clicked
        // view so that OnClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_books_edit_save, "field 'mTvSave' and method 'OnClick'");
        target.mTvSave = Utils.castView(view, R.id.tv_account_books_edit_save, "field 'mTvSave'", TextView.class);
        this.saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_books_edit_budget, "field 'mLlBudget' and method 'OnClick'");
        target.mLlBudget = Utils.castView(view, R.id.ll_account_books_edit_budget, "field 'mLlBudget'", LinearLayout.class);
        this.budgetClickView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_books_edit_target, "field 'mLlTarget' and method 'OnClick'");
        target.mLlTarget = Utils.castView(view, R.id.ll_account_books_edit_target, "field 'mLlTarget'", LinearLayout.class);
        this.targetClickView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_books_edit_member, "field 'mLlMember' and method 'OnClick'");
        target.mLlMember = Utils.castView(view, R.id.ll_account_books_edit_member, "field 'mLlMember'", LinearLayout.class);
        this.memberClickView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_books_edit_asset, "field 'mLlAsset' and method 'OnClick'");
        target.mLlAsset = Utils.castView(view, R.id.ll_account_books_edit_asset, "field 'mLlAsset'", LinearLayout.class);
        this.assetClickView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The member count widget is looked up by the generic id view.
        target.memberCountView = Utils.findRequiredViewAsType(source, R.id.view, "field 'memberCountView'", MemberCountView.class);
        // The cover row is bound for clicks only, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_account_books_edit_cover, "method 'OnClick'");
        this.coverClickView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
}
