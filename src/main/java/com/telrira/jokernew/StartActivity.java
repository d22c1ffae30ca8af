/*
 * Runs the start screen, where four player names and the game options are entered before a game is
 * launched. onCreate binds the views, applies the locale, fonts and labels, and restores options
 * from the "gameSettings" preferences; onResume repeats the label and settings refresh. Spinner,
 * switch and text callbacks all land in this activity and keep plain fields in step with the
 * widgets; spinner positions are saved on every selection, and the full set is saved in onStop and
 * before the game starts. Up and down arrows rotate the four name fields on screen, with
 * rotationStep and et1–et4 recording the visible order that startPlayingActivity reads. A toolbar
 * icon slides a menu that opens the history, language and about screens.
 */
package com.telrira.jokernew;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.telrira.jokernew.custom_views.MyEditText;
import com.telrira.jokernew.db.DBHelper;
import com.telrira.jokernew.dialogs.ChooseDialogFragment;
import com.telrira.jokernew.global.Global;
import com.telrira.jokernew.global.MySVG;
import com.telrira.jokernew.view.AboutActivity;
import com.telrira.jokernew.view.HistoryActivity;
import com.telrira.jokernew.view.LanguageActivity;

import java.util.Locale;

/**
 * The activity itself is the listener for clicks, switch changes, spinner selections, text edits
 * and focus changes. attachListeners wires these for the main widgets, and initChooseLayout wires
 * them for the tablet-only choose views.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener,TextWatcher,View.OnFocusChangeListener{

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call, so every setup step that
     * touches these fields must come after it. They are protected because
     * StartActivity$$ViewBinder assigns them from outside this class.
     */
    @Bind ( R.id.toolbar )                    protected Toolbar toolbar;
    @Bind ( R.id.toolbar_logo_id )            protected ImageView toolbarLogo;
    @Bind ( R.id.down_animation_image_view_id )protected ImageView downAnimImageView;
    @Bind ( R.id.up_animation_image_view_id )  protected ImageView upAnimImageView;
    @Bind ( R.id.history_menu_img_view_id )   protected ImageView historyMenuImageView;
    @Bind ( R.id.language_menu_img_view_id ) protected ImageView languageMenuImageView;
    @Bind ( R.id.about_menu_img_view_id )     protected ImageView aboutMenuImageView;
    @Bind ( R.id.container )                  protected LinearLayout container;
    @Bind ( R.id.main_container_id )          protected LinearLayout mainContainerLayout;
    @Bind ( R.id.test_id )                    protected LinearLayout menuLayout;
    @Bind ( R.id.history_menu_item_id )       protected LinearLayout historyMenuItem;
    @Bind ( R.id.language_menu_item_id )      protected LinearLayout languageMenuItem;
    @Bind ( R.id.about_menu_item_id )         protected LinearLayout aboutMenuItem;
    @Bind ( R.id.fake_layout_id )             protected LinearLayout fakeLayout;
    @Bind ( R.id.start_game_button_id )       protected Button startGameBtn;
    @Bind ( R.id.player_one_id )              protected MyEditText player_one;
    @Bind ( R.id.player_two_id )              protected MyEditText player_two;
    @Bind ( R.id.player_three_id )            protected MyEditText player_three;
    @Bind ( R.id.player_four_id )             protected MyEditText player_four;
    @Bind ( R.id.history_menu_text_view_id )  protected TextView historyMenuTextView;
    @Bind ( R.id.language_menu_text_view_id ) protected TextView languageMenuTextView;
    @Bind ( R.id.about_menu_text_view_id)     protected TextView aboutMenuTextView;
    @Bind ( R.id.choose_game_type_text_view_id)protected TextView chooseGameTypeTextView;
    @Bind ( R.id.choose_khishti_text_view_id) protected TextView chooseKhishtiTextView;
    @Bind ( R.id.fake_button_up_id )          protected TextView fakeUpButton;
    @Bind ( R.id.fake_button_down_id)         protected TextView fakeDownButton;
    @Bind ( R.id.spinner_game_mode_id )        protected Spinner spinner;
    @Bind ( R.id.spinner_xishti_id )           protected Spinner spinnerXishti;
    @Bind(R.id.wyvilebi_switch_id)            protected SwitchCompat pearsSwitch;
    @Bind(R.id.moshla_switch_id)              protected SwitchCompat moshlaSwitch;




    /**
     * Found with findViewById only in initChooseLayout, which runs only when isBigTablet is true;
     * on smaller screens these stay null.
     */
    protected LinearLayout chooseLayout;
    protected RadioButton eshlebatRadioButton;
    protected RadioButton arEshlebatRadioButton;
    protected CheckBox lastGetCheckBox;
    protected TextView chooseDialogTitleTextView;
    /**
     * Tracks whether the slide-down menu is open. The navigation icon toggles it, and closeMenu
     * and the fake layout click clear it.
     */
    boolean isShown = false;

    /**
     * adapter backs the game-type spinner. adapter_xishti backs spinnerXishti and is rebuilt from
     * standart_mode or nines_mode depending on the game type.
     */
    private ArrayAdapter<CharSequence> adapter;
    private ArrayAdapter<CharSequence> adapter_xishti;

    /**
     * Hold the display text of the selected item in each spinner. Both are persisted and passed to
     * GameActivity as extras.
     */
    private String game_mode;
    private String choosed_khishti;



    /**
     * Follow the checked state of pearsSwitch and moshlaSwitch through onCheckedChanged, and are
     * restored from preferences with a default of false.
     */
    private boolean pearStatus;
    private boolean moshlaStatus;

    /**
     * Static and public, so a single value is shared by every instance and can be read by any
     * class. loadGameSettings sets both from preferences with a default of true, and the tablet
     * radio buttons and check box change them.
     */
    public static boolean sxvebs_eshlebat_statusi;
    public static boolean bolos_wagebulis_moshlis_statusi;


    /**
     * Navigation icon drawable. It is animated between the burger and X shapes as the menu opens
     * and closes, and onPause returns it to the burger.
     */
    private MaterialMenuDrawable materialMenu;
    /**
     * Hold the four name fields in their current top-to-bottom order on screen. setPlayerOrders
     * sets them after each rotation, and the start and save code read names through them rather
     * than through player_one to player_four.
     */
    private MyEditText et1;
    private MyEditText et2;
    private MyEditText et3;
    private MyEditText et4;
    public static Locale myLocale;
    /**
     * Static database handle, opened writable from dbHelper in onCreate.
     */
    public static  SQLiteDatabase db;
    public static String language;
    /**
     * Static typeface loaded by setTypeFace. initChooseLayout also uses it, so setTypeFace must
     * run first.
     */
    public static Typeface font;


    /**
     * Ranges from -3 to 3, with 0 meaning the layout order. A value k and k-4 (for example 1 and
     * -3) describe the same arrangement, which is why moveUp, moveDown and setPlayerOrders pair
     * them in their switch cases.
     */
    public  int rotationStep =0;

    public  DBHelper dbHelper;

    //choose dialog
    private ChooseDialogFragment chooseDialogFragment;




    /**
     * Static, so entered names outlive a recreated activity within the process.
     * onSaveInstanceState fills them in play order, and setNames writes them back into player_one
     * to player_four.
     */
    private static  String name1;
    private static  String name2;
    private static  String name3;
    private static  String name4;

   /**
    * Positions in the two spinners. standartKhishtiIndex and ninesKhishtiIndex remember the last
    * spinnerXishti position separately for game type 0 and for any other type, so that switching
    * the type brings back that type's earlier choice.
    */
   private int choosedGameTypeIndex;
    private int choosedGameKhishtiIndex;
    private int standartKhishtiIndex;
    private int ninesKhishtiIndex;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initToolbar, which installs it as the navigation icon.
        materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        setContentView(R.layout.activity_start);

        // Must come before every call below, because they all dereference the bound view fields.
        ButterKnife.bind ( this );

        initToolbar();

        setOrientation();

        dbHelper = new DBHelper(this);
        db= dbHelper.getWritableDatabase();

        initSVGs();

        attachListeners();

        setStatusBarColor();

        // Runs after attachListeners, so setting the texts fires afterTextChanged while et1–et4
        // are still null; fakeAnimation checks for null for this reason.
        setNames();

        // Sets et1–et4 to the unrotated order and installs the default adapters; loadGameSettings
        // later relies on adapter existing.
        defoultModeView();

        setTypeFace();

        // Changes the resource configuration after the views were inflated, so reinit below
        // re-reads every label and hint in the loaded language.
        loadLocale();

        changeColor();

        fakeLayoutClick();

        reinit();

        // Needs adapter, which reinit has just rebuilt, and the listeners from attachListeners,
        // because the setChecked calls inside can fire onCheckedChanged.
        loadGameSettings();

        containerTouch();

        keyBoardCloseEvent();

        spinnerClick();

    }

    /**
     * Touching either spinner closes the keyboard and takes focus from all name fields. Returning
     * false leaves the touch unconsumed, so the spinner still opens.
     */
    private void spinnerClick(){
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard ( StartActivity.this );
                player_four.clearFocus ();
                player_three.clearFocus ();
                player_one.clearFocus ();
                player_two.clearFocus ();
                return false;
            }
        });

        spinnerXishti.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard ( StartActivity.this );
                player_four.clearFocus ();
                player_three.clearFocus ();
                player_one.clearFocus ();
                player_two.clearFocus ();
                return false;
            }
        });
    }

    /**
     * Done or Search on any name field drops its focus, hides the keyboard and resets its
     * underline tint. Next moves focus in a cycle one, two, three, four, one. Returning true
     * consumes every action, so the default Next handling does not also move focus. moveUp and
     * moveDown decide which field offers Done.
     */
    private void keyBoardCloseEvent(){
        player_four.setOnEditorActionListener ( new TextView.OnEditorActionListener () {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ( actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    player_four.clearFocus ();
                    hideSoftKeyboard ( StartActivity.this );
                    player_four.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                }else if (actionId == EditorInfo.IME_ACTION_NEXT){
                    player_one.requestFocus ();
                }
                return true;
            }
        } );

        player_two.setOnEditorActionListener ( new TextView.OnEditorActionListener () {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ( actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    player_two.clearFocus ();
                    hideSoftKeyboard ( StartActivity.this );
                    player_two.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                }else if (actionId == EditorInfo.IME_ACTION_NEXT){
                    player_three.requestFocus ();
                }
                return true;
            }
        } );


        player_three.setOnEditorActionListener ( new TextView.OnEditorActionListener () {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ( actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    player_three.clearFocus ();
                    hideSoftKeyboard ( StartActivity.this );
                    player_three.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                }else if (actionId == EditorInfo.IME_ACTION_NEXT){
                    player_four.requestFocus ();
                }
                return true;
            }
        } );


        player_one.setOnEditorActionListener ( new TextView.OnEditorActionListener () {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ( actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    player_one.clearFocus ();
                    hideSoftKeyboard ( StartActivity.this );
                    player_one.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                }else if (actionId == EditorInfo.IME_ACTION_NEXT){
                    player_two.requestFocus ();
                }
                return true;
            }
        } );
    }

    /**
     * Restores the spinnerXishti position remembered for the current game type: index 0 uses
     * standartKhishtiIndex, and any other index uses ninesKhishtiIndex.
     */
    private void reinitSpinner(){
          if (choosedGameTypeIndex == 0){
                 spinnerXishti.setSelection ( standartKhishtiIndex );
          }else {
            spinnerXishti.setSelection ( ninesKhishtiIndex );
          }
    }

    /**
     * Runs on each ACTION_DOWN inside the container. When a name field has focus and the touch
     * lies outside the measured rectangle, all four fields lose focus and the keyboard is hidden.
     */
    private void containerTouch(){
        container.setOnTouchListener ( new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ( event.getAction () == MotionEvent.ACTION_DOWN) {
                    //checks if focus is inside one of the edit texts
                    if (player_one.isFocused () || player_two.isFocused () || player_three.isFocused () ||
                            player_four.isFocused ()) {
                        Rect outRect = new Rect ();
                        player_one.getGlobalVisibleRect ( outRect );
                        player_two.getGlobalVisibleRect ( outRect );
                        player_three.getGlobalVisibleRect ( outRect );
                        player_four.getGlobalVisibleRect ( outRect );
                        if (!outRect.contains ( (int) event.getRawX (), (int) event.getRawY () ))
                        {
                            //clears focus and hides the keyboard
                            player_one.clearFocus ();
                            player_two.clearFocus ();
                            player_three.clearFocus ();
                            player_four.clearFocus ();

                            InputMethodManager imm = (InputMethodManager) v.getContext ().getSystemService ( Context.INPUT_METHOD_SERVICE );
                            imm.hideSoftInputFromWindow ( v.getWindowToken (), 0 );
                        }
                    }
                    // Applied on every ACTION_DOWN, whether a field was focused or not, so a tint
                    // set by onFocusChange or setRedErrorColor is reset to the normal colour.
                    player_four.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                    player_one.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                    player_three.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                    player_two.getBackground ().setColorFilter ( getResources ().getColor (R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP );
                }

               /*
                * Return false so that the touch event is not consumed here.
                */
                return false;
            }
        } );
    }




    /**
     * Sets every label, hint and switch text from resources so they match the current locale. It
     * also rebuilds the game-type adapter, which clears the spinner's selection until
     * loadGameSettings restores it. onCreate and onResume both call it.
     */
    private void reinit(){
        startGameBtn.setText ( getResources ().getString ( R.string.start_game_button ) );
        moshlaSwitch.setText ( getResources ().getString ( R.string.moshla_switch_string ) );
        pearsSwitch.setText ( getResources ().getString ( R.string.pears ) );
        chooseGameTypeTextView.setText ( getResources ().getString ( R.string.switch_game_type ) );
        chooseKhishtiTextView.setText ( getResources ().getString ( R.string.switch_airchiet_xishti ) );
        aboutMenuTextView.setText ( getResources ().getString ( R.string.about_game_menu_item ) );
        languageMenuTextView.setText ( getResources ().getString ( R.string.menu_item_language ) );
        historyMenuTextView.setText ( getResources ().getString ( R.string.game_history_menu_item ) );
        player_one.setHint ( getResources ().getString ( R.string.hint_player_one ) );
        player_two.setHint ( getResources ().getString ( R.string.hint_player_two ) );
        player_three.setHint ( getResources ().getString ( R.string.hint_player_three ) );
        player_four.setHint ( getResources ().getString ( R.string.hint_player_four ) );

        // Replaces the adapter that setSpinnerDefoultData installed. loadGameSettings looks up
        // positions in this new instance.
        adapter =  ArrayAdapter.createFromResource ( this, R.array.game_type_resource,  android.R.layout.simple_spinner_dropdown_item  );
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter ( adapter );

        // On big tablets the option views are part of the screen itself, so they are bound and
        // labelled here rather than through the dialog.
        if (isBigTablet ()) {
            initChooseLayout ();
            chooseDialogTitleTextView.setText ( getResources ().getString ( R.string.dialog_text ) );

            arEshlebatRadioButton.setText ( getResources ().getString ( R.string.sxvebs_ar_eshlebat ) );
            eshlebatRadioButton.setText ( getResources ().getString ( R.string.sxvebs_eshlebat ) );
            lastGetCheckBox.setText ( getResources ().getString ( R.string.check_box_last_get_string ) );
        }

    }



    /**
     * Writes every option to "gameSettings" in one apply. The spinner positions are stored
     * separately by saveValue. The "khishti" entry is taken from spinnerXishti's current item, so
     * that spinner must have a selection when this runs.
     */
    public void saveGameSettings() {
        SharedPreferences prefs = getSharedPreferences ( "gameSettings", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit ();
        editor.putString ( "choosed_khishti", choosed_khishti );
        editor.putBoolean ( "moshla", moshlaStatus );
        editor.putString ( "gameType", game_mode );
        editor.putString ( "khishti", spinnerXishti.getSelectedItem ().toString () );
        editor.putBoolean ( "pears", pearStatus );
        editor.putBoolean ( "last_get", bolos_wagebulis_moshlis_statusi );
        editor.putBoolean ( "sxvebs_eshlebat", sxvebs_eshlebat_statusi );
        editor.apply ();
    }

    /**
     * Reads back what saveGameSettings and saveValue stored. The defaults are the standart
     * game-type string, position 0, switches off, and both static statuses true.
     */
    private void loadGameSettings() {
        SharedPreferences prefs = getSharedPreferences ( "gameSettings", Context.MODE_PRIVATE );
        game_mode = prefs.getString ( "gameType", getResources ().getString ( R.string.game_type_standart ) );
        choosed_khishti = prefs.getString ( "choosed_khishti", "-200" );
        choosedGameTypeIndex= prefs.getInt ( "game_type_position", 0 );
        choosedGameKhishtiIndex = prefs.getInt ( "khishti_position", 0 );
        ninesKhishtiIndex= prefs.getInt ( "nineKhishti", 0 );
        standartKhishtiIndex= prefs.getInt ( "standartKhishti", 0 );

        String xishti = prefs.getString ( "khishti", "200" );
        moshlaStatus = prefs.getBoolean ( "moshla", false );
        pearStatus = prefs.getBoolean ( "pears", false );
        bolos_wagebulis_moshlis_statusi = prefs.getBoolean ( "last_get", true );
        sxvebs_eshlebat_statusi =  prefs.getBoolean ( "sxvebs_eshlebat", true );


        try {
            // adapter.getPosition returns -1 for text not in the list, for example a name saved
            // under another language. Both -1 and 0 choose standart_mode; any later position
            // chooses nines_mode.
            if (!game_mode.equals ( "" )) {
                int spinnerPosition = adapter.getPosition ( game_mode );
                // The selection is restored from the saved index, not from the game_mode text.
                spinner.setSelection ( choosedGameTypeIndex );
                if (spinnerPosition <= 0) {
                    adapter_xishti = ArrayAdapter.createFromResource ( this, R.array.standart_mode, android.R.layout.simple_spinner_dropdown_item );

                } else {
                    adapter_xishti = ArrayAdapter.createFromResource ( this, R.array.nines_mode, android.R.layout.simple_spinner_dropdown_item );

                }
            }

            if (!xishti.equals ( "" )) {
                spinnerXishti.setSelection ( choosedGameKhishtiIndex );
            }
            // setChecked fires onCheckedChanged when the state changes. On a phone, restoring
            // moshla as true therefore calls showDialog, and the dismiss below closes that dialog
            // again.
            moshlaSwitch.setChecked ( moshlaStatus );

            if (chooseDialogFragment != null) {
                chooseDialogFragment.dismiss ();
            }

            pearsSwitch.setChecked ( pearStatus );
        }catch (Exception e){
            Global.logError ( "loadGameSettings",e );
        }

    }

    /**
     * Reads the "Language" entry from "CommonPrefs". An empty default makes changeLang return
     * without touching the locale.
     */
    public void loadLocale(){
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",  Context.MODE_PRIVATE);
         String language = prefs.getString(langPref, "");
        changeLang(language);
    }

    /**
     * Sets the JVM default locale and pushes a fresh Configuration carrying only that locale into
     * the base context's resources, keeping the current display metrics. Only strings looked up
     * after this call use the new language.
     */
    public void changeLang(String lang) {
        if ( lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * Locks the screen to portrait when the portrait_only boolean resource is true. The rest only
     * logs the size class taken from the SIZE_MASK bits; xlarge falls into the last branch.
     */
    private void setOrientation(){
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            Log.d("screen-size", "Large screen");
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            Log.d("screen-size", "Normal sized screen");
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            Log.d("screen-size", "Small sized screen");
        } else {
            Log.d("screen-size", "Screen size is neither large, normal or small");
        }
    }

    /**
     * Must run after materialMenu exists. It shows the logo instead of a title and installs the
     * click handler for the menu icon.
     */
    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(materialMenu);
        burgerMenuIconClick();
    }

    /**
     * Converts the display size to dp and tests whether the smaller side exceeds 720. For example,
     * 1600×2560 px at density 2.0 gives 800×1280 dp, so the result is true; a smaller side of
     * exactly 720 gives false. Taking the minimum makes the result the same in both orientations.
     */
    private boolean isBigTablet(){
        boolean status =false;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        float scaleFactor = metrics.density;

        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        float smallestWidth = Math.min(widthDp, heightDp);

        if ( smallestWidth > 720 ) {
            status =true;
        }



        return status;
    }

    /**
     * Loads each raw SVG resource into its image view through MySVG.
     */
    private void initSVGs(){
         MySVG.setImageFromSVG ( this, toolbarLogo, R.raw.logo );
         MySVG.setImageFromSVG ( this, upAnimImageView, R.raw.up );
         MySVG.setImageFromSVG ( this, downAnimImageView, R.raw.down );
         MySVG.setImageFromSVG ( this, aboutMenuImageView, R.raw.menu_about );
         MySVG.setImageFromSVG ( this, historyMenuImageView, R.raw.menu_history );
         MySVG.setImageFromSVG ( this, languageMenuImageView, R.raw.menu_language );
    }

    /**
     * Opening makes fakeLayout clickable so a tap outside the menu closes it, and moves the menu
     * down by its own height. Closing moves it to minus its height. translationY is absolute, so
     * repeated taps do not drift. The closing branch sets no duration, so it uses whatever the
     * view's animator was last given.
     */
    private void burgerMenuIconClick(){
        toolbar.setNavigationOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (!isShown) {
                    fakeLayout.setClickable ( true );
                    menuLayout.setVisibility ( View.VISIBLE );
                    mainContainerLayout.startAnimation ( AnimationUtils.loadAnimation ( getApplicationContext (), R.anim.dark ) );
                    menuLayout.animate ().setDuration ( 200 ).translationY ( menuLayout.getHeight () );
                    materialMenu.animateIconState ( MaterialMenuDrawable.IconState.X );
                    isShown = true;
                    hideSoftKeyboard ( StartActivity.this );
                } else {
                    fakeLayout.setClickable ( false );
                    mainContainerLayout.startAnimation ( AnimationUtils.loadAnimation ( getApplicationContext (), R.anim.non_bg ) );
                    menuLayout.animate ().translationY ( menuLayout.getHeight () * -1 );
                    materialMenu.animateIconState ( MaterialMenuDrawable.IconState.BURGER );
                    isShown = false;
                    hideSoftKeyboard ( StartActivity.this );
                }
            }
        } );
    }


    private void clearFocuses(){
        player_one.clearFocus();
        player_two.clearFocus();
        player_three.clearFocus();
        player_four.clearFocus ();
    }

    /**
     * Closes the menu instantly with a zero duration, before another screen opens. It leaves the
     * icon alone; onPause turns the icon back to the burger.
     */
    private void closeMenu() {
        fakeLayout.setClickable ( false );
        mainContainerLayout.startAnimation ( AnimationUtils.loadAnimation ( getApplicationContext (), R.anim.non_bg ) );
        menuLayout.animate ().setDuration ( 0 ).translationY ( menuLayout.getHeight () * -1 );
        isShown = false;
    }

    /**
     * The AnimatorSet has no child animations, so it ends right after it starts. Its listener
     * therefore runs closeMenu and then starts HistoryActivity with the push-right transition.
     */
    private void startHistoryActivity(){
        final Intent intent = new Intent(this,HistoryActivity.class);
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.addListener ( new Animator.AnimatorListener () {
            @Override
            public void onAnimationStart(Animator animation) {
                closeMenu();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        } );

        fadeOut.start ();
    }

    /**
     * Tapping the dimmed area closes the menu in the same way as the icon. Requesting focus on the
     * container also pulls focus out of the name fields.
     */
    private void fakeLayoutClick(){
        fakeLayout.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                fakeLayout.setClickable ( false );
                mainContainerLayout.startAnimation ( AnimationUtils.loadAnimation ( getApplicationContext (), R.anim.non_bg ) );
                menuLayout.animate ().setDuration ( 200 ).translationY ( menuLayout.getHeight () * -1 );
                materialMenu.animateIconState ( MaterialMenuDrawable.IconState.BURGER );
                isShown = false;
                hideSoftKeyboard ( StartActivity.this );
                container.requestFocus ();
            }
        } );
    }


    /**
     * Starts with the play order equal to the layout order, matching rotationStep 0, and installs
     * the standard-mode lists.
     */
    private void defoultModeView()  {
        et1 = player_one;
        et2 = player_two;
        et3 = player_three;
        et4 = player_four;
setSpinnerDefoultData();
    }

    /**
     * The status bar colour can only be set from Lollipop on; older versions skip it, and any
     * failure is logged.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));

            }
        }catch (Exception e){
            Global.logError ( "setStatusBarColor",e );
        }

    }

    /**
     * Loads the font asset into the static font field and applies it to the name fields, switches,
     * labels and start button. createFromAsset throws if the asset is missing.
     */
    private void setTypeFace(){
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "BPG_GEL_Excelsior.ttf");

        player_one.setTypeface(font);
        player_two.setTypeface(font);
        player_three.setTypeface(font);
        player_four.setTypeface(font);

        moshlaSwitch.setTypeface ( font );
        pearsSwitch.setTypeface ( font );
        chooseKhishtiTextView.setTypeface ( font );
        chooseGameTypeTextView.setTypeface ( font );
        historyMenuTextView.setTypeface ( font );
        languageMenuTextView.setTypeface ( font );
        aboutMenuTextView.setTypeface ( font );
        startGameBtn.setTypeface ( font );
    }

    /**
     * Dispatches by view id. Ids without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId ()){
            case R.id.history_menu_item_id:
                startHistoryActivity();
                break;
            case R.id.language_menu_item_id:
                startLanguageChoosActivity();
                break;
            case R.id.about_menu_item_id:
                startAboutActivity();
                break;
            case R.id.start_game_button_id:
                startPlayingActivity();
                break;

        }
    }

    /**
     * On press, the arrow image is redrawn with a different last colour argument; on release, both
     * colour arguments match again. Release then rotates the fields, recomputes the play order and
     * refreshes the hints, in that order, because fakeAnimation reads et1–et4. Returning true
     * consumes ACTION_DOWN, which is needed for the view to receive the matching ACTION_UP.
     */
    private void changeColor(){

        fakeUpButton.setOnTouchListener ( new View.OnTouchListener () {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    MySVG.changeSVGColor(StartActivity.this,upAnimImageView, R.raw.up,0xBCBCBC,0x79B823);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    MySVG.changeSVGColor(StartActivity.this,upAnimImageView, R.raw.up,0xBCBCBC,0xBCBCBC);
                    moveUp();
                    setPlayerOrders ();
                    fakeAnimation();
                }
                return true;
            }
        } );


        fakeDownButton.setOnTouchListener ( new View.OnTouchListener () {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    MySVG.changeSVGColor(StartActivity.this,downAnimImageView, R.raw.down,0xBCBCBC,0x79B823);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    MySVG.changeSVGColor(StartActivity.this,downAnimImageView, R.raw.down,0xBCBCBC,0xBCBCBC);
                    moveDown();
                    setPlayerOrders ();
                    fakeAnimation();
                }
                return true;
            }
        } );
    }

    private void moveUp(){
        rotationStep++;
        // rotationStep wraps from 4 back to 0. When it is negative, moving up walks -3, -2, -1
        // to 0.
        if(rotationStep>=4){
            rotationStep=0;
        }

        // Offsets are multiples of one field height h. If h is 100 and rotationStep is 1, field
        // one moves down 300 and the others move up 100.
        int h = player_one.getHeight();
        int pl1Pos=rotationStep*h ;
        int pl2Pos=rotationStep*h ;
        int pl3Pos=rotationStep*h ;
        int pl4Pos=rotationStep*h ;


        switch (rotationStep){
            case 1:
            case -3:
                pl1Pos=h*3;
                pl2Pos=-h;
                pl3Pos=-h;
                pl4Pos=-h;

                // The field moved to the bottom gets Done so the keyboard closes there; the others
                // get Next.
                player_one.setImeOptions ( EditorInfo.IME_ACTION_DONE );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_three.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                break;
            // With h = 100, fields one and two move down 200 and three and four move up 200. The
            // order becomes three, four, one, two, and two, now at the bottom, gets Done.
            case 2:
            case -2:

                pl1Pos=h*2;
                pl2Pos=h*2;
                pl3Pos=h*-2;
                pl4Pos=h*-2;

                player_one.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_DONE );
                player_three.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                break;
            case 3:
            case -1:
                pl1Pos=h;
                pl2Pos=h;
                pl3Pos=h;
                pl4Pos=h*-3;

                player_one.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_three.setImeOptions ( EditorInfo.IME_ACTION_DONE );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_NEXT );

                break;
            case 0:
                pl1Pos=0;
                pl2Pos=0;
                pl3Pos=0;
                pl4Pos=0;

                player_one.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_three.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_DONE );

                break;
        }

        // Each offset is measured from the layout position, not added to the current one, so the
        // animation always lands on the slot for this step.
        player_one.animate ().translationY(pl1Pos);
        player_two.animate ().translationY(pl2Pos);
        player_three.animate ().translationY(pl3Pos);
        player_four.animate ().translationY(pl4Pos);

    }


    /**
     * The mirror of moveUp. rotationStep wraps from -4 back to 0 and otherwise walks positive
     * values down.
     * The switch has no case 3, so stepping down from 4 is never reached; 3 goes to 2.
     */
    private void moveDown(){
        // Starting from 0, this gives -1: fields one, two and three move down h and four moves up
        // 3h. The order becomes four, one, two, three.
        rotationStep--;
        if(rotationStep<=-4){
            rotationStep=0;
        }

        int h = player_one.getHeight();
        int pl1Pos=rotationStep*h ;
        int pl2Pos=rotationStep*h ;
        int pl3Pos=rotationStep*h ;
        int pl4Pos=rotationStep*h ;

        switch (rotationStep){
            case 1:
            case -3:
                pl1Pos=h*3;
                pl2Pos=-h;
                pl3Pos=-h;
                pl4Pos=-h;

                player_one.setImeOptions ( EditorInfo.IME_ACTION_DONE );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_three.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                break;
            case 2:
            case -2:
                pl1Pos=h*2;
                pl2Pos=h*2;
                pl3Pos=h*-2;
                pl4Pos=h*-2;

                player_one.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_DONE );
                player_three.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_NEXT );

                break;
            // Field three is at the bottom for this step, so it gets Done.
            case -1:
                pl1Pos=h;
                pl2Pos=h;
                pl3Pos=h;
                pl4Pos=h*-3;

                player_one.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_three.setImeOptions ( EditorInfo.IME_ACTION_DONE );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                break;
            case 0:
                pl1Pos=0;
                pl2Pos=0;
                pl3Pos=0;
                pl4Pos=0;

                player_one.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_two.setImeOptions ( EditorInfo.IME_ACTION_NEXT );

                player_three.setImeOptions ( EditorInfo.IME_ACTION_NEXT );
                player_four.setImeOptions ( EditorInfo.IME_ACTION_DONE );
                break;
        }

        player_one.animate ().translationY(pl1Pos);
        player_two.animate ().translationY(pl2Pos);
        player_three.animate ().translationY(pl3Pos);
        player_four.animate ().translationY(pl4Pos);

    }

    /**
     * Maps rotationStep to the top-to-bottom order on screen; for example step 2 gives three,
     * four, one, two. It must run after moveUp or moveDown has updated rotationStep.
     */
    private void setPlayerOrders(){
        switch (rotationStep){
            case 1:
            case -3:
                et1=player_two;
                et2=player_three;
                et3=player_four;
                et4=player_one;
                break;
            case 2:
            case -2:
                et1=player_three;
                et2=player_four;
                et3=player_one;
                et4=player_two;
                break;
            case 3:
            case -1:
                et1=player_four;
                et2=player_one;
                et3=player_two;
                et4=player_three;
                break;
            case 0:
                et1=player_one;
                et2=player_two;
                et3=player_three;
                et4=player_four;
                break;
        }
    }

    /**
     * Each empty field gets the hint for its current slot, so the top field always reads as player
     * one. Fields with text keep their old hint, which is not shown. The null checks cover text
     * changes that fire in onCreate before defoultModeView.
     */
    private void fakeAnimation(){
        if (et1 != null) {
            if (et1.getText ().toString ().isEmpty ()) {
                et1.setHint ( getResources ().getString ( R.string.hint_player_one ) );
            }
        }
        if (et2 != null) {
            if (et2.getText ().toString ().isEmpty ()) {
                et2.setHint ( getResources ().getString ( R.string.hint_player_two ) );
            }
        }

        if (et3 != null) {
            if (et3.getText ().toString ().isEmpty ()) {
                et3.setHint ( getResources ().getString ( R.string.hint_player_three ) );
            }
        }

        if ( et4!=null) {
            if ( et4.getText ().toString ().isEmpty () ) {
                et4.setHint ( getResources ().getString ( R.string.hint_player_four ) );
            }
        }
    }

    /**
     * Names are read in play order through et1–et4, so the top field becomes player one. The
     * extras keys, including "shoosed_khishti", must be read with the same spelling by
     * GameActivity. The game starts, and settings are saved, only when validateText passes.
     */
    private void startPlayingActivity(){
        Intent intent = new Intent(this,GameActivity.class);
        intent.putExtra ( "player_one_name", et1.getText ().toString() );
        intent.putExtra ( "player_two_name", et2.getText ().toString() );
        intent.putExtra ( "player_three_name", et3.getText ().toString() );
        intent.putExtra ( "player_four_name", et4.getText ().toString() );
        intent.putExtra ( "shoosed_khishti", choosed_khishti );
        intent.putExtra ( "pearStatus", pearStatus );
        intent.putExtra ( "moshlis_statusi", moshlaStatus);
        intent.putExtra ( "sxvebs_eshlebat_statusi", sxvebs_eshlebat_statusi);
        intent.putExtra ( "bolos_wagebulis_moshlis_statusi", bolos_wagebulis_moshlis_statusi);
        intent.putExtra ( "game_mode", game_mode );

        if (validateText ()) {
            saveGameSettings ();
            startActivity ( intent );
        }
    }

    /**
     * The tablet-only radio buttons and check box are wired separately in initChooseLayout.
     */
    private void attachListeners(){
        spinner.setOnItemSelectedListener(this);
        spinnerXishti.setOnItemSelectedListener(this);
        pearsSwitch.setOnCheckedChangeListener(this);
        moshlaSwitch.setOnCheckedChangeListener(this);
        historyMenuItem.setOnClickListener(this);
        languageMenuItem.setOnClickListener(this);
        aboutMenuItem.setOnClickListener(this);
        player_one.addTextChangedListener ( this );
        player_two.addTextChangedListener ( this );
        player_three.addTextChangedListener ( this );
        player_four.addTextChangedListener ( this );
        downAnimImageView.setOnClickListener(this);
        upAnimImageView.setOnClickListener(this);
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(StartActivity.this);
                return true;
            }
        });
        startGameBtn.setOnClickListener(this);

        player_one.setOnFocusChangeListener ( this );
        player_two.setOnFocusChangeListener ( this );
        player_three.setOnFocusChangeListener ( this );
        player_four.setOnFocusChangeListener ( this );
    }

    /**
     * Hides the keyboard through the window's own token, so it works when no view holds focus. After
     * hiding the keyboard, it clears focus from all four name fields.
     */
    public void hideSoftKeyboard(Activity activity) {
        // Hides the keyboard using the window's own token, so it works when no view holds focus.
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getWindowToken(), 0);
        clearFocuses();
    }

    /**
     * Compares the chosen text with the game_type_standart string in the current language; any
     * other text selects nines_mode. setAdapter drops the old selection, so reinitSpinner then
     * restores the position remembered for this type.
     */
    private void setSpinnerData(String item){



        if(item.equals ( getResources ().getString ( R.string.game_type_standart ) )){

            adapter_xishti = ArrayAdapter.createFromResource ( this, R.array.standart_mode, R.layout.spinner_dropdown_item );
        }else{
            adapter_xishti = ArrayAdapter.createFromResource ( this, R.array.nines_mode, R.layout.spinner_dropdown_item );
        }

        spinnerXishti.setAdapter(adapter_xishti);
        reinitSpinner();
    }

    /**
     * Installs the game-type list and the standart_mode list for the first layout, before any
     * saved setting is applied.
     */
    private void setSpinnerDefoultData(){
        adapter =  ArrayAdapter.createFromResource ( this, R.array.game_type_resource,  android.R.layout.simple_spinner_dropdown_item  );
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);

        adapter_xishti =  ArrayAdapter.createFromResource (  this, R.array.standart_mode,  android.R.layout.simple_spinner_dropdown_item);
             adapter_xishti.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerXishti.setAdapter ( adapter_xishti );}

    /**
     * On big tablets the extra radio buttons and check box also report here. The two radio buttons
     * both write sxvebs_eshlebat_statusi, so when one turns on and the other turns off, both
     * callbacks agree. On smaller screens, turning the moshla switch on opens ChooseDialogFragment
     * instead of the inline layout.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isBigTablet ()) {
            switch (buttonView.getId ()) {
                case R.id.wyvilebi_switch_id:
                    if (isChecked) {
                        pearStatus = true;
                    } else {
                        pearStatus = false;
                    }

                    break;
                case R.id.moshla_switch_id:
                    if (isChecked) {
                        moshlaStatus = true;
                        if (isBigTablet ()) {
                            showChooseLayout ();
                        }
                    } else {
                        moshlaStatus = false;
                        // INVISIBLE hides the options but keeps their space in the layout.
                        chooseLayout.setVisibility ( View.INVISIBLE );
                    }

                    break;

                case R.id.eshlebat_radioButton_id:
                    if (isChecked) {
                        sxvebs_eshlebat_statusi = true;
                        eshlebatRadioButton.setTextColor ( getResources ().getColor ( R.color.green_text ) );
                    } else {
                        sxvebs_eshlebat_statusi = false;
                        eshlebatRadioButton.setTextColor ( getResources ().getColor ( R.color.text_color ) );
                    }

                    break;
                case R.id.ar_eshlebat_radioButton_id:
                    if (isChecked) {
                        sxvebs_eshlebat_statusi = false;
                        arEshlebatRadioButton.setTextColor ( getResources ().getColor ( R.color.green_text ) );
                    } else {
                        sxvebs_eshlebat_statusi = true;
                        arEshlebatRadioButton.setTextColor ( getResources ().getColor ( R.color.text_color ) );
                    }

                    break;

                case R.id.last_get_check_box_id:

                    if (isChecked) {
                        bolos_wagebulis_moshlis_statusi = true;
                        lastGetCheckBox.setTextColor ( getResources ().getColor ( R.color.green_text ) );
                    } else {
                        bolos_wagebulis_moshlis_statusi = false;
                        lastGetCheckBox.setTextColor ( getResources ().getColor ( R.color.text_color ) );
                    }

                    break;
            }
        }else{
            switch (buttonView.getId ()) {
                case R.id.wyvilebi_switch_id:
                    if (isChecked) {
                        pearStatus = true;
                    } else {
                        pearStatus = false;
                    }

                    break;
                case R.id.moshla_switch_id:
                    if (isChecked) {
                        moshlaStatus = true;
                        if (isBigTablet()) {
                            showChooseLayout();
                        } else {
                            showDialog();
                        }
                    } else {
                        moshlaStatus = false;
                    }

                    break;
            }

        }
    }

    /**
     * Keeps the fragment in a field so that loadGameSettings can dismiss it. It is shown through
     * the framework fragment manager under the tag "choose_dialog".
     */
    private void showDialog(){
        chooseDialogFragment = new ChooseDialogFragment();
        chooseDialogFragment.setCancelable(true);
        chooseDialogFragment.show(getFragmentManager(), "choose_dialog");
    }

    private void setRedErrorColor(EditText editText){
        editText.getBackground ().setColorFilter ( getResources ().getColor ( R.color.error_color ), PorterDuff.Mode.SRC_ATOP );
    }

    /**
     * Checks all four fields without stopping early, so every blank field turns red at once;
     * whitespace-only text such as "  " counts as blank. Only when all four pass are they reset to
     * the hint colour. On failure, fields that passed keep their current tint.
     */
    private boolean validateText(){
        boolean p1,p2,p3,p4;
        if (player_one.getText ().toString ().trim ().isEmpty ()){
            setRedErrorColor( player_one);
            p1=false;
        }else{
            p1=true;
        }

        if (player_two.getText ().toString ().trim ().isEmpty ()){
            setRedErrorColor( player_two);
            p2=false;
        }else{
            p2=true;
        }

        if (player_three.getText ().toString ().trim ().isEmpty ()){
            setRedErrorColor( player_three);
            p3=false;
        }else{
            p3=true;
        }

        if (player_four.getText ().toString ().trim ().isEmpty ()){
            setRedErrorColor( player_four);
            p4=false;
        }else{
            p4=true;
        }

        if(p1&&p2&&p3&&p4){
            setDefoultEditTextColor();
            return true;
        }else{
           return false;
        }
    }

    /**
     * Tints each field's own background drawable with the hint colour.
     */
    private  void setDefoultEditTextColor(){
        player_one.getBackground ().setColorFilter ( getResources().getColor(R.color.textColorHint) , PorterDuff.Mode.SRC_ATOP);
        player_two.getBackground ().setColorFilter ( getResources().getColor(R.color.textColorHint) , PorterDuff.Mode.SRC_ATOP);
        player_three.getBackground ().setColorFilter ( getResources().getColor(R.color.textColorHint) , PorterDuff.Mode.SRC_ATOP);
        player_four.getBackground ().setColorFilter ( getResources().getColor(R.color.textColorHint) , PorterDuff.Mode.SRC_ATOP);
    }



    /**
     * Called for both spinners. Child 0 is the view showing the selection and is coloured green. A
     * game-type change stores the text and position, then rebuilds the second list. A second-list
     * change stores its text and position, and also saves it under the current type's key. For
     * example, with type 1 and position 2, ninesKhishtiIndex becomes 2 and "nineKhishti" is saved
     * as 2.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        hideSoftKeyboard(this);
            Spinner spinner = (Spinner) parent;
            String items;
            TextView selectedText = (TextView) parent.getChildAt(0);
            if (selectedText != null) {
                selectedText.setTextColor(getResources().getColor(R.color.green_text));
            }

            if(spinner.getId() == R.id.spinner_game_mode_id)
            {
                items = spinner.getSelectedItem ().toString ();
                game_mode=items;
                choosedGameTypeIndex=spinner.getSelectedItemPosition ();
                setSpinnerData (items);

            }
            else if(spinner.getId() == R.id.spinner_xishti_id)
            {
               items = spinner.getSelectedItem ().toString ();
                choosed_khishti=items;
                choosedGameKhishtiIndex=spinner.getSelectedItemPosition ();
                if (choosedGameTypeIndex == 0) {
                    standartKhishtiIndex = spinner.getSelectedItemPosition ();
                    saveValue ( "standartKhishti", standartKhishtiIndex );
                }else{
                    ninesKhishtiIndex = spinner.getSelectedItemPosition ();
                    saveValue ( "nineKhishti", ninesKhishtiIndex );
                }
            }
        // Saved on every selection, so positions persist even if saveGameSettings never runs.
        saveValue("game_type_position",choosedGameTypeIndex);
        saveValue("khishti_position",choosedGameKhishtiIndex);
        saveValue("gameType",game_mode);
        saveValue("choosed_khishti",choosed_khishti);
        reinitSpinner();


    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {


        TextView selectedText = (TextView) parentView.getChildAt(0);
        selectedText.setTextColor(getResources().getColor(R.color.green_text));

    }

    /**
     * Both overloads write a single key to the same "gameSettings" file used by saveGameSettings,
     * so the keys share one namespace; apply writes in the background.
     */
    private void saveValue(String key,String value){
        SharedPreferences prefs=getSharedPreferences("gameSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString ( key, value );
        editor.apply();
   }

    private void saveValue(String key, int value) {
        SharedPreferences prefs = getSharedPreferences ( "gameSettings", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit ();
        editor.putInt ( key, value );
        editor.apply ();
    }

    /**
     * Uses the same empty AnimatorSet pattern as startHistoryActivity: the menu closes first, then
     * LanguageActivity opens.
     */
    private void startLanguageChoosActivity(){
        final Intent intent = new Intent(this,LanguageActivity.class);
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.addListener ( new Animator.AnimatorListener () {
            @Override
            public void onAnimationStart(Animator animation) {
                closeMenu();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        } );

        fadeOut.start ();

    }

    /**
     * Uses the same pattern again: closeMenu runs at start, and AboutActivity opens with the
     * push-right transition at end.
     */
    private void startAboutActivity(){
        final Intent intent = new Intent(this,AboutActivity.class);
        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.addListener ( new Animator.AnimatorListener () {
            @Override
            public void onAnimationStart(Animator animation) {
                closeMenu();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        } );

        fadeOut.start ();
    }
    /**
     * Binds and re-syncs the option views on every call, then shows them.
     */
    private void showChooseLayout(){
        initChooseLayout();
        chooseLayout.setVisibility ( View.VISIBLE );
    }

    /**
     * Views are looked up by id each time, and their state is set from the static statuses after
     * the listeners are attached. setChecked can fire onCheckedChanged, which writes the same
     * values back. It needs font from setTypeFace.
     */
    private void initChooseLayout(){
        chooseLayout = (LinearLayout) findViewById(R.id.start_act_choose_layout_id);
        lastGetCheckBox = (CheckBox) findViewById(R.id.last_get_check_box_id);
        lastGetCheckBox.setTextColor(getResources().getColor(R.color.green_text));
        eshlebatRadioButton = (RadioButton) findViewById(R.id.eshlebat_radioButton_id);
        arEshlebatRadioButton = (RadioButton) findViewById(R.id.ar_eshlebat_radioButton_id);
        chooseDialogTitleTextView = (TextView) findViewById(R.id.choose_dialog_title_text_view_id);



        lastGetCheckBox.setOnCheckedChangeListener(this);
        eshlebatRadioButton.setOnCheckedChangeListener(this);
        arEshlebatRadioButton.setOnCheckedChangeListener(this);


        lastGetCheckBox.setChecked(bolos_wagebulis_moshlis_statusi);

        if (bolos_wagebulis_moshlis_statusi) {
            lastGetCheckBox.setTextColor(getResources().getColor(R.color.green_text));
        } else {
            lastGetCheckBox.setTextColor(getResources().getColor(R.color.text_color));
        }

        if (sxvebs_eshlebat_statusi) {
            eshlebatRadioButton.setChecked(true);
        } else {
            arEshlebatRadioButton.setChecked(true);
        }

        lastGetCheckBox.setTypeface(font);
        eshlebatRadioButton.setTypeface(font);
        arEshlebatRadioButton.setTypeface(font);
        chooseDialogTitleTextView.setTypeface(font);

    }

    /**
     * Writes the current option values to the debug log between two "======" marker lines.
     */
    private void getLogs(){
        Log.d("======","=====================");
        Log.d("წყვილებშია ?: ",""+pearStatus);
        Log.d("სვიჩი ჩართულია? : ",""+moshlaStatus);
        Log.d("სხვებს ეშლებათ : ?",""+sxvebs_eshlebat_statusi);
        Log.d("ბოლო წაღებული იშლება ? ",""+bolos_wagebulis_moshlis_statusi);
        Log.d("თამაშის ტიპი : ",game_mode);
        Log.d("======","=====================");
    }

    /**
     * On a first launch the static names are null, which setText shows as empty text. Failures are
     * logged under the tag shown.
     */
    private void setNames(){
        try {
            player_one.setText ( name1 );
            player_two.setText ( name2 );
            player_three.setText ( name3 );
            player_four.setText ( name4 );
        }catch (Exception e){
            Log.d("ერორი","setNames "+e.getMessage ()) ;
        }
    }


    /**
     * Names are read in play order through et1–et4. Since a new instance starts at rotationStep 0,
     * name1 goes back into player_one, the top field, so the visible order is kept. Errors are
     * ignored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            name1 = et1.getText ().toString ();
            name2 = et2.getText ().toString ();
            name3 = et3.getText ().toString ();
            name4 = et4.getText ().toString ();

            outState.putString("name1",name1);
            outState.putString("name2",name2);
            outState.putString("name3",name3);
            outState.putString("name4",name4);
        }catch (Exception e){

        }

    }
    /**
     * Runs after onCreate, so the names from the bundle replace whatever setNames wrote there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            name1 = savedInstanceState.getString("name1");
            name2 = savedInstanceState.getString("name2");
            name3 = savedInstanceState.getString("name3");
            name4 = savedInstanceState.getString("name4");
            setNames();
        }catch (Exception e){

        }

    }

    /**
     * Returns the icon to the burger shape so the screen never comes back showing an X after
     * closeMenu.
     */
    @Override
    protected void onPause() {
        materialMenu.animateIconState(MaterialMenuDrawable.IconState.BURGER);
        super.onPause();
    }

    /**
     * From Lollipop on, sets the recents entry's label and colour. Then labels, settings and the
     * second spinner's position are refreshed; because onResume follows onCreate, these also run
     * twice at start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.TaskDescription taskDesc = null;
        try {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            taskDesc = new ActivityManager.TaskDescription( getString(R.string.app_name), null, getResources().getColor(R.color.status_bar_color) );
        }
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setTaskDescription(taskDesc);
            }
    }catch (Exception e){
            Global.logError ( "onResume",e );
        }
        reinit();
        loadGameSettings();
        reinitSpinner();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit in any name field refreshes the slot hints.
     */
    @Override
    public void afterTextChanged(Editable s) {
     fakeAnimation ();

    }

    /**
     * A first back press while a name field has focus only closes the keyboard and drops focus; a
     * later press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (player_one.hasFocus () || player_four.hasFocus () || player_two.hasFocus ()|| player_three.hasFocus ()) {
            hideSoftKeyboard ( StartActivity.this );
            player_four.clearFocus ();
            player_three.clearFocus ();
            player_one.clearFocus ();
            player_two.clearFocus ();
        }else {
            finish ();
            super.onBackPressed ();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Saves all options each time the screen stops, so changes persist without starting a game.
     */
    @Override
    public void onStop() {
        saveGameSettings();
        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Registered only on the four name fields, so the cast holds. The focused field is tinted
     * green and a field losing focus returns to the normal colour.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MyEditText editText = (MyEditText) v;
        if (editText.hasFocus()){
            editText.getBackground ().setColorFilter(getResources().getColor(R.color.green_text), PorterDuff.Mode.SRC_ATOP);
        }else{
            editText.getBackground ().setColorFilter(getResources().getColor(R.color.colorControlNormal), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
