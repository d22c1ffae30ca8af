package com.telrira.jokernew.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.global.MySVG;

import java.util.Locale;

/**
 * About the app, opened from the start and result screens' menus.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLocale();
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        MySVG.setImageFromSVG(this, (ImageView) findViewById(R.id.toolbar_logo_id), R.raw.logo);
        TextView aboutText = (TextView) findViewById(R.id.about_text_id);
        aboutText.setText(getResources().getString(R.string.about_text));
        aboutText.setTypeface(StartActivity.font);
    }

    /**
     * Applies the language saved in "CommonPrefs" under "Language", as the other screens do.
     */
    private void loadLocale() {
        String language = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).getString("Language", "");
        if (language.isEmpty())
            return;
        Locale.setDefault(new Locale(language));
        Configuration config = new Configuration();
        config.locale = new Locale(language);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
