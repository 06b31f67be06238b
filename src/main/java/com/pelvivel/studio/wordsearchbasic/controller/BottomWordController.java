/*
 * Holds the word list for the bottom panel and lays it out as clickable text views, each of which
 * opens a meaning dialog for its word. Words are queued with addWord and appear only once
 * notifyDataSetChanged inflates the rows. clear empties both the list and the layout, so a refill
 * starts with no child views.
 */
package com.pelvivel.studio.wordsearchbasic.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.studio.wordsearchbasic.R;
import com.pelvivel.studio.wordsearchbasic.WordSearchActivity;
import com.pelvivel.studio.wordsearchbasic.dialog.DialogMeaning;

import java.util.ArrayList;
import java.util.List;

public class BottomWordController {
    private List<String> words;
    private LinearLayout wordGroup;
    private WordSearchActivity wordSearch;

    public BottomWordController(WordSearchActivity wordSearch) {
        words = new ArrayList<>();
        this.wordSearch = wordSearch;
        wordGroup = wordSearch.findViewById(R.id.bottomWord);
    }

    public void clear() {
        words.clear();
        wordGroup.removeAllViews();
    }

    public void addWord(String word) {
        words.add(word);
    }

    /**
     * Inflates two rows of up to six cells, so only the first twelve words appear, and an empty
     * list adds no rows. Each cell's index is x*6+y-1, so row 1, column 3 shows word 8. With three
     * words, the second row is still inflated but left empty.
     */
    public void notifyDataSetChanged() {
        if (words.size() == 0) return;
        TextView textView;
        ViewGroup row;
        int position;
        for (int x = 0; x < 2/*GRID_ROW*/; ++x) {
            wordSearch.getLayoutInflater().inflate(R.layout.grid_row, wordGroup, true);
            row = (ViewGroup) wordGroup.getChildAt(x);
            for (int y = 1; y <= 6/*GRID_COLUMN*/; ++y) {
                position = (x * 6/*GRID_COLUMN*/) + y - 1;
                if (position > words.size() - 1) break;
                wordSearch.getLayoutInflater().inflate(R.layout.grid_textview, row, true);
                textView = (TextView) row.getChildAt(y - 1);
                final String word = words.get(position);
                textView.setText(word);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            DialogMeaning dialogMeaning = DialogMeaning.newInstance(word);
                            dialogMeaning.show(wordSearch.getSupportFragmentManager(), "dialogMeaning");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
