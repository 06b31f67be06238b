package com.pelvivel.studio.wordsearchbasic.model.dictionary;

/**
 * Basic Dictionary Interface
 */
public interface IDictionary {
    /**
     * Gets the next readable word
     *
     * @param lowerbound the lower bound the limits the word state
     * @param upperbound the upper bound that limits the word state
     * @return a word as a string
     */
    String getNextWord(int lowerbound, int upperbound);
}
