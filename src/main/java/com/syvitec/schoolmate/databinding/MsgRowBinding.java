/*
 * Holds direct references to the views of the msg_row layout, so code filling one message row does
 * not search the view tree again. Either inflate overload builds the hierarchy and passes its root
 * to bind. bind looks up every required view by id and hands them to the private constructor. The
 * fields pair up by their Sender/You and Other prefixes: text views, date views, images and
 * LinearLayout groups for each side. Every one of them must exist, or binding fails.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, because the constructor is private. Each field is final, so a
 * binding stays tied to the hierarchy it was built from.
 */
public final class MsgRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgRowMsgOther;

  @NonNull
  public final TextView msgRowMsgSender;

  @NonNull
  public final TextView msgRowOtherDt;

  @NonNull
  public final ShapeableImageView msgRowOtherImg;

  @NonNull
  public final TextView msgRowOtherMsg;

  @NonNull
  public final TextView msgRowSenderDt;

  @NonNull
  public final ShapeableImageView msgRowSenderImg;

  @NonNull
  public final TextView msgRowSenderMsg;

  /**
   * The LinearLayout groups are required like the text and image views. A layout lacking any of
   * them fails in bind instead of leaving a null field here.
   */
  @NonNull
  public final LinearLayout msgSenderOther;

  @NonNull
  public final LinearLayout msgSenderOtherMain;

  @NonNull
  public final LinearLayout msgSenderYou;

  @NonNull
  public final LinearLayout msgSenderYouMain;

  private MsgRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView msgRowMsgOther,
      @NonNull TextView msgRowMsgSender, @NonNull TextView msgRowOtherDt,
      @NonNull ShapeableImageView msgRowOtherImg, @NonNull TextView msgRowOtherMsg,
      @NonNull TextView msgRowSenderDt, @NonNull ShapeableImageView msgRowSenderImg,
      @NonNull TextView msgRowSenderMsg, @NonNull LinearLayout msgSenderOther,
      @NonNull LinearLayout msgSenderOtherMain, @NonNull LinearLayout msgSenderYou,
      @NonNull LinearLayout msgSenderYouMain) {
    // No checks happen here; bind has already stopped on any null view before calling.
    this.rootView = rootView;
    this.msgRowMsgOther = msgRowMsgOther;
    this.msgRowMsgSender = msgRowMsgSender;
    this.msgRowOtherDt = msgRowOtherDt;
    this.msgRowOtherImg = msgRowOtherImg;
    this.msgRowOtherMsg = msgRowOtherMsg;
    this.msgRowSenderDt = msgRowSenderDt;
    this.msgRowSenderImg = msgRowSenderImg;
    this.msgRowSenderMsg = msgRowSenderMsg;
    this.msgSenderOther = msgSenderOther;
    this.msgSenderOtherMain = msgSenderOtherMain;
    this.msgSenderYou = msgSenderYou;
    this.msgSenderYouMain = msgSenderYouMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; the three-argument form
    // lets a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root's layout params are built from it. Attaching is always
    // false here, so the returned view is the row's root either way.
    View root = inflater.inflate(R.layout.msg_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly. Here the row is attached before bind runs, so it stays attached even if bind
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgRowBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, leave the block with its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent; only the
      // first one reached is named.
      id = R.id.msg_row_msg_other;
      TextView msgRowMsgOther = rootView.findViewById(id);
      if (msgRowMsgOther == null) {
        break missingId;
      }

      id = R.id.msg_row_msg_sender;
      TextView msgRowMsgSender = rootView.findViewById(id);
      if (msgRowMsgSender == null) {
        break missingId;
      }

      id = R.id.msg_row_other_dt;
      TextView msgRowOtherDt = rootView.findViewById(id);
      if (msgRowOtherDt == null) {
        break missingId;
      }

      id = R.id.msg_row_otherImg;
      ShapeableImageView msgRowOtherImg = rootView.findViewById(id);
      if (msgRowOtherImg == null) {
        break missingId;
      }

      id = R.id.msg_row_other_msg;
      TextView msgRowOtherMsg = rootView.findViewById(id);
      if (msgRowOtherMsg == null) {
        break missingId;
      }

      id = R.id.msg_row_sender_dt;
      TextView msgRowSenderDt = rootView.findViewById(id);
      if (msgRowSenderDt == null) {
        break missingId;
      }

      id = R.id.msg_row_senderImg;
      ShapeableImageView msgRowSenderImg = rootView.findViewById(id);
      if (msgRowSenderImg == null) {
        break missingId;
      }

      id = R.id.msg_row_sender_msg;
      TextView msgRowSenderMsg = rootView.findViewById(id);
      if (msgRowSenderMsg == null) {
        break missingId;
      }

      id = R.id.msg_sender_other;
      LinearLayout msgSenderOther = rootView.findViewById(id);
      if (msgSenderOther == null) {
        break missingId;
      }

      id = R.id.msg_sender_other_main;
      LinearLayout msgSenderOtherMain = rootView.findViewById(id);
      if (msgSenderOtherMain == null) {
        break missingId;
      }

      id = R.id.msg_sender_you;
      LinearLayout msgSenderYou = rootView.findViewById(id);
      if (msgSenderYou == null) {
        break missingId;
      }

      id = R.id.msg_sender_you_main;
      LinearLayout msgSenderYouMain = rootView.findViewById(id);
      if (msgSenderYouMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every id
      // was found.
      return new MsgRowBinding((RelativeLayout) rootView, msgRowMsgOther, msgRowMsgSender,
          msgRowOtherDt, msgRowOtherImg, msgRowOtherMsg, msgRowSenderDt, msgRowSenderImg,
          msgRowSenderMsg, msgSenderOther, msgSenderOtherMain, msgSenderYou, msgSenderYouMain);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.syvitec.schoolmate:id/msg_row_sender_dt, so the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract: callers never get a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
