/*
 * Binds a trip card whose root is a ConstraintLayout. It holds a RoundedImageView, three TextViews
 * and four LinearLayout containers. inflate reads R.layout.fragment_home_last_trips_item and
 * defers to bind, which resolves all eight children in order and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id. The
 * containers are exposed so callers can fill or toggle them after binding.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.bravenix.yitravel.R;

public final class FragmentHomeLastTripsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.apply_list is also looked up by the top and apply-list bindings. findViewById searches
   * only this rootView and its descendants, so each binding gets its own view.
   */
  @NonNull
  public final LinearLayout applyList;

  /**
   * The image type comes from the makeramen RoundedImageView library, so the layout must declare
   * that class or the assignment in bind fails.
   */
  @NonNull
  public final RoundedImageView cityImageView;

  @NonNull
  public final TextView lastTripCitysTv;

  @NonNull
  public final TextView lastTripDateRangeTv;

  @NonNull
  public final TextView lastTripDateTv;

  @NonNull
  public final LinearLayout lastTripsList;

  @NonNull
  public final LinearLayout tripInfo;

  @NonNull
  public final LinearLayout tripsList;

  private FragmentHomeLastTripsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyList, @NonNull RoundedImageView cityImageView,
      @NonNull TextView lastTripCitysTv, @NonNull TextView lastTripDateRangeTv,
      @NonNull TextView lastTripDateTv, @NonNull LinearLayout lastTripsList,
      @NonNull LinearLayout tripInfo, @NonNull LinearLayout tripsList) {
    this.rootView = rootView;
    this.applyList = applyList;
    this.cityImageView = cityImageView;
    this.lastTripCitysTv = lastTripCitysTv;
    this.lastTripDateRangeTv = lastTripDateRangeTv;
    this.lastTripDateTv = lastTripDateTv;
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
  public static FragmentHomeLastTripsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_last_trips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order here is alphabetical by id name. A layout missing both trip_info and trips_list
    // reports trip_info, because it is checked first.
    missingId: {
      id = R.id.apply_list;
      LinearLayout applyList = rootView.findViewById(id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.city_image_view;
      // The result of findViewById is typed by this assignment. A view with this id of a different
      // class throws ClassCastException rather than reaching the null check.
      RoundedImageView cityImageView = rootView.findViewById(id);
      if (cityImageView == null) {
        break missingId;
      }

      id = R.id.last_trip_citys_tv;
      TextView lastTripCitysTv = rootView.findViewById(id);
      if (lastTripCitysTv == null) {
        break missingId;
      }

      id = R.id.last_trip_date_range_tv;
      TextView lastTripDateRangeTv = rootView.findViewById(id);
      if (lastTripDateRangeTv == null) {
        break missingId;
      }

      id = R.id.last_trip_date_tv;
      TextView lastTripDateTv = rootView.findViewById(id);
      if (lastTripDateTv == null) {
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

      // Here the root is cast to ConstraintLayout, unlike the LinearLayout rows, to match the
      // layout's top element.
      return new FragmentHomeLastTripsItemBinding((ConstraintLayout) rootView, applyList,
          cityImageView, lastTripCitysTv, lastTripDateRangeTv, lastTripDateTv, lastTripsList,
          tripInfo, tripsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
