/*
 * Stand-in for com.applantation.android.svg.SVGParseException (svg-android), which no registry
 * reachable here serves: the error SVGParser throws when a resource is no readable SVG.
 */
package com.applantation.android.svg;

public class SVGParseException extends Exception {

    public SVGParseException(Throwable cause) {
        super(cause);
    }
}
