/*
 * Wraps the fragment_mine_userinfo layout: notice button and avatar ImageViews, plus userid and
 * username TextViews. The inflate methods build the view tree and pass its root to bind. bind
 * finds the four children by ID and constructs the binding only when all are present, otherwise it
 * throws.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragmentMineUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noticeBtn;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userid;

  @NonNull
  public final TextView username;

  private FragmentMineUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noticeBtn, @NonNull ImageView userAvatar, @NonNull TextView userid,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.noticeBtn = noticeBtn;
    this.userAvatar = userAvatar;
    this.userid = userid;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break on null leaves the missing view's ID for the
    // exception. If userid is absent, notice_btn and user_avatar pass and the message names
    // userid.
    missingId: {
      id = R.id.notice_btn;
      ImageView noticeBtn = rootView.findViewById(id);
      if (noticeBtn == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userid;
      TextView userid = rootView.findViewById(id);
      if (userid == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new FragmentMineUserinfoBinding((ConstraintLayout) rootView, noticeBtn, userAvatar,
          userid, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
