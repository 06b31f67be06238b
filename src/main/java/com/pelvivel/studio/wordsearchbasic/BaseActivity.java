package com.pelvivel.studio.wordsearchbasic;

import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.pelvivel.studio.wordsearchbasic.database.DatabaseIO;
import com.pelvivel.studio.wordsearchbasic.util.DebugUtil;
import com.pelvivel.studio.wordsearchbasic.util.TextToSpeechUtil;

import java.util.Locale;

/**
 * Base for the app's activities: each one creates the shared TextToSpeech engine when created and
 * stops its own engine when destroyed.
 */
public class BaseActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    // Press BACK twice to exit
    private boolean doubleBackToExitPressedOnce;

    // The engine this activity created; a later activity's engine is left to that activity.
    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine lives in a static field, so each activity's onCreate replaces whatever engine
        // an earlier activity stored there; each activity still shuts down its own.
        TextToSpeechUtil.textToSpeech = textToSpeech = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        // initSuccess becomes true only if the engine started and setLanguage(Locale.US) reported
        // neither missing data nor an unsupported language.
        if (status == TextToSpeech.SUCCESS) {
            int result = TextToSpeechUtil.textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                TextToSpeechUtil.initSuccess = false;
                DebugUtil.alert(this, "This Language is not supported");
            } else {
                TextToSpeechUtil.initSuccess = true;
            }
        } else {
            TextToSpeechUtil.initSuccess = false;
            DebugUtil.println("Initilization Failed!");
        }
    }

    @Override
    public void onBackPressed() {
        // A second BACK within 2000 ms exits. After that the delayed runnable clears the flag, so
        // the next single press only shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Release the database and this activity's speech engine before super.onDestroy().
        DatabaseIO.database(this).close();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
