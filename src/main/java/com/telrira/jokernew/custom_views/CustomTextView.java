package com.telrira.jokernew.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A score sheet cell. A value is corrupted when the player failed the call (or took khishti), so
 * the block's premia check passes it by.
 */
public class CustomTextView extends TextView {

    private boolean corrupted = false;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCorrupted() {
        return corrupted;
    }

    public void setCorrupted(boolean corrupted) {
        this.corrupted = corrupted;
    }
}
