/*
 * Binds the options_select layout. inflate builds it, bind walks the required ids in a fixed
 * order, and the private constructor keeps each found view in a public final field. The fields
 * include one ScrollView and three HorizontalScrollView views, three LinearLayout rows and nine
 * ShapeableImageView views prefixed osBtn. Text and image views named for school, student, class,
 * date, location and logos sit around them. Code using the screen reads these fields instead of
 * searching the tree again. Any absent id, or a root that is not a NestedScrollView, makes bind
 * throw.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are public and final: they can be used directly but not reassigned, and they keep
 * pointing at the views from the one bind call.
 */
public final class OptionsSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind accepts only a NestedScrollView as the view it wraps.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btnRow1 to btnRow3 are separate lookups. Each must exist on its own, so removing or renaming
   * one row's id in the layout breaks bind.
   */
  @NonNull
  public final LinearLayout btnRow1;

  @NonNull
  public final LinearLayout btnRow2;

  @NonNull
  public final LinearLayout btnRow3;

  @NonNull
  public final ImageView copyright;

  /**
   * optionsSelect is a RelativeLayout found below the root. It cannot be the root, which must be a
   * NestedScrollView.
   */
  @NonNull
  public final RelativeLayout optionsSelect;

  /**
   * Each osBtn field is a ShapeableImageView. Assigning the findViewById result inserts a type
   * check, so a layout that makes one of these ids another view type fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final ShapeableImageView osBtnAssignment;

  @NonNull
  public final ShapeableImageView osBtnBack;

  @NonNull
  public final ShapeableImageView osBtnEvents;

  @NonNull
  public final ShapeableImageView osBtnExaminfo;

  @NonNull
  public final ShapeableImageView osBtnFee;

  @NonNull
  public final ShapeableImageView osBtnMsg;

  @NonNull
  public final ShapeableImageView osBtnProfile;

  @NonNull
  public final ShapeableImageView osBtnPwd;

  @NonNull
  public final ShapeableImageView osBtnTrack;

  /**
   * osBtnsScrollview is a vertical ScrollView while the numbered three are HorizontalScrollView.
   * The field types must match the layout's element types.
   */
  @NonNull
  public final ScrollView osBtnsScrollview;

  @NonNull
  public final HorizontalScrollView osBtnsScrollview1;

  @NonNull
  public final HorizontalScrollView osBtnsScrollview2;

  @NonNull
  public final HorizontalScrollView osBtnsScrollview3;

  @NonNull
  public final TextView osClassSec;

  @NonNull
  public final ImageView osClientLogo;

  @NonNull
  public final TextView osCurrLoc;

  @NonNull
  public final ImageView osDashboardTitle;

  @NonNull
  public final LinearLayout osDashboardTitleArea;

  @NonNull
  public final TextView osDate;

  @NonNull
  public final LinearLayout osLogoArea;

  @NonNull
  public final TextView osSchName;

  @NonNull
  public final LinearLayout osScrollviewArea;

  @NonNull
  public final TextView osStudName;

  /**
   * Takes the root and every view in the order bind found them. Many parameters share a type, so
   * two swapped arguments of one type would still compile and bind the wrong views to fields.
   */
  private OptionsSelectBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout btnRow1,
      @NonNull LinearLayout btnRow2, @NonNull LinearLayout btnRow3, @NonNull ImageView copyright,
      @NonNull RelativeLayout optionsSelect, @NonNull ShapeableImageView osBtnAssignment,
      @NonNull ShapeableImageView osBtnBack, @NonNull ShapeableImageView osBtnEvents,
      @NonNull ShapeableImageView osBtnExaminfo, @NonNull ShapeableImageView osBtnFee,
      @NonNull ShapeableImageView osBtnMsg, @NonNull ShapeableImageView osBtnProfile,
      @NonNull ShapeableImageView osBtnPwd, @NonNull ShapeableImageView osBtnTrack,
      @NonNull ScrollView osBtnsScrollview, @NonNull HorizontalScrollView osBtnsScrollview1,
      @NonNull HorizontalScrollView osBtnsScrollview2,
      @NonNull HorizontalScrollView osBtnsScrollview3, @NonNull TextView osClassSec,
      @NonNull ImageView osClientLogo, @NonNull TextView osCurrLoc,
      @NonNull ImageView osDashboardTitle, @NonNull LinearLayout osDashboardTitleArea,
      @NonNull TextView osDate, @NonNull LinearLayout osLogoArea, @NonNull TextView osSchName,
      @NonNull LinearLayout osScrollviewArea, @NonNull TextView osStudName) {
    this.rootView = rootView;
    this.btnRow1 = btnRow1;
    this.btnRow2 = btnRow2;
    this.btnRow3 = btnRow3;
    this.copyright = copyright;
    this.optionsSelect = optionsSelect;
    this.osBtnAssignment = osBtnAssignment;
    this.osBtnBack = osBtnBack;
    this.osBtnEvents = osBtnEvents;
    this.osBtnExaminfo = osBtnExaminfo;
    this.osBtnFee = osBtnFee;
    this.osBtnMsg = osBtnMsg;
    this.osBtnProfile = osBtnProfile;
    this.osBtnPwd = osBtnPwd;
    this.osBtnTrack = osBtnTrack;
    this.osBtnsScrollview = osBtnsScrollview;
    this.osBtnsScrollview1 = osBtnsScrollview1;
    this.osBtnsScrollview2 = osBtnsScrollview2;
    this.osBtnsScrollview3 = osBtnsScrollview3;
    this.osClassSec = osClassSec;
    this.osClientLogo = osClientLogo;
    this.osCurrLoc = osCurrLoc;
    this.osDashboardTitle = osDashboardTitle;
    this.osDashboardTitleArea = osDashboardTitleArea;
    this.osDate = osDate;
    this.osLogoArea = osLogoArea;
    this.osSchName = osSchName;
    this.osScrollviewArea = osScrollviewArea;
    this.osStudName = osStudName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller asked to attach, so inflate returns the layout root
    // itself and bind receives that root.
    View root = inflater.inflate(R.layout.options_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Any bind failure propagates from here, and the root is already attached to parent if
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static OptionsSelectBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, leave the block with its id.
    int id;
    missingId: {
      // Lookups follow this order, so when several ids are absent the exception names the first
      // reached. btn_row1 is checked before any other.
      id = R.id.btn_row1;
      LinearLayout btnRow1 = rootView.findViewById(id);
      if (btnRow1 == null) {
        break missingId;
      }

      id = R.id.btn_row2;
      LinearLayout btnRow2 = rootView.findViewById(id);
      if (btnRow2 == null) {
        break missingId;
      }

      id = R.id.btn_row3;
      LinearLayout btnRow3 = rootView.findViewById(id);
      if (btnRow3 == null) {
        break missingId;
      }

      id = R.id.copyright;
      ImageView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.options_select;
      RelativeLayout optionsSelect = rootView.findViewById(id);
      if (optionsSelect == null) {
        break missingId;
      }

      // The nine osBtn lookups run back to back. A missing button reports its own id only if every
      // view checked earlier was found.
      id = R.id.os_btn_assignment;
      ShapeableImageView osBtnAssignment = rootView.findViewById(id);
      if (osBtnAssignment == null) {
        break missingId;
      }

      id = R.id.os_btn_back;
      ShapeableImageView osBtnBack = rootView.findViewById(id);
      if (osBtnBack == null) {
        break missingId;
      }

      id = R.id.os_btn_events;
      ShapeableImageView osBtnEvents = rootView.findViewById(id);
      if (osBtnEvents == null) {
        break missingId;
      }

      id = R.id.os_btn_examinfo;
      ShapeableImageView osBtnExaminfo = rootView.findViewById(id);
      if (osBtnExaminfo == null) {
        break missingId;
      }

      id = R.id.os_btn_fee;
      ShapeableImageView osBtnFee = rootView.findViewById(id);
      if (osBtnFee == null) {
        break missingId;
      }

      id = R.id.os_btn_msg;
      ShapeableImageView osBtnMsg = rootView.findViewById(id);
      if (osBtnMsg == null) {
        break missingId;
      }

      id = R.id.os_btn_profile;
      ShapeableImageView osBtnProfile = rootView.findViewById(id);
      if (osBtnProfile == null) {
        break missingId;
      }

      id = R.id.os_btn_pwd;
      ShapeableImageView osBtnPwd = rootView.findViewById(id);
      if (osBtnPwd == null) {
        break missingId;
      }

      id = R.id.os_btn_track;
      ShapeableImageView osBtnTrack = rootView.findViewById(id);
      if (osBtnTrack == null) {
        break missingId;
      }

      // The ScrollView and the three HorizontalScrollView lookups use unrelated types. An id
      // placed on the wrong kind of view in the layout throws ClassCastException rather than
      // returning null.
      id = R.id.os_btns_scrollview;
      ScrollView osBtnsScrollview = rootView.findViewById(id);
      if (osBtnsScrollview == null) {
        break missingId;
      }

      id = R.id.os_btns_scrollview1;
      HorizontalScrollView osBtnsScrollview1 = rootView.findViewById(id);
      if (osBtnsScrollview1 == null) {
        break missingId;
      }

      id = R.id.os_btns_scrollview2;
      HorizontalScrollView osBtnsScrollview2 = rootView.findViewById(id);
      if (osBtnsScrollview2 == null) {
        break missingId;
      }

      id = R.id.os_btns_scrollview3;
      HorizontalScrollView osBtnsScrollview3 = rootView.findViewById(id);
      if (osBtnsScrollview3 == null) {
        break missingId;
      }

      id = R.id.os_class_sec;
      TextView osClassSec = rootView.findViewById(id);
      if (osClassSec == null) {
        break missingId;
      }

      id = R.id.os_client_logo;
      ImageView osClientLogo = rootView.findViewById(id);
      if (osClientLogo == null) {
        break missingId;
      }

      id = R.id.os_curr_loc;
      TextView osCurrLoc = rootView.findViewById(id);
      if (osCurrLoc == null) {
        break missingId;
      }

      id = R.id.os_dashboard_title;
      ImageView osDashboardTitle = rootView.findViewById(id);
      if (osDashboardTitle == null) {
        break missingId;
      }

      id = R.id.os_dashboard_title_area;
      LinearLayout osDashboardTitleArea = rootView.findViewById(id);
      if (osDashboardTitleArea == null) {
        break missingId;
      }

      // os_date, os_sch_name and the other text ids resolve only to TextView here. Any subclass of
      // TextView in the layout also passes the assignment.
      id = R.id.os_date;
      TextView osDate = rootView.findViewById(id);
      if (osDate == null) {
        break missingId;
      }

      id = R.id.os_logo_area;
      LinearLayout osLogoArea = rootView.findViewById(id);
      if (osLogoArea == null) {
        break missingId;
      }

      id = R.id.os_sch_name;
      TextView osSchName = rootView.findViewById(id);
      if (osSchName == null) {
        break missingId;
      }

      id = R.id.os_scrollview_area;
      LinearLayout osScrollviewArea = rootView.findViewById(id);
      if (osScrollviewArea == null) {
        break missingId;
      }

      id = R.id.os_stud_name;
      TextView osStudName = rootView.findViewById(id);
      if (osStudName == null) {
        break missingId;
      }

      // The cast to NestedScrollView comes after every lookup, so a root of another type throws
      // ClassCastException only once all ids have resolved.
      return new OptionsSelectBinding((NestedScrollView) rootView, btnRow1, btnRow2, btnRow3,
          copyright, optionsSelect, osBtnAssignment, osBtnBack, osBtnEvents, osBtnExaminfo, osBtnFee,
          osBtnMsg, osBtnProfile, osBtnPwd, osBtnTrack, osBtnsScrollview, osBtnsScrollview1,
          osBtnsScrollview2, osBtnsScrollview3, osClassSec, osClientLogo, osCurrLoc, osDashboardTitle,
          osDashboardTitleArea, osDate, osLogoArea, osSchName, osScrollviewArea, osStudName);
    }
    // Turns the id of the failed lookup into a name such as com.syvitec.schoolmate:id/os_stud_name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return: a binding with null fields is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
