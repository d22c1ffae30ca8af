/*
 * Plays games on the sheet through the real start screen and keys, then checks calls, values and
 * sums read from GameActivity's static cells and sum rows. Each game is launched fresh, with the
 * mode and the khishti rule picked by spinner position, pairs and moshla switched on if asked, and
 * names A to D typed in seat order. Key strings are space-separated presses, one string a row, so
 * play and playNines advance the sheet row by row. To edit, a test clicks a filled cell, the edit
 * button and the alert's positive button, then types again. Because the state lives in static
 * fields, each assertion reads whatever the latest game wrote.
 */
package com.telrira.jokernew;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrira.jokernew.custom_views.JokerCell;
import com.telrira.jokernew.custom_views.SumCells;
import com.telrira.jokernew.view.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game sheet, entered key by key.
 */
public class GameSheetTest extends AppTestBase {

    /** The first block of a standard game, keys in bidding order (the opener turns with the row). */
    static final String[] STANDARD_BLOCK = {"1 p p 1 1", "2 p p 1 1 p p", "2 1 p 1 2 p 1", "4 p p 1 4",
            "2 1 p 1 2 1 1", "3 3 p 1 3 3", "p p p 6 p p p", "8 p p 1 8"};
    /** A nines block in which player 1 never fails: he gets the premium. */
    static final String[] PREMIUM_BLOCK = {"9 p p 1 9", "p p 9 1 p p 8", "9 p p 1 9", "9 p p 1 9"};
    /**
     * Across four of these rows, with the opener moving on each row, every player ends a block
     * with 8.0, as lastRoundSum shows; sixteen rows then give the 32.0 of playPlainNines.
     */
    static final String PLAIN_ROW = "9 p p 1 9";
    /** A nines block in which player 2 never fails: his pair gets the premium. */
    static final String[] SECOND_PAIR_BLOCK = {"p 9 p 1 p 9", "9 p p 1 9", "p p 9 1 p p 8", "9 p p 1 9"};

    /** Starts a game from the start screen: mode and khishti are spinner positions. */
    static GameActivity game(int mode, int khishti, boolean pairs, boolean moshla) {
        StartActivity start = launch();
        ((Spinner) start.findViewById(R.id.spinner_game_mode_id)).setSelection(mode);
        // Idles after each selection, so any selection callback posted to the looper runs before
        // the next control is set.
        idle();
        ((Spinner) start.findViewById(R.id.spinner_xishti_id)).setSelection(khishti);
        idle();
        if (pairs) {
            // The switch is clicked rather than set, so its click listener runs as it does for a
            // user.
            click(start, R.id.wyvilebi_switch_id);
        }
        if (moshla) {
            // Pressing OK keeps the dialog's current choices; strikeGame sets them before pressing
            // OK.
            openRules(start).findViewById(R.id.ok_button_id).performClick();
            idle();
        }
        // Names go to players 1 to 4 in this order, so A is player 1 and holds index 0 in every
        // array the checks compare.
        return startGame(start, "A", "B", "C", "D");
    }

    /** Turns moshla on and returns the strike rules dialog that it opens. */
    static View openRules(StartActivity start) {
        if (((android.widget.Checkable) start.findViewById(R.id.moshla_switch_id)).isChecked()) {
            click(start, R.id.moshla_switch_id); // kept on from the last game: off, and on again
        }
        click(start, R.id.moshla_switch_id);
        // The dialog is found by its fragment tag through the platform fragment manager; its view
        // holds the radio buttons, check box and OK button that callers press.
        return ((DialogFragment) start.getFragmentManager().findFragmentByTag("choose_dialog")).getView();
    }

    static void play(GameActivity game, String... rows) {
        for (String row : rows) {
            // One press call a row string, so its keys go in order and each is checked enabled
            // before its click.
            press(game, row);
        }
    }

    /** A whole nines game of plain rows: every player ends with 32.0. */
    static void playPlainNines(GameActivity game) {
        for (int row = 0; row < 16; row++) {
            press(game, PLAIN_ROW);
        }
    }

    static void playNines(GameActivity game) {
        playNines(game, PREMIUM_BLOCK);
    }

    /** A nines game of the given first block and plain rows after it. */
    static void playNines(GameActivity game, String[] firstBlock) {
        play(game, firstBlock);
        // Starts at 4 because firstBlock has already filled rows 0 to 3; rows 4 to 15 follow,
        // sixteen rows in all.
        for (int row = 4; row < 16; row++) {
            press(game, PLAIN_ROW);
        }
    }

    static String[] values(int row) {
        // Row indexes count from the top of the sheet in cellList; the texts come back in player
        // order 1 to 4, and an empty string marks a cell not yet filled.
        JokerCell cell = GameActivity.cellList.get(row);
        return new String[]{cell.getPlayer_1_value().getText().toString(), cell.getPlayer_2_value().getText().toString(),
                cell.getPlayer_3_value().getText().toString(), cell.getPlayer_4_value().getText().toString()};
    }

    static String[] calls(int row) {
        // A pass shows as "-" in a call cell, as the first test checks.
        JokerCell cell = GameActivity.cellList.get(row);
        return new String[]{cell.getPlayer_1_call().getText().toString(), cell.getPlayer_2_call().getText().toString(),
                cell.getPlayer_3_call().getText().toString(), cell.getPlayer_4_call().getText().toString()};
    }

    static String[] sums(SumCells sums) {
        // The pairs tests expect sum3 and sum4 to be empty, since only two pair totals are shown.
        return new String[]{sums.sum1.getText().toString(), sums.sum2.getText().toString(),
                sums.sum3.getText().toString(), sums.sum4.getText().toString()};
    }

    @Test
    public void keysFillCallsThenValuesInBiddingOrder() {
        // Mode 0 with khishti 0 is the standard game that STANDARD_BLOCK scripts, without pairs or
        // moshla.
        GameActivity game = game(0, 0, false, false);
        press(game, "1 p p");
        assertArrayEquals(new String[]{"1", "-", "-", ""}, calls(0));
        assertEquals("- გარდა", values(0)[3]);
        // The pass key is disabled when the fourth player makes the last call of this row.
        assertFalse(GameActivity.khishtiAnPasi.isEnabled());
        press(game, "1");
        assertEquals(View.VISIBLE, GameActivity.gMessageText.getVisibility());
        assertEquals("წართმევა 1", GameActivity.gMessageText.getText().toString());
        press(game, "1");
        // Five keys fill this row: three calls, the fourth player's call that brings up the
        // message, and one value key, after which all four values are shown.
        assertArrayEquals(new String[]{"100", "50", "50", "-200"}, values(0));

        // the second row opens with player 2; a failed call scores ten a trick
        press(game, "2");
        assertArrayEquals(new String[]{"", "2", "", ""}, calls(1));
        press(game, "p p 1 1 p p");
        assertArrayEquals(new String[]{"100", "10", "50", "50"}, values(1));
        press(game, STANDARD_BLOCK[2]);
        assertArrayEquals(new String[]{"10", "-200", "150", "-200"}, values(2));
        press(game, STANDARD_BLOCK[3] + " " + STANDARD_BLOCK[4]);
        // The message has new text after rows 3 and 4 are entered, and row 4 has its values.
        assertEquals("შეტენვა 1", GameActivity.gMessageText.getText().toString());
        assertArrayEquals(new String[]{"150", "100", "10", "100"}, values(4));
    }

    @Test
    public void standardFirstBlockIsSummed() {
        GameActivity game = game(0, 0, false, false);
        play(game, STANDARD_BLOCK);
        assertArrayEquals(new String[]{"50", "70", "50", "50"}, values(6));
        // Block sums are shown with one decimal, unlike the whole numbers of the row values.
        assertArrayEquals(new String[]{"3.1", "3.3", "1.1", "10.5"}, sums(GameActivity.firstRoundSum));
    }

    @Test
    public void ninesGameSumsPremiaAndStrikes() {
        // Mode 1 with moshla on: a nines game of sixteen rows in which strikes apply.
        GameActivity game = game(1, 0, false, true);
        playNines(game);
        // player 1's last value of the block is raised by his highest; the others' highest are struck
        assertEquals("950", values(3)[0]);
        assertTrue((GameActivity.cellList.get(2).getPlayer_3_value().getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertArrayEquals(new String[]{"20.0", "-0.5", "-1.0", "-0.7"}, sums(GameActivity.firstRoundSum));
        assertArrayEquals(new String[]{"8.0", "8.0", "8.0", "8.0"}, sums(GameActivity.lastRoundSum));
        // Each entry is firstRoundSum plus lastRoundSum: 20.0 + 8.0 = 28.0 and -0.5 + 8.0 = 7.5.
        assertArrayEquals(new String[]{"28.0", "7.5", "7.0", "7.3"}, sums(GameActivity.totalSumOfTwo));
        // Adds the other two blocks of 8.0 each: 28.0 + 8.0 + 8.0 = 44.0 for player 1.
        assertArrayEquals(new String[]{"44.0", "23.5", "23.0", "23.3"}, sums(GameActivity.totalSumOfFour));
        // Asserted once all sixteen rows are filled.
        assertTrue(game.findViewById(R.id.result_button_id).isEnabled());
    }

    @Test
    public void editingAFilledRowRecomputesTheSums() {
        GameActivity game = game(0, 0, false, false);
        play(game, STANDARD_BLOCK);
        // Clicking a filled value cell makes frame2, which holds the edit button, visible.
        GameActivity.cellList.get(1).getPlayer_2_value().performClick();
        idle();
        assertEquals(View.VISIBLE, game.findViewById(R.id.frame2).getVisibility());
        click(game, R.id.fake_edit_btn_id);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming clears the chosen value, so the single "2" that follows rewrites it: row 1
        // becomes -200, 200, 50, 50, and the block sums of players 1 and 2 go from 3.1 and 3.3 to
        // 0.1 and 5.2, while 1.1 and 10.5 stay.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        press(game, "2");
        assertArrayEquals(new String[]{"-200", "200", "50", "50"}, values(1));
        assertArrayEquals(new String[]{"0.1", "5.2", "1.1", "10.5"}, sums(GameActivity.firstRoundSum));
        // play goes on in the ninth row
        press(game, "9");
        // Index 8 is the ninth row; the edit did not take play back to row 1.
        assertEquals("9", calls(8)[0]);
    }

    @Test
    public void editingAStruckPairsBlockDeductsItsStrikesOnce() {
        // A nines game with pairs and moshla; the sums show only two entries, one a pair.
        GameActivity game = game(1, 0, true, true);
        play(game, SECOND_PAIR_BLOCK);
        press(game, PLAIN_ROW);
        // the first pair loses player 1's 80 to the second pair's premium
        assertArrayEquals(new String[]{"-1.5", "36.5", "", ""}, sums(GameActivity.firstRoundSum));
        GameActivity.cellList.get(0).getPlayer_1_value().performClick();
        idle();
        click(game, R.id.fake_edit_btn_id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Re-entering the same value in row 0 leaves the block sums at -1.5 and 36.5, so the
        // struck points are taken off once and not once more after the edit.
        press(game, "p 9");
        assertArrayEquals(new String[]{"-1.5", "36.5", "", ""}, sums(GameActivity.firstRoundSum));
        // the next row adds to the second block only what it scored
        press(game, "9 p p 1 9");
        assertArrayEquals(new String[]{"8.0", "8.0", "", ""}, sums(GameActivity.secondRoundSum));
    }

    @Test
    public void stopAsksAndYesReturnsToTheStartScreen() {
        GameActivity game = game(0, 0, false, false);
        press(game, STANDARD_BLOCK[0]);
        // Back on the sheet opens the stop dialog instead of leaving.
        game.onBackPressed();
        idle();
        DialogFragment stop = (DialogFragment) game.getFragmentManager().findFragmentByTag("stop_game_dialog_fragment");
        // The negative answer leaves the sheet open with no activity started, as the next line
        // asserts.
        stop.getView().findViewById(R.id.negative_button_id).performClick();
        idle();
        assertNull(shadowOf(game).getNextStartedActivity());
        // The stop button opens the dialog under the same tag as back.
        click(game, R.id.stop_game_button_id);
        stop = (DialogFragment) game.getFragmentManager().findFragmentByTag("stop_game_dialog_fragment");
        // An entry is written to the "list" preferences just before confirming, so the check that
        // follows shows the positive answer empties them.
        game.getSharedPreferences("list", 0).edit().putString("p1_calls", "[]").commit();
        stop.getView().findViewById(R.id.positive_button_id).performClick();
        idle();
        assertEquals(StartActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.getSharedPreferences("list", 0).getAll().isEmpty());
    }

    @Test
    public void resultWritesTheGameAndOpensTheResult() {
        GameActivity game = game(1, 0, false, true);
        playNines(game);
        click(game, R.id.result_button_id);
        // Peeking leaves the intent queued, so follow can still take it afterwards.
        Intent result = shadowOf(game).peekNextStartedActivity();
        // The extras carry the totalSumOfFour values: 44.0 for player 1 and 23.3 for player 4.
        assertEquals(44.0, result.getDoubleExtra("result_one", 0), 0.001);
        assertEquals(23.3, result.getDoubleExtra("result_four", 0), 0.001);
        follow(game, ResultActivity.class);

        Cursor row = StartActivity.db.rawQuery("SELECT * FROM JokerTable1", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("ცხრიანები", row.getString(row.getColumnIndex("game_type")));
        assertEquals("A", row.getString(row.getColumnIndex("player_one_name")));
        // Each player's row values are stored as one array text in row order; 950 is the raised
        // fourth value of the premium block.
        assertTrue(row.getString(row.getColumnIndex("p1_value")).startsWith("[\"900\",\"100\",\"50\",\"950\","));
        assertEquals("20.0", row.getString(row.getColumnIndex("first_round_p1_sum")));
        assertEquals("28.0", row.getString(row.getColumnIndex("two_round_p1_sum")));
        assertEquals("23.3", row.getString(row.getColumnIndex("total_sum_of_p4")));
        // Date and time are stored in separate columns as dd.MM.yyyy and HH:mm, the two parts that
        // MyDateFormatter parses joined by a space.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), row.getString(row.getColumnIndex("create_date")));
        assertTrue(row.getString(row.getColumnIndex("played_time")).matches("\\d\\d:\\d\\d"));
        row.close();
    }

    @Test
    public void theSheetSurvivesRecreation() {
        StartActivity start = launch();
        type(start, "A", "B", "C", "D");
        click(start, R.id.start_game_button_id);
        // The controller is kept so that recreate can destroy and rebuild the activity through its
        // saved state.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        idle();
        play(controller.get(), STANDARD_BLOCK);
        press(controller.get(), "9 p");
        controller.recreate();
        idle();
        // After recreate the controller returns the new instance; the old reference no longer
        // belongs to the shown screen.
        GameActivity game = controller.get();
        assertArrayEquals(new String[]{"150", "100", "10", "100"}, values(4));
        assertArrayEquals(new String[]{"3.1", "3.3", "1.1", "10.5"}, sums(GameActivity.firstRoundSum));
        // The passed flag of row 7 comes back along with the texts.
        assertTrue(GameActivity.cellList.get(7).isPassed());
        press(game, "9 p p 1 9");
        assertArrayEquals(new String[]{"900", "50", "50", "-200"}, values(8));
    }

    /** Turns moshla on, then chooses "others are not struck" and "last taken" as given, in the dialog. */
    static GameActivity strikeGame(boolean othersStruck, boolean lastTaken) {
        StartActivity start = launch();
        ((Spinner) start.findViewById(R.id.spinner_game_mode_id)).setSelection(1);
        idle();
        View rules = openRules(start);
        // True picks the eshlebat radio button, false the ar_eshlebat one.
        rules.findViewById(othersStruck ? R.id.eshlebat_radioButton_id : R.id.ar_eshlebat_radioButton_id).performClick();
        ((android.widget.CheckBox) rules.findViewById(R.id.last_get_check_box_id)).setChecked(lastTaken);
        rules.findViewById(R.id.ok_button_id).performClick();
        idle();
        return startGame(start, "A", "B", "C", "D");
    }

    @Test
    public void strikesFollowTheRules() {
        // without moshla only the premium counts
        play(game(1, 0, false, false), PREMIUM_BLOCK);
        // Without strikes players 3 and 4 keep 8.0 and 8.3; with the default strikes of ninesGame
        // they fall to -1.0 and -0.7, 9.0 less each.
        assertArrayEquals(new String[]{"20.0", "-0.5", "8.0", "8.3"}, sums(GameActivity.firstRoundSum));
        // the last value taken is spared: player 4 loses his 80, not the 900 of the last row
        play(strikeGame(true, false), PREMIUM_BLOCK);
        // Player 4's 8.3 less 0.8 gives 7.5, where striking his 900 would give 8.3 - 9.0 = -0.7,
        // as in the default rules.
        assertArrayEquals(new String[]{"20.0", "-0.5", "-1.0", "7.5"}, sums(GameActivity.firstRoundSum));
        // others not struck: with one player alone on a premium, the rest are struck all the same
        play(strikeGame(false, true), PREMIUM_BLOCK);
        assertArrayEquals(new String[]{"20.0", "-0.5", "-1.0", "-0.7"}, sums(GameActivity.firstRoundSum));
    }

    @Test
    public void khishtiFollowsTheChosenRule() {
        // x100: a hundred for each card of the round
        GameActivity game = game(0, 3, false, false);
        play(game, STANDARD_BLOCK[0], STANDARD_BLOCK[1], STANDARD_BLOCK[2]);
        // Row 0 deals one card: 100 × 1 = -100.
        assertEquals("-100", values(0)[3]);
        // Row 2 deals three cards, so each failing player gets 100 × 3 = -300.
        assertArrayEquals(new String[]{"10", "-300", "150", "-300"}, values(2));
        // 200 / 500: 200 while fewer than nine cards are dealt, 500 in the nines
        game = game(0, 2, false, false);
        play(game, STANDARD_BLOCK);
        // Row 7 deals eight cards, fewer than nine, so -200; row 8 deals nine, so -500.
        assertEquals("-200", values(7)[2]);
        press(game, "9 p p 1 9");
        assertArrayEquals(new String[]{"900", "50", "50", "-500"}, values(8));
    }

    @Test
    public void editingACallClearsTheRowFromThatCall() {
        GameActivity game = game(0, 0, false, false);
        play(game, STANDARD_BLOCK[0], STANDARD_BLOCK[1], STANDARD_BLOCK[2]);
        // A call cell is clicked here instead of a value cell; confirming clears all four calls of
        // the row, as the next assertion shows.
        GameActivity.cellList.get(1).getPlayer_2_call().performClick();
        idle();
        click(game, R.id.fake_edit_btn_id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{"", "", "", ""}, calls(1));
        // The keys still begin with row 1's opener, player 2: his 1, passes for players 3 and 4,
        // then player 1's 2, which gives the calls 2, 1, -, -.
        press(game, "1 p p 2 1 p p");
        assertArrayEquals(new String[]{"2", "1", "-", "-"}, calls(1));
        assertArrayEquals(new String[]{"10", "100", "50", "50"}, values(1));
        assertArrayEquals(new String[]{"1.2", "-0.5", "2.5", "-3.5"}, sums(GameActivity.firstRoundSum));
        press(game, "4");
        // Row 3 opens with player 4, so the first key lands in his call cell and play goes on
        // after the rows already filled.
        assertEquals("4", calls(3)[3]);
    }
}
