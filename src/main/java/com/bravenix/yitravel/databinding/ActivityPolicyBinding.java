/*
 * Binds the policy layout's title TextView and its WebView to typed fields, with the root
 * available through getRoot. inflate inflates the layout and delegates to bind. bind checks title
 * and then webview, and constructs the binding only when both exist.
 */
package com.bravenix.yitravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravenix.yitravel.R;

public final class ActivityPolicyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;
    public final WebView webview;

    private ActivityPolicyBinding(ConstraintLayout rootView, TextView title, WebView webview) {
        this.rootView = rootView;
        this.title = title;
        this.webview = webview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPolicyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent only for layout params, then attaches through addView on
     * request, which needs a non-null parent.
     */
    public static ActivityPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * title is checked before webview; if title is null the webview lookup is skipped, so id still
     * names title in the error.
     */
    public static ActivityPolicyBinding bind(View rootView) {
        int id = R.id.title;
        TextView title = (TextView) rootView.findViewById(id);
        if (title != null) {
            id = R.id.webview;
            WebView webview = (WebView) rootView.findViewById(id);
            if (webview != null) {
                // The root cast comes after both lookups and throws ClassCastException if the root
                // is not a ConstraintLayout.
                return new ActivityPolicyBinding((ConstraintLayout) rootView, title, webview);
            }
        }
        // The message reports the first missing view by its full resource name, either title or
        // webview.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
