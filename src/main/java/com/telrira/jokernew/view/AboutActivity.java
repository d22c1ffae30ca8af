/*
 * Shows the about screen under a toolbar, with the logo drawn from a raw SVG and the text set in
 * StartActivity's shared font. The toolbar's home arrow and the back key leave the same way: both
 * close the screen and play the slide-right animation.
 */
package com.telrira.jokernew.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.global.MySVG;

/**
 * About the app, opened from the start and result screens' menus.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the text title and leaves the logo image; enabling home as up shows the arrow
        // whose clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        MySVG.setImageFromSVG(this, (ImageView) findViewById(R.id.toolbar_logo_id), R.raw.logo);
        ((TextView) findViewById(R.id.about_text_id)).setTypeface(StartActivity.font);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed finishes the activity, so this animation replaces the
        // default exit one.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes through onBackPressed so the arrow gets the same exit animation as the back
            // key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
