/*
 * Checks ZoomableView's pinch zoom on a plain 400 by 400 view. zoomable() attaches the zoom to a
 * laid-out view. touch() builds a multi-finger MotionEvent and hands it straight to the view's
 * touch listener. pinchOut() spreads two fingers and then lifts one, leaving one finger down. A
 * rubber view snaps back to scale 1 on release, while a plain one then pans with the remaining
 * finger.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pinch zoom of the exam, fee and profile pages, and of the assignment rows (rubber). */
@RunWith(RobolectricTestRunner.class)
public class ZoomableViewTest {

    private static View zoomable(boolean rubber) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.addView(view);
        view.layout(0, 0, 400, 400);
        // The object is not kept; the test relies on it registering the touch listener that
        // touch() reads from the view.
        new ZoomableView(RuntimeEnvironment.getApplication(), view, rubber);
        return view;
    }

    /** Sends a touch event with one finger at each given x, all at y 100. */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // The event goes straight to the listener, bypassing touch dispatch, with pointer ids 0, 1
        // and so on matching the order of the x values.
        shadowOf(view).getOnTouchListener().onTouch(view,
                MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers spread from 200 and 400 to 50 and 550, and the second one is lifted. */
    private static void pinchOut(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 200);
        // Pointer index 1 is encoded in the action bits, which marks the second finger going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 400);
        touch(view, MotionEvent.ACTION_MOVE, 150, 450);
        touch(view, MotionEvent.ACTION_MOVE, 50, 550);
        // The expected scale is the last spread, 550 - 50 = 500, over the spread at the first
        // move, 450 - 150 = 300, not over the 200 at pointer-down.
        assertEquals(500f / 300, view.getScaleX(), 0.01);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 550);
    }

    @Test
    public void rubberZoomSnapsBackAndTheNextTouchStartsUnzoomed() {
        View view = zoomable(true);
        pinchOut(view);
        touch(view, MotionEvent.ACTION_UP, 50);
        assertEquals(1f, view.getScaleX(), 0);
        // A fresh single-finger drag from 150 to 180 must neither zoom nor move the view.
        touch(view, MotionEvent.ACTION_DOWN, 150);
        touch(view, MotionEvent.ACTION_MOVE, 180);
        assertEquals(1f, view.getScaleX(), 0);
        assertEquals(0f, view.getTranslationX(), 0);
    }

    @Test
    public void dragAfterPinchMovesByTheFingersTravel() {
        View view = zoomable(false);
        pinchOut(view);
        touch(view, MotionEvent.ACTION_MOVE, 60);
        // The remaining finger moves from 50 to 60, so the view shifts by 10.
        assertEquals(10f, view.getTranslationX(), 0.01);
    }
}
