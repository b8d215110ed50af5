/*
 * Gives typed, non-null access to the change_pwd layout, whose root is a RelativeLayout holding
 * three EditTexts, four ImageViews, eight TextViews, five LinearLayouts and two
 * ShapeableImageViews. The inflate methods build the tree from the layout resource and pass it to
 * bind, and bind can also be called on a tree the caller already has. bind takes the root by cast
 * and looks up the other twenty-two views by id in a fixed order. It calls the private constructor
 * only when none is missing and otherwise throws, so no instance carries a null view.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ChangePwdBinding implements ViewBinding {
  /**
   * Same object as activityChangePassword. It is kept private and exposed through getRoot as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind obtains it by casting the root, so it refers to the root layout
   * itself.
   */
  @NonNull
  public final RelativeLayout activityChangePassword;

  @NonNull
  public final ImageView copyright;

  @NonNull
  public final ShapeableImageView cpBtnBack;

  @NonNull
  public final ShapeableImageView cpBtnChangePwd;

  @NonNull
  public final LinearLayout cpBtnRow1;

  @NonNull
  public final LinearLayout cpCaptionArea;

  @NonNull
  public final TextView cpClassSec;

  @NonNull
  public final TextView cpDate;

  @NonNull
  public final LinearLayout cpEnterPwd1;

  @NonNull
  public final LinearLayout cpEnterPwd2;

  @NonNull
  public final LinearLayout cpEnterPwd3;

  @NonNull
  public final ImageView cpNewPwd1Eye;

  @NonNull
  public final ImageView cpNewPwd2Eye;

  @NonNull
  public final TextView cpNewPwdCaption1;

  @NonNull
  public final TextView cpNewPwdCaption2;

  @NonNull
  public final EditText cpNewPwdEt1;

  @NonNull
  public final EditText cpNewPwdEt2;

  @NonNull
  public final TextView cpOldPwdCaption;

  @NonNull
  public final EditText cpOldPwdEt;

  @NonNull
  public final ImageView cpOldPwdEye;

  @NonNull
  public final TextView cpPageTitle;

  @NonNull
  public final TextView cpSchName;

  @NonNull
  public final TextView cpStudName;

  /**
   * Takes twenty-four positional arguments, many of the same type. bind must pass them in exactly
   * this order, since swapping two TextViews or EditTexts would still compile but wire fields to
   * the wrong views.
   */
  private ChangePwdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChangePassword, @NonNull ImageView copyright,
      @NonNull ShapeableImageView cpBtnBack, @NonNull ShapeableImageView cpBtnChangePwd,
      @NonNull LinearLayout cpBtnRow1, @NonNull LinearLayout cpCaptionArea,
      @NonNull TextView cpClassSec, @NonNull TextView cpDate, @NonNull LinearLayout cpEnterPwd1,
      @NonNull LinearLayout cpEnterPwd2, @NonNull LinearLayout cpEnterPwd3,
      @NonNull ImageView cpNewPwd1Eye, @NonNull ImageView cpNewPwd2Eye,
      @NonNull TextView cpNewPwdCaption1, @NonNull TextView cpNewPwdCaption2,
      @NonNull EditText cpNewPwdEt1, @NonNull EditText cpNewPwdEt2,
      @NonNull TextView cpOldPwdCaption, @NonNull EditText cpOldPwdEt,
      @NonNull ImageView cpOldPwdEye, @NonNull TextView cpPageTitle, @NonNull TextView cpSchName,
      @NonNull TextView cpStudName) {
    this.rootView = rootView;
    this.activityChangePassword = activityChangePassword;
    this.copyright = copyright;
    this.cpBtnBack = cpBtnBack;
    this.cpBtnChangePwd = cpBtnChangePwd;
    this.cpBtnRow1 = cpBtnRow1;
    this.cpCaptionArea = cpCaptionArea;
    this.cpClassSec = cpClassSec;
    this.cpDate = cpDate;
    this.cpEnterPwd1 = cpEnterPwd1;
    this.cpEnterPwd2 = cpEnterPwd2;
    this.cpEnterPwd3 = cpEnterPwd3;
    this.cpNewPwd1Eye = cpNewPwd1Eye;
    this.cpNewPwd2Eye = cpNewPwd2Eye;
    this.cpNewPwdCaption1 = cpNewPwdCaption1;
    this.cpNewPwdCaption2 = cpNewPwdCaption2;
    this.cpNewPwdEt1 = cpNewPwdEt1;
    this.cpNewPwdEt2 = cpNewPwdEt2;
    this.cpOldPwdCaption = cpOldPwdCaption;
    this.cpOldPwdEt = cpOldPwdEt;
    this.cpOldPwdEye = cpOldPwdEye;
    this.cpPageTitle = cpPageTitle;
    this.cpSchName = cpSchName;
    this.cpStudName = cpStudName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused at inflation, so the returned view is the layout root even when
    // attachToParent is true. Here parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.change_pwd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable holds the id of the latest lookup. A failed check breaks out of this
    // labelled block with id still set, and the code after the block uses it to build the error.
    missingId: {
      // Runs before any lookup, so a root that is not a RelativeLayout fails at once with
      // ClassCastException, even if views are also missing.
      RelativeLayout activityChangePassword = (RelativeLayout) rootView;
      id = R.id.copyright;
      ImageView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.cp_btn_back;
      ShapeableImageView cpBtnBack = rootView.findViewById(id);
      if (cpBtnBack == null) {
        break missingId;
      }

      id = R.id.cp_btn_change_pwd;
      ShapeableImageView cpBtnChangePwd = rootView.findViewById(id);
      if (cpBtnChangePwd == null) {
        break missingId;
      }

      id = R.id.cp_btn_row1;
      LinearLayout cpBtnRow1 = rootView.findViewById(id);
      if (cpBtnRow1 == null) {
        break missingId;
      }

      id = R.id.cp_caption_area;
      LinearLayout cpCaptionArea = rootView.findViewById(id);
      if (cpCaptionArea == null) {
        break missingId;
      }

      id = R.id.cp_class_sec;
      TextView cpClassSec = rootView.findViewById(id);
      if (cpClassSec == null) {
        break missingId;
      }

      id = R.id.cp_date;
      TextView cpDate = rootView.findViewById(id);
      if (cpDate == null) {
        break missingId;
      }

      id = R.id.cp_enter_pwd1;
      LinearLayout cpEnterPwd1 = rootView.findViewById(id);
      if (cpEnterPwd1 == null) {
        break missingId;
      }

      id = R.id.cp_enter_pwd2;
      LinearLayout cpEnterPwd2 = rootView.findViewById(id);
      if (cpEnterPwd2 == null) {
        break missingId;
      }

      id = R.id.cp_enter_pwd3;
      LinearLayout cpEnterPwd3 = rootView.findViewById(id);
      if (cpEnterPwd3 == null) {
        break missingId;
      }

      id = R.id.cp_new_pwd1_eye;
      ImageView cpNewPwd1Eye = rootView.findViewById(id);
      if (cpNewPwd1Eye == null) {
        break missingId;
      }

      id = R.id.cp_new_pwd2_eye;
      ImageView cpNewPwd2Eye = rootView.findViewById(id);
      if (cpNewPwd2Eye == null) {
        break missingId;
      }

      id = R.id.cp_new_pwd_caption1;
      TextView cpNewPwdCaption1 = rootView.findViewById(id);
      if (cpNewPwdCaption1 == null) {
        break missingId;
      }

      id = R.id.cp_new_pwd_caption2;
      TextView cpNewPwdCaption2 = rootView.findViewById(id);
      if (cpNewPwdCaption2 == null) {
        break missingId;
      }

      id = R.id.cp_new_pwd_et_1;
      // findViewById is generic, so the result is cast to EditText on assignment. A view with this
      // id of another type throws ClassCastException here rather than taking the missing-view
      // path.
      EditText cpNewPwdEt1 = rootView.findViewById(id);
      if (cpNewPwdEt1 == null) {
        break missingId;
      }

      id = R.id.cp_new_pwd_et_2;
      EditText cpNewPwdEt2 = rootView.findViewById(id);
      if (cpNewPwdEt2 == null) {
        break missingId;
      }

      id = R.id.cp_old_pwd_caption;
      TextView cpOldPwdCaption = rootView.findViewById(id);
      if (cpOldPwdCaption == null) {
        break missingId;
      }

      id = R.id.cp_old_pwd_et;
      EditText cpOldPwdEt = rootView.findViewById(id);
      if (cpOldPwdEt == null) {
        break missingId;
      }

      id = R.id.cp_old_pwd_eye;
      ImageView cpOldPwdEye = rootView.findViewById(id);
      if (cpOldPwdEye == null) {
        break missingId;
      }

      id = R.id.cp_page_title;
      TextView cpPageTitle = rootView.findViewById(id);
      if (cpPageTitle == null) {
        break missingId;
      }

      id = R.id.cp_sch_name;
      TextView cpSchName = rootView.findViewById(id);
      if (cpSchName == null) {
        break missingId;
      }

      id = R.id.cp_stud_name;
      TextView cpStudName = rootView.findViewById(id);
      if (cpStudName == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already held in activityChangePassword,
      // so both fields point at one layout.
      return new ChangePwdBinding((RelativeLayout) rootView, activityChangePassword, copyright,
          cpBtnBack, cpBtnChangePwd, cpBtnRow1, cpCaptionArea, cpClassSec, cpDate, cpEnterPwd1,
          cpEnterPwd2, cpEnterPwd3, cpNewPwd1Eye, cpNewPwd2Eye, cpNewPwdCaption1, cpNewPwdCaption2,
          cpNewPwdEt1, cpNewPwdEt2, cpOldPwdCaption, cpOldPwdEt, cpOldPwdEye, cpPageTitle,
          cpSchName, cpStudName);
    }
    // Reached only through a break. For example, a layout lacking cp_old_pwd_eye passes the first
    // eighteen checks and breaks with id set to R.id.cp_old_pwd_eye, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not
    // returned as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
