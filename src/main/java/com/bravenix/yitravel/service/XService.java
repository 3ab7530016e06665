/*
 * Subclasses JPush's JCommonService with no overrides, keeping its behaviour unchanged.
 */
package com.bravenix.yitravel.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {}
