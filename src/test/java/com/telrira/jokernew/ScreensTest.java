package com.telrira.jokernew;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrira.jokernew.custom_views.SumCells;

import com.telrira.jokernew.view.AboutActivity;
import com.telrira.jokernew.view.DetailHistoryActivity;
import com.telrira.jokernew.view.HistoryActivity;
import com.telrira.jokernew.view.LanguageActivity;
import com.telrira.jokernew.view.ResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Each of the seven screens opens from the launcher without a missing resource or a crash.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void startScreenShowsItsTexts() {
        StartActivity start = launch();
        assertEquals("მოთამაშე 1", ((TextView) start.findViewById(R.id.player_one_id)).getHint().toString());
        assertEquals("თამაშის დაწყება", ((TextView) start.findViewById(R.id.start_game_button_id)).getText().toString());
    }

    /** Job 5: the burger opens the menu, whose items open their screens. */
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

    @Test
    public void gameResultAndHistoryDetailOpen() {
        StartActivity start = launch();
        ((Spinner) start.findViewById(R.id.spinner_game_mode_id)).setSelection(1);
        idle();
        GameActivity game = startGame(start, "a", "b", "c", "d");
        assertEquals(16, GameActivity.cellList.size());
        for (int row = 0; row < 16; row++) {
            press(game, "9 p p 1 9");
        }
        click(game, R.id.result_button_id);
        ResultActivity result = follow(game, ResultActivity.class);
        assertEquals("32.0", ((TextView) result.findViewById(R.id.first_place_value_id)).getText().toString());
        click(result, R.id.history_menu_item_id);
        HistoryActivity history = follow(result, HistoryActivity.class);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.listview);
        list.expandGroup(0);
        idle();
        list.performItemClick(list.getChildAt(1), 1, 0);
        DetailHistoryActivity detail = follow(history, DetailHistoryActivity.class);
        assertEquals("a", ((SumCells) detail.findViewById(R.id.player_names)).sum1.getText().toString());
    }
}
