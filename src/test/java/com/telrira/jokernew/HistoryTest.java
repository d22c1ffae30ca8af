/*
 * Plays whole games through the sheet, saves them with the result button, then opens the history
 * from a fresh start screen to check the list, the ranking, the colors and the detailed sheet.
 * Each group of the expandable list is a saved game, and its child is read as a four-player
 * PlayerModel; the tests call getGroupView and getChildView on the adapter to get the built rows.
 * One test switches to Russian through LanguageActivity before playing, and the last one checks
 * the parsing and ordering of dates on HistoryModel objects built by hand.
 */
package com.telrira.jokernew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telrira.jokernew.comparators.MyDateComparator;
import com.telrira.jokernew.custom_views.JokerCell;
import com.telrira.jokernew.custom_views.SumCells;
import com.telrira.jokernew.model.HistoryModel;
import com.telrira.jokernew.model.PlayerModel;
import com.telrira.jokernew.view.DetailHistoryActivity;
import com.telrira.jokernew.view.HistoryActivity;
import com.telrira.jokernew.view.LanguageActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The history of saved games and a saved game's sheet.
 */
public class HistoryTest extends AppTestBase {

    /**
     * The winner color as an opaque ARGB int, compared with getCurrentTextColor.
     */
    private static final int GREEN = 0xFF79B823;

    /** Plays a whole standard game: in each row the opener calls and takes all, the others pass. */
    private static void playStandard(GameActivity game) {
        // A standard game has 24 rows, as the detailed sheet's round numbers show.
        for (int row = 0; row < 24; row++) {
            // Reads the card count shown in the row, so the opener calls it and takes it all; a
            // row showing 9 gets "9 p p 1 9".
            String round = GameActivity.cellList.get(row).getRoundNumberCell().getText().toString();
            press(game, round + " p p 1 " + round);
        }
    }

    private static HistoryActivity history(GameActivity game) {
        // Saves the game and starts the result screen; launch then builds a new start screen
        // instead of following the result.
        click(game, R.id.result_button_id);
        StartActivity start = launch();
        click(start, R.id.history_menu_item_id);
        return follow(start, HistoryActivity.class);
    }

    private static View child(ExpandableListView list, int group) {
        // Expands the group first, then reads only child 0.
        list.expandGroup(group);
        idle();
        // A null convertView makes the adapter inflate a new row view.
        return list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void gamesAreListedNewestFirstWithThePlayersRanked() {
        GameActivity game = GameSheetTest.game(1, 0, false, true);
        GameSheetTest.playNines(game);
        click(game, R.id.result_button_id);
        game = GameSheetTest.game(1, 0, true, false);
        GameSheetTest.playPlainNines(game);
        ExpandableListView list = (ExpandableListView) history(game).findViewById(R.id.listview);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Group 1 holds 44.0, the first game's player 1 total, so the older game comes second.
        assertEquals(44.0, ((PlayerModel) list.getExpandableListAdapter().getChild(1, 0)).getVal1(), 0.001);
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(group, R.id.date_id).getText().toString());
        assertTrue(text(group, R.id.time_id).getText().toString().matches("\\d\\d:\\d\\d"));

        // the newest, a pairs game that ended in a draw: both pairs are winners
        View pairs = child(list, 0);
        // A pair's total is two players' 32.0: 32.0 + 32.0 = 64.0.
        assertEquals("64.0", text(pairs, R.id.p_1_value_id).getText().toString());
        assertEquals(GREEN, text(pairs, R.id.p_3_name_id).getCurrentTextColor());
        assertEquals(GREEN, text(pairs, R.id.p_2_value_id).getCurrentTextColor());

        View oneByOne = child(list, 1);
        String[] ranked = new String[4];
        for (int i = 0; i < 4; i++) {
            ranked[i] = text(oneByOne, new int[]{R.id.p_1_name_id, R.id.p_2_name_id, R.id.p_3_name_id, R.id.p_4_name_id}[i]).getText()
                    + " " + text(oneByOne, new int[]{R.id.p_1_value_id, R.id.p_2_value_id, R.id.p_3_value_id, R.id.p_4_value_id}[i]).getText();
        }
        // Ranked by total, highest first: D's 23.3 comes before C's 23.0 although C sits third.
        assertArrayEquals(new String[]{"A 44.0", "B 23.5", "D 23.3", "C 23.0"}, ranked);
        assertEquals(GREEN, text(oneByOne, R.id.p_1_value_id).getCurrentTextColor());
        // Only the top total is green in a game played one by one.
        assertFalse(GREEN == text(oneByOne, R.id.p_2_name_id).getCurrentTextColor());
    }

    @Test
    public void aRussianStandardPairsGameShowsItsWholeSheet() {
        StartActivity start = launch();
        click(start, R.id.language_menu_item_id);
        click(follow(start, LanguageActivity.class), R.id.language_ru_id);
        // The start screen is built again after the language choice, before the switch is clicked.
        start = launch();
        click(start, R.id.wyvilebi_switch_id);
        GameActivity game = startGame(start, "A", "B", "C", "D");
        playStandard(game);
        // Captured from the live sheet before leaving, to compare with the saved sheet later.
        String[] firstBlock = GameSheetTest.sums(GameActivity.firstRoundSum);
        String[] totals = GameSheetTest.sums(GameActivity.totalSumOfFour);
        HistoryActivity history = history(game);
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.listview);
        list.expandGroup(0);
        idle();
        // Position 1 is the child row just below the expanded group header at 0.
        list.performItemClick(list.getChildAt(1), 1, 0);
        DetailHistoryActivity detail = follow(history, DetailHistoryActivity.class);

        ViewGroup sheet = (ViewGroup) detail.findViewById(R.id.container_history_id);
        StringBuilder rounds = new StringBuilder();
        ArrayList<JokerCell> rows = new ArrayList<>();
        // The container mixes JokerCell rows with SumCells; only the JokerCells are collected, in
        // screen order.
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (sheet.getChildAt(i) instanceof JokerCell) {
                rows.add((JokerCell) sheet.getChildAt(i));
                rounds.append(rows.get(rows.size() - 1).getRoundNumberCell().getText());
            }
        }
        // 24 rows: rounds 1 to 8, four nines, 8 down to 1, four nines.
        assertEquals("123456789999876543219999", rounds.toString());
        // cellList still holds the sheet just played, so its row 0 calls are the expected ones.
        assertArrayEquals(GameSheetTest.calls(0), new String[]{rows.get(0).getPlayer_1_call().getText().toString(),
                rows.get(0).getPlayer_2_call().getText().toString(), rows.get(0).getPlayer_3_call().getText().toString(),
                rows.get(0).getPlayer_4_call().getText().toString()});
        assertEquals("-200", rows.get(0).getPlayer_4_value().getText().toString());
        assertEquals(detail.getResources().getColor(R.color.red), rows.get(0).getPlayer_4_value().getCurrentTextColor());
        // Child 8 follows the eight rows of the first block, so it is that block's SumCells.
        assertArrayEquals(firstBlock, GameSheetTest.sums((SumCells) sheet.getChildAt(8)));
        assertArrayEquals(totals, GameSheetTest.sums((SumCells) sheet.getChildAt(sheet.getChildCount() - 1)));
        SumCells names = (SumCells) detail.findViewById(R.id.player_names);
        assertEquals(detail.getResources().getColor(R.color.pears_color), names.sum2.getCurrentTextColor());
    }

    @Test
    public void storedDatesAreReadAndOrderedNewestFirst() {
        HistoryModel older = new HistoryModel("1", "31.12.2025", "23:59", "", new ArrayList<PlayerModel>(), 0);
        HistoryModel newer = new HistoryModel("2", "01.01.2026", "00:01", "", new ArrayList<PlayerModel>(), 0);
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month, so 0
        // is January; the result must equal the stored date and time strings parsed together.
        assertEquals(new Date(2026 - 1900, 0, 1, 0, 1), newer.getDate());
        // Positive when the first argument is the older game, so sorting with this comparator puts
        // the newest first.
        assertTrue(new MyDateComparator().compare(older, newer) > 0);
        assertTrue(new MyDateComparator().compare(newer, older) < 0);
    }
}
