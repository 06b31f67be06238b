/*
 * Checks the model and storage rules under Robolectric without the screen. Each test gets a fresh
 * 12 x 12 grid with 12 hidden words of at least 4 letters, and the database helper is closed after
 * every test.
 */
package com.pelvivel.studio.wordsearchbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;

import com.pelvivel.studio.wordsearchbasic.database.DatabaseIO;
import com.pelvivel.studio.wordsearchbasic.model.Grid;
import com.pelvivel.studio.wordsearchbasic.model.Preferences;
import com.pelvivel.studio.wordsearchbasic.model.dictionary.DictionaryFactory;
import com.pelvivel.studio.wordsearchbasic.model.dictionary.IDictionary;
import com.pelvivel.studio.wordsearchbasic.util.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the game: the grid's guesses, its saved form, the best time and the words drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Grid grid = Grid.generateGrid(new DictionaryFactory(context).getDictionary(), 12, 4, 12);

    @After
    public void closeDatabase() {
        // DatabaseIO keeps one instance per application, so its connection is closed here between
        // tests.
        DatabaseIO.database(context).close();
    }

    private static String letters(Grid grid) {
        StringBuilder letters = new StringBuilder();
        // Reads the 144 cells row by row. For example, i = 13 is column 1 of row 1.
        for (int i = 0; i < 144; i++) letters.append(grid.getLetter(i % 12, i / 12));
        return letters.toString();
    }

    @Test
    public void guessWord_findsEachWordOnceFromItsFirstToItsLastLetter() {
        for (String word : grid.getWordsLeft()) {
            Point[] place = WordSearchActivityTest.find(letters(grid), word);
            // Backwards is another word, and a line that is not straight is none.
            assertNull(grid.guessWord(place[1], place[0]));
            // (x, y) to (x + 1, y + 2) is not on one row, column or diagonal, so getLetters gives
            // null and no word matches.
            assertNull(grid.guessWord(place[0], new Point(place[0].x + 1, place[0].y + 2)));
            assertTrue(grid.isRunning());
            assertEquals(word, grid.guessWord(place[0], place[1]));
            // A word already found is not found a second time.
            assertNull(grid.guessWord(place[0], place[1]));
        }
        assertFalse(grid.isRunning());
    }

    @Test
    public void parcel_keepsLettersWordsAndFoundCells() {
        Point[] place = WordSearchActivityTest.find(letters(grid), grid.getWordsLeft().get(0));
        grid.guessWord(place[0], place[1]);
        Parcel parcel = Parcel.obtain();
        grid.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts where writing started.
        parcel.setDataPosition(0);
        Grid copy = Grid.CREATOR.createFromParcel(parcel);
        assertEquals(letters(grid), letters(copy));
        assertEquals(grid.getWordsLeft(), copy.getWordsLeft());
        // Equal found cells show that each word's start, end and found flag came through the
        // parcel.
        assertEquals(grid.getFoundCells(), copy.getFoundCells());
        assertFalse(copy.getFoundCells().isEmpty());
    }

    @Test
    public void setTopScore_keepsOnlyTheShortestTimeInSeconds() {
        Preferences prefs = new Preferences(context);
        // 65400 ms truncates to 65 s rather than rounding. 70000 ms is 70 s, which is not shorter,
        // so 65 stays.
        assertTrue(prefs.setTopScore(65400));
        assertFalse(prefs.setTopScore(70000));
        assertEquals(65, PrefUtil.getBestScore(context));
        // 30999 ms truncates to 30 s, which is shorter and replaces 65.
        assertTrue(prefs.setTopScore(30999));
        assertEquals(30, PrefUtil.getBestScore(context));
    }

    @Test
    public void dictionary_handsOutNoWordItsRuleDrops() {
        IDictionary dictionary = new DictionaryFactory(context).getDictionary();
        DatabaseIO.database(context).close();
        for (int i = 0; i < 200; i++) {
            String word = dictionary.getNextWord(4, 12);
            // Each of the 200 words drawn for a minimum of 4 and a size of 12 must be only the
            // capitals A-Z and at least 4 letters long.
            assertTrue(word, word.matches("[A-Z]{4,}"));
        }
    }
}
