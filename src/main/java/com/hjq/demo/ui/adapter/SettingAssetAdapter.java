/*
 * A sectioned list of asset accounts. convertHead fills header rows with the section title and the
 * number of accounts in that section. convert fills item rows with an icon, the name and edit and
 * delete buttons, whose clicks are passed on to the adapter's child-click listener.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.widget.section.AssertSection;

import java.util.List;

public class SettingAssetAdapter extends BaseSectionQuickAdapter<AssertSection, BaseViewHolder> {

    // 上下文
    private Activity activity;

    public SettingAssetAdapter(List<AssertSection> list, Activity activity) {
        super(R.layout.item_setting_asset_section, R.layout.item_setting_asset_section_header, list);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssertSection item) {
        // The icon is resolved at runtime, using the lowercased type code as the drawable name;
        // getIdentifier returns 0 when no drawable has that name.
        helper.setImageResource(R.id.iv_item_setting_asset_section_icon,
                activity.getResources().getIdentifier(item.t.getTypeCode().toLowerCase(), "drawable", activity.getPackageName()));
        // The code is appended only for accounts under the debit or credit card parent types that
        // have a non-empty code: name "Card" with code "6789" gives "Card  (6789)". The parent
        // type code must be non-null whenever the code is non-empty.
        if (!TextUtils.isEmpty(item.t.getCode()) &&
                (item.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) ||
                item.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
            helper.setText(R.id.tv_item_setting_asset_section_name, item.t.getName() + "  (" + item.t.getCode() + ")");
        } else {
            helper.setText(R.id.tv_item_setting_asset_section_name, item.t.getName());
        }
        // Registering both ids makes taps on edit and delete reach the adapter's
        // OnItemChildClickListener, which receives the tapped view's id.
        helper.addOnClickListener(R.id.iv_item_setting_asset_section_edit);
        helper.addOnClickListener(R.id.iv_item_setting_asset_section_delete);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AssertSection item) {
        helper.setText(R.id.tv_item_setting_asset_section_header_type, item.header);
        // The count is the size of the list held by the header item itself.
        helper.setText(R.id.tv_item_setting_asset_section_header_count, String.valueOf(item.getList().size()));
    }
}
