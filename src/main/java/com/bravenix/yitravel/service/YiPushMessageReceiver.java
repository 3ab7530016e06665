/*
 * Subclasses JPush's message receiver without overriding any callback, keeping its default
 * handling.
 */
package com.bravenix.yitravel.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class YiPushMessageReceiver extends JPushMessageReceiver {}
