package com.pelvivel.studio.wordsearchbasic.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvivel.studio.wordsearchbasic.model.dictionary.IDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A square board of letters with words hidden in straight lines: across, down or diagonal,
 * forwards or backwards. A point is (x, y) = (column, row).
 */
public class Grid implements Parcelable {
    /**
     * How many places are tried for one word, and how many words are drawn per word wanted.
     */
    private static final int PLACE_TRIES = 100;
    private static final int WORD_TRIES = 10;

    public static final Creator<Grid> CREATOR = new Creator<Grid>() {
        @Override
        public Grid createFromParcel(Parcel in) {
            Grid grid = new Grid(in.readInt());
            for (int y = 0; y < grid.letters.length; ++y)
                grid.letters[y] = in.createCharArray();
            for (int i = in.readInt(); i > 0; --i)
                grid.words.add(new Word(in.readString(), new Point(in.readInt(), in.readInt()),
                        new Point(in.readInt(), in.readInt()), in.readInt() == 1));
            return grid;
        }

        @Override
        public Grid[] newArray(int size) {
            return new Grid[size];
        }
    };

    private final char[][] letters;
    private final List<Word> words = new ArrayList<>();

    private Grid(int size) {
        letters = new char[size][size];
    }

    /**
     * Builds a new board: places up to wordCount different words from the dictionary and fills
     * the other cells with random letters A-Z.
     *
     * @param dictionary where the words come from
     * @param size       the number of rows and columns
     * @param minLength  the shortest word asked for
     * @param wordCount  the number of words to hide
     * @return the new grid
     */
    public static Grid generateGrid(IDictionary dictionary, int size, int minLength, int wordCount) {
        Grid grid = new Grid(size);
        Random random = new Random();
        for (int tries = 0; grid.words.size() < wordCount && tries < wordCount * WORD_TRIES; ++tries) {
            String word = dictionary.getNextWord(minLength, size);
            if (word.length() > size || grid.getWordsLeft().contains(word)) continue;
            for (int place = 0; place < PLACE_TRIES; ++place) {
                int dx = random.nextInt(3) - 1, dy = random.nextInt(3) - 1;
                Point start = new Point(random.nextInt(size), random.nextInt(size));
                Point end = new Point(start.x + dx * (word.length() - 1), start.y + dy * (word.length() - 1));
                if ((dx != 0 || dy != 0) && grid.fits(word, start, end)) {
                    List<Point> cells = grid.getLine(start, end);
                    for (int i = 0; i < cells.size(); ++i)
                        grid.letters[cells.get(i).y][cells.get(i).x] = word.charAt(i);
                    grid.words.add(new Word(word, start, end, false));
                    break;
                }
            }
        }
        for (char[] row : grid.letters)
            for (int x = 0; x < size; ++x)
                if (row[x] == 0) row[x] = (char) ('A' + random.nextInt(26));
        return grid;
    }

    /**
     * Whether the word can be written from start to end: inside the board, and crossing only
     * cells empty or holding the same letter.
     */
    private boolean fits(String word, Point start, Point end) {
        if (end.x < 0 || end.y < 0 || end.x >= getSize() || end.y >= getSize()) return false;
        List<Point> cells = getLine(start, end);
        for (int i = 0; i < cells.size(); ++i) {
            char c = letters[cells.get(i).y][cells.get(i).x];
            if (c != 0 && c != word.charAt(i)) return false;
        }
        return true;
    }

    public int getSize() {
        return letters.length;
    }

    public char getLetter(int x, int y) {
        return letters[y][x];
    }

    /**
     * Returns the cells from start to end, both included, or null when they do not lie on one
     * row, column or diagonal.
     */
    public List<Point> getLine(Point start, Point end) {
        int dx = end.x - start.x, dy = end.y - start.y;
        if (dx != 0 && dy != 0 && Math.abs(dx) != Math.abs(dy)) return null;
        int steps = Math.max(Math.abs(dx), Math.abs(dy));
        List<Point> cells = new ArrayList<>();
        for (int i = 0; i <= steps; ++i)
            cells.add(new Point(start.x + Integer.signum(dx) * i, start.y + Integer.signum(dy) * i));
        return cells;
    }

    /**
     * Returns the letters from start to end, or null when the cells are not on a straight line.
     */
    public String getLetters(Point start, Point end) {
        List<Point> cells = getLine(start, end);
        if (cells == null) return null;
        StringBuilder text = new StringBuilder();
        for (Point cell : cells)
            text.append(letters[cell.y][cell.x]);
        return text.toString();
    }

    /**
     * Marks the hidden word spelt from start to end as found.
     *
     * @return the word, or null when the line spells no hidden word that is still to be found
     */
    public String guessWord(Point start, Point end) {
        String text = getLetters(start, end);
        for (Word word : words) {
            if (!word.found && word.text.equals(text)) {
                // Keep where it was found, in case the word also stands elsewhere by chance.
                word.start = start;
                word.end = end;
                word.found = true;
                return word.text;
            }
        }
        return null;
    }

    /**
     * @return true while a hidden word is still to be found
     */
    public boolean isRunning() {
        return !getWordsLeft().isEmpty();
    }

    /**
     * @return the hidden words not found yet
     */
    public List<String> getWordsLeft() {
        List<String> left = new ArrayList<>();
        for (Word word : words)
            if (!word.found) left.add(word.text);
        return left;
    }

    /**
     * @return the cells of the words found
     */
    public List<Point> getFoundCells() {
        List<Point> cells = new ArrayList<>();
        for (Word word : words)
            if (word.found) cells.addAll(getLine(word.start, word.end));
        return cells;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getSize());
        for (char[] row : letters)
            dest.writeCharArray(row);
        dest.writeInt(words.size());
        for (Word word : words) {
            dest.writeString(word.text);
            dest.writeInt(word.start.x);
            dest.writeInt(word.start.y);
            dest.writeInt(word.end.x);
            dest.writeInt(word.end.y);
            dest.writeInt(word.found ? 1 : 0);
        }
    }

    /**
     * A hidden word, the cells it stands on and whether it was found.
     */
    private static class Word {
        private final String text;
        private Point start;
        private Point end;
        private boolean found;

        Word(String text, Point start, Point end, boolean found) {
            this.text = text;
            this.start = start;
            this.end = end;
            this.found = found;
        }
    }
}
