/*
 * Shows the final standings after a game, either for two pairs or for four individual players, and
 * lets the user share them as an image or open the history, language and about screens from a
 * slide-down menu. onCreate picks the layout from GameActivity.pearStatus and binds the views.
 * getResults then reads names and scores from the launching intent, setResults ranks them on
 * screen, and initShareLayout fills a separate off-screen share layout from the same data. That
 * share layout is rendered to a bitmap, stored through MediaStore and sent with an ACTION_SEND
 * chooser. The menu's open state lives in isShown: the toolbar icon toggles it, and taps on
 * fakeLayout or launching another screen close it. onResume reapplies localized texts, the game
 * type from preferences and the font.
 */
package com.telrira.jokernew.view;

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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.telrira.jokernew.GameActivity;
import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.comparators.PModelsComparator;
import com.telrira.jokernew.formatters.MyNumberFormatter;
import com.telrira.jokernew.global.Global;
import com.telrira.jokernew.global.MySVG;
import com.telrira.jokernew.model.PlayerModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Handles clicks for the three menu rows and fakeLayout itself; see onClick.
 */
public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toolbar_logo_id)
    protected ImageView toolbarLogo;

    @Bind(R.id.history_menu_text_view_id)
    protected TextView historyMenuTextView;
    @Bind(R.id.language_menu_text_view_id)
    protected TextView languageMenuTextView;
    @Bind(R.id.about_menu_text_view_id)
    protected TextView aboutMenuTextView;

    @Bind(R.id.history_menu_img_view_id)
    protected ImageView historyMenuImageView;
    @Bind(R.id.language_menu_img_view_id)
    protected ImageView languageMenuImageView;
    @Bind(R.id.about_menu_img_view_id)
    protected ImageView aboutMenuImageView;

    @Bind(R.id.history_menu_item_id)
    protected LinearLayout historyMenuItem;
    @Bind(R.id.language_menu_item_id)
    protected LinearLayout languageMenuItem;
    @Bind(R.id.about_menu_item_id)
    protected LinearLayout aboutMenuItem;
    /**
     * The slide-down menu container, moved by translationY when the menu opens and closes.
     */
    @Bind(R.id.test_id)
    protected LinearLayout menuLayout;
    @Bind(R.id.main_container_id)
    protected LinearLayout mainContainerLayout;

    /**
     * Clickable only while the menu is open, so a tap on it reaches onClick and closes the menu
     * through closeOnTouch.
     */
    @Bind(R.id.fake_layout_id)
    protected LinearLayout fakeLayout;



    /**
     * Standings rows of the main layout, filled from first place downward; player_* hold names and
     * value_* hold formatted scores.
     */
    private TextView player_one;
    private TextView player_two;
    private TextView player_three;
    private TextView player_four;

    private TextView value_one;
    private TextView value_two;
    private TextView value_three;
    private TextView value_four;

    private Button mainPageBtn;
    private Button shareButton;

    private TextView gameTypeText;

    private MaterialMenuDrawable materialMenu;
    /**
     * True while the menu is open. The toolbar navigation click reads it to choose open or close,
     * and closeMenu and closeOnTouch reset it.
     */
    boolean isShown = false;
    /**
     * Static, so the last value is shared by every instance of this activity. getResults sets it
     * from the intent and reinit overwrites it from preferences.
     */
    private static String game_type;

    /**
     * Built in setResults and, in individual mode, sorted there. countSameResults and
     * initShareLayout read it afterwards, so it must be built first.
     */
    private ArrayList<PlayerModel> valuesList;
    /**
     * Scores from the intent. In pair mode only result1 and result2 are read, and result3 and
     * result4 keep 0.
     */
    private double result1;
    private double result2;
    private double result3;
    private double result4;
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    /**
     * Taken from the pear_status intent extra in getResults; until then it holds false.
     */
    private boolean pearStatus;


    /**
     * Root of the share layout. It is inflated with no parent and never added to the screen, so
     * getBitmapFromView measures and draws it by hand.
     */
    private LinearLayout contentView;
    private ImageView p1_medal_image_view;
    private ImageView p2_medal_image_view;
    private ImageView p3_medal_image_view;
    private ImageView p4_medal_image_view;
    /**
     * Medal views of the share layout in rank order; initArrayLists builds the list and showMedals
     * uses it.
     */
    private ArrayList<ImageView> shareMedalsList;
    private TextView p1_name;
    private TextView p2_name;
    private TextView p3_name;
    private TextView p4_name;
    private TextView p1_val;
    private TextView p2_val;
    private TextView p3_val;
    private TextView p4_val;


    /**
     * Order matters. The stub must be inflated before ButterKnife.bind and initViews look up
     * views, and getResults must fill the fields before setResults ranks them. setResults must
     * also sort valuesList before initShareLayout reads it. The menu drawable is created first
     * because initToolbar installs it as the navigation icon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);

        super.onCreate(savedInstanceState);

        // Locks the screen to portrait when the portrait_only resource is true, before any layout
        // is set.
        changeOrientation();

        setContentView(R.layout.result_for_pears_mode);
        ViewStub stub = (ViewStub) findViewById(R.id.layout_stub);
        // The layout choice uses GameActivity.pearStatus, while the ranking below uses the
        // pear_status intent extra read in getResults.
        if (GameActivity.pearStatus) {
            stub.setLayoutResource(R.layout.fragment_2);
            stub.inflate();
        } else {
            stub.setLayoutResource(R.layout.fragment_1);
            stub.inflate();
        }

        ButterKnife.bind(this);
        // The locale changes after setContentView, so only texts set later from resources
        // (initViews, setResults, reinit) pick it up.
        loadLocale();
        initViews();
        attachListeners();
        setStatusBarColor();
        initToolbar();
        getResults();
        setResults();
        mainButtonClick();
        shareButtonClick();
        initShareLayout();
        initSVGs();



        setTypeFace();
    }

    /**
     * Runs on every onResume, so these texts are re-read from the current resources each time the
     * activity comes to the front. The game type comes from the gameSettings preference: position
     * 1 selects the nines label, and any other value, including the default 0 when the key is
     * unset, selects the standard label. This replaces the value taken from the intent. Any
     * exception is logged, and the texts not yet reached keep their old values.
     */
    private void reinit() {
        try {

            int gameTypePosition = getSharedPreferences("gameSettings", Context.MODE_PRIVATE).getInt("game_type_position", 0);
            if (gameTypePosition == 1){
                game_type = getResources().getString(R.string.game_type_nines);
            }else {
                game_type = getResources().getString(R.string.game_type_standart);
            }

            gameTypeText.setText(getResources().getString(R.string.result_game_type_string) + " " + game_type);
            mainPageBtn.setText(getResources().getString(R.string.main_page_string_src));
            shareButton.setText(getResources().getString(R.string.share_text_string_res));
            aboutMenuTextView.setText(getResources().getString(R.string.about_game_menu_item));
            languageMenuTextView.setText(getResources().getString(R.string.menu_item_language));
            historyMenuTextView.setText(getResources().getString(R.string.game_history_menu_item));
        } catch (Exception e) {
            Global.logError("reinit", e);
        }
    }

    private void initSVGs() {
        MySVG.setImageFromSVG(this, toolbarLogo, R.raw.logo);
    }

    /**
     * Registers this activity as click listener for the menu rows and fakeLayout, and draws the
     * menu icons from raw SVG resources.
     */
    private void attachListeners() {
        historyMenuItem.setOnClickListener(this);
        languageMenuItem.setOnClickListener(this);
        aboutMenuItem.setOnClickListener(this);
        MySVG.setImageFromSVG(this, aboutMenuImageView, R.raw.menu_about);
        MySVG.setImageFromSVG(this, historyMenuImageView, R.raw.menu_history);
        MySVG.setImageFromSVG(this, languageMenuImageView, R.raw.menu_language);
        fakeLayout.setOnClickListener(this);
    }


    private void changeOrientation(){
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    /**
     * Each tap branches on isShown. Opening makes fakeLayout clickable, shows the menu, dims the
     * main container with the dark animation and morphs the icon to X; closing undoes each step
     * but leaves the menu VISIBLE. translationY takes an absolute target, so with a menu height of
     * 300 px opening moves it to +300 and closing to -300, not by relative steps.
     */
    private void burgerMenuIconClick(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isShown) {
                    fakeLayout.setClickable(true);
                    menuLayout.setVisibility(View.VISIBLE);
                    mainContainerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dark));
                    menuLayout.animate().translationY(menuLayout.getHeight());
                    materialMenu.animateIconState(MaterialMenuDrawable.IconState.X);
                    isShown = true;
                }else{
                    fakeLayout.setClickable(false);
                    mainContainerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.non_bg));
                    menuLayout.animate().translationY(menuLayout.getHeight() * -1);
                    materialMenu.animateIconState(MaterialMenuDrawable.IconState.BURGER);
                    isShown = false;
                }
            }
        });
    }



    /**
     * Closes at once with zero duration and is used just before launching another screen.
     * ViewPropertyAnimator keeps a view's duration for its later animations, so the next opening
     * runs with whichever duration closeMenu or closeOnTouch set last.
     */
    private void closeMenu(){
        fakeLayout.setClickable(false);
        mainContainerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.non_bg));
        menuLayout.animate().setDuration(0).translationY(menuLayout.getHeight() * -1);
        materialMenu.animateIconState(MaterialMenuDrawable.IconState.BURGER);
        isShown = false;
    }

    /**
     * Same steps as closeMenu, but the menu slides out over 200 ms. Called when the dimmed area
     * fakeLayout is tapped.
     */
    private void closeOnTouch(){
        fakeLayout.setClickable(false);
        mainContainerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.non_bg));
        menuLayout.animate().setDuration(200).translationY(menuLayout.getHeight() * -1);
        materialMenu.animateIconState(MaterialMenuDrawable.IconState.BURGER);
        isShown = false;
    }



    /**
     * Reads the Language key from CommonPrefs. An unset key yields the empty default, which
     * changeLang treats as keeping the current locale.
     */
    public void loadLocale() {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        changeLang(language);
    }

    /**
     * Sets both the JVM default locale and the locale of the base context's resources, so later
     * getString calls return the chosen language.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }






    /**
     * Installs the toolbar as the action bar with no title and with the MaterialMenuDrawable as
     * navigation icon, then wires its click to the menu toggle. A failure, for instance
     * getSupportActionBar returning null, is logged and leaves the menu unwired.
     */
    private void initToolbar() {

        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationIcon(materialMenu);
            burgerMenuIconClick();
        } catch (Exception e) {
            e.getMessage();
            Global.logError("initToolbar", e);
        }
    }

    /**
     * Copies the intent extras into fields. game_type is normalized: only an exact match with the
     * standard label stays standard, and any other string becomes the nines label. A missing
     * game_type extra makes equals throw on null; the catch logs it, and every later field keeps
     * its default (pearStatus false, names null). Missing score extras read as 0.
     */
    private void getResults() {
        try {
            Intent intent = getIntent();
            game_type = intent.getStringExtra("game_type");

            if (game_type.equals(getResources().getString(R.string.game_type_standart))) {
                game_type = getResources().getString(R.string.game_type_standart);
            } else {
                game_type = getResources().getString(R.string.game_type_nines);
            }
            pearStatus = intent.getBooleanExtra("pear_status", false);
            name1 = intent.getStringExtra("player_one_name");
            name2 = intent.getStringExtra("player_two_name");
            name3 = intent.getStringExtra("player_three_name");
            name4 = intent.getStringExtra("player_four_name");

            // Pair mode carries only two scores, one per pair.
            if (pearStatus) {
                result1 = intent.getDoubleExtra("result_one", 0);
                result2 = intent.getDoubleExtra("result_two", 0);
            } else {
                result1 = intent.getDoubleExtra("result_one", 0);
                result2 = intent.getDoubleExtra("result_two", 0);
                result3 = intent.getDoubleExtra("result_three", 0);
                result4 = intent.getDoubleExtra("result_four", 0);
            }
        } catch (Exception e) {
            Global.logError("getResults", e);
        }
    }


    /**
     * Fills the on-screen standings. In pair mode valuesList gets the two pair scores plus fixed
     * placeholders -999 and -990 for name3 and name4. The name and value view lists stay empty in
     * that mode, because only the individual branch reads them.
     */
    private void setResults() {
        try {

            valuesList = new ArrayList<PlayerModel>();
            ArrayList<TextView> namesTextViewList = new ArrayList<TextView>();
            ArrayList<TextView> valueTextViewsList = new ArrayList<TextView>();

            if (pearStatus) {
                valuesList.add(new PlayerModel(name1, result1));
                valuesList.add(new PlayerModel(name2, result2));
                valuesList.add(new PlayerModel(name3, -999));
                valuesList.add(new PlayerModel(name4, -990));
            } else {
                valuesList.add(new PlayerModel(name1, result1));
                valuesList.add(new PlayerModel(name2, result2));
                valuesList.add(new PlayerModel(name3, result3));
                valuesList.add(new PlayerModel(name4, result4));

                namesTextViewList.add(player_one);
                namesTextViewList.add(player_two);
                namesTextViewList.add(player_three);
                namesTextViewList.add(player_four);

                valueTextViewsList.add(value_one);
                valueTextViewsList.add(value_two);
                valueTextViewsList.add(value_three);
                valueTextViewsList.add(value_four);
            }


            if (pearStatus) {
                /* Pair mode: the pair with the higher result is shown in the first two places. */

                if (result1 > result2) {
                    // When result1 is higher, name1 and name3 form the first pair; when result2 is
                    // higher or equal, name2 and name4 do.
                    player_one.setText(name1.trim());
                    player_two.setText(name3.trim());
                    player_three.setText(name2.trim());
                    player_four.setText(name4.trim());

                    value_one.setText("" + MyNumberFormatter.roundToOneDecimal(result1));
                    value_two.setText("" + MyNumberFormatter.roundToOneDecimal(result2));
                } else {
                    player_one.setText(name2.trim());
                    player_two.setText(name4.trim());
                    player_three.setText(name1.trim());
                    player_four.setText(name3.trim());
                    value_one.setText("" + MyNumberFormatter.roundToOneDecimal(result2));
                    value_two.setText("" + MyNumberFormatter.roundToOneDecimal(result1));
                }
                // On a tie the else branch above has already put name2 and name4 first. The second
                // pair and its value are then colored green too, so both pairs show as winners.
                if (result1 == result2) {
                    player_three.setTextColor(getResources().getColor(R.color.green_text));
                    player_four.setTextColor(getResources().getColor(R.color.green_text));
                    value_two.setTextColor(getResources().getColor(R.color.green_text));
                }
                player_one.setTextColor(getResources().getColor(R.color.green_text));
                player_two.setTextColor(getResources().getColor(R.color.green_text));
                value_one.setTextColor(getResources().getColor(R.color.green_text));
            } else {
                // The order comes from PModelsComparator. Rows are filled from index 3 down to 0,
                // so the entry the comparator puts last is shown in first place.
                Collections.sort(valuesList, new PModelsComparator());

                player_one.setText(valuesList.get(3).getName().trim());
                player_two.setText(valuesList.get(2).getName().trim());
                player_three.setText(valuesList.get(1).getName().trim());
                player_four.setText(valuesList.get(0).getName().trim());

                value_one.setText("" + MyNumberFormatter.roundToOneDecimal(valuesList.get(3).getValue()));
                value_two.setText("" + MyNumberFormatter.roundToOneDecimal(valuesList.get(2).getValue()));
                value_three.setText("" + MyNumberFormatter.roundToOneDecimal(valuesList.get(1).getValue()));
                value_four.setText("" + MyNumberFormatter.roundToOneDecimal(valuesList.get(0).getValue()));


                // k counts the other players whose score equals the top score exactly, and rows 0
                // through k are colored as winners. Example: sorted values 10, 30, 50, 50 give k =
                // 1, so the first two rows turn green; with no tie k = 0 and only the first row
                // does.
                int k = countSameResults();
                for (int i = 0; i <= k; i++) {
                    namesTextViewList.get(i).setTextColor(getResources().getColor(R.color.green_text));
                    valueTextViewsList.get(i).setTextColor(getResources().getColor(R.color.green_text));
                }
            }

            // Uses the intent-based game_type; reinit in onResume then replaces the label with the
            // preference-based one.
            gameTypeText.setText(getResources().getString(R.string.result_game_type_string) + " " + game_type);
        } catch (Exception e) {
            Global.logError("setResults", e);
        }
    }

    /**
     * Starts StartActivity without finishing this one.
     */
    private void mainButtonClick() {
        mainPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResultActivity.this, StartActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * The button stays disabled after a share starts until onActivityResult enables it again.
     */
    private void shareButtonClick() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareResultImage();
                shareButton.setEnabled(false);
            }
        });
    }

    /**
     * Renders the off-screen share layout, stores it through getImageUri and offers it to other
     * apps with an ACTION_SEND chooser typed image/jpeg. Request code 100 makes the chooser report
     * back to onActivityResult, which enables the share button again.
     */
    private void shareResultImage() {
        try {

            Bitmap bitmap = getBitmapFromView(contentView);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(this, bitmap));
            shareIntent.setType("image/jpeg");
            startActivityForResult(Intent.createChooser(shareIntent, getResources().getText(R.string.send_to)),100);
        } catch (Exception e) {
            e.getMessage();
            Global.logError("shareResultImage", e);
        }
    }

    /**
     * The view has no parent, so it has no size until it is measured and laid out here.
     * UNSPECIFIED specs let it take whatever size its content needs; this mode does not enforce
     * the 800 and 600. The drawing cache is copied with createBitmap before the cache is disabled,
     * because disabling it releases the cache. Returns null when any step throws.
     */
    private Bitmap getBitmapFromView(LinearLayout view) {
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Global.logError("getBitmapFromView", e);
        }
        return bitmap;
    }

    /**
     * Inserts the bitmap into the MediaStore image collection with empty title and description,
     * then parses the returned path into a Uri. Returns null when any step throws, for example on
     * a null bitmap from getBitmapFromView.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Uri uri = null;

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
                    inImage, "", "");
            uri = Uri.parse(path);
        } catch (Exception e) {
            e.getMessage();
            Log.d("ერორი ", "getImageUri " + e.getMessage());
        }

        return uri;
    }

    /**
     * Inflates the pair or the individual share layout and fills it with the same ranking as
     * setResults. Scores are formatted with one decimal and a dot separator through Locale.US. The
     * individual branch reads the already sorted valuesList, so this method must run after
     * setResults.
     */
    private void initShareLayout(){
        try {
            View shareLayout;
            if (pearStatus) {
                shareLayout = LayoutInflater.
                        from(getApplicationContext()).inflate(R.layout.share_layout, null, false);
            }else{
                shareLayout = LayoutInflater.
                        from(getApplicationContext()).inflate(R.layout.share_every_for_self_game_layout, null, false);
            }

                contentView = (LinearLayout) shareLayout.findViewById(R.id.share_container_layout_id);
                p1_name = (TextView) contentView.findViewById(R.id.share_p_1_name_id);
                p2_name = (TextView) contentView.findViewById(R.id.share_p_2_name_id);
                p3_name = (TextView) contentView.findViewById(R.id.share_p_3_name_id);
                p4_name = (TextView) contentView.findViewById(R.id.share_p_4_name_id);

            // The winning pair takes the p1 and p3 name slots, with its score in p1_val. On a tie
            // the names keep their input order and both medals are shown.
            if (pearStatus) {
                p1_medal_image_view = (ImageView) contentView.findViewById(R.id.share_medal_id_1);
                p2_medal_image_view = (ImageView) contentView.findViewById(R.id.share_medal_id_2);
                p1_val = (TextView) contentView.findViewById(R.id.share_p1_value_id);
                p2_val = (TextView) contentView.findViewById(R.id.share_p2_value_id);

                if (result1 > result2) {
                    p1_name.setText(name1.trim());
                    p3_name.setText(name3.trim());
                    p2_name.setText(name2.trim());
                    p4_name.setText(name4.trim());

                    p1_val.setText(String.format(Locale.US, "%.1f",result1));
                    p2_val.setText(String.format(Locale.US, "%.1f",result2));
                    p1_medal_image_view.setVisibility(View.VISIBLE);
                }else if(result1 < result2){
                    p1_name.setText(name2.trim());
                    p3_name.setText(name4.trim());
                    p2_name.setText(name3.trim());
                    p4_name.setText(name1.trim());

                    p1_val.setText(String.format(Locale.US, "%.1f",result2));
                    p2_val.setText(String.format(Locale.US, "%.1f",result1));
                    p1_medal_image_view.setVisibility(View.VISIBLE);
                }else{
                    p1_name.setText(name1.trim());
                    p2_name.setText(name2.trim());
                    p3_name.setText(name3.trim());
                    p4_name.setText(name4.trim());

                    p1_val.setText(String.format(Locale.US, "%.1f",result1));
                    p2_val.setText(String.format(Locale.US, "%.1f",result2));
                    p1_medal_image_view.setVisibility(View.VISIBLE);
                    p2_medal_image_view.setVisibility(View.VISIBLE);
                }

            }else{
                p1_name.setText(valuesList.get(3).getName().trim());
                p2_name.setText(valuesList.get(2).getName().trim());
                p3_name.setText(valuesList.get(1).getName().trim());
                p4_name.setText(valuesList.get(0).getName().trim());

                p1_val = (TextView) contentView.findViewById(R.id.share_p1_value_id);
                p2_val = (TextView) contentView.findViewById(R.id.share_p2_value_id);
                p3_val = (TextView) contentView.findViewById(R.id.share_p3_value_id);
                p4_val = (TextView) contentView.findViewById(R.id.share_p4_value_id);

                p1_medal_image_view = (ImageView) contentView.findViewById(R.id.share_medal_id_1);
                p2_medal_image_view = (ImageView) contentView.findViewById(R.id.share_medal_id_2);
                p3_medal_image_view = (ImageView) contentView.findViewById(R.id.share_medal_id_3);
                p4_medal_image_view = (ImageView) contentView.findViewById(R.id.share_medal_id_4);

                p1_val.setText(String.format(Locale.US, "%.1f",valuesList.get(3).getValue()));
                p2_val.setText(String.format(Locale.US, "%.1f",valuesList.get(2).getValue()));
                p3_val.setText(String.format(Locale.US, "%.1f",valuesList.get(1).getValue()));
                p4_val.setText(String.format(Locale.US, "%.1f",valuesList.get(0).getValue()));

                // showMedals needs the list built here; it shows one medal for each player tied
                // with the top score.
                initArrayLists();
                showMedals();
            }
        }catch(Exception e){
            Global.logError("initShareLayout",e);
        }
    }

    /* Counts how many other entries have the same value as the last entry of the list. */
    private int countSameResults(){
        // Compares doubles with ==, so only exactly equal scores count: 49.99 and 50.0 are not a
        // tie. Returns 0 when no other entry matches, and at most 3 for a list of four.
        int count = 0;
        for(int i=0; i<valuesList.size()-1; i++){
            if(valuesList.get(valuesList.size()-1).getValue() == valuesList.get(i).getValue()){
                count++;
            }
        }
        return count;
    }

    /**
     * Hides every medal, then shows the first count + 1, one for each rank tied with the top
     * score. With count 2 the first three medals become visible.
     */
    private void showMedals(){
        try{
            int count = countSameResults();
            for(int i=0; i<shareMedalsList.size(); i++){
                shareMedalsList.get(i).setVisibility(View.INVISIBLE);
            }
            for(int i=0; i<=count; i++){
                shareMedalsList.get(i).setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            Global.logError("showMedal",e);
        }
    }



    /**
     * Applies StartActivity.font to each text on screen and in the share layout. It runs in
     * onCreate and again in onResume after reinit. In pair mode only two value views per layout
     * are touched, matching the two scores shown.
     */
    private void setTypeFace(){
        Typeface font = StartActivity.font;
        try {
            gameTypeText.setTypeface(font);
            player_one.setTypeface(font);
            player_two.setTypeface(font);
            player_three.setTypeface(font);
            player_four.setTypeface(font);

            p1_name.setTypeface(font);
            p2_name.setTypeface(font);
            p3_name.setTypeface(font);
            p4_name.setTypeface(font);

            mainPageBtn.setTypeface(font);
            shareButton.setTypeface(font);

            historyMenuTextView.setTypeface(font);
            languageMenuTextView.setTypeface(font);
            aboutMenuTextView.setTypeface(font);

            if (pearStatus) {
                value_two.setTypeface(font);
                value_one.setTypeface(font);
                p1_val.setTypeface(font);
                p2_val.setTypeface(font);
            } else {
                value_two.setTypeface(font);
                value_one.setTypeface(font);
                value_three.setTypeface(font);
                value_four.setTypeface(font);

                p1_val.setTypeface(font);
                p2_val.setTypeface(font);
                p3_val.setTypeface(font);
                p4_val.setTypeface(font);
            }
        } catch(Exception e){
            Global.logError("setTypeFaces", e);
        }
    }

    /**
     * Only on API 21 and above: clears translucent status and lets the window draw the status bar
     * background in status_bar_color.
     */
    @TargetApi(21)
    private void setStatusBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            }
        } catch (Exception e) {
            e.getMessage();
            Log.d("ერორი ", "setStatusBarColor");
        }
    }



    /**
     * Empty body, so the back key does nothing here; the screen is left through the main page
     * button or the menu entries.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs before getResults, so pearStatus still holds its default false and all four value views
     * are looked up in either layout. In pair mode setResults and setTypeFace use only the first
     * two.
     */
    private void initViews() {

        player_one = (TextView) findViewById(R.id.first_place_name_id);
        player_two = (TextView) findViewById(R.id.second_place_name_id);
        player_three = (TextView) findViewById(R.id.third_place_name_id);
        player_four = (TextView) findViewById(R.id.fourth_place_name_id);


        mainPageBtn = (Button) findViewById(R.id.main_page_button_id);
        mainPageBtn.setText(getResources().getString(R.string.main_page_string_src));

        shareButton = (Button) findViewById(R.id.share_button_id);
        shareButton.setText(getResources().getString(R.string.share_text_string_res));

        gameTypeText = (TextView) findViewById(R.id.game_type_id);


        if (pearStatus) {
            value_one = (TextView) findViewById(R.id.first_place_value_id);
            value_two = (TextView) findViewById(R.id.second_place_value_id);

        } else {
            value_one = (TextView) findViewById(R.id.first_place_value_id);
            value_two = (TextView) findViewById(R.id.second_place_value_id);
            value_three = (TextView) findViewById(R.id.third_place_value_id);
            value_four = (TextView) findViewById(R.id.fourth_place_value_id);
        }
    }

    /**
     * Collects the share medal views in rank order for showMedals.
     */
    private void initArrayLists(){
        shareMedalsList = new ArrayList<ImageView>();
        if(pearStatus){
            shareMedalsList.add(p1_medal_image_view);
            shareMedalsList.add(p2_medal_image_view);
        }else{
            shareMedalsList.add(p1_medal_image_view);
            shareMedalsList.add(p2_medal_image_view);
            shareMedalsList.add(p3_medal_image_view);
            shareMedalsList.add(p4_medal_image_view);
        }
    }




    /**
     * Dispatches clicks from the three menu rows and from fakeLayout; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.history_menu_item_id:
                startHistoryActivity();
                break;
            case R.id.language_menu_item_id:
                startLanguageChoosActivity();
                break;
            case R.id.about_menu_item_id:
                startAboutActivity();
                break;
            case R.id.fake_layout_id:
                closeOnTouch();
                break;
        }
    }


    /**
     * The AnimatorSet holds no animators. It is used only to run closeMenu when it starts and to
     * launch HistoryActivity with a push-right transition when it ends.
     */
    private void startHistoryActivity(){
        final Intent intent = new Intent(this, HistoryActivity.class);
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                closeMenu();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeOut.start();
    }

    /**
     * Same pattern as startHistoryActivity, launching AboutActivity.
     */
    private void startAboutActivity(){
        final Intent intent = new Intent(this, AboutActivity.class);
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                closeMenu();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeOut.start();
    }
    /**
     * Same pattern as startHistoryActivity, launching LanguageActivity.
     */
    private void startLanguageChoosActivity(){
        final Intent intent = new Intent(this, LanguageActivity.class);
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                closeMenu();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeOut.start();
    }

    /**
     * Re-enables sharing once the chooser returns, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareButton.setEnabled(true);
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On API 21 and above, sets the recents entry to the app name with status_bar_color and no
     * icon. reinit and setTypeFace then reapply texts and fonts on every return to this screen,
     * including the first one right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

        reinit();
        setTypeFace();
    }


}
