/*
 * Robolectric tests that pick a language on the language screen and check that the start, game,
 * result and About screens then show their text in it. They also check that the choice is stored
 * in the CommonPrefs preferences under Language, and that it survives both a recreated language
 * screen and a newly launched start screen. The helper choose keeps the start screen alive as an
 * ActivityController. It moves that screen through pause and stop while the chooser is in front,
 * and through restart, start and resume after the chooser finishes, so each assertion reads the
 * start screen as it is after coming back.
 */
package com.telrira.jokernew;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrira.jokernew.view.AboutActivity;
import com.telrira.jokernew.view.LanguageActivity;
import com.telrira.jokernew.view.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The language choice and the About screen.
 */
public class LanguageAboutTest extends AppTestBase {

    /**
     * Reads a view's shown text by id; the cast throws ClassCastException if the id names a view
     * that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the language screen from the start screen's menu, taps a language and comes back. */
    private static void choose(ActivityController<StartActivity> start, int language) {
        click(start.get(), R.id.language_menu_item_id);
        start.pause().stop();
        LanguageActivity chooser = follow(start.get(), LanguageActivity.class);
        click(chooser, language);
        TextView chosen = (TextView) chooser.findViewById(language);
        // A chosen language is marked two ways: green_text as its colour and a drawable in the end
        // slot, which is index 2 in the left, top, right, bottom array.
        assertEquals(chooser.getResources().getColor(R.color.green_text), chosen.getCurrentTextColor());
        assertNotNull(chosen.getCompoundDrawables()[2]);
        // Backing out must finish the chooser before the start controller is brought back,
        // matching the order a device runs when the top activity closes.
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        start.restart().start().resume();
        idle();
    }

    @Test
    public void russianIsChosenShownEverywhereAndKept() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        choose(start, R.id.language_ru_id);
        assertEquals("ru", start.get().getSharedPreferences("CommonPrefs", 0).getString("Language", ""));
        assertEquals("Начать игру", text(start.get(), R.id.start_game_button_id));

        // in a new process the language screen is opened and turned, with no language tapped
        LanguageActivity.languageToLoad = null;
        click(start.get(), R.id.language_menu_item_id);
        // The intent the menu click started is given to a freshly built LanguageActivity, which is
        // then recreated; with languageToLoad cleared, the stored "ru" must come through
        // unchanged.
        Robolectric.buildActivity(LanguageActivity.class, shadowOf(start.get()).getNextStartedActivity()).setup().recreate();
        assertEquals("ru", start.get().getSharedPreferences("CommonPrefs", 0).getString("Language", ""));
        Spinner mode = (Spinner) start.get().findViewById(R.id.spinner_game_mode_id);
        // Index 1 of the mode spinner is the nines mode, whose label must now be Russian.
        assertEquals("Девятки", mode.getAdapter().getItem(1).toString());

        // a restarted app keeps Russian, on the game and result screens too
        StartActivity again = launch();
        // A second start screen must read the stored language when it is created.
        assertEquals("Начать игру", text(again, R.id.start_game_button_id));
        ((Spinner) again.findViewById(R.id.spinner_game_mode_id)).setSelection(1);
        idle();
        GameActivity game = startGame(again, "A", "B", "C", "D");
        assertEquals("Остановить игру", text(game, R.id.stop_game_button_id));
        GameSheetTest.playPlainNines(game);
        click(game, R.id.result_button_id);
        ResultActivity result = follow(game, ResultActivity.class);
        assertEquals("Главная страница", text(result, R.id.main_page_button_id));
        // The result screen names the mode chosen at index 1 in the same language.
        assertEquals("Тип игры: Девятки", text(result, R.id.game_type_id));

        // Switching to Georgian afterwards shows that a stored Russian choice can still be
        // changed.
        choose(start, R.id.language_ge_id);
        assertEquals("თამაშის დაწყება", text(start.get(), R.id.start_game_button_id));
    }

    @Test
    public void aboutShowsItsTextInTheChosenLanguageAndGoesBack() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        click(start.get(), R.id.about_menu_item_id);
        AboutActivity about = follow(start.get(), AboutActivity.class);
        // Before any language is chosen, this setup shows the About text in Georgian.
        assertTrue(text(about, R.id.about_text_id).startsWith("ჯოკერის"));
        // Both the toolbar home item here and the back button below must finish the About screen.
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());

        choose(start, R.id.language_ru_id);
        click(start.get(), R.id.about_menu_item_id);
        about = follow(start.get(), AboutActivity.class);
        assertTrue(text(about, R.id.about_text_id).startsWith("Таблица очков"));
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }
}
