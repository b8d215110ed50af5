/*
 * Gives a ShapeableImageView press feedback by widening its stroke to 20 on touch down and
 * restoring the earlier width on up or cancel. The constructor attaches the handler at once, so
 * creating the object is enough and the instance need not be kept.
 */
package com.syvitec.schoolmate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import com.google.android.material.imageview.ShapeableImageView;

public class ButtonTouchListener {

    final float[] originalStrokeWidth = new float[1];
    private final ShapeableImageView view;
    public ButtonTouchListener(Context context, ShapeableImageView view) {
        this.view=view;
        init();
    }
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Remember the original stroke width and widen the stroke while pressed
                    originalStrokeWidth[0] = view.getStrokeWidth();
                    view.setStrokeWidth(20);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Restore the original stroke width
                    view.setStrokeWidth(originalStrokeWidth[0]);
                    break;
            }

            // Request disallow intercepting touch events
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed, so the view's own click listener still
            // runs.
            return false;
        });
    }
}
