/*
 * Holds a fixed initial string in a private MutableLiveData and exposes it to observers only as
 * read-only LiveData.
 */
package com.bravenix.yitravel.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
