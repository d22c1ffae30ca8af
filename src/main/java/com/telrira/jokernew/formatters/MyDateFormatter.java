package com.telrira.jokernew.formatters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyDateFormatter {
    /**
     * Parses a game's stored date and time joined by a space, "dd.MM.yyyy HH:mm", as GameActivity
     * writes them. Returns null when the text does not match.
     */
    public static Date getDateFromString(String dateAndTime) {
        try {
            return new SimpleDateFormat("dd.MM.yyyy HH:mm").parse(dateAndTime);
        } catch (ParseException e) {
            return null;
        }
    }
}
