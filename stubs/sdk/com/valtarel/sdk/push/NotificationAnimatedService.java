// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): shows a push of the animated style ("A"); the stand-in shows it as the SDK's plain notification.
package com.valtarel.sdk.push;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import com.valtarel.sdk.common.util.NotificationUtil;

public class NotificationAnimatedService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getExtras();
        Notification notification = NotificationUtil.getInstance()
                .createBuilder(this, bundle, false, bundle.getBoolean("EXTRA_KEY_HAS_THUMBNAIL")).build();
        startForeground(bundle.getInt("notificationId"), notification);
        stopForeground(STOP_FOREGROUND_DETACH);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
