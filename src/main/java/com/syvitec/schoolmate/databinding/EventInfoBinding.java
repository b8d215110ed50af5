/*
 * Gives typed, non-null access to the event_info layout, whose root is a RelativeLayout holding a
 * Spinner, two LinearLayouts, eight TextViews, an ImageView and a ShapeableImageView. The inflate
 * methods create the tree and delegate to bind. bind fills thirteen fields by id lookup, takes
 * eventInfo from the root itself, and calls the private constructor only when nothing is missing.
 * A missing view ends in a NullPointerException naming its resource, so a returned binding never
 * holds null.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class EventInfoBinding implements ViewBinding {
  /**
   * Same object as eventInfo. getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView btnBackEventInfo;

  @NonNull
  public final ImageView copyright;

  /**
   * Refers to the root layout itself: bind obtains it by cast, not by id.
   */
  @NonNull
  public final RelativeLayout eventInfo;

  @NonNull
  public final TextView eviCaption;

  @NonNull
  public final LinearLayout eviCaptionArea;

  @NonNull
  public final TextView eviClassSec;

  @NonNull
  public final TextView eviDate;

  @NonNull
  public final TextView eviDateTitle;

  @NonNull
  public final TextView eviDesc;

  @NonNull
  public final LinearLayout eviDetails;

  @NonNull
  public final TextView eviPageTitle;

  @NonNull
  public final TextView eviSchName;

  @NonNull
  public final Spinner eviSpinner;

  @NonNull
  public final TextView eviStudName;

  /**
   * Arguments are positional and many share the TextView type, so the order in bind must match
   * this list exactly. A swap would compile yet bind fields to the wrong views.
   */
  private EventInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView btnBackEventInfo, @NonNull ImageView copyright,
      @NonNull RelativeLayout eventInfo, @NonNull TextView eviCaption,
      @NonNull LinearLayout eviCaptionArea, @NonNull TextView eviClassSec,
      @NonNull TextView eviDate, @NonNull TextView eviDateTitle, @NonNull TextView eviDesc,
      @NonNull LinearLayout eviDetails, @NonNull TextView eviPageTitle,
      @NonNull TextView eviSchName, @NonNull Spinner eviSpinner, @NonNull TextView eviStudName) {
    this.rootView = rootView;
    this.btnBackEventInfo = btnBackEventInfo;
    this.copyright = copyright;
    this.eventInfo = eventInfo;
    this.eviCaption = eviCaption;
    this.eviCaptionArea = eviCaptionArea;
    this.eviClassSec = eviClassSec;
    this.eviDate = eviDate;
    this.eviDateTitle = eviDateTitle;
    this.eviDesc = eviDesc;
    this.eviDetails = eviDetails;
    this.eviPageTitle = eviPageTitle;
    this.eviSchName = eviSchName;
    this.eviSpinner = eviSpinner;
    this.eviStudName = eviStudName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.event_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the latest lookup, so a break leaves the absent view's id for the error
    // code after the block.
    missingId: {
      id = R.id.btnBackEventInfo;
      ShapeableImageView btnBackEventInfo = rootView.findViewById(id);
      if (btnBackEventInfo == null) {
        break missingId;
      }

      id = R.id.copyright;
      ImageView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      RelativeLayout eventInfo = (RelativeLayout) rootView;

      id = R.id.evi_caption;
      TextView eviCaption = rootView.findViewById(id);
      if (eviCaption == null) {
        break missingId;
      }

      id = R.id.evi_caption_area;
      LinearLayout eviCaptionArea = rootView.findViewById(id);
      if (eviCaptionArea == null) {
        break missingId;
      }

      id = R.id.evi_class_sec;
      TextView eviClassSec = rootView.findViewById(id);
      if (eviClassSec == null) {
        break missingId;
      }

      id = R.id.evi_date;
      TextView eviDate = rootView.findViewById(id);
      if (eviDate == null) {
        break missingId;
      }

      id = R.id.evi_date_title;
      TextView eviDateTitle = rootView.findViewById(id);
      if (eviDateTitle == null) {
        break missingId;
      }

      id = R.id.evi_desc;
      TextView eviDesc = rootView.findViewById(id);
      if (eviDesc == null) {
        break missingId;
      }

      id = R.id.evi_details;
      LinearLayout eviDetails = rootView.findViewById(id);
      if (eviDetails == null) {
        break missingId;
      }

      id = R.id.evi_page_title;
      TextView eviPageTitle = rootView.findViewById(id);
      if (eviPageTitle == null) {
        break missingId;
      }

      id = R.id.evi_sch_name;
      TextView eviSchName = rootView.findViewById(id);
      if (eviSchName == null) {
        break missingId;
      }

      id = R.id.evi_spinner;
      // The result is cast to Spinner on assignment. A view of another type under evi_spinner
      // throws ClassCastException rather than breaking out.
      Spinner eviSpinner = rootView.findViewById(id);
      if (eviSpinner == null) {
        break missingId;
      }

      id = R.id.evi_stud_name;
      TextView eviStudName = rootView.findViewById(id);
      if (eviStudName == null) {
        break missingId;
      }

      // rootView is cast a second time and is the same object as eventInfo, so both fields refer
      // to the root.
      return new EventInfoBinding((RelativeLayout) rootView, btnBackEventInfo, copyright, eventInfo,
          eviCaption, eviCaptionArea, eviClassSec, eviDate, eviDateTitle, eviDesc, eviDetails,
          eviPageTitle, eviSchName, eviSpinner, eviStudName);
    }
    // Turns the id left by the failed check into its resource name. For example, a layout lacking
    // evi_desc passes seven checks, and the message names evi_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with that name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
