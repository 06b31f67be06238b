/*
 * Callbacks the game uses to push the timer text, word list, found words and current letter to a
 * word box.
 */
package com.pelvivel.studio.wordsearchbasic.controller;

import com.pelvivel.studio.wordsearchbasic.model.Grid;

public interface IWordBoxController {
    void updateTimer(String time);

    void resetWords(Grid grid);

    void wordFound(String word);

    void setLetter(CharSequence letter);
}
