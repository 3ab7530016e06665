/*
 * Holds typed references to the twenty views of the activity_user_register layout, among them
 * several text inputs, a RecyclerView and the register button. inflate builds the layout and
 * passes its root to bind. bind looks each view up by ID in a fixed order, stops at the first one
 * that is absent and throws with its resource name, and otherwise builds the binding through the
 * private constructor. Every public field of a returned instance is therefore non-null, and since
 * the fields are final they keep pointing at the views found during bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.bravenix.yitravel.R;

public final class ActivityUserRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreeCheckbox;

  @NonNull
  public final ImageView agreeTicket;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final MaterialEditText companyEt;

  @NonNull
  public final ConstraintLayout companySearchBox;

  @NonNull
  public final ImageView companySearchIcon;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ImageView navBackBtn;

  @NonNull
  public final TextView navBackTitle;

  @NonNull
  public final ConstraintLayout passwordBox;

  @NonNull
  public final TextView phoneArea;

  @NonNull
  public final MaterialEditText phoneNumEt;

  @NonNull
  public final TextView policy;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView sendSmsCode;

  @NonNull
  public final ConstraintLayout smsCodeBox;

  @NonNull
  public final MaterialEditText smsCodeEt;

  @NonNull
  public final TextView spaceLine;

  @NonNull
  public final MaterialEditText usernameEt;

  /**
   * The parameter order matches the argument order in bind. Because there are seven TextView and
   * four MaterialEditText parameters, a swapped pair of the same type would still compile and
   * silently bind the wrong views.
   */
  private ActivityUserRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreeCheckbox, @NonNull ImageView agreeTicket,
      @NonNull TextView agreement, @NonNull MaterialEditText companyEt,
      @NonNull ConstraintLayout companySearchBox, @NonNull ImageView companySearchIcon,
      @NonNull TextView loginTitle, @NonNull ImageView navBackBtn, @NonNull TextView navBackTitle,
      @NonNull ConstraintLayout passwordBox, @NonNull TextView phoneArea,
      @NonNull MaterialEditText phoneNumEt, @NonNull TextView policy,
      @NonNull RecyclerView recyclerView, @NonNull Button registerBtn,
      @NonNull TextView sendSmsCode, @NonNull ConstraintLayout smsCodeBox,
      @NonNull MaterialEditText smsCodeEt, @NonNull TextView spaceLine,
      @NonNull MaterialEditText usernameEt) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.agreeTicket = agreeTicket;
    this.agreement = agreement;
    this.companyEt = companyEt;
    this.companySearchBox = companySearchBox;
    this.companySearchIcon = companySearchIcon;
    this.loginTitle = loginTitle;
    this.navBackBtn = navBackBtn;
    this.navBackTitle = navBackTitle;
    this.passwordBox = passwordBox;
    this.phoneArea = phoneArea;
    this.phoneNumEt = phoneNumEt;
    this.policy = policy;
    this.recyclerView = recyclerView;
    this.registerBtn = registerBtn;
    this.sendSmsCode = sendSmsCode;
    this.smsCodeBox = smsCodeBox;
    this.smsCodeEt = smsCodeEt;
    this.spaceLine = spaceLine;
    this.usernameEt = usernameEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root itself. Attaching to the parent, if wanted, is
    // done just below, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that failed. The
    // twenty lookups run in field order, so a layout missing both company_et and username_et is
    // reported only as company_et, and the search stops there.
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

      id = R.id.company_et;
      MaterialEditText companyEt = rootView.findViewById(id);
      if (companyEt == null) {
        break missingId;
      }

      id = R.id.company_search_box;
      ConstraintLayout companySearchBox = rootView.findViewById(id);
      if (companySearchBox == null) {
        break missingId;
      }

      id = R.id.company_search_icon;
      ImageView companySearchIcon = rootView.findViewById(id);
      if (companySearchIcon == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.nav_back_btn;
      ImageView navBackBtn = rootView.findViewById(id);
      if (navBackBtn == null) {
        break missingId;
      }

      id = R.id.nav_back_title;
      TextView navBackTitle = rootView.findViewById(id);
      if (navBackTitle == null) {
        break missingId;
      }

      id = R.id.password_box;
      ConstraintLayout passwordBox = rootView.findViewById(id);
      if (passwordBox == null) {
        break missingId;
      }

      id = R.id.phone_area;
      TextView phoneArea = rootView.findViewById(id);
      if (phoneArea == null) {
        break missingId;
      }

      id = R.id.phone_num_et;
      MaterialEditText phoneNumEt = rootView.findViewById(id);
      if (phoneNumEt == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      // This ID is spelled recyclerView, unlike the snake_case IDs around it, so the layout must
      // declare exactly this name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.send_sms_code;
      TextView sendSmsCode = rootView.findViewById(id);
      if (sendSmsCode == null) {
        break missingId;
      }

      id = R.id.sms_code_box;
      ConstraintLayout smsCodeBox = rootView.findViewById(id);
      if (smsCodeBox == null) {
        break missingId;
      }

      id = R.id.sms_code_et;
      MaterialEditText smsCodeEt = rootView.findViewById(id);
      if (smsCodeEt == null) {
        break missingId;
      }

      id = R.id.space_line;
      TextView spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.username_et;
      MaterialEditText usernameEt = rootView.findViewById(id);
      if (usernameEt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all twenty
      // children were found.
      return new ActivityUserRegisterBinding((ConstraintLayout) rootView, agreeCheckbox, agreeTicket,
          agreement, companyEt, companySearchBox, companySearchIcon, loginTitle, navBackBtn,
          navBackTitle, passwordBox, phoneArea, phoneNumEt, policy, recyclerView, registerBtn,
          sendSmsCode, smsCodeBox, smsCodeEt, spaceLine, usernameEt);
    }
    // Reached only through a break; getResourceName expands the numeric ID into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
