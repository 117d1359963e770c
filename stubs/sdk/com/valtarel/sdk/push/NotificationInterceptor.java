// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the app's hook to see a push first and decide whether it is shown (PushReceiver asks the class the settings name).
package com.valtarel.sdk.push;

import android.content.Context;
import android.content.Intent;

public abstract class NotificationInterceptor {
    public abstract void onReceive(Context context, Intent intent);

    public abstract boolean showNotification();
}
