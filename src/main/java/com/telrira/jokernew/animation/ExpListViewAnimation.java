/*
 * Declares an Animation subclass that adds no behaviour of its own.
 */
package com.telrira.jokernew.animation;

import android.view.animation.Animation;

public class ExpListViewAnimation extends Animation{

}
