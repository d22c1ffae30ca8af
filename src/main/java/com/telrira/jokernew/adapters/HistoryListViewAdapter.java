/*
 * Feeds an expandable list of saved game results. Each HistoryModel is one group that shows its
 * date and time, with a single child row that shows player names and scores. The child row uses
 * one of two layouts, chosen by the model's pear status: four separate players, sorted and ranked,
 * or two pairs with the higher-scoring pair shown first. Views are inflated fresh on every call
 * and stored in shared fields, so the private helpers act only on the row currently being built.
 * Winning entries are colored green.
 */
package com.telrira.jokernew.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.comparators.PModelsComparator;
import com.telrira.jokernew.global.MySVG;
import com.telrira.jokernew.model.HistoryModel;
import com.telrira.jokernew.model.PlayerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryListViewAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Replaced in the constructor by the caller's list, which the adapter then reads directly. A
     * null argument fails at the first getGroupCount call.
     */
    private List<HistoryModel> historyData = new ArrayList<HistoryModel>();

    private Context context;
    private LayoutInflater inflater;
    private TextView name1, name2, name3, name4;
    private TextView value1, value2, value3, value4;
    private TextView create_date_text, create_time_text;
    private ImageView showDetailImageView;
    /**
     * Rebuilt on each getChildView call from the four name/value pairs of one player record.
     * findWinner and setWinnerColor read it afterwards, so they must run after it is filled and
     * sorted.
     */
    private ArrayList<PlayerModel> playerModelArrayList;
    private boolean pearStatus = false;
    /**
     * Set only in setTypefaces, from StartActivity.font. Child rows use whatever value the latest
     * getGroupView stored, which is null before any group view is built.
     */
    private Typeface font;

    public HistoryListViewAdapter(List<HistoryModel> historyData, Context context) {
        this.historyData = historyData;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return historyData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, so getChild and getChildView only read index 0 of the
        // group's player data.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return historyData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return historyData.get(groupPosition).getPlayersData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change when historyData is reordered, so the list is told
        // not to rely on them.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HistoryModel item = (HistoryModel) getGroup(groupPosition);
        // convertView is ignored and a new view is inflated on every call. As a result, no text,
        // color or typeface from an earlier item can carry over into this one.
        convertView = inflater.inflate(R.layout.expandable_list_item, parent, false);
        create_date_text = (TextView) convertView.findViewById(R.id.date_id);
        create_time_text = (TextView) convertView.findViewById(R.id.time_id);

        setTypefaces();
        create_date_text.setText(item.getCreateDate());
        create_time_text.setText(item.getCreate_time());
        return convertView;
    }

    private void setTypefaces() {
        font = StartActivity.font;
        create_date_text.setTypeface(font);
        create_time_text.setTypeface(font);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HistoryModel item = (HistoryModel) getGroup(groupPosition);
        // A pear status of 0 selects the four-player layout; any other value selects the pairs
        // layout. pearStatus records which branch was taken, for the list building below.
        if (item.getPearStatus() == 0) {
            pearStatus = false;
            convertView = inflater.inflate(R.layout.child_item_view, parent, false);
        } else {
            pearStatus = true;
            convertView = inflater.inflate(R.layout.exp_list_child_item_pears, parent, false);
        }

        // A single player record carries all four names and values, in its fields 1 to 4.
        PlayerModel savedResult = item.getPlayersData().get(childPosition);
        playerModelArrayList = new ArrayList<>();
        if (pearStatus) {
            playerModelArrayList.add(new PlayerModel(savedResult.getName1(), savedResult.getVal1()));
            playerModelArrayList.add(new PlayerModel(savedResult.getName2(), savedResult.getVal2()));
            // In the pairs layout only the first two values are compared and shown. The values
            // given to the third and fourth names are never displayed; those names only fill the
            // partner rows.
            playerModelArrayList.add(new PlayerModel(savedResult.getName3(), -999.0));
            playerModelArrayList.add(new PlayerModel(savedResult.getName4(), -990.0));
        } else {
            playerModelArrayList.add(new PlayerModel(savedResult.getName1(), savedResult.getVal1()));
            playerModelArrayList.add(new PlayerModel(savedResult.getName2(), savedResult.getVal2()));
            playerModelArrayList.add(new PlayerModel(savedResult.getName3(), savedResult.getVal3()));
            playerModelArrayList.add(new PlayerModel(savedResult.getName4(), savedResult.getVal4()));
        }


        name1 = (TextView) convertView.findViewById(R.id.p_1_name_id);
        name1.setOnClickListener(null);
        name2 = (TextView) convertView.findViewById(R.id.p_2_name_id);
        name2.setOnClickListener(null);
        name3 = (TextView) convertView.findViewById(R.id.p_3_name_id);
        name3.setOnClickListener(null);
        name4 = (TextView) convertView.findViewById(R.id.p_4_name_id);
        name4.setOnClickListener(null);

        if (item.getPearStatus() == 0) {
            value1 = (TextView) convertView.findViewById(R.id.p_1_value_id);
            value1.setOnClickListener(null);
            value2 = (TextView) convertView.findViewById(R.id.p_2_value_id);
            value2.setOnClickListener(null);
            value3 = (TextView) convertView.findViewById(R.id.p_3_value_id);
            value3.setOnClickListener(null);
            value4 = (TextView) convertView.findViewById(R.id.p_4_value_id);
            value4.setOnClickListener(null);

            // Sorting must come before findWinner, which treats the last element of the sorted
            // list as its reference score.
            Collections.sort(playerModelArrayList, new PModelsComparator());

            name1.setText(playerModelArrayList.get(playerModelArrayList.size() - 1).getName());
            value1.setText(playerModelArrayList.get(playerModelArrayList.size() - 1).getValue() + "");
            name2.setText(playerModelArrayList.get(playerModelArrayList.size() - 2).getName());
            value2.setText(playerModelArrayList.get(playerModelArrayList.size() - 2).getValue() + "");
            name3.setText(playerModelArrayList.get(playerModelArrayList.size() - 3).getName());
            value3.setText(playerModelArrayList.get(playerModelArrayList.size() - 3).getValue() + "");
            name4.setText(playerModelArrayList.get(playerModelArrayList.size() - 4).getName());
            value4.setText(playerModelArrayList.get(playerModelArrayList.size() - 4).getValue() + "");
            setTypefaceTochild();
            findWinner();
        } else {
            value1 = (TextView) convertView.findViewById(R.id.p_1_value_id);
            value1.setOnClickListener(null);
            value2 = (TextView) convertView.findViewById(R.id.p_2_value_id);
            value2.setOnClickListener(null);
            // The top rows are colored before the comparison because the pair placed there is
            // either the winner or tied with the other pair.
            name1.setTextColor(Color.parseColor("#79B823"));
            name2.setTextColor(Color.parseColor("#79B823"));
            value1.setTextColor(Color.parseColor("#79B823"));

            // Pairs are index 0 with 2 and index 1 with 3, and each pair is scored by its first
            // member's value. Example: val1 = 150 and val2 = 90 put names 1 and 3 on top with 150,
            // and names 2 and 4 below with 90.
            if (playerModelArrayList.get(0).getValue() > playerModelArrayList.get(1).getValue()) {
                name1.setText(playerModelArrayList.get(0).getName());
                name2.setText(playerModelArrayList.get(2).getName());
                value1.setText(playerModelArrayList.get(0).getValue() + "");
                name3.setText(playerModelArrayList.get(1).getName());
                name4.setText(playerModelArrayList.get(3).getName());
                value2.setText(playerModelArrayList.get(1).getValue() + "");

            } else if (playerModelArrayList.get(0).getValue() < playerModelArrayList.get(1).getValue()) {
                name1.setText(playerModelArrayList.get(1).getName());
                name2.setText(playerModelArrayList.get(3).getName());
                value1.setText(playerModelArrayList.get(1).getValue() + "");
                name3.setText(playerModelArrayList.get(0).getName());
                name4.setText(playerModelArrayList.get(2).getName());
                value2.setText(playerModelArrayList.get(0).getValue() + "");
            } else {
                name1.setText(playerModelArrayList.get(1).getName());
                name2.setText(playerModelArrayList.get(3).getName());
                value1.setText(playerModelArrayList.get(1).getValue() + "");
                name3.setText(playerModelArrayList.get(0).getName());
                name4.setText(playerModelArrayList.get(2).getName());
                value2.setText(playerModelArrayList.get(0).getValue() + "");
                name3.setTextColor(Color.parseColor("#79B823"));
                name4.setTextColor(Color.parseColor("#79B823"));
                value2.setTextColor(Color.parseColor("#79B823"));
            }
            setTypeface();


        }
        // Looked up after either layout branch, then filled by MySVG from the show_detail raw
        // resource.
        showDetailImageView = (ImageView) convertView.findViewById(R.id.show_data_id);
        initSVGs();
        setListeners();
        return convertView;
    }

    private void initSVGs() {
       MySVG.setImageFromSVG(context, showDetailImageView, R.raw.show_detail);
    }

    /**
     * Covers all eight views of the four-player layout.
     */
    private void setTypefaceTochild() {
        name1.setTypeface(font);
        name2.setTypeface(font);
        name3.setTypeface(font);
        name4.setTypeface(font);
        value1.setTypeface(font);
        value2.setTypeface(font);
        value3.setTypeface(font);
        value4.setTypeface(font);
    }

    /**
     * Covers only the six views looked up in the pairs layout, where value3 and value4 are never
     * assigned for the current row.
     */
    private void setTypeface() {
        name1.setTypeface(font);
        name2.setTypeface(font);
        name3.setTypeface(font);
        name4.setTypeface(font);
        value1.setTypeface(font);
        value2.setTypeface(font);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setListeners() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.show_data_id:

                break;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Marks every player whose value is at least that of the last sorted element, so equal scores
     * all count as winners. Example: sorted values 5, 10, 30, 30 use 30 as the reference, mark
     * indices 2 and 3, and color rows two and one.
     */
    private void findWinner() {
        PlayerModel topItem = playerModelArrayList.get(playerModelArrayList.size() - 1);
        for (int k = 0; k < playerModelArrayList.size(); k++) {
            if (topItem.getValue() <= playerModelArrayList.get(k).getValue()) {
                // The marks land on models created during this call, so they are not reused for
                // another row.
                playerModelArrayList.get(k).setWinner(true);
            }
        }
        setWinnerColor();
    }

    // Rows are shown in reverse of the sorted order, so index 0 is the bottom row.
    private void setWinnerColor() {
        // Only winners are recolored; the other rows keep the layout's color because every row
        // view is freshly inflated.
        if (playerModelArrayList.get(0).isWinner()) {
            name4.setTextColor(Color.parseColor("#79B823"));
            value4.setTextColor(Color.parseColor("#79B823"));
        }
        if (playerModelArrayList.get(1).isWinner()) {
            name3.setTextColor(Color.parseColor("#79B823"));
            value3.setTextColor(Color.parseColor("#79B823"));
        }
        if (playerModelArrayList.get(2).isWinner()) {
            name2.setTextColor(Color.parseColor("#79B823"));
            value2.setTextColor(Color.parseColor("#79B823"));
        }
        if (playerModelArrayList.get(3).isWinner()) {
            name1.setTextColor(Color.parseColor("#79B823"));
            value1.setTextColor(Color.parseColor("#79B823"));
        }
    }

}
