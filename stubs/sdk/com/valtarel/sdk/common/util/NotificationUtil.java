// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): builds a push's notification; tapping it hands the push back (to PushReceiver) as a click.
package com.valtarel.sdk.common.util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import com.valtarel.sdk.model.PushMsg;

public final class NotificationUtil {
    private static final String CHANNEL_ID = "com.valtarel.sdk.push";
    private static final NotificationUtil INSTANCE = new NotificationUtil();

    public static NotificationUtil getInstance() { return INSTANCE; }

    public boolean hasForegroundServicePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED;
    }

    /** A notification showing the push's title and text, and the loaded thumbnail when hasThumbnail. */
    public NotificationCompat.Builder createBuilder(Context context, Bundle bundle, boolean silent, boolean hasThumbnail) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PushMsg pushMsg = new PushMsg(bundle);
        Intent click = new Intent("pushreceiver.badge.action")
                .setPackage(context.getPackageName())
                .putExtras(bundle)
                .putExtra("pushreceiver.badge.type", 2);
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, bundle.getInt("notificationId"), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(pushMsg.notiTitle)
                .setContentText(pushMsg.notiMsg)
                .setContentIntent(clickIntent)
                .setAutoCancel(true)
                .setSilent(silent);
        if (hasThumbnail) {
            builder.setLargeIcon(ConfigUtil.getThumbnail(context));
        }
        return builder;
    }

    public NotificationCompat.Builder createBigPictureBuilder(Context context, Bundle bundle, Bitmap bigPicture, boolean hasThumbnail) {
        return createBuilder(context, bundle, false, hasThumbnail)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
    }
}
