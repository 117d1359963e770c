// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the SDK's settings. The app configures none, so each has the SDK's default: no receivers, pop-up or interceptor named, no quiet hours, badges off, no private (MQTT) server.
package com.valtarel.sdk.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import java.util.Iterator;
import org.json.JSONObject;

public final class ConfigUtil {
    private static Bitmap thumbnail;

    private ConfigUtil() {}

    public static String getReceiverAction(Context context) { return null; }
    public static String getReceiverClass(Context context) { return null; }
    public static String getNotiClickAction(Context context) { return null; }
    public static String getNotiClickClass(Context context) { return null; }
    public static String getNotiInterceptorAction(Context context) { return null; }
    public static String getNotiInterceptorClass(Context context) { return null; }
    public static String getPopupActivity(Context context) { return null; }
    public static String getDoNotDisturbBegin(Context context) { return null; }
    public static String getDoNotDisturbEnd(Context context) { return null; }
    public static String getPrivateFlag(Context context) { return "N"; }
    public static String getMqttFlag(Context context) { return "N"; }
    public static boolean isNotiStackEnabled(Context context) { return true; }
    public static boolean isBadgeEnabled(Context context) { return false; }
    public static boolean isBadgeCountEnabled(Context context) { return false; }
    public static boolean isScreenWakeUpEnabled(Context context) { return false; }
    public static boolean isTextToastEnabled(Context context) { return false; }
    public static boolean isPopupOnHomeOnly(Context context) { return false; }

    /** Whether the app's manifest declares className as a receiver, activity or service. */
    public static boolean isDeclaredInManifest(Context context, String className) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            for (ActivityInfo[] components : new ActivityInfo[][] {info.receivers, info.activities}) {
                if (components == null) continue;
                for (ActivityInfo component : components) {
                    if (className.equals(component.name)) return true;
                }
            }
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    if (className.equals(service.name)) return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e.getMessage());
        }
        return false;
    }

    /** A push payload's fields as string extras. */
    public static Bundle jsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }

    /** Keeps the thumbnail loaded for the notification being built. */
    public static void setThumbnail(Context context, Bitmap bitmap) {
        thumbnail = bitmap;
    }

    public static Bitmap getThumbnail(Context context) {
        return thumbnail;
    }
}
