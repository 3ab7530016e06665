/*
 * Mutable image holder: URL, Int imageRes defaulting to 0, description.
 */
package com.bravenix.yitravel.ui.home.bean

class CustomBean {
    var imgUrl: String? = null
    var imageRes: Int = 0
    var imageDescription: String? = null
}
