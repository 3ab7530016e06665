/*
 * Holds typed references to the eight child views of the third forgot-password layout, among them
 * the password edit field, its show_password_btn image and the new_password container. Callers get
 * an instance through inflate, which inflates the layout and calls bind, or through bind on a view
 * they inflated themselves. bind confirms every view before calling the private constructor, so a
 * constructed binding never has a null field. All fields are final, and the binding keeps no state
 * beyond these references.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.bravenix.yitravel.R;

public final class ActivityForgotPasswordStep3Binding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView navBackBtn;
    public final TextView navTitle;
    public final ConstraintLayout newPassword;
    public final Button nextStepBtn;
    public final TextView noticeTips;
    public final MaterialEditText password;
    public final ImageView showPasswordBtn;
    public final TextView title;

    private ActivityForgotPasswordStep3Binding(ConstraintLayout rootView, ImageView navBackBtn, TextView navTitle, ConstraintLayout newPassword, Button nextStepBtn, TextView noticeTips, MaterialEditText password, ImageView showPasswordBtn, TextView title) {
        this.rootView = rootView;
        this.navBackBtn = navBackBtn;
        this.navTitle = navTitle;
        this.newPassword = newPassword;
        this.nextStepBtn = nextStepBtn;
        this.noticeTips = noticeTips;
        this.password = password;
        this.showPasswordBtn = showPasswordBtn;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the inflated root carries only the layout params it declares itself.
     */
    public static ActivityForgotPasswordStep3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach false lets the inflater build matching layout params without
     * attaching. Attaching happens only through the explicit addView, which needs parent to be
     * non-null when attachToParent is true.
     */
    public static ActivityForgotPasswordStep3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password_step3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eight lookups run in declaration order, from nav_back_btn to title, and id tracks the one
     * under test. A null anywhere skips the rest and drops to the throw with id unchanged. For
     * example, if password is missing, show_password_btn and title are never searched and the
     * message names password.
     */
    public static ActivityForgotPasswordStep3Binding bind(View rootView) {
        int id = R.id.nav_back_btn;
        ImageView navBackBtn = (ImageView) rootView.findViewById(id);
        if (navBackBtn != null) {
            id = R.id.nav_title;
            TextView navTitle = (TextView) rootView.findViewById(id);
            if (navTitle != null) {
                // new_password is bound as a ConstraintLayout, so its declared view in the layout
                // must be one or this cast fails.
                id = R.id.new_password;
                ConstraintLayout newPassword = (ConstraintLayout) rootView.findViewById(id);
                if (newPassword != null) {
                    id = R.id.next_step_btn;
                    Button nextStepBtn = (Button) rootView.findViewById(id);
                    if (nextStepBtn != null) {
                        id = R.id.notice_tips;
                        TextView noticeTips = (TextView) rootView.findViewById(id);
                        if (noticeTips != null) {
                            id = R.id.password;
                            MaterialEditText password = (MaterialEditText) rootView.findViewById(id);
                            if (password != null) {
                                // The show-password toggle is an ImageView, not a Button, so any
                                // click handling must be attached to it as a plain view.
                                id = R.id.show_password_btn;
                                ImageView showPasswordBtn = (ImageView) rootView.findViewById(id);
                                if (showPasswordBtn != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) rootView.findViewById(id);
                                    if (title != null) {
                                        // The root cast happens last, after every child is
                                        // confirmed, and throws ClassCastException if the root is
                                        // not a ConstraintLayout.
                                        return new ActivityForgotPasswordStep3Binding((ConstraintLayout) rootView, navBackBtn, navTitle, newPassword, nextStepBtn, noticeTips, password, showPasswordBtn, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the first view that was not found, not every
        // missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
