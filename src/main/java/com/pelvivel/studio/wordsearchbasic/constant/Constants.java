package com.pelvivel.studio.wordsearchbasic.constant;

/**
 * Its GRID_SIZE_DEFAULT is the size WordSearchActivityController passes to Grid.generateGrid.
 */
public class Constants {
    /**
     * The default size of the grid in the board
     */
    public static final int GRID_SIZE_DEFAULT = 12;
}
