/*
 * Holds a typed reference to the single TextView, company_name_tv, of the
 * fragement_register_company_item layout, whose root is a LinearLayout. inflate builds the layout
 * and calls bind, which either returns the binding or throws if that view is absent.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class FragementRegisterCompanyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyNameTv;

  private FragementRegisterCompanyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyNameTv) {
    this.rootView = rootView;
    this.companyNameTv = companyNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementRegisterCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementRegisterCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this item's own root. If a parent is given, the root
    // still gets layout params from it, and attaching happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragement_register_company_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementRegisterCompanyItemBinding bind(@NonNull View rootView) {
    // The view is required; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.company_name_tv;
      TextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragementRegisterCompanyItemBinding((LinearLayout) rootView, companyNameTv);
    }
    // With only one lookup, id is always R.id.company_name_tv when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
