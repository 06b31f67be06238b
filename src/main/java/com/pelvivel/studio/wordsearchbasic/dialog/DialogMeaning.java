/*
 * Builds a dialog for one word passed in its arguments. It looks up the word's meaning in the
 * database and speaks the word while the dialog is being built.
 */
package com.pelvivel.studio.wordsearchbasic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.pelvivel.studio.wordsearchbasic.R;
import com.pelvivel.studio.wordsearchbasic.database.DatabaseIO;
import com.pelvivel.studio.wordsearchbasic.util.TextToSpeechUtil;

/**
 * Shows a word with its meaning from the database, and speaks the word.
 */
public class DialogMeaning extends DialogFragment {
    private static final String ARG_WORD = "word";

    public static DialogMeaning newInstance(String word) {
        DialogMeaning dialog = new DialogMeaning();
        Bundle args = new Bundle();
        args.putString(ARG_WORD, word);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String word = getArguments().getString(ARG_WORD);
        // The lookup ignores case. When the word is not known, the message falls back to the
        // no_meaning text formatted with the word.
        String meaning = DatabaseIO.database(getActivity()).getMeaning(word);
        // Speech starts each time the dialog is created.
        TextToSpeechUtil.speakOut(word);
        return new AlertDialog.Builder(getActivity())
                .setTitle(word)
                .setMessage(meaning != null ? meaning : getString(R.string.no_meaning, word))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
