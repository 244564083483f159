/*
 * Shows a drop-down list of members to filter by, with an extra "全部" row, code "-1", put first
 * whenever the list is non-empty. The constructor copies the members and binds them to a
 * RecyclerView through MemberAdapter. It also wires item clicks to the listener and then
 * dismisses. updateData refills the rows, rebuilds the comma-joined string of selected codes that
 * the adapter uses to colour rows, and swaps in the listener. It must run before rows are bound or
 * clicked, because selectedCodes and selectListener are only set there.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FilterPopWindowNormalMember extends BasePopupWindow {

    private MemberSelectListener selectListener;
    private MaxHeightRecyclerView recyclerView;
    private MemberAdapter adapter;
    /**
     * Handed to the adapter as its data list; setMembers refills it in place rather than replacing
     * it, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();
    private Context context;
    /**
     * Comma-terminated codes of the selected members, e.g. "3,7,", or "-1" when none is selected;
     * "-1" is also the code of the "全部" row.
     */
    private String selectedCodes;

    public FilterPopWindowNormalMember(Context context, Activity activity, ArrayList<MemberEntity> allMembers) {
        super(context);
        setContentView(R.layout.layout_tx_asset_filter);
        this.context = context;
        setMembers(allMembers);

        // recyclerView is assigned only in onViewCreated, so onViewCreated must already have run here.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MemberAdapter(members);
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_text, null));
        recyclerView.setAdapter(adapter);
        // position indexes members, which holds the "全部" row at 0, so tapping that row passes the
        // synthetic entry with code "-1" to the listener.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                selectListener.onMemberSelected(members.get(position));
                dismiss();
        });
    }

    /**
     * Empty input leaves members empty with no "全部" row, so only the adapter's empty view has
     * something to show.
     */
    private void setMembers(ArrayList<MemberEntity> allMembers) {
        members.clear();
        members.addAll(allMembers);
        if (!members.isEmpty()) {
            MemberEntity allEntity = new MemberEntity();
            allEntity.setMemberName("全部");
            allEntity.setMemberCode("-1");
            members.add(0, allEntity);
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        recyclerView = contentView.findViewById(R.id.recyclerView);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_TOP).toShow();
    }

    public void updateData(ArrayList<MemberEntity> allMembers, MemberSelectListener selectListener) {
        setMembers(allMembers);
        StringBuilder builder = new StringBuilder();
        // Reads the selection flags from the caller's list, not from members, so the synthetic
        // "全部" entry never adds a code.
        for(MemberEntity member : allMembers) {
            if(member.isSelect()) {
                builder.append(member.getMemberCode()).append(",");
            }
        }
        // Example: selected members with codes 3 and 7 give "3,7,"; with no selection the result
        // is "-1", which highlights the "全部" row.
        this.selectedCodes = TextUtils.isEmpty(builder.toString()) ? "-1" : builder.toString();
        this.selectListener = selectListener;
        adapter.notifyDataSetChanged();
    }

    public interface MemberSelectListener {
        void onMemberSelected(MemberEntity member);
    }

    class MemberAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

        public MemberAdapter(@Nullable List<MemberEntity> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MemberEntity item) {
            helper.setText(R.id.tv_item_simple_list, item.getMemberName());
            // A substring test on selectedCodes: with "3,7," every row whose code occurs anywhere
            // in that text is drawn in the primary colour, and the rest in grey.
            if (selectedCodes.contains(item.getMemberCode())) {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }
}
