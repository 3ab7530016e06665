/*
 * Exposes the views of the fragment_mine layout as fields: an app version TextView and seven
 * LinearLayout cells. The inflate methods create the view tree and pass its root to bind, which
 * looks up all eight children by ID in a fixed order. The binding is built only when each child is
 * found. A missing child ends binding with a NullPointerException carrying that child's resource
 * name, so callers can use every public field without null checks.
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

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final LinearLayout mineAboutusCell;

  @NonNull
  public final LinearLayout mineAppversionCell;

  @NonNull
  public final LinearLayout mineClearCell;

  @NonNull
  public final LinearLayout mineCommonInfoCell;

  @NonNull
  public final LinearLayout mineDownloadCell;

  @NonNull
  public final LinearLayout mineServiceCell;

  @NonNull
  public final LinearLayout mineSettingsCell;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersionTv,
      @NonNull LinearLayout mineAboutusCell, @NonNull LinearLayout mineAppversionCell,
      @NonNull LinearLayout mineClearCell, @NonNull LinearLayout mineCommonInfoCell,
      @NonNull LinearLayout mineDownloadCell, @NonNull LinearLayout mineServiceCell,
      @NonNull LinearLayout mineSettingsCell) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.mineAboutusCell = mineAboutusCell;
    this.mineAppversionCell = mineAppversionCell;
    this.mineClearCell = mineClearCell;
    this.mineCommonInfoCell = mineCommonInfoCell;
    this.mineDownloadCell = mineDownloadCell;
    this.mineServiceCell = mineServiceCell;
    this.mineSettingsCell = mineSettingsCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit that container. Attaching is left
    // to the check below, which calls addView and so needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the ID of the current lookup, so breaking
    // out on the first null leaves the failing ID for the message below. If mine_clear_cell is
    // missing, three lookups succeed and the rest are never tried.
    missingId: {
      id = R.id.app_version_tv;
      TextView appVersionTv = rootView.findViewById(id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.mine_aboutus_cell;
      LinearLayout mineAboutusCell = rootView.findViewById(id);
      if (mineAboutusCell == null) {
        break missingId;
      }

      id = R.id.mine_appversion_cell;
      LinearLayout mineAppversionCell = rootView.findViewById(id);
      if (mineAppversionCell == null) {
        break missingId;
      }

      id = R.id.mine_clear_cell;
      LinearLayout mineClearCell = rootView.findViewById(id);
      if (mineClearCell == null) {
        break missingId;
      }

      id = R.id.mine_common_info_cell;
      LinearLayout mineCommonInfoCell = rootView.findViewById(id);
      if (mineCommonInfoCell == null) {
        break missingId;
      }

      id = R.id.mine_download_cell;
      LinearLayout mineDownloadCell = rootView.findViewById(id);
      if (mineDownloadCell == null) {
        break missingId;
      }

      id = R.id.mine_service_cell;
      LinearLayout mineServiceCell = rootView.findViewById(id);
      if (mineServiceCell == null) {
        break missingId;
      }

      id = R.id.mine_settings_cell;
      LinearLayout mineSettingsCell = rootView.findViewById(id);
      if (mineSettingsCell == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, appVersionTv, mineAboutusCell,
          mineAppversionCell, mineClearCell, mineCommonInfoCell, mineDownloadCell, mineServiceCell,
          mineSettingsCell);
    }
    // getResourceName turns the int ID into its full package:type/entry name, which the exception
    // text then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
