/*
 * Robolectric tests that play games through GameSheetTest's helpers, open the result screen and
 * check the place order, the values, and which names are green as winners. share captures the JPEG
 * that the screen writes to a MediaStore URI and checks the system chooser it launches. It then
 * returns a result to that chooser, because the share button is only expected to be enabled again
 * after that. medals decodes the JPEG and finds the runs of gold pixels down one column, so a test
 * can compare the number and position of medals with the winners.
 */
package com.telrira.jokernew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.telrira.jokernew.view.AboutActivity;
import com.telrira.jokernew.view.HistoryActivity;
import com.telrira.jokernew.view.LanguageActivity;
import com.telrira.jokernew.view.ResultActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The result screen of a finished game, and sharing it.
 */
public class ResultTest extends AppTestBase {

    /**
     * Taps the result button on a played game and returns the ResultActivity that tap started.
     */
    private static ResultActivity finish(GameActivity game) {
        click(game, R.id.result_button_id);
        return follow(game, ResultActivity.class);
    }

    private static String text(ResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /**
     * Winners are told apart only by a text colour equal to green_text.
     */
    private static boolean green(ResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getCurrentTextColor() == result.getResources().getColor(R.color.green_text);
    }

    @Test
    public void placesRunFromHighestWithTheWinnerGreen() {
        GameActivity game = GameSheetTest.game(1, 0, false, true);
        GameSheetTest.playNines(game);
        ResultActivity result = finish(game);
        String[] names = {text(result, R.id.first_place_name_id), text(result, R.id.second_place_name_id),
                text(result, R.id.third_place_name_id), text(result, R.id.fourth_place_name_id)};
        String[] values = {text(result, R.id.first_place_value_id), text(result, R.id.second_place_value_id),
                text(result, R.id.third_place_value_id), text(result, R.id.fourth_place_value_id)};
        // Rows run from the highest value down, so order depends on score, not seat: D's 23.3
        // ranks above C's 23.0.
        assertArrayEquals(new String[]{"A", "B", "D", "C"}, names);
        assertArrayEquals(new String[]{"44.0", "23.5", "23.3", "23.0"}, values);
        // Only the single top score is green.
        assertTrue(green(result, R.id.first_place_name_id));
        assertFalse(green(result, R.id.second_place_name_id));
        assertEquals("თამაშის ტიპი: ცხრიანები", text(result, R.id.game_type_id));

        // The result screen's button and each of its menu items must open their own screen.
        click(result, R.id.main_page_button_id);
        follow(result, StartActivity.class);
        click(result, R.id.history_menu_item_id);
        follow(result, HistoryActivity.class);
        click(result, R.id.language_menu_item_id);
        follow(result, LanguageActivity.class);
        click(result, R.id.about_menu_item_id);
        follow(result, AboutActivity.class);
    }

    /** Shares the result, the test's image number {@code image}, and returns the JPEG sent to MediaStore. */
    private static byte[] share(ResultActivity result, int image) {
        // Robolectric numbers inserted rows in turn, so the first share in a test is expected at
        // .../1 and the next share in the same test at .../2.
        Uri expected = Uri.parse("content://media/external/images/media/" + image);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Registering the stream sends whatever the screen writes to that URI into jpeg, where the
        // test can read it.
        shadowOf(result.getContentResolver()).registerOutputStream(expected, jpeg);
        click(result, R.id.share_button_id);
        // The button must be disabled while the chooser is open, so a second tap cannot start a
        // second share.
        assertFalse(result.findViewById(R.id.share_button_id).isEnabled());
        Intent chooser = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Delivering the chooser's result is what must enable the button again.
        shadowOf(result).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(result.findViewById(R.id.share_button_id).isEnabled());
        return jpeg.toByteArray();
    }

    /** The top rows of the gold medals down the image's medal column (16 px padding, 24 px medals). */
    private static List<Integer> medals(byte[] jpeg) {
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        List<Integer> tops = new ArrayList<>();
        boolean inMedal = false;
        for (int y = 0; y < image.getHeight(); y++) {
            // Column 28 is the middle of the medal column: 16 px of padding plus half of a 24 px
            // medal.
            int pixel = image.getPixel(28, y);
            // JPEG compression shifts colours slightly, so gold is tested by ranges: red over 200,
            // green over 150 and blue under 100.
            boolean gold = Color.red(pixel) > 200 && Color.green(pixel) > 150 && Color.blue(pixel) < 100;
            // A top is recorded only where gold follows a non-gold row, so each medal adds one
            // entry however many rows it covers.
            if (gold && !inMedal) {
                tops.add(y);
            }
            inMedal = gold;
        }
        return tops;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareStoresAJpegWithAMedalForEachWinner() {
        GameActivity game = GameSheetTest.game(1, 0, false, false);
        GameSheetTest.playPlainNines(game);
        ResultActivity result = finish(game);
        // all four tie at 32.0: all are first, in green
        assertEquals("32.0", text(result, R.id.fourth_place_value_id));
        assertTrue(green(result, R.id.fourth_place_name_id));
        byte[] jpeg = share(result, 1);
        // Every JPEG starts with the bytes FF D8, the start-of-image marker.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        // Four tied winners give four medals.
        assertEquals(4, medals(jpeg).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pairsPutTheWinningPairOnTop() {
        GameActivity game = GameSheetTest.game(1, 0, true, true);
        GameSheetTest.playNines(game);
        ResultActivity result = finish(game);
        assertEquals("A", text(result, R.id.first_place_name_id));
        assertEquals("C", text(result, R.id.second_place_name_id));
        assertEquals("76.0", text(result, R.id.first_place_value_id));
        assertEquals("B", text(result, R.id.third_place_name_id));
        assertEquals("D", text(result, R.id.fourth_place_name_id));
        assertEquals("46.8", text(result, R.id.second_place_value_id));
        // In pairs mode the winning pair, A and C, fills the first two rows and both are green,
        // while B and D below are not.
        assertTrue(green(result, R.id.second_place_name_id));
        assertFalse(green(result, R.id.third_place_name_id));
        List<Integer> medal = medals(share(result, 1));
        // One medal marks the single winning pair.
        assertEquals(1, medal.size());

        // when the second pair wins, it takes the top slot and the medal beside it
        game = GameSheetTest.game(1, 0, false, false); // pairs stay on from the last game
        // Here B's pair wins; B moves to the top row and its value is shown there.
        GameSheetTest.playNines(game, GameSheetTest.SECOND_PAIR_BLOCK);
        result = finish(game);
        assertEquals("B", text(result, R.id.first_place_name_id));
        assertEquals("84.5", text(result, R.id.first_place_value_id));
        // The medal tops must equal those of the first share, so the medal follows the top slot
        // rather than the winning pair's seats.
        assertEquals(medal, medals(share(result, 2)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pairsDrawMakesBothPairsWinners() {
        GameActivity game = GameSheetTest.game(1, 0, true, false);
        GameSheetTest.playPlainNines(game);
        ResultActivity result = finish(game);
        assertEquals("64.0", text(result, R.id.second_place_value_id));
        // A draw between the pairs makes both pairs winners: their names and values turn green,
        // and the image shows one medal per pair.
        assertTrue(green(result, R.id.fourth_place_name_id));
        assertTrue(green(result, R.id.second_place_value_id));
        assertEquals(2, medals(share(result, 1)).size());
    }
}
