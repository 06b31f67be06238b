/*
 * Static helpers for reading and writing settings through Android SharedPreferences, using two
 * separate stores. The typed save and get methods use the private file named by PREFS_NAME.
 * checkContains and the best-score, player-name and word-count helpers use the context's default
 * preferences. A value written with saveInt is therefore invisible to getBestScore or
 * checkContains, even under the same key.
 */
package com.pelvivel.studio.wordsearchbasic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * shared preference utility class
 */

public class PrefUtil {

    /**
     * Name of the private preference file opened by every saveX and getXValue method below.
     */
    public static final String PREFS_NAME = "AOP_PREFS";
    public static final String PREFS_FIRSTRUN = "FIRSTRUN";
    public static final String PREFS_REPEATE = "REPEATE";
    public static final String PREFS_DOWNLOAD_ID = "DOWNLOAD_ID";

    /**
     * These keys are read from the default preference store, not from the PREFS_NAME file.
     */
    private static final String PREF_PLAYER_NAME = "player_name";
    private static final String PREF_BEST_SCORE = "best_score";
    private static final String PREF_BACKGROUND_MUSIC = "background_music_checkbox";
    private static final String PREF_SOUND_EFFECT = "sound_checkbox";
    private static final String PREF_NUMBER_OF_GRID = "number_of_grid";
    private static final String PREF_NUMBER_OF_WORD = "number_of_word";

    /*
     * Save & retrieve value from preference
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the caller until the value reaches disk, unlike
        // the apply used in saveBestScore; its success result is ignored.
        editor.commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static String getStringValue(Context context, String key) {
        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return setting.getString(key, null);
    }

    /**
     * An absent key yields 0L, the same as a stored zero, so callers cannot tell the two apart;
     * the other getters likewise fall back to null, 0 or false.
     */
    public static Long getLongValue(Context context, String key) {
        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return setting.getLong(key, 0L);
    }

    public static int getIntValue(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static boolean getBooleanValue(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    public static boolean checkContains(Context context, String key) {
        // Looks in the default store, so a key written by the saveX methods is reported as missing
        // here.
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        return setting.contains(key);
    }

    /*
     * Save & retrieve best score
     */
    public static int getBestScore(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_BEST_SCORE, 0);
    }

    public static String getPlayerName(Context context){
        // If no name has been stored, the player is shown as "You".
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_PLAYER_NAME, "You");
    }

    public static void saveBestScore(Context context, int bestScore) {
        // apply updates memory at once and writes to disk in the background, so this returns
        // without waiting for the write.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PrefUtil.PREF_BEST_SCORE, bestScore).apply();
    }

    /*
     * Retrieve how many words a game hides
     */
    public static int getNumberOfWord(Context context, int defaultValue){
        // The caller chooses the fallback: passing 10 returns 10 until a word count has been
        // stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_NUMBER_OF_WORD, defaultValue);
    }



}
