/*
 * Provides fields for the fragment_home_last_trips_empty layout: a ConstraintLayout root with two
 * required LinearLayouts, the apply list and trips list. inflate builds the tree and bind finds
 * both by ID, so a holder exists only when both are present.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragmentHomeLastTripsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applyList;

  @NonNull
  public final LinearLayout tripsList;

  private FragmentHomeLastTripsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyList, @NonNull LinearLayout tripsList) {
    this.rootView = rootView;
    this.applyList = applyList;
    this.tripsList = tripsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLastTripsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root unattached while the parent, if any, still shapes its layout
    // params; addView below attaches it on request.
    View root = inflater.inflate(R.layout.fragment_home_last_trips_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // apply_list is checked before trips_list; if both are missing, the error names apply_list
    // because the first null ends the block.
    missingId: {
      id = R.id.apply_list;
      LinearLayout applyList = rootView.findViewById(id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.trips_list;
      LinearLayout tripsList = rootView.findViewById(id);
      if (tripsList == null) {
        break missingId;
      }

      return new FragmentHomeLastTripsEmptyBinding((ConstraintLayout) rootView, applyList,
          tripsList);
    }
    // id is R.id.trips_list when only trips_list is missing, and the message then carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
