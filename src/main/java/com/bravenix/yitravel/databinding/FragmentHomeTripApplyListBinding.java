/*
 * Binds the apply-list panel, a ConstraintLayout with fourteen children. Besides TextViews and
 * LinearLayouts, it holds a zhpan BannerViewPager and IndicatorView, a CircularProgressBar and an
 * AppCompatButton. inflate reads R.layout.fragment_home_trip_apply_list and hands the root to
 * bind. bind resolves every child by id in sequence and builds the binding only once all of them
 * are found; otherwise it throws a NullPointerException naming the first missing id. Callers then
 * work on the views through the public final fields.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bravenix.yitravel.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentHomeTripApplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyLeftDayTv;

  /**
   * Uses the same apply_list id as the top and item layouts. The lookup is scoped to this
   * rootView, so this field is the container inside this panel only.
   */
  @NonNull
  public final LinearLayout applyList;

  @NonNull
  public final TextView applyListDot;

  @NonNull
  public final LinearLayout applyStatus;

  @NonNull
  public final LinearLayout applyStatusBg;

  @NonNull
  public final TextView applyStatusDot;

  @NonNull
  public final TextView applyStatusTitle;

  @NonNull
  public final TextView applyStatusTv;

  @NonNull
  public final TextView applyTipsTv;

  @NonNull
  public final TextView applyTipsTv2;

  /**
   * These three types come from outside libraries, so the layout must declare exactly these
   * classes. The typed assignments in bind throw ClassCastException on a different class.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final AppCompatButton detailsBtn;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Fifteen parameters, the root plus fourteen children, in the same order as the fields, which is
   * the alphabetical order of the ids that bind follows.
   */
  private FragmentHomeTripApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyLeftDayTv, @NonNull LinearLayout applyList,
      @NonNull TextView applyListDot, @NonNull LinearLayout applyStatus,
      @NonNull LinearLayout applyStatusBg, @NonNull TextView applyStatusDot,
      @NonNull TextView applyStatusTitle, @NonNull TextView applyStatusTv,
      @NonNull TextView applyTipsTv, @NonNull TextView applyTipsTv2,
      @NonNull BannerViewPager bannerView, @NonNull AppCompatButton detailsBtn,
      @NonNull IndicatorView indicatorView, @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.applyLeftDayTv = applyLeftDayTv;
    this.applyList = applyList;
    this.applyListDot = applyListDot;
    this.applyStatus = applyStatus;
    this.applyStatusBg = applyStatusBg;
    this.applyStatusDot = applyStatusDot;
    this.applyStatusTitle = applyStatusTitle;
    this.applyStatusTv = applyStatusTv;
    this.applyTipsTv = applyTipsTv;
    this.applyTipsTv2 = applyTipsTv2;
    this.bannerView = bannerView;
    this.detailsBtn = detailsBtn;
    this.indicatorView = indicatorView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTripApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTripApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the caller choose attachment, so the binding always wraps this
    // panel's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home_trip_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTripApplyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check that passes moves id to the next lookup. If apply_status_bg is absent, the five
    // checks before it pass and id holds R.id.apply_status_bg when control leaves the block.
    missingId: {
      id = R.id.apply_left_day_tv;
      TextView applyLeftDayTv = rootView.findViewById(id);
      if (applyLeftDayTv == null) {
        break missingId;
      }

      id = R.id.apply_list;
      LinearLayout applyList = rootView.findViewById(id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.apply_list_dot;
      TextView applyListDot = rootView.findViewById(id);
      if (applyListDot == null) {
        break missingId;
      }

      id = R.id.apply_status;
      LinearLayout applyStatus = rootView.findViewById(id);
      if (applyStatus == null) {
        break missingId;
      }

      id = R.id.apply_status_bg;
      LinearLayout applyStatusBg = rootView.findViewById(id);
      if (applyStatusBg == null) {
        break missingId;
      }

      id = R.id.apply_status_dot;
      TextView applyStatusDot = rootView.findViewById(id);
      if (applyStatusDot == null) {
        break missingId;
      }

      id = R.id.apply_status_title;
      TextView applyStatusTitle = rootView.findViewById(id);
      if (applyStatusTitle == null) {
        break missingId;
      }

      id = R.id.apply_status_tv;
      TextView applyStatusTv = rootView.findViewById(id);
      if (applyStatusTv == null) {
        break missingId;
      }

      id = R.id.apply_tips_tv;
      TextView applyTipsTv = rootView.findViewById(id);
      if (applyTipsTv == null) {
        break missingId;
      }

      // apply_tips_tv2 is a distinct id from apply_tips_tv, so each needs its own entry in the
      // layout or bind fails on it.
      id = R.id.apply_tips_tv2;
      TextView applyTipsTv2 = rootView.findViewById(id);
      if (applyTipsTv2 == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.details_btn;
      AppCompatButton detailsBtn = rootView.findViewById(id);
      if (detailsBtn == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      // This id is spelled progressBar in camel case, unlike the underscored ids above, so the
      // layout must use exactly that name.
      id = R.id.progressBar;
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all fourteen
      // lookups have already succeeded.
      return new FragmentHomeTripApplyListBinding((ConstraintLayout) rootView, applyLeftDayTv,
          applyList, applyListDot, applyStatus, applyStatusBg, applyStatusDot, applyStatusTitle,
          applyStatusTv, applyTipsTv, applyTipsTv2, bannerView, detailsBtn, indicatorView,
          progressBar);
    }
    // Builds the reported name from the id left by the last lookup, for example
    // com.bravenix.yitravel:id/progressBar when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
