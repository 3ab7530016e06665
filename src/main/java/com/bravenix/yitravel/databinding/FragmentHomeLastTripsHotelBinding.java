/*
 * Binds a hotel row, a LinearLayout with a title and a content TextView. inflate inflates
 * R.layout.fragment_home_last_trips_hotel and calls bind, which resolves both children and returns
 * the binding or throws on the first id it cannot find.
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

public final class FragmentHomeLastTripsHotelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotelContentTv;

  @NonNull
  public final TextView hotelTitleTv;

  private FragmentHomeLastTripsHotelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hotelContentTv, @NonNull TextView hotelTitleTv) {
    this.rootView = rootView;
    this.hotelContentTv = hotelContentTv;
    this.hotelTitleTv = hotelTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLastTripsHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLastTripsHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the return value the row root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_home_last_trips_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLastTripsHotelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Content is checked before title, so if both are absent the error names hotel_content_tv.
    missingId: {
      id = R.id.hotel_content_tv;
      TextView hotelContentTv = rootView.findViewById(id);
      if (hotelContentTv == null) {
        break missingId;
      }

      id = R.id.hotel_title_tv;
      TextView hotelTitleTv = rootView.findViewById(id);
      if (hotelTitleTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHomeLastTripsHotelBinding((LinearLayout) rootView, hotelContentTv,
          hotelTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
