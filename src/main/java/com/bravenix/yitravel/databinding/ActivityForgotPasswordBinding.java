/*
 * Gives typed access to the six named child views of the forgot-password layout, so callers skip
 * repeated findViewById lookups. An instance comes either from inflate, which builds the view tree
 * and then delegates to bind, or from calling bind on a view that is already inflated. The private
 * constructor only stores references, and bind throws before construction if any view is absent,
 * so no field is ever null.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.bravenix.yitravel.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final MaterialEditText mobile;
    public final ImageView navBackBtn;
    public final TextView navTitle;
    public final Button nextStepBtn;
    public final LinearLayout noticeTitle;
    public final TextView title;

    private ActivityForgotPasswordBinding(ConstraintLayout rootView, MaterialEditText mobile, ImageView navBackBtn, TextView navTitle, Button nextStepBtn, LinearLayout noticeTitle, TextView title) {
        this.rootView = rootView;
        this.mobile = mobile;
        this.navBackBtn = navBackBtn;
        this.navTitle = navTitle;
        this.nextStepBtn = nextStepBtn;
        this.noticeTitle = noticeTitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout params,
     * and addView attaches afterwards. This keeps bind working on the layout's own root rather
     * than on the parent. When attachToParent is true, parent must not be null.
     */
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order, reassigning id before each lookup. If mobile
     * is found but nav_back_btn is absent, id still holds R.id.nav_back_btn when the checks fall
     * through, so the exception names that view.
     */
    public static ActivityForgotPasswordBinding bind(View rootView) {
        int id = R.id.mobile;
        MaterialEditText mobile = (MaterialEditText) rootView.findViewById(id);
        if (mobile != null) {
            id = R.id.nav_back_btn;
            ImageView navBackBtn = (ImageView) rootView.findViewById(id);
            if (navBackBtn != null) {
                id = R.id.nav_title;
                TextView navTitle = (TextView) rootView.findViewById(id);
                if (navTitle != null) {
                    id = R.id.next_step_btn;
                    Button nextStepBtn = (Button) rootView.findViewById(id);
                    if (nextStepBtn != null) {
                        id = R.id.notice_title;
                        LinearLayout noticeTitle = (LinearLayout) rootView.findViewById(id);
                        if (noticeTitle != null) {
                            id = R.id.title;
                            TextView title = (TextView) rootView.findViewById(id);
                            if (title != null) {
                                // This cast throws ClassCastException if the layout's root is not
                                // a ConstraintLayout, even when every child was found.
                                return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, mobile, navBackBtn, navTitle, nextStepBtn, noticeTitle, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
