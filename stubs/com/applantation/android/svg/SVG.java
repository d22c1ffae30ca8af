/*
 * Stand-in for com.applantation.android.svg.SVG (svg-android), which no registry reachable here
 * serves: a parsed SVG image recorded as a Picture by com.caverock:androidsvg.
 */
package com.applantation.android.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SVG {

    private final Picture picture;

    SVG(Picture picture) {
        this.picture = picture;
    }

    public PictureDrawable createPictureDrawable() {
        return new PictureDrawable(picture);
    }
}
