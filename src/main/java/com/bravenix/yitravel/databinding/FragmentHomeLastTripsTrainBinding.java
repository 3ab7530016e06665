/*
 * Binds a train row, a LinearLayout of six TextViews for number, seat, and start and end station
 * and date. inflate reads R.layout.fragment_home_last_trips_train and passes the root to bind.
 * bind resolves each child by id and returns a binding only when all six exist, and otherwise
 * throws with the resource name of the first one missing.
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

public final class FragmentHomeLastTripsTrainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trainEndDateTv;

  @NonNull
  public final TextView trainEndStationTv;

  @NonNull
  public final TextView trainNumTv;

  @NonNull
  public final TextView trainSeatTv;

  @NonNull
  public final TextView trainStartDateTv;

  @NonNull
  public final TextView trainStartStationTv;

  /**
   * Reached only from bind after all six lookups succeed, which is why every parameter can be
   * marked NonNull.
   */
  private FragmentHomeLastTripsTrainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trainEndDateTv, @NonNull TextView trainEndStationTv,
      @NonNull TextView trainNumTv, @NonNull TextView trainSeatTv,
      @NonNull TextView trainStartDateTv, @NonNull TextView trainStartStationTv) {
    this.rootView = rootView;
    this.trainEndDateTv = trainEndDateTv;
    this.trainEndStationTv = trainEndStationTv;
    this.trainNumTv = trainNumTv;
    this.trainSeatTv = trainSeatTv;
    this.trainStartDateTv = trainStartDateTv;
    this.trainStartStationTv = trainStartStationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLastTripsTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the row without a parent, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of this call so the inflater returns the row root. Attaching is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_last_trips_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go in alphabetical order of the id names, so end_date and end_station are checked
    // before num, seat and the start fields. A row missing both train_seat_tv and
    // train_start_date_tv reports train_seat_tv.
    missingId: {
      id = R.id.train_end_date_tv;
      TextView trainEndDateTv = rootView.findViewById(id);
      if (trainEndDateTv == null) {
        break missingId;
      }

      id = R.id.train_end_station_tv;
      TextView trainEndStationTv = rootView.findViewById(id);
      if (trainEndStationTv == null) {
        break missingId;
      }

      id = R.id.train_num_tv;
      TextView trainNumTv = rootView.findViewById(id);
      if (trainNumTv == null) {
        break missingId;
      }

      id = R.id.train_seat_tv;
      TextView trainSeatTv = rootView.findViewById(id);
      if (trainSeatTv == null) {
        break missingId;
      }

      id = R.id.train_start_date_tv;
      TextView trainStartDateTv = rootView.findViewById(id);
      if (trainStartDateTv == null) {
        break missingId;
      }

      id = R.id.train_start_station_tv;
      TextView trainStartStationTv = rootView.findViewById(id);
      if (trainStartStationTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentHomeLastTripsTrainBinding((LinearLayout) rootView, trainEndDateTv,
          trainEndStationTv, trainNumTv, trainSeatTv, trainStartDateTv, trainStartStationTv);
    }
    // The message shows the full resource name, such as com.bravenix.yitravel:id/train_seat_tv,
    // taken from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
