/*
 * Asks the player to confirm ending the current game. Creating the view switches the host
 * activity's window to fullscreen and sets both StartActivity option flags back to true. The
 * negative button only dismisses. The positive button resets GameActivity's static round and mode
 * state, clears the saved "list" preferences and returns to StartActivity.
 */
package com.telrira.jokernew.dialogs;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telrira.jokernew.GameActivity;
import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;

public class StopGameDialogFragment extends DialogFragment implements View.OnClickListener{

    //Views
   private Button positiveButton,negativeButton;
   private TextView titleTextView,messageTextView;

    private View viewDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the fullscreen flag on the host activity's window, not on the dialog's own window.
        fullScreen();
        viewDialog = inflater.inflate(R.layout.stop_game_dialog,container);

        initViesFromDialogFragment();

        // Both flags are reset whenever this dialog's view is created, even if the player then
        // cancels.
        StartActivity.bolos_wagebulis_moshlis_statusi=true;

        StartActivity.sxvebs_eshlebat_statusi=true;

        return viewDialog;
    }

    private void initViesFromDialogFragment() {
        positiveButton = (Button) viewDialog.findViewById(R.id.positive_button_id);
        negativeButton = (Button) viewDialog.findViewById(R.id.negative_button_id);

        titleTextView = (TextView) viewDialog.findViewById(R.id.stop_game_dialog_title_text_id);
        messageTextView = (TextView) viewDialog.findViewById(R.id.stop_game_dialog_message_text_id);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        setTypeFace();

    }

    private void setTypeFace(){
        // Reuses the typeface already held statically by StartActivity instead of loading it from
        // assets.
        Typeface font = StartActivity.font;
        titleTextView.setTypeface(font);
        messageTextView.setTypeface(font);
        positiveButton.setTypeface(font);
        negativeButton.setTypeface(font);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.negative_button_id:
                dismiss();
                break;

            case R.id.positive_button_id:
                GameActivity.editableModeStatus=false;
                GameActivity.passedRoundNumber=1;

                // Afterwards exactly one mode flag is true. If standart_mode_status is true, the
                // pair becomes (true, false); otherwise it becomes (false, true).
                if(GameActivity.standart_mode_status)
                    GameActivity.nine_mode_status = false;
                else{
                    GameActivity.standart_mode_status = false;
                    GameActivity.nine_mode_status = true;
                }

                SharedPreferences shared=getActivity().getSharedPreferences("list", Context.MODE_PRIVATE);

                // Removes every key in the "list" preferences file; apply writes the change
                // asynchronously.
                shared.edit().clear().apply();

                //clearing saved game results and moving back to start activity
                Intent intent=new Intent(getActivity(),StartActivity.class);
                // With CLEAR_TOP, if StartActivity is already in the task, the activities above it
                // are finished and it is brought back.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }

    }


    private void fullScreen() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
