/*
 * Static helpers that parse the text of text views into numbers and write error messages to the
 * log under a fixed tag.
 */
package com.telrira.jokernew.global;

import android.util.Log;
import android.widget.TextView;

import com.telrira.jokernew.custom_views.CustomTextView;

public class  Global {

    public static final String ERROR="ერორი"; // tag for error log messages

    public final static String lang = "language";
    public final static String MyPREFERENCE ="languagePreference";



    public static void logError(String methodName,Exception e){
        // Logs at debug level as the method name, a space and the exception message; no stack
        // trace is written.
        Log.d(ERROR,methodName+" "+e.getMessage());
    }

    public static double convertToDouble(CustomTextView txt){
        // Throws NumberFormatException if the text is not a number.
        return Double.parseDouble(txt.getText().toString());
    }

    public static double convertToDouble(TextView textView){
        return Double.parseDouble(textView.getText().toString());
    }

    public static int convertToInt(CustomTextView txt){

        // A lone "-" counts as 0; any other non-integer text throws NumberFormatException.
        return txt.getText().toString().equals("-")?0:Integer.parseInt(txt.getText().toString());
    }

    public static int getValue(CustomTextView customTextView){
        int value=Integer.parseInt(customTextView.getText().toString());
        // Branch order matters. A corrupted view is checked first, so 50 gives 5, 70 gives 7 and
        // -20 gives -2. Otherwise 50 or any negative value gives 0, the x50 values 150 to 450 give
        // 2, 4, 6 and 8, and anything else is divided by 100 with truncation, so 320 gives 3.
        if(value==50 && customTextView.isCorrupted()) return 5;
        else if (value<100 && customTextView.isCorrupted()) return value/10;
        else if(value == 50 || value < 0) return 0;
        else if(value==150) return 2;
        else if(value==250) return 4;
        else if(value==350) return 6;
        else if(value==450) return 8;
        else return value/100;
    }

    public static String convertToString(CustomTextView txt){
        return txt.getText().toString();
    }
}
