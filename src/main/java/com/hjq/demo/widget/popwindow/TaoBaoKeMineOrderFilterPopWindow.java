/*
 * Shows a filter panel with two groups of tabs, order type and platform, lets the user pick one
 * tab in each group, and reports the choice when confirmed. A single click handler records each
 * tap as an integer code in typeIndex or platformIndex, then calls updateTypeTabs or
 * updatePlatformTabs to repaint that whole group so exactly the chosen tab is highlighted. The
 * reset tab sets both codes back to -1 and repaints both groups. The confirm tab turns the two
 * codes into a display label, hands codes and label to the OnFilterChangedListener, and then
 * dismisses the panel. The panel slides in from the top and slides back out to the top.
 */
package com.hjq.demo.widget.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * One instance serves as the click listener for all thirteen tab views, so onClick tells them
 * apart by reference. The two code fields live on the instance, so a popup that is dismissed and
 * shown again keeps the last selection.
 */
public class TaoBaoKeMineOrderFilterPopWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Only onClick changes this field, and it only assigns -1, 0 or 1, which are exactly the cases
     * updateTypeTabs and the confirm label switch handle. It starts at -1, so confirming without
     * touching the type group reports -1.
     */
    private int typeIndex = -1;//-1-全部 0-正常 1-维权
    /**
     * onClick assigns -1, 0 to 4, 6 and 7; no tab assigns 5. The repaint switch and the label
     * switch list the same codes, so any new platform tab needs a case added in onClick,
     * updatePlatformTabs and the confirm label switch together.
     */
    private int platformIndex = -1;//-1-全部 0-淘宝 1-天猫 2-京东 3-拼多多 4-美团 6-唯品会 7-抖音
    /**
     * These stay null until onViewCreated looks them up in the inflated layout, so nothing that
     * touches them may run before that callback.
     */
    private TextView tvTypeAll, tvTypeNormal, tvTypeError, tvPlatformAll, tvPlatformTb, tvPlatformTmall, tvPlatformPdd, tvPlatformJd, tvPlatformMt, tvPlatformWph, tvPlatformDy,tvReset, tvConfirm;
    /**
     * Set once in the constructor and called on confirm without a null check, so callers must pass
     * a non-null listener.
     */
    private OnFilterChangedListener listener;

    /**
     * Builds the popup from the filter layout and keeps the callback that receives the confirmed
     * choice.
     */
    public TaoBaoKeMineOrderFilterPopWindow(Context context, OnFilterChangedListener listener) {
        super(context);
        // Passing the layout id lets BasePopupWindow inflate the content view; the tab views are
        // wired up in onViewCreated, not here, because they can only be found once that view
        // exists.
        this.setContentView(R.layout.layout_taobaoke_mine_order_filter);
        this.listener = listener;
    }

    /**
     * BasePopupWindow passes the inflated content view here. Every tab is looked up by id, and a
     * missing id would leave a field null and fail on the setOnClickListener calls below.
     */
    @Override
    public void onViewCreated(@NonNull View view) {
        // None of the update methods run here, so on first display the highlight comes from the
        // layout's own styling, not from the -1 start values. The codes and the visuals only agree
        // after the first tap or a reset.
        tvTypeAll = view.findViewById(R.id.tv_type_all);
        tvTypeNormal = view.findViewById(R.id.tv_type_normal);
        tvTypeError = view.findViewById(R.id.tv_type_error);
        tvPlatformAll = view.findViewById(R.id.tv_platform_all);
        tvPlatformTb = view.findViewById(R.id.tv_platform_tb);
        tvPlatformTmall = view.findViewById(R.id.tv_platform_tmall);
        tvPlatformPdd = view.findViewById(R.id.tv_platform_pdd);
        tvPlatformJd = view.findViewById(R.id.tv_platform_jd);
        tvPlatformMt = view.findViewById(R.id.tv_platform_mt);
        tvPlatformWph = view.findViewById(R.id.tv_platform_wph);
        tvPlatformDy = view.findViewById(R.id.tv_platform_dy);
        tvReset = view.findViewById(R.id.tv_reset);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        // All thirteen views share this one listener, so onClick is the single place where any tap
        // in the panel is handled.
        tvTypeAll.setOnClickListener(this);
        tvTypeNormal.setOnClickListener(this);
        tvTypeError.setOnClickListener(this);
        tvPlatformAll.setOnClickListener(this);
        tvPlatformTb.setOnClickListener(this);
        tvPlatformTmall.setOnClickListener(this);
        tvPlatformPdd.setOnClickListener(this);
        tvPlatformJd.setOnClickListener(this);
        tvPlatformMt.setOnClickListener(this);
        tvPlatformWph.setOnClickListener(this);
        tvPlatformDy.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Repaints the type group from typeIndex: the chosen tab gets the select background and
     * colorPrimary text, and the other two get the unselect background and textColorGrayLittle.
     * Each case sets all three tabs, so the result does not depend on what was highlighted before.
     * The lint suppression only concerns loading drawables through Resources.getDrawable.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateTypeTabs() {
        // There is no default case, so a code outside -1..1 would leave all three tabs as they
        // were.
        switch (typeIndex) {
            // -1 highlights tvTypeAll, the "all" tab.
            case -1:
                tvTypeAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvTypeAll.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvTypeNormal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeNormal.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeError.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeError.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 0 highlights tvTypeNormal.
            case 0:
                tvTypeAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeNormal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvTypeNormal.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvTypeError.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeError.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 1 highlights tvTypeError.
            case 1:
                tvTypeAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeNormal.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvTypeNormal.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvTypeError.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvTypeError.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Works the same way as updateTypeTabs, but for the eight platform tabs. Every case writes a
     * background and a text color for all eight views, so exactly one platform tab ends up
     * highlighted whatever the previous state was.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updatePlatformTabs() {
        // There is no default, so an unlisted code such as 5 repaints nothing and the old
        // highlight stays on screen.
        switch (platformIndex) {
            // -1 highlights tvPlatformAll and greys out every specific platform.
            case -1:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 0 highlights tvPlatformTb; the other seven tabs are reset to the unselected style.
            case 0:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 1 highlights tvPlatformTmall.
            case 1:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 2 highlights tvPlatformJd, even though tvPlatformPdd is declared before it in the
            // field list; the code-to-view pairing here must match the assignments in onClick.
            case 2:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 3 highlights tvPlatformPdd.
            case 3:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 4 highlights tvPlatformMt.
            case 4:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // The cases jump from 4 to 6, matching the 6 that onClick assigns for tvPlatformWph.
            // The integer is forwarded to the listener unchanged, so it must keep the same value
            // here, in onClick and in the label switch.
            case 6:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                break;
            // 7 highlights tvPlatformDy, the highest code onClick assigns.
            case 7:
                tvPlatformAll.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformAll.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTb.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTb.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformTmall.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformTmall.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformJd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformJd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformPdd.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformPdd.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformMt.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformMt.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformWph.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_unselect));
                tvPlatformWph.setTextColor(getContext().getResources().getColor(R.color.textColorGrayLittle));
                tvPlatformDy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_taobaoke_mine_order_filter_select));
                tvPlatformDy.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Dismissal moves the panel up and out (TO_TOP), the reverse of the show animation, so it
     * appears to retract toward where it came from.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    /**
     * The panel enters by sliding down from the top edge (FROM_TOP).
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    /**
     * Taps on a type or platform tab only change the stored code and repaint that one group, and
     * nothing is reported yet. Only confirm notifies the listener, so a user can change several
     * tabs and then commit them in one call.
     */
    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields set in onViewCreated, not by id. A
        // view that matches none of the branches, such as a click from some other view, is
        // ignored.
        if (view == tvTypeAll) {
            typeIndex = -1;
            updateTypeTabs();
        } else if (view == tvTypeNormal) {
            typeIndex = 0;
            updateTypeTabs();
        } else if (view == tvTypeError) {
            typeIndex = 1;
            updateTypeTabs();
        } else if (view == tvPlatformAll) {
            platformIndex = -1;
            updatePlatformTabs();
        } else if (view == tvPlatformTb) {
            platformIndex = 0;
            updatePlatformTabs();
        } else if (view == tvPlatformTmall) {
            platformIndex = 1;
            updatePlatformTabs();
        } else if (view == tvPlatformJd) {
            platformIndex = 2;
            updatePlatformTabs();
        } else if (view == tvPlatformPdd) {
            platformIndex = 3;
            updatePlatformTabs();
        } else if (view == tvPlatformMt) {
            platformIndex = 4;
            updatePlatformTabs();
        } else if (view == tvPlatformWph) {
            // The code jumps from 4 to 6 here as well. The gap has to match updatePlatformTabs and
            // the label switch, or the repaint and the label would not find a case.
            platformIndex = 6;
            updatePlatformTabs();
        } else if (view == tvPlatformDy) {
            platformIndex = 7;
            updatePlatformTabs();
        } else if (view == tvReset) {
            typeIndex = -1;
            platformIndex = -1;
            updateTypeTabs();
            updatePlatformTabs();
        } else if (view == tvConfirm) {
            // 更新筛选菜单标签
            StringBuilder menuTabName = new StringBuilder();
            // When both groups are "all", the label is the single word for "all" rather than
            // "all-all". In every other case it is "<type>-<platform>". For example, typeIndex 1
            // with platformIndex -1 gives "维权-全部", and typeIndex 0 with platformIndex -1 gives
            // "正常-全部".
            if (typeIndex == -1 && platformIndex == -1) {
                menuTabName.append("全部");
            } else {
                //1.类型
                switch (typeIndex) {
                    // Every type label ends with a hyphen, so the platform name from the next
                    // switch can be appended right after it.
                    case -1:
                        menuTabName.append("全部-");
                        break;
                    case 0:
                        menuTabName.append("正常-");
                        break;
                    case 1:
                        menuTabName.append("维权-");
                        break;
                }
                //2.平台
                switch (platformIndex) {
                    // This branch is reached when the type is not "all" but the platform is; the
                    // label then reads "<type>-全部".
                    case -1:
                        menuTabName.append("全部");
                        break;
                    case 0:
                        menuTabName.append("淘宝");
                        break;
                    case 1:
                        menuTabName.append("天猫");
                        break;
                    case 2:
                        menuTabName.append("京东");
                        break;
                    case 3:
                        menuTabName.append("拼多多");
                        break;
                    case 4:
                        menuTabName.append("美团");
                        break;
                    // The case list uses the same skip from 4 to 6 as the repaint switch. A code
                    // without a case would leave the label ending in a bare hyphen.
                    case 6:
                        menuTabName.append("唯品会");
                        break;
                    case 7:
                        menuTabName.append("抖音");
                        break;
                }
            }
            // The raw codes are passed on, including -1 for "all" in either group, together with
            // the label built above. The listener runs before dismiss().
            listener.onFilterChanged(typeIndex, platformIndex, menuTabName.toString());
            // Runs after the listener returns, so the listener still sees the popup as showing.
            // The codes are kept, so reopening this instance shows the same choice.
            dismiss();
        }
    }

    /**
     * Confirm is the only place that calls this callback, and it runs once per confirm tap. It
     * receives the raw type code, the raw platform code and the label built in onClick.
     */
    public interface OnFilterChangedListener {
        /**
         * typeIndex is -1, 0 or 1 and platformIndex is one of -1, 0 to 4, 6 or 7, as assigned in
         * onClick. filterName is never empty: it is either the single word for "all" or
         * "<type>-<platform>".
         */
        void onFilterChanged(int typeIndex, int platformIndex, String filterName);
    }
}
