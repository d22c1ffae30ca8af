/*
 * Lets the user pick Georgian ("ge") or Russian ("ru") for the app, and marks the choice with
 * green text and a check mark. A tap on either label goes through onClick, which highlights that
 * label and switches the default Locale and this activity's resource configuration. onClick then
 * records the code in StartActivity.language and saves it under "Language" in the "CommonPrefs"
 * preferences. The static languageToLoad keeps the code last applied after the activity is gone,
 * so updateLangMode can restore the highlight on the next visit. loadLocale and changeLang read
 * the saved code back and apply it to the base context's resources and to StartActivity.myLocale.
 */
package com.telrira.jokernew.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.global.Global;
import com.telrira.jokernew.global.MySVG;

import java.util.Locale;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_logo_id)
    ImageView toolbarLogo;

    @Bind(R.id.language_ge_id)
    TextView langGeorgianTextView;
    @Bind(R.id.language_ru_id)
    TextView langRussianTextView;
    @Bind(R.id.lang_choose_id)
    TextView lanChooseTextView;

    /**
     * Static, so a value set here is still there the next time this screen is created.
     * updateLangMode reads it during onCreate.
     */
    public static String languageToLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // ButterKnife.bind must come before setListeners and the later steps, because they use the
        // bound views. Any exception skips every step after it.
        try {
            setStatusBarColor();

            ButterKnife.bind(this);
            setListeners();
            initToolbar();
            // When languageToLoad is null, equals throws and the catch inside updateLangMode
            // absorbs it, so nothing is highlighted at this step.
            updateLangMode();
            getLogs();
            setTypeFace();
            initSVGs();
            // Runs last, so the check mark that ends up shown follows the saved preference.
            checkChooseLang();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setTypeFace(){
        Typeface font = StartActivity.font;
        langGeorgianTextView.setTypeface(font);
        langRussianTextView.setTypeface(font);
        lanChooseTextView.setTypeface(font);
    }

    /**
     * Highlights langTextView and resets otherLangTextView to the normal color with no icon, then
     * applies the locale. The heading string is reloaded afterwards, so it shows in the new
     * language at once.
     */
    public void setLanguages(TextView langTextView, TextView otherLangTextView, String local){
        try {
            langTextView.setTextColor(getResources().getColor(R.color.green_text));
            langTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check, 0);

            otherLangTextView.setTextColor(getResources().getColor(R.color.text_color));
            otherLangTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            languageToLoad = local;
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            lanChooseTextView.setText(getResources().getString(R.string.choose_language));
        }catch (Exception ex){
            ex.getCause();
        }
    }

    /**
     * Any code other than "ru" or "ge" leaves both labels as the layout drew them.
     */
    private void updateLangMode(){
        try {
            if (languageToLoad.equals("ru") ) {
                setLanguages(langRussianTextView, langGeorgianTextView, languageToLoad);
            } else if (languageToLoad.equals("ge")) {
                setLanguages(langGeorgianTextView, langRussianTextView, languageToLoad);
            }
        }catch (Exception e){
            e.getCause();
        }
    }

    /**
     * An empty code, which loadLocale gets when nothing was saved, returns early and keeps the
     * current locale. Any other code is saved again before it is applied.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        StartActivity.myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(StartActivity.myLocale);
        Configuration config = new Configuration();
        config.locale = StartActivity.myLocale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * apply writes the preference in the background, so this call returns before the value reaches
     * disk.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.apply();
    }

    public void loadLocale(){
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        changeLang(language);
    }

    /**
     * Only "ru" selects Russian, and an empty or any other saved value marks Georgian. The other
     * label loses its check mark but keeps its text color.
     */
    private void checkChooseLang(){
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString(langPref, "");
        if(language.equals("ru")){
            langRussianTextView.setTextColor(getResources().getColor(R.color.green_text));
            langRussianTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check, 0);

            langGeorgianTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            langGeorgianTextView.setTextColor(getResources().getColor(R.color.green_text));
            langGeorgianTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check, 0);

            langRussianTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The label is updated and the locale applied before the code is stored in
        // StartActivity.language and the preferences. Clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.language_ge_id:
                setLanguages(langGeorgianTextView, langRussianTextView, "ge");
                StartActivity.language = "ge";
                saveLocale("ge");
                break;
            case R.id.language_ru_id:
                setLanguages(langRussianTextView, langGeorgianTextView, "ru");
                StartActivity.language = "ru";
                saveLocale("ru");
                break;
            default:
                break;
        }
    }

    /**
     * Stores languageToLoad under "lang", then reapplies the saved preference through loadLocale
     * and logs the current code.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("lang", languageToLoad);

        loadLocale();

        getLogs();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try{
            // A missing "lang" key gives null when no language was tapped; the saved preference
            // then stays as it is.
            languageToLoad = savedInstanceState.getString("lang");
            if (languageToLoad != null) {
                saveLocale(languageToLoad);
            }
            getLogs();
        }catch (Exception ex){
            ex.getCause();
        }
    }

    /**
     * Logs the current code at debug level, and the try absorbs any failure while logging.
     */
    private void getLogs(){
        try {
            Log.d("======", "=====================");
            Log.d("არჩეული ენა", languageToLoad);
            Log.d("======", "=====================");
        }catch (Exception ex){
            ex.getCause();
        }
    }

    /**
     * Uses the toolbar that ButterKnife bound, so this must run after ButterKnife.bind.
     */
    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    private void initSVGs(){
        MySVG.setImageFromSVG(this, toolbarLogo, R.raw.logo);
    }

    /**
     * Returns the back arrow tinted white through a DrawableCompat wrapper. The tint is skipped if
     * either drawable is null.
     */
    private Drawable getColoredArrow(){
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        Drawable wrapped = DrawableCompat.wrap(arrowDrawable);
        if(arrowDrawable != null && wrapped != null){
            arrowDrawable.mutate();
            DrawableCompat.setTint(wrapped, Color.WHITE);
        }

        return wrapped;
    }

    /**
     * Both labels report their clicks to this activity's onClick.
     */
    private void setListeners(){
        langRussianTextView.setOnClickListener(this);
        langGeorgianTextView.setOnClickListener(this);
    }

    /**
     * Colors the status bar only on API 21 and up. Failures are logged at debug level and not
     * rethrown.
     */
    @TargetApi(21)
    private void setStatusBarColor(){
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = this.getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color
                window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            }
        }catch (Exception e){
            e.getMessage();
            Log.d("ერორი ", "setStatusBarColor");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen through onBackPressed, so it gets the slide animation.
        // Other items go to the default handling.
        switch (item.getItemId() ) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * On API 21 and up, sets the recents entry's label to the app name and its color to the status
     * bar color. Below that API, taskDesc stays null and the second version check keeps it from
     * being passed on.
     */
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        ActivityManager.TaskDescription taskDesc = null;
        //App name here
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), null,
                        getResources().getColor(R.color.status_bar_color));
            }
            //Apply
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.setTaskDescription(taskDesc);
            }
        }catch (Exception ex){
            Global.logError("onResume",ex);
        }
    }
}
