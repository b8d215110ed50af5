/*
 * Binds the three children of R.layout.assignments_row, whose root is a ZoomableRelativeLayout, to
 * typed fields. inflate builds the tree and calls bind, which looks up cancel, capture and imgPrv
 * in that order and throws with the name of the first one missing; the root doubles as
 * assignmentRowZoomableContainer.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.syvitec.schoolmate.ZoomableRelativeLayout;

public final class AssignmentsRowBinding implements ViewBinding {
    /**
     * Same object as assignmentRowZoomableContainer; both are set from the one root view passed to
     * bind.
     */
    @NonNull
    private final ZoomableRelativeLayout rootView;

    @NonNull
    public final ZoomableRelativeLayout assignmentRowZoomableContainer;

    @NonNull
    public final ImageButton cancel;

    @NonNull
    public final ImageButton capture;

    @NonNull
    public final ImageView imgPrv;

    private AssignmentsRowBinding(@NonNull ZoomableRelativeLayout rootView,
            @NonNull ZoomableRelativeLayout assignmentRowZoomableContainer,
            @NonNull ImageButton cancel, @NonNull ImageButton capture, @NonNull ImageView imgPrv) {
        this.rootView = rootView;
        this.assignmentRowZoomableContainer = assignmentRowZoomableContainer;
        this.cancel = cancel;
        this.capture = capture;
        this.imgPrv = imgPrv;
    }

    @Override
    @NonNull
    public ZoomableRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssignmentsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssignmentsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below only if
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.assignments_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssignmentsRowBinding bind(@NonNull View rootView) {
        // The layout's root must be a ZoomableRelativeLayout or this cast throws
        // ClassCastException before any lookup runs.
        ZoomableRelativeLayout rootView2 = (ZoomableRelativeLayout) rootView;

        int id;
        // id is set before each lookup, so if imgPrv is absent while cancel and capture exist, the
        // message names imgPrv.
        missingId: {
            id = R.id.cancel;
            ImageButton cancel = rootView.findViewById(R.id.cancel);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.capture;
            ImageButton capture = rootView.findViewById(R.id.capture);
            if (capture == null) {
                break missingId;
            }

            id = R.id.imgPrv;
            ImageView imgPrv = rootView.findViewById(R.id.imgPrv);
            if (imgPrv == null) {
                break missingId;
            }

            return new AssignmentsRowBinding((ZoomableRelativeLayout) rootView, rootView2, cancel,
                    capture, imgPrv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
