/*
 * Holds direct references to the views of the map_view layout, whose root is a ConstraintLayout.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * fetches ten children by ID in a fixed order and throws on the first one not found, so a binding
 * only exists when all of them are present. getRoot returns the ConstraintLayout that was bound.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MapViewBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnBackMapView;

  @NonNull
  public final ShapeableImageView btnTakeMeToTheBus;

  @NonNull
  public final ImageView copyright;

  @NonNull
  public final LinearLayout mw;

  @NonNull
  public final TextView mwBusNo;

  @NonNull
  public final TextView mwClassSec;

  @NonNull
  public final TextView mwDate;

  @NonNull
  public final TextView mwPageTitle;

  @NonNull
  public final TextView mwSchName;

  @NonNull
  public final TextView mwStudName;

  /**
   * Private; the only caller is bind, which passes arguments in this order once all ten lookups
   * have succeeded.
   */
  private MapViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnBackMapView, @NonNull ShapeableImageView btnTakeMeToTheBus,
      @NonNull ImageView copyright, @NonNull LinearLayout mw, @NonNull TextView mwBusNo,
      @NonNull TextView mwClassSec, @NonNull TextView mwDate, @NonNull TextView mwPageTitle,
      @NonNull TextView mwSchName, @NonNull TextView mwStudName) {
    this.rootView = rootView;
    this.btnBackMapView = btnBackMapView;
    this.btnTakeMeToTheBus = btnTakeMeToTheBus;
    this.copyright = copyright;
    this.mw = mw;
    this.mwBusNo = mwBusNo;
    this.mwClassSec = mwClassSec;
    this.mwDate = mwDate;
    this.mwPageTitle = mwPageTitle;
    this.mwSchName = mwSchName;
    this.mwStudName = mwStudName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays unattached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than parent, while parent,
    // if given, still supplies layout params. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.map_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the ID of the current lookup so the code after the block can name
      // whichever view came back null. For example, if mw_bus_no is absent, the four checks before
      // it pass, the break leaves id at R.id.mw_bus_no, and the exception names it.
      id = R.id.btnBack_MapView;
      ShapeableImageView btnBackMapView = rootView.findViewById(id);
      if (btnBackMapView == null) {
        break missingId;
      }

      id = R.id.btn_take_me_to_the_bus;
      ShapeableImageView btnTakeMeToTheBus = rootView.findViewById(id);
      if (btnTakeMeToTheBus == null) {
        break missingId;
      }

      id = R.id.copyright;
      ImageView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.mw;
      LinearLayout mw = rootView.findViewById(id);
      if (mw == null) {
        break missingId;
      }

      id = R.id.mw_bus_no;
      TextView mwBusNo = rootView.findViewById(id);
      if (mwBusNo == null) {
        break missingId;
      }

      id = R.id.mw_class_sec;
      TextView mwClassSec = rootView.findViewById(id);
      if (mwClassSec == null) {
        break missingId;
      }

      id = R.id.mw_date;
      TextView mwDate = rootView.findViewById(id);
      if (mwDate == null) {
        break missingId;
      }

      id = R.id.mw_page_title;
      TextView mwPageTitle = rootView.findViewById(id);
      if (mwPageTitle == null) {
        break missingId;
      }

      id = R.id.mw_sch_name;
      TextView mwSchName = rootView.findViewById(id);
      if (mwSchName == null) {
        break missingId;
      }

      id = R.id.mw_stud_name;
      TextView mwStudName = rootView.findViewById(id);
      if (mwStudName == null) {
        break missingId;
      }

      // All ten children were checked non-null above; the root cast throws ClassCastException if
      // the layout's root is some other type.
      return new MapViewBinding((ConstraintLayout) rootView, btnBackMapView, btnTakeMeToTheBus,
          copyright, mw, mwBusNo, mwClassSec, mwDate, mwPageTitle, mwSchName, mwStudName);
    }
    // Only reached after a break, when id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
