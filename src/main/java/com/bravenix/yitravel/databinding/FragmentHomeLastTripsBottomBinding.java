/*
 * Wraps the fragment_home_last_trips_bottom layout, whose ConstraintLayout root holds one required
 * LinearLayout, apply_list; inflate builds the tree and bind finds that child or throws naming it.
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

public final class FragmentHomeLastTripsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applyList;

  private FragmentHomeLastTripsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyList) {
    this.rootView = rootView;
    this.applyList = applyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLastTripsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout params here; the view is attached afterwards by
    // addView, and only if requested with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_last_trips_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsBottomBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means apply_list was missing, and id already holds
    // its ID.
    missingId: {
      id = R.id.apply_list;
      LinearLayout applyList = rootView.findViewById(id);
      if (applyList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentHomeLastTripsBottomBinding((ConstraintLayout) rootView, applyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
