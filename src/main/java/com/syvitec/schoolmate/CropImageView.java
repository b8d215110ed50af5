/*
 * Image view that fits the picture centred with FIT_CENTER and draws a yellow outline around the
 * crop area. getCropRect works out that area in bitmap pixels. onDraw maps it into view
 * coordinates, and CropImage uses the same rectangle to cut the saved picture.
 */
package com.syvitec.schoolmate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture to crop with the crop area outlined: the largest aspectX:aspectY rectangle
 * that fits in the picture, centred.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint outline = new Paint();
    /**
     * Defaults give a square crop until setAspect is called.
     */
    private int aspectX = 1, aspectY = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(4);
        outline.setColor(Color.YELLOW);
    }

    public void setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // Redraws so the outline follows the new ratio.
        invalidate();
    }

    /**
     * The crop area in the coordinates of the given picture.
     */
    public Rect getCropRect(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // The ratios are compared by cross-multiplying in long to keep the products from
        // overflowing int. If the picture is relatively wider than aspectX:aspectY, the width is
        // trimmed; otherwise the height is.
        if ((long) width * aspectY > (long) height * aspectX) {
            // Integer division truncates. For example, 400x200 at 3:4 gives 1600 > 600, so the
            // width becomes 150 and left becomes 125.
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        int left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            RectF area = new RectF(getCropRect(bitmap));
            // The image matrix turns bitmap pixels into the scaled, centred position inside the
            // content area.
            getImageMatrix().mapRect(area);
            // The image matrix does not include padding, so padding is added to line the outline
            // up with the drawn picture.
            area.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(area, outline);
        }
    }
}
