/*
 * Adds pinch-to-zoom and drag-to-pan to an existing View by installing a touch listener on it.
 * Each touch event moves a small mode machine, is passed to a ScaleGestureDetector whose listener
 * multiplies the shared scale within 1 to 4, and then, while dragging or zooming, the offset is
 * clamped to the zoomed content and scale and translation are written to the view. With rubber
 * set, lifting a finger puts the view back at scale 1 and no offset; otherwise the pan offset is
 * kept for the next drag.
 */
package com.syvitec.schoolmate;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ZoomableView {

    private static final float MIN_ZOOM = 1.0f;

    private static final float MAX_ZOOM = 4.0f;

    /**
     * Shared by the touch listener and the pinch listener: onScale writes scale, the clamp reads
     * it, dx and dy are the current translation and prevDx and prevDy carry it between drags.
     */
    private Mode mode = Mode.NONE;
    private float scale = 1f;
    private float lastScaleFactor = 0f;

    /**
     * startX and startY hold the finger position minus the offset, so dx = x - startX continues
     * from where the last drag stopped.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float dx = 0f;
    private float dy = 0f;
    private float prevDx = 0f;
    private float prevDy = 0f;
    /**
     * Rest values restored in rubber mode: scale 1 and zero translation.
     */
    private float originalScale = 1f;
    private float startingDx = 0f;
    private float startingDy = 0f;

    private Context context;
    private View view;

    // when true, the view snaps back to its original scale and position on release
    private boolean rubber;

    /**
     * init() runs at once and replaces any touch listener the view already had.
     */
    public ZoomableView(Context context, View view, boolean rubber) {
        this.context = context;
        this.view = view;
        this.rubber = rubber;
        init();

    }

    public void init() {
        final ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(context, new OnPinchListener());

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK removes the pointer index bits, so a second finger's down and up
                // events match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A drag only starts when zoomed in; for example prevDx 40 and a touch at
                        // x 100 give startX 60, and moving to x 130 makes dx 70.
                        if (scale > MIN_ZOOM) {
                            mode = Mode.DRAG;
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger switches to zoom; the scale itself changes in onScale.
                        mode = Mode.ZOOM;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (rubber) {
                            mode = Mode.NONE;
                            // originalScale, startingDx and startingDy are never reassigned, so
                            // release always restores scale 1 and zero translation.
                            v.setScaleX(originalScale);
                            v.setScaleY(originalScale);
                            v.setTranslationX(startingDx);
                            v.setTranslationY(startingDy);
                            // The next touch starts from the restored view, not the released zoom.
                            scale = originalScale;
                            dx = startingDx;
                            dy = startingDy;
                        } else {
                            mode = Mode.NONE;
                            // Keeping the offset lets the next ACTION_DOWN resume from it.
                            prevDx = dx;
                            prevDy = dy;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        if (rubber) {
                            mode = Mode.NONE;
                            v.setScaleX(originalScale);
                            v.setScaleY(originalScale);
                            v.setTranslationX(startingDx);
                            v.setTranslationY(startingDy);
                        } else {
                            mode = Mode.DRAG;
                            // The finger left down carries on the drag from the current offset.
                            int remaining = event.getActionIndex() == 0 ? 1 : 0;
                            startX = event.getX(remaining) - dx;
                            startY = event.getY(remaining) - dy;
                        }
                        break;
                }

                // Every event goes to the detector, which calls onScale while two fingers pinch.
                mScaleDetector.onTouchEvent(event);

                if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
                    // Stops a parent such as a scrolling container from taking over the gesture
                    // while panning or zooming.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The limit equals (w*s - w)/2, half the growth of the scaled view: width 1000
                    // at scale 2 gives 500, so dx stays within -500..500, and at scale 1 the limit
                    // is 0, so no pan is possible.
                    float maxDx = (view.getWidth() - view.getWidth() /
                            scale) / 2 * scale;
                    float maxDy = (view.getHeight() - view.getHeight() /
                            scale) / 2 * scale;
                    dx = Math.min(Math.max(dx, -maxDx), maxDx);
                    dy = Math.min(Math.max(dy, -maxDy), maxDy);

                    applyScaleAndTranslation();
                }

                // Returning false leaves the event to the view's own touch handling as well.
                return false;
            }

        });
    }

    // Used to rescale picture afterwards.
    private void applyScaleAndTranslation() {
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setTranslationX(dx);
        view.setTranslationY(dy);
    }

    // Nested class specifying elements for pinch action.
    private class OnPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        // Used for defining the new size.
        float startingSpan;
        float endSpan;

        // The old points of focus and the new one.
        float startFocusX;
        float startFocusY;


        // Gets the initial position to calculate endings.
        @SuppressWarnings("UnusedParameters")
        public boolean onScaleBegin(ScaleGestureDetector detector, Context context) {

            startingSpan = detector.getCurrentSpan();
            startFocusX = detector.getFocusX();
            startFocusY = detector.getFocusY();

            return true;
        }

        // Alters position based on the information onScaleBegin and the current state.
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is the span ratio since the previous scale event, so multiplying
            // accumulates the zoom; for example scale 3.5 times 1.5 gives 5.25, which is clamped
            // to MAX_ZOOM 4.
            float scaleFactor = detector.getScaleFactor();

            // Apply the factor only if it keeps the sign of the previous one; otherwise reset
            if (lastScaleFactor == 0
                    || (Math.signum(scaleFactor) ==
                    Math.signum(lastScaleFactor))) {

                scale *= scaleFactor;
                scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));

                lastScaleFactor = scaleFactor;
            } else {
                lastScaleFactor = 0;
            }
            return true;
        }
    }

    /**
     * NONE is idle, DRAG pans a zoomed view with one finger, and ZOOM marks a two-finger pinch in
     * progress.
     */
    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }
}
