package com.pelvivel.studio.wordsearchbasic.model.dictionary;

import android.content.Context;

import com.pelvivel.studio.wordsearchbasic.database.DatabaseIO;

/**
 * Basic Dictionary class
 * Returns a random word from the database that has no spaces
 * and a length of at least 4
 */
public class DictionaryFlat implements IDictionary {
    private final Context ctx;

    /**
     * Basic constructor
     *
     * @param ctx      the application context
     */
    public DictionaryFlat(Context ctx) {
        this.ctx = ctx;
    }


    /**
     * Gets the next word from the database
     *
     * @param lowerbound the lower bound based (not used but here to match the interface)
     * @param upperbound the upper bound based on difficulty settings (not used but here to match the interface)
     * @return the next readable word
     */
    @Override
    public String getNextWord(int lowerbound, int upperbound) {

        // A fresh database handle is fetched from the context on every draw.
        String str = DatabaseIO.database(ctx).getRandWord();

        // A null word, a word with a space, or one shorter than 4 characters is dropped and
        // another drawn. Each retry is a recursive call, and the bounds pass through unchanged.
        if (str == null || str.contains(" ") || str.length() < 4)
            str = getNextWord(lowerbound, upperbound);

        // Only accepted words reach this line, so the result is never null and always upper case.
        return str.toUpperCase();
    }

}
