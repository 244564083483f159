/*
 * Bottom sheet for picking a time from three LoopView wheels for hours 0 to 23 and minutes and
 * seconds 0 to 59. Each wheel is filled with zero-padded labels. The wheels start at the current
 * time, and the setters clamp any requested value into each wheel's range. A click on cancel or
 * confirm closes the dialog first if autoDismiss is set. Confirm then reports the three selected
 * positions to OnTimeSelectListener.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.widget.LoopView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *    desc   : 时间选择对话框
 */
public final class TimePickerDialog {

    public static final class Builder
            extends AppDialog.Builder<Builder>
            implements View.OnClickListener {

        private final TextView titleView;
        private final TextView cancelView;
        private final View lineView;
        private final TextView confirmView;

        /**
         * Each list position equals the value it shows, so a wheel's selected position can be
         * passed directly as hour, minute or second.
         */
        private final LoopView hourView;
        private final LoopView minuteView;
        private final LoopView secondView;

        /** 自动关闭对话框 */
        private boolean autoDismiss = true;
        /** 点击监听器 */
        private OnTimeSelectListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_time);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);

            titleView = findViewById(R.id.tv_time_title);
            cancelView = findViewById(R.id.tv_time_cancel);
            lineView = findViewById(R.id.v_time_line);
            confirmView = findViewById(R.id.tv_time_confirm);
            hourView = findViewById(R.id.lv_time_hour);
            minuteView = findViewById(R.id.lv_time_minute);
            secondView = findViewById(R.id.lv_time_second);

            ArrayList<String> hourList = new ArrayList<>(24);
            for (int i = 0; i <= 23; i++) {
                // Values below 10 get a leading zero. For example, i = 7 becomes "07 " followed by
                // the hour unit string.
                hourList.add((i < 10 ? "0" : "") + i +
                        " " + getString(R.string.common_hour));
            }

            ArrayList<String> minuteList = new ArrayList<>(60);
            for (int i = 0; i <= 59; i++) {
                minuteList.add((i < 10 ? "0" : "") + i +
                        " " + getString(R.string.common_minute));
            }

            ArrayList<String> secondList = new ArrayList<>(60);
            for (int i = 0; i <= 59; i++) {
                secondList.add((i < 10 ? "0" : "") + i +
                        " " + getString(R.string.common_second));
            }

            // The data must be set before the setters run, because clamping reads each wheel's
            // getSize.
            hourView.setData(hourList);
            minuteView.setData(minuteList);
            secondView.setData(secondList);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);

            // 默认选择当前的时间
            Calendar calendar = Calendar.getInstance();
            // This runs after setData, so the current time maps straight to list positions.
            setHour(calendar.get(Calendar.HOUR_OF_DAY));
            setMinute(calendar.get(Calendar.MINUTE));
            setSecond(calendar.get(Calendar.SECOND));
        }

        /**
         * 点击按钮是否自动关闭对话框
         */
        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        /**
         * 设置取消按钮的文本
         */
        public Builder setCancelText(@StringRes int id) {
            return setCancelText(getString(id));
        }

        public Builder setCancelText(CharSequence text) {
            cancelView.setText(text);
            return this;
        }

        /**
         * 设置确定按钮的文本
         */
        public Builder setConfirmText(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public Builder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            // A null or empty confirm text also hides the divider line.
            lineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * 设置选中的时
         */
        public Builder setHour(int hour) {
            // Example: -3 and 24 both become 0, and 30 becomes 23, the last index of the 24-item
            // list.
            if (hour < 0 || hour == 24) {
                hour = 0;
            } else if (hour > hourView.getSize() - 1) {
                hour = hourView.getSize() - 1;
            }
            hourView.setInitPosition(hour);
            return this;
        }

        public Builder setHour(String hour) {
            // Leading zeros parse fine, so "08" becomes 8. A non-numeric string throws
            // NumberFormatException.
            return setHour(Integer.valueOf(hour));
        }

        /**
         * 隐藏秒选择器
         */
        public Builder hideSecond() {
            // The second wheel's position is still passed to onConfirm after it is hidden.
            secondView.setVisibility(View.GONE);
            return this;
        }

        /**
         * 设置点击监听器
         */
        public Builder setOnTimeSelectListener(OnTimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 设置选中的分
         */
        public Builder setMinute(int minute) {
            // Example: -1 becomes 0 and 75 becomes 59. Unlike setHour, there is no special case
            // for wrapping.
            if (minute < 0) {
                minute = 0;
            } else if (minute > minuteView.getSize() - 1) {
                minute = minuteView.getSize() - 1;
            }
            minuteView.setInitPosition(minute);
            return this;
        }

        public Builder setMinute(String minute) {
            return setMinute(Integer.valueOf(minute));
        }

        /**
         * 设置选中的秒
         */
        public Builder setSecond(int second) {
            if (second < 0) {
                second = 0;
            } else if (second > secondView.getSize() - 1) {
                second = secondView.getSize() - 1;
            }
            secondView.setInitPosition(second);
            return this;
        }

        public Builder setSecond(String second) {
            return setSecond(Integer.valueOf(second));
        }

        @Override
        public void onClick(View v) {
            // The dialog may already be dismissed when the listener runs, but it still receives
            // the dialog from getDialog.
            if (autoDismiss) {
                dismiss();
            }
            if (listener == null) {
                return;
            }
            if (v == confirmView) {
                // The wheels' selected positions are passed as the time values, and this relies on
                // the position-equals-value lists built in the constructor.
                listener.onConfirm(getDialog(), hourView.getSelectedItem(), minuteView.getSelectedItem(), secondView.getSelectedItem());
            } else if (v == cancelView) {
                listener.onCancel(getDialog());
            }
        }

        public Builder setTime(String time) {
            // Accepts "083015" and "08:30:15", both read as 8:30:15. Any other format leaves the
            // current selection unchanged.
            if (time.matches("\\d{6}")) {
                setHour(time.substring(0, 2));
                setMinute(time.substring(2, 4));
                setSecond(time.substring(4, 6));
            } else if (time.matches("\\d{2}:\\d{2}:\\d{2}")) {
                setHour(time.substring(0, 2));
                setMinute(time.substring(3, 5));
                setSecond(time.substring(6, 8));
            }
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }
    }

    /**
     * 时间对话框选择监听器
     */
    public interface OnTimeSelectListener {

        /**
         * 选择时间后回调
         *
         * @param hour     小时
         * @param minute   分钟
         * @param second   秒
         */
        void onConfirm(BaseDialog dialog, int hour, int minute, int second);

        /**
         * 对话框被取消了
         */
        void onCancel(BaseDialog dialog);
    }
}
