/*
 * Exposes the fifteen named child views of the login layout as typed final fields, plus the root
 * through getRoot. inflate inflates the layout without attaching, attaches it through addView if
 * asked, and passes the root to bind. bind finds each view in a fixed order and calls the private
 * constructor only after all are found, so a binding never holds a null reference and any missing
 * view aborts construction with an exception naming it.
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

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Both account and password are MaterialEditText fields, so input is read from them through
     * the EditText API.
     */
    public final MaterialEditText account;
    /**
     * Bound as a LinearLayout, not a CheckBox, so the agree checkbox has no checked state of its
     * own; agreeTicket is a separate ImageView.
     */
    public final LinearLayout agreeCheckbox;
    public final ImageView agreeTicket;
    public final TextView agreement;
    public final ImageView companyLogo;
    public final TextView forgotPassword;
    public final Button loginBtn;
    public final TextView loginTitle;
    public final MaterialEditText password;
    /**
     * Bound as a ConstraintLayout, separate from the password field and showPasswordBtn, and
     * required like every other view.
     */
    public final ConstraintLayout passwordBox;
    public final TextView policy;
    /**
     * registerBtn, smsLoginBtn, forgotPassword, agreement and policy are TextViews, so taps on
     * them need click listeners set on plain text views.
     */
    public final TextView registerBtn;
    public final ImageView showPasswordBtn;
    public final TextView smsLoginBtn;
    public final TextView spaceLine;
    /**
     * Declared after the public fields but still set first in the constructor; declaration order
     * has no effect, because the constructor assigns every field.
     */
    private final ConstraintLayout rootView;

    private ActivityLoginBinding(ConstraintLayout rootView, MaterialEditText account, LinearLayout agreeCheckbox, ImageView agreeTicket, TextView agreement, ImageView companyLogo, TextView forgotPassword, Button loginBtn, TextView loginTitle, MaterialEditText password, ConstraintLayout passwordBox, TextView policy, TextView registerBtn, ImageView showPasswordBtn, TextView smsLoginBtn, TextView spaceLine) {
        this.rootView = rootView;
        this.account = account;
        this.agreeCheckbox = agreeCheckbox;
        this.agreeTicket = agreeTicket;
        this.agreement = agreement;
        this.companyLogo = companyLogo;
        this.forgotPassword = forgotPassword;
        this.loginBtn = loginBtn;
        this.loginTitle = loginTitle;
        this.password = password;
        this.passwordBox = passwordBox;
        this.policy = policy;
        this.registerBtn = registerBtn;
        this.showPasswordBtn = showPasswordBtn;
        this.smsLoginBtn = smsLoginBtn;
        this.spaceLine = spaceLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params come only from the layout file.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only for layout params, with attach false. Attaching is
     * then done by addView when attachToParent is true, which requires a non-null parent, and bind
     * always receives the layout's own root.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fifteen lookups nest in declaration order, each guarded by a null check, with id set to the
     * view about to be searched. The first null ends the chain, leaves id on that view and drops
     * to the throw. For example, with the first six views found and login_btn missing, the message
     * names login_btn and the remaining eight lookups never run.
     */
    public static ActivityLoginBinding bind(View rootView) {
        int id = R.id.account;
        MaterialEditText account = (MaterialEditText) rootView.findViewById(id);
        if (account != null) {
            id = R.id.agree_checkbox;
            LinearLayout agreeCheckbox = (LinearLayout) rootView.findViewById(id);
            if (agreeCheckbox != null) {
                id = R.id.agree_ticket;
                ImageView agreeTicket = (ImageView) rootView.findViewById(id);
                if (agreeTicket != null) {
                    id = R.id.agreement;
                    TextView agreement = (TextView) rootView.findViewById(id);
                    if (agreement != null) {
                        id = R.id.company_logo;
                        ImageView companyLogo = (ImageView) rootView.findViewById(id);
                        if (companyLogo != null) {
                            id = R.id.forgot_password;
                            TextView forgotPassword = (TextView) rootView.findViewById(id);
                            if (forgotPassword != null) {
                                id = R.id.login_btn;
                                Button loginBtn = (Button) rootView.findViewById(id);
                                if (loginBtn != null) {
                                    id = R.id.login_title;
                                    TextView loginTitle = (TextView) rootView.findViewById(id);
                                    if (loginTitle != null) {
                                        // R.id.password is the same resource name used in the
                                        // step-three layout; findViewById searches only this
                                        // root's tree, so the two never collide.
                                        id = R.id.password;
                                        MaterialEditText password = (MaterialEditText) rootView.findViewById(id);
                                        if (password != null) {
                                            id = R.id.password_box;
                                            ConstraintLayout passwordBox = (ConstraintLayout) rootView.findViewById(id);
                                            if (passwordBox != null) {
                                                id = R.id.policy;
                                                TextView policy = (TextView) rootView.findViewById(id);
                                                if (policy != null) {
                                                    id = R.id.register_btn;
                                                    TextView registerBtn = (TextView) rootView.findViewById(id);
                                                    if (registerBtn != null) {
                                                        id = R.id.show_password_btn;
                                                        ImageView showPasswordBtn = (ImageView) rootView.findViewById(id);
                                                        if (showPasswordBtn != null) {
                                                            id = R.id.sms_login_btn;
                                                            TextView smsLoginBtn = (TextView) rootView.findViewById(id);
                                                            if (smsLoginBtn != null) {
                                                                id = R.id.space_line;
                                                                TextView spaceLine = (TextView) rootView.findViewById(id);
                                                                if (spaceLine != null) {
                                                                    // The argument order must match the constructor's
                                                                    // parameter list exactly, because several parameters
                                                                    // share a type and swapping them would still
                                                                    // compile.
                                                                    return new ActivityLoginBinding((ConstraintLayout) rootView, account, agreeCheckbox, agreeTicket, agreement, companyLogo, forgotPassword, loginBtn, loginTitle, password, passwordBox, policy, registerBtn, showPasswordBtn, smsLoginBtn, spaceLine);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the stored id to its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
