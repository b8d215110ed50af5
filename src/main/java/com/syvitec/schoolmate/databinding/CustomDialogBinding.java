/*
 * Gives typed access to the custom_dialog layout: a LinearLayout root holding two Buttons, an
 * ImageView, a nested LinearLayout and a TextView. Both inflate methods end in bind, which finds
 * the five views by id and only then builds the binding, throwing if any is absent.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;

public final class CustomDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cdBtnNo;

  @NonNull
  public final Button cdBtnYes;

  @NonNull
  public final ImageView cdImg;

  @NonNull
  public final LinearLayout cdImgMsg;

  @NonNull
  public final TextView cdMsgTxt;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cdBtnNo,
      @NonNull Button cdBtnYes, @NonNull ImageView cdImg, @NonNull LinearLayout cdImgMsg,
      @NonNull TextView cdMsgTxt) {
    this.rootView = rootView;
    this.cdBtnNo = cdBtnNo;
    this.cdBtnYes = cdBtnYes;
    this.cdImg = cdImg;
    this.cdImgMsg = cdImgMsg;
    this.cdMsgTxt = cdMsgTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. parent is used only for layout parameters,
    // and the returned root is the inflated layout root.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it identifies the absent view. With
    // cd_btn_yes and cd_msg_txt both missing, cd_btn_yes is reported because it is checked first.
    missingId: {
      id = R.id.cd_btn_no;
      Button cdBtnNo = rootView.findViewById(id);
      if (cdBtnNo == null) {
        break missingId;
      }

      id = R.id.cd_btn_yes;
      Button cdBtnYes = rootView.findViewById(id);
      if (cdBtnYes == null) {
        break missingId;
      }

      id = R.id.cd_img;
      ImageView cdImg = rootView.findViewById(id);
      if (cdImg == null) {
        break missingId;
      }

      id = R.id.cd_img_msg;
      LinearLayout cdImgMsg = rootView.findViewById(id);
      if (cdImgMsg == null) {
        break missingId;
      }

      id = R.id.cd_msg_txt;
      TextView cdMsgTxt = rootView.findViewById(id);
      if (cdMsgTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new CustomDialogBinding((LinearLayout) rootView, cdBtnNo, cdBtnYes, cdImg, cdImgMsg,
          cdMsgTxt);
    }
    // Maps the failing id to its resource name, so the NullPointerException says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
