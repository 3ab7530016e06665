/*
 * Wraps the fragment_approve layout, a web view from the dsbridge library plus a progress bar
 * under a LinearLayout root, in a holder that bind builds after inflate creates the tree. bind
 * looks up both children by ID and throws naming the first one absent, so a returned holder always
 * has both.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

import wendu.dsbridge.DWebView;

public final class FragmentApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DWebView dwebview;

  @NonNull
  public final ProgressBar progress;

  private FragmentApproveBinding(@NonNull LinearLayout rootView, @NonNull DWebView dwebview,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.dwebview = dwebview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only shapes the root's layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApproveBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order dwebview then progress; break skips to the throw with id still
    // set to the failing ID.
    missingId: {
      id = R.id.dwebview;
      DWebView dwebview = rootView.findViewById(id);
      if (dwebview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentApproveBinding((LinearLayout) rootView, dwebview, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
