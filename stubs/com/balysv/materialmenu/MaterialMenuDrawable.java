/*
 * Stand-in for com.balysv.materialmenu.MaterialMenuDrawable (material-menu), which no registry
 * reachable here serves: a toolbar navigation icon that draws three bars (burger) or a cross (X)
 * in the given colour. animateIconState switches the shape at once; only what this app calls is
 * here.
 */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

    public enum Stroke {
        THIN(2);

        private final int dp;

        Stroke(int dp) {
            this.dp = dp;
        }
    }

    public enum IconState {
        BURGER, X
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState iconState = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * density);
        paint.setColor(color);
        paint.setStrokeWidth(stroke.dp * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void animateIconState(IconState state) {
        iconState = state;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float left = getBounds().left + size / 6f, right = getBounds().left + size * 5 / 6f;
        float top = getBounds().top + size / 4f, bottom = getBounds().top + size * 3 / 4f;
        if (iconState == IconState.X) {
            canvas.drawLine(left, top, right, bottom, paint);
            canvas.drawLine(left, bottom, right, top, paint);
        } else {
            float middle = (top + bottom) / 2;
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, middle, right, middle, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
