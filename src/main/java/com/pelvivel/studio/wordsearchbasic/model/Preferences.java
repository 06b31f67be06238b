package com.pelvivel.studio.wordsearchbasic.model;

import android.content.Context;

import com.pelvivel.studio.wordsearchbasic.util.PrefUtil;

/**
 * The game's settings and best time.
 */
public class Preferences {
    /**
     * The word list under the board holds 12 words.
     */
    private static final int WORD_COUNT_DEFAULT = 12;
    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    /**
     * @return how many words a game hides
     */
    public int getSize() {
        return PrefUtil.getNumberOfWord(context, WORD_COUNT_DEFAULT);
    }

    /**
     * Keeps the time as the best one, in whole seconds, when there is none yet or it is shorter.
     *
     * @param millis the game's time
     * @return true when it is the new best time
     */
    public boolean setTopScore(long millis) {
        int seconds = (int) (millis / 1000);
        int best = PrefUtil.getBestScore(context);
        if (best != 0 && seconds >= best) return false;
        PrefUtil.saveBestScore(context, seconds);
        return true;
    }
}
