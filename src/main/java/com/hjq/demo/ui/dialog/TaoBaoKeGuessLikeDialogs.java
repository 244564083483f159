/*
 * Shows a centered dialog that back presses and outside touches cannot close, displaying a text
 * with three search entries and a close icon. setContent shows and stores the text. onClick starts
 * TaoBaoKeSearchActivity with that text under "content" and a "platType" string chosen by the
 * tapped view, then dismisses; the close icon only dismisses.
 */
package com.hjq.demo.ui.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;

/**
 *    desc   : 口令猜你喜欢
 */
public final class TaoBaoKeGuessLikeDialogs {

    public static final class GuessLikeDialogBuilder extends AppDialog.Builder<GuessLikeDialogBuilder>
                                                     implements View.OnClickListener {

        private TextView searchView;
        private LinearLayout jdLayout;
        private LinearLayout pddLayout;
        private ImageView closeView;
        private TextView contentView;

        /**
         * Holds the last non-empty value passed to setContent; if none was, it stays null and the
         * intent carries a null "content" extra.
         */
        private String content;

        public GuessLikeDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_taobaoke_guess_like);
            setGravity(Gravity.CENTER);

            contentView = findViewById(R.id.tv_content);
            searchView = findViewById(R.id.tv_search);
            jdLayout = findViewById(R.id.ll_jd);
            pddLayout = findViewById(R.id.ll_pdd);
            closeView = findViewById(R.id.iv_close);

            searchView.setOnClickListener(this);
            jdLayout.setOnClickListener(this);
            pddLayout.setOnClickListener(this);
            closeView.setOnClickListener(this);

            setCancelable(false);
            setCanceledOnTouchOutside(false);

        }

        /**
         * Null or empty input is ignored, so both the shown text and the stored value keep their
         * previous state.
         */
        public GuessLikeDialogBuilder setContent(String content) {
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
                this.content = content;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Any view but the close icon starts the search. searchView sends platType "0",
            // jdLayout "2" and pddLayout "3"; a view matching none of them would start the
            // activity without a platType.
            if (view != closeView) {
                Intent intent = new Intent(getActivity(), TaoBaoKeSearchActivity.class);
                intent.putExtra("content", content);
                if (view == searchView) {
                    intent.putExtra("platType", "0");
                } else if (view == jdLayout) {
                    intent.putExtra("platType", "2");
                } else if (view == pddLayout) {
                    intent.putExtra("platType", "3");
                }
                getActivity().startActivity(intent);
            }

            dismiss();
        }
    }
}
