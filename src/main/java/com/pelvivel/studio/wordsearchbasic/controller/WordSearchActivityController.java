package com.pelvivel.studio.wordsearchbasic.controller;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.pelvivel.studio.wordsearchbasic.R;
import com.pelvivel.studio.wordsearchbasic.WordSearchActivity;
import com.pelvivel.studio.wordsearchbasic.dialog.DialogCallback;
import com.pelvivel.studio.wordsearchbasic.dialog.DialogGameOver;
import com.pelvivel.studio.wordsearchbasic.model.Grid;
import com.pelvivel.studio.wordsearchbasic.model.Preferences;
import com.pelvivel.studio.wordsearchbasic.model.dictionary.DictionaryFactory;
import com.pelvivel.studio.wordsearchbasic.util.SoundUtil;

import static com.pelvivel.studio.wordsearchbasic.constant.Constants.GRID_SIZE_DEFAULT;

/**
 * Runs one game for WordSearchActivity: builds or restores the grid, drives the one-second timer
 * and shows the game-over dialog.
 */
public class WordSearchActivityController {
    private static final String BUNDLE_GRID = "ws_grid";
    private static final String BUNDLE_TIME = "ws_time";
    private final Preferences prefs;
    private Grid grid;
    private TextViewGridController gridManager;
    private IWordBoxController wordBoxManager;
    private DictionaryFactory dictionaryFactory;
    private WordSearchActivity wordSearch;
    private Handler timerTask = new Handler();
    private long timeStart = 0;
    private long timeSum = 0;
    /**
     * Shows the time elapsed since timeStart as mm:ss, for example 125000 ms gives "02:05".
     * Minutes are not capped at 59.
     */
    Runnable runUI = new Runnable() {
        @Override
        public void run() {
            long millis = System.currentTimeMillis() - timeStart;
            int sec = (int) (millis / 1000);
            int min = sec / 60;
            sec = sec % 60;
            if (wordBoxManager != null)
                wordBoxManager.updateTimer(String.format("%02d:%02d", min, sec));
            // Reposts itself every second until removeCallbacks(runUI) is called.
            timerTask.postDelayed(this, 1000);
        }
    };

    /**
     * Initialize the Game
     *
     * @param wordSearch The Game (Activity)
     */
    public WordSearchActivityController(WordSearchActivity wordSearch) {

        this.wordSearch = wordSearch;
        prefs = new Preferences(this.wordSearch);
        dictionaryFactory = new DictionaryFactory(this.wordSearch);
        Button highScore = wordSearch.findViewById(R.id.top_high_score);
        TextView letterBox = wordSearch.findViewById(R.id.letter_box);
        TextView timerBox = wordSearch.findViewById(R.id.top_timer);
        wordBoxManager = new WordBoxController(wordSearch, highScore, letterBox, timerBox);
        gridManager = new TextViewGridController(this);
        setLetter(null);
    }

    /**
     * Called when a word is found on the grid
     *
     * @param text The word
     */
    protected void foundWord(String text) {

        wordBoxManager.wordFound(text);
        // if there are no more words, then quit.
        if (!grid.isRunning()) {
            // GameOver cancels the timer and starts an AsyncTask, so it is run on the UI thread.
            wordSearch.runOnUiThread(new GameOver());
        }
    }

    /**
     * Returns the WordSearch Activity
     *
     * @return The WordSearch Activity
     */
    public WordSearchActivity getWordSearch() {
        return wordSearch;
    }

    public TextViewGridController getGridManager() {
        return gridManager;
    }

    /**
     * Returns the size of the grid
     *
     * @return Integer, size of the grid
     */
    public int getGridSize() {
        return grid.getSize();
    }

    /**
     * Returns the current Preference.
     *
     * @return The Preference
     */
    public Preferences getPrefs() {
        return prefs;
    }

    /**
     * Returns the word that is hidden on the grid, given a start and end point.
     *
     * @param gridStart The start point
     * @param gridEnd   The end point
     * @return The word between the two points.
     */
    public String guessWord(Point gridStart, Point gridEnd) {
        return grid.guessWord(gridStart, gridEnd);
    }

    /**
     * Returns if a game is still running
     *
     * @return True if it is running, false otherwise
     */
    public boolean isGameRunning() {
        return grid.isRunning();
    }

    /**
     * Starts a new Word Search
     */
    public void newWordSearch() {
        // setGrid restarts the timer before the view grid is built and the grid controller is
        // reset.
        grid = Grid.generateGrid(dictionaryFactory.getDictionary(), GRID_SIZE_DEFAULT, 4, prefs.getSize());
        setGrid(grid);
        wordSearch.setupViewGrid();
        gridManager.reset(grid);
    }

    /**
     * Restores the game to the last saved state.
     *
     * @param inState The previous saved state
     */
    public void restoreState(Bundle inState) {
        if (inState != null) {
            // Restore the previous grid
            grid = inState.getParcelable(BUNDLE_GRID);
            // Send to wordBoxController the word list
            setGrid(grid);
            wordSearch.setupViewGrid();
            // Replaces the start time that setGrid just set with the saved one, so the clock
            // continues from where it was. If the key is missing, it falls back to now and
            // restarts from 00:00.
            timeStart = inState.getLong(BUNDLE_TIME, System.currentTimeMillis());
            gridManager.reset(grid);
        } else {
            newWordSearch();
        }
    }

    /**
     * Sets the letter of the word guessed to the letter box.
     *
     * @param letter The letter
     */
    public void setLetter(CharSequence letter) {
        wordBoxManager.setLetter(letter);
    }

    /**
     * Saves the current grid state
     *
     * @param outState The state to save to
     */
    public void saveState(Bundle outState) {
        if (outState != null) {
            // Stop the ticks before saving, so no tick runs against the outgoing state.
            timePause();
            // This stores the absolute start timestamp, not the elapsed time, so the time spent
            // away still counts after a restore.
            outState.putLong(BUNDLE_TIME, timeStart);
            outState.putParcelable(BUNDLE_GRID, grid);
        }
    }

    /**
     * Updates the word box with the given grid and restarts the timer
     *
     * @param grid The grid
     */
    private void setGrid(Grid grid) {
        // update the word box
        wordBoxManager.resetWords(grid);
        // Restart the timer
        timeStart = System.currentTimeMillis();
        timerTask.postDelayed(runUI, 1000);
    }

    public void timePause() {
        timerTask.removeCallbacks(runUI);
    }

    /**
     * timeStart is left unchanged, so the displayed time includes the time the game was paused.
     */
    public void timeResume() {
        timerTask.postDelayed(runUI, 1000);
    }

    /**
     * Called when the game is considered over.
     */
    class GameOver implements Runnable {
        @Override
        public void run() {
            // Remove the timer
            timerTask.removeCallbacks(runUI);
            // Get game time
            timeSum = System.currentTimeMillis() - timeStart;
            new GameOverTask().execute();
        }
    }

    /**
     * Game over task, checks to see if it is a top score or not
     * and shows the GameOver dialog.
     *
     */
    class GameOverTask extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... res) {
            // This runs on a background thread, and the boolean returned by setTopScore goes to
            // the game-over dialog.
            SoundUtil.win(wordSearch);
            return getPrefs().setTopScore(timeSum);
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Show ads
            wordSearch.loadAds();
            DialogGameOver dialogGameOver = DialogGameOver.newInstance(result, new DialogCallback() {
                @Override
                public void callBack(int position) {
                    // The negative button starts a new game. Any other choice closes the activity.
                    if (position == DialogInterface.BUTTON_NEGATIVE)
                        newWordSearch();
                    else
                        wordSearch.finish();
                }
            });
            dialogGameOver.show(wordSearch.getSupportFragmentManager(), "gameOver");
        }
    }
}
