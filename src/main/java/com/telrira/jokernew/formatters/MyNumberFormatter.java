package com.telrira.jokernew.formatters;

public class MyNumberFormatter {
    /**
     * Rounds to one decimal place, e.g. 3.46 gives 3.5 and 2.25 gives 2.3.
     */
    public static double roundToOneDecimal(double target){

        return  Math.round(target * 10.0) / 10.0;

    }
}
