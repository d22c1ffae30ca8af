package com.telrira.jokernew;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrira.jokernew.view.AboutActivity;
import com.telrira.jokernew.view.HistoryActivity;
import com.telrira.jokernew.view.LanguageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The start screen opens from the launcher, and its menu opens the History, Language and About
 * screens (the game, result and detail screens open in the other tests).
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void startScreenShowsItsTexts() {
        StartActivity start = launch();
        assertEquals("მოთამაშე 1", ((TextView) start.findViewById(R.id.player_one_id)).getHint().toString());
        assertEquals("თამაშის დაწყება", ((TextView) start.findViewById(R.id.start_game_button_id)).getText().toString());
    }

    /** The burger opens the menu, whose items open their screens. */
    @Test
    public void menuScreensOpen() {
        StartActivity start = launch();
        Toolbar toolbar = (Toolbar) start.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(View.VISIBLE, start.findViewById(R.id.test_id).getVisibility());
        click(start, R.id.history_menu_item_id);
        assertNotNull(follow(start, HistoryActivity.class).findViewById(R.id.listview));
        click(start, R.id.language_menu_item_id);
        assertNotNull(follow(start, LanguageActivity.class).findViewById(R.id.language_ru_id));
        click(start, R.id.about_menu_item_id);
        assertNotNull(follow(start, AboutActivity.class).findViewById(R.id.about_text_id));
    }
}
