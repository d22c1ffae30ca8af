/*
 * Stand-in for com.applantation.android.svg.SVGParser (svg-android), which no registry reachable
 * here serves. It reads an SVG from res/raw and hands the parsing and drawing on to
 * com.caverock:androidsvg; the colour variant first swaps every fill or stroke written as the
 * search colour (#RRGGBB) for the replacement colour.
 */
package com.applantation.android.svg;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class SVGParser {

    public static SVG getSVGFromResource(Resources resources, int resId) throws SVGParseException {
        return parse(read(resources, resId));
    }

    public static SVG getSVGFromResource(Resources resources, int resId, int searchColor, int replaceColor) throws SVGParseException {
        String search = Pattern.quote(String.format("#%06X", searchColor & 0xFFFFFF));
        String replace = String.format("#%06X", replaceColor & 0xFFFFFF);
        return parse(read(resources, resId).replaceAll("(?i)" + search, replace));
    }

    private static String read(Resources resources, int resId) throws SVGParseException {
        try (InputStream in = resources.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | Resources.NotFoundException e) {
            throw new SVGParseException(e);
        }
    }

    private static SVG parse(String text) throws SVGParseException {
        try {
            return new SVG(com.caverock.androidsvg.SVG.getFromString(text).renderToPicture());
        } catch (com.caverock.androidsvg.SVGParseException e) {
            throw new SVGParseException(e);
        }
    }
}
