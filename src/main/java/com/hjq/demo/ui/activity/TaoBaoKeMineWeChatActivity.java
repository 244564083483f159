/*
 * Copies a fixed text to the clipboard when tv_copy is tapped and shows a copy-success dialog, but
 * only if the copy succeeded.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.ui.dialog.TaoBaoKeCopySuccessDialogs;

public final class TaoBaoKeMineWeChatActivity extends MyActivity {
    @Override
    protected void initView() {
        setOnClickListener(view -> TaoBaoKeMineWeChatActivity.this.onCopyClick(view),
                R.id.tv_copy);
    }

    private void onCopyClick(View view) {
        // copyText reports success as a boolean; when it returns false, nothing is shown.
        if(ClipboardHelper.copyText("service001")){
            showWeChatDialog();
        }
    }

    private void showWeChatDialog(){

        new TaoBaoKeCopySuccessDialogs.CopySuccessDialogBuilder(this).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_wechat;
    }

    @Override
    protected void initData() {

    }
}
