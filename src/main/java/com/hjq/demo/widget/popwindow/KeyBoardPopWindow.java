/*
 * Custom numeric keypad popup that builds an amount string in inputBuffer from key presses. Each
 * change is written into the TextView set by bindDisplay, after BigDecimalUtils.roundString with
 * two places. When no view is bound, the change is posted on EventBus instead, as an
 * AmountChangedEvent carrying the raw buffer. Input allows at most eight integer digits, one dot
 * and two fraction digits, and a leading zero is ignored. The calculator key hands the shown
 * amount to OnAmountSubmitListener and closes; the save key only closes, because each keystroke
 * has already delivered the amount.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.VibrateUtils;
import com.hjq.demo.R;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AmountChangedEvent;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class KeyBoardPopWindow extends BasePopupWindow implements View.OnClickListener{


    /**
     * Raw typed characters, e.g. "12.5"; holds at most one dot and at most two digits after it.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private TextView displayView;
    private OnAmountSubmitListener listener;


    public KeyBoardPopWindow(Context context, OnAmountSubmitListener listener) {
        super(context);
        setContentView(R.layout.chooser_keyboard);
        this.listener = listener;
    }

    public void reset(){
        displayView = null;
        inputBuffer = null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM).toDismiss();
    }

    /**
     * Starts a fresh entry for the given view; the view keeps its existing text until the first
     * key updates it.
     */
    public void bindDisplay(TextView textView){
        inputBuffer.setLength(0);
        displayView = textView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM).toShow();
    }

    /**
     * Also stops any vibration started by key presses.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        VibrateUtils.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        //数字按键1-0
        contentView.findViewById(R.id.tvOne).setOnClickListener(this);
        contentView.findViewById(R.id.tvTwo).setOnClickListener(this);
        contentView.findViewById(R.id.tvThree).setOnClickListener(this);
        contentView.findViewById(R.id.tvFour).setOnClickListener(this);
        contentView.findViewById(R.id.tvFive).setOnClickListener(this);
        contentView.findViewById(R.id.tvSix).setOnClickListener(this);
        contentView.findViewById(R.id.tvSeven).setOnClickListener(this);
        contentView.findViewById(R.id.tvEight).setOnClickListener(this);
        contentView.findViewById(R.id.tvNine).setOnClickListener(this);
        contentView.findViewById(R.id.tvDot).setOnClickListener(this);
        contentView.findViewById(R.id.tvZero).setOnClickListener(this);
        //切换计算模式
        contentView.findViewById(R.id.btnCalcSwitcher).setOnClickListener(this);
        //删除
        contentView.findViewById(R.id.btnDelete).setOnClickListener(this);
        //保存
        contentView.findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Key feedback is a 30 ms vibration, given only when the cashbook setting enables it.
        if(CashbookUserCache.getInstance().isRecordVibration()){
            VibrateUtils.vibrate(30);
        }
        switch (v.getId()){
            case R.id.tvZero:
                // A zero on empty input is dropped so amounts never start with 0; otherwise this
                // case falls through to the digit handling below.
                if (inputBuffer.length() == 0) return;
            case R.id.tvOne:
            case R.id.tvTwo:
            case R.id.tvThree:
            case R.id.tvFour:
            case R.id.tvFive:
            case R.id.tvSix:
            case R.id.tvSeven:
            case R.id.tvEight:
            case R.id.tvNine:
                // Without a dot, at most eight integer digits: with "12345678" a ninth digit is
                // ignored. Once a dot exists this check passes, and appendDigit limits the
                // fraction.
                if (inputBuffer.indexOf(".") == -1 && inputBuffer.length() >= 8) return;
                appendDigit((TextView) v);
                break;

            case R.id.tvDot:
                if (inputBuffer.indexOf(".") != -1) return;
                // A dot on empty input becomes "0." so the text still reads as a number.
                if (inputBuffer.length() == 0) {
                    inputBuffer.append("0.");
                } else {
                    inputBuffer.append(".");
                }
                if(displayView == null){
                    EventBus.getDefault().post(new AmountChangedEvent(inputBuffer.toString()));
                }else{
                    displayView.setText(BigDecimalUtils.roundString(inputBuffer.toString(),2));
                }
                break;


            case R.id.btnCalcSwitcher:
                // Falls back to "0" when no view is bound, since the amount then exists only in
                // posted events.
                String currentAmount = "0";
                if(displayView != null){
                    currentAmount = displayView.getText().toString();
                }
                listener.startActivity(currentAmount);
                dismiss();
                break;
            case R.id.btnDelete:
                // Deleting from an empty buffer only resets the bound view's text; with no view
                // bound, nothing is posted.
                if (inputBuffer.length() == 0){
                    if(displayView != null){
                        displayView.setText("0.00");
                    }
                } else if (inputBuffer.length() == 1){
                    // Clearing the last character reports "0" rather than an empty string, e.g.
                    // "5" becomes "0".
                    inputBuffer.setLength(0);
                    if(displayView == null){
                        EventBus.getDefault().post(new AmountChangedEvent("0"));
                    }else{
                        displayView.setText("0.00");
                    }
                } else {
                    // e.g. "12.34" becomes "12.3", and "0." becomes "0".
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                    if(displayView == null){
                        EventBus.getDefault().post(new AmountChangedEvent(inputBuffer.toString()));
                    }else{
                        displayView.setText(BigDecimalUtils.roundString(inputBuffer.toString(),2));
                    }
                }
                break;
            case R.id.btnSave:
                // Save adds nothing, since each keystroke has already updated the view or posted
                // its event.
                dismiss();
                break;
        }

    }

    /**
     * 输入数字
     */
    private void appendDigit(TextView v){
        if (inputBuffer.indexOf(".") != -1){
            // Digits after the dot are length minus dot index minus 1: "12.3" gives 4-2-1=1, so a
            // digit is added; "12.34" gives 2, so it is ignored.
            if (inputBuffer.length() - inputBuffer.indexOf(".") - 1 < 2) {
                // The key's label text is appended, so each digit key must show only its digit.
                inputBuffer.append(v.getText().toString());
                if(displayView == null){
                    EventBus.getDefault().post(new AmountChangedEvent(inputBuffer.toString()));
                }else{
                    displayView.setText(BigDecimalUtils.roundString(inputBuffer.toString(),2));
                }
            }
        } else{
            inputBuffer.append(v.getText().toString());
            if(displayView == null){
                EventBus.getDefault().post(new AmountChangedEvent(inputBuffer.toString()));
            }else{
                displayView.setText(BigDecimalUtils.roundString(inputBuffer.toString(),2));
            }
        }
    }

    /**
     * Receives the current amount when the calculator key is pressed, just before the keypad
     * dismisses.
     */
    public interface OnAmountSubmitListener{
        void startActivity(String amount);
    }
}
