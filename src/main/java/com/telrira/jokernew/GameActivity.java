/*
 * Runs one score sheet for four players and keeps its block sums and running totals in step with
 * the entries. onCreate reads the settings from the launching Intent, builds 24 or 16 JokerCell
 * rows with SumCells views after each block, and wires the number keys. Every key press goes
 * through onClick to keyClicksAction, which writes into whichever row holds focus. Once that row
 * is complete, setNextRowActive moves on; at a block's last row it runs the premia check and adds
 * the row to its block sum. Edits reopen a finished block through checkForUpdate, and the result
 * button stores the sheet in the database and opens ResultActivity.
 */
package com.telrira.jokernew;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrira.jokernew.custom_views.CustomTextView;
import com.telrira.jokernew.custom_views.JokerCell;
import com.telrira.jokernew.custom_views.SumCells;
import com.telrira.jokernew.db.JokerTable;
import com.telrira.jokernew.dialogs.StopGameDialogFragment;
import com.telrira.jokernew.formatters.MyNumberFormatter;
import com.telrira.jokernew.global.Global;
import com.telrira.jokernew.global.MySVG;
import com.telrira.jokernew.view.ResultActivity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class GameActivity extends AppCompatActivity implements View.OnClickListener, Serializable {

    /**
     * choosed_khishti arrives as the Intent extra "shoosed_khishti". setKhishti turns the fixed
     * amounts into negative strings such as "-200", and khishtisPoni compares value texts with
     * that string. local keeps the language code loaded by loadLocale.
     */
    public static String choosed_khishti, local;
    /**
     * buttonsList holds btn1 to btn9 in that order, so index i is btn(i+1). showButtons,
     * hideBtns(int) and hideButtonsByRound enable or disable keys by index and rely on that order.
     * allBtnsArray holds khishtiAnPasi first, then the same nine buttons.
     */
    public static ArrayList<Button> buttonsList, allBtnsArray;
    /**
     * The *_value_list and *_calls_list lists are rebuilt from every row by
     * fillPlayersCallsAndValues for the database row. The short p*_calls and p*_val lists are
     * built by save from passed rows only and round-trip through SharedPreferences for restore.
     */
    private ArrayList<String> p1_value_list, p2_value_list, p3_value_list, p4_value_list, p1_calls_list, p2_calls_list, p3_calls_list, p4_calls_list,
            p1_calls, p2_calls, p3_calls, p4_calls, p1_val, p2_val, p3_val, p4_val;

    /**
     * checkWhoDontGetPremia raises updateSumStatus when any player got the premium. It tells
     * setNextRowActive to subtract the struck values once, and it is cleared right after. The four
     * premia flags start true, are overwritten for each finished block by checkValuesForPremia,
     * and are all cleared by reset.
     */
    private boolean updateSumStatus = false, p1_premia = true,
            p2_premia = true, p3_premia = true, p4_premia = true;
    /**
     * Row count at the end of each block: 8, 12, 20, 24 in standard mode and 4, 8, 12, 16
     * otherwise, set in onCreate. A row id or edited round belongs to the first block when <=
     * pulka_1, to the second when in (pulka_1, pulka_2], and so on. A row index i ends a block
     * when i == pulka_n - 1.
     */
    private static int pulka_1, pulka_2, pulka_3, pulka_4;

    /**
     * Value views of each player for the block checked last. checkValuesForPremia fills them and
     * findMaxValueAndIndex reads them, so they are only meaningful right after a premia check.
     */
    private ArrayList<CustomTextView> list_p1, list_p2, list_p3, list_p4;
    /**
     * Raw points of the value findMaxValueAndIndex struck through for each player, or 0 when none
     * was struck. updateSumForPremia and changeSumForPremia subtract them and then zero all four,
     * so each strike is deducted once.
     */
    private int p1_max_value = 0, p2_max_value = 0, p3_max_value = 0, p4_max_value = 0;
    /**
     * Stored by hideNavBar and reused by onWindowFocusChanged, so onResume must have run before
     * the window gains focus.
     */
    private View decorView;
    /**
     * game_mode is the raw Intent string, also stored in the database and passed on to
     * ResultActivity. The other four are the localized labels that checkGameMode compares it
     * against.
     */
    private String game_mode, standartMode_GE, standartMode_RU, nineMode_RU, nineMode_GE;
    /**
     * 1-based number of the row holding focus, set by getCurrentRound and passed to playersQueue
     * by keyClicksAction.
     */
    private int roundNumber;
    /**
     * Per-player totals over the four block sums, filled by setTotalResults. With pearStatus only
     * result1 and result2 are filled and the other two stay 0.
     */
    private double result1, result2, result3, result4;
    /**
     * This class only reads round, as the 1-based row for the edit and cancel buttons (index round
     * - 1). passedRoundNumber counts rows finished in normal play and is the index of the next row
     * to focus; save stores that many rows. lastActiveRoundNumber is written by
     * getLastPassedRound, and editHappendRoundNumber picks the block checkForUpdate recomputes.
     */
    public static int round = 1, editHappendRoundNumber, passedRoundNumber = 0, lastActiveRoundNumber = 0, anotherRoundNumber;
    /**
     * Options from the Intent. moshlis_switch_is_active must be on for any value to be struck, and
     * sxvebs_eshlebat_statusi selects which players are struck in checkWhoDontGetPremia.
     * bolos_wagebulis_moshlis_statusi lets findMaxValueAndIndex consider the block's last value
     * too.
     */
    private boolean    moshlis_switch_is_active = false, sxvebs_eshlebat_statusi = false, bolos_wagebulis_moshlis_statusi = false;
    /**
     * editableModeStatus goes to playersQueue and sends the last row to checkForUpdate.
     * editHappendStatus makes setNextRowActive run checkForUpdate once, and standart_mode_status
     * selects the 24-row layout. pearStatus folds players 1 and 3 into sum1 and players 2 and 4
     * into sum2. showBtnsOnlyFromEditMode skips one playersQueue call and one passedRoundNumber
     * update.
     */
    public static boolean editableModeStatus = false, editHappendStatus = false, standart_mode_status,
            khishti_sadac_wamogeweva_status, khishti_200_500_status,
            pearStatus = false, showBtnsOnlyFromEditMode = false, nine_mode_status;
    /**
     * Cleared by checkForUpdate after it has recomputed a finished block, so the next
     * setNextRowActive skips adding the row to a block sum again. That call then sets it back to
     * true.
     */
    private static boolean resumeGameOrdinaryStatus = true;
    /**
     * Set only for the "200 / 500" choice, to "-200" here and "-500" in khishti_cxrianebshi.
     */
    public static String khishti_rvianebshi;
    public static String khishti_cxrianebshi;
    /*agwiebs jokers cxrilebs*/
    public static ArrayList<JokerCell> cellList;
    /*xeli tamashis calke raundze*/
    @Nullable
    private JokerCell currentRound;
    /**
     * Four block sums, each filled when its block ends, plus three running totals: totalSumOfTwo =
     * blocks 1+2, totalSumOfThree = that + block 3, totalSumOfFour = that + block 4. playersView
     * is the name header and playerOrders the strip above it. Both come from the layout; the other
     * seven are built in initObjects.
     */
    public static SumCells lastRoundSum, secondRoundSum, thirdRoundSum, firstRoundSum,
            playersView, totalSumOfTwo, totalSumOfThree, totalSumOfFour, playerOrders;
    /*pirebis saxelebi*/
    private String player_one_name, player_two_name, player_three_name, player_four_name;
    private LinearLayout container;

    /**
     * Status line, hidden again after every completed row.
     */
    public static TextView gMessageText;

    /**
     * Created by writeIntoDB and extended by insertSumFieldsIntoDB, which therefore needs it
     * created first.
     */
    private ContentValues contentValues;

    /**
     * Holds the same JokerCell objects as cellList in the same order. indexOf on it gives the
     * position of currentRound, which then indexes cellList.
     */
    private LinkedList<JokerCell> linkedJokerList;

    /**
     * Given an empty click listener in initViews, so taps on the keyboard background stop there
     * instead of reaching the views beneath.
     */
    @Bind(R.id.keyboard_id)
    protected RelativeLayout keyBoardLayout;
    /**
     * Swapped by the edit and cancel buttons so that only one of the two frames is visible.
     */
    public static FrameLayout editFrame, keyboardFrame;
    /**
     * Number keys and the pass key. The number keys' labels are parsed as the number entered.
     */
    public static Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, khishtiAnPasi;
    /**
     * Butterknife
     */
    @Bind(R.id.game_act_cancel_icon_id)
    public ImageView cancelImageBtn;
    /**
     * The fake text views carry the click listeners for edit and cancel. The image views only show
     * the SVG icons set in initSVGs.
     */
    @Bind(R.id.fake_cancel_btn_id)
    public TextView fakeCancelImageBtn;
    @Bind(R.id.game_act_edit_icon_id)
    public ImageView editImageBtn;
    @Bind(R.id.fake_edit_btn_id)
    public TextView fakeEditImageBtn;

    /**
     * resultBtn stays disabled until actionForLastRound runs after the last row.
     */
    private Button restartBtn, resultBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // ButterKnife.bind must come before initViews, which uses the bound keyBoardLayout and
        // fake buttons. fillButtonsArray then needs the buttons that initViews finds.
        ButterKnife.bind(this);
        loadLocale();
        initViews();
        fillButtonsArray(btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9);
        // Settings are read before setKhishti, which switches on choosed_khishti and so needs that
        // extra present; a switch on a null String throws NullPointerException. They are also read
        // before DrawJokerTable, which sizes the table from standart_mode_status.
        getGameSettings();
        setKhishti();
        DrawJokerTable();
        // Standard mode starts with only btn1 enabled and blocks ending at rows 8, 12, 20 and 24.
        // The other mode enables all nine keys and uses four-row blocks.
        if (standart_mode_status) {
            hideBtns(btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9);
            pulka_1 = 8;
            pulka_2 = 12;
            pulka_3 = 20;
            pulka_4 = 24;
        } else {
            showButtons(9);
            pulka_1 = 4;
            pulka_2 = 8;
            pulka_3 = 12;
            pulka_4 = 16;
        }

        // checkNamesLengthValidation shortens each name for the screen and needs it non-null.
        setPlayerNames(player_one_name, player_two_name, player_three_name,
                player_four_name);
        setNextCellsBg();
        setDefaultColorsOnTop();
        resultBtn.setEnabled(false);
        gMessageText.setVisibility(View.INVISIBLE);
        // The first row is activated for round 1 and marked passed before any input arrives.
        cellList.get(0).activatePlayersTextViewsByRoundNumber(1);
        cellList.get(0).setPassed(true);
        setTypeFace();
        initSVGs();
    }

    /**
     * Draws the SVG raw resources onto the edit and cancel image views.
     */
    private void initSVGs() {
       MySVG.setImageFromSVG(this, editImageBtn, R.raw.edit);
       MySVG.setImageFromSVG(this, cancelImageBtn, R.raw.cancel);
    }

    /**
     * Reads the language code from key "Language" in "CommonPrefs", defaulting to "ge", keeps it
     * in the static local and applies it. Strings fetched afterwards, such as the button labels
     * set in initViews, come from this locale.
     */
    public void loadLocale() {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String language = prefs.getString(langPref, "ge");
        local = language;
        changeLang(language);
    }

    /**
     * An empty code is ignored. Otherwise the default locale and the base context's resource
     * configuration are replaced, keeping the current display metrics.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Any view without its own case is treated as a number key: it is cast to Button and its label
     * parsed as the number. After the pass or a number key, a completed row is marked passed and
     * the next one activated. setNextRowActive replaces currentRound, so in the pass case the
     * white border lands on the new row; for number keys it is set on the finished row first.
     * Exceptions are logged, not rethrown.
     */
    @Override
    public void onClick(@NonNull View v) {
        try {
            switch (v.getId()) {
                case R.id.stop_game_button_id:
                    stopGame();
                    break;
                case R.id.result_button_id:
                    writeIntoDB();
                    startResultActivity();
                    break;
                case R.id.khishtiAnPasi:
                    String passButtonIdentifier = "xishti_an_pasi";
                    // The pass key sends its identifier with call 0. keyClicksAction writes "0"
                    // when a call is expected and hands the identifier to setValueOnButtonClick
                    // when a value is expected.
                    keyClicksAction(passButtonIdentifier, 0);
                    if (currentRound != null && currentRound.isCompleted()) {
                        currentRound.setPassed(true);
                        setNextRowActive();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            currentRound.getRoundNumberCell().setBackground(getResources().getDrawable(R.drawable.white_bg_border));
                        gMessageText.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.fake_edit_btn_id:
                    keyboardFrame.setVisibility(View.INVISIBLE);
                    editFrame.setVisibility(View.VISIBLE);
                    // Opens the edit dialog for row round - 1 and focuses its first value or its
                    // first call, depending on JokerCell.clearOnlyValuesStatus.
                    cellList.get(round - 1).makeAlertDialog(pearStatus);
                    if (JokerCell.clearOnlyValuesStatus) {
                        cellList.get(round - 1).firstValue.requestFocus();
                    } else {
                        cellList.get(round - 1).firstCall.requestFocus();
                    }
                    break;
                case R.id.fake_cancel_btn_id:
                    keyboardFrame.setVisibility(View.VISIBLE);
                    editFrame.setVisibility(View.INVISIBLE);
                    // Restores the text colour of the selected view and stops it taking touch
                    // focus, then focuses the next row. That is row passedRoundNumber when row
                    // round - 1 is already complete, otherwise that row itself.
                    cellList.get(round - 1).selectedTextView.setTextColor(getResources().getColor(R.color.text_color));
                    cellList.get(round - 1).selectedTextView.setFocusableInTouchMode(false);
                    if (cellList.get(round - 1).isCompleted()) {
                        cellList.get(passedRoundNumber).getCellForFocuse();
                    } else {
                        cellList.get(round - 1).getCellForFocuse();
                    }
                    break;
                default:
                    Button btn = (Button) v;
                    // Integer.parseInt throws for a non-numeric label, and the outer catch logs
                    // it.
                    keyClicksAction("", Integer.parseInt(btn.getText().toString()));
                    if (currentRound != null && currentRound.isCompleted()) {
                        currentRound.setPassed(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            currentRound.getRoundNumberCell().setBackground(getResources().getDrawable(R.drawable.white_bg_border));
                        setNextRowActive();
                        gMessageText.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
            Global.logError("onClick", e);
        }
    }

    /**
     * Scans backwards for the last passed row, records its 1-based number in lastActiveRoundNumber
     * and returns the row after it. With rows 0 to 4 passed, lastActiveRoundNumber becomes 5 and
     * row 5 is returned. With no passed row it returns null; if the last row is passed, get(i + 1)
     * throws, the catch logs it and null is returned.
     */
    public static JokerCell getLastPassedRound() {
        JokerCell lastPassedRound = null;
        try {
            for (int i = cellList.size() - 1; i >= 0; i--) {
                if (cellList.get(i).isPassed()) {
                    lastActiveRoundNumber = (i + 1);
                    lastPassedRound = cellList.get(i + 1);
                    break;
                }
            }
        } catch (Exception e) {
            Global.logError("getLastPassedRound", e);
        }
        return lastPassedRound;
    }

    /**
     * Moves play from currentRound to the next row and keeps the sums current; the local round is
     * the finished row's printed label and shadows the static round. On the last row the sheet is
     * closed, then either the edited block is recomputed or the last block is summed. On other
     * rows, once complete, the keys are limited and currentRound advances. A pending edit is then
     * processed and, unless checkForUpdate has just recomputed the block, the row is added to its
     * block sum.
     */
    private void setNextRowActive() {
        try {
            setNextCellsBg();
            int rowId = 0;
            // indexOf returns -1 when currentRound is null or not in the list; cellList.get(-1)
            // then throws and the catch logs it.
            int index = linkedJokerList.indexOf(currentRound);
            JokerCell cell = cellList.get(index);
            int round = Integer.parseInt(cell.getRoundNumberCell().getText().toString());
            // It is the last row when index + 1 equals the list size: index 23 in standard mode,
            // 15 otherwise.
            if (linkedJokerList.size() == index + 1) {
                actionForLastRound();
                if (editableModeStatus) {
                    checkForUpdate(editHappendRoundNumber);
                } else {
                    // For the last row index is pulka_4 - 1, so setPremias checks the fourth block
                    // before it is summed.
                    setPremias(index);
                    lastRoundSum.sumUp(cell, pearStatus);
                    // totalSumOfFour = totalSumOfThree + lastRoundSum, per column.
                    getTotalFromPreviousRound(totalSumOfFour, lastRoundSum, totalSumOfThree);
                    // When a premium was awarded, the struck values are taken off the block sum
                    // and the total is recomputed from the reduced sum.
                    if (updateSumStatus) {
                        updateSumForPremia(lastRoundSum);
                        getTotalFromPreviousRound(totalSumOfFour, lastRoundSum, totalSumOfThree);
                        updateSumStatus = false;
                    }
                }
            } else {
                if (currentRound != null) {
                    rowId = currentRound.getRowId();
                    // passedRoundNumber becomes index + 1 only in normal play. Finishing row index
                    // 3 sets it to 4, both the count of passed rows and the index of the next row.
                    if (!showBtnsOnlyFromEditMode) {
                        passedRoundNumber = (index + 1);
                    }
                    currentRound.setPassed(true);
                }

                if (cell.isCompleted()) {
                    // In standard mode the keys for the next row follow from the finished row's
                    // label and block. In the other mode all nine stay enabled.
                    if (standart_mode_status) {
                        buttonsHideAndShow(round, rowId);
                    } else {
                        showButtons(9);
                    }
                    // The new currentRound is the row after the finished one; this branch is never
                    // reached from the last row.
                    currentRound = linkedJokerList.get((index + 1));
                    if (!showBtnsOnlyFromEditMode) {
                        // playersQueue receives rowId + 1 for the new row. After an edit it is
                        // skipped once and the flag cleared.
                        currentRound.playersQueue(rowId + 1, editableModeStatus);
                    } else {
                        showBtnsOnlyFromEditMode = false;
                    }
                    // A pending edit is processed here once, then the flag is cleared.
                    if (editHappendStatus) {
                        checkForUpdate(editHappendRoundNumber);
                        editHappendStatus = false;
                    }
                    // The row's block is picked by rowId. Standard example: rowId 10 is > 8 and <=
                    // 12, so it goes to secondRoundSum with totalSumOfTwo = firstRoundSum +
                    // secondRoundSum; rowId 21 lands in the last block. The first block has no
                    // running total, so only firstRoundSum changes. Each block subtracts struck
                    // values after sumUp when a premium was awarded.
                    if (resumeGameOrdinaryStatus) {
                        // setPremias takes the row index, while the block choice below uses rowId.
                        setPremias(index);
                        // add the finished row to the sum of its block
                        if (rowId <= pulka_1) {
                            firstRoundSum.sumUp(cell, pearStatus);
                            if (updateSumStatus) {
                                updateSumForPremia(firstRoundSum);
                                updateSumStatus = false;
                            }
                        } else if (rowId > pulka_1 && rowId <= pulka_2) {
                            secondRoundSum.sumUp(cell, pearStatus);
                            getTotalFromPreviousRound(totalSumOfTwo, secondRoundSum, firstRoundSum);
                            if (updateSumStatus) {
                                updateSumForPremia(secondRoundSum);
                                getTotalFromPreviousRound(totalSumOfTwo, secondRoundSum, firstRoundSum);
                                updateSumStatus = false;
                            }
                        } else if (rowId > pulka_2 && rowId <= pulka_3) {
                            thirdRoundSum.sumUp(cell, pearStatus);
                            getTotalFromPreviousRound(totalSumOfThree, thirdRoundSum, totalSumOfTwo);
                            if (updateSumStatus) {
                                updateSumForPremia(thirdRoundSum);
                                getTotalFromPreviousRound(totalSumOfThree, thirdRoundSum, totalSumOfTwo);
                                updateSumStatus = false;
                            }
                        } else {
                            lastRoundSum.sumUp(cell, pearStatus);
                            getTotalFromPreviousRound(totalSumOfFour, lastRoundSum, totalSumOfThree);
                            if (updateSumStatus) {
                                updateSumForPremia(lastRoundSum);
                                getTotalFromPreviousRound(totalSumOfFour, lastRoundSum, totalSumOfThree);
                                updateSumStatus = false;
                            }
                        }
                    } else {
                        resumeGameOrdinaryStatus = true;
                    }
                }
            }
        } catch (Exception e) {
            Global.logError("setNextRowActive", e);
        }
    }

    /**
     * Runs the premia check only when index i is the last row of a block. Standard example: i = 7
     * checks rows 0 to 7, i = 11 rows 8 to 11. The four bounds differ, so at most one check runs
     * per call.
     */
    private void setPremias(int i) {
        if (i == pulka_1 - 1) {
            checkValuesForPremia(0, pulka_1);
        }
        if (i == pulka_2 - 1) {
            checkValuesForPremia(pulka_1, pulka_2);
        }
        if (i == pulka_3 - 1) {
            checkValuesForPremia(pulka_2, pulka_3);
        }
        if (i == pulka_4 - 1) {
            checkValuesForPremia(pulka_3, pulka_4);
        }
    }

    /**
     * Only acts after an edit. It finds the block holding the edited 1-based round; round 10 in
     * standard mode is in the second block, rows 8 to 11. If that block is finished, its premium
     * is undone, its marks cleared, the premia check repeated and its sum rewritten, and
     * resumeGameOrdinaryStatus is cleared so setNextRowActive does not add the row again. An
     * unfinished block just resumes normal play; running totals are rebuilt either way.
     */
    private void checkForUpdate(int editedRound) {
        if (editHappendStatus) {
            if (editedRound <= pulka_1) {
                // A filled player 4 value on the block's last row counts as the block being
                // finished.
                if (!cellList.get(pulka_1 - 1).getPlayer_4_value().getText().toString().isEmpty()) {
                    resumeGameOrdinaryStatus = false;
                    reset(pulka_1);
                    clearProperties(0, pulka_1);
                    checkValuesForPremia(0, pulka_1);
                    changeSumForPremia(firstRoundSum, 0, pulka_1);
                } else {
                    resumeGameOrdinaryStatus = true;
                }
            } else if (editedRound > pulka_1 && editedRound <= pulka_2) {
                if (!cellList.get(pulka_2 - 1).getPlayer_4_value().getText().toString().isEmpty()) {
                    resumeGameOrdinaryStatus = false;
                    reset(pulka_2);
                    clearProperties(pulka_1, pulka_2);
                    checkValuesForPremia(pulka_1, pulka_2);
                    changeSumForPremia(secondRoundSum, pulka_1, pulka_2);
                } else {
                    resumeGameOrdinaryStatus = true;
                }
            } else if (editedRound > pulka_2 && editedRound <= pulka_3) {
                if (!cellList.get(pulka_3 - 1).getPlayer_4_value().getText().toString().isEmpty()) {
                    resumeGameOrdinaryStatus = false;
                    reset(pulka_3);
                    clearProperties(pulka_2, pulka_3);
                    checkValuesForPremia(pulka_2, pulka_3);
                    changeSumForPremia(thirdRoundSum, pulka_2, pulka_3);
                } else {
                    resumeGameOrdinaryStatus = true;
                }
            } else if (editedRound > pulka_3 && editedRound <= pulka_4) {
                if (!cellList.get(pulka_4 - 1).getPlayer_4_value().getText().toString().isEmpty()) {
                    resumeGameOrdinaryStatus = false;
                    reset(pulka_4);
                    clearProperties(pulka_3, pulka_4);
                    checkValuesForPremia(pulka_3, pulka_4);
                    changeSumForPremia(lastRoundSum, pulka_3, pulka_4);
                } else {
                    resumeGameOrdinaryStatus = true;
                }
            }
            updateAllSum();
        }
    }

    /**
     * Puts back the base value on the block's last row for every player still flagged from the
     * previous premia check, before the block is re-evaluated. When the edited round is itself
     * that last row, the user's new value is kept. All four flags are cleared afterwards.
     */
    private void reset(int pulka) {
        try {
            if (p1_premia) {
                if (editHappendRoundNumber == pulka) {
                } else {
                    int defValue;
                    // A call of "-" takes 50 as the base value; otherwise JokerCell.maxCallNotFull
                    // derives it from the call number.
                    if (Global.convertToString(cellList.get(pulka - 1).getPlayer_1_call()).equals("-")) {
                        defValue = 50;
                    } else {
                        defValue = JokerCell.maxCallNotFull(Global.convertToInt(cellList.get(pulka - 1).getPlayer_1_call()));
                    }
                    clearAndSetAttributes(cellList.get(pulka - 1).getPlayer_1_value());
                    cellList.get(pulka - 1).getPlayer_1_value().setText(defValue + "");
                }
            }
            if (p2_premia) {
                if (editHappendRoundNumber == pulka) {
                } else {
                    int defValue;
                    if (Global.convertToString(cellList.get(pulka - 1).getPlayer_2_call()).equals("-")) {
                        defValue = 50;
                    } else {
                        defValue = JokerCell.maxCallNotFull(Global.convertToInt(cellList.get(pulka - 1).getPlayer_2_call()));
                    }
                    clearAndSetAttributes(cellList.get(pulka - 1).getPlayer_2_value());
                    cellList.get(pulka - 1).getPlayer_2_value().setText(defValue + "");
                }
            }
            if (p3_premia) {
                if (editHappendRoundNumber == pulka) {
                } else {
                    int defValue;
                    if (Global.convertToString(cellList.get(pulka - 1).getPlayer_3_call()).equals("-")) {
                        defValue = 50;
                    } else {
                        defValue = JokerCell.maxCallNotFull(Global.convertToInt(cellList.get(pulka - 1).getPlayer_3_call()));
                    }
                    clearAndSetAttributes(cellList.get(pulka - 1).getPlayer_3_value());
                    cellList.get(pulka - 1).getPlayer_3_value().setText(defValue + "");
                }
            }
            if (p4_premia) {
                if (editHappendRoundNumber == pulka) {
                } else {
                    int defValue;
                    if (Global.convertToString(cellList.get(pulka - 1).getPlayer_4_call()).equals("-")) {
                        defValue = 50;
                    } else {
                        defValue = JokerCell.maxCallNotFull(Global.convertToInt(cellList.get(pulka - 1).getPlayer_4_call()));
                    }
                    clearAndSetAttributes(cellList.get(pulka - 1).getPlayer_4_value());
                    cellList.get(pulka - 1).getPlayer_4_value().setText(defValue + "");
                }
            }
            p1_premia = false;
            p2_premia = false;
            p3_premia = false;
            p4_premia = false;
        } catch (Exception e) {
            Global.logError("reset", e);
        }
    }

    /**
     * Recomputes a block sum from scratch over rows start to end - 1, in raw points divided by
     * 100, deducting the struck values of players without the premium. Without pearStatus, each
     * unflagged player loses pN_max_value when anyone has the premium: values 100, 250, 300 with
     * 300 struck give (650 - 300) / 100 = 3.5. With pearStatus, sum1 is players 1+3 and sum2
     * players 2+4. Deductions hit sum1 when the second team alone or both teams have a premium,
     * and sum2 when only the first team has.
     */
    private void changeSumForPremia(SumCells sumCell, int start, int end) {
        int s1, s2, s3, s4;
        s1 = s2 = s3 = s4 = 0;
        for (int i = start; i < end; i++) {
            s1 += Global.convertToInt(cellList.get(i).getPlayer_1_value());
            s2 += Global.convertToInt(cellList.get(i).getPlayer_2_value());
            s3 += Global.convertToInt(cellList.get(i).getPlayer_3_value());
            s4 += Global.convertToInt(cellList.get(i).getPlayer_4_value());
        }
        if (pearStatus) {
            if (!p1_premia && !p3_premia) {
                if (!p2_premia && !p4_premia) {
                    sumCell.sum1.setText(MyNumberFormatter.roundToOneDecimal((s1 + s3) / 100.0) + "");
                    sumCell.sum2.setText(MyNumberFormatter.roundToOneDecimal((s2 + s4) / 100.0) + "");
                } else {
                    s1 = s1 - p1_max_value;
                    s3 = s3 - p3_max_value;
                    sumCell.sum1.setText(MyNumberFormatter.roundToOneDecimal((s1 + s3) / 100.0) + "");
                    sumCell.sum2.setText(MyNumberFormatter.roundToOneDecimal((s2 + s4) / 100.0) + "");
                }
            } else {
                sumCell.sum1.setText(MyNumberFormatter.roundToOneDecimal((s1 + s3) / 100.0) + "");
                if (!p2_premia && !p4_premia) {
                    s2 = s2 - p2_max_value;
                    s4 = s4 - p4_max_value;
                    sumCell.sum2.setText(MyNumberFormatter.roundToOneDecimal((s2 + s4) / 100.0) + "");
                } else {
                    s1 = s1 - p1_max_value;
                    s3 = s3 - p3_max_value;
                    sumCell.sum1.setText(MyNumberFormatter.roundToOneDecimal((s1 + s3) / 100.0) + "");
                    sumCell.sum2.setText(MyNumberFormatter.roundToOneDecimal((s2 + s4) / 100.0) + "");
                }
            }
        } else {
            if (p1_premia || p2_premia || p3_premia || p4_premia) {
                if (p1_premia) {
                    sumCell.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1 / 100.0) + "");
                } else {
                    s1 = s1 - p1_max_value;
                    sumCell.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1 / 100.0) + "");
                }
                if (p2_premia) {
                    sumCell.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2 / 100.0) + "");
                } else {
                    s2 = s2 - p2_max_value;
                    sumCell.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2 / 100.0) + "");
                }
                if (p3_premia) {
                    sumCell.sum3.setText(MyNumberFormatter.roundToOneDecimal(s3 / 100.0) + "");
                } else {
                    s3 = s3 - p3_max_value;
                    sumCell.sum3.setText(MyNumberFormatter.roundToOneDecimal(s3 / 100.0) + "");
                }
                if (p4_premia) {
                    sumCell.sum4.setText(MyNumberFormatter.roundToOneDecimal(s4 / 100.0) + "");
                } else {
                    s4 = s4 - p4_max_value;
                    sumCell.sum4.setText(MyNumberFormatter.roundToOneDecimal(s4 / 100.0) + "");
                }
            } else {
                sumCell.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1 / 100.0) + "");
                sumCell.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2 / 100.0) + "");
                sumCell.sum3.setText(MyNumberFormatter.roundToOneDecimal(s3 / 100.0) + "");
                sumCell.sum4.setText(MyNumberFormatter.roundToOneDecimal(s4 / 100.0) + "");
            }
        }
        // Zeroed so that a later deduction cannot subtract the same strike twice.
        p1_max_value = 0;
        p2_max_value = 0;
        p3_max_value = 0;
        p4_max_value = 0;
    }

    /**
     * Removes strike-through and recolours every value of the block, so the repeated premia check
     * starts from unmarked views.
     */
    private void clearProperties(int start, int end) {
        for (int i = start; i < end; i++) {
            clearAndSetAttributes(cellList.get(i).getPlayer_1_value());
            clearAndSetAttributes(cellList.get(i).getPlayer_2_value());
            clearAndSetAttributes(cellList.get(i).getPlayer_3_value());
            clearAndSetAttributes(cellList.get(i).getPlayer_4_value());
        }
    }

    /**
     * Rebuilds the running totals in chain order: totalSumOfTwo = first + second, totalSumOfThree
     * = totalSumOfTwo + third, totalSumOfFour = totalSumOfThree + last. A step runs only when that
     * block's sum1 text is non-empty, meaning the block has been summed. Later steps read the
     * totals written by earlier ones, so the order must stay.
     */
    private void updateAllSum() {
        if (pearStatus) {
            if (!secondRoundSum.sum1.getText().toString().isEmpty()) {
                double s1 = Global.convertToDouble(firstRoundSum.sum1);
                double s2 = Global.convertToDouble(firstRoundSum.sum2);
                s1 += Global.convertToDouble(secondRoundSum.sum1);
                s2 += Global.convertToDouble(secondRoundSum.sum2);
                totalSumOfTwo.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1) + "");
                totalSumOfTwo.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2) + "");
            }
            if (!thirdRoundSum.sum1.getText().toString().isEmpty()) {
                double s1 = Global.convertToDouble(totalSumOfTwo.sum1);
                double s2 = Global.convertToDouble(totalSumOfTwo.sum2);
                s1 += Global.convertToDouble(thirdRoundSum.sum1);
                s2 += Global.convertToDouble(thirdRoundSum.sum2);
                totalSumOfThree.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1) + "");
                totalSumOfThree.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2) + "");
            }
            if (!lastRoundSum.sum1.getText().toString().isEmpty()) {
                double s1 = Global.convertToDouble(totalSumOfThree.sum1);
                double s2 = Global.convertToDouble(totalSumOfThree.sum2);
                s1 += Global.convertToDouble(lastRoundSum.sum1);
                s2 += Global.convertToDouble(lastRoundSum.sum2);
                totalSumOfFour.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1) + "");
                totalSumOfFour.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2) + "");
            }
        } else {
            if (!secondRoundSum.sum1.getText().toString().isEmpty()) {
                double s1 = Global.convertToDouble(firstRoundSum.sum1);
                double s2 = Global.convertToDouble(firstRoundSum.sum2);
                double s3 = Global.convertToDouble(firstRoundSum.sum3);
                double s4 = Global.convertToDouble(firstRoundSum.sum4);
                s1 += Global.convertToDouble(secondRoundSum.sum1);
                s2 += Global.convertToDouble(secondRoundSum.sum2);
                s3 += Global.convertToDouble(secondRoundSum.sum3);
                s4 += Global.convertToDouble(secondRoundSum.sum4);
                totalSumOfTwo.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1) + "");
                totalSumOfTwo.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2) + "");
                totalSumOfTwo.sum3.setText(MyNumberFormatter.roundToOneDecimal(s3) + "");
                totalSumOfTwo.sum4.setText(MyNumberFormatter.roundToOneDecimal(s4) + "");
            }
            if (!thirdRoundSum.sum1.getText().toString().isEmpty()) {
                double s1 = Global.convertToDouble(totalSumOfTwo.sum1);
                double s2 = Global.convertToDouble(totalSumOfTwo.sum2);
                double s3 = Global.convertToDouble(totalSumOfTwo.sum3);
                double s4 = Global.convertToDouble(totalSumOfTwo.sum4);
                s1 += Global.convertToDouble(thirdRoundSum.sum1);
                s2 += Global.convertToDouble(thirdRoundSum.sum2);
                s3 += Global.convertToDouble(thirdRoundSum.sum3);
                s4 += Global.convertToDouble(thirdRoundSum.sum4);
                totalSumOfThree.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1) + "");
                totalSumOfThree.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2) + "");
                totalSumOfThree.sum3.setText(MyNumberFormatter.roundToOneDecimal(s3) + "");
                totalSumOfThree.sum4.setText(MyNumberFormatter.roundToOneDecimal(s4) + "");
            }
            if (!lastRoundSum.sum1.getText().toString().isEmpty()) {
                double s1 = Global.convertToDouble(totalSumOfThree.sum1);
                double s2 = Global.convertToDouble(totalSumOfThree.sum2);
                double s3 = Global.convertToDouble(totalSumOfThree.sum3);
                double s4 = Global.convertToDouble(totalSumOfThree.sum4);
                s1 += Global.convertToDouble(lastRoundSum.sum1);
                s2 += Global.convertToDouble(lastRoundSum.sum2);
                s3 += Global.convertToDouble(lastRoundSum.sum3);
                s4 += Global.convertToDouble(lastRoundSum.sum4);
                totalSumOfFour.sum1.setText(MyNumberFormatter.roundToOneDecimal(s1) + "");
                totalSumOfFour.sum2.setText(MyNumberFormatter.roundToOneDecimal(s2) + "");
                totalSumOfFour.sum3.setText(MyNumberFormatter.roundToOneDecimal(s3) + "");
                totalSumOfFour.sum4.setText(MyNumberFormatter.roundToOneDecimal(s4) + "");
            }
        }
    }

    /**
     * Clears only the strike-through bit and keeps the other paint flags. The text turns red when
     * its value is negative and plain otherwise, which also drops a premium colour.
     */
    private void clearAndSetAttributes(CustomTextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        if (Global.convertToInt(textView) < 0) {
            textView.setTextColor(getResources().getColor(R.color.red));
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_color));
        }
        textView.invalidate();
    }

    /**
     * Writes totalSum = blockSum + previousTotal per column. All texts are parsed before anything
     * is written. An empty or non-numeric text therefore throws NumberFormatException, which is
     * logged and leaves totalSum unchanged.
     */
    private void getTotalFromPreviousRound(SumCells totalSum, SumCells blockSum, SumCells previousTotal) {
        try {
            if (!pearStatus) {
                double blockResult_1 = Double.parseDouble(blockSum.sum1.getText().toString());
                double blockResult_2 = Double.parseDouble(blockSum.sum2.getText().toString());
                double blockResult_3 = Double.parseDouble(blockSum.sum3.getText().toString());
                double blockResult_4 = Double.parseDouble(blockSum.sum4.getText().toString());
                double previousResult_1 = Double.parseDouble(previousTotal.sum1.getText().toString());
                double previousResult_2 = Double.parseDouble(previousTotal.sum2.getText().toString());
                double previousResult_3 = Double.parseDouble(previousTotal.sum3.getText().toString());
                double previousResult_4 = Double.parseDouble(previousTotal.sum4.getText().toString());
                blockResult_1 += previousResult_1;
                blockResult_2 += previousResult_2;
                blockResult_3 += previousResult_3;
                blockResult_4 += previousResult_4;
                totalSum.sum1.setText(MyNumberFormatter.roundToOneDecimal(blockResult_1) + "");
                totalSum.sum2.setText(MyNumberFormatter.roundToOneDecimal(blockResult_2) + "");
                totalSum.sum3.setText(MyNumberFormatter.roundToOneDecimal(blockResult_3) + "");
                totalSum.sum4.setText(MyNumberFormatter.roundToOneDecimal(blockResult_4) + "");
            } else {
                double blockResult_1 = Double.parseDouble(blockSum.sum1.getText().toString());
                double blockResult_2 = Double.parseDouble(blockSum.sum2.getText().toString());
                double previousResult_1 = Double.parseDouble(previousTotal.sum1.getText().toString());
                double previousResult_2 = Double.parseDouble(previousTotal.sum2.getText().toString());
                blockResult_1 += previousResult_1;
                blockResult_2 += previousResult_2;
                totalSum.sum1.setText(MyNumberFormatter.roundToOneDecimal(blockResult_1) + "");
                totalSum.sum2.setText(MyNumberFormatter.roundToOneDecimal(blockResult_2) + "");
            }
        } catch (NumberFormatException ex) {
            ex.getMessage();
            Global.logError("getTotalFromPreviousRound", ex);
        }
    }

    /**
     * Subtracts each remembered struck value, as points / 100, from the displayed sum and rewrites
     * it with one decimal in US format. With pearStatus, players 1 and 3 share sum1 and players 2
     * and 4 share sum2. Example: sum1 "12.5" and p1_max_value 300 give 12.5 - 3.0 = "9.5". Zero
     * maxima are skipped, and all maxima are zeroed only when no exception occurs.
     */
    private void updateSumForPremia(SumCells sumCells) {
        try {
            if (pearStatus) {
                if (p1_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum1.getText().toString()) - (p1_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum1.setText(r);
                }
                if (p2_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum2.getText().toString()) - (p2_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum2.setText(r);
                }
                if (p3_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum1.getText().toString()) - (p3_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum1.setText(r);
                }
                if (p4_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum2.getText().toString()) - (p4_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum2.setText(r);
                }
            } else {
                if (p1_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum1.getText().toString()) - (p1_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum1.setText(r);
                }
                if (p2_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum2.getText().toString()) - (p2_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum2.setText(r);
                }
                if (p3_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum3.getText().toString()) - (p3_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum3.setText(r);
                }
                if (p4_max_value / 100.0 > 0.0) {
                    double result = Double.parseDouble(sumCells.sum4.getText().toString()) - (p4_max_value / 100.0);
                    String r = String.format(Locale.US, "%.1f", result);
                    sumCells.sum4.setText(r);
                }
            }
            p1_max_value = 0;
            p2_max_value = 0;
            p3_max_value = 0;
            p4_max_value = 0;
        } catch (Exception e) {
            Log.d("ერორი : ", "sumUp " + e.getMessage());
        }
    }

    /**
     * Finds the active row as the first one with a focused field and records its 1-based number in
     * roundNumber and anotherRoundNumber. Returns null when no field has focus, as after
     * setAllCellFocuseToFalse.
     */
    private JokerCell getCurrentRound() {
        for (int i = 0; i < cellList.size(); i++) {
            if (hasActiveField(cellList.get(i))) {
                roundNumber = i + 1;
                anotherRoundNumber = (i + 1);
                return cellList.get(i);
            }
        }
        return null;
    }

    /**
     * Collects each player's value views for rows start to end - 1, then evaluates the premium per
     * player and picks values to strike. Example: (8, 12) collects rows 8 to 11. When start
     * exceeds end nothing is evaluated and the lists stay empty.
     */
    private void checkValuesForPremia(int start, int end) {
        list_p1 = new ArrayList<>();
        list_p2 = new ArrayList<>();
        list_p3 = new ArrayList<>();
        list_p4 = new ArrayList<>();

        while (start <= end) {
            if (start != end) {
                list_p1.add(cellList.get(start).getPlayer_1_value());
                list_p2.add(cellList.get(start).getPlayer_2_value());
                list_p3.add(cellList.get(start).getPlayer_3_value());
                list_p4.add(cellList.get(start).getPlayer_4_value());
                start++;
            } else {
                p1_premia = checkResultsForPremia(list_p1);
                p2_premia = checkResultsForPremia(list_p2);
                p3_premia = checkResultsForPremia(list_p3);
                p4_premia = checkResultsForPremia(list_p4);
                checkWhoDontGetPremia();
                break;
            }
        }
    }

    // A player gets the premium when no value of the block is corrupted; the last value is then raised
    // by the highest value of the block (or the second highest if the last one is the highest).
    private boolean checkResultsForPremia(ArrayList<CustomTextView> list_p) {
        // Example: with values 100, 200, 450 and 450 last, the last equals the highest, so the
        // second highest is added and the last shows 650. With 100 last and 450 highest it shows
        // 550. An empty list returns false.
        boolean p_status = false;
        ArrayList<Integer> tmp = new ArrayList<>();
        for (int i = 0; i < list_p.size(); i++) {
            if (!list_p.get(i).isCorrupted()) {
                tmp.add(Global.convertToInt(list_p.get(i)));
                p_status = true;
            } else {
                p_status = false;
                break;
            }
        }
        if (p_status) {
            int maxValue = Global.convertToInt(list_p.get(list_p.size() - 1));
            Collections.sort(tmp);
            if (maxValue != tmp.get(tmp.size() - 1)) {
                maxValue += tmp.get(tmp.size() - 1);
            } else {
                maxValue += tmp.get(tmp.size() - 2);
            }
            list_p.get(list_p.size() - 1).setText(maxValue + "");
            list_p.get(list_p.size() - 1).setTextColor(getResources().getColor(R.color.premiis_feri));
        }
        return p_status;
    }

    /**
     * Runs only when someone got the premium, and then always asks setNextRowActive for a sum
     * deduction. Striking needs moshlis_switch_is_active. With pearStatus and
     * sxvebs_eshlebat_statusi, a team (1+3 or 2+4) with no premium has both members struck when
     * the other team has one. Without that option it happens only when exactly one member of one
     * team and nobody in the other has it: p3 alone strikes p2 and p4.
     */
    private void checkWhoDontGetPremia() {
        int first_pears, second_pears, counter;
        first_pears = second_pears = counter = 0;
        if (p1_premia || p2_premia || p3_premia || p4_premia) {
            updateSumStatus = true;
            if (pearStatus && moshlis_switch_is_active) {
                if (sxvebs_eshlebat_statusi) {
                    if ((p1_premia || p3_premia) && !p2_premia && !p4_premia) {
                        Log.d("პრემია : ", "პირველი წყვილიდან ვინმე გავიდა პრემიაზე და მეორე წყვილიდან ვერცერთი");
                        findMaxValueAndIndex(list_p2, 2);
                        findMaxValueAndIndex(list_p4, 4);
                    } else if ((p2_premia || p4_premia) && !p1_premia && !p3_premia) {
                        Log.d("პრემია : ", "მეორე წყვილიდან ვინმე გავიდა პრემიაზე და პირველი წყვილიდან ვერცერთი");
                        findMaxValueAndIndex(list_p1, 1);
                        findMaxValueAndIndex(list_p3, 3);
                    } else if ((p1_premia && p3_premia) || (p2_premia && p4_premia)) {
                        Log.d("პრემია : ", "ორივე წყვილიდან გავიდნენ");
                    }
                } else {
                    if (p1_premia) {
                        first_pears++;
                    }
                    if (p3_premia) {
                        first_pears++;
                    }
                    if (p2_premia) {
                        second_pears++;
                    }
                    if (p4_premia) {
                        second_pears++;
                    }
                    if (first_pears == 1 && second_pears == 0) {
                        findMaxValueAndIndex(list_p2, 2);
                        findMaxValueAndIndex(list_p4, 4);
                    } else if (second_pears == 1 && first_pears == 0) {
                        findMaxValueAndIndex(list_p1, 1);
                        findMaxValueAndIndex(list_p3, 3);
                    }
                }
            }
            // Without pearStatus, sxvebs_eshlebat_statusi strikes every player without the
            // premium. Otherwise striking happens only when exactly one player has it: p2 alone
            // strikes p1, p3 and p4, while two winners strike nobody.
            if (!pearStatus && moshlis_switch_is_active) {
                if (sxvebs_eshlebat_statusi) {
                    if (!p1_premia) {
                        findMaxValueAndIndex(list_p1, 1);
                    }
                    if (!p2_premia) {
                        findMaxValueAndIndex(list_p2, 2);
                    }
                    if (!p3_premia) {
                        findMaxValueAndIndex(list_p3, 3);
                    }
                    if (!p4_premia) {
                        findMaxValueAndIndex(list_p4, 4);
                    }
                } else {
                    if (p1_premia) {
                        counter++;
                    }
                    if (p2_premia) {
                        counter++;
                    }
                    if (p3_premia) {
                        counter++;
                    }
                    if (p4_premia) {
                        counter++;
                    }

                    if (counter == 1) {
                        if (!p1_premia) {
                            findMaxValueAndIndex(list_p1, 1);
                        }
                        if (!p2_premia) {
                            findMaxValueAndIndex(list_p2, 2);
                        }
                        if (!p3_premia) {
                            findMaxValueAndIndex(list_p3, 3);
                        }
                        if (!p4_premia) {
                            findMaxValueAndIndex(list_p4, 4);
                        }
                    }
                }
            }
        }
    }

    // Strikes through the player's highest value of the block and remembers it for subtraction.
    private void findMaxValueAndIndex(ArrayList<CustomTextView> list, int player) {
        // Example with values 100, 300, 50, 600: normally the last entry is left out, so the scan
        // sees 100, 300, 50 and strikes 300 at index 1. With bolos_wagebulis_moshlis_statusi, 600
        // is struck instead. An uncorrupted "50" is never struck, and a negative maximum is
        // neither struck nor recorded, so that player's max value stays 0.
        int maxIndex = 0;
        try {
            int max = Integer.MIN_VALUE;
            int listSize;
            if (bolos_wagebulis_moshlis_statusi) {
                listSize = list.size();
            } else {
                listSize = list.size() - 1;
            }
            for (int i = 0; i < listSize; i++) {
                if ((list.get(i).getText().toString().equals("50") && !list.get(i).isCorrupted())) {
                    continue;
                }
                if (max <= Global.convertToInt(list.get(i))) {
                    max = Global.convertToInt(list.get(i));
                    maxIndex = i;
                }
            }
            if ((!list.get(maxIndex).getText().toString().equals("50") || list.get(maxIndex).isCorrupted()) && Global.convertToInt(list.get(maxIndex)) >= 0) {
                list.get(maxIndex).setPaintFlags(list.get(maxIndex).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                switch (player) {
                    case 1:
                        p1_max_value = max;
                        break;
                    case 2:
                        p2_max_value = max;
                        break;
                    case 3:
                        p3_max_value = max;
                        break;
                    case 4:
                        p4_max_value = max;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Global.logError("findMaxValueAndIndex", e);
        }
    }

    /**
     * Writes a key press into the row holding focus: a call when JokerCell.isActiveCell, otherwise
     * a value plus the pass identifier (empty for number keys). playersQueue then gets the 1-based
     * row number, and checkIfIsEmptyCell locks the filled fields. With no focused row nothing is
     * written, and checkIfIsEmptyCell's own catch logs the null row.
     */
    private void keyClicksAction(String callValue, int call) {
        try {
            currentRound = getCurrentRound();
            setNextCellsBg();
            if (JokerCell.isActiveCell) {
                if (currentRound != null) {
                    currentRound.setCallOnButtonClick(call + "");
                }
            } else {
                if (currentRound != null) {
                    currentRound.setValueOnButtonClick(callValue, call);
                }
            }
            if (currentRound != null) {
                currentRound.playersQueue(roundNumber, editableModeStatus);
            }
            checkIfIsEmptyCell(currentRound);
        } catch (Exception e) {
            Global.logError("keyClicksAction", e);
        }
    }

    /*iwveba diialog bokss*/
    private void stopGame() {
        StopGameDialogFragment stopGameDialogFragment = new StopGameDialogFragment();
        stopGameDialogFragment.show(getFragmentManager(), "stop_game_dialog_fragment");
    }

    /**
     * Back does not leave the game; it opens the same stop dialog as the stop button.
     */
    @Override
    public void onBackPressed() {
        stopGame();
    }

    /**
     * Creates a fresh cellList, the seven block and total views and linkedJokerList, replacing the
     * static references. playersView must already have been found by initViews.
     */
    private void initObjects() {
        cellList = new ArrayList<>();
        lastRoundSum = new SumCells(this);
        secondRoundSum = new SumCells(this);
        thirdRoundSum = new SumCells(this);
        firstRoundSum = new SumCells(this);
        totalSumOfTwo = new SumCells(this);
        totalSumOfThree = new SumCells(this);
        totalSumOfFour = new SumCells(this);
        linkedJokerList = new LinkedList<>();
        playersView.setFocusable(false);
        playersView.setFocusableInTouchMode(false);
    }

    /*agwiebs cxrilis sawyis fons*/
    private void setDefaultBG(JokerCell jokerCell) {
        for (int i = 0; i < jokerCell.callsAndValuesList.size(); i++) {
            jokerCell.callsAndValuesList.get(i).setBackgroundResource(R.drawable.call);
        }
    }

    /**
     * Appends the rows to the container in order, each numbered from 1 by setRowIndex, and puts
     * the block views right after the last row of each block. The counts are zero-based, so 7, 11,
     * 19, 23 place them after rows 8, 12, 20, 24, matching pulka_1 to pulka_4. Blocks 2 to 4 also
     * get their running total; block 1 has none. Round labels are set last.
     */
    private void DrawJokerTable() {
        initObjects();
        int length;
        int first_round_count, second_round_count, thirth_round_count, fourth_round_count;
        if (standart_mode_status) {
            length = 24;
            first_round_count = 7;
            second_round_count = 11;
            thirth_round_count = 19;
            fourth_round_count = 23;
        } else {
            length = 16;
            first_round_count = 3;
            second_round_count = 7;
            thirth_round_count = 11;
            fourth_round_count = 15;
        }
        for (int k = 0; k < length; k++) {
            JokerCell jokerCell = new JokerCell(this);
            jokerCell.setRowIndex(k + 1);
            setDefaultBG(jokerCell);
            container.addView(jokerCell);
            cellList.add(jokerCell);
            linkedJokerList.add(k, jokerCell);
            if (k == first_round_count) {
                container.addView(firstRoundSum);
            } else {
                if (k == second_round_count) {
                    container.addView(secondRoundSum);
                    container.addView(totalSumOfTwo);
                } else {
                    if (k == thirth_round_count) {
                        container.addView(thirdRoundSum);
                        container.addView(totalSumOfThree);
                    } else {
                        if (k == fourth_round_count) {
                            container.addView(lastRoundSum);
                            container.addView(totalSumOfFour);
                        }
                    }
                }
            }
        }
        setRoundNumbers();
    }

    /**
     * Standard labels run 1 to 8, then 9 four times, then 8 down to 1, then 9 four times: index 12
     * gets 8 and index 19 gets 1. In the other mode every row is 9. ROUND always matches the
     * label.
     */
    private void setRoundNumbers() {
        int k = 8;
        if (standart_mode_status) {
            for (int i = 0; i < cellList.size(); i++) {
                if (i < 8) {
                    cellList.get(i).getRoundNumberCell().setText("" + (i + 1));
                    cellList.get(i).ROUND = (i + 1);
                } else if (i >= 8 && i < 12) {
                    cellList.get(i).getRoundNumberCell().setText("9");
                    cellList.get(i).ROUND = 9;
                } else if (i >= 12 && i < 20) {
                    cellList.get(i).getRoundNumberCell().setText("" + k);
                    cellList.get(i).ROUND = k;
                    k--;
                } else {
                    cellList.get(i).getRoundNumberCell().setText("9");
                    cellList.get(i).ROUND = 9;
                }
            }
        } else {
            for (int i = 0; i < cellList.size(); i++) {
                cellList.get(i).getRoundNumberCell().setText("9");
                cellList.get(i).ROUND = 9;
            }
        }
    }

    /**
     * Fixed amounts become negative strings that khishtisPoni compares with value texts. "200 /
     * 500" keeps choosed_khishti as is and fills the two per-label strings, and "x100" only raises
     * khishti_sadac_wamogeweva_status. Any other value changes nothing, so the static flags keep
     * their earlier values.
     */
    private void setKhishti() {
        switch (choosed_khishti) {
            case "200":
                choosed_khishti = "-200";
                khishti_sadac_wamogeweva_status = false;
                khishti_200_500_status = false;
                break;
            case "300":
                choosed_khishti = "-300";
                khishti_sadac_wamogeweva_status = false;
                khishti_200_500_status = false;
                break;
            case "500":
                choosed_khishti = "-500";
                khishti_sadac_wamogeweva_status = false;
                khishti_200_500_status = false;
                break;
            case "900":
                choosed_khishti = "-900";
                khishti_sadac_wamogeweva_status = false;
                khishti_200_500_status = false;
                break;
            case "200 / 500":
                khishti_200_500_status = true;
                khishti_sadac_wamogeweva_status = false;
                khishti_rvianebshi = "-" + "200";
                khishti_cxrianebshi = "-" + "500";
                break;
            case "x100":
                khishti_200_500_status = false;
                khishti_sadac_wamogeweva_status = true;
                break;
            default:
                break;
        }
    }

    /**
     * Copies the launch options; missing booleans default to false and missing strings are null.
     * The mode is checked right away so the mode flags are set before the table is drawn.
     */
    private void getGameSettings() {
        Intent intent = getIntent();
        game_mode = intent.getStringExtra("game_mode");
        checkGameMode(game_mode);
        player_one_name = intent.getStringExtra("player_one_name");
        player_two_name = intent.getStringExtra("player_two_name");
        player_three_name = intent.getStringExtra("player_three_name");
        player_four_name = intent.getStringExtra("player_four_name");
        choosed_khishti = intent.getStringExtra("shoosed_khishti");
        pearStatus = intent.getBooleanExtra("pearStatus", false);
        moshlis_switch_is_active = intent.getBooleanExtra("moshlis_statusi", false);
        sxvebs_eshlebat_statusi = intent.getBooleanExtra("sxvebs_eshlebat_statusi", false);
        bolos_wagebulis_moshlis_statusi = intent.getBooleanExtra("bolos_wagebulis_moshlis_statusi", false);
    }

    private void setStringInTwoLanguages() {
        standartMode_RU = "Стандартный";
        nineMode_RU = "Девятки";
        standartMode_GE = "სტანდარტული";
        nineMode_GE = "ცხრიანები";
    }

    /**
     * Matches the mode case-insensitively against the Georgian and Russian labels. If it matches
     * neither, or is null (the NullPointerException is caught and logged), both static mode flags
     * keep their previous values.
     */
    private void checkGameMode(String game_mode) {
        try {
            setStringInTwoLanguages();
            if (game_mode.equalsIgnoreCase(standartMode_GE) || game_mode.equalsIgnoreCase(standartMode_RU)) {
                standart_mode_status = true;
                nine_mode_status = false;
            } else {
                if (game_mode.equalsIgnoreCase(nineMode_GE) || game_mode.equalsIgnoreCase(nineMode_RU)) {
                    nine_mode_status = true;
                    standart_mode_status = false;
                }
            }
        } catch (Exception e) {
            e.getMessage();
            Log.d("ერორი", "checkGameMode " + e.getMessage());
        }
    }

    /**
     * Adds the four block sums per column, not the running totals, so each block counts once. An
     * empty or non-numeric sum text aborts the rest, keeping the totals reached so far. With
     * pearStatus only result1 and result2 are filled.
     */
    private void setTotalResults() {
        try {
            result4 = result3 = result2 = result1 = 0;
            if (!pearStatus) {
                result1 += Double.parseDouble(firstRoundSum.sum1.getText().toString());
                result1 += Double.parseDouble(secondRoundSum.sum1.getText().toString());
                result1 += Double.parseDouble(thirdRoundSum.sum1.getText().toString());
                result1 += Double.parseDouble(lastRoundSum.sum1.getText().toString());

                result2 += Double.parseDouble(firstRoundSum.sum2.getText().toString());
                result2 += Double.parseDouble(secondRoundSum.sum2.getText().toString());
                result2 += Double.parseDouble(thirdRoundSum.sum2.getText().toString());
                result2 += Double.parseDouble(lastRoundSum.sum2.getText().toString());

                result3 += Double.parseDouble(firstRoundSum.sum3.getText().toString());
                result3 += Double.parseDouble(secondRoundSum.sum3.getText().toString());
                result3 += Double.parseDouble(thirdRoundSum.sum3.getText().toString());
                result3 += Double.parseDouble(lastRoundSum.sum3.getText().toString());

                result4 += Double.parseDouble(firstRoundSum.sum4.getText().toString());
                result4 += Double.parseDouble(secondRoundSum.sum4.getText().toString());
                result4 += Double.parseDouble(thirdRoundSum.sum4.getText().toString());
                result4 += Double.parseDouble(lastRoundSum.sum4.getText().toString());
            } else {
                result1 += Double.parseDouble(firstRoundSum.sum1.getText().toString());
                result1 += Double.parseDouble(secondRoundSum.sum1.getText().toString());
                result1 += Double.parseDouble(thirdRoundSum.sum1.getText().toString());
                result1 += Double.parseDouble(lastRoundSum.sum1.getText().toString());

                result2 += Double.parseDouble(firstRoundSum.sum2.getText().toString());
                result2 += Double.parseDouble(secondRoundSum.sum2.getText().toString());
                result2 += Double.parseDouble(thirdRoundSum.sum2.getText().toString());
                result2 += Double.parseDouble(lastRoundSum.sum2.getText().toString());
            }
        } catch (Exception e) {
            e.getMessage();
            Log.d("ერორი", "setTotalResults " + e.getMessage());
        }
    }

    /**
     * Totals are computed first so that the extras carry the current values.
     */
    private void startResultActivity() {
        setTotalResults();
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("game_type", game_mode);
        intent.putExtra("pear_status", pearStatus);
        intent.putExtra("player_one_name", player_one_name);
        intent.putExtra("player_two_name", player_two_name);
        intent.putExtra("player_three_name", player_three_name);
        intent.putExtra("player_four_name", player_four_name);
        intent.putExtra("result_one", result1);
        intent.putExtra("result_two", result2);
        intent.putExtra("result_three", result3);
        intent.putExtra("result_four", result4);
        startActivity(intent);
    }

    /**
     * Below API 16 this uses the fullscreen window flag. From 16 it sets the fullscreen system UI
     * flag on a local decor view reference.
     */
    public void hideStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Stores the decor view in the field that onWindowFocusChanged uses. From API 19 it hides the
     * status and navigation bars in immersive mode.
     */
    private void hideNavBar() {
        decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOption);
        }
    }

    /**
     * Re-applies the hidden bars with sticky immersive mode each time the window regains focus,
     * such as after the stop dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    /**
     * After the last row every field loses focus and its click listener. getCurrentRound then
     * finds no row, and further key presses write nothing.
     */
    private void setAllCellFocuseToFalse() {
        for (int i = 0; i < cellList.size(); i++) {
            for (int j = 0; j < cellList.get(i).callsAndValuesList.size(); j++) {
                cellList.get(i).callsAndValuesList.get(j).setFocusable(false);
                cellList.get(i).callsAndValuesList.get(j).setOnClickListener(null);
                cellList.get(i).callsAndValuesList.get(j).setFocusableInTouchMode(false);
            }
            cellList.get(i).setOnClickListener(null);
        }
    }

    /*adgens pirebis saxelebs xolme*/
    private void setPlayerNames(String name1, String name2, String name3,
                                String name4) {
        // With pearStatus, columns 2 and 4 of the header get the R.color.pears_color text colour,
        // matching the sum1/sum2 grouping of players 2 and 4.
        name1 = checkNamesLengthValidation(name1);
        name2 = checkNamesLengthValidation(name2);
        name3 = checkNamesLengthValidation(name3);
        name4 = checkNamesLengthValidation(name4);
        playersView.emptyCell.setText("#");
        playersView.sum1.setText(name1);
        playersView.sum2.setText(name2);
        playersView.sum3.setText(name3);
        playersView.sum4.setText(name4);

        playersView.emptyCell.setBackgroundResource(R.drawable.white_bg_border);
        if (pearStatus) {
            playersView.sum2.setTextColor(getResources().getColor(
                    R.color.pears_color));
            playersView.sum4.setTextColor(getResources().getColor(
                    R.color.pears_color));
        }
    }

    /**
     * Finds the keys and buttons and makes this activity their click listener, so every press
     * reaches onClick. playerOrders is fixed at a height of 15 pixels.
     */
    private void initViews() {
        container = (LinearLayout) findViewById(R.id.container);
        // An empty listener makes the layout clickable, so taps on its background are consumed.
        keyBoardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (Button) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        btn3 = (Button) findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4 = (Button) findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        btn5 = (Button) findViewById(R.id.btn5);
        btn5.setOnClickListener(this);
        btn6 = (Button) findViewById(R.id.btn6);
        btn6.setOnClickListener(this);
        btn7 = (Button) findViewById(R.id.btn7);
        btn7.setOnClickListener(this);
        btn8 = (Button) findViewById(R.id.btn8);
        btn8.setOnClickListener(this);
        btn9 = (Button) findViewById(R.id.btn9);
        btn9.setOnClickListener(this);
        fakeCancelImageBtn.setOnClickListener(this);
        fakeEditImageBtn.setOnClickListener(this);
        gMessageText = (TextView) findViewById(R.id.text_status_id);
        khishtiAnPasi = (Button) findViewById(R.id.khishtiAnPasi);
        khishtiAnPasi.setOnClickListener(this);
        restartBtn = (Button) findViewById(R.id.stop_game_button_id);
        restartBtn.setText(getResources().getString(R.string.stop_game_string));
        restartBtn.setOnClickListener(this);
        resultBtn = (Button) findViewById(R.id.result_button_id);
        resultBtn.setText(getResources().getString(R.string.result));
        resultBtn.setOnClickListener(this);
        editFrame = (FrameLayout) findViewById(R.id.frame2);
        keyboardFrame = (FrameLayout) findViewById(R.id.frame1);
        playersView = (SumCells) findViewById(R.id.playersCell);
        playerOrders = (SumCells) findViewById(R.id.player_orders_id);
        playersView.makeAllCellsWhiteBG();
        playerOrders.makeAllCellsWhiteBG();
        playerOrders.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 15));
    }

    /**
     * Loads the font asset and applies it to the status line, the name header and the two buttons.
     */
    private void setTypeFace() {
        Typeface font = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "BPG_GEL_Excelsior.ttf");
        // applay the same font to all text views.
        gMessageText.setTypeface(font);
        playersView.sum1.setTypeface(font);
        playersView.sum2.setTypeface(font);
        playersView.sum3.setTypeface(font);
        playersView.sum4.setTypeface(font);

        restartBtn.setTypeface(font);
        resultBtn.setTypeface(font);
    }

    /**
     * Copies the call and value texts of every row, passed or not, one list per player and kind,
     * for writeIntoDB.
     */
    private void fillPlayersCallsAndValues() {
        p1_calls_list = new ArrayList<>();
        p2_calls_list = new ArrayList<>();
        p3_calls_list = new ArrayList<>();
        p4_calls_list = new ArrayList<>();

        p1_value_list = new ArrayList<>();
        p2_value_list = new ArrayList<>();
        p3_value_list = new ArrayList<>();
        p4_value_list = new ArrayList<>();
        for (int i = 0; i < cellList.size(); i++) {
            p1_calls_list.add(cellList.get(i).getPlayer_1_call().getText().toString());
            p2_calls_list.add(cellList.get(i).getPlayer_2_call().getText().toString());
            p3_calls_list.add(cellList.get(i).getPlayer_3_call().getText().toString());
            p4_calls_list.add(cellList.get(i).getPlayer_4_call().getText().toString());

            p1_value_list.add(cellList.get(i).getPlayer_1_value().getText().toString());
            p2_value_list.add(cellList.get(i).getPlayer_2_value().getText().toString());
            p3_value_list.add(cellList.get(i).getPlayer_3_value().getText().toString());
            p4_value_list.add(cellList.get(i).getPlayer_4_value().getText().toString());
        }
    }

    /**
     * Serialises a string list as a JSON array, the form restore parses back with the
     * ArrayList<String> type token.
     */
    private String convertListToJson(ArrayList<String> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    /**
     * Builds one database row for the finished game: mode, the pear flag as 1 or 0, and the names
     * as shown in the header (already shortened). It adds each player's calls and values as JSON,
     * date and time, the running totals and, through insertSumFieldsIntoDB, the block sums. The
     * row goes in through the static StartActivity.db. Any exception is logged and no row is
     * inserted.
     */
    private void writeIntoDB() {
        int pears = pearStatus ? 1 : 0;
        try {
            contentValues = new ContentValues();
            fillPlayersCallsAndValues();
            contentValues.put(JokerTable.GAME_TYPE, game_mode);
            contentValues.put(JokerTable.PEAR_STATUS, pears);
            contentValues.put(JokerTable.PLAYER_ONE_NAME, playersView.sum1.getText().toString());
            contentValues.put(JokerTable.PLAYER_TWO_NAME, playersView.sum2.getText().toString());
            contentValues.put(JokerTable.PLAYER_Tree_NAME, playersView.sum3.getText().toString());
            contentValues.put(JokerTable.PLAYER_FOUR_NAME, playersView.sum4.getText().toString());

            contentValues.put(JokerTable.P1_CALL, convertListToJson(p1_calls_list));
            contentValues.put(JokerTable.P1_VALUE, convertListToJson(p1_value_list));
            contentValues.put(JokerTable.P2_CALL, convertListToJson(p2_calls_list));
            contentValues.put(JokerTable.P2_VALUE, convertListToJson(p2_value_list));
            contentValues.put(JokerTable.P3_CALL, convertListToJson(p3_calls_list));
            contentValues.put(JokerTable.P3_VALUE, convertListToJson(p3_value_list));
            contentValues.put(JokerTable.P4_CALL, convertListToJson(p4_calls_list));
            contentValues.put(JokerTable.P4_VALUE, convertListToJson(p4_value_list));

            contentValues.put(JokerTable.CREATE_DATE, getPlayedDate());
            contentValues.put(JokerTable.PLAYED_TIME, getPlayedTime());

            contentValues.put(JokerTable.TOTAL_SUM_2_P1_ROUND, totalSumOfTwo.sum1.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_2_P2_ROUND, totalSumOfTwo.sum2.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_2_P3_ROUND, totalSumOfTwo.sum3.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_2_P4_ROUND, totalSumOfTwo.sum4.getText().toString());

            contentValues.put(JokerTable.TOTAL_SUM_3_P1_ROUND, totalSumOfThree.sum1.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_3_P2_ROUND, totalSumOfThree.sum2.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_3_P3_ROUND, totalSumOfThree.sum3.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_3_P4_ROUND, totalSumOfThree.sum4.getText().toString());

            contentValues.put(JokerTable.TOTAL_SUM_P1, totalSumOfFour.sum1.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_P2, totalSumOfFour.sum2.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_P3, totalSumOfFour.sum3.getText().toString());
            contentValues.put(JokerTable.TOTAL_SUM_P4, totalSumOfFour.sum4.getText().toString());

            insertSumFieldsIntoDB();

            StartActivity.db.insert(JokerTable.TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.getCause();
            Log.d("ერორი :", "writeIntoDB " + e.getCause());
        }
    }

    /**
     * True when any call or value field of the row has focus; focus is what marks the active row.
     */
    private boolean hasActiveField(@NonNull final JokerCell cell) {
        for (int i = 0; i < cell.callsAndValuesList.size(); i++) {
            if (cell.callsAndValuesList.get(i).hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * khishtiAnPasi must already be found by initViews, otherwise null is added to allBtnsArray.
     */
    private void fillButtonsArray(Button... btns) {
        buttonsList = new ArrayList<>();
        allBtnsArray = new ArrayList<>();
        allBtnsArray.add(khishtiAnPasi);
        for (int i = 0; i < btns.length; i++) {
            buttonsList.add(btns[i]);
            allBtnsArray.add(btns[i]);
        }
    }

    /**
     * Current time as 24-hour "HH:mm", stored with the game.
     */
    private String getPlayedTime() {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Current date as "dd.MM.yyyy", stored with the game.
     */
    private String getPlayedDate() {
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Closes the sheet after its last row. Fields lose focus, JokerCell.setAllFlagDefaultColor
     * runs, the result button is enabled and styled, and the keyboard frame is hidden.
     */
    private void actionForLastRound() {
        setAllCellFocuseToFalse();
        JokerCell.setAllFlagDefaultColor();
        resultBtn.setEnabled(true);
        resultBtn.setTextColor(getResources().getColor(R.color.white));
        resultBtn.setBackgroundResource(R.drawable.start_button_style);
        keyboardFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the initial backgrounds of the name header and the strip above it; only
     * playerOrders.sum1 gets the green border.
     */
    private void setDefaultColorsOnTop() {
        playersView.p4.setBackgroundResource(R.drawable.stafilosferi_bg);
        playersView.p3.setBackgroundResource(R.drawable.white_bg_border);
        playerOrders.sum1.setBackgroundResource(R.drawable.green_bg_border);
        playerOrders.sum4.setBackgroundResource(R.drawable.top_bg);
        playerOrders.sum3.setBackgroundResource(R.drawable.top_bg);
        playerOrders.sum2.setBackgroundResource(R.drawable.top_bg);
        playerOrders.p1.setBackgroundColor(getResources().getColor(R.color.up_cell_color));
        playerOrders.p2.setBackgroundColor(getResources().getColor(R.color.up_cell_color));
        playerOrders.p3.setBackgroundColor(getResources().getColor(R.color.up_cell_color));
        playerOrders.p4.setBackgroundColor(getResources().getColor(R.color.up_cell_color));
    }

    /**
     * Disables each given button and removes its background, leaving it blank and inert.
     */
    public static void hideBtns(@NonNull Button... btns) {
        for (Button btn : btns) {
            btn.setEnabled(false);
            btn.setBackgroundResource(0);
        }
    }

    /**
     * Disables the first k keys, btn1 to btn(k), and removes their backgrounds.
     */
    public static void hideBtns(int k) {
        for (int i = 0; i < k; i++) {
            buttonsList.get(i).setBackgroundResource(0);
            buttonsList.get(i).setEnabled(false);
        }
    }

    /**
     * Disables keys from index round to the end, so round 3 disables btn4 to btn9. The lower keys
     * are not re-enabled here.
     */
    public static void hideButtonsByRound(int round) {
        try {
            for (int i = round; i < buttonsList.size(); i++) {
                buttonsList.get(i).setBackgroundResource(0);
                buttonsList.get(i).setEnabled(false);
            }
        } catch (Exception e) {
            e.getMessage();
            Global.logError("hideButtonsByRound", e);
        }
    }

    /**
     * Enables the first k keys with the default style, capping k at 9. Example: 4 enables btn1 to
     * btn4 and leaves the rest as they are. A failure is logged and stops the loop.
     */
    public static void showButtons(int k) {
        if (k > 9) {
            k = 9;
        }
        for (int i = 0; i < k; i++) {
            try {
                buttonsList.get(i).setEnabled(true);
                buttonsList.get(i).setBackgroundResource(R.drawable.button_style1);
                buttonsList.get(i).getBackground().setAlpha(254);
            } catch (Exception e) {
                Global.logError("showButtons", e);
                break;
            }
        }
    }

    /**
     * Limits the keys for the next row from the finished row's label, with bounds chosen so label
     * + 1 or label - 1 is the next row's label. Standard examples: rowId 8 (label 8) calls
     * hideByDiff(9) for a row labelled 9. rowId 12 (label 9) falls into the third branch and calls
     * hideByDiff(8) for row 13, labelled 8. rowId 20 enables all nine for the final 9s; nothing
     * happens while showBtnsOnlyFromEditMode is set.
     */
    private void buttonsHideAndShow(int round, int rowId) {
        if (!showBtnsOnlyFromEditMode) {
            if (rowId <= pulka_1) {
                JokerCell.hideByDiff(round + 1);
            } else if (rowId > pulka_1 && rowId < pulka_2) {
                showButtons(9);
            } else if (rowId >= pulka_2 && rowId < pulka_3) {
                JokerCell.hideByDiff(round - 1);
            } else {
                showButtons(9);
            }
        }
    }

    /**
     * Gives entries 4 to 7 of the row's field list a white bordered background; a row with fewer
     * entries logs and stops.
     */
    public static void makeCallCellsWhiteBG(JokerCell jokerCell) {
        for (int i = 4; i < 8; i++) {
            try {
                jokerCell.callsAndValuesList.get(i).setBackgroundResource(R.drawable.white_bg_border);
            } catch (Exception e) {
                Global.logError("makeCallCellsWhiteBG", e);
                break;
            }
        }
    }

    // Filled fields of up to 4 characters stop taking focus and get the cell's click listener.
    private void checkIfIsEmptyCell(JokerCell cell) {
        // Empty fields and texts longer than 4 characters are left as they are. A null row throws
        // inside the try and is only logged.
        try {
            for (int i = 0; i < cell.callsAndValuesList.size(); i++) {
                if (cell.callsAndValuesList.get(i).getText().toString().equals("")) {
                } else {
                    if (cell.callsAndValuesList.get(i).getText().toString().length() <= 4) {
                        cell.callsAndValuesList.get(i).setOnClickListener(cell.cellOnClickListener);
                        cell.callsAndValuesList.get(i).setFocusableInTouchMode(false);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            Global.logError("checkIfIsEmptyCell", e);
        }
    }

    /**
     * Recolours the active row once its thirdCall has text. Values equal to choosed_khishti get a
     * new text colour, other values and the round label a white border, and all four calls a blue
     * background. getCurrentRound is called twice, and each call rewrites roundNumber.
     */
    private void setNextCellsBg() {
        try {
            if (getCurrentRound() != null) {
                int k = linkedJokerList.indexOf(getCurrentRound());
                if (cellList.get(k).thirdCall != null && !cellList.get(k).thirdCall.getText().toString().equals("")) {
                    khishtisPoni(cellList.get(k).getPlayer_1_value());
                    khishtisPoni(cellList.get(k).getPlayer_2_value());
                    khishtisPoni(cellList.get(k).getPlayer_3_value());
                    khishtisPoni(cellList.get(k).getPlayer_4_value());
                    cellList.get(k).getPlayer_1_call().setBackgroundResource(R.drawable.blue_bg);
                    cellList.get(k).getPlayer_2_call().setBackgroundResource(R.drawable.blue_bg);
                    cellList.get(k).getPlayer_3_call().setBackgroundResource(R.drawable.blue_bg);
                    cellList.get(k).getPlayer_4_call().setBackgroundResource(R.drawable.blue_bg);
                    cellList.get(k).getRoundNumberCell().setBackgroundResource(R.drawable.white_bg_border);
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
            Log.d("ერორი", "setNextCellsBg " + ex.getMessage());
        }
    }

    /*valueze am xishtis gacxadebas Seamowmebs*/
    private void khishtisPoni(TextView cell) {
        // A matching value keeps its background and only changes text colour; any other value only
        // changes background.
        if (cell.getText().toString().equals(choosed_khishti)) {
            cell.setTextColor(Color.RED);
        } else {
            cell.setBackgroundResource(R.drawable.white_bg_border);
        }
    }

    /**
     * Adds the four block sums per player to contentValues, which writeIntoDB must have created
     * first.
     */
    private void insertSumFieldsIntoDB() {
        contentValues.put(JokerTable.FIRST_ROUND_P1_SUM, firstRoundSum.sum1.getText().toString());
        contentValues.put(JokerTable.FIRST_ROUND_P2_SUM, firstRoundSum.sum2.getText().toString());
        contentValues.put(JokerTable.FIRST_ROUND_P3_SUM, firstRoundSum.sum3.getText().toString());
        contentValues.put(JokerTable.FIRST_ROUND_P4_SUM, firstRoundSum.sum4.getText().toString());

        contentValues.put(JokerTable.SECOND_ROUND_P1_SUM, secondRoundSum.sum1.getText().toString());
        contentValues.put(JokerTable.SECOND_ROUND_P2_SUM, secondRoundSum.sum2.getText().toString());
        contentValues.put(JokerTable.SECOND_ROUND_P3_SUM, secondRoundSum.sum3.getText().toString());
        contentValues.put(JokerTable.SECOND_ROUND_P4_SUM, secondRoundSum.sum4.getText().toString());

        contentValues.put(JokerTable.THIRD_ROUND_P1_SUM, thirdRoundSum.sum1.getText().toString());
        contentValues.put(JokerTable.THIRD_ROUND_P2_SUM, thirdRoundSum.sum2.getText().toString());
        contentValues.put(JokerTable.THIRD_ROUND_P3_SUM, thirdRoundSum.sum3.getText().toString());
        contentValues.put(JokerTable.THIRD_ROUND_P4_SUM, thirdRoundSum.sum4.getText().toString());

        contentValues.put(JokerTable.FOURTH_ROUND_P1_SUM, lastRoundSum.sum1.getText().toString());
        contentValues.put(JokerTable.FOURTH_ROUND_P2_SUM, lastRoundSum.sum2.getText().toString());
        contentValues.put(JokerTable.FOURTH_ROUND_P3_SUM, lastRoundSum.sum3.getText().toString());
        contentValues.put(JokerTable.FOURTH_ROUND_P4_SUM, lastRoundSum.sum4.getText().toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Hides the bars again on each resume. From Lollipop it sets the recents entry to the app name
     * with the status bar colour; below that taskDesc stays null and is not used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideStatusBar();
        hideNavBar();
        ActivityManager.TaskDescription taskDesc = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), null, getResources().getColor(R.color.status_bar_color));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.setTaskDescription(taskDesc);
            }
        } catch (Exception e) {
            Global.logError("onResume", e);
        }
    }

    /**
     * The bundle keeps only the two counters. The table itself goes to SharedPreferences "list"
     * through save, before the superclass saves view state.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("passedRound", passedRoundNumber);
        savedInstanceState.putInt("lastActive", lastActiveRoundNumber);
        save();
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Runs after onCreate has drawn an empty table, so restore refills the passed rows from
     * SharedPreferences.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        passedRoundNumber = savedInstanceState.getInt("passedRound");
        lastActiveRoundNumber = savedInstanceState.getInt("lastActive");
        restore();
    }

    /**
     * Copies calls and values of rows 0 to passedRoundNumber - 1 only, so 5 passed rows store five
     * entries per list. saveSheetToPrefs then writes them with all sum texts.
     */
    private void save() {
        p1_calls = new ArrayList<>();
        p2_calls = new ArrayList<>();
        p3_calls = new ArrayList<>();
        p4_calls = new ArrayList<>();

        p1_val = new ArrayList<>();
        p2_val = new ArrayList<>();
        p3_val = new ArrayList<>();
        p4_val = new ArrayList<>();

        for (int i = 0; i < passedRoundNumber; i++) {
            p1_calls.add(Global.convertToString(cellList.get(i).getPlayer_1_call()));
            p2_calls.add(Global.convertToString(cellList.get(i).getPlayer_2_call()));
            p3_calls.add(Global.convertToString(cellList.get(i).getPlayer_3_call()));
            p4_calls.add(Global.convertToString(cellList.get(i).getPlayer_4_call()));

            p1_val.add(Global.convertToString(cellList.get(i).getPlayer_1_value()));
            p2_val.add(Global.convertToString(cellList.get(i).getPlayer_2_value()));
            p3_val.add(Global.convertToString(cellList.get(i).getPlayer_3_value()));
            p4_val.add(Global.convertToString(cellList.get(i).getPlayer_4_value()));
        }
        saveSheetToPrefs();
    }

    /**
     * Shared parser and ArrayList<String> type used by restore.
     */
    Gson gson = new Gson();
    Type type = new TypeToken<ArrayList<String>>() {
    }.getType();

    /**
     * Reads back what saveSheetToPrefs wrote. For each entry of p1_calls it sets the row's texts,
     * locks filled fields, marks the row passed, runs the cell's value and colour checks and
     * whitens entries 4 to 7. All eight lists must have the same length.
     */
    private void restore() {

        SharedPreferences saved = getSharedPreferences("list", MODE_PRIVATE);
        p1_calls = gson.fromJson(saved.getString("p1_calls", ""), type);
        p2_calls = gson.fromJson(saved.getString("p2_calls", ""), type);
        p3_calls = gson.fromJson(saved.getString("p3_calls", ""), type);
        p4_calls = gson.fromJson(saved.getString("p4_calls", ""), type);

        p1_val = gson.fromJson(saved.getString("p1_val", ""), type);
        p2_val = gson.fromJson(saved.getString("p2_val", ""), type);
        p3_val = gson.fromJson(saved.getString("p3_val", ""), type);
        p4_val = gson.fromJson(saved.getString("p4_val", ""), type);

        for (int i = 0; i < p1_calls.size(); i++) {
            cellList.get(i).getPlayer_1_call().setText(p1_calls.get(i));
            cellList.get(i).getPlayer_2_call().setText(p2_calls.get(i));
            cellList.get(i).getPlayer_3_call().setText(p3_calls.get(i));
            cellList.get(i).getPlayer_4_call().setText(p4_calls.get(i));

            cellList.get(i).getPlayer_1_value().setText(p1_val.get(i));
            cellList.get(i).getPlayer_2_value().setText(p2_val.get(i));
            cellList.get(i).getPlayer_3_value().setText(p3_val.get(i));
            cellList.get(i).getPlayer_4_value().setText(p4_val.get(i));
            checkIfIsEmptyCell(cellList.get(i));
            cellList.get(i).setPassed(true);
            cellList.get(i).checkValues();
            cellList.get(i).checkForCellColors();
            makeCallCellsWhiteBG(cellList.get(i));
        }
        // Focus goes to row passedRoundNumber, the first row after the restored ones, with the keys
        // that follow the last restored row; then the seven block and total views get their saved
        // texts.
        cellList.get(passedRoundNumber).getCellForFocuse();
        if (standart_mode_status && passedRoundNumber > 0) {
            buttonsHideAndShow(cellList.get(passedRoundNumber - 1).ROUND, passedRoundNumber);
        }

        firstRoundSum.setValues(saved.getString("1_sum1", ""), saved.getString("1_sum2", ""), saved.getString("1_sum3", ""), saved.getString("1_sum4", ""));
        secondRoundSum.setValues(saved.getString("2_sum1", ""), saved.getString("2_sum2", ""), saved.getString("2_sum3", ""), saved.getString("2_sum4", ""));
        totalSumOfTwo.setValues(saved.getString("total1_1", ""), saved.getString("total1_2", ""), saved.getString("total1_3", ""), saved.getString("total1_4", ""));
        thirdRoundSum.setValues(saved.getString("3_sum1", ""), saved.getString("3_sum2", ""), saved.getString("3_sum3", ""), saved.getString("3_sum4", ""));
        totalSumOfThree.setValues(saved.getString("total2_1", ""), saved.getString("total2_2", ""), saved.getString("total2_3", ""), saved.getString("total2_4", ""));
        lastRoundSum.setValues(saved.getString("4_sum1", ""), saved.getString("4_sum2", ""), saved.getString("4_sum3", ""), saved.getString("4_sum4", ""));
        totalSumOfFour.setValues(saved.getString("total3_1", ""), saved.getString("total3_2", ""), saved.getString("total3_3", ""), saved.getString("total3_4", ""));
    }

    /**
     * Writes the lists built by save as JSON, plus every block and total text, to
     * SharedPreferences "list"; apply writes asynchronously. Keys total1_*, total2_* and total3_*
     * hold totalSumOfTwo, totalSumOfThree and totalSumOfFour.
     */
    public void saveSheetToPrefs() {
        SharedPreferences prefs = getSharedPreferences("list", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("p1_calls", convertListToJson(p1_calls));
        editor.putString("p2_calls", convertListToJson(p2_calls));
        editor.putString("p3_calls", convertListToJson(p3_calls));
        editor.putString("p4_calls", convertListToJson(p4_calls));

        editor.putString("p1_val", convertListToJson(p1_val));
        editor.putString("p2_val", convertListToJson(p2_val));
        editor.putString("p3_val", convertListToJson(p3_val));
        editor.putString("p4_val", convertListToJson(p4_val));

        editor.putString("1_sum1", firstRoundSum.sum1.getText().toString());
        editor.putString("1_sum2", firstRoundSum.sum2.getText().toString());
        editor.putString("1_sum3", firstRoundSum.sum3.getText().toString());
        editor.putString("1_sum4", firstRoundSum.sum4.getText().toString());

        editor.putString("total1_1", totalSumOfTwo.sum1.getText().toString());
        editor.putString("total1_2", totalSumOfTwo.sum2.getText().toString());
        editor.putString("total1_3", totalSumOfTwo.sum3.getText().toString());
        editor.putString("total1_4", totalSumOfTwo.sum4.getText().toString());

        editor.putString("2_sum1", secondRoundSum.sum1.getText().toString());
        editor.putString("2_sum2", secondRoundSum.sum2.getText().toString());
        editor.putString("2_sum3", secondRoundSum.sum3.getText().toString());
        editor.putString("2_sum4", secondRoundSum.sum4.getText().toString());

        editor.putString("total2_1", totalSumOfThree.sum1.getText().toString());
        editor.putString("total2_2", totalSumOfThree.sum2.getText().toString());
        editor.putString("total2_3", totalSumOfThree.sum3.getText().toString());
        editor.putString("total2_4", totalSumOfThree.sum4.getText().toString());

        editor.putString("3_sum1", thirdRoundSum.sum1.getText().toString());
        editor.putString("3_sum2", thirdRoundSum.sum2.getText().toString());
        editor.putString("3_sum3", thirdRoundSum.sum3.getText().toString());
        editor.putString("3_sum4", thirdRoundSum.sum4.getText().toString());

        editor.putString("total3_1", totalSumOfFour.sum1.getText().toString());
        editor.putString("total3_2", totalSumOfFour.sum2.getText().toString());
        editor.putString("total3_3", totalSumOfFour.sum3.getText().toString());
        editor.putString("total3_4", totalSumOfFour.sum4.getText().toString());

        editor.putString("4_sum1", lastRoundSum.sum1.getText().toString());
        editor.putString("4_sum2", lastRoundSum.sum2.getText().toString());
        editor.putString("4_sum3", lastRoundSum.sum3.getText().toString());
        editor.putString("4_sum4", lastRoundSum.sum4.getText().toString());
        editor.apply();
    }

    // Shortens a player name to fit the screen size.
    private String checkNamesLengthValidation(String name) {
        // Length limits by screen size, as (threshold, kept characters): large 13 and 12, normal 9
        // and 8, small 7 and 6, any other size 17 and 16. On a normal screen an 11-character name
        // keeps its first 8 characters plus "...", while an 8-character name is only trimmed.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE ? changedName(name, 13, 12)
                : (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL ? changedName(name, 9, 8)
                : (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL ? changedName(name, 7, 6) : changedName(name, 17, 16);
    }

    /**
     * The length test uses the trimmed name but the cut is taken from the untrimmed one, so
     * leading spaces count toward the kept characters.
     */
    private String changedName(String name, int currentLength, int charLength) {
        return name.trim().length() >= currentLength ? name.substring(0, Math.min(charLength, name.length())) + "..." : name.trim();
    }
}
