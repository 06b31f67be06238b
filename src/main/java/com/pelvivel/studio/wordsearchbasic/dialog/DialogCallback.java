package com.pelvivel.studio.wordsearchbasic.dialog;

/**
 * Receives the button that closed a dialog.
 */
public interface DialogCallback {
    /**
     * @param position the button, such as DialogInterface.BUTTON_NEGATIVE
     */
    void callBack(int position);
}
