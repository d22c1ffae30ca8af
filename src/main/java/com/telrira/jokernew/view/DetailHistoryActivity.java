/*
 * Shows one saved game from the database as a read-only score table. onCreate runs a fixed chain
 * of steps. It sets up the views, status bar and toolbar, then loads the row whose ID arrives in
 * the intent into sum rows and JSON-decoded per-player call and value lists. It builds the table
 * rows with sum rows inserted at round boundaries, writes the saved texts into them, and finally
 * colors negative values. The steps share state only through fields, so each one relies on the
 * earlier ones having run.
 */
package com.telrira.jokernew.view;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.custom_views.JokerCell;
import com.telrira.jokernew.custom_views.SumCells;
import com.telrira.jokernew.db.JokerTable;
import com.telrira.jokernew.global.MySVG;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DetailHistoryActivity extends AppCompatActivity {

    //region field declarations
    @Bind(R.id.toolbar_logo_id)
    ImageView jokerLogoImageView;

    /**
     * Round subtotal rows. initObjects creates them, getDataFromDB fills them, and DrawJokerTable
     * places each one after the last row of its round.
     */
    private SumCells firstRoundSum;
    private SumCells secondRoundSum;
    private SumCells thirdRoundSum;
    private SumCells lastRoundSum;

    /**
     * Cumulative rows added only after the second, third and fourth round boundaries; no such row
     * follows the first round.
     */
    private SumCells totalSumOfTwo;
    private SumCells totalSumOfThree;
    private SumCells totalSumOfFour;

    private String game_type;
    /**
     * Read from the stored row as text and parsed. Only the value 1 changes anything: setBadColor
     * then recolors the second and fourth name cells.
     */
    private int pearStatus = 0;
    /**
     * Raw JSON arrays of strings, one per player, read from the database and decoded into the pN
     * lists at the end of getDataFromDB.
     */
    private String json_call_1;
    private String json_call_2;
    private String json_call_3;
    private String json_call_4;

    private String json_value_1;
    private String json_value_2;
    private String json_value_3;
    private String json_value_4;

    private LinearLayout containerHistoryView;
    private JokerCell jokerCell;
    /**
     * One JokerCell per table row in display order. Index i must line up with index i of every
     * call and value list.
     */
    private ArrayList<JokerCell> historyJokerList;

    private Toolbar toolbar;

    private ArrayList<String> p1_calls_list;
    private ArrayList<String> p1_value_list;

    private ArrayList<String> p2_calls_list;
    private ArrayList<String> p2_value_list;

    private ArrayList<String> p3_calls_list;
    private ArrayList<String> p3_value_list;

    private ArrayList<String> p4_calls_list;
    private ArrayList<String> p4_value_list;

    /**
     * Header row whose sum cells hold the four player names instead of scores.
     */
    private SumCells playerNames;


    Gson gson = new Gson();
    /**
     * A TypeToken is needed because ArrayList<String> loses its element type at run time, so Gson
     * could not target it from a plain class literal.
     */
    Type type = new TypeToken<ArrayList<String>>() {
    }.getType();

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_history);

        ButterKnife.bind(this);

        // The first exception skips every remaining step. The order matters: initViews must bind
        // playerNames before getDataFromDB writes names into it, getDataFromDB must create the sum
        // rows before DrawJokerTable adds them, and setBadColor reads texts that
        // setSavedCallsAndValues writes.
        try {
            initViews();
            hideStatusBar();
            initToolbar();
            getDataFromDB();
            DrawJokerTable();
            setSavedCallsAndValues();
            initSVGs();
            setBadColor();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void initSVGs() {
        MySVG.setImageFromSVG(this, jokerLogoImageView, R.raw.splash_joker_logo);
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; its click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }


    private Drawable getColoredArrow() {
        Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        assert unwrappedDrawable != null;
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        if (wrappedDrawable != null) {
            unwrappedDrawable.mutate();
            DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
        }

        return wrappedDrawable;
    }


    private void initViews() {
        containerHistoryView = (LinearLayout) findViewById(R.id.container_history_id);


        playerNames = (SumCells) findViewById(R.id.player_names);
        // The header's corner cell shows "#", and every cell gets a white border to set the header
        // apart from score rows.
        playerNames.emptyCell.setText("#");

        playerNames.sum1.setBackgroundResource(R.drawable.white_bg_border);
        playerNames.sum2.setBackgroundResource(R.drawable.white_bg_border);
        playerNames.sum3.setBackgroundResource(R.drawable.white_bg_border);
        playerNames.sum4.setBackgroundResource(R.drawable.white_bg_border);

        playerNames.p1.setBackgroundResource(R.drawable.white_bg_border);
        playerNames.p2.setBackgroundResource(R.drawable.white_bg_border);
        playerNames.p3.setBackgroundResource(R.drawable.white_bg_border);
        playerNames.p4.setBackgroundResource(R.drawable.white_bg_border);
        // Removes any click handling and focus so the header row cannot react to taps.
        playerNames.setOnClickListener(null);
        playerNames.setFocusable(false);
    }


    private void initObjects() {
        p1_calls_list = new ArrayList<>();
        p2_calls_list = new ArrayList<>();
        p3_calls_list = new ArrayList<>();
        p4_calls_list = new ArrayList<>();

        p1_value_list = new ArrayList<>();
        p2_value_list = new ArrayList<>();
        p3_value_list = new ArrayList<>();
        p4_value_list = new ArrayList<>();

        firstRoundSum = new SumCells(this);
        secondRoundSum = new SumCells(this);
        thirdRoundSum = new SumCells(this);
        lastRoundSum = new SumCells(this);

        totalSumOfTwo = new SumCells(this);
        totalSumOfThree = new SumCells(this);
        totalSumOfFour = new SumCells(this);

        historyJokerList = new ArrayList<>();
    }




    public void getDataFromDB() {

        // initObjects replaces all lists and sum rows, so it has to run before the cursor loop
        // writes into the sum rows.
        initObjects();

        String id = getIntent().getStringExtra("ID");

        String[] selectionArgs = {id};
        // The ID from the intent's "ID" extra is bound as a selection argument through the ?
        // placeholder.
        String query = "SELECT * FROM " + JokerTable.TABLE_NAME + " WHERE " + JokerTable.ID + " = ?";
        Cursor cursor = StartActivity.db.rawQuery(query, selectionArgs);
        // If several rows match, each pass overwrites the fields, so the last row wins. If none
        // match, game_type stays null and DrawJokerTable's equals call throws inside its own
        // catch, leaving the table empty.
        if (cursor.moveToFirst()) {
            do {
                game_type = cursor.getString(cursor.getColumnIndex(JokerTable.GAME_TYPE));
                // Text that is not an integer throws NumberFormatException up to onCreate's catch,
                // which stops all later steps.
                pearStatus = Integer.parseInt(cursor.getString(cursor.getColumnIndex(JokerTable.PEAR_STATUS)));

                json_call_1 = cursor.getString(cursor.getColumnIndex(JokerTable.P1_CALL));
                json_call_2 = cursor.getString(cursor.getColumnIndex(JokerTable.P2_CALL));
                json_call_3 = cursor.getString(cursor.getColumnIndex(JokerTable.P3_CALL));
                json_call_4 = cursor.getString(cursor.getColumnIndex(JokerTable.P4_CALL));

                json_value_1 = cursor.getString(cursor.getColumnIndex(JokerTable.P1_VALUE));
                json_value_2 = cursor.getString(cursor.getColumnIndex(JokerTable.P2_VALUE));
                json_value_3 = cursor.getString(cursor.getColumnIndex(JokerTable.P3_VALUE));
                json_value_4 = cursor.getString(cursor.getColumnIndex(JokerTable.P4_VALUE));


                firstRoundSum.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FIRST_ROUND_P1_SUM)));
                firstRoundSum.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FIRST_ROUND_P2_SUM)));
                firstRoundSum.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FIRST_ROUND_P3_SUM)));
                firstRoundSum.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FIRST_ROUND_P4_SUM)));

                totalSumOfTwo.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_2_P1_ROUND)));
                totalSumOfTwo.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_2_P2_ROUND)));
                totalSumOfTwo.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_2_P3_ROUND)));
                totalSumOfTwo.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_2_P4_ROUND)));


                totalSumOfThree.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_3_P1_ROUND)));
                totalSumOfThree.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_3_P2_ROUND)));
                totalSumOfThree.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_3_P3_ROUND)));
                totalSumOfThree.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_3_P4_ROUND)));


                totalSumOfFour.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_P1)));
                totalSumOfFour.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_P2)));
                totalSumOfFour.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_P3)));
                totalSumOfFour.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.TOTAL_SUM_P4)));


                secondRoundSum.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.SECOND_ROUND_P1_SUM)));
                secondRoundSum.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.SECOND_ROUND_P2_SUM)));
                secondRoundSum.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.SECOND_ROUND_P3_SUM)));
                secondRoundSum.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.SECOND_ROUND_P4_SUM)));

                thirdRoundSum.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.THIRD_ROUND_P1_SUM)));
                thirdRoundSum.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.THIRD_ROUND_P2_SUM)));
                thirdRoundSum.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.THIRD_ROUND_P3_SUM)));
                thirdRoundSum.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.THIRD_ROUND_P4_SUM)));

                lastRoundSum.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FOURTH_ROUND_P1_SUM)));
                lastRoundSum.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FOURTH_ROUND_P2_SUM)));
                lastRoundSum.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FOURTH_ROUND_P3_SUM)));
                lastRoundSum.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.FOURTH_ROUND_P4_SUM)));

                playerNames.sum1.setText(cursor.getString(cursor.getColumnIndex(JokerTable.PLAYER_ONE_NAME)));
                playerNames.sum2.setText(cursor.getString(cursor.getColumnIndex(JokerTable.PLAYER_TWO_NAME)));
                playerNames.sum3.setText(cursor.getString(cursor.getColumnIndex(JokerTable.PLAYER_Tree_NAME)));
                playerNames.sum4.setText(cursor.getString(cursor.getColumnIndex(JokerTable.PLAYER_FOUR_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        //Convert JSON TO MODEL
        p1_calls_list = gson.fromJson(json_call_1, type);
        // Gson returns null for a null JSON string, which is what these fields hold when no row
        // matched.
        p2_calls_list = gson.fromJson(json_call_2, type);
        p3_calls_list = gson.fromJson(json_call_3, type);
        p4_calls_list = gson.fromJson(json_call_4, type);


        p1_value_list = gson.fromJson(json_value_1, type);
        p2_value_list = gson.fromJson(json_value_2, type);
        p3_value_list = gson.fromJson(json_value_3, type);
        p4_value_list = gson.fromJson(json_value_4, type);
    }


    private void setSavedCallsAndValues() {

        // Every list must hold at least as many entries as there are table rows (24 or 16). A
        // shorter list throws IndexOutOfBoundsException, which skips initSVGs and the coloring in
        // onCreate.
        for (int i = 0; i < historyJokerList.size(); i++) {

            // Making the cells non-focusable turns the table into a display of saved values
            // instead of an editable score sheet.
            clearFocuses(historyJokerList.get(i));

            historyJokerList.get(i).getPlayer_1_call().setText(p1_calls_list.get(i));
            historyJokerList.get(i).getPlayer_2_call().setText(p2_calls_list.get(i));
            historyJokerList.get(i).getPlayer_3_call().setText(p3_calls_list.get(i));
            historyJokerList.get(i).getPlayer_4_call().setText(p4_calls_list.get(i));

            historyJokerList.get(i).getPlayer_1_value().setText(p1_value_list.get(i));
            historyJokerList.get(i).getPlayer_2_value().setText(p2_value_list.get(i));
            historyJokerList.get(i).getPlayer_3_value().setText(p3_value_list.get(i));
            historyJokerList.get(i).getPlayer_4_value().setText(p4_value_list.get(i));

        }
    }


    private void clearFocuses(JokerCell jokerCell) {
        // Drops each cell's focus listener before disabling focus, so no focus-driven handler from
        // JokerCell runs on history data.
        for (int j = 0; j < jokerCell.callsAndValuesList.size(); j++) {
            jokerCell.callsAndValuesList.get(j).setOnFocusChangeListener(null);
            jokerCell.callsAndValuesList.get(j).setFocusable(false);
        }
    }


    private void DrawJokerTable() {
        try {
            int k;
            int FIRST_ROUND_END_COORDINATE;
            int SECOND_ROUND_END_COORDINATE;
            int THIRTH_ROUND_END_COORDINATE;
            int FOURTH_ROUND_END_COORDINATE;

            // Only these two literal game types get the 24-row layout; any other value, including
            // a differently spelled one, gets 16 rows.
            if (game_type.equals("სტანდარტული") || game_type.equals("Стандартный")) {
                k = 24;
                FIRST_ROUND_END_COORDINATE = 7;
                SECOND_ROUND_END_COORDINATE = 11;
                THIRTH_ROUND_END_COORDINATE = 19;
                FOURTH_ROUND_END_COORDINATE = 23;
            } else {
                k = 16;
                FIRST_ROUND_END_COORDINATE = 3;
                SECOND_ROUND_END_COORDINATE = 7;
                THIRTH_ROUND_END_COORDINATE = 11;
                FOURTH_ROUND_END_COORDINATE = 15;
            }

            // Boundaries are zero-based row indexes. With k = 24, rows 1–8 are followed by the
            // first subtotal (i = 7), rows 9–12 by the second subtotal and its total (i = 11),
            // rows 13–20 by the third pair (i = 19) and rows 21–24 by the last pair (i = 23). With
            // k = 16, each block is four rows.
            for (int i = 0; i < k; i++) {
                jokerCell = new JokerCell(this);
                jokerCell.setRowIndex(i + 1);
                historyJokerList.add(jokerCell);
                containerHistoryView.addView(jokerCell);
                // The four boundaries differ, so at most one sum block is inserted after any row.
                if (i == FIRST_ROUND_END_COORDINATE) {
                    containerHistoryView.addView(firstRoundSum);

                } else if (i == SECOND_ROUND_END_COORDINATE) {
                    containerHistoryView.addView(secondRoundSum);
                    containerHistoryView.addView(totalSumOfTwo);

                } else if (i == THIRTH_ROUND_END_COORDINATE) {
                    containerHistoryView.addView(thirdRoundSum);
                    containerHistoryView.addView(totalSumOfThree);

                } else if (i == FOURTH_ROUND_END_COORDINATE) {
                    containerHistoryView.addView(lastRoundSum);
                    containerHistoryView.addView(totalSumOfFour);
                }
            }
            // Runs only after the loop, because it numbers the cells already collected in
            // historyJokerList.
            setRoundNumbers();

        } catch (Exception ex) {
            ex.getCause();
            Log.d("ერორი ", "DrawJokerTable " + ex.getMessage());
        }
    }


    private void setRoundNumbers() {
        try {
            if (game_type.equals("სტანდარტული") || game_type.equals("Стандартный")) {
                // For 24 rows, indexes 0–7 show 1 to 8, indexes 8–11 show 9, and indexes 12–19
                // count down from 8. For example, i = 12 shows 8 and i = 19 shows 1. Indexes 20–23
                // show 9 again.
                int tempNumber = 8;
                for (int i = 0; i < historyJokerList.size(); i++) {
                    if (i < 8) {
                        historyJokerList.get(i).getRoundNumberCell().setText("" + (i + 1));
                    } else if (i < 12 && i >= 8) {
                        historyJokerList.get(i).getRoundNumberCell().setText("9");
                    } else if (i < 20 && i >= 12) {
                        historyJokerList.get(i).getRoundNumberCell().setText("" + tempNumber);
                        tempNumber--;
                    } else {
                        historyJokerList.get(i).getRoundNumberCell().setText("9");
                    }
                }
            } else {
                // In the 16-row layout every row shows 9.
                for (int i = 0; i < historyJokerList.size(); i++) {
                    historyJokerList.get(i).getRoundNumberCell().setText("9");
                }
            }


        } catch (Exception ex) {
            ex.getCause();
            Log.d("ერორი ", "setRoundNumbers " + ex.getMessage());
        }
    }


    private void hideStatusBar() {
        try {
            // Below API 16 the window fullscreen flag is used; from 16 on, the decor view's
            // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception ex) {
            ex.getCause();
            Log.d("ერორი ", "hideStatusBar " + ex.getMessage());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-out animation applies to the closing transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar arrow through onBackPressed so it gets the same exit
                // animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void setBadColor() {
        try {
            playerNames.emptyCell.setBackgroundResource(R.drawable.white_bg_border);
            // Only the second and fourth player name cells change color.
            if (pearStatus == 1) {
                playerNames.sum2.setTextColor(getResources().getColor(R.color.pears_color));
                playerNames.sum4.setTextColor(getResources().getColor(R.color.pears_color));
            }

            // Values are parsed as ints. The first blank or non-integer text throws, is logged,
            // and leaves that row and all later rows uncolored. For example, "-20" turns red while
            // "0" keeps its color.
            for (int i = 0; i < historyJokerList.size(); i++) {

                int p1Value = Integer.parseInt(historyJokerList.get(i).getPlayer_1_value().getText().toString());
                int p2Value = Integer.parseInt(historyJokerList.get(i).getPlayer_2_value().getText().toString());
                int p3Value = Integer.parseInt(historyJokerList.get(i).getPlayer_3_value().getText().toString());
                int p4Value = Integer.parseInt(historyJokerList.get(i).getPlayer_4_value().getText().toString());

                // Every call cell gets the call background, whatever its value.
                historyJokerList.get(i).getPlayer_1_call().setBackgroundResource(R.drawable.call);
                historyJokerList.get(i).getPlayer_2_call().setBackgroundResource(R.drawable.call);
                historyJokerList.get(i).getPlayer_3_call().setBackgroundResource(R.drawable.call);
                historyJokerList.get(i).getPlayer_4_call().setBackgroundResource(R.drawable.call);

                if (p1Value < 0) {
                    historyJokerList.get(i).getPlayer_1_value().setTextColor(getResources().getColor(R.color.red));
                }

                if (p2Value < 0) {
                    historyJokerList.get(i).getPlayer_2_value().setTextColor(getResources().getColor(R.color.red));
                }

                if (p3Value < 0) {
                    historyJokerList.get(i).getPlayer_3_value().setTextColor(getResources().getColor(R.color.red));
                }

                if (p4Value < 0) {
                    historyJokerList.get(i).getPlayer_4_value().setTextColor(getResources().getColor(R.color.red));
                }
            }

        } catch (Exception ex) {
            Log.d("ერორი ", "setBadColor " + ex.getMessage());

        }
    }

}
