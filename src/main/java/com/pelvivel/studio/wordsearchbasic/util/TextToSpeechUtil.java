package com.pelvivel.studio.wordsearchbasic.util;

import android.speech.tts.TextToSpeech;

public class TextToSpeechUtil {
    /**
     * The overall TTS instance
     */
    public static TextToSpeech textToSpeech = null;

    /**
     * Whether the TTS engine was initialized successfully
     */
    public static boolean initSuccess = false;

    /**
     * Speaks the given text if the engine is ready
     */
    public static void speakOut(String toSpeak) {
        //if succeeded
        if (initSuccess) {
            // QUEUE_FLUSH cuts off anything still being spoken.
            textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
