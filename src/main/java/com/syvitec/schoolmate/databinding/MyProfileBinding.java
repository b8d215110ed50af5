/*
 * Binds the my_profile layout. inflate builds the hierarchy, bind finds each required view by id,
 * and the private constructor stores them in public final fields for the profile screen's code.
 * The root is a NestedScrollView. The layout also holds a ScrollView and a HorizontalScrollView,
 * kept as fields alongside the image and text views. If the layout lacks any of these ids, or its
 * root is not a NestedScrollView, bind throws instead of returning a partial binding.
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
 * Built only through bind; the fields are public for direct use but final, so they always point at
 * the views from that one bind call.
 */
public final class MyProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every bound field lies under this view, so adding it to the screen shows
   * them all.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView btnBackMyProfile;

  @NonNull
  public final ImageView copyright;

  @NonNull
  public final LinearLayout mpBtnRow;

  @NonNull
  public final TextView mpCaption;

  @NonNull
  public final LinearLayout mpCaptionArea;

  @NonNull
  public final ShapeableImageView mpChildFather;

  @NonNull
  public final ShapeableImageView mpChildImage;

  @NonNull
  public final ShapeableImageView mpChildMother;

  @NonNull
  public final TextView mpDate;

  @NonNull
  public final ScrollView mpMainScrollView;

  @NonNull
  public final TextView mpSchName;

  @NonNull
  public final HorizontalScrollView mpScrollView;

  /**
   * A RelativeLayout found by id under the root. It must be a descendant, since the root itself
   * has to be a NestedScrollView for the cast in bind.
   */
  @NonNull
  public final RelativeLayout myProfile;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private MyProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView btnBackMyProfile, @NonNull ImageView copyright,
      @NonNull LinearLayout mpBtnRow, @NonNull TextView mpCaption,
      @NonNull LinearLayout mpCaptionArea, @NonNull ShapeableImageView mpChildFather,
      @NonNull ShapeableImageView mpChildImage, @NonNull ShapeableImageView mpChildMother,
      @NonNull TextView mpDate, @NonNull ScrollView mpMainScrollView, @NonNull TextView mpSchName,
      @NonNull HorizontalScrollView mpScrollView, @NonNull RelativeLayout myProfile) {
    this.rootView = rootView;
    this.btnBackMyProfile = btnBackMyProfile;
    this.copyright = copyright;
    this.mpBtnRow = mpBtnRow;
    this.mpCaption = mpCaption;
    this.mpCaptionArea = mpCaptionArea;
    this.mpChildFather = mpChildFather;
    this.mpChildImage = mpChildImage;
    this.mpChildMother = mpChildMother;
    this.mpDate = mpDate;
    this.mpMainScrollView = mpMainScrollView;
    this.mpSchName = mpSchName;
    this.mpScrollView = mpScrollView;
    this.myProfile = myProfile;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params; attach is false, and the next lines
    // decide whether to add the root.
    View root = inflater.inflate(R.layout.my_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, leave the block with its id.
    int id;
    missingId: {
      // Checks run in this order, so if several ids are absent the exception names the first one,
      // starting with btnBackMyProfile.
      id = R.id.btnBackMyProfile;
      ShapeableImageView btnBackMyProfile = rootView.findViewById(id);
      if (btnBackMyProfile == null) {
        break missingId;
      }

      id = R.id.copyright;
      ImageView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.mp_btnRow;
      LinearLayout mpBtnRow = rootView.findViewById(id);
      if (mpBtnRow == null) {
        break missingId;
      }

      id = R.id.mp_caption;
      TextView mpCaption = rootView.findViewById(id);
      if (mpCaption == null) {
        break missingId;
      }

      id = R.id.mp_caption_area;
      LinearLayout mpCaptionArea = rootView.findViewById(id);
      if (mpCaptionArea == null) {
        break missingId;
      }

      id = R.id.mp_childFather;
      ShapeableImageView mpChildFather = rootView.findViewById(id);
      if (mpChildFather == null) {
        break missingId;
      }

      id = R.id.mp_childImage;
      ShapeableImageView mpChildImage = rootView.findViewById(id);
      if (mpChildImage == null) {
        break missingId;
      }

      id = R.id.mp_childMother;
      ShapeableImageView mpChildMother = rootView.findViewById(id);
      if (mpChildMother == null) {
        break missingId;
      }

      id = R.id.mp_date;
      TextView mpDate = rootView.findViewById(id);
      if (mpDate == null) {
        break missingId;
      }

      // mp_main_scroll_view must be a ScrollView and mp_scroll_view a HorizontalScrollView. These
      // types are unrelated, so swapping them in the layout throws ClassCastException rather than
      // returning null.
      id = R.id.mp_main_scroll_view;
      ScrollView mpMainScrollView = rootView.findViewById(id);
      if (mpMainScrollView == null) {
        break missingId;
      }

      id = R.id.mp_sch_name;
      TextView mpSchName = rootView.findViewById(id);
      if (mpSchName == null) {
        break missingId;
      }

      id = R.id.mp_scroll_view;
      HorizontalScrollView mpScrollView = rootView.findViewById(id);
      if (mpScrollView == null) {
        break missingId;
      }

      id = R.id.myProfile;
      RelativeLayout myProfile = rootView.findViewById(id);
      if (myProfile == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException when bind is given a view of another
      // type, even if every id was found.
      return new MyProfileBinding((NestedScrollView) rootView, btnBackMyProfile, copyright,
          mpBtnRow, mpCaption, mpCaptionArea, mpChildFather, mpChildImage, mpChildMother, mpDate,
          mpMainScrollView, mpSchName, mpScrollView, myProfile);
    }
    // Converts the id of the failed lookup into its resource name, such as
    // com.syvitec.schoolmate:id/mp_date, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ending bind with an exception means no caller ever receives a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
