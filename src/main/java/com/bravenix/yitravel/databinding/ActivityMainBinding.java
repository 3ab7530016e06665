/*
 * Binds the main layout, whose root ConstraintLayout also serves as the container field, together
 * with a required BottomNavigationView. inflate builds the layout and passes its root to bind.
 * bind checks only nav_view and then calls the private constructor.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bravenix.yitravel.R;

public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final BottomNavigationView navView;
    /**
     * The same object as container, because bind passes the cast root for both constructor
     * arguments.
     */
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout container, BottomNavigationView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; addView attaches the root when
     * asked, which requires a non-null parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a layout whose root is not a ConstraintLayout fails
     * with ClassCastException even if nav_view exists.
     */
    public static ActivityMainBinding bind(View rootView) {
        // The root layout itself serves as the container
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // nav_view is the only child looked up, so it is the only view this binding requires.
        int id = R.id.nav_view;
        BottomNavigationView navView = (BottomNavigationView) rootView.findViewById(id);
        if (navView != null) {
            return new ActivityMainBinding(constraintLayout, constraintLayout, navView);
        }
        // Reached only when nav_view is missing, so the message always names nav_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
