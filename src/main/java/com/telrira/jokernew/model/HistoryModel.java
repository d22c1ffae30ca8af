/*
 * Holds one saved game as a Serializable record: id, creation date and time strings, game type,
 * pear status and the list of players. The creation Date is parsed once in the constructor, but
 * getDate parses the strings again on each call. The player list is stored and returned as the
 * same reference it was given.
 */
package com.telrira.jokernew.model;

import com.telrira.jokernew.formatters.MyDateFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class HistoryModel implements Serializable {

    private String id;
   private String createDate,create_time,game_type;
   private int pearStatus;
   private ArrayList<PlayerModel> playersData;

    private Date date;

    public HistoryModel(String id, String createDate, String create_time, String game_type, ArrayList<PlayerModel> playersData, int pearStatus) {
        this.id = id;
        this.createDate = createDate;
        this.create_time = create_time;
        this.game_type = game_type;
        this.playersData=playersData;
        this.pearStatus=pearStatus;

        // Date and time are joined with a single space before parsing.
        this.date= MyDateFormatter.getDateFromString(createDate + " " + create_time);
    }

    public int getPearStatus() {
        return pearStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ArrayList<PlayerModel> getPlayersData() {
        return playersData;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDate(){
        // Parses again from the strings on each call rather than returning the field set in the
        // constructor.
        return MyDateFormatter.getDateFromString(createDate + " " + create_time);
    }

    @Override
    public String toString() {
        // Prints game_type under the label createType.
        return "HistoryModel{" +
                "id='" + id + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createType='" + game_type + '\'' +
                ", createTime='" + create_time + '\'' +
                ", listData='" + playersData.toString() + '\'' +
                '}';
    }
}
