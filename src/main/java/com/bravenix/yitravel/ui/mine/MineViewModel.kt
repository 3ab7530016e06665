/*
 * Exposes fixed placeholder text as read-only LiveData backed by a private MutableLiveData.
 */
package com.bravenix.yitravel.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MineViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is mine Fragment"
    }
    val text: LiveData<String> = _text
}
