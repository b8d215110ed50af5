package com.syvitec.schoolmate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of an assignments row. init lets the row be pinch-zoomed through ZoomableView, which snaps
 * it back on release.
 */
public class ZoomableRelativeLayout extends RelativeLayout {

    public ZoomableRelativeLayout(Context context) {
        super(context);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context) {
        new ZoomableView(context, this, true);
    }
}
