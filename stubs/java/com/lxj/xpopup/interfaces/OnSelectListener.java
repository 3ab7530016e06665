// Stand-in for the XPopup library: the row-tap callback of a bottom list popup; only what this app calls.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
