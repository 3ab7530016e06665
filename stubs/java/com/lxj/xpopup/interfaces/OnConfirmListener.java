// Stand-in for the XPopup library: the confirm-button callback of a confirm popup; only what this app calls.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
