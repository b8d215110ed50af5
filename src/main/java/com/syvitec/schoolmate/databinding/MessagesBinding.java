/*
 * Holds direct references to the views of the messages layout, whose root is a NestedScrollView.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind looks
 * up 27 children by ID one after another, stopping at the first absent one with a
 * NullPointerException that names it. When all 27 are found, it passes them with the cast root to
 * the private constructor. Fields are final and set once, so a binding always points at the views
 * found at bind time.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MessagesBinding implements ViewBinding {
  /**
   * bind casts the given root to NestedScrollView, so the layout's root must be that type; getRoot
   * returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView copyright;

  @NonNull
  public final EditText etMsgCompose;

  /**
   * Looked up by its ID like the other children, not taken from the root cast.
   */
  @NonNull
  public final RelativeLayout messages;

  @NonNull
  public final ShapeableImageView msgBtnClear;

  @NonNull
  public final TextView msgBtnDateFilter;

  @NonNull
  public final ShapeableImageView msgBtnSend;

  @NonNull
  public final TextView msgBtnShow;

  @NonNull
  public final TextView msgCaption;

  @NonNull
  public final LinearLayout msgCaptionArea;

  @NonNull
  public final CheckBox msgChkbxDateFilter;

  @NonNull
  public final TextView msgClassSec;

  @NonNull
  public final LinearLayout msgCompose;

  @NonNull
  public final LinearLayout msgComposeBt;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final LinearLayout msgDateFilter;

  @NonNull
  public final LinearLayout msgDateView;

  @NonNull
  public final TextView msgEndDate;

  @NonNull
  public final ImageView msgEndDateSelector;

  @NonNull
  public final LinearLayout msgLayout;

  /**
   * bind sets no adapter or layout manager; this binding only hands back the RecyclerView found in
   * the layout.
   */
  @NonNull
  public final RecyclerView msgMessageList;

  @NonNull
  public final TextView msgSchName;

  @NonNull
  public final Spinner msgSelectTeacherSpinner;

  @NonNull
  public final TextView msgStartDate;

  @NonNull
  public final ImageView msgStartDateSelector;

  @NonNull
  public final TextView msgStudName;

  @NonNull
  public final Toolbar msgToolbar;

  @NonNull
  public final LinearLayout msgView;

  /**
   * Takes the root and the 27 children in the order bind passes them. It is private, so an
   * instance exists only after every lookup has succeeded.
   */
  private MessagesBinding(@NonNull NestedScrollView rootView, @NonNull ImageView copyright,
      @NonNull EditText etMsgCompose, @NonNull RelativeLayout messages,
      @NonNull ShapeableImageView msgBtnClear, @NonNull TextView msgBtnDateFilter,
      @NonNull ShapeableImageView msgBtnSend, @NonNull TextView msgBtnShow,
      @NonNull TextView msgCaption, @NonNull LinearLayout msgCaptionArea,
      @NonNull CheckBox msgChkbxDateFilter, @NonNull TextView msgClassSec,
      @NonNull LinearLayout msgCompose, @NonNull LinearLayout msgComposeBt,
      @NonNull TextView msgDate, @NonNull LinearLayout msgDateFilter,
      @NonNull LinearLayout msgDateView, @NonNull TextView msgEndDate,
      @NonNull ImageView msgEndDateSelector, @NonNull LinearLayout msgLayout,
      @NonNull RecyclerView msgMessageList, @NonNull TextView msgSchName,
      @NonNull Spinner msgSelectTeacherSpinner, @NonNull TextView msgStartDate,
      @NonNull ImageView msgStartDateSelector, @NonNull TextView msgStudName,
      @NonNull Toolbar msgToolbar, @NonNull LinearLayout msgView) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.etMsgCompose = etMsgCompose;
    this.messages = messages;
    this.msgBtnClear = msgBtnClear;
    this.msgBtnDateFilter = msgBtnDateFilter;
    this.msgBtnSend = msgBtnSend;
    this.msgBtnShow = msgBtnShow;
    this.msgCaption = msgCaption;
    this.msgCaptionArea = msgCaptionArea;
    this.msgChkbxDateFilter = msgChkbxDateFilter;
    this.msgClassSec = msgClassSec;
    this.msgCompose = msgCompose;
    this.msgComposeBt = msgComposeBt;
    this.msgDate = msgDate;
    this.msgDateFilter = msgDateFilter;
    this.msgDateView = msgDateView;
    this.msgEndDate = msgEndDate;
    this.msgEndDateSelector = msgEndDateSelector;
    this.msgLayout = msgLayout;
    this.msgMessageList = msgMessageList;
    this.msgSchName = msgSchName;
    this.msgSelectTeacherSpinner = msgSelectTeacherSpinner;
    this.msgStartDate = msgStartDate;
    this.msgStartDateSelector = msgStartDateSelector;
    this.msgStudName = msgStudName;
    this.msgToolbar = msgToolbar;
    this.msgView = msgView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the inflated root instead of parent, which bind
    // needs. parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.messages, parent, false);
    // A null parent with attachToParent true fails here, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The labeled block lets any failed lookup jump straight to the error code after it. id is
      // reassigned before each lookup so it still identifies the failing view at that point.
      id = R.id.copyright;
      // findViewById returns null when no view in the tree has the ID, and that null is what
      // triggers the break.
      ImageView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.et_msg_compose;
      EditText etMsgCompose = rootView.findViewById(id);
      if (etMsgCompose == null) {
        break missingId;
      }

      id = R.id.messages;
      RelativeLayout messages = rootView.findViewById(id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.msg_btn_clear;
      ShapeableImageView msgBtnClear = rootView.findViewById(id);
      if (msgBtnClear == null) {
        break missingId;
      }

      id = R.id.msg_btn_date_filter;
      TextView msgBtnDateFilter = rootView.findViewById(id);
      if (msgBtnDateFilter == null) {
        break missingId;
      }

      id = R.id.msg_btn_send;
      ShapeableImageView msgBtnSend = rootView.findViewById(id);
      if (msgBtnSend == null) {
        break missingId;
      }

      id = R.id.msg_btn_show;
      TextView msgBtnShow = rootView.findViewById(id);
      if (msgBtnShow == null) {
        break missingId;
      }

      id = R.id.msg_caption;
      TextView msgCaption = rootView.findViewById(id);
      if (msgCaption == null) {
        break missingId;
      }

      id = R.id.msg_caption_area;
      LinearLayout msgCaptionArea = rootView.findViewById(id);
      if (msgCaptionArea == null) {
        break missingId;
      }

      id = R.id.msg_chkbx_date_filter;
      CheckBox msgChkbxDateFilter = rootView.findViewById(id);
      if (msgChkbxDateFilter == null) {
        break missingId;
      }

      id = R.id.msg_class_sec;
      TextView msgClassSec = rootView.findViewById(id);
      if (msgClassSec == null) {
        break missingId;
      }

      id = R.id.msg_compose;
      LinearLayout msgCompose = rootView.findViewById(id);
      if (msgCompose == null) {
        break missingId;
      }

      id = R.id.msg_compose_bt;
      LinearLayout msgComposeBt = rootView.findViewById(id);
      if (msgComposeBt == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = rootView.findViewById(id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.msg_date_filter;
      LinearLayout msgDateFilter = rootView.findViewById(id);
      if (msgDateFilter == null) {
        break missingId;
      }

      id = R.id.msg_date_view;
      LinearLayout msgDateView = rootView.findViewById(id);
      if (msgDateView == null) {
        break missingId;
      }

      id = R.id.msg_end_date;
      TextView msgEndDate = rootView.findViewById(id);
      if (msgEndDate == null) {
        break missingId;
      }

      id = R.id.msg_end_date_selector;
      ImageView msgEndDateSelector = rootView.findViewById(id);
      if (msgEndDateSelector == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      // findViewById is generic, so the assignment casts the result. A view with this ID of
      // another type throws ClassCastException here instead of reaching the missing-ID path.
      id = R.id.msg_message_list;
      RecyclerView msgMessageList = rootView.findViewById(id);
      if (msgMessageList == null) {
        break missingId;
      }

      id = R.id.msg_sch_name;
      TextView msgSchName = rootView.findViewById(id);
      if (msgSchName == null) {
        break missingId;
      }

      id = R.id.msg_select_teacher_spinner;
      Spinner msgSelectTeacherSpinner = rootView.findViewById(id);
      if (msgSelectTeacherSpinner == null) {
        break missingId;
      }

      id = R.id.msg_start_date;
      TextView msgStartDate = rootView.findViewById(id);
      if (msgStartDate == null) {
        break missingId;
      }

      id = R.id.msg_start_date_selector;
      ImageView msgStartDateSelector = rootView.findViewById(id);
      if (msgStartDateSelector == null) {
        break missingId;
      }

      id = R.id.msg_stud_name;
      TextView msgStudName = rootView.findViewById(id);
      if (msgStudName == null) {
        break missingId;
      }

      id = R.id.msg_toolbar;
      Toolbar msgToolbar = rootView.findViewById(id);
      if (msgToolbar == null) {
        break missingId;
      }

      // Last check; getting past it means all 27 lookups found a view.
      id = R.id.msg_view;
      LinearLayout msgView = rootView.findViewById(id);
      if (msgView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a NestedScrollView;
      // the children were already type-checked at their assignments.
      return new MessagesBinding((NestedScrollView) rootView, copyright, etMsgCompose, messages,
          msgBtnClear, msgBtnDateFilter, msgBtnSend, msgBtnShow, msgCaption, msgCaptionArea,
          msgChkbxDateFilter, msgClassSec, msgCompose, msgComposeBt, msgDate, msgDateFilter,
          msgDateView, msgEndDate, msgEndDateSelector, msgLayout, msgMessageList, msgSchName,
          msgSelectTeacherSpinner, msgStartDate, msgStartDateSelector, msgStudName, msgToolbar,
          msgView);
    }
    // Reached only by a break. getResourceName gives the package:type/name form of id, so a
    // missing msg_toolbar yields a message ending in id/msg_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
