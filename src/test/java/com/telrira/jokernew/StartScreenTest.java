/*
 * Robolectric tests of the start screen. They cover the extras it puts on the GameActivity intent
 * (names, mode, khishti, the pairs flag and the moshla flags), the marking of blank names,
 * settings kept across a new launch, and the moshla rules shown either as a dialog or inline on a
 * large screen. They also cover how the arrow buttons rotate the seats. pressStart returns the
 * next started intent, or null when none was started, and names reads that intent's four player
 * extras in seat order. tinted checks the colour of a field's underline by comparing colour
 * filters.
 */
package com.telrira.jokernew;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.telrira.jokernew.dialogs.ChooseDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen.
 */
public class StartScreenTest extends AppTestBase {

    private static final int[] FIELDS = {R.id.player_one_id, R.id.player_two_id, R.id.player_three_id, R.id.player_four_id};

    private static Intent pressStart(StartActivity start) {
        click(start, R.id.start_game_button_id);
        // Gives null when the click started no activity, which the blank-name test relies on.
        return shadowOf(start).getNextStartedActivity();
    }

    private static String[] names(Intent game) {
        return new String[]{game.getStringExtra("player_one_name"), game.getStringExtra("player_two_name"),
                game.getStringExtra("player_three_name"), game.getStringExtra("player_four_name")};
    }

    private static boolean tinted(StartActivity start, int field, int color) {
        // the field's underline is the current nine-patch of its background's state list
        Drawable states = ((InsetDrawable) start.findViewById(field).getBackground()).getDrawable();
        // The filters are compared with equals, so a match needs an SRC_ATOP tint of exactly this
        // colour.
        return new PorterDuffColorFilter(start.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP)
                .equals(((NinePatchDrawable) states.getCurrent()).getPaint().getColorFilter());
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends a down and then, 50 ms later, an up at (1,1) through dispatchTouchEvent instead of
        // performClick, so handlers of the raw touch events run as they would for a finger tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void startStartsTheGameWithTheNamesAndSettings() {
        StartActivity start = launch();
        type(start, "Nino", "Gia", "Levan", "Ana");
        Intent game = pressStart(start);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertArrayEquals(new String[]{"Nino", "Gia", "Levan", "Ana"}, names(game));
        // With nothing changed, these are the default mode and khishti values.
        assertEquals("სტანდარტული", game.getStringExtra("game_mode"));
        assertEquals("200", game.getStringExtra("shoosed_khishti"));
        // The fallback values are the opposite of the expected ones, so these checks only pass if
        // the extras were actually put as false.
        assertFalse(game.getBooleanExtra("pearStatus", true));
        assertFalse(game.getBooleanExtra("moshlis_statusi", true));

        // back on the form, only the field that takes the focus turns green
        start.findViewById(R.id.player_two_id).requestFocus();
        // Only the field that holds the focus takes the green underline.
        assertTrue(tinted(start, R.id.player_two_id, R.color.green_text));
        assertFalse(tinted(start, R.id.player_one_id, R.color.green_text));
    }

    @Test
    public void everyBlankNameIsMarkedAndNoGameStarts() {
        StartActivity start = launch();
        // A name made only of a space counts as blank, just like an empty one.
        type(start, "Nino", " ", "Levan", "");
        // No intent is started while any name is blank.
        assertNull(pressStart(start));
        assertFalse(tinted(start, R.id.player_one_id, R.color.error_color));
        assertTrue(tinted(start, R.id.player_two_id, R.color.error_color));
        assertFalse(tinted(start, R.id.player_three_id, R.color.error_color));
        assertTrue(tinted(start, R.id.player_four_id, R.color.error_color));
    }

    @Test
    public void modeSwapsTheKhishtiListAndSettingsSurviveARestart() {
        // in touch mode, as on a phone, no view holds the focus when the spinners report
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        StartActivity start = first.get();
        // Confirms that touch mode left no view focused before the spinners are changed.
        assertNull(start.getWindow().getDecorView().findFocus());
        Spinner khishti = (Spinner) start.findViewById(R.id.spinner_xishti_id);
        // The standard mode offers four khishti values; selecting nines swaps the list for five
        // values, with 900 at index 3.
        assertEquals(4, khishti.getCount());
        ((Spinner) start.findViewById(R.id.spinner_game_mode_id)).setSelection(1);
        idle();
        assertEquals(5, khishti.getCount());
        assertEquals("900", khishti.getAdapter().getItem(3).toString());
        khishti.setSelection(3);
        idle();
        start.findViewById(R.id.wyvilebi_switch_id).performClick();
        idle();
        // The first screen is destroyed before the next launch, so the restored settings must come
        // from storage and not from the live activity.
        first.pause().stop().destroy();

        StartActivity again = launch();
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_game_mode_id)).getSelectedItemPosition());
        assertEquals("900", ((Spinner) again.findViewById(R.id.spinner_xishti_id)).getSelectedItem().toString());
        assertTrue(((SwitchCompat) again.findViewById(R.id.wyvilebi_switch_id)).isChecked());
        type(again, "a", "b", "c", "d");
        Intent game = pressStart(again);
        assertEquals("ცხრიანები", game.getStringExtra("game_mode"));
        assertEquals("900", game.getStringExtra("shoosed_khishti"));
        assertTrue(game.getBooleanExtra("pearStatus", false));
    }

    @Test
    public void moshlaOpensTheRulesDialogWhoseChoicesReachTheGame() {
        StartActivity start = launch();
        start.findViewById(R.id.moshla_switch_id).performClick();
        idle();
        // Turning moshla on must open the rules as a ChooseDialogFragment tagged choose_dialog.
        DialogFragment dialog = (DialogFragment) start.getFragmentManager().findFragmentByTag("choose_dialog");
        assertTrue(dialog instanceof ChooseDialogFragment);
        View rules = dialog.getView();
        ((RadioButton) rules.findViewById(R.id.ar_eshlebat_radioButton_id)).performClick();
        ((CheckBox) rules.findViewById(R.id.last_get_check_box_id)).setChecked(false);
        // The radio button and the checkbox write StartActivity's static fields at once, before OK
        // is pressed.
        assertFalse(StartActivity.sxvebs_eshlebat_statusi);
        assertFalse(StartActivity.bolos_wagebulis_moshlis_statusi);
        rules.findViewById(R.id.ok_button_id).performClick();
        idle();

        type(start, "a", "b", "c", "d");
        Intent game = pressStart(start);
        // The fallback values are the opposite of the expected ones, so each check proves the
        // extra was put with the dialog's choice.
        assertTrue(game.getBooleanExtra("moshlis_statusi", false));
        assertFalse(game.getBooleanExtra("sxvebs_eshlebat_statusi", true));
        assertFalse(game.getBooleanExtra("bolos_wagebulis_moshlis_statusi", true));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void onABigTabletTheRulesShowInline() {
        StartActivity start = launch();
        View rules = start.findViewById(R.id.start_act_choose_layout_id);
        // On an 800x1280 dp screen the rules are part of the start screen itself, hidden until
        // moshla is on, and no dialog is created.
        assertEquals(View.INVISIBLE, rules.getVisibility());
        start.findViewById(R.id.moshla_switch_id).performClick();
        idle();
        assertEquals(View.VISIBLE, rules.getVisibility());
        assertNull(start.getFragmentManager().findFragmentByTag("choose_dialog"));
        start.findViewById(R.id.ar_eshlebat_radioButton_id).performClick();
        assertFalse(StartActivity.sxvebs_eshlebat_statusi);
        start.findViewById(R.id.last_get_check_box_id).performClick();
        assertFalse(StartActivity.bolos_wagebulis_moshlis_statusi);
        // Turning moshla off hides the inline rules again.
        start.findViewById(R.id.moshla_switch_id).performClick();
        assertEquals(View.INVISIBLE, rules.getVisibility());
    }

    @Test
    public void theArrowsRotateTheSeatsEachStep() {
        StartActivity start = launch();
        type(start, "1", "2", "3", "4");
        View up = start.findViewById(R.id.fake_button_up_id);
        View down = start.findViewById(R.id.fake_button_down_id);
        // Each up tap moves every name one seat earlier and wraps the first name to the end; four
        // taps bring back the typed order.
        String[][] upOrders = {{"2", "3", "4", "1"}, {"3", "4", "1", "2"}, {"4", "1", "2", "3"}, {"1", "2", "3", "4"}};
        for (String[] order : upOrders) {
            touch(up);
            // Each step presses start and reads the current seat order from the intent's extras.
            assertArrayEquals(order, names(pressStart(start)));
        }
        // Down rotates the other way, giving up's orders in reverse, and is also back at the start
        // after four taps.
        String[][] downOrders = {{"4", "1", "2", "3"}, {"3", "4", "1", "2"}, {"2", "3", "4", "1"}, {"1", "2", "3", "4"}};
        for (String[] order : downOrders) {
            touch(down);
            assertArrayEquals(order, names(pressStart(start)));
        }
    }
}
