/*
 * Holds typed references to the views of the fee payment screen, R.layout.activity_fee_payment, so
 * callers need not look them up by id. Both inflate overloads build the view tree and hand it to
 * bind, which finds each required child once and fails fast with the missing view's resource name
 * if any is absent. Every field is set once in the private constructor, which only bind calls.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityFeePaymentBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as activityFeePayment, since bind passes the root
     * view for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityFeePayment;

    @NonNull
    public final ImageView copyright;

    @NonNull
    public final ShapeableImageView fpBtnBack;

    @NonNull
    public final ShapeableImageView fpBtnPayFee;

    @NonNull
    public final LinearLayout fpBtnRow1;

    @NonNull
    public final LinearLayout fpCaptionArea;

    @NonNull
    public final TextView fpClassSec;

    @NonNull
    public final TextView fpDate;

    @NonNull
    public final ScrollView fpMainScrollView;

    @NonNull
    public final TextView fpPageTitle;

    @NonNull
    public final TextView fpSchName;

    @NonNull
    public final HorizontalScrollView fpScrollView;

    @NonNull
    public final TextView fpStudName;

    /**
     * Private so instances come only from bind, after every lookup has succeeded; the first
     * argument is the root and the second is that same view.
     */
    private ActivityFeePaymentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityFeePayment, @NonNull ImageView copyright,
            @NonNull ShapeableImageView fpBtnBack, @NonNull ShapeableImageView fpBtnPayFee,
            @NonNull LinearLayout fpBtnRow1, @NonNull LinearLayout fpCaptionArea,
            @NonNull TextView fpClassSec, @NonNull TextView fpDate,
            @NonNull ScrollView fpMainScrollView, @NonNull TextView fpPageTitle,
            @NonNull TextView fpSchName, @NonNull HorizontalScrollView fpScrollView,
            @NonNull TextView fpStudName) {
        this.rootView = rootView;
        this.activityFeePayment = activityFeePayment;
        this.copyright = copyright;
        this.fpBtnBack = fpBtnBack;
        this.fpBtnPayFee = fpBtnPayFee;
        this.fpBtnRow1 = fpBtnRow1;
        this.fpCaptionArea = fpCaptionArea;
        this.fpClassSec = fpClassSec;
        this.fpDate = fpDate;
        this.fpMainScrollView = fpMainScrollView;
        this.fpPageTitle = fpPageTitle;
        this.fpSchName = fpSchName;
        this.fpScrollView = fpScrollView;
        this.fpStudName = fpStudName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can create matching layout params for the root, but never
        // lets it attach; attaching is done by addView below only when requested.
        View root = inflater.inflate(R.layout.activity_fee_payment, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeePaymentBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout; the
        // root itself serves as activityFeePayment, so it is not looked up by id.
        RelativeLayout rootView2 = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.copyright;
            // findViewById searches the whole subtree, including the root, so nested views are
            // found too.
            ImageView copyright = rootView.findViewById(R.id.copyright);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.fp_btn_back;
            ShapeableImageView fpBtnBack = rootView.findViewById(R.id.fp_btn_back);
            if (fpBtnBack == null) {
                break missingId;
            }

            id = R.id.fp_btn_payFee;
            ShapeableImageView fpBtnPayFee = rootView.findViewById(R.id.fp_btn_payFee);
            if (fpBtnPayFee == null) {
                break missingId;
            }

            id = R.id.fp_btn_row1;
            LinearLayout fpBtnRow1 = rootView.findViewById(R.id.fp_btn_row1);
            if (fpBtnRow1 == null) {
                break missingId;
            }

            id = R.id.fp_caption_area;
            LinearLayout fpCaptionArea = rootView.findViewById(R.id.fp_caption_area);
            if (fpCaptionArea == null) {
                break missingId;
            }

            id = R.id.fp_class_sec;
            TextView fpClassSec = rootView.findViewById(R.id.fp_class_sec);
            if (fpClassSec == null) {
                break missingId;
            }

            id = R.id.fp_date;
            TextView fpDate = rootView.findViewById(R.id.fp_date);
            if (fpDate == null) {
                break missingId;
            }

            id = R.id.fp_main_scroll_view;
            ScrollView fpMainScrollView = rootView.findViewById(R.id.fp_main_scroll_view);
            if (fpMainScrollView == null) {
                break missingId;
            }

            id = R.id.fp_page_title;
            TextView fpPageTitle = rootView.findViewById(R.id.fp_page_title);
            if (fpPageTitle == null) {
                break missingId;
            }

            id = R.id.fp_sch_name;
            TextView fpSchName = rootView.findViewById(R.id.fp_sch_name);
            if (fpSchName == null) {
                break missingId;
            }

            id = R.id.fp_scroll_view;
            HorizontalScrollView fpScrollView = rootView.findViewById(R.id.fp_scroll_view);
            if (fpScrollView == null) {
                break missingId;
            }

            id = R.id.fp_stud_name;
            TextView fpStudName = rootView.findViewById(R.id.fp_stud_name);
            if (fpStudName == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null.
            return new ActivityFeePaymentBinding((RelativeLayout) rootView, rootView2, copyright,
                    fpBtnBack, fpBtnPayFee, fpBtnRow1, fpCaptionArea, fpClassSec, fpDate,
                    fpMainScrollView, fpPageTitle, fpSchName, fpScrollView, fpStudName);
        }
        // getResourceName turns the numeric id into its full package, type and name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends binding with an exception rather than a null field, so a layout
        // lacking a required view fails at bind time instead of at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
