/*
 * Binds a LinearLayout row holding six flight TextViews. inflate builds the tree from
 * R.layout.fragment_home_last_trips_flight and passes it to bind, which finds each child by id and
 * then either returns a binding that holds all six or throws on the first one that is absent. The
 * constructor is private, so an instance can come only from bind. Callers then set text through
 * the public final fields and place the row with getRoot.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragmentHomeLastTripsFlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flightArrPortTv;

  @NonNull
  public final TextView flightArrTimeTv;

  @NonNull
  public final TextView flightCompanyNameTv;

  @NonNull
  public final TextView flightDepPortTv;

  @NonNull
  public final TextView flightDepTimeTv;

  @NonNull
  public final TextView flightNumTv;

  /**
   * Private so that every instance comes from bind, which has already checked each view for null.
   */
  private FragmentHomeLastTripsFlightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flightArrPortTv, @NonNull TextView flightArrTimeTv,
      @NonNull TextView flightCompanyNameTv, @NonNull TextView flightDepPortTv,
      @NonNull TextView flightDepTimeTv, @NonNull TextView flightNumTv) {
    this.rootView = rootView;
    this.flightArrPortTv = flightArrPortTv;
    this.flightArrTimeTv = flightArrTimeTv;
    this.flightCompanyNameTv = flightCompanyNameTv;
    this.flightDepPortTv = flightDepPortTv;
    this.flightDepTimeTv = flightDepTimeTv;
    this.flightNumTv = flightNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLastTripsFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params, and it stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below, so the inflater can still take
    // layout params from parent while returning the row itself. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_last_trips_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsFlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups follow the alphabetical order of the id names. Breaking out skips the return and
    // leaves id on the failed lookup. For example, if only flight_dep_port_tv is absent, the three
    // checks before it pass and id holds R.id.flight_dep_port_tv.
    missingId: {
      id = R.id.flight_arr_port_tv;
      TextView flightArrPortTv = rootView.findViewById(id);
      if (flightArrPortTv == null) {
        break missingId;
      }

      id = R.id.flight_arr_time_tv;
      TextView flightArrTimeTv = rootView.findViewById(id);
      if (flightArrTimeTv == null) {
        break missingId;
      }

      id = R.id.flight_company_name_tv;
      TextView flightCompanyNameTv = rootView.findViewById(id);
      if (flightCompanyNameTv == null) {
        break missingId;
      }

      id = R.id.flight_dep_port_tv;
      TextView flightDepPortTv = rootView.findViewById(id);
      if (flightDepPortTv == null) {
        break missingId;
      }

      id = R.id.flight_dep_time_tv;
      TextView flightDepTimeTv = rootView.findViewById(id);
      if (flightDepTimeTv == null) {
        break missingId;
      }

      id = R.id.flight_num_tv;
      TextView flightNumTv = rootView.findViewById(id);
      if (flightNumTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentHomeLastTripsFlightBinding((LinearLayout) rootView, flightArrPortTv,
          flightArrTimeTv, flightCompanyNameTv, flightDepPortTv, flightDepTimeTv, flightNumTv);
    }
    // getResourceName returns the package:type/entry form, so the message ends in a name like
    // com.bravenix.yitravel:id/flight_dep_port_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
