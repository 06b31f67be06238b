package com.pelvivel.studio.wordsearchbasic;

import android.os.Bundle;
import android.view.ViewGroup;

import com.pelvivel.studio.wordsearchbasic.controller.WordSearchActivityController;
import com.pelvivel.studio.wordsearchbasic.util.AdsUtil;

/**
 * The game's screen: the board, the words to find under it, the timer and the best time.
 */
public class WordSearchActivity extends BaseActivity {
    private WordSearchActivityController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search);
        controller = new WordSearchActivityController(this);
        controller.restoreState(savedInstanceState);
        AdsUtil.bannerAds(this, findViewById(R.id.ads_view));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.timePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.timeResume();
    }

    /**
     * Builds the board's cells anew: a row of cells for each row of the grid.
     */
    public void setupViewGrid() {
        ViewGroup board = findViewById(R.id.word_grid);
        board.removeAllViews();
        for (int y = 0; y < controller.getGridSize(); ++y) {
            getLayoutInflater().inflate(R.layout.grid_row, board, true);
            ViewGroup row = (ViewGroup) board.getChildAt(y);
            for (int x = 0; x < controller.getGridSize(); ++x)
                getLayoutInflater().inflate(R.layout.grid_textview, row, true);
        }
    }

    /**
     * Asks for a full-screen ad.
     */
    public void loadAds() {
        AdsUtil.showInterstitialAd(this);
    }
}
