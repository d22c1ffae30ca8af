/*
 * Holds scores in one of two shapes, chosen by the constructor: one name and total with a winner
 * flag, or four names and four totals. The fields of the shape not built keep Java defaults, null
 * names and 0.0 totals, so callers must use the getters that match the constructor they used.
 * Because it is Serializable, a whole object can be put into a Bundle or Intent extra.
 */
package com.telrira.jokernew.model;

import java.io.Serializable;

/**
 * Either one player's name and total (a result or history entry), or one saved game's four names
 * and four totals (a history row).
 */
public class PlayerModel implements Serializable {

    private String name;
    private double value;
    /**
     * Starts false with either constructor and changes only through setWinner; the four-player
     * shape has no flag for each player.
     */
    private boolean winner;

    private String name1, name2, name3, name4;
    private double val1, val2, val3, val4;

    public PlayerModel(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public PlayerModel(String name1, String name2, String name3, String name4,
                       double val1, double val2, double val3, double val4) {
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.name4 = name4;
        this.val1 = val1;
        this.val2 = val2;
        this.val3 = val3;
        this.val4 = val4;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }

    public String getName4() {
        return name4;
    }

    public double getVal1() {
        return val1;
    }

    public double getVal2() {
        return val2;
    }

    public double getVal3() {
        return val3;
    }

    public double getVal4() {
        return val4;
    }
}
