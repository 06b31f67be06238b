/*
 * A LinearLayout subclass that adds no behavior; its two constructors only forward to the parent,
 * so the view can be built in code or inflated from XML with attributes.
 */
package com.pelvivel.studio.wordsearchbasic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WordGridView extends LinearLayout {

    public WordGridView(Context context) {
        super(context);
    }

    public WordGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
