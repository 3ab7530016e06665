/*
 * Holds typed references to the views of the activity_sms_login layout, so callers do not need
 * repeated lookups. The constructor is private, so an instance comes only from inflate, which
 * builds the layout and then calls bind, or from calling bind directly on a root that is already
 * inflated. bind looks up the twelve child views by ID in a fixed order. It either returns a fully
 * populated binding or throws, so every public field is non-null once an instance exists.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.bravenix.yitravel.R;

public final class ActivitySmsLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreeCheckbox;

  @NonNull
  public final ImageView agreeTicket;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final MaterialEditText mobile;

  @NonNull
  public final ImageView navBackBtn;

  @NonNull
  public final ConstraintLayout passwordBox;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final TextView sendSmsCode;

  @NonNull
  public final MaterialEditText smsCode;

  @NonNull
  public final TextView title;

  /**
   * Only stores the views it is given; every null check happens in bind before this is called.
   */
  private ActivitySmsLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreeCheckbox, @NonNull ImageView agreeTicket,
      @NonNull TextView agreement, @NonNull Button loginBtn, @NonNull MaterialEditText mobile,
      @NonNull ImageView navBackBtn, @NonNull ConstraintLayout passwordBox,
      @NonNull TextView policy, @NonNull TextView registerBtn, @NonNull TextView sendSmsCode,
      @NonNull MaterialEditText smsCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.agreeTicket = agreeTicket;
    this.agreement = agreement;
    this.loginBtn = loginBtn;
    this.mobile = mobile;
    this.navBackBtn = navBackBtn;
    this.passwordBox = passwordBox;
    this.policy = policy;
    this.registerBtn = registerBtn;
    this.sendSmsCode = sendSmsCode;
    this.smsCode = smsCode;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, the inflater would return the parent rather than the layout root. So
    // false is passed, the parent only supplies layout params, and attaching is done separately
    // below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_sms_login, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsLoginBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the ID that failed; reaching the end of the block returns the binding instead. Lookups run
    // in field order, so if both agreement and title are absent, the break happens at
    // R.id.agreement and only that name is reported.
    missingId: {
      id = R.id.agree_checkbox;
      LinearLayout agreeCheckbox = rootView.findViewById(id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.agree_ticket;
      ImageView agreeTicket = rootView.findViewById(id);
      if (agreeTicket == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.mobile;
      MaterialEditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.nav_back_btn;
      ImageView navBackBtn = rootView.findViewById(id);
      if (navBackBtn == null) {
        break missingId;
      }

      id = R.id.password_box;
      ConstraintLayout passwordBox = rootView.findViewById(id);
      if (passwordBox == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.send_sms_code;
      TextView sendSmsCode = rootView.findViewById(id);
      if (sendSmsCode == null) {
        break missingId;
      }

      id = R.id.sms_code;
      MaterialEditText smsCode = rootView.findViewById(id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new ActivitySmsLoginBinding((ConstraintLayout) rootView, agreeCheckbox, agreeTicket,
          agreement, loginBtn, mobile, navBackBtn, passwordBox, policy, registerBtn, sendSmsCode,
          smsCode, title);
    }
    // Reached only through a break. getResourceName turns the integer ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
