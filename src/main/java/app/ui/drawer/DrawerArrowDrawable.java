/*
 * Draws a three-stroke toggle icon that changes shape with progress. It has a middle bar and two
 * outer strokes whose lengths, angles and offsets are interpolated from the progress field. Stroke
 * color, thickness, gap, bar and arrow lengths and the spin option are read once from the
 * DrawerArrowToggle theme style in the constructor. setProgress, setAlpha and setColorFilter
 * change state and call invalidateSelf. draw then rebuilds the shared path and repaints, rotating
 * the canvas for spin and for right-to-left layouts.
 */
package app.ui.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import res.Attrs;
import res.Styles;

public final class DrawerArrowDrawable extends Drawable {
    /**
     * Upper end of the outer strokes' rotation, and the angle used to derive barOffset.
     */
    public static final float ARROW_ANGLE_RADIANS = (float) Math.toRadians(45.0D);
    public float barOffset;
    public final int direction;
    public final int drawableSize;
    public final float arrowHeadLength;
    public final float arrowShaftLength;
    public final float barLength;
    public float gapBetweenBars;
    public boolean spinBars;
    public float progress;
    public final Paint paint = new Paint();
    public final Path path = new Path();

    public DrawerArrowDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(
                        null,
                        R.styleable.DrawerArrowToggle,
                        Attrs.drawerArrowStyle,
                        Styles.Base_Widget_AppCompat_DrawerArrowToggle);
        int color = a.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            this.invalidateSelf();
        }
        float barThickness = a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0F);
        if (this.paint.getStrokeWidth() != barThickness) {
            this.paint.setStrokeWidth(barThickness);
            // Half the stroke thickness projected at 45 degrees, used to trim the middle bar's
            // ends and shift the outer strokes. For example, thickness 4 gives 2 × 0.7071 ≈ 1.414.
            this.barOffset = (float) ((double) (barThickness / 2.0F) * Math.cos((double) ARROW_ANGLE_RADIANS));
            this.invalidateSelf();
        }
        boolean enabled = a.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        if (this.spinBars != enabled) {
            this.spinBars = enabled;
            this.invalidateSelf();
        }
        // Gap, bar length and arrow head length are rounded to whole pixels; the shaft length is
        // not.
        float gapSize =
                (float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0F));
        if (gapSize != this.gapBetweenBars) {
            this.gapBetweenBars = gapSize;
            this.invalidateSelf();
        }
        this.drawableSize = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength =
                (float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0F));
        this.arrowHeadLength =
                (float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0F));
        this.arrowShaftLength = a.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0F);
        a.recycle();
        // With direction fixed at 2, draw mirrors only when the layout direction is right-to-left.
        this.direction = 2;
    }

    public static float interpolate(float a, float b, float t) {
        return com.google.android.gms.common.api.a_2.c(b, a, t, a);
    }

    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        boolean canRotate = false;
        int direction = this.direction;
        boolean rtl;
        // Direction 0 never mirrors and 1 always does. 3 mirrors in left-to-right layout (0), and
        // any other value mirrors in right-to-left layout (1).
        if (direction != 0
                && (direction == 1
                        || (direction != 3
                                ? this.getLayoutDirection() == 1
                                : this.getLayoutDirection() == 0))) {
            rtl = true;
        } else {
            rtl = false;
        }

        // Length of the outer stroke whose 45-degree projection equals arrowHeadLength. For
        // example, head 10 gives √200 ≈ 14.14, and cos 45° × 14.14 ≈ 10.
        float arrowHeadBarLength = (float) Math.sqrt((double) (this.arrowHeadLength * this.arrowHeadLength * 2.0F));
        float arrowWidth = interpolate(this.barLength, arrowHeadBarLength, this.progress);
        float arrowHeight = interpolate(this.barLength, this.arrowShaftLength, this.progress);
        float arrowEdge = (float) Math.round(interpolate(0.0F, this.barOffset, this.progress));
        float rotation = interpolate(0.0F, ARROW_ANGLE_RADIANS, this.progress);
        float canvasRotate = interpolate((float) (rtl ? 0 : -180), (float) (rtl ? 180 : 0), this.progress);
        // rotation splits each outer stroke into horizontal and vertical parts. At 0 it is a flat
        // bar of length arrowWidth; at 45 degrees each part is about 0.707 × arrowWidth.
        float topBottomArrowSize = (float) Math.round(Math.cos((double) rotation) * arrowWidth);
        float middleBarSize = (float) Math.round(Math.sin((double) rotation) * arrowWidth);
        Path path = this.path;
        // rewind clears the reused path before each rebuild.
        path.rewind();
        float maxBarAndGap = this.gapBetweenBars + this.paint.getStrokeWidth();
        float topBottomBarOffset = interpolate(maxBarAndGap, -this.barOffset, this.progress);
        float arrowWidthHalf = -arrowHeight / 2.0F;
        // The middle bar is centered on x 0 and trimmed by arrowEdge at both ends. The outer
        // strokes start at the same left end and are mirrored above and below y 0 by
        // topBottomBarOffset.
        path.moveTo(arrowWidthHalf + arrowEdge, 0.0F);
        path.rLineTo(arrowHeight - arrowEdge * 2.0F, 0.0F);
        path.moveTo(arrowWidthHalf, topBottomBarOffset);
        path.rLineTo(topBottomArrowSize, middleBarSize);
        path.moveTo(arrowWidthHalf, -topBottomBarOffset);
        path.rLineTo(topBottomArrowSize, -middleBarSize);
        path.close();
        // save and restore keep the translate and rotate from carrying over to later drawing on
        // the canvas.
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        float maxWidth = (float) bounds.height() - strokeWidth * 3.0F;
        // Integer division centers the icon vertically. For example, height 24, stroke 2 and gap 3
        // give maxWidth 18, extraMove (18 − 6) / 4 = 3 and trimOffset 3 + 3 + 6 = 12, the middle.
        int extraMove = (int) (maxWidth - this.gapBetweenBars * 2.0F) / 4;
        float trimOffset = strokeWidth * 1.5F + this.gapBetweenBars + extraMove * 2;
        canvas.translate((float) bounds.centerX(), trimOffset);
        // With spinBars the rotation follows progress and is negated in right-to-left layout.
        // Without it, only a right-to-left layout flips the icon by 180 degrees.
        if (this.spinBars) {
            if (rtl) {
                canRotate = true;
            }
            canvas.rotate(canvasRotate * (float) (canRotate ? -1 : 1));
        } else if (rtl) {
            canvas.rotate(180.0F);
        }

        canvas.drawPath(path, this.paint);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public int getIntrinsicHeight() {
        return this.drawableSize;
    }

    public int getIntrinsicWidth() {
        return this.drawableSize;
    }

    /**
     * Only a changed value triggers a redraw. The value is stored as given, without clamping.
     */
    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidateSelf();
        }
    }
}
