// Stand-in for the XPopup library: the bottom list popup behind XPopup.Builder.asBottomList, built
// in code (optional title, one tappable row per item); only what this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

final class BottomListPopupView extends BasePopupView {

    private final CharSequence title;
    private final String[] items;
    private final OnSelectListener selectListener;
    private final boolean autoDismiss;

    BottomListPopupView(Context context, CharSequence title, String[] items,
            OnSelectListener selectListener, boolean autoDismiss) {
        super(context);
        this.title = title;
        this.items = items == null ? new String[0] : items.clone();
        this.selectListener = selectListener;
        this.autoDismiss = autoDismiss;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int rowPad = Math.round(14 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(rowPad, rowPad, rowPad, rowPad);
            root.addView(titleView);
        }

        // Each row is a plain centred TextView with no divider, icon or checked mark, whereas
        // XPopup's own bottom list can also show an icon per row and mark a checked position.
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            final String text = items[i];
            TextView row = new TextView(context);
            row.setText(text);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            row.setPadding(rowPad, rowPad, rowPad, rowPad);
            row.setClickable(true);
            row.setFocusable(true);
            row.setOnClickListener(v -> {
                if (autoDismiss) {
                    dismiss();
                }
                if (selectListener != null) {
                    selectListener.onSelect(position, text);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        addView(root, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
