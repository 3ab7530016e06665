// Stand-in for the XPopup library: the base popup view, shown as the content of a plain
// android.app.Dialog; only what this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean created;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * Used by XPopup.Builder. Maps onto the dialog's cancelable and canceledOnTouchOutside flags;
     * as with any Dialog, a popup that is not cancelable is not closed by outside touches either.
     */
    public BasePopupView setDismissOptions(boolean onBackPressed, boolean onTouchOutside) {
        dismissOnBackPressed = onBackPressed;
        dismissOnTouchOutside = onTouchOutside;
        if (dialog != null) {
            applyDismissOptions(dialog);
        }
        return this;
    }

    /** Called once, on the first show(), after the content has been put into this view. */
    protected void onCreate() {
    }

    /** Where the dialog window sits on screen; bottom popups span the full width. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Hook for CenterPopupView: puts the content into this view before onCreate(). */
    void initPopupContent() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            applyDismissOptions(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                int gravity = getPopupGravity();
                window.setGravity(gravity);
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void applyDismissOptions(Dialog d) {
        // Touch-outside first: setCanceledOnTouchOutside(true) would turn cancelable back on.
        d.setCanceledOnTouchOutside(dismissOnTouchOutside);
        d.setCancelable(dismissOnBackPressed);
    }
}
