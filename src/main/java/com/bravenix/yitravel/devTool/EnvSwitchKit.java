/*
 * Resolves the API host, H5 base URL, platform ID and customer phone number for the app, choosing
 * by channel and between test and release values. The three getChannel methods read the CHANNEL
 * meta-data through ManifestUtils and pass the call to the matching per-channel getter. JIALI and
 * LONGJIANG are matched exactly, and every other value falls back to the Qihao getters. The shared
 * isDebug flag picks the test hosts and IDs when true.
 */
package com.bravenix.yitravel.devTool;

import android.content.Context;

import com.bravenix.yitravel.utils.ManifestUtils;

public class EnvSwitchKit {
    /**
     * Boxed flag read by every getter whose value depends on the environment; false selects the
     * release values.
     */
    private static Boolean isDebug = false;
    
    /**
     * A yitravel.api system property, when set, takes precedence over both built-in hosts.
     */
    public static String getHostAPI() {
        return System.getProperty("yitravel.api", isDebug ? "https://api-test.travelapp.example/" : "https://api.travelapp.example/");
    }
    /**
     * The channel value must be non-null, because equals is called on it; any name other than the
     * two matched ones yields the Qihao base URL.
     */
    public static String getChannelH5(Context context) {
        String channel = ManifestUtils.getMetaData(context, "CHANNEL");
        if(channel.equals("JIALI")) {
            return getJiaLiH5();
        }else if(channel.equals("LONGJIANG")) {
            return getLongJiangH5();
        }else {
            return getQihaoH5();
        }
    }
    public static String getChannelPlatformID(Context context) {
        String channel = ManifestUtils.getMetaData(context, "CHANNEL");
        if(channel.equals("JIALI")) {
            return getJiaLiPlatformID();
        }else if(channel.equals("LONGJIANG")) {
            return getLongJiangPlatformID();
        }else {
            return getQihaoPlatformID();
        }
    }
    public static String getChannelCustomerTel(Context context) {
        String channel = ManifestUtils.getMetaData(context, "CHANNEL");
        if(channel.equals("JIALI")) {
            return getJiaLiCustomerTel();
        }else if(channel.equals("LONGJIANG")) {
            return getLongJiangCustomerTel();
        }else {
            return getQihaoCustomerTel();
        }
    }
    
    public static String getQihaoH5() {
        return isDebug ? "https://ct-test.travelapp.example/" : "https://ct.travelapp.example/";
    }
    public static String getLongJiangH5() {
        return isDebug ? "https://ct-test.partner-one.travelapp.example/" : "https://ct.partner-one.travelapp.example/";
    }
    public static String getJiaLiH5() {
        return isDebug ? "https://ct-test.partner-two.travelapp.example/" : "https://ct.partner-two.travelapp.example/";
    }
    
    public static String getLongJiangPlatformID() {
        return isDebug ? "PARTNER_ONE_TEST_PLATFORM_ID" : "PARTNER_ONE_PLATFORM_ID";
    }
    public static String getJiaLiPlatformID() {
        return isDebug ? "PARTNER_TWO_TEST_PLATFORM_ID" : "PARTNER_TWO_PLATFORM_ID";
    }
    /**
     * Unlike the other platform IDs, this one is the same in test and release.
     */
    public static String getQihaoPlatformID() {
        return "DEFAULT_PLATFORM_ID";
    }
    
    public static String getJiaLiCustomerTel() {
        return "4000000001";
    }
    public static String getLongJiangCustomerTel() {
        return "4000000002";
    }
    public static String getQihaoCustomerTel() {
        return "4000000001";
    }
}
