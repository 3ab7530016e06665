package com.bravenix.yitravel.ui.home

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * This overload is private to the file and cannot be called from other files.
 */
private fun ImageView.setImageResource(iconBitmap: Bitmap?) {

}
