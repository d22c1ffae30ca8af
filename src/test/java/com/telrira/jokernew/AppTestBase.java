/*
 * Base for the app's Robolectric tests: helpers launch the start screen, click views, type names,
 * press sheet keys and follow each started intent into a newly built activity. Every step ends by
 * running the main looper dry, so posted work, dialogs and started intents are settled before the
 * next assertion reads them. Clicks and key presses first assert that the control is enabled, so a
 * test fails at the disabled control instead of pressing it to no effect.
 */
package com.telrira.jokernew;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from the launcher activity, screen by screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static void idle() {
        // Runs every task queued on the main looper; without it, work the app posts would not have
        // run when a test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static StartActivity launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return start;
    }

    /** Opens the activity that {@code from} started last, which must be of the given class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        idle();
        // Takes the intent out of the shadow's record of started activities, so the same intent is
        // not returned again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Builds the target from that very intent, so its extras reach onCreate as they would in
        // the app.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view is disabled", view.isEnabled());
        view.performClick();
        idle();
    }

    /** Types four names and presses the start button. */
    protected static GameActivity startGame(StartActivity start, String... names) {
        type(start, names);
        click(start, R.id.start_game_button_id);
        return follow(start, GameActivity.class);
    }

    protected static void type(StartActivity start, String... names) {
        int[] ids = {R.id.player_one_id, R.id.player_two_id, R.id.player_three_id, R.id.player_four_id};
        for (int i = 0; i < ids.length; i++) {
            ((android.widget.EditText) start.findViewById(ids[i])).setText(names[i]);
        }
    }

    /** Presses sheet keys: "1".."9" are the number keys, "p" the khishti / pass key. */
    protected static void press(GameActivity game, String keys) {
        for (String key : keys.split(" ")) {
            // Maps a key's text to GameActivity's static buttons: "p" to the khishti/pass button,
            // digits 1 to 9 to buttonsList indexes 0 to 8, so "9" presses index 8.
            Button button = key.equals("p") ? GameActivity.khishtiAnPasi : GameActivity.buttonsList.get(Integer.parseInt(key) - 1);
            assertTrue("key " + key + " is disabled", button.isEnabled());
            button.performClick();
            idle();
        }
    }
}
