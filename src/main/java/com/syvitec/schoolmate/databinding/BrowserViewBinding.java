/*
 * Gives typed, non-null access to the views of the browser_view layout, whose root is a
 * NestedScrollView holding a WebView, a LinearLayout, five TextViews and two ShapeableImageViews.
 * Callers either use one of the inflate methods, which build the tree and hand it to bind, or pass
 * a tree they already have straight to bind. bind finds every view by id before it calls the
 * private constructor, so an instance exists only when all nine views were found.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BrowserViewBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its concrete NestedScrollView type rather than plain
   * View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView btnBackBrowserView;

  @NonNull
  public final ShapeableImageView btnSavePDF;

  @NonNull
  public final LinearLayout bw;

  @NonNull
  public final TextView bwClassSec;

  @NonNull
  public final TextView bwDate;

  @NonNull
  public final TextView bwPageTitle;

  @NonNull
  public final TextView bwSchName;

  @NonNull
  public final TextView bwStudName;

  @NonNull
  public final WebView bwWeb;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private BrowserViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView btnBackBrowserView, @NonNull ShapeableImageView btnSavePDF,
      @NonNull LinearLayout bw, @NonNull TextView bwClassSec, @NonNull TextView bwDate,
      @NonNull TextView bwPageTitle, @NonNull TextView bwSchName, @NonNull TextView bwStudName,
      @NonNull WebView bwWeb) {
    this.rootView = rootView;
    this.btnBackBrowserView = btnBackBrowserView;
    this.btnSavePDF = btnSavePDF;
    this.bw = bw;
    this.bwClassSec = bwClassSec;
    this.bwDate = bwDate;
    this.bwPageTitle = bwPageTitle;
    this.bwSchName = bwSchName;
    this.bwStudName = bwStudName;
    this.bwWeb = bwWeb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, even when attachToParent is true. It therefore returns
    // the layout root itself and uses parent only to build that root's layout parameters.
    View root = inflater.inflate(R.layout.browser_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing. The steps run in this fixed order, so a tree lacking both btnBack_BrowserView and
    // bw_web reports btnBack_BrowserView.
    missingId: {
      id = R.id.btnBack_BrowserView;
      ShapeableImageView btnBackBrowserView = rootView.findViewById(id);
      if (btnBackBrowserView == null) {
        break missingId;
      }

      id = R.id.btnSavePDF;
      ShapeableImageView btnSavePDF = rootView.findViewById(id);
      if (btnSavePDF == null) {
        break missingId;
      }

      id = R.id.bw;
      LinearLayout bw = rootView.findViewById(id);
      if (bw == null) {
        break missingId;
      }

      id = R.id.bw_class_sec;
      TextView bwClassSec = rootView.findViewById(id);
      if (bwClassSec == null) {
        break missingId;
      }

      id = R.id.bw_date;
      TextView bwDate = rootView.findViewById(id);
      if (bwDate == null) {
        break missingId;
      }

      id = R.id.bw_page_title;
      TextView bwPageTitle = rootView.findViewById(id);
      if (bwPageTitle == null) {
        break missingId;
      }

      id = R.id.bw_sch_name;
      TextView bwSchName = rootView.findViewById(id);
      if (bwSchName == null) {
        break missingId;
      }

      id = R.id.bw_stud_name;
      TextView bwStudName = rootView.findViewById(id);
      if (bwStudName == null) {
        break missingId;
      }

      id = R.id.bw_web;
      WebView bwWeb = rootView.findViewById(id);
      if (bwWeb == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed. A root that is not a
      // NestedScrollView fails here with ClassCastException instead of the missing-view error.
      return new BrowserViewBinding((NestedScrollView) rootView, btnBackBrowserView, btnSavePDF,
          bw, bwClassSec, bwDate, bwPageTitle, bwSchName, bwStudName, bwWeb);
    }
    // Turns the numeric id left by the break into its full resource name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
