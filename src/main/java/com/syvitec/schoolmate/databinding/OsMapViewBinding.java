/*
 * Binds the os_map_view layout, whose ConstraintLayout root holds one osmdroid MapView. inflate
 * builds the hierarchy, and bind finds the map by id and wraps root and map together.
 */
package com.syvitec.schoolmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvitec.schoolmate.R;

import org.osmdroid.views.MapView;

public final class OsMapViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The osmdroid map; code that drives the map reaches it through this field.
   */
  @NonNull
  public final MapView mapview;

  private OsMapViewBinding(@NonNull ConstraintLayout rootView, @NonNull MapView mapview) {
    this.rootView = rootView;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.os_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsMapViewBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, leave the block with its id.
    int id;
    missingId: {
      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when the map was
      // found.
      return new OsMapViewBinding((ConstraintLayout) rootView, mapview);
    }
    // Names the absent id, such as com.syvitec.schoolmate:id/mapview, in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
