/*
 * Shows a settings dialog with one checkbox and two radio buttons that are bound directly to two
 * static flags on StartActivity. When the view is created, the widgets are filled from the flags'
 * current values and given a custom font. After that, every check change writes its flag at once
 * in onCheckedChanged and recolors that label green or the normal text color. The OK button only
 * dismisses the dialog, so there is no separate commit step and nothing to undo.
 */
package com.telrira.jokernew.dialogs;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;

public class ChooseDialogFragment extends DialogFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    //Views
    private CheckBox lastGetCheckBox;
    private RadioButton eshlebatRadioButton,arEshlebatRadioButton;
    private Button okButton;
    private View viewDialog;
    private TextView chooseDialogTitleTextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        viewDialog = getActivity().getLayoutInflater().inflate(R.layout.choose_dialog_fragment,container);

        // Must run before setTypeFace, which uses the widget fields assigned here and would hit
        // null fields otherwise.
        initViesFromDialogFragment();

        setTypeFace();

        return viewDialog;
    }

    private void initViesFromDialogFragment() {
        lastGetCheckBox = (CheckBox) viewDialog.findViewById(R.id.last_get_check_box_id);
        lastGetCheckBox.setTextColor(getResources().getColor(R.color.green_text));
        eshlebatRadioButton = (RadioButton) viewDialog.findViewById(R.id.eshlebat_radioButton_id);
        arEshlebatRadioButton = (RadioButton) viewDialog.findViewById(R.id.ar_eshlebat_radioButton_id);
        okButton = (Button) viewDialog.findViewById(R.id.ok_button_id);
        chooseDialogTitleTextView = (TextView) viewDialog.findViewById(R.id.choose_dialog_title_text_view_id);

        // Listeners are attached before the setChecked calls below. Any initial setChecked that
        // changes a state therefore also runs onCheckedChanged, which recolors the label and
        // writes back the same flag value.
        okButton.setOnClickListener(this);

        lastGetCheckBox.setOnCheckedChangeListener(this);
        eshlebatRadioButton.setOnCheckedChangeListener(this);
        arEshlebatRadioButton.setOnCheckedChangeListener(this);

        // The checkbox mirrors bolos_wagebulis_moshlis_statusi: green and checked when it is true,
        // normal color and unchecked when it is false.
        if(StartActivity.bolos_wagebulis_moshlis_statusi){
            lastGetCheckBox.setTextColor(getResources().getColor(R.color.green_text));
            lastGetCheckBox.setChecked(true);
        }else{
            lastGetCheckBox.setTextColor(getResources().getColor(R.color.text_color));
            lastGetCheckBox.setChecked(false);
        }

        // When the flag is true, only eshlebatRadioButton is checked here. When it is false,
        // eshlebatRadioButton is unchecked and arEshlebatRadioButton is checked explicitly, so the
        // flag ends false either way.
        eshlebatRadioButton.setChecked(StartActivity.sxvebs_eshlebat_statusi);

        if(!StartActivity.sxvebs_eshlebat_statusi)
            arEshlebatRadioButton.setChecked(true);
    }

    private void setTypeFace(){
        // The font is loaded from assets again each time the dialog view is created.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "BPG_GEL_Excelsior.ttf");
        lastGetCheckBox.setTypeface(font);
        eshlebatRadioButton.setTypeface(font);
        arEshlebatRadioButton.setTypeface(font);
        okButton.setTypeface(font);
        chooseDialogTitleTextView.setTypeface(font);
    }

    @Override
    public void onClick(View v) {

        // Only the OK button has this listener, so its id is the only case.
        switch (v.getId()){
            case R.id.ok_button_id:
                dismiss();
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        // Both radio cases write the same flag with opposite meanings. Moving the selection from
        // eshlebat to ar unchecks eshlebat (writes false) and checks ar (writes false). The two
        // events agree, so their order does not matter.
        switch (buttonView.getId()){
            case R.id.eshlebat_radioButton_id:
                if(isChecked) {
                    StartActivity.sxvebs_eshlebat_statusi=true;
                    eshlebatRadioButton.setTextColor(getResources().getColor(R.color.green_text));
                }else{
                    StartActivity.sxvebs_eshlebat_statusi=false;
                    eshlebatRadioButton.setTextColor(getResources().getColor(R.color.text_color));
                }
                break;
            case R.id.ar_eshlebat_radioButton_id:
                if(isChecked) {
                    StartActivity.sxvebs_eshlebat_statusi=false;
                    arEshlebatRadioButton.setTextColor(getResources().getColor(R.color.green_text));
                }else{
                    StartActivity.sxvebs_eshlebat_statusi=true;
                    arEshlebatRadioButton.setTextColor(getResources().getColor(R.color.text_color));
                }
                break;
            case R.id.last_get_check_box_id:
                if(isChecked) {
                    StartActivity.bolos_wagebulis_moshlis_statusi=true;
                    lastGetCheckBox.setTextColor(getResources().getColor(R.color.green_text));
                }else{
                    StartActivity.bolos_wagebulis_moshlis_statusi=false;
                    lastGetCheckBox.setTextColor(getResources().getColor(R.color.text_color));
                }
                break;
        }
    }

}
