/*
 * Binds the header of the last-trips section: a ConstraintLayout with a title TextView, a dot
 * TextView and an apply_list LinearLayout. inflate reads R.layout.fragment_home_last_trips_top,
 * and bind resolves the three children or throws a NullPointerException that names the first id
 * not found.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragmentHomeLastTripsTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id apply_list with other layouts. The lookup is scoped to this rootView, so it
   * resolves to the container inside this header.
   */
  @NonNull
  public final LinearLayout applyList;

  @NonNull
  public final TextView lastTripsDot;

  @NonNull
  public final TextView lastTripsTitle;

  private FragmentHomeLastTripsTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyList, @NonNull TextView lastTripsDot,
      @NonNull TextView lastTripsTitle) {
    this.rootView = rootView;
    this.applyList = applyList;
    this.lastTripsDot = lastTripsDot;
    this.lastTripsTitle = lastTripsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLastTripsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the header without attaching it here.
    View root = inflater.inflate(R.layout.fragment_home_last_trips_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run applyList, then lastTripsDot, then lastTripsTitle. If the dot is absent, id holds
    // R.id.last_trips_dot when control leaves the block.
    missingId: {
      id = R.id.apply_list;
      LinearLayout applyList = rootView.findViewById(id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.last_trips_dot;
      TextView lastTripsDot = rootView.findViewById(id);
      if (lastTripsDot == null) {
        break missingId;
      }

      id = R.id.last_trips_title;
      TextView lastTripsTitle = rootView.findViewById(id);
      if (lastTripsTitle == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root class throws ClassCastException here.
      return new FragmentHomeLastTripsTopBinding((ConstraintLayout) rootView, applyList,
          lastTripsDot, lastTripsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
