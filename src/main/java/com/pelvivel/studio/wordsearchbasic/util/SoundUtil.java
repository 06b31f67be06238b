/*
 * Plays the short win and wrong sounds without waiting for them. Each call creates its own
 * MediaPlayer, starts it and relies on the shared RELEASE listener to free it when playback ends,
 * so overlapping calls play independently.
 */
package com.pelvivel.studio.wordsearchbasic.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.pelvivel.studio.wordsearchbasic.R;

public class SoundUtil {
    /**
     * Releases each player once its sound has played
     */
    private static final MediaPlayer.OnCompletionListener RELEASE = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };

    /**
     * Win music effect
     */
    public static void win(final Context context) {
        try {
            // MediaPlayer.create returns null if the resource cannot be prepared; the calls that
            // follow then throw, and the catch logs the error instead of crashing the game.
            MediaPlayer win = MediaPlayer.create(context, R.raw.win);
            win.setOnCompletionListener(RELEASE);
            win.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * wrong music effect
     */
    public static void wrong(final Context context) {

        try {
            MediaPlayer wrong = MediaPlayer.create(context, R.raw.wrong);
            wrong.setOnCompletionListener(RELEASE);
            wrong.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
