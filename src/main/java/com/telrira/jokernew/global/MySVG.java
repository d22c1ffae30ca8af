/*
 * Loads SVG resources through SVGParser and turns them into picture drawables, either returned or
 * set on an ImageView. Extending View gives the static methods direct access to
 * LAYER_TYPE_SOFTWARE.
 */
package com.telrira.jokernew.global;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.applantation.android.svg.SVG;
import com.applantation.android.svg.SVGParseException;
import com.applantation.android.svg.SVGParser;

public class MySVG extends View {

    public MySVG(Context context) {
        super(context);

    }


    public static void setImageFromSVG(Context context,ImageView imgView,int svgID){
        SVG svg=null;
        try {
            svg=SVGParser.getSVGFromResource(context.getResources(),svgID);
        } catch (SVGParseException e) {
            e.printStackTrace();
        }

        // Picture drawables are not drawn by hardware-accelerated rendering on older API levels,
        // so the view is switched to a software layer first.
        imgView.setLayerType(LAYER_TYPE_SOFTWARE, null);

        Drawable drawable=svg.createPictureDrawable();

        imgView.setImageDrawable(drawable);
    }


    public static void changeSVGColor(Context context,ImageView imgView,int svgID,int searchColorID,int replaceColorID){

        SVG svg=null;

        try {

            // Passes the search and replace values straight through to the parser's color-swapping
            // overload.
            svg=SVGParser.getSVGFromResource(context.getResources(),svgID,searchColorID,replaceColorID);

        } catch (SVGParseException e) {

            e.printStackTrace();
        }
        imgView.setLayerType(LAYER_TYPE_SOFTWARE, null);

        Drawable drawable=svg.createPictureDrawable();

        imgView.setImageDrawable(drawable);


    }



    /**
     * Only returns the drawable; any view that shows it must set its own layer type.
     */
    public static Drawable getSVGDrawable(Context context,int svgID){
        SVG svg=null;

        try {

            svg= SVGParser.getSVGFromResource(context.getResources(),svgID);

        } catch (SVGParseException e) {

            e.printStackTrace();
        }

        return svg.createPictureDrawable();
    }

}
