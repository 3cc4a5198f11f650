/*
 * Reads package data through PackageManager: version name and code, label, manifest meta-data and
 * a package's signing certificate. Lookups go through two private helpers that catch
 * NameNotFoundException, print it and hand back null or "", which the public getters turn into ""
 * or 0.
 */
package com.elmelix.fanyi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

/**
 * Facts about the installed package. Every getter gives "" (or 0) instead of failing.
 */
public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        // Flags 0 fetch only the basic PackageInfo, which is enough for versionName and
        // versionCode.
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
        // versionCode is the deprecated int field; the annotation above covers that read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel resolves the label through the PackageManager, so a label resource comes back
        // as its text.
        CharSequence label = info == null ? null : info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The manifest's meta-data UMENG_CHANNEL. */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /** The manifest's meta-data UMENG_APPKEY. */
    public static String getUmengKey(Context context) {
        return getMetaData(context, "UMENG_APPKEY");
    }

    /**
     * The package's signing certificate (its first signature) as a hex character string; "" when
     * the package or a signature is not found.
     */
    @SuppressWarnings("deprecation")
    public static String getApplicationPackage(String packageName, Context context) {
        // GET_SIGNATURES asks for info.signatures to be filled; without that flag the array stays
        // null and the method gives "".
        PackageInfo info = getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        return signature == null ? "" : signature.toCharsString();
    }

    private static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A package with no meta-data entries has a null bundle, so the lookup is skipped and
            // "" given.
            if (metaData == null) return "";
            // A value that looks like a number is stored as one, so read it untyped.
            Object value = metaData.get(key);
            // A channel written as 100 in the manifest comes back as an Integer, and
            // String.valueOf turns it into "100".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
