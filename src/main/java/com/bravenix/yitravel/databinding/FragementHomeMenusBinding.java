/*
 * Holds typed references to the fragement_home_menus layout: four LinearLayout menu items and four
 * ImageView icons, for approve, flight, hotel and train. inflate builds the layout and passes its
 * root to bind. bind checks all eight views and either returns a binding with every field non-null
 * or throws, naming the first missing view. The root must be a ConstraintLayout.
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

public final class FragementHomeMenusBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeApproveIcon;

  @NonNull
  public final ImageView homeFlightIcon;

  @NonNull
  public final ImageView homeHotelIcon;

  @NonNull
  public final ImageView homeTrainIcon;

  @NonNull
  public final LinearLayout menuApproveItem;

  @NonNull
  public final LinearLayout menuFlightItem;

  @NonNull
  public final LinearLayout menuHotelItem;

  @NonNull
  public final LinearLayout menuTrainItem;

  /**
   * Icons come before item containers both in this parameter list and in bind's call. With four
   * ImageView and four LinearLayout parameters, a swapped argument of the same type would still
   * compile.
   */
  private FragementHomeMenusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeApproveIcon, @NonNull ImageView homeFlightIcon,
      @NonNull ImageView homeHotelIcon, @NonNull ImageView homeTrainIcon,
      @NonNull LinearLayout menuApproveItem, @NonNull LinearLayout menuFlightItem,
      @NonNull LinearLayout menuHotelItem, @NonNull LinearLayout menuTrainItem) {
    this.rootView = rootView;
    this.homeApproveIcon = homeApproveIcon;
    this.homeFlightIcon = homeFlightIcon;
    this.homeHotelIcon = homeHotelIcon;
    this.homeTrainIcon = homeTrainIcon;
    this.menuApproveItem = menuApproveItem;
    this.menuFlightItem = menuFlightItem;
    this.menuHotelItem = menuHotelItem;
    this.menuTrainItem = menuTrainItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementHomeMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so the caller must add the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementHomeMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, if asked for, is done below so
    // that bind receives that root either way.
    View root = inflater.inflate(R.layout.fragement_home_menus, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementHomeMenusBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so on a break it names the view just found missing. All four
    // icons are checked before any item container: if home_train_icon and menu_approve_item are
    // both absent, the break occurs at the icon and only R.id.home_train_icon is reported.
    missingId: {
      id = R.id.home_approve_icon;
      ImageView homeApproveIcon = rootView.findViewById(id);
      if (homeApproveIcon == null) {
        break missingId;
      }

      id = R.id.home_flight_icon;
      ImageView homeFlightIcon = rootView.findViewById(id);
      if (homeFlightIcon == null) {
        break missingId;
      }

      id = R.id.home_hotel_icon;
      ImageView homeHotelIcon = rootView.findViewById(id);
      if (homeHotelIcon == null) {
        break missingId;
      }

      id = R.id.home_train_icon;
      ImageView homeTrainIcon = rootView.findViewById(id);
      if (homeTrainIcon == null) {
        break missingId;
      }

      id = R.id.menu_approve_item;
      LinearLayout menuApproveItem = rootView.findViewById(id);
      if (menuApproveItem == null) {
        break missingId;
      }

      id = R.id.menu_flight_item;
      LinearLayout menuFlightItem = rootView.findViewById(id);
      if (menuFlightItem == null) {
        break missingId;
      }

      id = R.id.menu_hotel_item;
      LinearLayout menuHotelItem = rootView.findViewById(id);
      if (menuHotelItem == null) {
        break missingId;
      }

      id = R.id.menu_train_item;
      LinearLayout menuTrainItem = rootView.findViewById(id);
      if (menuTrainItem == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails with ClassCastException
      // for a root that is not a ConstraintLayout.
      return new FragementHomeMenusBinding((ConstraintLayout) rootView, homeApproveIcon,
          homeFlightIcon, homeHotelIcon, homeTrainIcon, menuApproveItem, menuFlightItem,
          menuHotelItem, menuTrainItem);
    }
    // Reached only through a break; getResourceName gives the readable name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
