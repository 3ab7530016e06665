/*
 * Binds the second forgot-password layout, including its sms_code container and sms_code_et edit
 * field, to typed references for seven child views plus the root. inflate builds the tree and
 * passes the root to bind, which checks every view in turn and only then calls the private
 * constructor, so no field is ever null. The instance is immutable after construction and holds no
 * other state.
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

public final class ActivityForgotPasswordStep2Binding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView navBackBtn;
    public final TextView navTitle;
    public final Button nextStepBtn;
    public final TextView sendSmsCode;
    public final ConstraintLayout smsCode;
    public final MaterialEditText smsCodeEt;
    public final TextView title;

    private ActivityForgotPasswordStep2Binding(ConstraintLayout rootView, ImageView navBackBtn, TextView navTitle, Button nextStepBtn, TextView sendSmsCode, ConstraintLayout smsCode, MaterialEditText smsCodeEt, TextView title) {
        this.rootView = rootView;
        this.navBackBtn = navBackBtn;
        this.navTitle = navTitle;
        this.nextStepBtn = nextStepBtn;
        this.sendSmsCode = sendSmsCode;
        this.smsCode = smsCode;
        this.smsCodeEt = smsCodeEt;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate with a null parent and no attach, so the root has no layout params from a
     * parent.
     */
    public static ActivityForgotPasswordStep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches by itself. A given parent only shapes the layout params, and
     * addView attaches on request, so a null parent with attachToParent true throws at addView.
     */
    public static ActivityForgotPasswordStep2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run nav_back_btn, nav_title, next_step_btn, send_sms_code, sms_code, sms_code_et,
     * then title. Each success moves id to the next entry, so the first missing view is the one
     * left in id. For example, if send_sms_code is missing, the later checks never run and the
     * message names send_sms_code.
     */
    public static ActivityForgotPasswordStep2Binding bind(View rootView) {
        int id = R.id.nav_back_btn;
        ImageView navBackBtn = (ImageView) rootView.findViewById(id);
        if (navBackBtn != null) {
            id = R.id.nav_title;
            TextView navTitle = (TextView) rootView.findViewById(id);
            if (navTitle != null) {
                id = R.id.next_step_btn;
                Button nextStepBtn = (Button) rootView.findViewById(id);
                if (nextStepBtn != null) {
                    id = R.id.send_sms_code;
                    TextView sendSmsCode = (TextView) rootView.findViewById(id);
                    if (sendSmsCode != null) {
                        // The container and the edit field inside the same layout have separate
                        // IDs, and both are required.
                        id = R.id.sms_code;
                        ConstraintLayout smsCode = (ConstraintLayout) rootView.findViewById(id);
                        if (smsCode != null) {
                            id = R.id.sms_code_et;
                            MaterialEditText smsCodeEt = (MaterialEditText) rootView.findViewById(id);
                            if (smsCodeEt != null) {
                                id = R.id.title;
                                TextView title = (TextView) rootView.findViewById(id);
                                if (title != null) {
                                    // The root is cast only after all seven children are
                                    // confirmed, so a layout whose root is not a ConstraintLayout
                                    // fails here with ClassCastException instead of the
                                    // missing-view error.
                                    return new ActivityForgotPasswordStep2Binding((ConstraintLayout) rootView, navBackBtn, navTitle, nextStepBtn, sendSmsCode, smsCode, smsCodeEt, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands id to its package:type/entry form, so the message shows which
        // named view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
