/*
 * Holds the views of the fragment_home_apply_users layout, a user's gray icon image and name text
 * under a LinearLayout root; inflate creates the tree and bind finds both children by ID, throwing
 * with the missing resource's name if either is absent.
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
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragmentHomeApplyUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userGrayIcon;

  @NonNull
  public final TextView userName;

  private FragmentHomeApplyUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView userGrayIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userGrayIcon = userGrayIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeApplyUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeApplyUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false; when attachToParent is true the root is then added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_apply_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeApplyUsersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so the throw below names whichever of
    // user_gray_icon or user_name was absent first.
    missingId: {
      id = R.id.user_gray_icon;
      ImageView userGrayIcon = rootView.findViewById(id);
      if (userGrayIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new FragmentHomeApplyUsersBinding((LinearLayout) rootView, userGrayIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
