/*
 * Static helpers that each pass one call through to an Android framework API: notification
 * channels, bitmap decode color-space options, default focus, job constraints and receiver
 * registration. They hold no state, and none of them relies on another being called first.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.View;
import android.webkit.WebView;

import android.content.BroadcastReceiver;

public abstract class ApiCompat {
    public static NotificationChannel getAppNotificationChannel(NotificationManager manager) {
        // The channel is found by a fixed id. It returns null when no channel with that id has
        // been created on this manager.
        return manager.getNotificationChannel("kr.co.quasanex.youngkangapp.notification_controller");
    }

    public static NotificationChannel createNotificationChannel(String oldId, String name) {
        // The channel is only built here, with IMPORTANCE_LOW. The caller must still register it
        // through NotificationManager.createNotificationChannel.
        NotificationChannel oldChannel = new NotificationChannel(oldId, name, NotificationManager.IMPORTANCE_LOW);
        return oldChannel;
    }

    public static ColorSpace getSrgbColorSpace() {
        ColorSpace srgbColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        return srgbColorSpace;
    }

    public static void doNothing() {
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace srgbColorSpace) {
        // Asks the decoder to produce pixels in this color space, for example the sRGB space from
        // getSrgbColorSpace.
        options.inPreferredColorSpace = srgbColorSpace;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // With null, the decoder picks the color space itself.
        options.inPreferredColorSpace = null;
    }

    /**
     * outColorSpace and outConfig are written by a decode, so clearing them drops values left from
     * an earlier decode.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void setViewFocusedByDefault(View view) {
        view.setFocusedByDefault(true);
    }

    public static void setWebViewFocusedByDefault(WebView webView) {
        webView.setFocusedByDefault(true);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

}
