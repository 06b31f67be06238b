/*
 * Plays the game through the launched WordSearchActivity under Robolectric. Touches go to the
 * middle of board cells, and the paused main looper is run by hand to move the timer. Assertions
 * read the board, the bottom word list, the timer, toasts, dialogs, sounds and speech. Cell and
 * word texts are read from the views row by row, and find locates a word in them the way a player
 * would.
 */
package com.pelvivel.studio.wordsearchbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.studio.wordsearchbasic.database.DatabaseIO;
import com.pelvivel.studio.wordsearchbasic.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The game's jobs, played on the launched screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSearchActivityTest {
    /**
     * Shadows of the media players created during a test, in creation order, so sounds.get(0) is
     * the first sound.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();
    private ActivityController<WordSearchActivity> screen;
    private WordSearchActivity activity;

    @Before
    public void setUp() {
        // Every sound can be played, and each one played is kept.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        // AsyncTasks run at once on the calling thread, so their work is done before the next
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Makes US English available to the speech engine. The speech test clears this to reach
        // the unsupported case.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        launch();
    }

    @After
    public void closeDatabase() {
        // DatabaseIO keeps one instance per application, and closing it ends this test's
        // connection.
        DatabaseIO.database(activity).close();
    }

    @Test
    public void start_showsBoardWordsTimerAndBestTime() {
        // 144 cells make the 12 x 12 board, and each cell holds one capital letter.
        assertEquals(144, texts(R.id.word_grid).size());
        assertTrue(board().matches("[A-Z]{144}"));
        assertEquals(12, listedWords().size());
        // Every listed word lies on the board in a straight line.
        for (String word : listedWords()) assertNotNull(word, find(word));
        assertEquals("00:00", text(R.id.top_timer));
        // Dashes show that no best time is kept yet.
        assertEquals("Best --:--", text(R.id.top_high_score));
        // The stand-in's banner fails to load: it is removed and its container stays hidden.
        ViewGroup ads = activity.findViewById(R.id.ads_view);
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void findWord_marksItAndDropsItFromTheList() {
        String word = listedWords().get(0);
        Point[] place = find(word);
        touch(MotionEvent.ACTION_DOWN, place[0]);
        touch(MotionEvent.ACTION_MOVE, place[1]);
        assertEquals(word, text(R.id.letter_box));
        assertEquals(color(R.color.cell_selected), background(place[1]));
        touch(MotionEvent.ACTION_UP, place[1]);
        // Releasing clears the letter box and paints both ends in the found colour. A hit creates
        // no media player.
        assertEquals("", text(R.id.letter_box));
        assertFalse(listedWords().contains(word));
        assertEquals(color(R.color.cell_found), background(place[0]));
        assertEquals(color(R.color.cell_found), background(place[1]));
        assertTrue(sounds.isEmpty());
    }

    @Test
    public void miss_marksNothingAndPlaysTheWrongSound() {
        List<String> words = listedWords();
        touch(MotionEvent.ACTION_DOWN, new Point(0, 0));
        // (0, 0) to (1, 2) is not a straight line, so no letters are shown.
        touch(MotionEvent.ACTION_MOVE, new Point(1, 2));
        assertEquals("", text(R.id.letter_box));
        touch(MotionEvent.ACTION_UP, new Point(1, 2));
        assertEquals(words, listedWords());
        assertNotEquals(color(R.color.cell_found), background(new Point(0, 0)));
        // The first sound created is the wrong sound, and it is playing.
        assertEquals(R.raw.wrong, sounds.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
    }

    @Test
    public void timer_countsAndStopsWhilePaused() {
        idle(1);
        assertEquals("00:01", text(R.id.top_timer));
        screen.pause();
        idle(3);
        assertEquals("00:01", text(R.id.top_timer));
        screen.resume();
        idle(1);
        // The display does not move while paused. After resuming it shows 00:05, which is the 1 +
        // 3 + 1 seconds idled in all.
        assertEquals("00:05", text(R.id.top_timer));
    }

    @Test
    public void gameOver_keepsBestTimeAndNewGameDealsANewBoard() {
        // Waiting 65 s before finding every word makes the best time 65 s, which later shows as
        // Best 01:05.
        idle(65);
        AlertDialog dialog = findAll();
        assertEquals(R.raw.win, sounds.get(0).getSourceResId());
        assertEquals(65, PrefUtil.getBestScore(activity));
        assertEquals("A new best time!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        String stopped = text(R.id.top_timer);
        // The timer stops at game over, so two more seconds leave it unchanged.
        idle(2);
        assertEquals(stopped, text(R.id.top_timer));

        String board = board();
        // The negative button starts a new game: a new random board, a full list of 12 words and
        // the timer back at 00:00.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertNotEquals(board, board());
        assertEquals(12, listedWords().size());
        assertEquals("00:00", text(R.id.top_timer));
        assertEquals("Best 01:05", text(R.id.top_high_score));
    }

    @Test
    public void gameOver_closeButtonFinishesTheScreen() {
        findAll().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void meaning_tapShowsTheMeaningAndSpeaksTheWord() {
        // Takes the first word in the first row of the bottom list.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottomWord)).getChildAt(0);
        TextView first = (TextView) row.getChildAt(0);
        first.performClick();
        idle();
        DialogFragment meaning = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogMeaning");
        TextView message = meaning.getDialog().findViewById(android.R.id.message);
        // The expected meaning is looked up from the lower-cased word. getMeaning ignores case, so
        // it matches the listed capitals.
        String expected = DatabaseIO.database(activity).getMeaning(first.getText().toString().toLowerCase());
        assertNotNull(expected);
        assertEquals(expected, message.getText().toString());
        // The engine last spoke the word exactly as it is listed.
        assertEquals(first.getText().toString(), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void restore_keepsBoardFoundWordsAndClock() {
        Point[] place = find(listedWords().get(0));
        drag(place[0], place[1]);
        idle(3);
        String board = board();
        List<String> words = listedWords();
        // recreate saves and restores the instance state and yields a new activity object.
        screen.recreate();
        activity = screen.get();
        idle(1);
        assertEquals(board, board());
        assertEquals(words, listedWords());
        assertEquals(color(R.color.cell_found), background(place[1]));
        // 00:04 is the 3 s before recreation plus the 1 s after it, so the clock carries over.
        assertEquals("00:04", text(R.id.top_timer));
    }

    @Test
    public void back_onceWarnsTwiceWithinTwoSecondsCloses() {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After more than two seconds, the next BACK only warns again. A BACK straight after that
        // one finishes the screen.
        idle(3);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speech_unsupportedLanguageIsToldAndReleasedOnDestroy() {
        ActivityController<WordSearchActivity> earlier = screen;
        // Clearing the shadow's state drops US English from the available languages, so the next
        // screen's engine finds its language unsupported.
        ShadowTextToSpeech.reset();
        launch();
        assertEquals("This Language is not supported", ShadowToast.getTextOfLatestToast());
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Closing an earlier screen leaves the later screen's engine running.
        earlier.destroy();
        assertFalse(shadowOf(engine).isShutdown());
        screen.destroy();
        // Destroying its own screen shuts the engine down.
        assertTrue(shadowOf(engine).isShutdown());
    }

    /**
     * Opens the screen; the speech engine reports that it started.
     */
    private void launch() {
        screen = Robolectric.buildActivity(WordSearchActivity.class).setup();
        activity = screen.get();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Runs the work posted during start-up before any test reads the views.
        idle();
    }

    /**
     * Finds every word on the board and returns the game-over dialog.
     */
    private AlertDialog findAll() {
        // texts builds a new list, so words that drop from the view during the loop do not change
        // what is iterated.
        for (String word : listedWords()) {
            Point[] place = find(word);
            drag(place[0], place[1]);
        }
        DialogFragment gameOver = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("gameOver");
        assertTrue(gameOver.getDialog().isShowing());
        return (AlertDialog) gameOver.getDialog();
    }

    private void drag(Point start, Point end) {
        touch(MotionEvent.ACTION_DOWN, start);
        // There is no ACTION_MOVE. ACTION_DOWN already sets the end to the pressed cell, and
        // ACTION_UP moves it to the last cell before the guess.
        touch(MotionEvent.ACTION_UP, end);
    }

    private void touch(int action, Point cell) {
        View board = activity.findViewById(R.id.word_grid);
        long now = SystemClock.uptimeMillis();
        // Aims at the cell's middle, which toCell maps back to that same cell. On a board 600 px
        // wide, cell 3 is at 3.5 * 600 / 12 = 175 px, and 175 * 12 / 600 = 3.5 gives 3.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                (cell.x + 0.5f) * board.getWidth() / 12, (cell.y + 0.5f) * board.getHeight() / 12, 0));
        // Runs what the event posted before the next step.
        idle();
    }

    /**
     * Returns the first and last cell of the word on a 12 x 12 board given row by row, in any of
     * the eight directions, or null.
     */
    static Point[] find(String board, String word) {
        int last = word.length() - 1;
        for (int i = 0; i < 144 * 9; i++) {
            // i walks the 144 cells for each of 9 direction indices i / 144, giving dx and dy from
            // -1 to 1. Index 4 is (0, 0) and is skipped. For i = 1000, x = 4, y = 83 % 12 = 11,
            // the index is 6, dx = -1 and dy = 1.
            int x = i % 12, y = i / 12 % 12, dx = i / 144 % 3 - 1, dy = i / 144 / 3 - 1, k = 0;
            // k counts the letters matched in a row, stopping at the board's edge or at the first
            // mismatch. k > last means the whole word matched.
            while (k <= last && (dx != 0 || dy != 0) && x + dx * k >= 0 && x + dx * k < 12
                    && y + dy * k >= 0 && y + dy * k < 12 && board.charAt((y + dy * k) * 12 + x + dx * k) == word.charAt(k))
                k++;
            // The first match in this order is returned, so a word that stands twice gives its
            // first place.
            if (k > last) return new Point[]{new Point(x, y), new Point(x + dx * last, y + dy * last)};
        }
        return null;
    }

    private Point[] find(String word) {
        return find(board(), word);
    }

    private String board() {
        return String.join("", texts(R.id.word_grid));
    }

    private List<String> listedWords() {
        return texts(R.id.bottomWord);
    }

    /**
     * Returns the texts of the cells in the rows of the view, row by row.
     */
    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        ViewGroup rows = activity.findViewById(id);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++)
                texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private int background(Point cell) {
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.word_grid)).getChildAt(cell.y);
        // setBackgroundColor leaves a ColorDrawable, whose colour is compared with the resource
        // colour.
        return ((ColorDrawable) row.getChildAt(cell.x).getBackground()).getColor();
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock and runs whatever falls due, which drives the
        // timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
