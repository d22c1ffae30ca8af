/*
 * Shows saved games from the JokerTable table as an expandable list, newest first, and opens
 * DetailHistoryActivity for the entry the user taps. onCreate runs its setup in a fixed order
 * inside one try block: it looks up the views, sets the font and toolbar, loads rows through
 * StartActivity.db into HistoryModel objects, then attaches HistoryListViewAdapter and a child
 * click listener. The loader and the click listener share the listData field, and the listener
 * uses it to map a group position back to its row id. The system back key and the toolbar home
 * arrow both go through onBackPressed, so both close the screen with the same slide animation.
 */
package com.telrira.jokernew.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.adapters.HistoryListViewAdapter;
import com.telrira.jokernew.db.JokerTable;
import com.telrira.jokernew.global.Global;
import com.telrira.jokernew.global.MySVG;
import com.telrira.jokernew.model.HistoryModel;
import com.telrira.jokernew.model.PlayerModel;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Holds the rows loaded from the database, newest first. Group positions in the list view
     * index straight into this list, and the child click listener relies on that.
     */
    private ArrayList<HistoryModel> listData;
    private ExpandableListView expandableListView;
    private HistoryListViewAdapter adapter;

    private TextView historyTitleTextView;

    /**
     * ButterKnife.bind fills this in during onCreate, and initToolbar then looks it up again by
     * id.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_logo_id)
    protected ImageView toolbarLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        ButterKnife.bind(this);
        // Every step from here runs in one try block. An exception at any step is printed and all
        // later steps are skipped, so the screen is left partly set up.
        try{
            setStatusBarColor();

            initViews();

            setTypeFaces();

            initToolbar();

            // Replaces the empty list that initViews made. The adapter and the click listener
            // below both use this same list object.
            listData = getBasicDataFromDB();

            adapter = new HistoryListViewAdapter(listData, this);

            expandableListView.setAdapter(adapter);

            // Any child opens the detail screen for its group's row, because childPosition is
            // ignored. Returning true marks the click as handled.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    startDetailActivity(listData.get(groupPosition).getId());
                    return true;
                }
            });

            // Runs after the adapter is attached. It looks the list view up again and moves the
            // expand indicator to the right edge.
            setExpIconToTheRightSide();

            onCollapse();

            initSVGs();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initSVGs(){
        MySVG.setImageFromSVG(this, toolbarLogo, R.raw.logo);
    }


    private void closeExpandedChild(ExpandableListView parent){
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }

    private void onCollapse(){
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
    }

    private void initToolbar(){
        // Looks the toolbar up again by id, replacing the instance ButterKnife bound. The
        // getSupportActionBar calls below depend on setSupportActionBar receiving it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Hides the title text and shows the home arrow, whose tap reaches onOptionsItemSelected
        // as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    /**
     * Returns the back arrow wrapped by DrawableCompat and tinted white. The null check guards
     * only the tint step, so the wrapped drawable is returned either way.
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

    private Drawable getExpindicator(){
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.exp_down);
        Drawable wrapped = DrawableCompat.wrap(arrowDrawable);
        if(arrowDrawable != null && wrapped != null){
            arrowDrawable.mutate();
            DrawableCompat.setTint(wrapped, Color.WHITE);
        }

        return wrapped;
    }

    /**
     * Turns dp into pixels, rounding to nearest: 71 dp at density 2.0 gives
     * (int)(142 + 0.5) = 142.
     */
    private int dpToPixels(float dp)
    {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp*scale + 0.5f);
    }

    /**
     * Places the group indicator in a band near the right edge of the screen. For example, on a
     * screen 1080 px wide at density 2.0, the bounds are 1080 - 142 = 938 and 1080 - 20 = 1060.
     */
    private void setExpIconToTheRightSide(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        expandableListView = (ExpandableListView) findViewById(R.id.listview);
        expandableListView.setIndicatorBounds(width - dpToPixels(71), width - dpToPixels(10));
    }

    private void initViews(){
        listData = new ArrayList<>();

        expandableListView = (ExpandableListView) findViewById(R.id.listview);

        historyTitleTextView = (TextView) findViewById(R.id.game_history_title_id);
    }

    private void setTypeFaces(){
        Typeface font = StartActivity.font;
        historyTitleTextView.setTypeface(font);
    }

    /**
     * Reads every row of JokerTable, ordered from the highest id to the lowest, into HistoryModel
     * objects. It also assigns the result to listData itself.
     */
    private ArrayList<HistoryModel> getBasicDataFromDB(){
        listData = new ArrayList<>();
        try{
            Cursor c = StartActivity.db.rawQuery("SELECT * FROM " + JokerTable.TABLE_NAME + " ORDER BY id DESC", null);

            if(c.moveToFirst()){
                do{
                    // Numeric columns are read as strings and then parsed. A value that is not a
                    // number throws, which ends the loop and returns only the rows read so far.
                    int id = Integer.parseInt(c.getString(c.getColumnIndex(JokerTable.ID)));
                    String createDate = c.getString(c.getColumnIndex(JokerTable.CREATE_DATE));
                    String playedTime = c.getString(c.getColumnIndex(JokerTable.PLAYED_TIME));
                    String game_type = c.getString(c.getColumnIndex(JokerTable.GAME_TYPE));
                    int pearStatus = Integer.parseInt(c.getString(c.getColumnIndex(JokerTable.PEAR_STATUS)));

                    String p1 = c.getString(c.getColumnIndex(JokerTable.PLAYER_ONE_NAME));
                    String p2 = c.getString(c.getColumnIndex(JokerTable.PLAYER_TWO_NAME));
                    String p3 = c.getString(c.getColumnIndex(JokerTable.PLAYER_Tree_NAME));
                    String p4 = c.getString(c.getColumnIndex(JokerTable.PLAYER_FOUR_NAME));
                    // Each row gets its own list, holding its one entry.
                    ArrayList<PlayerModel> playerModels = new ArrayList<>();

                    // A status of 0 reads four totals. Any other value reads two totals and passes
                    // 0 for the third and fourth.
                    if(pearStatus == 0) {

                        Double total_sum_p1 = Double.parseDouble(c.getString(c.getColumnIndex(JokerTable.TOTAL_SUM_P1)));
                        Double total_sum_p2 = Double.parseDouble(c.getString(c.getColumnIndex(JokerTable.TOTAL_SUM_P2)));
                        Double total_sum_p3 = Double.parseDouble(c.getString(c.getColumnIndex(JokerTable.TOTAL_SUM_P3)));
                        Double total_sum_p4 = Double.parseDouble(c.getString(c.getColumnIndex(JokerTable.TOTAL_SUM_P4)));

                        playerModels.add(new PlayerModel(p1, p2, p3, p4, total_sum_p1, total_sum_p2, total_sum_p3, total_sum_p4));
                    }else{
                        // pair game: only the first two totals are stored
                        Double total_sum_p1 = Double.parseDouble(c.getString(c.getColumnIndex(JokerTable.TOTAL_SUM_P1)));
                        Double total_sum_p2 = Double.parseDouble(c.getString(c.getColumnIndex(JokerTable.TOTAL_SUM_P2)));

                        playerModels.add(new PlayerModel(p1, p2, p3, p4, total_sum_p1, total_sum_p2, 0, 0));
                    }

                    // The id is turned back into a string, so 7 becomes "7". startDetailActivity
                    // later sends this string on as the "ID" extra.
                    HistoryModel model = new HistoryModel(id + "", createDate, playedTime, game_type, playerModels, pearStatus);
                    listData.add(model);
                }while (c.moveToNext());
            }
            c.close();

        }catch (Exception ex){
            // A failure is logged under this method's name, and the caller still gets a list,
            // which may be empty.
            Global.logError("getBasicData", ex);
        }

        return listData;
    }

    /**
     * Opens DetailHistoryActivity with the row id as the "ID" string extra.
     */
    private void startDetailActivity(String id){
        Intent intent = new Intent(this, DetailHistoryActivity.class);
        intent.putExtra("ID", id);
        startActivity(intent);
        // Called after startActivity, so the transition applies to the opening animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Closing this screen plays the same slide animation that opening the detail screen plays.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Does anything only on API 21 and up, and leaves the window unchanged on older versions. Any
     * failure is logged at debug level and not rethrown.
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

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so it closes the screen with the
        // same animation. Other items go to the default handling.
        switch (item.getItemId() ) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Each time the screen resumes on API 21 and up, this gives the recents entry the app name and
     * the status bar color, with no icon. Errors are logged through Global.logError.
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
