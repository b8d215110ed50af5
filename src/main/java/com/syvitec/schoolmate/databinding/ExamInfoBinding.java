/*
 * Holds direct references to the views of the exam_info layout so callers can reach them without
 * doing their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by resource ID and stops at the first absent one with a
 * NullPointerException that names it. Otherwise it passes the root and every child to the private
 * constructor. Callers that already hold an inflated exam_info tree can call bind directly, and
 * getRoot then returns that same root.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ExamInfoBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and reachable only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView btnBackExamInfo;

  @NonNull
  public final ShapeableImageView btnViewExamRes;

  @NonNull
  public final ShapeableImageView btnViewExamSch;

  @NonNull
  public final ImageView copyright;

  @NonNull
  public final LinearLayout eiBtnRow;

  @NonNull
  public final TextView eiCaption;

  @NonNull
  public final LinearLayout eiCaptionArea;

  @NonNull
  public final TextView eiClassSec;

  @NonNull
  public final TextView eiDate;

  @NonNull
  public final ScrollView eiMainScrollView;

  @NonNull
  public final TextView eiPageTitle;

  @NonNull
  public final TextView eiSchName;

  @NonNull
  public final HorizontalScrollView eiScrollView;

  @NonNull
  public final Spinner eiSpinner;

  @NonNull
  public final TextView eiStudName;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking this view up,
   * so this field and getRoot always return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout examInfo;

  /**
   * Private, so every instance comes from bind after every required view has been found non-null.
   */
  private ExamInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView btnBackExamInfo, @NonNull ShapeableImageView btnViewExamRes,
      @NonNull ShapeableImageView btnViewExamSch, @NonNull ImageView copyright,
      @NonNull LinearLayout eiBtnRow, @NonNull TextView eiCaption,
      @NonNull LinearLayout eiCaptionArea, @NonNull TextView eiClassSec, @NonNull TextView eiDate,
      @NonNull ScrollView eiMainScrollView, @NonNull TextView eiPageTitle,
      @NonNull TextView eiSchName, @NonNull HorizontalScrollView eiScrollView,
      @NonNull Spinner eiSpinner, @NonNull TextView eiStudName, @NonNull RelativeLayout examInfo) {
    this.rootView = rootView;
    this.btnBackExamInfo = btnBackExamInfo;
    this.btnViewExamRes = btnViewExamRes;
    this.btnViewExamSch = btnViewExamSch;
    this.copyright = copyright;
    this.eiBtnRow = eiBtnRow;
    this.eiCaption = eiCaption;
    this.eiCaptionArea = eiCaptionArea;
    this.eiClassSec = eiClassSec;
    this.eiDate = eiDate;
    this.eiMainScrollView = eiMainScrollView;
    this.eiPageTitle = eiPageTitle;
    this.eiSchName = eiSchName;
    this.eiScrollView = eiScrollView;
    this.eiSpinner = eiSpinner;
    this.eiStudName = eiStudName;
    this.examInfo = examInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. The false keeps the
    // return value the inflated root rather than parent, which is what bind needs, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.exam_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. The checks run in this fixed order, so only the first missing view is reported.
      id = R.id.btnBackExamInfo;
      // findViewById searches the root and all its descendants and returns null when nothing
      // matches; that is the only way out of the block before the return.
      ShapeableImageView btnBackExamInfo = rootView.findViewById(id);
      if (btnBackExamInfo == null) {
        break missingId;
      }

      id = R.id.btnViewExamRes;
      ShapeableImageView btnViewExamRes = rootView.findViewById(id);
      if (btnViewExamRes == null) {
        break missingId;
      }

      id = R.id.btnViewExamSch;
      ShapeableImageView btnViewExamSch = rootView.findViewById(id);
      if (btnViewExamSch == null) {
        break missingId;
      }

      id = R.id.copyright;
      ImageView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.ei_btnRow;
      LinearLayout eiBtnRow = rootView.findViewById(id);
      if (eiBtnRow == null) {
        break missingId;
      }

      id = R.id.ei_caption;
      TextView eiCaption = rootView.findViewById(id);
      if (eiCaption == null) {
        break missingId;
      }

      id = R.id.ei_caption_area;
      LinearLayout eiCaptionArea = rootView.findViewById(id);
      if (eiCaptionArea == null) {
        break missingId;
      }

      id = R.id.ei_class_sec;
      TextView eiClassSec = rootView.findViewById(id);
      if (eiClassSec == null) {
        break missingId;
      }

      id = R.id.ei_date;
      TextView eiDate = rootView.findViewById(id);
      if (eiDate == null) {
        break missingId;
      }

      id = R.id.ei_main_scroll_view;
      ScrollView eiMainScrollView = rootView.findViewById(id);
      if (eiMainScrollView == null) {
        break missingId;
      }

      id = R.id.ei_page_title;
      TextView eiPageTitle = rootView.findViewById(id);
      if (eiPageTitle == null) {
        break missingId;
      }

      id = R.id.ei_sch_name;
      TextView eiSchName = rootView.findViewById(id);
      if (eiSchName == null) {
        break missingId;
      }

      id = R.id.ei_scroll_view;
      HorizontalScrollView eiScrollView = rootView.findViewById(id);
      if (eiScrollView == null) {
        break missingId;
      }

      id = R.id.ei_spinner;
      Spinner eiSpinner = rootView.findViewById(id);
      if (eiSpinner == null) {
        break missingId;
      }

      id = R.id.ei_stud_name;
      TextView eiStudName = rootView.findViewById(id);
      if (eiStudName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException instead of the
      // missing-ID error.
      RelativeLayout examInfo = (RelativeLayout) rootView;

      return new ExamInfoBinding((RelativeLayout) rootView, btnBackExamInfo, btnViewExamRes,
          btnViewExamSch, copyright, eiBtnRow, eiCaption, eiCaptionArea, eiClassSec, eiDate,
          eiMainScrollView, eiPageTitle, eiSchName, eiScrollView, eiSpinner, eiStudName, examInfo);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/name
    // form, so a missing ei_spinner gives a message ending in id/ei_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
