/*
 * Builds the game-over dialog from a flag kept in its arguments and passes the pressed button to
 * the callback supplied by the caller.
 */
package com.pelvivel.studio.wordsearchbasic.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.pelvivel.studio.wordsearchbasic.R;

/**
 * Shown when every word is found: says whether the time is a new best one, and offers a new
 * game (negative button) or closing the game (positive button).
 */
public class DialogGameOver extends DialogFragment {
    private static final String ARG_TOP_SCORE = "topScore";
    private DialogCallback callback;

    public static DialogGameOver newInstance(boolean topScore, DialogCallback callback) {
        DialogGameOver dialog = new DialogGameOver();
        Bundle args = new Bundle();
        // The flag travels in the arguments bundle and is read back when the dialog is built.
        args.putBoolean(ARG_TOP_SCORE, topScore);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener. which is BUTTON_NEGATIVE for a new game or
                // BUTTON_POSITIVE for closing, and the callback decides what follows.
                callback.callBack(which);
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.game_over)
                .setMessage(getArguments().getBoolean(ARG_TOP_SCORE) ? R.string.new_best_time : R.string.no_new_best_time)
                .setNegativeButton(R.string.new_game, listener)
                .setPositiveButton(R.string.close, listener)
                .create();
    }
}
