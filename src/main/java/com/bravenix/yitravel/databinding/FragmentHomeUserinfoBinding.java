/*
 * Gives typed access to the views of the fragment_home_userinfo layout: greeting, location, name
 * and weather texts, plus avatar and weather images. Both inflate methods build the view tree and
 * pass its root to bind. bind finds each child by ID and hands them all to the private
 * constructor. A missing child stops binding with an exception, so every field of a returned
 * binding is set.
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

public final class FragmentHomeUserinfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the root to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helloWord;

  @NonNull
  public final ImageView userAvatarIcon;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView weatherInfo;

  @NonNull
  public final ImageView weathterIcon;

  private FragmentHomeUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helloWord, @NonNull ImageView userAvatarIcon,
      @NonNull TextView userLocation, @NonNull TextView userName, @NonNull TextView weatherInfo,
      @NonNull ImageView weathterIcon) {
    this.rootView = rootView;
    this.helloWord = helloWord;
    this.userAvatarIcon = userAvatarIcon;
    this.userLocation = userLocation;
    this.userName = userName;
    this.weatherInfo = weatherInfo;
    this.weathterIcon = weathterIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params for that
    // parent, while attaching happens separately below. Because that step calls addView on parent,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup and breaks to the throw on null, so the
    // message names the first missing view. For example, if user_location is absent, the first two
    // lookups pass and id holds R.id.user_location.
    missingId: {
      id = R.id.hello_word;
      TextView helloWord = rootView.findViewById(id);
      if (helloWord == null) {
        break missingId;
      }

      id = R.id.user_avatar_icon;
      ImageView userAvatarIcon = rootView.findViewById(id);
      if (userAvatarIcon == null) {
        break missingId;
      }

      id = R.id.user_location;
      TextView userLocation = rootView.findViewById(id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.weather_info;
      TextView weatherInfo = rootView.findViewById(id);
      if (weatherInfo == null) {
        break missingId;
      }

      id = R.id.weathter_icon;
      ImageView weathterIcon = rootView.findViewById(id);
      if (weathterIcon == null) {
        break missingId;
      }

      return new FragmentHomeUserinfoBinding((ConstraintLayout) rootView, helloWord, userAvatarIcon,
          userLocation, userName, weatherInfo, weathterIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
