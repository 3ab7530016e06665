/*
 * Holds typed references to the title text and the WebView of the activity_user_agreement layout.
 * inflate builds the layout and passes its root to bind, which looks up both views. bind throws
 * naming the first one that is absent, and otherwise returns a binding whose root is cast to
 * ConstraintLayout.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webview;

  private ActivityUserAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root. The parent only supplies layout
    // params unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException instead
      // of the missing-view message.
      return new ActivityUserAgreementBinding((ConstraintLayout) rootView, title, webview);
    }
    // id still holds whichever of title or webview was not found when the block was left; title is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
