/*
 * One round row of a four-player score table: one call cell and one value cell per seat, plus a
 * round-number cell, all inflated from one layout. activatePlayersTextViewsByRoundNumber rotates
 * the seats for the row's number so that firstCall through fourthValue point at the seat cells in
 * turn order. The counts step then drives makeGameRoles, which moves focus through the four calls
 * and then the four values. Keypad input arrives through setCallOnButtonClick and
 * setValueOnButtonClick, which write into the focused cell, keep sumOfCalls and ROUND current,
 * fill the remaining values automatically, and enable, disable or hide keypad buttons and messages
 * held in static fields of GameActivity. Taps on filled cells go through cellOnClickListener and
 * makeAlertDialog, which clear cells, adjust the group totals and rewind counts so that entry
 * restarts from the edited cell.
 */
package com.telrira.jokernew.custom_views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrira.jokernew.GameActivity;
import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.global.Global;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A single instance is the focus listener for all eight seat cells of its row, and onFocusChange
 * tells them apart by view id.
 */
public class JokerCell extends LinearLayout implements View.OnFocusChangeListener, Serializable {

    /**
     * Holds the row that GameActivity.getLastPassedRound() returns in playersQueue and
     * getCellForFocuse, which can be a different row from this one.
     */
    private JokerCell jokerCell;
    public CustomTextView customTextView;

    /**
     * Call cells fixed to seats one to four, looked up by id in init; the turn-order aliases below
     * point into these and the value cells.
     */
    private CustomTextView player_1_call;
    private CustomTextView player_2_call;
    private CustomTextView player_3_call;
    private CustomTextView player_4_call;

    /**
     * Value cells fixed to seats one to four, paired by seat number with the call cells above.
     */
    private CustomTextView player_1_value;
    private CustomTextView player_2_value;
    private CustomTextView player_3_value;
    private CustomTextView player_4_value;

    /**
     * Turn-order aliases set by activatePlayersTextViewsByRoundNumber; they stay null until that
     * method first runs, which getCellForFocuse checks before using them.
     */
    public CustomTextView firstCall;
    public CustomTextView secondCall;
    public CustomTextView thirdCall;
    public CustomTextView fourthCall;
    public CustomTextView firstValue;
    public CustomTextView secondValue;
    public CustomTextView thirdValue;
    public CustomTextView fourthValue;

    /**
     * Static, so it is shared by every row: true while some call cell has focus, set and cleared
     * in onFocusChange.
     */
    public static boolean isActiveCell = false;
    /**
     * Static counterpart for value cells, true while some value cell has focus.
     */
    public static boolean isActiveValue = false;

    /**
     * Cell that the keypad handlers write into; onFocusChange sets it on focus gain and sets it
     * back to null on focus loss.
     */
    public CustomTextView focusedCell;
    /**
     * Static; the call cell of the same seat as the focused value cell. setValueOnButtonClick
     * reads its text to tell a "-" call from a numeric one, and it is null whenever no value cell
     * has focus.
     */
    public static TextView oldFocusedCallCell;
    /**
     * Last cell that gained focus; unlike focusedCell it is kept when focus is lost and only reset
     * to null for an unknown view id.
     */
    public CustomTextView lastActiveCell;

    /**
     * Cell last tapped through cellOnClickListener; the edit dialog later turns its focusability
     * off again.
     */
    public CustomTextView selectedTextView;

    /**
     * Static; true when the tapped cell is one of the four value cells, in which case the edit
     * dialog clears only the values and restarts at step 4.
     */
    public static boolean clearOnlyValuesStatus = false;

    /**
     * Turn-order list of the eight aliases, calls first and then values, rebuilt on each
     * activation; cleaner(int, int) indexes into it.
     */
    private ArrayList<CustomTextView> textViewslist;

    /**
     * Row number from the XML attribute or from setRowIndex; it gates edit taps, selects the
     * totals group in the edit dialog and picks the rotation in edit mode.
     */
    private int rowId;

    /**
     * Amount still open in the value phase: the edit dialog sets it to the round number, and
     * calculateValuesForAutoComplete subtracts each entered amount from it.
     */
    public int ROUND;
    /**
     * Running total of the numeric calls entered in this row; a "0" call and a call above the
     * round number add nothing. clearCells recomputes it from the calls that remain.
     */
    private int sumOfCalls = 0;
    /**
     * First value remembered when the second value is edited, so the next value entry can subtract
     * both from ROUND.
     */
    private int takenBackFirstValue;
    /**
     * Flags read by showGarda and showWaglejvaAnShetenva; each method clears the other's flag when
     * it acts.
     */
    private boolean show_garda = false;
    private boolean show_waglejva = false;

    /**
     * Its text is parsed as the round number in several methods; if the text is not numeric, the
     * parse throws and the surrounding catch logs it.
     */
    private CustomTextView roundNumberCell;
    /**
     * Static rowId of the row under edit, or -1 when none is; while editable mode is on,
     * cellOnClickListener accepts taps only on that row.
     */
    public static int editEnabledView = -1;
    /**
     * Next step for makeGameRoles: 0 to 3 are the calls and 4 to 7 the values. Each activation
     * uses the current step and then adds one. At 8 no case matches, and playersQueue resets the
     * step to 0 only once it is 9 or more.
     */
    public int counts = 0;
    /**
     * Cell remembered from the last accepted tap; makeAlertDialog compares it with the aliases to
     * choose the message and what to clear.
     */
    private CustomTextView clickedCell;
    /**
     * Seat-ordered list that does not rotate: indices 0 to 3 are calls 1 to 4 and 4 to 7 are
     * values 1 to 4. The index-4 boundary is what cleareOnlyValues and the value-only clear rely
     * on.
     */
    public ArrayList<CustomTextView> callsAndValuesList;

    /**
     * Constructor for rows built in code; rowId stays 0 and passed stays false until setRowIndex
     * or setPassed is called.
     */
    public JokerCell(Context context) {
        super(context);
        init(context);
    }

    public JokerCell(Context context, AttributeSet attrs) {
        // init runs inside the try so the TypedArray is recycled even if inflation throws.
        super(context, attrs);
        // Reads the rowId and passed attributes, which default to 0 and false when the layout does
        // not set them.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.JokerCell, 0, 0);
        try {
            rowId = arr.getInt(R.styleable.JokerCell_rowId, 0);
            passed = arr.getBoolean(R.styleable.JokerCell_passed, false);
            init(context);
        } finally {
            arr.recycle();
        }
    }

    /**
     * Tap handler for filled cells. It acts only when editable mode is off or this row is the one
     * under edit; otherwise the tap is ignored. It swaps the keypad for the edit frame, records
     * the row as GameActivity.round and makes the tapped cell focusable and focused.
     */
    public View.OnClickListener cellOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!GameActivity.editableModeStatus || editEnabledView == rowId) {
                GameActivity.keyboardFrame.setVisibility(View.INVISIBLE);
                GameActivity.editFrame.setVisibility(View.VISIBLE);
                GameActivity.round = rowId;
                // Highlights the flag of the seat that is fourth in turn for this round number;
                // for example, round 5 gives 5 % 4 = 1 and highlights p4.
                setFlags(Global.convertToInt(roundNumberCell));

                // The cast assumes this listener is attached only to CustomTextView instances; any
                // other view type throws ClassCastException here.
                CustomTextView castedTextView = (CustomTextView) v;
                selectedTextView = castedTextView;
                selectedTextView.setFocusable(true);
                // Reattaches the focus listener because cleaner may have removed it, so the
                // requestFocus below still reaches onFocusChange.
                selectedTextView.setOnFocusChangeListener(JokerCell.this);
                selectedTextView.setFocusableInTouchMode(true);
                selectedTextView.setTextColor(getResources().getColor(R.color.white));
                // Gaining focus runs onFocusChange, which applies the highlight and sets
                // focusedCell.
                selectedTextView.requestFocus();
                // Decided at tap time so the later dialog knows whether to clear only the value
                // cells or the tapped cell onward.
                clearOnlyValuesStatus = cleareOnlyValues(castedTextView);
                clickedCell = selectedTextView;
            }
        }
    };

    /**
     * Dispatches on the cell's id. Gaining focus highlights the cell and the seat's column total
     * in GameActivity.playerOrders and records the cell in focusedCell and lastActiveCell. Losing
     * focus resets the background and colours the text, then clears focusedCell and the active
     * flag. Any exception is logged so a focus change never throws.
     */
    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        try {
            switch (v.getId()) {
                case R.id.player_1_call_id:
                    if (hasFocus) {
                        setBackgroundToCall(player_1_call);
                        setBackgroundToCall(GameActivity.playerOrders.sum1);
                        player_1_call.setTextColor(getResources().getColor(R.color.white));
                        focusedCell = player_1_call;
                        isActiveCell = true;
                        lastActiveCell = player_1_call;
                    } else {
                        clearBackgroundToCall(player_1_call);
                        clearBackgroundToCall(GameActivity.playerOrders.sum1);
                        player_1_call.setTextColor(getResources().getColor(R.color.text_color));
                        focusedCell = null;
                        isActiveCell = false;
                    }
                    break;

                // Value cells also publish their seat's call cell in oldFocusedCallCell, which
                // setValueOnButtonClick needs to score the entry.
                case R.id.player_1_value_ID:
                    if (hasFocus) {
                        setBackgroundToValue(player_1_value);
                        setBackgroundToCall(GameActivity.playerOrders.sum1);
                        setTextColor(player_1_value);
                        focusedCell = player_1_value;
                        oldFocusedCallCell = player_1_call;
                        isActiveValue = true;
                        lastActiveCell = player_1_value;
                    } else {
                        clearBackgroundToValue(player_1_value);
                        clearBackgroundToCall(GameActivity.playerOrders.sum1);
                        // On focus loss a value is recoloured by its content instead of reverting
                        // to one fixed colour.
                        whenFocuseCleared(player_1_value);
                        focusedCell = null;
                        oldFocusedCallCell = null;
                        isActiveValue = false;
                    }
                    break;

                case R.id.player_2_call_id:
                    if (hasFocus) {
                        setBackgroundToCall(player_2_call);
                        player_2_call.setTextColor(getResources().getColor(R.color.white));
                        setBackgroundToValue(GameActivity.playerOrders.sum2);
                        focusedCell = player_2_call;
                        isActiveCell = true;
                        lastActiveCell = player_2_call;
                    } else {
                        clearBackgroundToCall(player_2_call);
                        clearBackgroundToCall(GameActivity.playerOrders.sum2);
                        player_2_call.setTextColor(getResources().getColor(R.color.text_color));
                        focusedCell = null;
                        isActiveCell = false;
                    }
                    break;

                case R.id.player_2_value_ID:
                    if (hasFocus) {
                        setBackgroundToValue(player_2_value);
                        setBackgroundToValue(GameActivity.playerOrders.sum2);
                        setTextColor(player_2_value);
                        focusedCell = player_2_value;
                        oldFocusedCallCell = player_2_call;
                        isActiveValue = true;
                        lastActiveCell = player_2_value;
                    } else {
                        clearBackgroundToValue(player_2_value);
                        clearBackgroundToCall(GameActivity.playerOrders.sum2);
                        whenFocuseCleared(player_2_value);
                        focusedCell = null;
                        oldFocusedCallCell = null;
                        isActiveValue = false;
                    }
                    break;

                case R.id.player_3_call_id:
                    if (hasFocus) {
                        setBackgroundToCall(player_3_call);
                        player_3_call.setTextColor(getResources().getColor(R.color.white));
                        setBackgroundToValue(GameActivity.playerOrders.sum3);
                        focusedCell = player_3_call;
                        isActiveCell = true;
                        lastActiveCell = player_3_call;
                    } else {
                        clearBackgroundToCall(player_3_call);
                        clearBackgroundToCall(GameActivity.playerOrders.sum3);
                        player_3_call.setTextColor(getResources().getColor(R.color.text_color));
                        focusedCell = null;
                        isActiveCell = false;
                    }
                    break;

                case R.id.player_3_value_ID:
                    if (hasFocus) {
                        setBackgroundToValue(player_3_value);
                        setBackgroundToValue(GameActivity.playerOrders.sum3);
                        setTextColor(player_3_value);
                        focusedCell = player_3_value;
                        oldFocusedCallCell = player_3_call;
                        isActiveValue = true;
                        lastActiveCell = player_3_value;
                    } else {
                        clearBackgroundToValue(player_3_value);
                        clearBackgroundToCall(GameActivity.playerOrders.sum3);
                        whenFocuseCleared(player_3_value);
                        focusedCell = null;
                        oldFocusedCallCell = null;
                        isActiveValue = false;
                    }
                    break;

                case R.id.player_4_call_id:
                    if (hasFocus) {
                        setBackgroundToCall(player_4_call);
                        player_4_call.setTextColor(getResources().getColor(R.color.white));
                        setBackgroundToValue(GameActivity.playerOrders.sum4);
                        focusedCell = player_4_call;
                        isActiveCell = true;
                        lastActiveCell = player_4_call;
                    } else {
                        clearBackgroundToCall(player_4_call);
                        clearBackgroundToCall(GameActivity.playerOrders.sum4);
                        player_4_call.setTextColor(getResources().getColor(R.color.text_color));
                        focusedCell = null;
                        isActiveCell = false;
                    }
                    break;

                case R.id.player_4_value_ID:
                    if (hasFocus) {
                        setBackgroundToValue(player_4_value);
                        setBackgroundToValue(GameActivity.playerOrders.sum4);
                        setTextColor(player_4_value);
                        focusedCell = player_4_value;
                        oldFocusedCallCell = player_4_call;
                        isActiveValue = true;
                        lastActiveCell = player_4_value;
                    } else {
                        clearBackgroundToValue(player_4_value);
                        clearBackgroundToCall(GameActivity.playerOrders.sum4);
                        whenFocuseCleared(player_4_value);
                        focusedCell = null;
                        oldFocusedCallCell = null;
                        isActiveValue = false;
                    }
                    break;
                // Any other id resets all three focus references, so the keypad handlers then hit
                // null and their catches log it.
                default:
                    focusedCell = null;
                    oldFocusedCallCell = null;
                    lastActiveCell = null;
                    break;
            }
            if (findStatus) {
            }

        } catch (Exception e) {
            e.getCause();
            // Failures are only logged, so the highlight can stay partly applied if a step above
            // throws.
            Global.logError("onFocusChange", e);
        }
    }

    /**
     * White text for a filled cell and the normal text colour for an empty one; this is used when
     * a value cell gains focus.
     */
    private void setTextColor(CustomTextView txt) {
        if (Global.convertToString(txt).isEmpty()) {
            txt.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            txt.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * After focus loss an empty cell or a positive value gets the normal colour, and any other
     * result of Global.convertToInt gets red.
     */
    private void whenFocuseCleared(CustomTextView txt) {
        if (Global.convertToString(txt).isEmpty()) {
            txt.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            // A zero result or a negative one, such as the negative strings determineXhishti
            // produces, falls to the red branch.
            if (Global.convertToInt(txt) > 0) {
                txt.setTextColor(getResources().getColor(R.color.text_color));
            } else {
                txt.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * Set to true whenever an automatic fill writes a value, and read through isPassed.
     */
    private boolean passed;
    private boolean findStatus = false;
    /**
     * Set by the edit dialog's second-value branch; the next setValueOnButtonClick consumes it and
     * resets it.
     */
    private boolean changeCallStatus = false;


    /**
     * Keypad entry for a call. "0" is written as "-", a call up to the round number is written and
     * added to sumOfCalls, and a larger call leaves the cell unchanged. After the third call the
     * buttons are restricted. After the fourth, the buttons come back and a message compares the
     * total with the round; for example, round 4 with calls 1, 1, 1, 2 gives a total of 5 and the
     * wartmeva message with 1.
     */
    public void setCallOnButtonClick(String callValue) {
        try {
            // Both parses run before anything is written, so non-numeric input leaves the cell
            // untouched and only logs.
            int roundNumber = Integer.parseInt(roundNumberCell.getText().toString());
            int call = Integer.parseInt(callValue);

            // Zero is stored as "-", and the rest of the class reads "-" as a zero call.
            if (callValue.equals("0")) {
                focusedCell.setText("-");
                focusedCell.setTextColor(getResources().getColor(R.color.text_color));
            } else if (call <= roundNumber) {
                focusedCell.setText(callValue);
                focusedCell.setTextColor(getResources().getColor(R.color.text_color));
                sumOfCalls = sumOfCalls + call;
            }

            // While the third call is empty, or the aliases are not set yet, the hint stays
            // pending instead of restricting buttons.
            if (thirdCall == null || thirdCall.getText().toString().isEmpty()) {
                show_garda = true;
                show_waglejva = false;
            } else {
                // With three calls in, for example round 4 and calls 1, 1, 1, the total 3 disables
                // button index 1 and shows hint 1.
                disableEnableButtons(sumOfCalls, roundNumber);
            }

            // Once the fourth call exists, the hint text that showGarda put in fourthValue is
            // wiped and its normal style restored before the status message is shown.
            if (fourthCall != null && !fourthCall.getText().toString().isEmpty()) {
                enableAllButtons(roundNumber);
                fourthValue.setText("");
                fourthValue.setBackgroundResource(R.drawable.white_bg_border);
                fourthValue.setTextColor(getResources().getColor(R.color.text_color));
                show_waglejva = true;
                show_garda = false;
                showWaglejvaAnShetenva(roundNumber, sumOfCalls, show_waglejva);
            }

        } catch (Exception e) {
            e.getMessage();
            Log.d("ერორი ", "setCallOnButtonClick " + e.getMessage());
        }
    }


    /**
     * Acts only when the flag argument is true. It makes the given cell visible but always writes
     * the hint into fourthValue with the highlight background and white text. A zero quantity is
     * shown as "-".
     */
    private void showGarda(int qountity, boolean show_garda, final CustomTextView activeCellValue) {
        try {
            if (show_garda) {
                show_waglejva = false;
                activeCellValue.setVisibility(View.VISIBLE);
                // Word order depends on the locale: with "ge" the number comes first, so quantity
                // 2 gives "2 " followed by the string; otherwise the string comes first.
                if (GameActivity.local.equals("ge")) {
                    if (qountity == 0) {
                        fourthValue.setText("- " + getResources().getString(R.string.garda));
                    } else {
                        fourthValue.setText(qountity + " " + getResources().getString(R.string.garda));
                    }
                } else {
                    if (qountity == 0) {
                        fourthValue.setText(getResources().getString(R.string.garda) + " " + "-");
                    } else {
                        fourthValue.setText(getResources().getString(R.string.garda) + " " + qountity);
                    }
                }
                fourthValue.setBackgroundResource(R.drawable.stafilosferi_bg);
                fourthValue.setTextColor(getResources().getColor(R.color.white));

            }
        } catch (Exception e) {
            e.getMessage();
            Log.d("ერორი ", "showGarda " + e.getMessage());
        }
    }

    /**
     * Compares the final call total with the round once all four calls exist; it does nothing when
     * showStatus is false.
     */
    private void showWaglejvaAnShetenva(int roundNum, int sumOfCalls, boolean showStatus) {
        if (showStatus) {
            // A total above the round shows the excess, for example total 6 in round 4 shows 2,
            // and turns off both hint flags.
            if (sumOfCalls > roundNum) {
                int diff = Math.abs(sumOfCalls - roundNum);

                GameActivity.gMessageText.setVisibility(View.VISIBLE);
                GameActivity.gMessageText.bringToFront();
                GameActivity.gMessageText.setText(getResources().getString(R.string.wartmeva) + " " + diff);
                GameActivity.gMessageText.setTextColor(getResources().getColor(R.color.status_message_color));
                show_garda = false;
                show_waglejva = false;
            } else {
                // A total at or below the round shows the shortfall, so an exact match shows 0.
                int diff = Math.abs(roundNum - sumOfCalls);
                showShetenva(diff);
            }
        }
    }



    /**
     * Writes into the shared GameActivity message view and brings it to the front so it is not
     * covered by the table.
     */
    private void showShetenva(int qountity) {
        GameActivity.gMessageText.setVisibility(View.VISIBLE);
        GameActivity.gMessageText.bringToFront();
        GameActivity.gMessageText.setText(getResources().getString(R.string.shetenva) + " " + qountity);
        GameActivity.gMessageText.setTextColor(getResources().getColor(R.color.status_message_color));
    }



    /**
     * Keypad entry for a value. The score text depends on the button string, the amount
     * currentCall and the seat's call read from oldFocusedCallCell. Afterwards the amount is taken
     * from ROUND, which may fill the fourth value or complete the row. Only NumberFormatException
     * and NullPointerException are caught, and a null oldFocusedCallCell ends up in the second of
     * these.
     */
    public void setValueOnButtonClick(String value, int currentCall) {
        try {

            // The keypad's special button sends this literal as its value; any other string is
            // treated as a numeric entry or as "-".
            String bad = "xishti_an_pasi";
            int roundNum = Integer.parseInt(roundNumberCell.getText().toString());
            // Special button against a numeric call: the penalty string chosen by determineXhishti
            // is written in red and marked corrupted.
            if (value.equals(bad) && !oldFocusedCallCell.getText().equals("-")) {
                determineXhishti(roundNum);
                focusedCell.setText(GameActivity.choosed_khishti);
                focusedCell.setCorrupted(true);
                focusedCell.setTextColor(Color.RED);
            } else if (value.equals(bad) && oldFocusedCallCell.getText().equals("-")) {
                focusedCell.setText("50");
                focusedCell.setCorrupted(false);
            }

            // Numeric entries only; both the special string and "-" skip scoring and go straight
            // to the ROUND update.
            if (!value.equals(bad) && !value.equals("-")) {
                String sym = String.valueOf(oldFocusedCallCell.getText());
                // Against a "-" call the amount scores ten per unit and is marked corrupted; for
                // example, 2 gives "20".
                if (sym.equals("-")) {
                    focusedCell.setText("" + currentCall * 10);
                    focusedCell.setCorrupted(true);
                }

                sym = oldFocusedCallCell.getText().toString();

                // Against a numeric call the checks below run in order, and the first branch of
                // the chain that matches decides the text.
                if (!sym.equals("-")) {

                            int called = Integer.parseInt(sym);
                            int val = currentCall * 100;

                            // A zero amount first gets maxCallFull(0), which is 50; the else-if
                            // chain below still runs afterwards.
                            if (currentCall == 0) {
                                focusedCell.setText("" + maxCallFull(currentCall));
                                focusedCell.setCorrupted(false);
                            }

                            // A full-round call met exactly scores maxCallFull; for example, round
                            // 3, call 3, amount 3 gives 300.
                            if (roundNum == called && currentCall == called) {
                                focusedCell.setText("" + maxCallFull(roundNum));
                                focusedCell.setCorrupted(false);
                            } else if (called == currentCall) {
                                if (roundNum >= 13 && roundNum < 20) {
                                    focusedCell.setText("" + maxCallNotFull(currentCall));
                                    focusedCell.setCorrupted(false);
                                } else {
                                    focusedCell.setText("" + maxCallNotFull(called));
                                    focusedCell.setCorrupted(false);
                                }
                            } else if (val < maxCallFull(roundNum)) {
                                focusedCell.setText("" + currentCall * 10);
                                focusedCell.setCorrupted(true);
                            } else if (currentCall < roundNum) {
                                focusedCell.setText("" + currentCall * 10);
                                focusedCell.setCorrupted(true);
                            } else if (currentCall == roundNum) {
                                focusedCell.setText("" + roundNum * 10);
                                focusedCell.setCorrupted(true);
                            }


                    }
            }

            // for sure update when edit sum
            if (changeCallStatus) {
                // After a second-value edit, takenBackFirstValue holds the first value that was
                // taken back out, and it is added so ROUND is reduced by both.
                currentCall = takenBackFirstValue + currentCall;
                calculateValuesForAutoComplete(Integer.parseInt(roundNumberCell.getText().toString()), currentCall);
                changeCallStatus = false;
            }
            else
            {
                calculateValuesForAutoComplete(Integer.parseInt(roundNumberCell.getText().toString()), currentCall);

            }

        } catch (NumberFormatException e) {
            // Parse failures on the round number or the call end up here, and by then ROUND may
            // not have been updated.
            Global.logError("setValueOnButtonClick", e);
        } catch (NullPointerException e) {
            Global.logError("setValueOnButtonClick", e);
        }
    }

    /**
     * Takes the entered amount from ROUND and updates the buttons. While some amount is left, the
     * fourth value is derived; once nothing is left, the remaining cells are filled. For example,
     * with ROUND 4, an entry of 1 leaves 3 and an entry of 4 leaves 0, which triggers
     * makeAutoComplete.
     */
    private void calculateValuesForAutoComplete(int roundNum, int currentCall) {
        try {

            // Runs for every value entry, including "-" and the special button, each with whatever
            // currentCall the caller passed.
            ROUND -= currentCall;

            // The keypad is cut down to what remains before any automatic fill.
            hideByDiff(ROUND);

            // The two checks cannot both hold, so each entry takes exactly one path.
            if (ROUND > 0) {
                calculateFourthCellValue(ROUND, roundNum);
            }
            if (ROUND <= 0) {
                makeAutoComplete();
            }
        } catch (Exception e) {
            Global.logError("calculateValuesForAutoComplete", e);
        }
    }

    /**
     * Hides all nine number buttons and then lets GameActivity show the ones for the remaining
     * amount. The order matters, because hiding afterwards would undo the show.
     */
    public static void hideByDiff(int diff) {
        int buttonsQountity = 9;
        // The count is fixed at nine whatever the round.
        GameActivity.hideBtns(buttonsQountity);
        GameActivity.showButtons(diff);
    }


    /**
     * With three calls in and a total not above the round, the hint is shown and the button at
     * index |sum − round| is disabled and faded to alpha 51 of 255. For example, sum 3 in round 4
     * disables index 1. A total above the round changes nothing.
     */
    private void disableEnableButtons(int sum, int round) {
        try {
            int res = Math.abs(sum - round);

            if (sum <= round)
            {
                showGarda(res, show_garda, focusedCell);
                // An index outside allBtnsArray throws, and the catch only logs it, so nothing is
                // disabled.
                GameActivity.allBtnsArray.get(res).setEnabled(false);
                GameActivity.allBtnsArray.get(res).getBackground().setAlpha(51);
           }

        } catch (Exception e) {
            Global.logError("disableEnableButtons", e);
        }
    }

    /**
     * Re-enables buttonsList entries 0 to round − 1 and the special button, restoring style and
     * near-full alpha. Round 0 runs no iteration, so even the special button stays as it was.
     */
    private void enableAllButtons(int round) {
        for (int i = 0; i < round; i++) {
            try {
                // Re-enabled on every iteration; the result is the same as enabling it once.
                GameActivity.khishtiAnPasi.setEnabled(true);
                GameActivity.buttonsList.get(i).setEnabled(true);
                GameActivity.buttonsList.get(i).setBackgroundResource(R.drawable.button_style1);
                GameActivity.buttonsList.get(i).getBackground().setAlpha(254);
            } catch (Exception e) {
                // A round larger than the list stops at the first missing index, and the buttons
                // already enabled stay enabled.
                Global.logError("enableAllButtons", e);
                break;
            }
        }
    }


    /**
     * Derives the fourth value from the remaining amount once the first three values are filled;
     * until then it does nothing.
     */
    private void calculateFourthCellValue(int darchenili, int round) {
        try {
            String p1_value = firstValue.getText().toString();
            String p2_value = secondValue.getText().toString();
            String p3_value = thirdValue.getText().toString();
            String p4_call = fourthCall.getText().toString();

            // Any empty value among the first three leaves fourthValue alone, so the fourth is
            // only inferred last.
            if (!p1_value.equals("") && !p2_value.equals("") && !p3_value.equals("")) {
                // For a numeric fourth call the score follows the same scale as manual entry: a
                // met call scores maxCallNotFull or maxCallFull, and a miss scores ten per unit.
                // For example, round 4 with 2 remaining and call "2" gives 150.
                if (!p4_call.equals("-")) {
                    // A remainder of 1 against a call of "1" scores 100, which is also what
                    // maxCallNotFull(1) gives.
                    if (darchenili == 1 && fourthCall.getText().equals("1")) {
                        fourthValue.setText("100");
                        setPassed(true);
                        fourthValue.setCorrupted(false);
                    } else if (p4_call.equals("" + darchenili) && darchenili != round) {
                        fourthValue.setText("" + maxCallNotFull(darchenili));
                        setPassed(true);
                        fourthValue.setCorrupted(false);
                    } else if (p4_call.equals("" + darchenili) && darchenili == round) {
                        fourthValue.setText("" + maxCallFull(darchenili));
                        setPassed(true);
                        fourthValue.setCorrupted(false);
                    } else {
                        fourthValue.setText("" + darchenili * 10);
                        setPassed(true);
                        fourthValue.setCorrupted(true);
                    }
                } else if (fourthValue.getText().toString().equals("")) {
                    fourthValue.setText("" + darchenili * 10);
                    setPassed(true);
                    fourthValue.setCorrupted(true);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            Log.d("ერორი ", " calculateFourthCellValue " + e.getMessage());
        }
    }

    /**
     * Fills the rest of the row once nothing remains: the second to fourth seats in turn order
     * with a "-" call and no value get 50, and any of them with a numeric call and no value or
     * zero get the penalty string in red. The first in turn is never touched here.
     */
    private void makeAutoComplete() {
        try {
            // The penalty is chosen from this row's rowId, whereas setValueOnButtonClick passes
            // the round number.
            determineXhishti(rowId);

            String p2_call = secondCall.getText().toString();
            String p3_call = thirdCall.getText().toString();
            String p4_call = fourthCall.getText().toString();

            int call2 = 0;
            int call3 = 0;
            int call4 = 0;

            // A "-" call counts as 0, so it passes the call < 1 checks below.
            if (!p2_call.equals("-")) {
                call2 = Integer.parseInt(secondCall.getText().toString());
            }
            if (!p3_call.equals("-")) {
                call3 = Integer.parseInt(thirdCall.getText().toString());
            }

            if (!p4_call.equals("-")) {
                call4 = Integer.parseInt(fourthCall.getText().toString());
            }

            // The 50 fills happen before the values are parsed, so the numbers parsed below
            // already include them.
            if (call2 < 1 && secondValue.getText().toString().equals("")) {
                secondValue.setText("50");
                setPassed(true);
                secondValue.setCorrupted(false);
            }
            if (call3 < 1 && thirdValue.getText().toString().equals("")) {
                thirdValue.setText("50");
                setPassed(true);
                thirdValue.setCorrupted(false);
            }

            if (call4 < 1 && fourthValue.getText().toString().equals("")) {
                fourthValue.setText("50");
                setPassed(true);
                fourthValue.setCorrupted(false);
            }


            int val2 = 0;
            int val3 = 0;
            int val4 = 0;
            String p2_value = secondValue.getText().toString();
            String p3_value = thirdValue.getText().toString();
            String p4_value = fourthValue.getText().toString();

            // An empty value parses as 0, which is what lets the penalty checks below treat it as
            // missing; a negative penalty already present is non-zero and is kept.
            if (!p2_value.equals("")) {
                val2 = Integer.parseInt(secondValue.getText().toString());
            }
            if (!p3_value.equals("")) {
                val3 = Integer.parseInt(thirdValue.getText().toString());
            }
            if (!p4_value.equals("")) {
                val4 = Integer.parseInt(fourthValue.getText().toString());
            }

            // players who bid and still have no value get the khishti penalty
            if (call2 >= 1 && val2 == 0) {
                secondValue.setText(GameActivity.choosed_khishti);
                khishtisPoni(secondValue);
                setPassed(true);
                secondValue.setCorrupted(true);
            }
            if (call3 >= 1 && val3 == 0) {
                thirdValue.setText(GameActivity.choosed_khishti);
                khishtisPoni(thirdValue);
                setPassed(true);
                thirdValue.setCorrupted(true);
            }
            if (call4 >= 1 && val4 == 0) {
                fourthValue.setText(GameActivity.choosed_khishti);
                khishtisPoni(fourthValue);
                setPassed(true);
                fourthValue.setCorrupted(true);
            }

        } catch (Exception e) {
            // One unparseable cell aborts the rest of the fill, and cells already filled keep
            // their new text.
            Global.logError("makeAutoComplete", e);
        }
    }

    /**
     * Sets GameActivity.choosed_khishti by mode. With khishti_200_500_status: below 9 gives
     * "-200", 9 to 12 gives "-500", 13 to 20 gives "-200" and above 20 gives "-500". In the other
     * mode it is minus the round times 100, for example round 7 gives "-700". With neither flag
     * set it keeps its earlier value. The parameter shadows the rowId field, so the thresholds
     * apply to whatever number the caller passes.
     */
    private void determineXhishti(int rowId) {

        if (GameActivity.khishti_200_500_status) {
            if (rowId < 9) {
                GameActivity.choosed_khishti = "-200";
            } else if (rowId >= 9 && rowId <= 12) {
                GameActivity.choosed_khishti = "-500";
            } else if (rowId >= 13 && rowId <= 20) {
                GameActivity.choosed_khishti = "-200";
            } else {
                GameActivity.choosed_khishti = "-500";
            }
        } else if (GameActivity.khishti_sadac_wamogeweva_status) {
            // This mode reads the round cell itself and ignores the argument.
            int round = Integer.parseInt(roundNumberCell.getText().toString());
            GameActivity.choosed_khishti = "-" + round * 100;
        }
    }

    /**
     * Only turns text red when it equals the current penalty string; other colours are left as
     * they are, so an earlier red stays.
     */
    private void khishtisPoni(CustomTextView cell) {
        if (cell.getText().toString().equals("" + GameActivity.choosed_khishti)) {
            cell.setTextColor(Color.RED);
        }
    }

    /**
     * Re-applies the penalty colour to all four seat values, for example after a redraw.
     */
    public void checkForCellColors() {
        khishtisPoni(player_1_value);
        khishtisPoni(player_2_value);
        khishtisPoni(player_3_value);
        khishtisPoni(player_4_value);
    }

    /**
     * Re-marks all four seat values by the multiple-of-50 rule in gafuchda.
     */
    public void checkValues() {
        gafuchda(player_1_value);
        gafuchda(player_2_value);
        gafuchda(player_3_value);
        gafuchda(player_4_value);
    }

    /**
     * Marks a value unflagged only when it is positive and divisible by 50, such as 150; values
     * such as 30 or 0 are flagged as corrupted.
     */
    private void gafuchda(CustomTextView txt) {
        try {

            // Errors are logged, and the flag keeps its previous state.
            if (Global.convertToInt(txt) > 0 && Global.convertToInt(txt) % 50 == 0) {
                txt.setCorrupted(false);
            } else {
                txt.setCorrupted(true);
            }

        } catch (Exception e) {
            Global.logError("gafuchda", e);
        }
    }

    //erti cellis maqsimaluri
    public int maxCallFull(int call) {
        // Maps 0 to 50 and 1 to 9 to 100 per unit; any other input, including rounds above 9,
        // returns 0.
        int res = 0;
        switch (call) {
            case 0:
                res = 50;
                break;
            case 1:
                res = 100;
                break;
            case 2:
                res = 200;
                break;
            case 3:
                res = 300;
                break;
            case 4:
                res = 400;
                break;
            case 5:
                res = 500;
                break;
            case 6:
                res = 600;
                break;
            case 7:
                res = 700;
                break;
            case 8:
                res = 800;
                break;
            case 9:
                res = 900;
                break;
        }
        return res;
    }

    // erti cellis maxsimaluri dawereba ar weria roca sasaracxoa
    public static int maxCallNotFull(int call) {
        // Maps 1 to 100, 2 to 8 to 50 × (n + 1) (for example 4 gives 250) and 9 to 900; 0 and
        // anything else return 0. Being static, it is usable without a row.
        int res = 0;
        switch (call) {
            case 1:
                res = 100;
                break;
            case 2:
                res = 150;
                break;
            case 3:
                res = 200;
                break;
            case 4:
                res = 250;
                break;
            case 5:
                res = 300;
                break;
            case 6:
                res = 350;
                break;
            case 7:
                res = 400;
                break;
            case 8:
                res = 450;
                break;
            case 9:
                res = 900;
                break;
        }
        return res;
    }

    /**
     * True only when all eight cells hold text; "-" and penalty strings count as filled.
     */
    public boolean isCompleted() {
        if (!player_4_call.getText().toString().equals("")
                && !player_3_call.getText().toString().equals("")
                && !player_2_call.getText().toString().equals("")
                && !player_1_call.getText().toString().equals("")

                && !player_1_value.getText().toString().equals("")
                && !player_2_value.getText().toString().equals("")
                && !player_3_value.getText().toString().equals("")
                && !player_4_value.getText().toString().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Activates the next step for the given row number in both modes. In edit mode a completed row
     * also ends editing: the static edit flags are reset, and input resumes at the last passed
     * round with its flag, buttons and first empty cell.
     */
    public void playersQueue(int roundNumber, boolean editableMode) {
        try {
            if (!editableMode) {
                // The reset happens only at 9 or more, so a counts of 8 reaches makeGameRoles and
                // focuses nothing.
                if (counts > 8) {
                    counts = 0;
                }
                activatePlayersTextViewsByRoundNumber(roundNumber);

            } else { // if editableMode == true
                if (counts > 8) {
                    counts = 0;
                }
                activatePlayersTextViewsByRoundNumber(roundNumber);

                // Checked after activation, so finishing the last cell in edit mode hands control
                // back in the same call.
                if (isCompleted()) {
                    GameActivity.editableModeStatus = false;
                    GameActivity.showBtnsOnlyFromEditMode = true;
                    editEnabledView = -1;

                    // The resumed row may be another instance, and its private round cell is
                    // reachable because it is the same class.
                    jokerCell = GameActivity.getLastPassedRound();
                    int tmpRound = Integer.parseInt(jokerCell.roundNumberCell.getText().toString());
                    setFlags(tmpRound);
                    GameActivity.showButtons(tmpRound);
                    jokerCell.getCellForFocuse();
                }
            }
        } catch (Exception e) {
            Global.logError("playersQueue", e);
        }
    }

    /**
     * Puts focus on the first empty cell in turn order, calls before values, and does nothing if
     * all eight are filled. If the aliases were never set, it activates the last passed round
     * instead, which also advances that row's counts.
     */
    public void getCellForFocuse() {
        try {
            // A null alias means activatePlayersTextViewsByRoundNumber has not run on this row
            // yet.
            if (firstValue == null || firstCall == null || secondCall == null || secondValue == null || thirdCall == null || thirdValue == null || fourthCall == null || fourthValue == null) {
                jokerCell = GameActivity.getLastPassedRound();
                jokerCell.activatePlayersTextViewsByRoundNumber(jokerCell.rowId);
            } else {
                // The order here matches the steps of makeGameRoles, so focus lands where entry
                // stopped.
                if (firstCall.getText().toString().isEmpty()) {
                    firstCall.requestFocus();
                } else if (secondCall.getText().toString().isEmpty()) {
                    secondCall.requestFocus();
                } else if (thirdCall.getText().toString().isEmpty()) {
                    thirdCall.requestFocus();
                } else if (fourthCall.getText().toString().isEmpty()) {
                    fourthCall.requestFocus();
                } else if (firstValue.getText().toString().isEmpty()) {
                    firstValue.requestFocus();
                } else if (secondValue.getText().toString().isEmpty()) {
                    secondValue.requestFocus();
                } else if (thirdValue.getText().toString().isEmpty()) {
                    thirdValue.requestFocus();
                } else if (fourthValue.getText().toString().isEmpty()) {
                    fourthValue.requestFocus();
                }

            }
        } catch (Exception e) {
            Global.logError("getCellForFocuse", e);
        }
    }

    /**
     * Rotates the turn order by row number and moves the flag highlight to the seat that is fourth
     * in turn. For example, row 6 gives 6 % 4 = 2: seat 2 goes first, seat 1 fourth, p1 is
     * highlighted and p4 is reset. It then runs the current step and advances counts by one.
     */
    public void activatePlayersTextViewsByRoundNumber(int roundNumber) {
        // For non-negative numbers, adding 4 does not change the remainder; round 4 gives 0, so
        // seat 4 leads.
        switch ((roundNumber + 4) % 4) {
            case 0:
                firstCall = player_4_call;
                secondCall = player_1_call;
                thirdCall = player_2_call;
                fourthCall = player_3_call;

                firstValue = player_4_value;
                secondValue = player_1_value;
                thirdValue = player_2_value;
                fourthValue = player_3_value;

                GameActivity.playersView.p2.setBackgroundResource(R.drawable.white_bg_border);
                GameActivity.playersView.p3.setBackgroundResource(R.drawable.stafilosferi_bg);

                break;
            case 1:
                firstCall = player_1_call;
                secondCall = player_2_call;
                thirdCall = player_3_call;
                fourthCall = player_4_call;

                firstValue = player_1_value;
                secondValue = player_2_value;
                thirdValue = player_3_value;
                fourthValue = player_4_value;

                GameActivity.playersView.p4.setBackgroundResource(R.drawable.stafilosferi_bg);
                GameActivity.playersView.p3.setBackgroundResource(R.drawable.white_bg_border);

                break;
            case 2:
                firstCall = player_2_call;
                secondCall = player_3_call;
                thirdCall = player_4_call;
                fourthCall = player_1_call;

                firstValue = player_2_value;
                secondValue = player_3_value;
                thirdValue = player_4_value;
                fourthValue = player_1_value;

                GameActivity.playersView.p4.setBackgroundResource(R.drawable.white_bg_border);
                GameActivity.playersView.p1.setBackgroundResource(R.drawable.stafilosferi_bg);

                break;
            case 3:
                firstCall = player_3_call;
                secondCall = player_4_call;
                thirdCall = player_1_call;
                fourthCall = player_2_call;

                firstValue = player_3_value;
                secondValue = player_4_value;
                thirdValue = player_1_value;
                fourthValue = player_2_value;

                GameActivity.playersView.p1.setBackgroundResource(R.drawable.white_bg_border);
                GameActivity.playersView.p2.setBackgroundResource(R.drawable.stafilosferi_bg);

                break;
        }

        // Rebuilt on each call so that cleaner(int, int) follows the current rotation.
        textViewslist = new ArrayList<>();
        textViewslist.add(firstCall);
        textViewslist.add(secondCall);
        textViewslist.add(thirdCall);
        textViewslist.add(fourthCall);
        textViewslist.add(firstValue);
        textViewslist.add(secondValue);
        textViewslist.add(thirdValue);
        textViewslist.add(fourthValue);

        // The step runs before the increment, so each activation handles exactly one step and
        // leaves counts pointing at the next.
        makeGameRoles(counts);
        counts++;
    }

    /**
     * Focuses the cell for the given step, calls for 0 to 3 and values for 4 to 7, and switches
     * the special button's style between its call and value versions. Steps outside 0 to 7 do
     * nothing.
     */
    private void makeGameRoles(int clicks) {
        switch (clicks) {
            case 0:
                // Skips a cell that already has focus or already holds text, so a repeated
                // activation does not move focus backward.
                if (!firstCall.hasFocus() && firstCall.getText().toString().isEmpty()) {
                    // In edit mode the listener and focusability are restored first, because
                    // cleaner and the edit dialog removed them.
                    if (GameActivity.editableModeStatus) {
                        firstCall.setOnFocusChangeListener(this);
                        firstCall.setFocusable(true);
                        firstCall.setFocusableInTouchMode(true);
                    }
                    firstCall.requestFocus();
                    // Call steps use the call style of the special button; steps 4 to 7 switch to
                    // the value style.
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_button_style);
                }
                break;
            case 1:
                if (!(secondCall.hasFocus() && secondCall.getText().toString().isEmpty())) {
                    if (GameActivity.editableModeStatus) {
                        secondCall.setOnFocusChangeListener(this);
                        secondCall.setFocusable(true);
                        secondCall.setFocusableInTouchMode(true);
                    }
                    secondCall.requestFocus();
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_button_style);
                }
                break;
            case 2:
                if (!thirdCall.hasFocus()) {
                    if (GameActivity.editableModeStatus) {
                        thirdCall.setOnFocusChangeListener(this);
                        thirdCall.setFocusable(true);
                        thirdCall.setFocusableInTouchMode(true);
                    }
                    thirdCall.requestFocus();
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_button_style);
                }
                break;
            case 3:
                if (!fourthCall.hasFocus() && fourthCall.getText().toString().isEmpty()) {
                    if (GameActivity.editableModeStatus) {
                        fourthCall.setOnFocusChangeListener(this);
                        fourthCall.setFocusable(true);
                        fourthCall.setFocusableInTouchMode(true);
                    }
                    fourthCall.requestFocus();
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_button_style);
                }
                break;
            // First value step; reaching it means all four calls have been stepped through.
            case 4:
                if (!firstValue.hasFocus() && firstValue.getText().toString().isEmpty()) {
                    if (GameActivity.editableModeStatus) {
                        firstValue.setOnFocusChangeListener(this);
                        firstValue.setFocusable(true);
                        firstValue.setFocusableInTouchMode(true);
                    }
                    firstValue.requestFocus();
                    // From this step on, the special button's press is handled as a value through
                    // setValueOnButtonClick.
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_value_button_style);
                }
                break;
            case 5:
                if (!secondValue.hasFocus() && secondValue.getText().toString().isEmpty()) {
                    if (GameActivity.editableModeStatus) {
                        secondValue.setOnFocusChangeListener(this);
                        secondValue.setFocusable(true);
                        secondValue.setFocusableInTouchMode(true);
                    }
                    secondValue.requestFocus();
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_value_button_style);
                }
                break;
            case 6:
                if (!thirdValue.hasFocus() && thirdValue.getText().toString().isEmpty()) {
                    if (GameActivity.editableModeStatus) {
                        thirdValue.setOnFocusChangeListener(this);
                        thirdValue.setFocusable(true);
                        thirdValue.setFocusableInTouchMode(true);
                    }
                    thirdValue.requestFocus();
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_value_button_style);
                }
                break;
            case 7:
                if (!fourthValue.hasFocus() && fourthValue.getText().toString().isEmpty()) {
                    if (GameActivity.editableModeStatus) {
                        fourthValue.setOnFocusChangeListener(this);
                        fourthValue.setFocusable(true);
                        fourthValue.setFocusableInTouchMode(true);
                    }
                    fourthValue.requestFocus();
                    GameActivity.khishtiAnPasi.setBackgroundResource(R.drawable.pass_or_bad_value_button_style);
                }
                break;
        }
    }

    /**
     * Shared by both constructors: inflates the layout into this view and looks up the nine cells,
     * then registers this row as focus listener, builds the seat list and applies the font.
     */
    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated cells directly to the row.
        View cellView = inflater.inflate(R.layout.joker_cell_custom_view, this);

        customTextView = new CustomTextView(context);
        player_1_call = (CustomTextView) cellView.findViewById(R.id.player_1_call_id);
        // Registered at creation so focus highlighting works before any edit re-registers it.
        player_1_call.setOnFocusChangeListener(this);
        player_1_value = (CustomTextView) cellView.findViewById(R.id.player_1_value_ID);
        player_1_value.setOnFocusChangeListener(this);
        player_2_call = (CustomTextView) cellView.findViewById(R.id.player_2_call_id);
        player_2_call.setOnFocusChangeListener(this);
        player_2_value = (CustomTextView) cellView.findViewById(R.id.player_2_value_ID);
        player_2_value.setOnFocusChangeListener(this);
        player_3_call = (CustomTextView) cellView.findViewById(R.id.player_3_call_id);
        player_3_call.setOnFocusChangeListener(this);
        player_3_value = (CustomTextView) cellView.findViewById(R.id.player_3_value_ID);
        player_3_value.setOnFocusChangeListener(this);
        player_4_call = (CustomTextView) cellView.findViewById(R.id.player_4_call_id);
        player_4_call.setOnFocusChangeListener(this);
        player_4_value = (CustomTextView) cellView.findViewById(R.id.player_4_value_ID);
        player_4_value.setOnFocusChangeListener(this);
        roundNumberCell = (CustomTextView) cellView.findViewById(R.id.round_number_id);
        // Must follow the lookups, since the list stores the references found above.
        fillArray();
        setTypefaces();
    }

    /**
     * Builds the fixed seat list with calls at indices 0 to 3 and values at 4 to 7.
     */
    private void fillArray() {
        callsAndValuesList = new ArrayList<>();
        callsAndValuesList.add(player_1_call);
        callsAndValuesList.add(player_2_call);
        callsAndValuesList.add(player_3_call);
        callsAndValuesList.add(player_4_call);
        callsAndValuesList.add(player_1_value);
        callsAndValuesList.add(player_2_value);
        callsAndValuesList.add(player_3_value);
        callsAndValuesList.add(player_4_value);
    }

    /**
     * Uses the static font from StartActivity for the nine cells.
     */
    private void setTypefaces() {
        Typeface font = StartActivity.font;
        player_1_call.setTypeface(font);
        player_2_call.setTypeface(font);
        player_3_call.setTypeface(font);
        player_4_call.setTypeface(font);
        player_1_value.setTypeface(font);
        player_2_value.setTypeface(font);
        player_3_value.setTypeface(font);
        player_4_value.setTypeface(font);
        roundNumberCell.setTypeface(font);
    }

    /**
     * Resets all four seat flags and all four column-total backgrounds, so that setFlags can then
     * highlight one seat.
     */
    public static void setAllFlagDefaultColor() {
        GameActivity.playersView.p4.setBackgroundResource(R.drawable.white_bg_border);
        GameActivity.playersView.p3.setBackgroundResource(R.drawable.white_bg_border);
        GameActivity.playersView.p2.setBackgroundResource(R.drawable.white_bg_border);
        GameActivity.playersView.p1.setBackgroundResource(R.drawable.white_bg_border);

        GameActivity.playerOrders.sum1.setBackgroundResource(R.drawable.top_bg);
        GameActivity.playerOrders.sum4.setBackgroundResource(R.drawable.top_bg);
        GameActivity.playerOrders.sum3.setBackgroundResource(R.drawable.top_bg);
        GameActivity.playerOrders.sum2.setBackgroundResource(R.drawable.top_bg);

    }

    /**
     * Highlights the same seat that activatePlayersTextViewsByRoundNumber does, the one fourth in
     * turn; for example, round 7 gives 3 and highlights p2.
     */
    private void setFlags(int round) {
        switch ((round + 4) % 4) {
            case 0:
                setAllFlagDefaultColor();
                GameActivity.playersView.p3.setBackgroundResource(R.drawable.stafilosferi_bg);
                break;
            case 1:
                setAllFlagDefaultColor();
                GameActivity.playersView.p4.setBackgroundResource(R.drawable.stafilosferi_bg);
                break;
            case 2:
                setAllFlagDefaultColor();
                GameActivity.playersView.p1.setBackgroundResource(R.drawable.stafilosferi_bg);
                break;
            case 3:
                setAllFlagDefaultColor();
                GameActivity.playersView.p2.setBackgroundResource(R.drawable.stafilosferi_bg);
                break;
        }
    }

    /**
     * Identity check against indices 4 to 7, so only this row's own value cells count; a cell from
     * another row gives false.
     */
    private boolean cleareOnlyValues(CustomTextView textView) {
        boolean isValueCell = false;
        for (int i = 4; i < callsAndValuesList.size(); i++) {
            if (textView == callsAndValuesList.get(i)) {
                isValueCell = true;
                break;
            }
        }
        return isValueCell;
    }

    /**
     * Returns the argument itself when it is one of this row's eight cells and null otherwise.
     * Callers then compare the result with the turn-order aliases by reference.
     */
    public CustomTextView getClickedCell(CustomTextView textView) {
        for (int i = 0; i < callsAndValuesList.size(); i++) {
            if (textView == callsAndValuesList.get(i)) {
                return callsAndValuesList.get(i);
            }
        }
        return null;
    }

    /**
     * Clears the tapped call and everything entered after it, meaning the later calls and all four
     * values, then rewinds counts to that call's step and rebuilds sumOfCalls from the calls
     * before it. For example, tapping the third call keeps calls 1 and 2, sets counts to 2 and
     * sets sumOfCalls to their total. A tapped value cell matches no branch and nothing is
     * cleared.
     */
    public void clearCells(CustomTextView textView) {
        if (getClickedCell(textView) == firstCall) {
            // Clears all eight turn-ordered cells; this range version leaves touch focusability as
            // it was.
            cleaner(0, textViewslist.size());
            counts = 0;
            sumOfCalls = 0;
            firstCall.setOnFocusChangeListener(this);
            firstCall.setFocusable(true);
            firstCall.setFocusableInTouchMode(true);
            firstCall.requestFocus();
        } else if (getClickedCell(textView) == secondCall) {
            // The varargs version also turns off touch focus for each cleared cell.
            cleaner(firstValue, secondCall, secondValue, thirdCall, thirdValue, fourthCall, fourthValue);
            counts = 1;
            // Later calls are rebuilt from what remains, so the totals match the cells still
            // filled.
            sumOfCalls = Global.convertToInt(firstCall);
            secondCall.setOnFocusChangeListener(this);
            secondCall.setFocusable(true);
            secondCall.setFocusableInTouchMode(true);
            secondCall.requestFocus();
        } else if (getClickedCell(textView) == thirdCall) {
            cleaner(firstValue, secondValue, thirdCall, thirdValue, fourthCall, fourthValue);
            counts = 2;
            sumOfCalls = Global.convertToInt(firstCall) + Global.convertToInt(secondCall);
            thirdCall.setOnFocusChangeListener(this);
            thirdCall.setFocusable(true);
            thirdCall.setFocusableInTouchMode(true);
            thirdCall.requestFocus();
        } else if (getClickedCell(textView) == fourthCall) {

            // Only the fourth call and the values are cleared, so the three earlier calls decide
            // which button to disable again.
            cleaner(firstValue, secondValue, thirdValue, fourthCall, fourthValue);
            counts = 3;
            sumOfCalls = Global.convertToInt(firstCall) + Global.convertToInt(secondCall) + Global.convertToInt(thirdCall);
            // The mode decides whether the disabled button depends on a fixed total of nine or on
            // the round number.
            if (GameActivity.nine_mode_status) {
                hideBySumOfCalss(sumOfCalls);
            } else {
                hideBySumInStandart(sumOfCalls);
            }

            fourthCall.setOnFocusChangeListener(this);
            fourthCall.setFocusable(true);
            fourthCall.setFocusableInTouchMode(true);
            fourthCall.requestFocus();
        }
    }

    /**
     * Empties each cell, removes its click and focus listeners, turns off touch focus and resets
     * its colour and border. A cleared cell stays inert until makeGameRoles or clearCells sets it
     * up again.
     */
    private void cleaner(CustomTextView... textViews) {
        for (CustomTextView textView : textViews) {
            textView.setText("");
            textView.setOnClickListener(null);
            // Without a focus listener the cell no longer updates focusedCell, so the keypad
            // cannot write into it by accident.
            textView.setOnFocusChangeListener(null);
            textView.setFocusableInTouchMode(false);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            textView.setBackgroundResource(R.drawable.white_bg_border);

        }
    }

    /**
     * Range version over textViewslist using indices [start, end); unlike the varargs version it
     * leaves touch focusability alone.
     */
    private void cleaner(int start, int end) {
        for (int i = start; i < end; i++) {
            textViewslist.get(i).setText("");
            textViewslist.get(i).setOnClickListener(null);
            textViewslist.get(i).setOnFocusChangeListener(null);
            textViewslist.get(i).setTextColor(getResources().getColor(R.color.text_color));
            textViewslist.get(i).setBackgroundResource(R.drawable.white_bg_border);
        }
    }

    /**
     * Nine-card rule: for a total n of three calls it disables btnN with N = 9 − n, for example
     * total 3 disables btn6. A total of 9 disables the special button instead, and totals above 9
     * disable nothing.
     */
    private void hideBySumOfCalss(int sumOfCalls) {
        switch (sumOfCalls) {
            // A total of 0 disables btn9.
            case 0:
                disableBtn(GameActivity.btn9);
                break;
            case 1:
                disableBtn(GameActivity.btn8);
                break;
            case 2:
                disableBtn(GameActivity.btn7);
                break;
            case 3:
                disableBtn(GameActivity.btn6);
                break;
            case 4:
                disableBtn(GameActivity.btn5);
                break;
            case 5:
                disableBtn(GameActivity.btn4);
                break;
            case 6:
                disableBtn(GameActivity.btn3);
                break;
            case 7:
                disableBtn(GameActivity.btn2);
                break;
            case 8:
                disableBtn(GameActivity.btn1);
                break;
            // At 9 no number button is named; the special button is disabled and faded to alpha
            // 51.
            case 9:
                GameActivity.khishtiAnPasi.setEnabled(false);
                GameActivity.khishtiAnPasi.getBackground().setAlpha(51);
                break;
        }
    }

    /**
     * Standard rule: with res = |sum − round| and a total not above the round, btnN with N = res
     * is disabled, and the special button when res is 0. The hint is then shown. For example,
     * round 5 with calls totalling 3 disables btn2 and shows 2.
     */
    private void hideBySumInStandart(int sumOfCalls) {
        int round = Global.convertToInt(roundNumberCell);
        int res = Math.abs(sumOfCalls - round);
        // Row 1 with a zero total is special-cased to disable btn1 without consulting the switch.
        if (sumOfCalls == 0 && rowId == 1) {
            disableBtn(GameActivity.btn1);
        } else {
            // A total above the round disables nothing.
            if (sumOfCalls <= round) {
                switch (res) {
                    case 0:
                        disableBtn(GameActivity.khishtiAnPasi);
                        break;
                    case 1:
                        disableBtn(GameActivity.btn1);
                        break;
                    case 2:
                        disableBtn(GameActivity.btn2);
                        break;
                    case 3:
                        disableBtn(GameActivity.btn3);
                        break;
                    case 4:
                        disableBtn(GameActivity.btn4);
                        break;
                    case 5:
                        disableBtn(GameActivity.btn5);
                        break;
                    case 6:
                        disableBtn(GameActivity.btn6);
                        break;
                    case 7:
                        disableBtn(GameActivity.btn7);
                        break;
                    case 8:
                        disableBtn(GameActivity.btn8);
                        break;
                    case 9:
                        disableBtn(GameActivity.btn9);
                        break;
                }
            }
        }
        // Runs even in the special case, so the row-1 hint is still written.
        if (sumOfCalls <= round) {
            showGarda(res, show_garda, fourthValue);
        }
    }

    /**
     * Hides the buttons for amounts too large for the first value, used when the second value is
     * edited. In standard mode with res = |sum − round| and sum below rowId, it hides btn(res + 1)
     * through btn9. For example, round 5 with first value 2 gives res 3 and hides btn4 to btn9.
     */
    private void hideBySumOfValues(int sumOfCalls) {
        if (GameActivity.nine_mode_status) {
            // In nine-card mode, a sum of n hides the top n buttons so the remaining choices
            // cannot push the total above 9.
            switch (sumOfCalls) {
                // A sum of 1 hides only btn9, and each higher sum hides one more button from the
                // top.
                case 1:
                    GameActivity.hideBtns(GameActivity.btn9);
                    break;
                case 2:
                    GameActivity.hideBtns(GameActivity.btn8, GameActivity.btn9);
                    break;
                case 3:
                    GameActivity.hideBtns(GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                    break;
                case 4:
                    GameActivity.hideBtns(GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                    break;
                case 5:
                    GameActivity.hideBtns(GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                    break;
                case 6:
                    GameActivity.hideBtns(GameActivity.btn4, GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                    break;
                case 7:
                    GameActivity.hideBtns(GameActivity.btn3, GameActivity.btn4, GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                    break;
                case 8:
                    GameActivity.hideBtns(GameActivity.btn2, GameActivity.btn3, GameActivity.btn4, GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                    break;
                case 9:
                    GameActivity.hideBtns(GameActivity.btn1, GameActivity.btn2, GameActivity.btn3, GameActivity.btn4, GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                    break;
            }
        } else {
            // The distance uses the round cell, while the guard below compares the sum with rowId.
            int res = Math.abs(sumOfCalls - Global.convertToInt(roundNumberCell));

            // Row 1 with a zero sum hides nothing.
            if (!(sumOfCalls == 0 && rowId == 1)) {
                if (sumOfCalls < rowId) {
                    // res 0 maps to case 1, which does not exist, so nothing is hidden; res of 9
                    // or more also hides nothing.
                    switch (res + 1) {
                        case 2:
                            GameActivity.hideBtns(GameActivity.btn2, GameActivity.btn3, GameActivity.btn4, GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                            break;
                        case 3:
                            GameActivity.hideBtns(GameActivity.btn3, GameActivity.btn4, GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                            break;
                        case 4:
                            GameActivity.hideBtns(GameActivity.btn4, GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                            break;
                        case 5:
                            GameActivity.hideBtns(GameActivity.btn5, GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                            break;
                        case 6:
                            GameActivity.hideBtns(GameActivity.btn6, GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                            break;
                        case 7:
                            GameActivity.hideBtns(GameActivity.btn7, GameActivity.btn8, GameActivity.btn9);
                            break;
                        case 8:
                            GameActivity.hideBtns(GameActivity.btn8, GameActivity.btn9);
                            break;
                        case 9:
                            GameActivity.hideBtns(GameActivity.btn9);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Disables one button and fades it to alpha 51; a null button is only logged. Calls with a
     * single button pick this overload over the varargs one.
     */
    private void disableBtn(Button btn) {
        try {
            btn.setEnabled(false);
            btn.getBackground().setAlpha(51);
        } catch (Exception e) {
            Global.logError("disableBtn 1 ", e);
        }
    }

    /**
     * Stops at the first failure, so buttons after a null entry stay enabled.
     */
    private void disableBtn(Button... btn) {
        try {
            for (int i = 0; i < btn.length; i++) {
                btn[i].setEnabled(false);
                btn[i].getBackground().setAlpha(51);
            }
        } catch (Exception e) {
            Global.logError("disableBtn", e);
        }
    }

    /**
     * The cast requires the row to have been created with an Activity context, and any other
     * context throws ClassCastException.
     */
    public void fullscreen() {
        ((Activity) getContext()).getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Asks whether to edit the tapped cell and, on confirmation, puts this row into edit mode. It
     * then either rewinds only the second value or takes the row out of its totals group and
     * clears from the tapped cell onward. pearStatus is passed through unchanged to the totals
     * updates.
     */
    public void makeAlertDialog(boolean pearStatus) {
        try {
            String message;

            // The full-edit message applies to the first call, the first value or any value of a
            // completed row; any other cell gets the half-edit message.
            if (getClickedCell(clickedCell) == firstCall ||
                    getClickedCell(clickedCell) == firstValue ||
                    (isCompleted() && getClickedCell(clickedCell) == firstValue) ||
                    (isCompleted() && getClickedCell(clickedCell) == secondValue) ||
                    (isCompleted() && getClickedCell(clickedCell) == thirdValue) ||
                    (isCompleted() && getClickedCell(clickedCell) == fourthValue)) {
                message = getResources().getString(R.string.alert_message_string_res);
            } else {
                message = getResources().getString(R.string.alert_message_half_edit_string_res);
            }

            // Only NullPointerException around building the dialog is caught here; the button
            // handlers have their own catch.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            // Fullscreen is set before the dialog is shown.
            fullscreen();

            alertDialogBuilder.setTitle(getResources().getString(R.string.alert_title_string_res));

            // Not cancelable, so the user must choose one of the two buttons.
            alertDialogBuilder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.stop_game_yes_button_string),
                            new DialogInterface.OnClickListener() {
                                // The confirm handler marks the edit in GameActivity's static
                                // flags, restarts ROUND at the full round number and restricts
                                // taps to this row through editEnabledView.
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // These statics are read by cellOnClickListener, by
                                        // playersQueue and by makeGameRoles to reattach listeners.
                                        GameActivity.editHappendStatus = true;
                                        GameActivity.editableModeStatus = true;
                                        GameActivity.editHappendRoundNumber = rowId;

                                        // A non-numeric round cell throws here, before any state
                                        // below changes except the three flags above.
                                        int round = Integer.parseInt(roundNumberCell.getText().toString());
                                        int pulka_1 = 0;
                                        int pulka_2 = 0;
                                        int pulka_3 = 0;


                                        setFlags(round);
                                        GameActivity.playerOrders.sum1.setBackgroundResource(R.drawable.green_bg_border);
                                        GameActivity.showButtons(round);
                                        // The value phase is recounted from the full round, so
                                        // every later value entry subtracts from a fresh total.
                                        ROUND = round;
                                        editEnabledView = rowId;
                                        show_garda = true;

                                        // Upper row bounds of the three totals groups: 8, 12 and
                                        // 20 in standard mode, otherwise 4, 8 and 12. For example,
                                        // row 10 in standard mode updates secondRoundSum and
                                        // totalSumOfTwo, but in the other mode it updates the
                                        // third group.
                                        if (GameActivity.standart_mode_status) {
                                            pulka_1 = 8;
                                            pulka_2 = 12;
                                            pulka_3 = 20;
                                        } else {
                                            pulka_1 = 4;
                                            pulka_2 = 8;
                                            pulka_3 = 12;
                                        }

                                        // Editing the second value of an unfinished row rewinds
                                        // counts by two. It also restores sumOfCalls and
                                        // takenBackFirstValue from the first value, so
                                        // setValueOnButtonClick can recompute ROUND.
                                        if (getClickedCell(clickedCell) == secondValue && !isCompleted()) {
                                            changeCallStatus = true;


                                            GameActivity.editableModeStatus = true;

                                            GameActivity.keyboardFrame.setVisibility(View.VISIBLE);
                                            GameActivity.editFrame.setVisibility(View.INVISIBLE);
                                            // Two steps back; playersQueue below then runs
                                            // makeGameRoles at the lowered step and advances
                                            // counts by one.
                                            counts -= 2;
                                            show_garda = true;
                                            // The first value stands in for the call total here so
                                            // that hideBySumOfValues can limit the second value.
                                            sumOfCalls = Global.getValue(firstValue);
                                            takenBackFirstValue = sumOfCalls;
                                            hideBySumOfValues(sumOfCalls);
                                            // Activates the rewound step in edit mode, which
                                            // re-registers the listener on that step's cell.
                                            playersQueue(rowId, true);
                                            // The tapped second value is emptied only after the
                                            // queue has run.
                                            getClickedCell(clickedCell).setText("");


                                        } else {
                                            // The totals groups are updated before any cell is
                                            // cleared, so each update receives this row while it
                                            // still holds its entries.
                                            if (rowId <= pulka_1) {
                                                GameActivity.firstRoundSum.updateSumFromEditMode(JokerCell.this, pearStatus);

                                            } else if (rowId <= pulka_2) {
                                                GameActivity.secondRoundSum.updateSumFromEditMode(JokerCell.this, pearStatus);
                                                GameActivity.totalSumOfTwo.updateSumFromEditMode(JokerCell.this, pearStatus);

                                            } else if (rowId <= pulka_3) {
                                                GameActivity.thirdRoundSum.updateSumFromEditMode(JokerCell.this, pearStatus);
                                                GameActivity.totalSumOfThree.updateSumFromEditMode(JokerCell.this, pearStatus);

                                            } else {

                                                GameActivity.lastRoundSum.updateSumFromEditMode(JokerCell.this, pearStatus);
                                                GameActivity.totalSumOfFour.updateSumFromEditMode(JokerCell.this, pearStatus);
                                            }

                                            // A tapped value clears all four value cells by seat
                                            // and restarts at step 4; the calls are kept.
                                            if (clearOnlyValuesStatus) {
                                                for (int i = 4; i < callsAndValuesList.size(); i++) {
                                                    callsAndValuesList.get(i).setText("");
                                                    callsAndValuesList.get(i).setOnClickListener(null);
                                                    callsAndValuesList.get(i).setOnFocusChangeListener(null);
                                                    callsAndValuesList.get(i).setTextColor(getResources().getColor(R.color.text_color));
                                                    callsAndValuesList.get(i).setBackgroundResource(R.drawable.white_bg_border);
                                                }
                                                // Step 4 is the first value in turn order, so the
                                                // next activation focuses it.
                                                counts = 4;

                                            } else {
                                                // A tapped call is cleared from that call onward,
                                                // and the old status message is hidden along with
                                                // it.
                                                clearCells(clickedCell);
                                                GameActivity.gMessageText.setVisibility(View.INVISIBLE);
                                            }

                                            // Touch focus is turned off on all eight cells,
                                            // including any cell clearCells just reopened;
                                            // playersQueue below turns it on again for the current
                                            // step's cell because edit mode is now on.
                                            selectedTextView.setFocusable(false);
                                            firstCall.setFocusableInTouchMode(false);
                                            secondCall.setFocusableInTouchMode(false);
                                            thirdCall.setFocusableInTouchMode(false);
                                            fourthCall.setFocusableInTouchMode(false);

                                            firstValue.setFocusableInTouchMode(false);
                                            secondValue.setFocusableInTouchMode(false);
                                            thirdValue.setFocusableInTouchMode(false);
                                            fourthValue.setFocusableInTouchMode(false);

                                            // Switches back from the edit frame to the keypad,
                                            // limited to the buttons for this round.
                                            GameActivity.hideButtonsByRound(round);
                                            GameActivity.keyboardFrame.setVisibility(View.VISIBLE);
                                            GameActivity.editFrame.setVisibility(View.INVISIBLE);

                                            // Activates the current step so that focus lands on
                                            // the first cell to re-enter.
                                            playersQueue(rowId, true);

                                            // Restores listeners on these three cells, which the
                                            // clearing above may have removed.
                                            firstValue.setOnFocusChangeListener(JokerCell.this);
                                            firstCall.setOnFocusChangeListener(JokerCell.this);
                                            secondCall.setOnFocusChangeListener(JokerCell.this);


                                            // In a value-only edit, focus moves straight to the
                                            // first value, which is the step set by counts = 4.
                                            if (clearOnlyValuesStatus) {
                                                firstValue.setFocusable(true);
                                                firstValue.setFocusableInTouchMode(true);
                                                firstValue.requestFocus();
                                            }
                                        }
                                    } catch (Exception e) {
                                        Global.logError("makeAlertDialog", e);
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.stop_game_no_button_string), new DialogInterface.OnClickListener() {
                        // Cancelling changes nothing; all edit state is set only in the confirm
                        // handler.
                        public void onClick(@NonNull DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
        } catch (NullPointerException e) {
            Global.logError("makeAlertDialog", e);
        }
    }

    /**
     * Green border for a focused value, with red text if it holds the current penalty string.
     */
    private void setBackgroundToValue(TextView cell) {
        if (cell.getText().toString().equals(GameActivity.choosed_khishti)) {
            cell.setTextColor(Color.RED);
            cell.setBackgroundResource(R.drawable.green_bg_border);
        } else {
            cell.setBackgroundResource(R.drawable.green_bg_border);
        }
    }

    /**
     * Resets the border to white and keeps the text red only for the literal "-200"; other text
     * colours are set by whenFocuseCleared.
     */
    private void clearBackgroundToValue(TextView cell) {
        if (cell.getText().toString().equals("-200")) {
            cell.setTextColor(Color.RED);
            cell.setBackgroundResource(R.drawable.white_bg_border);
        } else {
            cell.setBackgroundResource(R.drawable.white_bg_border);
        }
    }

    /**
     * Call cells and column totals share the same focus highlight.
     */
    private void setBackgroundToCall(TextView cell) {
        cell.setBackgroundResource(R.drawable.green_bg_border);
    }

    /**
     * Removing focus gives a blue background instead of the white border that values return to.
     */
    private void clearBackgroundToCall(TextView cell) {
        cell.setBackgroundResource(R.drawable.blue_bg);
    }

    /**
     * The getters return the seat-fixed cells, not the turn-order aliases, so seat 1 is always
     * player 1 whatever the round.
     */
    public CustomTextView getPlayer_1_call() {
        return player_1_call;
    }

    public CustomTextView getPlayer_2_call() {
        return player_2_call;
    }

    public CustomTextView getPlayer_3_call() {
        return player_3_call;
    }

    public CustomTextView getPlayer_4_call() {
        return player_4_call;
    }

    public CustomTextView getPlayer_1_value() {
        return player_1_value;
    }

    public CustomTextView getPlayer_2_value() {
        return player_2_value;
    }

    public CustomTextView getPlayer_3_value() {
        return player_3_value;
    }

    public CustomTextView getPlayer_4_value() {
        return player_4_value;
    }

    public CustomTextView getRoundNumberCell() {
        return roundNumberCell;
    }

    /**
     * Rows built in code need this call, because rowId gates edit taps and selects the totals
     * group in the edit dialog.
     */
    public void setRowIndex(int rowId) {
        this.rowId = rowId;
    }

    public int getRowId() {
        return rowId;
    }

    /**
     * True once any automatic fill has written a value in this row; reading it does not reset it.
     */
    public boolean isPassed() {
        return passed;
    }

    /**
     * setPassed also runs during automatic fills, so a caller can set the flag and then see it set
     * again.
     */
    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    /**
     * Lists the eight cells in seat order, calls before values, using their current text.
     */
    @Override
    public String toString() {
        return "JokerCell{" +
                "player_1_call=" + player_1_call.getText().toString() +
                ", player_2_call=" + player_2_call.getText().toString() +
                ", player_3_call=" + player_3_call.getText().toString() +
                ", player_4_call=" + player_4_call.getText().toString() +
                ", player_1_value=" + player_1_value.getText().toString() +
                ", player_2_value=" + player_2_value.getText().toString() +
                ", player_3_value=" + player_3_value.getText().toString() +
                ", player_4_value=" + player_4_value.getText().toString() +
                '}';
    }
}
