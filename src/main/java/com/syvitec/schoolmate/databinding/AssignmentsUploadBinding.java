/*
 * Binds the views of R.layout.assignments_upload, whose root is a NestedScrollView, to typed
 * fields. Both inflate overloads build the tree and call bind, which looks up seventeen children
 * by id in a fixed order and throws naming the first one absent; only a complete set reaches the
 * private constructor. The root is kept only for getRoot, and uploadAssignments is a
 * RelativeLayout found inside the tree by id, not the root itself.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AssignmentsUploadBinding implements ViewBinding {
    /**
     * Returned by getRoot and not looked up in bind; no public field refers to it.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ListView auAssignmentList;

    @NonNull
    public final LinearLayout auBtnRow1;

    @NonNull
    public final TextView auCaption;

    @NonNull
    public final LinearLayout auCaptionArea;

    @NonNull
    public final TextView auClassSec;

    @NonNull
    public final TextView auDate;

    @NonNull
    public final LinearLayout auImgPreview;

    @NonNull
    public final TextView auPageTitle;

    @NonNull
    public final LinearLayout auPageTitleSpinnerArea;

    @NonNull
    public final TextView auSchName;

    @NonNull
    public final Spinner auSpinner;

    @NonNull
    public final TextView auStudName;

    @NonNull
    public final ShapeableImageView btnBackuploadAssignments;

    @NonNull
    public final ShapeableImageView btnUploadAssignments;

    @NonNull
    public final ShapeableImageView btnViewAssgn;

    @NonNull
    public final ImageView copyright;

    /**
     * Found by id like the other children, so the layout must contain a RelativeLayout with id
     * uploadAssignments.
     */
    @NonNull
    public final RelativeLayout uploadAssignments;

    /**
     * Called only from bind once all seventeen lookups succeed, so every field is non-null; the
     * root comes first and is the only view not obtained by findViewById.
     */
    private AssignmentsUploadBinding(@NonNull NestedScrollView rootView,
            @NonNull ListView auAssignmentList, @NonNull LinearLayout auBtnRow1,
            @NonNull TextView auCaption, @NonNull LinearLayout auCaptionArea,
            @NonNull TextView auClassSec, @NonNull TextView auDate,
            @NonNull LinearLayout auImgPreview, @NonNull TextView auPageTitle,
            @NonNull LinearLayout auPageTitleSpinnerArea, @NonNull TextView auSchName,
            @NonNull Spinner auSpinner, @NonNull TextView auStudName,
            @NonNull ShapeableImageView btnBackuploadAssignments,
            @NonNull ShapeableImageView btnUploadAssignments,
            @NonNull ShapeableImageView btnViewAssgn, @NonNull ImageView copyright,
            @NonNull RelativeLayout uploadAssignments) {
        this.rootView = rootView;
        this.auAssignmentList = auAssignmentList;
        this.auBtnRow1 = auBtnRow1;
        this.auCaption = auCaption;
        this.auCaptionArea = auCaptionArea;
        this.auClassSec = auClassSec;
        this.auDate = auDate;
        this.auImgPreview = auImgPreview;
        this.auPageTitle = auPageTitle;
        this.auPageTitleSpinnerArea = auPageTitleSpinnerArea;
        this.auSchName = auSchName;
        this.auSpinner = auSpinner;
        this.auStudName = auStudName;
        this.btnBackuploadAssignments = btnBackuploadAssignments;
        this.btnUploadAssignments = btnUploadAssignments;
        this.btnViewAssgn = btnViewAssgn;
        this.copyright = copyright;
        this.uploadAssignments = uploadAssignments;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AssignmentsUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssignmentsUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but never lets the inflater attach; addView
        // below does that only when attachToParent is true.
        View root = inflater.inflate(R.layout.assignments_upload, parent, false);
        // A null parent with attachToParent true fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssignmentsUploadBinding bind(@NonNull View rootView) {
        // No cast happens before the lookups, so a root of the wrong type is detected only at the
        // constructor call below, after all ids have been checked.
        int id;
        // id is written before every findViewById, so a break leaves it at the failing id; for
        // instance, with au_spinner absent, the ten lookups before it pass, au_spinner is
        // reported, and the six after it never run.
        missingId: {
            id = R.id.au_assignment_list;
            // The generic findViewById result is cast to the local's type on assignment, so a view
            // of another type under this id throws ClassCastException here.
            ListView auAssignmentList = rootView.findViewById(R.id.au_assignment_list);
            if (auAssignmentList == null) {
                break missingId;
            }

            id = R.id.au_btnRow1;
            LinearLayout auBtnRow1 = rootView.findViewById(R.id.au_btnRow1);
            if (auBtnRow1 == null) {
                break missingId;
            }

            id = R.id.au_caption;
            TextView auCaption = rootView.findViewById(R.id.au_caption);
            if (auCaption == null) {
                break missingId;
            }

            id = R.id.au_caption_area;
            LinearLayout auCaptionArea = rootView.findViewById(R.id.au_caption_area);
            if (auCaptionArea == null) {
                break missingId;
            }

            id = R.id.au_class_sec;
            TextView auClassSec = rootView.findViewById(R.id.au_class_sec);
            if (auClassSec == null) {
                break missingId;
            }

            id = R.id.au_date;
            TextView auDate = rootView.findViewById(R.id.au_date);
            if (auDate == null) {
                break missingId;
            }

            id = R.id.au_imgPreview;
            LinearLayout auImgPreview = rootView.findViewById(R.id.au_imgPreview);
            if (auImgPreview == null) {
                break missingId;
            }

            id = R.id.au_page_title;
            TextView auPageTitle = rootView.findViewById(R.id.au_page_title);
            if (auPageTitle == null) {
                break missingId;
            }

            id = R.id.au_page_title_spinner_area;
            LinearLayout auPageTitleSpinnerArea = rootView.findViewById(R.id.au_page_title_spinner_area);
            if (auPageTitleSpinnerArea == null) {
                break missingId;
            }

            id = R.id.au_sch_name;
            TextView auSchName = rootView.findViewById(R.id.au_sch_name);
            if (auSchName == null) {
                break missingId;
            }

            id = R.id.au_spinner;
            Spinner auSpinner = rootView.findViewById(R.id.au_spinner);
            if (auSpinner == null) {
                break missingId;
            }

            id = R.id.au_stud_name;
            TextView auStudName = rootView.findViewById(R.id.au_stud_name);
            if (auStudName == null) {
                break missingId;
            }

            id = R.id.btnBackuploadAssignments;
            ShapeableImageView btnBackuploadAssignments = rootView.findViewById(R.id.btnBackuploadAssignments);
            if (btnBackuploadAssignments == null) {
                break missingId;
            }

            id = R.id.btnUploadAssignments;
            ShapeableImageView btnUploadAssignments = rootView.findViewById(R.id.btnUploadAssignments);
            if (btnUploadAssignments == null) {
                break missingId;
            }

            id = R.id.btnViewAssgn;
            ShapeableImageView btnViewAssgn = rootView.findViewById(R.id.btnViewAssgn);
            if (btnViewAssgn == null) {
                break missingId;
            }

            id = R.id.copyright;
            ImageView copyright = rootView.findViewById(R.id.copyright);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.uploadAssignments;
            RelativeLayout uploadAssignments = rootView.findViewById(R.id.uploadAssignments);
            if (uploadAssignments == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a NestedScrollView, even
            // though every child was found.
            return new AssignmentsUploadBinding((NestedScrollView) rootView, auAssignmentList,
                    auBtnRow1, auCaption, auCaptionArea, auClassSec, auDate, auImgPreview,
                    auPageTitle, auPageTitleSpinnerArea, auSchName, auSpinner, auStudName,
                    btnBackuploadAssignments, btnUploadAssignments, btnViewAssgn, copyright,
                    uploadAssignments);
        }
        // Turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding either returns a complete object or throws; it never returns null or a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
