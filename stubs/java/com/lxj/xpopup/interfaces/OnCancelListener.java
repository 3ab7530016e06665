// Stand-in for the XPopup library: the cancel-button callback of a confirm popup; only what this app calls.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
