/*
 * Hold-to-talk voice input popup: pressing the button starts a cloud speech recognizer, and
 * releasing it stops recording. Sliding the finger more than 100 pixels upward before release
 * cancels instead. Partial results arrive through recognizerListener; each is parsed from JSON and
 * stored under its sn field in resultMap, and the joined text is rebuilt each time. Only on the
 * last result is the text sent to MainSectionModel with the current cashbook's type. On success
 * the parsed item opens one of two record-keeping screens, chosen by login state, and the popup
 * closes. startListening clears resultMap and reapplies recognizer parameters on every press, so
 * each attempt starts from empty.
 */
package com.hjq.demo.widget.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.api.MainSectionModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.KeepAccountBrushActivity;
import com.hjq.demo.ui.activity.KeepAccountTxActivity;
import com.hjq.umeng.UmengAnalytics;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("ClickableViewAccessibility")
public class IatPopWindow extends BasePopupWindow{

    private MyActivity activity;

    private LinearLayout headerLayout;
    private TextView titleView;
    private TextView contentView;
    private ImageView waveView;
    private ImageView buttonIcon;
    private TextView buttonHint;


    private float downX,downY;          //记录Touch下的坐标
    private float moveX,moveY;          //记录Move的坐标

    /**
     * Created once in the constructor and reused for every press.
     */
    private final SpeechRecognizer recognizer;

    /**
     * LinkedHashMap keeps sn keys in arrival order, so the joined text follows the order of
     * speech, and a repeated sn overwrites its earlier piece in place.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();//用HashMap存储听写结果

    private AnimationDrawable waveAnimation;

    /**
     * initListener is a field initializer, so it is already assigned when createRecognizer runs;
     * waveView must be set by onViewCreated during setContentView before the animation drawable is
     * attached.
     */
    public IatPopWindow(Context context, MyActivity activity) {
        super(context);
        setContentView(R.layout.pop_iat);
        this.activity = activity;

        //1.创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
        //第一个参数:一般为activity或者broadcastReceiver等context
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);

        // waveView is assigned in onViewCreated and must already be set here.
        waveAnimation = (AnimationDrawable) activity.getResources().getDrawable(R.drawable.record_wave);
        waveView.setImageDrawable(waveAnimation);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        headerLayout = view.findViewById(R.id.ll_iat_header);
        titleView = view.findViewById(R.id.tv_iat_title);
        contentView = view.findViewById(R.id.tv_iat_content);
        waveView = view.findViewById(R.id.iv_iat_wave);
        buttonIcon = view.findViewById(R.id.iv_iat_button);
        buttonHint = view.findViewById(R.id.tv_iat_button_ps);

        // The touch listener drives the whole start, stop and cancel cycle and always returns
        // true, so the button receives every event of the gesture.
        buttonIcon.setOnTouchListener((v, event) -> handleTouch(v,event));
    }

    /**
     * 处理按住按钮时的语音识别触摸事件
     */
    private boolean handleTouch(View button, MotionEvent event){
        switch (event.getAction()){
            //按下时
            case MotionEvent.ACTION_DOWN:
                startListening();
                downX = event.getX();
                downY = event.getY();
                break;
            //松开时
            case MotionEvent.ACTION_UP:
                // A release after dragging up more than 100 px, e.g. down at 500 and up at 380,
                // cancels recognition before the shared stopListening resets the button and
                // animation.
                if (downY - event.getY() > 100) {
                    recognizer.cancel();
                }
                stopListening();
                break;
            //移动时
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // Only an upward move beyond 100 px hides the header and wave as a cancel cue,
                // e.g. downY 500 and moveY 380 give -120 and hide them; moving back within 100 px
                // shows them again.
                if (moveY - downY < 0 &&
                        Math.abs(moveY - downY) > 100){
                    headerLayout.setVisibility(View.INVISIBLE);
                    waveView.setVisibility(View.INVISIBLE);
                }else {
                    headerLayout.setVisibility(View.VISIBLE);
                    waveView.setVisibility(View.VISIBLE);
                }
                break;
        }
        return true;
    }

    /**
     * 解析 识别后的字符结果
     */
    private String parseRecognizedText(String json){
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokenizer = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokenizer);
            // Expects a ws array of words, each with a cw array of candidates; the first
            // candidate's w text is taken, so two words give their two w strings joined.
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * 因为结果并不是一次返回，所以采用循环方式返回，想要的结果，用HashMap存储识别的结果，故采用此方法解析。
     */
    private String appendResult(RecognizerResult results) {
        String text = parseRecognizedText(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If parsing fails, sn stays null and the text is stored under the null key, which
            // LinkedHashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Rebuilds the text from every stored piece on each call, so the caller always gets the
        // whole utterance so far.
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        return resultBuffer.toString();
    }


    /**
     * 3.设置语音识别参数
     */
    public void setRecognizerParams() {
        // 清空参数
        recognizer.setParameter("params", null);
        // JSON results are what parseRecognizedText and appendResult read.
        recognizer.setParameter("result_type", "json");
        // 设置引擎类型
        recognizer.setParameter("engine_type", "cloud");
        // 设置语言区域
        recognizer.setParameter("language", "zh_cn");
        // 设置口音
        recognizer.setParameter("accent", "mandarin");
        // 设置语音前端点：静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点：后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "2000");
        // 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
        recognizer.setParameter("asr_ptt", "0");
        recognizer.setParameter( "nunum", "1" );
    }

    /**
     * 4.初始化Listener
     */
    private InitListener initListener = code -> {
        Log.d("IatPopWindow", "SpeechRecognizer init() code = " + code);
        // A non-zero code means the recognizer failed to initialize; it is only logged and shown
        // as a toast.
        if (code != 0) {
            activity.toast("初始化失败，错误码：" + code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    };

    /**
     * 5.听写监听器
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {

        }
        @Override
        public void onEndOfSpeech() {

        }
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every result, partial or last, is merged first, so resultMap is complete when isLast
            // arrives.
            String text = appendResult(results);
            if (!isLast) {
                return;
            }
            // Empty joined text restores the prompt and header, so the user can press again
            // without the popup closing.
            if(TextUtils.isEmpty(text)) {
                titleView.setText("未能识别，请重试");
                buttonHint.setText("长按说话");
                headerLayout.setVisibility(View.VISIBLE);
            }else{
                // Partial results are joined, and one request is sent when the last one arrives.
                MainSectionModel.getMainSection(text,
                        CashbookUserCache.getInstance().getCurrentCashbook().getTypeId(),
                        CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode(),"other")
                        .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                            @Override
                            public void onSuccess(MainNormalSectionItem bean) {
                                Intent i;
                                // Login state decides which record-keeping activity receives the
                                // parsed item; both get it as the "data" extra plus "isVoice" set
                                // to true.
                                if (MyApplication.isLogin()) {
                                    i = new Intent(activity, KeepAccountBrushActivity.class);
                                } else {
                                    i = new Intent(activity, KeepAccountTxActivity.class);
                                }
                                i.putExtra("data", bean);
                                i.putExtra("isVoice",true);
                                activity.startActivity(i);
                                dismiss();
                            }
                            // A failed request leaves the popup open with nothing changed.
                            @Override
                            public void onFailure(String error) {

                            }
                        });
            }
        }
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }
        @Override
        public void onError(SpeechError error) {

        }
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };


    /**
     * Each press clears earlier pieces and reapplies all parameters before starting, then switches
     * the UI to the listening state; the sample phrase in contentView depends on login state.
     */
    public void startListening(){
        UmengAnalytics.onEvent(activity, "10003");
        resultMap.clear();
        setRecognizerParams();
        recognizer.startListening(recognizerListener);
        //5.开启语音识别动画
        if(waveAnimation != null) {
            waveAnimation.start();
            waveView.setVisibility(View.VISIBLE);
        }
        titleView.setText("请说，我在聆听...");
        buttonHint.setText("手指上滑，取消输入");
        buttonIcon.setImageResource(R.drawable.ic_luying1);
        if(MyApplication.isLogin()){
            contentView.setText("大象，本金200元，佣金6元");
        }else {
            contentView.setText("大象，100元，已到账");
        }
    }
    /**
     * 取消识别：已听到的内容被丢弃
     */
    public void cancelListening(){
        recognizer.cancel();
    }

    /**
     * Stops recording so the recognizer can deliver its final result to recognizerListener, then
     * returns the animation, header, hint and button icon to idle.
     */
    public void stopListening(){
        //1.停止录音并且开始识别
        if (recognizer != null) {
            recognizer.stopListening();
        }
        //2.关闭动画
        if(waveAnimation != null) {
            waveAnimation.stop();
            waveView.setVisibility(View.INVISIBLE);
        }
        headerLayout.setVisibility(View.VISIBLE);

        buttonHint.setText("长按说话");
        buttonIcon.setImageResource(R.drawable.ic_luying2);
    }
}
