/*
 * Binds the fragment_mine_my_orders layout: a title TextView and four order entries for apply,
 * flight, hotel and train orders. Each entry pairs an ImageView icon with a LinearLayout item. The
 * inflate methods produce the view tree and hand its root to bind, which resolves all nine
 * children by ID and then calls the private constructor. Binding fails with a NullPointerException
 * at the first child not found, so a returned binding has every field set.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragmentMineMyOrdersBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it is given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView applyOrderIcon;

  @NonNull
  public final LinearLayout applyOrderItem;

  @NonNull
  public final ImageView flightOrderIcon;

  @NonNull
  public final LinearLayout flightOrderItem;

  @NonNull
  public final ImageView hotelOrderIcon;

  @NonNull
  public final LinearLayout hotelOrderItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trainOrderIcon;

  @NonNull
  public final LinearLayout trainOrderItem;

  private FragmentMineMyOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView applyOrderIcon, @NonNull LinearLayout applyOrderItem,
      @NonNull ImageView flightOrderIcon, @NonNull LinearLayout flightOrderItem,
      @NonNull ImageView hotelOrderIcon, @NonNull LinearLayout hotelOrderItem,
      @NonNull TextView title, @NonNull ImageView trainOrderIcon,
      @NonNull LinearLayout trainOrderItem) {
    this.rootView = rootView;
    this.applyOrderIcon = applyOrderIcon;
    this.applyOrderItem = applyOrderItem;
    this.flightOrderIcon = flightOrderIcon;
    this.flightOrderItem = flightOrderItem;
    this.hotelOrderIcon = hotelOrderIcon;
    this.hotelOrderItem = hotelOrderItem;
    this.title = title;
    this.trainOrderIcon = trainOrderIcon;
    this.trainOrderItem = trainOrderItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that parent.
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mine_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineMyOrdersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and a null result breaks straight to the throw. So for a tree
    // lacking hotel_order_item, the first five lookups pass and the message names
    // hotel_order_item.
    missingId: {
      id = R.id.apply_order_icon;
      ImageView applyOrderIcon = rootView.findViewById(id);
      if (applyOrderIcon == null) {
        break missingId;
      }

      id = R.id.apply_order_item;
      LinearLayout applyOrderItem = rootView.findViewById(id);
      if (applyOrderItem == null) {
        break missingId;
      }

      id = R.id.flight_order_icon;
      ImageView flightOrderIcon = rootView.findViewById(id);
      if (flightOrderIcon == null) {
        break missingId;
      }

      id = R.id.flight_order_item;
      LinearLayout flightOrderItem = rootView.findViewById(id);
      if (flightOrderItem == null) {
        break missingId;
      }

      id = R.id.hotel_order_icon;
      ImageView hotelOrderIcon = rootView.findViewById(id);
      if (hotelOrderIcon == null) {
        break missingId;
      }

      id = R.id.hotel_order_item;
      LinearLayout hotelOrderItem = rootView.findViewById(id);
      if (hotelOrderItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.train_order_icon;
      ImageView trainOrderIcon = rootView.findViewById(id);
      if (trainOrderIcon == null) {
        break missingId;
      }

      id = R.id.train_order_item;
      LinearLayout trainOrderItem = rootView.findViewById(id);
      if (trainOrderItem == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, so their order must match the
      // constructor's parameters. Swapping two ImageViews would still compile but bind the wrong
      // icons.
      return new FragmentMineMyOrdersBinding((ConstraintLayout) rootView, applyOrderIcon,
          applyOrderItem, flightOrderIcon, flightOrderItem, hotelOrderIcon, hotelOrderItem, title,
          trainOrderIcon, trainOrderItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
