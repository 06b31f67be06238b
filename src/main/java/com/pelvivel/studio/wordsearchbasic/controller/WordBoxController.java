/*
 * Keeps its own list of the grid's words still to find and redraws the bottom word list from it on
 * reset and after each found word. It also writes the timer text, the letters being selected and
 * the best time read from the preferences.
 */
package com.pelvivel.studio.wordsearchbasic.controller;

import android.widget.Button;
import android.widget.TextView;

import com.pelvivel.studio.wordsearchbasic.R;
import com.pelvivel.studio.wordsearchbasic.WordSearchActivity;
import com.pelvivel.studio.wordsearchbasic.model.Grid;
import com.pelvivel.studio.wordsearchbasic.util.PrefUtil;

import java.util.List;

/**
 * Shows the timer, the best time, the letters being selected and the words still to find.
 */
public class WordBoxController implements IWordBoxController {
    private final WordSearchActivity wordSearch;
    private final Button highScore;
    private final TextView letterBox;
    private final TextView timerBox;
    private final BottomWordController bottomWords;
    private List<String> words;

    public WordBoxController(WordSearchActivity wordSearch, Button highScore, TextView letterBox, TextView timerBox) {
        this.wordSearch = wordSearch;
        this.highScore = highScore;
        this.letterBox = letterBox;
        this.timerBox = timerBox;
        bottomWords = new BottomWordController(wordSearch);
    }

    @Override
    public void updateTimer(String time) {
        timerBox.setText(time);
    }

    /**
     * Lists the grid's words still to find, shows the best time and sets the timer to 00:00.
     */
    @Override
    public void resetWords(Grid grid) {
        // getWordsLeft builds a new list, so removing entries from it here leaves the grid
        // unchanged.
        words = grid.getWordsLeft();
        showWords();
        updateTimer("00:00");
        int best = PrefUtil.getBestScore(wordSearch);
        // The best time is kept in whole seconds, with 0 meaning none. For example, 65 shows as
        // 01:05.
        highScore.setText(best == 0 ? wordSearch.getString(R.string.no_best_time)
                : wordSearch.getString(R.string.best_time, String.format("%02d:%02d", best / 60, best % 60)));
    }

    @Override
    public void wordFound(String word) {
        // Removes the first equal entry. A word not in the list leaves the list unchanged.
        words.remove(word);
        showWords();
    }

    @Override
    public void setLetter(CharSequence letter) {
        letterBox.setText(letter);
    }

    private void showWords() {
        // The list is cleared and rebuilt in full each time.
        bottomWords.clear();
        for (String word : words)
            bottomWords.addWord(word);
        bottomWords.notifyDataSetChanged();
    }
}
