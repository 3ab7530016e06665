/*
 * Binds the fragment_home_last_trips layout: inflate creates it and bind collects four
 * LinearLayouts, the apply list, last trips list, trip info and trips list, together with the
 * ConstraintLayout root. A holder only exists when all four IDs were found, since bind throws on
 * the first miss.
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

public final class FragmentHomeLastTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applyList;

  @NonNull
  public final LinearLayout lastTripsList;

  @NonNull
  public final LinearLayout tripInfo;

  @NonNull
  public final LinearLayout tripsList;

  private FragmentHomeLastTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyList, @NonNull LinearLayout lastTripsList,
      @NonNull LinearLayout tripInfo, @NonNull LinearLayout tripsList) {
    this.rootView = rootView;
    this.applyList = applyList;
    this.lastTripsList = lastTripsList;
    this.tripInfo = tripInfo;
    this.tripsList = tripsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLastTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_last_trips, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException; false leaves attaching to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break the moment one lookup returns null; id keeps the ID of that
    // lookup for the message after it.
    missingId: {
      id = R.id.apply_list;
      LinearLayout applyList = rootView.findViewById(id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.last_trips_list;
      LinearLayout lastTripsList = rootView.findViewById(id);
      if (lastTripsList == null) {
        break missingId;
      }

      id = R.id.trip_info;
      LinearLayout tripInfo = rootView.findViewById(id);
      if (tripInfo == null) {
        break missingId;
      }

      id = R.id.trips_list;
      LinearLayout tripsList = rootView.findViewById(id);
      if (tripsList == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentHomeLastTripsBinding((ConstraintLayout) rootView, applyList,
          lastTripsList, tripInfo, tripsList);
    }
    // getResourceName turns, say, R.id.trip_info into a name of the form package:id/trip_info for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
