package com.syvitec.schoolmate;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric skips ZoomButtonsController's constructor, so osmdroid's zoom calls on it are no-ops here. */
@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsController {
    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }

    @Implementation
    protected void setVisible(boolean visible) {
    }
}
