package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stands in for Tencent Bugly's crash reporting, a remote service: the served SDK uploads to Bugly's servers as
 * soon as it starts. This keeps the calls the app makes and uploads nothing.
 */
public class CrashReport {

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    /** The settings the app hands to initCrashReport. */
    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppPackageName(String appPackageName) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }
}
