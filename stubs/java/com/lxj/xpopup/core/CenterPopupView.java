// Stand-in for the XPopup library: a centred popup whose content comes from a layout given by the
// subclass; only what this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup on its first show; 0 means no layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    void initPopupContent() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
