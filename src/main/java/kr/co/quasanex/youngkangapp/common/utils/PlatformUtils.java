/*
 * Each method is a single static call into an Android framework API. The channel creators only
 * build a NotificationChannel with a fixed id and importance and do not register it, so the caller
 * must pass the result to NotificationManager.createNotificationChannel. The getters return what
 * the manager holds for that id, which is null if the channel was never created.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.widget.TextView;

/**
 * Static wrappers around framework calls for notification channels, configuration,
 * audio focus and font variation settings.
 */
public abstract class PlatformUtils {

    /**
     * LOW importance shows the notification without sound.
     */
    public static NotificationChannel createDownloadChannel(String name) {
        return new NotificationChannel("download", name, NotificationManager.IMPORTANCE_LOW);
    }
    /**
     * Uses the same id as createAppboyDefaultChannel, so a caller can check for the channel before
     * building it.
     */
    public static NotificationChannel getAppboyDefaultChannel(NotificationManager nm) {
        return nm.getNotificationChannel("com_appboy_default_notification_channel");
    }
    public static NotificationChannel createAppboyDefaultChannel(String name) {
        return new NotificationChannel("com_appboy_default_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }
    public static NotificationChannel createUpdateNoticeChannel(String name) {
        // HIGH importance makes a sound and may show as a heads-up notification.
        return new NotificationChannel("update_notice", name, NotificationManager.IMPORTANCE_HIGH);
    }
    public static NotificationChannel getGmsAvailabilityChannel(NotificationManager nm) {
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }
    public static NotificationChannel createGmsAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setColorMode(Configuration cfg, int mode) { cfg.colorMode = mode; }
    public static void requestAudioFocus(AudioManager am, AudioFocusRequest req) { am.requestAudioFocus(req); }

    public static void setFontVariation(TextView tv, String settings) { tv.setFontVariationSettings(settings); }
}
