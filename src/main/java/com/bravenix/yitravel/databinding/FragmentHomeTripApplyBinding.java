/*
 * Binds a ConstraintLayout that holds an ImageView and a LinearLayout. inflate reads
 * R.layout.fragment_home_trip_apply and calls bind, which returns the binding once both children
 * are found and otherwise throws naming the absent id.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragmentHomeTripApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView applyIcon;

  @NonNull
  public final LinearLayout tripApply;

  private FragmentHomeTripApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView applyIcon, @NonNull LinearLayout tripApply) {
    this.rootView = rootView;
    this.applyIcon = applyIcon;
    this.tripApply = tripApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTripApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTripApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only if asked, so the returned root is this
    // layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home_trip_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTripApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // applyIcon is checked first, so with both views absent the error names apply_icon.
    missingId: {
      id = R.id.apply_icon;
      ImageView applyIcon = rootView.findViewById(id);
      if (applyIcon == null) {
        break missingId;
      }

      id = R.id.trip_apply;
      LinearLayout tripApply = rootView.findViewById(id);
      if (tripApply == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentHomeTripApplyBinding((ConstraintLayout) rootView, applyIcon, tripApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
