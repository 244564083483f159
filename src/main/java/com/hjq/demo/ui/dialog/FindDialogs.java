/*
 * Builds a centered popup from a DialogFindData record, with a background image, optional title
 * and body, a close icon, and up to two image-backed buttons whose labels can count down before
 * they become enabled. bindData fills the views and stores the record, so it must run before any
 * click, because onClick and reportClick both read it. onClick works out what was tapped and
 * passes an action type, id, URL and entry to handleAction. handleAction dispatches on the URL
 * prefix to a web page, a nested message dialog, another popup of this kind, a background request,
 * a service screen or a system VIEW intent, and then reports the click and dismisses.
 */
package com.hjq.demo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.base.BaseDialog2;
import com.hjq.base.action.ActivityAction;
import com.hjq.demo.R;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.Service2Activity;

/**
 * 功能：发现
 */
public final class FindDialogs {
    /**
     * Action type sent with the click report when the close icon is tapped.
     */
    private static final int FIRST_CODE = 1;
    /**
     * Action type reported for a tap on the background image.
     */
    private static final int SECOND_CODE = 2;
    /**
     * Action type reported for a tap on either button, and for every action started from a nested
     * message dialog.
     */
    private static final int THIRD_CODE = 3;


    /**
     * Holds the views of one popup and the record it was bound with. It also handles the clicks,
     * and through ActivityAction it supplies the activity used to load images and open screens.
     */
    public static final class FindDialogBuilder
            extends BaseDialog2.Builder<FindDialogBuilder>
            implements View.OnClickListener, ActivityAction {
        private final ImageView imageView;
        private final ImageView closeView;
        /**
         * Bound only for the text layout and null otherwise, so every use below is guarded by
         * hasText.
         */
        private TextView titleView;
        private TextView contentView;

        private final TextView rightButton;
        private final TextView leftButton;

        private final LinearLayout buttonLayout;

        private boolean hasText;

        /**
         * Set by bindData and read by onClick and reportClick.
         */
        private DialogFindData data;

        public FindDialogBuilder(Context activity, boolean hasText) {
            super(activity);

            this.hasText = hasText;

            // The layout choice decides which views exist. The shared lookups below must follow
            // setContentView, because findViewById searches the layout that has just been set.
            if (hasText) {
                setContentView(R.layout.dialog_find_text);

                titleView = findViewById(R.id.tv_title);
                contentView = findViewById(R.id.tv_content);
            } else {
                setContentView(R.layout.dialog_find_no_text);

            }

            setGravity(Gravity.CENTER);

            // With cancel and outside touch both disabled, the dialog closes only through
            // handleAction's dismiss.
            setCanceledOnTouchOutside(false);
            setCancelable(false);

            imageView = findViewById(R.id.iv_dialog_find_bg);
            closeView = findViewById(R.id.iv_dialog_find_close);
            buttonLayout = findViewById(R.id.ll_button);
            leftButton = findViewById(R.id.tv_button_left);
            rightButton = findViewById(R.id.tv_button_right);

            imageView.setOnClickListener(this);
            closeView.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        public FindDialogBuilder bindData(DialogFindData data) {
            this.data = data;

            ImageLoader.with(getActivity())
                    .load(data.getImgUrl().trim())
                    .into(imageView);

            // 如果此数据设置是强制，那么不展示关闭弹窗按钮
            if (data.getEnforce() == 1) {
                closeView.setVisibility(View.GONE);
            } else {
                closeView.setVisibility(View.VISIBLE);
            }

            if (hasText) {
                // An empty title or text leaves the layout's default text in place.
                if (!TextUtils.isEmpty(data.getTitle())) {
                    titleView.setText(data.getTitle());
                }

                if (!TextUtils.isEmpty(data.getText())) {
                    contentView.setText(data.getText());
                }
            }

            // A null or empty button list hides the whole button row.
            if (data.getDialogButtonList() != null && data.getDialogButtonList().size() != 0) {
                buttonLayout.setVisibility(View.VISIBLE);

                DialogFindData button = data.getDialogButtonList().get(0);
                // The label, background and countdown are applied only after the button image has
                // loaded, so until then the button shows its layout defaults.
                ImageLoader.with(getActivity()).asDrawable().load(button.getImgUrl().trim()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        leftButton.setBackground(resource);
                        leftButton.setText(button.getButtonName());

                        // Example: a delay of 5 shows "Name(5s)" and disables the button. One
                        // second later a 5000 ms timer with 1000 ms ticks starts, so the label
                        // holds 5s for about a second before it counts down, and onFinish enables
                        // the button again.
                        if (button.getDelay() != 0) {
                            leftButton.setText(String.format("%s(%ds)", button.getButtonName(), button.getDelay()));
                            leftButton.setEnabled(false);
                            leftButton.postDelayed(() -> startCountdown(button), 1000);
                        }
                    }

                    private void startCountdown(DialogFindData data) {
                        CustomCountDownTimer countdownViewTest = new CustomCountDownTimer(data.getDelay() * 1000, 1000) {
                            @Override
                            public void onTick(long remainTime) {
                                // The remaining milliseconds are rounded to whole seconds, so a
                                // tick at 3990 ms shows 4.
                                leftButton.setText(String.format("%s(%ds)", data.getButtonName(), Math.round(remainTime / 1000.0)));
                            }

                            @Override
                            public void onFinish() {
                                leftButton.setText(String.format("%s", data.getButtonName()));
                                leftButton.setEnabled(true);
                            }
                        };
                        countdownViewTest.start();
                    }
                });

                leftButton.setVisibility(View.VISIBLE);

                // Exactly two entries fill the right button in the same way as the left, and one
                // entry hides it. A longer list takes neither branch, so the right button keeps
                // the visibility the layout gave it.
                if (data.getDialogButtonList().size() == 2) {
                    DialogFindData secondButton = data.getDialogButtonList().get(1);
                    ImageLoader.with(getActivity()).asDrawable().load(secondButton.getImgUrl().trim()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            rightButton.setBackground(resource);
                            rightButton.setText(secondButton.getButtonName());

                            if (secondButton.getDelay() != 0) {
                                rightButton.setText(String.format("%s(%ds)", secondButton.getButtonName(), secondButton.getDelay()));
                                rightButton.setEnabled(false);
                                rightButton.postDelayed(() -> startCountdown(secondButton), 1000);
                            }
                        }

                        private void startCountdown(DialogFindData data) {
                            CustomCountDownTimer countdownViewTest = new CustomCountDownTimer(data.getDelay() * 1000, 1000) {
                                @Override
                                public void onTick(long remainTime) {
                                    rightButton.setText(String.format("%s(%ds)", data.getButtonName(), Math.round(remainTime / 1000.0)));
                                }

                                @Override
                                public void onFinish() {
                                    rightButton.setText(String.format("%s", data.getButtonName()));
                                    rightButton.setEnabled(true);
                                }
                            };
                            countdownViewTest.start();
                        }
                    });
                    rightButton.setVisibility(View.VISIBLE);
                } else if (data.getDialogButtonList().size() == 1) {
                    rightButton.setVisibility(View.GONE);
                }
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * The literal "none" returns at once with no report and no dismiss. A null or empty URL
         * skips dispatch but still reports and dismisses. Prefixes are tested in order, so "http"
         * is matched before any later prefix.
         */
        private void handleAction(int firstCode, String url, int buttonId, DialogFindData button) {
            if ("none".equals(url)) return;
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    H5Activity.start(getActivity(), url);
                } else if (url.startsWith("text")) {
                    String title = "我知道了";
                    String left = null;
                    String right = null;

                    DialogFindData rightButton = null;
                    DialogFindData leftButton = null;

                    String leftUrl = null;
                    String rightUrl = null;

                    int leftId = 0;
                    int rightId = 0;

                    // The tapped entry's own button list supplies the nested dialog's buttons.
                    // Without one, the dialog gets a single confirm button labelled with title.
                    if (button != null && button.getDialogButtonList() != null && button.getDialogButtonList().size() != 0) {
                        leftButton = button.getDialogButtonList().get(0);
                        left = leftButton.getButtonName();
                        leftUrl = leftButton.getUrl();
                        leftId = leftButton.getId();

                        if (button.getDialogButtonList().size() == 2) {
                            rightButton = button.getDialogButtonList().get(1);
                            right = rightButton.getButtonName();
                            rightUrl = rightButton.getUrl();
                            rightId = rightButton.getId();
                        }
                    } else {
                        left = title;
                    }

                    MessageNewDialog.Builder builder = new MessageNewDialog.Builder(getActivity())
                            .setConfirmText(left)
                            .setCancelText(right)
                            .setTitle("提示")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setConfirmCountdown(leftButton == null ? 0 : leftButton.getDelay())
                            .setCancelCountdown(rightButton == null ? 0 : rightButton.getDelay())
                            .setMessage(url.substring(7));

                    // These are effectively final copies, so the anonymous listener can capture
                    // them.
                    String finalLeftUrl = leftUrl;
                    int finalLeftId = leftId;
                    DialogFindData finalLeftButton = leftButton;
                    String finalRightUrl = rightUrl;
                    int finalRightId = rightId;
                    DialogFindData finalRightButton = rightButton;
                    // Each nested button re-enters handleAction with THIRD_CODE. Its report
                    // therefore still uses this dialog's data id and position, and its dismiss
                    // closes this builder's dialog.
                    builder.setListener(new MessageNewDialog.MessageButtonListener() {
                        @Override
                        public void onConfirm(BaseDialog2 dialog) {
                            handleAction(THIRD_CODE, finalLeftUrl, finalLeftId, finalLeftButton);
                        }

                        @Override
                        public void onCancel(BaseDialog2 dialog) {
                            handleAction(THIRD_CODE, finalRightUrl, finalRightId, finalRightButton);
                        }
                    }).show();
                } else if (url.startsWith("img")) {
                    // A tap on the background image passes no entry, so the bound data itself is
                    // reopened. The entry is changed in place. Its image becomes its URL minus the
                    // first six characters. Its URL becomes "none", so a tap on the new image does
                    // nothing. It is forced, which hides the close icon, when it has buttons.
                    if (button == null) button = data;
                    button.setImgUrl(button.getUrl().substring(6));
                    button.setUrl("none");
                    button.setEnforce(button.getDialogButtonList() != null && button.getDialogButtonList().size() != 0 ? 1 : 0);
                    // showText picks the layout, and null counts as no text.
                    FindDialogBuilder builder = new FindDialogBuilder(getActivity(), button.getShowText() != null ? button.getShowText() : false)
                            .bindData(button);
                    builder.show();
                } else if (url.startsWith("req")) {
                    // Fires a request keyed by the URL after its first six characters.
                    requestUrl(url.substring(6));
                } else if (url.startsWith("service")) {
                    Intent intent = new Intent(getActivity(), Service2Activity.class);
                    int position = 0;
                    // The part after the first colon picks the page. "service:sp" opens position
                    // 1, "yx" opens 2 and "dk" opens 3; anything else, or no colon, opens 0.
                    String[] parts = url.split(":");
                    String tab = parts.length > 1 ? parts[1] : "";
                    if ("sp".equals(tab)) {
                        position = 1;
                    } else if ("yx".equals(tab)) {
                        position = 2;
                    } else if ("dk".equals(tab)) {
                        position = 3;
                    }
                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);
                } else {
                    // Any other URL goes to the system as a VIEW intent. If no app can handle it,
                    // nothing opens, but the click is still reported and the dialog dismissed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
            // In the "text" and "img" cases, the new dialog is already showing when this one is
            // dismissed.
            reportClick(firstCode, buttonId);
            dismiss();
        }

        /**
         * Sends this dialog's id and position together with the action type and the id of what was
         * tapped. Both result callbacks are empty, so the outcome and any failure are ignored. The
         * subscription is bound to this builder through bindUntilDestroy.
         */
        private void reportClick(int actionType, int buttonId) {
            MiscApi.fetchDialogFindByParams(data.getId(), actionType, data.getPosition(), buttonId)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<DialogFindData>() {
                        @Override
                        public void onSuccess(DialogFindData data) {

                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        }

        /**
         * Fires the keyed request and discards both its result and any error.
         */
        private void requestUrl(String api) {
            MiscApi.fetchStringByKey(api)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }

        @Override
        public void onClick(View v) {
            // The buttons keep THIRD_CODE. The close icon ends in the else branch with FIRST_CODE,
            // the close button id (0 when null) and a null URL, so handleAction only reports and
            // dismisses.
            int firstCode = THIRD_CODE;
            int secondCode = data.getCloseButtonId() == null ? 0 : data.getCloseButtonId();
            String url = null;
            DialogFindData button = null;
            // The image reports the dialog's own id and opens its URL. Each button reports its
            // entry's id and opens the entry's URL.
            if (v == imageView) {
                firstCode = SECOND_CODE;
                secondCode = data.getId();
                url = data.getUrl();
            } else if (v == leftButton) {
                button = data.getDialogButtonList().get(0);
                secondCode = button.getId();
                url = button.getUrl();
            } else if (v == rightButton) {
                button = data.getDialogButtonList().get(1);
                secondCode = button.getId();
                url = button.getUrl();
            } else {
                firstCode = FIRST_CODE;
            }
            handleAction(firstCode, url, secondCode, button);
        }
    }
}
