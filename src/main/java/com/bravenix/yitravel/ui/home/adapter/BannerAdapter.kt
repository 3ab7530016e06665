/*
 * Declares an empty class with no members or behavior.
 */
package com.bravenix.yitravel.ui.home.adapter

class BannerAdapter {
}
