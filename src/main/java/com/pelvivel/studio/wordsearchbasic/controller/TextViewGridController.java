/*
 * Draws the grid's letters and colours into the board's rows of TextViews and turns one touch
 * gesture into one guess. Each event is mapped to a clamped cell. The pressed cell and the current
 * end are kept, the board is repainted, and the letters between them go to the word box. On
 * release the game controller is asked to guess, and the selection is cleared. The cell mapping
 * and painting read the grid stored by reset.
 */
package com.pelvivel.studio.wordsearchbasic.controller;

import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.studio.wordsearchbasic.R;
import com.pelvivel.studio.wordsearchbasic.model.Grid;
import com.pelvivel.studio.wordsearchbasic.util.SoundUtil;

import java.util.List;

/**
 * Shows the grid in the board's cells and turns touches on the board into guesses: press on
 * the first letter, drag to the last one and release.
 */
public class TextViewGridController {
    private final WordSearchActivityController controller;
    private final ViewGroup board;
    private Grid grid;
    private Point selectStart;
    private Point selectEnd;

    public TextViewGridController(final WordSearchActivityController controller) {
        this.controller = controller;
        board = controller.getWordSearch().findViewById(R.id.word_grid);
        board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When no game runs, the gesture is not consumed, so Android delivers none of its
                // later events to this listener.
                if (!controller.isGameRunning()) return false;
                Point cell = new Point(toCell(event.getX(), view.getWidth()), toCell(event.getY(), view.getHeight()));
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        selectStart = cell;
                        // fall through: the pressed cell is the first selection
                    case MotionEvent.ACTION_MOVE:
                        // ACTION_DOWN and ACTION_MOVE both end up here. Cells that are not on a
                        // straight line give null letters, which empty the letter box.
                        selectEnd = cell;
                        paint();
                        controller.setLetter(grid.getLetters(selectStart, selectEnd));
                        break;
                    case MotionEvent.ACTION_UP:
                        selectEnd = cell;
                        release();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Writes the grid's letters into the board's cells and marks the words already found.
     */
    public void reset(Grid grid) {
        this.grid = grid;
        selectStart = null;
        for (int y = 0; y < grid.getSize(); ++y)
            for (int x = 0; x < grid.getSize(); ++x)
                cell(x, y).setText(String.valueOf(grid.getLetter(x, y)));
        paint();
    }

    private void release() {
        // An ACTION_UP with no pressed cell, as after reset cleared it, guesses nothing.
        if (selectStart == null) return;
        // The guess runs before the repaint, so a newly found word is drawn in the found colour.
        String word = controller.guessWord(selectStart, selectEnd);
        selectStart = null;
        paint();
        controller.setLetter(null);
        if (word != null)
            controller.foundWord(word);
        else
            SoundUtil.wrong(controller.getWordSearch());
    }

    /**
     * Colours the found words' cells, then the selection's.
     */
    private void paint() {
        // Every cell is cleared first. The selection is marked last, so it covers any found cells
        // it crosses.
        for (int y = 0; y < grid.getSize(); ++y)
            for (int x = 0; x < grid.getSize(); ++x)
                cell(x, y).setBackgroundColor(Color.TRANSPARENT);
        mark(grid.getFoundCells(), R.color.cell_found);
        if (selectStart != null) mark(grid.getLine(selectStart, selectEnd), R.color.cell_selected);
    }

    private void mark(List<Point> cells, int colorId) {
        // getLine gives null for a selection that is not on a straight line, and then nothing is
        // marked.
        if (cells == null) return;
        int color = board.getResources().getColor(colorId);
        for (Point point : cells)
            cell(point.x, point.y).setBackgroundColor(color);
    }

    private TextView cell(int x, int y) {
        // Rows are the board's children and cells are the rows' children, as
        // WordSearchActivity.setupViewGrid inflates them.
        return (TextView) ((ViewGroup) board.getChildAt(y)).getChildAt(x);
    }

    private int toCell(float position, int length) {
        // Scales a pixel to a cell index and clamps it to the board, so a drag past an edge stays
        // on the edge cell. On a 12-cell board 300 px wide, 250 px gives 250 * 12 / 300 = 10, and
        // -5 px gives 0.
        return Math.max(0, Math.min(grid.getSize() - 1, (int) (position * grid.getSize() / length)));
    }
}
