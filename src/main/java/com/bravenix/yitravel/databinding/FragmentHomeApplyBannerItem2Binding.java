/*
 * Gives typed access to the fragment_home_apply_banner_item2 layout: inflate builds its tree and
 * bind collects the root and nine descendants (content and date rows, start and end date and year
 * texts, a cross-day text, a title and a users list) into final fields. The root is stored twice,
 * as rootView for getRoot and as bannerItem, so both name one ConstraintLayout. bind returns only
 * when every lookup succeeds; otherwise it throws with the resource name of the first missing ID.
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

import com.bravenix.yitravel.R;

public final class FragmentHomeApplyBannerItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerItem;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView crossDay;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endYear;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startYear;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout usersList;

  private FragmentHomeApplyBannerItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerItem, @NonNull LinearLayout content,
      @NonNull TextView crossDay, @NonNull LinearLayout date, @NonNull TextView endDate,
      @NonNull TextView endYear, @NonNull TextView startDate, @NonNull TextView startYear,
      @NonNull TextView title, @NonNull LinearLayout usersList) {
    this.rootView = rootView;
    this.bannerItem = bannerItem;
    this.content = content;
    this.crossDay = crossDay;
    this.date = date;
    this.endDate = endDate;
    this.endYear = endYear;
    this.startDate = startDate;
    this.startYear = startYear;
    this.title = title;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeApplyBannerItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that supplies a null parent and false, giving a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeApplyBannerItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_apply_banner_item2, parent, false);
    // addView on a null parent throws NullPointerException, so a true flag needs a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeApplyBannerItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the banner item, so it needs no lookup and is taken before any ID
      // check; a root that is not a ConstraintLayout throws ClassCastException here, before any
      // missing-ID error.
      ConstraintLayout bannerItem = (ConstraintLayout) rootView;

      // Nine lookups follow in a fixed order; each one sets id first, so a break leaves id on the
      // view that was not found.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cross_day;
      TextView crossDay = rootView.findViewById(id);
      if (crossDay == null) {
        break missingId;
      }

      id = R.id.date;
      LinearLayout date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_year;
      TextView endYear = rootView.findViewById(id);
      if (endYear == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_year;
      TextView startYear = rootView.findViewById(id);
      if (startYear == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // usersList is the last lookup, so reaching the constructor means all nine were found.
      id = R.id.users_list;
      LinearLayout usersList = rootView.findViewById(id);
      if (usersList == null) {
        break missingId;
      }

      return new FragmentHomeApplyBannerItem2Binding((ConstraintLayout) rootView, bannerItem,
          content, crossDay, date, endDate, endYear, startDate, startYear, title, usersList);
    }
    // With a layout missing end_year, for example, id still holds R.id.end_year and the message
    // ends in its full name of the form package:id/end_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
