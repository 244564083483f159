// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry): the
// dictation recognizer. The object is set up (init code 0) and keeps its parameters. There is no speech engine
// here: what a session hears is the phrase the run or a test gives it (hear(..), or the system property
// "speech.heard"); it is reported as the session's result when listening stops. With nothing to hear, starting to
// listen reports error 21001 (no speech component) through the listener.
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
    private static String heard;
    private RecognizerListener session;

    /** The phrase the next listening session hears (what the user says). */
    public static void hear(String phrase) {
        heard = phrase;
    }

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
        if (heard == null) heard = System.getProperty("speech.heard");
        if (heard != null) {
            session = listener;
            new Handler(Looper.getMainLooper()).post(listener::onBeginOfSpeech);
            return 0;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listening = false;
            listener.onError(new SpeechError(ERROR_NO_ENGINE, "no speech engine"));
        });
        return ERROR_NO_ENGINE;
    }

    /** Ends the session without a result: what it heard is dropped. */
    public void cancel() {
        listening = false;
        session = null;
        heard = null;
    }

    /** Ends the session: what it heard comes back as one result, in the SDK's JSON ({"sn":1,"ws":[{"cw":[{"w":..}]}]}). */
    public void stopListening() {
        listening = false;
        RecognizerListener listener = session;
        String phrase = heard;
        session = null;
        heard = null;
        if (listener == null || phrase == null) return;
        String json = "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":" + org.json.JSONObject.quote(phrase) + "}]}]}";
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(json), true);
        });
    }
}
