// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry): the
// dictation recognizer. The object is set up (init code 0) and keeps its parameters, but there is
// no speech engine here: starting to listen reports error 21001 (no speech component) through the
// listener.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static final int ERROR_NO_ENGINE = 21001;
    private final Map<String, String> parameters = new HashMap<>();
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /** "params" with a null value clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listening = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listening = false;
            listener.onError(new SpeechError(ERROR_NO_ENGINE, "no speech engine"));
        });
        return ERROR_NO_ENGINE;
    }

    public void stopListening() {
        listening = false;
    }
}
