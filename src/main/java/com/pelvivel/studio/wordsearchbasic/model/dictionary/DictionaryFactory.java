package com.pelvivel.studio.wordsearchbasic.model.dictionary;

import android.content.Context;

/**
 * Dictionary Factory
 */
public class DictionaryFactory {
    private final Context ctx;

    /**
     * Basic constructor
     *
     * @param ctx the context to pass to the Dictionary class
     */
    public DictionaryFactory(Context ctx) {
        this.ctx = ctx;
    }


    /**
     * Gets the Dictionary object
     *
     * @return the initialized dictionary object
     */
    public IDictionary getDictionary() {
        // Every call builds a new DictionaryFlat with the stored context. Callers only see
        // IDictionary, so the implementation can be swapped here alone.
        return new DictionaryFlat(ctx);
    }
}
