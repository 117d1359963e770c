/*
 * Turns incoming push intents into Android notifications and also handles badge-control intents.
 * onReceive sends badge actions to the badge helpers; for any other action it merges an optional
 * MQTT JSON payload into the extras, asks the interceptor, and calls handlePushMessage. That
 * method validates, drops duplicates, checks flags and quiet hours, then runs loadBigPicture,
 * loadThumbnail and showStyledNotification in that order. The result is either a style service or
 * a built notification, which postNotification posts before onNotificationShown finishes the work.
 * The image callbacks set instance fields that the builders read later, and the badge count lives
 * in Prefs under "pref_badge_count".
 */
package com.valtarel.sdk.push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.valtarel.sdk.common.util.ConfigUtil;
import com.valtarel.sdk.common.util.DateUtil;
import com.valtarel.sdk.common.util.FlagUtil;
import com.valtarel.sdk.common.util.Logger;
import com.valtarel.sdk.common.util.NotificationUtil;
import com.valtarel.sdk.common.util.OsVersionUtil;
import com.valtarel.sdk.common.util.Prefs;
import com.valtarel.sdk.common.util.StringUtil;
import com.valtarel.sdk.db.MessageDB;
import com.valtarel.sdk.model.Msg;
import com.valtarel.sdk.model.PushMsg;
import com.valtarel.sdk.network.ErrorHelper;
import com.valtarel.sdk.network.QueueManager;
import com.valtarel.sdk.push.mqtt.RestartReceiver;
import com.valtarel.sdk.view.BitmapLruCache;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Bound to the looper of the thread that creates the receiver; its only job is to run the
     * delayed wake-lock release.
     */
    private final Handler handler = new Handler();

    /**
     * Static, so the most recent thumbnail outlives this receiver instance; it is also handed to
     * ConfigUtil.setThumbnail.
     */
    private static Bitmap thumbnail;
    /**
     * Assigned at the start of every onReceive; the badge helpers dereference it, so they only
     * work once onReceive has run.
     */
    private Prefs prefs;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set by the image callbacks and read by showStyledNotification and showNotification2;
     * onReceive resets bigPicture but not these two flags.
     */
    private boolean hasBigPicture = false;
    private boolean hasThumbnail = false;
    private Bitmap bigPicture;

    /**
     * Checks isHeld first, so running it when the lock was never acquired or is already released
     * does nothing.
     */
    private final Runnable releaseWakeLockTask = new Runnable() {
        @Override
        public void run() {
            if (wakeLock != null && wakeLock.isHeld()) {

                wakeLock.release();
            }
        }
    };

    /**
     * Runs only after postNotification has posted the notification. Order matters: wake the
     * screen, maybe show the popup, insert the message row that later duplicate checks rely on,
     * then forward the extras to the host app's receiver.
     */
    public void onNotificationShown(Context context, Bundle bundle) {
        if (ConfigUtil.isScreenWakeUpEnabled(context)) {
            acquireWakeLock(context);
        }
        PushMsg pushMsg = new PushMsg(bundle);
        Logger.info("ALERT FLAG : " + FlagUtil.getFlag(context, "alert_flag"));
        Logger.info("NOT POPUP FLAG : " + pushMsg.popupFlag);
        MessageDB db = MessageDB.getInstance(context);
        // The popup needs both the message's popupFlag and the stored alert_flag to equal "Y"; any
        // other value, null included, skips it.
        if ("Y".equals(pushMsg.popupFlag) && "Y".equals(FlagUtil.getFlag(context, "alert_flag"))) {
            showPopupActivity(context, bundle);
        }

        saveMessage(db, pushMsg.msgId);
        sendReceiverBroadcast(context, bundle);
    }

    /**
     * Takes the wall clock modulo Integer.MAX_VALUE, so the result is 0 to 2147483646 and the cast
     * never turns negative; for example 1700000000000 gives 1340435223.
     */
    public int generateNotificationId() {
        long time = System.currentTimeMillis();
        long notificationIdl = time % Integer.MAX_VALUE;
        return (int) notificationIdl;
    }

    /**
     * Forwards the push extras to the receiver class configured in ConfigUtil. It uses an explicit
     * intent when the class loads and an implicit intent with the configured action when it does
     * not. Nothing is sent if the class name is empty or the class is not declared in the
     * manifest.
     */
    private void sendReceiverBroadcast(Context context, Bundle extras) {

        String action = ConfigUtil.getReceiverAction(context);
        String receiverClassName = ConfigUtil.getReceiverClass(context);

        if (!TextUtils.isEmpty(receiverClassName)) {
            if (ConfigUtil.isDeclaredInManifest(context, receiverClassName)) {
                Class receiverClass = null;
                Intent innerIntent = null;
                try {
                    receiverClass = Class.forName(receiverClassName);
                    innerIntent = new Intent(context, receiverClass)
                            .putExtras(extras);
                    innerIntent.setAction(action);
                } catch (ClassNotFoundException e) {
                    Logger.info("cannot found (" + receiverClassName + ")");
                }

                // Class.forName failed, so the broadcast falls back to matching by action alone.
                if (innerIntent == null) {
                    innerIntent = new Intent(action).putExtras(extras);
                }


                if (innerIntent != null) {
                    // Adds the app's package name as a category, so a receiver resolved by action
                    // must also declare that category to match.
                    innerIntent.addCategory(context.getPackageName());

                    context.sendBroadcast(innerIntent);
                }
            } else {
                Logger.warn("you must declare "
                        + receiverClassName
                        + " on your AndroidManifest.xml first");
            }
        }
    }

    /**
     * Uses the same explicit-then-implicit pattern as sendReceiverBroadcast, with the click action
     * and class. It is called from badge type 2 in onReceive when a notification is tapped.
     */
    private void sendClickEvent(Context context, Bundle extras) {

        String action = ConfigUtil.getNotiClickAction(context);
        String receiverClassName = ConfigUtil.getNotiClickClass(context);

        if (!TextUtils.isEmpty(receiverClassName)) {
            if (ConfigUtil.isDeclaredInManifest(context, receiverClassName)) {
                Class receiverClass = null;
                Intent innerIntent = null;
                try {
                    receiverClass = Class.forName(receiverClassName);
                    innerIntent = new Intent(context, receiverClass)
                            .putExtras(extras);
                    innerIntent.setAction(action);
                } catch (ClassNotFoundException e) {
                    Logger.info("cannot found (" + receiverClassName + ")");
                }

                if (innerIntent == null) {
                    innerIntent = new Intent(action).putExtras(extras);
                }

                Logger.info("sendClickEvent " + innerIntent.toString());
                context.sendBroadcast(innerIntent);
            } else {
                Logger.error("you must declare "
                        + receiverClassName
                        + " on your AndroidManifest.xml first");
            }
        }
    }

    ///PopUp Activity
    private void showPopupActivity(Context context, Bundle extras) {

        // Any exception thrown while deciding or starting the popup is only logged, so a bad popup
        // setting never stops the rest of onNotificationShown.
        try {
            PushMsg pushMsg = new PushMsg(extras);

            // When toasts are enabled, messages of type "T" show their text as a short toast and
            // the popup activity is skipped.
            if (ConfigUtil.isTextToastEnabled(context) && pushMsg.msgType.equals("T")) {
                Toast.makeText(context, pushMsg.notiMsg, Toast.LENGTH_SHORT).show();
            } else {
                String className = ConfigUtil.getPopupActivity(context);

                if (StringUtil.isEmpty(className)) {
                    return;
                } else {

                    Class popupActivity;

                    try {
                        popupActivity = Class.forName(className);
                    } catch (ClassNotFoundException e) {
                        Logger.info("PopupActivity is not set or cannot found (" + className + ")");
                        return;
                    }
                    Logger.info("pushPopupActivity :" + className);
                    Intent popupIntent = new Intent(context, popupActivity);

                    // NEW_TASK is required to start an activity from a receiver context;
                    // NO_HISTORY keeps the popup off the back stack once the user leaves it.
                    popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    popupIntent.putExtras(extras);


                    // In home-only mode the popup starts only when isLauncherForeground reports an
                    // unlocked screen with a home-like or own app on top.
                    if (!ConfigUtil.isPopupOnHomeOnly(context)) {
                        context.startActivity(popupIntent);
                    } else {
                        if (isLauncherForeground(context)) {
                            context.startActivity(popupIntent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Does nothing unless badges are enabled. It stores the count and broadcasts
     * BADGE_COUNT_UPDATE naming the launch component. On Android O and later the stored and sent
     * value is forced to 0, so increments there always start again from 0.
     */
    private void setBadgeCount(Context context, int count) {


        if (ConfigUtil.isBadgeEnabled(context)) {
            int newBadgeCount = count;

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                newBadgeCount = 0;
            }

            prefs.putInt("pref_badge_count", newBadgeCount);

            // Without a launch intent the count is still stored but no badge broadcast goes out.
            Intent launch = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                ComponentName cn = launch.getComponent();
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count_package_name", cn.getPackageName());
                intent.putExtra("badge_count_class_name", cn.getClassName());
                intent.putExtra("badge_count", newBadgeCount);
                Logger.debug("badge : " + newBadgeCount + " package : " + cn.getPackageName() + " class : " + cn.getClassName());
                context.sendBroadcast(new Intent(intent));
            }
        }
    }

    /**
     * Uses exceptions as control flow: an unsupported OS version or an image value without "http"
     * anywhere in it both land in the catch and yield false. A value that contains "http" anywhere
     * passes, while a bare file name like "img.png" fails.
     */
    private boolean hasNotificationImage(Bundle bundle) {
        try {


            if (!OsVersionUtil.isSupported()) {
                throw new Exception("wrong os version");
            }

            String url = bundle.getString("notiImg");

            Logger.info("notiImg:" + url);

            if (url == null || "".equals(url)
                    || url.indexOf("http") == -1) {
                throw new Exception("no image type");
            }
            return true;

        } catch (Exception e) {

            return false;
        }

    }

    /**
     * Quiet hours apply only when both bounds are set. The current time is formatted as HHmm, so
     * 23:05 becomes "2305", and DateUtil.isBetween compares it with the two bounds.
     */
    private boolean isDoNotDisturbTime(String beginStr, String endStr) {
        if (TextUtils.isEmpty(beginStr)) {
            return false;
        }
        if (TextUtils.isEmpty(endStr)) {
            return false;
        }
        Date current = new Date();
        SimpleDateFormat sd = new SimpleDateFormat("HHmm");
        String currentTime = sd.format(current);
        return DateUtil.isBetween(beginStr, endStr, currentTime);
    }

    /**
     * Marks the message unread and unclicked with fixed expiry and user id values. The row for
     * msgId is what lets handlePushMessage reject the same msgId later.
     */
    private void saveMessage(MessageDB db, String msgId) {

        Logger.info("msg inserted");
        Msg msg = new Msg();
        msg.readYn = "N";
        msg.clickYn = "N";
        msg.expireDate = "999999";
        msg.userMsgId = "0";
        msg.msgId = msgId;
        db.insertMsg(msg);
    }

    /**
     * Reads the stored count, defaulting to 0, and adds one, so 3 becomes 4. It runs only when
     * badge counting is enabled, and setBadgeCount then also requires badges to be enabled.
     */
    private void increaseBadgeCount(Context context) {
        if (ConfigUtil.isBadgeCountEnabled(context)) {
            int badge = prefs.getInt("pref_badge_count", 0);
            badge++;
            setBadgeCount(context, badge);
        }
    }

    /**
     * Never goes below zero: 2 becomes 1, and 0 stays 0.
     */
    private void decreaseBadgeCount(Context context) {
        if (ConfigUtil.isBadgeCountEnabled(context)) {
            int badge = prefs.getInt("pref_badge_count", 0);
            badge = (badge > 0) ? --badge : 0;
            setBadgeCount(context, badge);
        }
    }

    /**
     * Returns false while the keyguard is locked. Otherwise it finds the top package and returns
     * true when the name contains "launcher" or "locker", equals one of the listed home packages,
     * or is this app itself.
     */
    @SuppressLint("DefaultLocale")
    private boolean isLauncherForeground(Context context) {
        boolean screen_lock;

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // screen_lock is true when the device is unlocked. Android P and later use
        // isKeyguardLocked; older versions use inKeyguardRestrictedInputMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            screen_lock = !km.isKeyguardLocked();
        } else {
            screen_lock = !km.inKeyguardRestrictedInputMode();
        }

        if (screen_lock) {
            Logger.debug("screen is unlocked");
        } else {
            Logger.debug("screen is locked");
        }

        String topPackageName = null;

        if (screen_lock) {
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            // Newer releases take the process list and read the processState field by reflection.
            // The first foreground process whose state equals 2 supplies the top package name.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                List<RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
                RunningAppProcessInfo currentInfo = null;
                Field field = null;
                try {
                    field = RunningAppProcessInfo.class.getDeclaredField("processState");
                } catch (NoSuchFieldException e) {
                    Logger.error(e.getMessage());
                }
                for (RunningAppProcessInfo app : processes) {
                    if (app.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Integer state = null;
                        try {
                            state = field.getInt(app);
                        } catch (IllegalAccessException e) {
                            Logger.error(e.getMessage());
                        } catch (IllegalArgumentException e) {
                            Logger.error(e.getMessage());
                        }
                        if (state != null && state == 2) {
                            currentInfo = app;
                            break;
                        }
                    }
                }
                topPackageName = currentInfo.processName;
            } else {

                // Older releases take the top activity of the most recent running task.
                List<ActivityManager.RunningTaskInfo> foregroundTaskInfo = mActivityManager.getRunningTasks(10);
                topPackageName = foregroundTaskInfo.get(0).topActivity.getPackageName();
            }

            Logger.error("TOP Activity : " + topPackageName);

            // The "launcher" and "locker" checks are case-insensitive substring matches; the
            // listed package names and the app's own package must match exactly.
            if (topPackageName.toLowerCase().indexOf("launcher") != -1
                    || topPackageName.toLowerCase().indexOf("locker") != -1
                    || topPackageName.equals("com.google.android.googlequicksearchbox")
                    || topPackageName.equals("com.cashslide")
                    || topPackageName.equals("com.kakao.home")
                    || topPackageName.equals(context.getPackageName())
                    ) {
                return true;
            } else
                return false;

        } else
            return false;
    }

    // Asks the configured NotificationInterceptor whether the notification should be shown.
    private boolean shouldNotify(Context context, Bundle extras) {
        // Starts as true, so a push goes on unless an interceptor is configured, declared,
        // loadable, instantiable and explicitly returns false. The interceptor's onReceive is
        // called synchronously with the extras before showNotification is read, so it has to
        // decide inside onReceive.
        boolean shouldNotify = true;
        //notification interceptor class name

        String action = ConfigUtil.getNotiInterceptorAction(context);
        String notificationInterceptorClassName = ConfigUtil.getNotiInterceptorClass(context);

        // if not set interceptor return true;
        if (TextUtils.isEmpty(notificationInterceptorClassName)) {
            return true;
        }

        if (ConfigUtil.isDeclaredInManifest(context, notificationInterceptorClassName)) {
            Class interceptor = null;
            Intent innerIntent = null;
            try {
                interceptor = Class.forName(notificationInterceptorClassName);
                innerIntent = new Intent(context, interceptor)
                        .putExtras(extras);
                innerIntent.setAction(action);
            } catch (ClassNotFoundException e) {
                Logger.info("NotificationInterceptor is not set or cannot found ("
                        + notificationInterceptorClassName + ")");
            }

            if (innerIntent == null) {
                Logger.debug("innerIntent == null");
                innerIntent = new Intent(action).putExtras(extras);
            }

            // If the class could not be loaded, the implicit intent built above goes unused and
            // the default true is returned.
            if (interceptor == null) {
                return shouldNotify;
            }

            try {
                // Needs an accessible no-argument constructor; IllegalAccessException or
                // InstantiationException is printed and leaves shouldNotify true.
                NotificationInterceptor notificationInterceptor = (NotificationInterceptor) interceptor
                        .newInstance();
                notificationInterceptor.onReceive(context, innerIntent);

                shouldNotify = notificationInterceptor.showNotification();

                if (!shouldNotify) {
                    Logger
                            .info("Notification won't be notified because NotificationInterceptor#showNotification() return false");
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

        } else {
            Logger.warn("you must declare "
                    + notificationInterceptorClassName
                    + " on your AndroidManifest.xml first");
        }
        return shouldNotify;
    }

    /**
     * Second step of the image chain. With no thumbnail URL, or after a load error, it goes
     * straight on to showStyledNotification without a thumbnail. A successful load sets the
     * thumbnail state first.
     */
    private void loadThumbnail(final Context context, final Bundle bundle) {

        String thumbUrl = bundle.getString("thumbnail");

        if (!TextUtils.isEmpty(thumbUrl)) {
            try {
                RequestQueue oq = QueueManager.getInstance().getRequestQueue();

                // A new ImageLoader and a new BitmapLruCache are created on each call, so pushes
                // do not share this cache.
                ImageLoader ic = new ImageLoader(oq, new BitmapLruCache());
                ic.get(thumbUrl, new ImageLoader.ImageListener() {


                    @Override
                    public void onResponse(ImageLoader.ImageContainer result, boolean arg1) {

                        // Volley's ImageLoader can call onResponse once with a null bitmap before
                        // the download finishes; this guard means only the call carrying a bitmap
                        // moves the chain on.
                        if (result != null && result.getBitmap() != null) {
                            hasThumbnail = true;

                            thumbnail = result.getBitmap();
                            ConfigUtil.setThumbnail(context, thumbnail);
                            showStyledNotification(context, bundle);

                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String errMsg = ErrorHelper.getInstance(context).getErrorMessage(error);
                        Logger.error("onErrorResponse:" + errMsg);
                        showStyledNotification(context, bundle);
                    }
                });
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        } else
            showStyledNotification(context, bundle);
    }

    /**
     * First step of the image chain. When hasNotificationImage passes it downloads notiImg, and on
     * success or error continues with loadThumbnail; otherwise it calls loadThumbnail at once.
     */
    private void loadBigPicture(final Context context, final Bundle bundle) {

        if (hasNotificationImage(bundle)) {
            try {
                RequestQueue oq = QueueManager.getInstance().getRequestQueue();

                ImageLoader ic = new ImageLoader(oq, new BitmapLruCache());
                ic.get(bundle.getString("notiImg"), new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer result, boolean arg1) {

                        // Skips Volley's early null-bitmap callback so loadThumbnail runs once the
                        // picture has arrived.
                        if (result != null && result.getBitmap() != null) {
                            hasBigPicture = true;
                            bigPicture = result.getBitmap();
                            loadThumbnail(context, bundle);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errMsg = ErrorHelper.getInstance(context).getErrorMessage(error);
                        Logger.error("onErrorResponse:" + errMsg);
                        loadThumbnail(context, bundle);
                    }
                });
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        } else
            loadThumbnail(context, bundle);

    }

    /**
     * ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. The lock is taken only if
     * the screen is off, and releaseWakeLockTask frees it 30000 ms (30 s) later.
     */
    private void acquireWakeLock(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:tag");

        if (!powerManager.isScreenOn()) {
            wakeLock.acquire();
            handler.postDelayed(releaseWakeLockTask, 30000);
        }
    }

    /**
     * Style "A" or "S" hands the bundle to the animated or slide foreground service instead of
     * building a notification here. Each style uses a fixed notificationId (236 or 235) in place
     * of the generated one and marks the bundle with its style key. On that path the method
     * returns early, so it does not reach the badge increment or onNotificationShown. Without the
     * foreground-service permission, or for any other style, it falls through to the standard
     * notification.
     */
    private void showStyledNotification(Context context, Bundle bundle) {
        PushMsg pushMessage = new PushMsg(bundle);

        if (!TextUtils.isEmpty(pushMessage.notiStyle)) {
            if ("A".equals(pushMessage.notiStyle)) {
                if (NotificationUtil.getInstance().hasForegroundServicePermission(context)) {

                    Intent serviceIntent = new Intent(context, NotificationAnimatedService.class);
                    bundle.putInt("notificationId", 236);
                    // This style marker travels with the extras; onReceive's badge type 2 checks
                    // it to skip decrementing the badge.
                    bundle.putString("com.valtarel.sdk.push", "A");
                    bundle.putBoolean("EXTRA_KEY_HAS_THUMBNAIL", hasThumbnail);
                    serviceIntent.putExtras(bundle);
                    serviceIntent.setAction("NotificationAnimatedService.ACTION_START");

                    // Android O and later limit background service starts, so the service is
                    // started with startForegroundService there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                    // Without stacking, every other notification of this app is cancelled and the
                    // badge reset after the service is started.
                    if (ConfigUtil.isNotiStackEnabled(context)) {
                        return;
                    } else {
                        clearNotifications(context, true);
                        return;
                    }
                } else {
                    Logger
                            .error("If you want to use NotificationAnimatedService, you must declare FOREGROUND_SERVICE permission in AndroidManifest.xml");
                }
            } else if ("S".equals(pushMessage.notiStyle)) {
                if (NotificationUtil.getInstance().hasForegroundServicePermission(context)) {

                    Intent serviceIntent = new Intent(context, NotificationSlideService.class);
                    bundle.putInt("notificationId", 235);
                    bundle.putString("com.valtarel.sdk.push", "S");
                    bundle.putBoolean("EXTRA_KEY_HAS_THUMBNAIL", hasThumbnail);
                    serviceIntent.putExtras(bundle);
                    serviceIntent.setAction("NotificationSlideService.ACTION_START");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }

                    if (ConfigUtil.isNotiStackEnabled(context)) {
                        return;
                    } else {
                        clearNotifications(context, true);
                        return;
                    }
                } else {
                    Logger
                            .error("If you want to use NotificationSlideService, you must declare FOREGROUND_SERVICE permission in AndroidManifest.xml");
                }
            }
        }
        showNotification2(context, bundle);
    }


    private void showNotification2(final Context context, final Bundle bundle) {

        PushMsg pushMessage = new PushMsg(bundle);

        // Uses the big-picture builder only when loadBigPicture produced a bitmap; both builders
        // are told whether a thumbnail was loaded.
        Notification notification = (hasBigPicture
                ? NotificationUtil.getInstance().createBigPictureBuilder(context, bundle, bigPicture, hasThumbnail)
                : NotificationUtil.getInstance().createBuilder(context, bundle, false, hasThumbnail)).build();
        postNotification(context, bundle, notification);
    }

    /**
     * Posts under the id stored in the bundle, then bumps the badge and runs onNotificationShown.
     * When stacking is off, earlier notifications are cleared and the badge reset first. For
     * example, a stored count of 3 becomes 0 and then 1 before Android O.
     */
    private void postNotification(Context context, Bundle bundle, Notification notification) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        boolean stackNoti = ConfigUtil.isNotiStackEnabled(context);

        if (!stackNoti) {
            clearNotifications(context, true);
        }

        notificationManager.notify(bundle.getInt("notificationId"), notification);
        increaseBadgeCount(context);
        onNotificationShown(context, bundle);

    }


    /**
     * The flag only controls whether notifications are cancelled; the badge is reset to 0 either
     * way, subject to setBadgeCount's enabled check.
     */
    private void clearNotifications(Context context, boolean isNotiCanceled) {
        if (isNotiCanceled) {
            // clear noti
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
        }

        // clear badge
        setBadgeCount(context, 0);
    }

    private void handlePushMessage(Context context, Intent intent) {

        // Stores a fresh notificationId in the extras before PushMsg reads them, so later steps
        // and the posted notification use that id unless a style service replaces it.
        Bundle bundle = intent.getExtras();

        bundle.putInt("notificationId", generateNotificationId());
        PushMsg pushMsg = new PushMsg(bundle);

        Logger.debug("onPushMessage pushMsg : " + pushMsg.toString());

        // A push missing its id, title, text or type is dropped. When both the private flag and
        // the MQTT flag are "Y", a MQTT.FORCE_START broadcast to RestartReceiver is sent first.
        if (StringUtil.isEmpty(pushMsg.msgId) || StringUtil.isEmpty(pushMsg.notiTitle)
                || StringUtil.isEmpty(pushMsg.notiMsg) || StringUtil.isEmpty(pushMsg.msgType)) {
            Logger.info("msgId or notiTitle or notiMsg or msgType is null");

            if (("Y").equals(ConfigUtil.getPrivateFlag(context)) && ("Y").equals(ConfigUtil.getMqttFlag(context))) {
                Intent serviceIntent = new Intent(context, RestartReceiver.class);
                serviceIntent.setAction("MQTT.FORCE_START");
                context.sendBroadcast(serviceIntent);
            }
            return;
        }

        // Drops repeats: onNotificationShown inserts each shown msgId, so a second delivery of the
        // same id ends here.
        if (MessageDB.getInstance(context).isMsgExist(pushMsg.msgId)) {
            Logger.info("already exist msg");
            return;
        }

        Logger.info("NOTI FLAG : " + FlagUtil.getFlag(context, "noti_flag"));
        if ("N".equals(FlagUtil.getFlag(context, "noti_flag"))) {
            Logger.warn("NotiFlag is N, notification won't be shown.");
            return;
        }

        // Quiet-hours pushes are discarded, not delayed.
        if (isDoNotDisturbTime(ConfigUtil.getDoNotDisturbBegin(context), ConfigUtil.getDoNotDisturbEnd(context))) {
            Logger.warn("it's DoNotDisturb time. notification won't be shown.");
            return;
        }

        // Every filter has passed; the asynchronous image chain now produces the notification.
        loadBigPicture(context, bundle);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.info("onReceive() -> " + intent.toString());
        // Re-created on every broadcast because the badge helpers read it; bigPicture is cleared
        // so a picture from an earlier push is not reused.
        prefs = new Prefs(context);
        bigPicture = null;

        if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
            // nothing to do for registration events
        } else if (intent.getAction().equals("pushreceiver.badge.action")) {
            // Badge actions by type: 1 decrements with throttling, 2 handles a notification click,
            // 3 sets an explicit count, 4 clears with an optional cancel, 5 increments. Any other
            // value does nothing.
            int countType = intent.getIntExtra("pushreceiver.badge.type", 0);
            switch (countType) {
                case 1:
                    long recordTime = prefs.getLong("pushreceiver.badge.type.time");
                    Date date = new Date();
                    long timeSpan = date.getTime();
                    int countInTime = prefs
                            .getInt("pushreceiver.badge.update.countInTime");

                    // A stored time of 0 counts as no earlier record. Within 5000 ms of the
                    // recorded time, decrements are counted and the time is left unchanged. Once
                    // the counter is past 40, the badge is cleared, notifications are kept, and
                    // the window restarts. For example, a record at 10000 and a call at 12000 with
                    // counter 3 decrements and stores counter 4. A call at 16000 is outside the
                    // window, so it decrements, records 16000 and resets the counter to 0.
                    if (recordTime != 0) {
                        if (timeSpan - recordTime < 5000) {
                            if (countInTime <= 40) {
                                decreaseBadgeCount(context);
                                prefs.putInt("pushreceiver.badge.update.countInTime",
                                        ++countInTime);
                                return;
                            } else {
                                clearNotifications(context, false);
                            }
                        } else {
                            decreaseBadgeCount(context);
                        }

                        prefs.putLong("pushreceiver.badge.type.time", timeSpan);
                        prefs.putInt("pushreceiver.badge.update.countInTime", 0);
                    } else {
                        prefs.putLong("pushreceiver.badge.type.time", timeSpan);
                        prefs.putInt("pushreceiver.badge.update.countInTime",
                                ++countInTime);
                        decreaseBadgeCount(context);
                    }
                    break;
                case 2:
                    sendClickEvent(context, intent.getExtras());

                    // Notifications from the animated or slide services carry the style marker, so
                    // their clicks do not lower the badge.
                    if (TextUtils.isEmpty(intent.getStringExtra("com.valtarel.sdk.push"))) {
                        decreaseBadgeCount(context);
                    }
                    break;

                case 3:
                    setBadgeCount(context, intent.getIntExtra("pushreceiver.badge.extra", 0));
                    break;

                case 4:
                    clearNotifications(context, intent.getBooleanExtra("pushreceiver.badge.extra", false));
                    break;

                case 5:
                    increaseBadgeCount(context);
                    break;
            }

        } else {
            try {
                // The MQTT message arrives as a JSON string that is turned into a bundle and
                // merged into the extras. When the string is absent or not valid JSON the
                // exception is only logged and the extras stay as delivered, which is the path for
                // pushes that already carry their fields.
                String data = intent.getStringExtra("org.mosquitto.android.mqtt.MSG");
                Logger.info("onReceive() message : " + data);
                JSONObject jsonObj = new JSONObject(data);
                Bundle bundle = ConfigUtil.jsonToBundle(jsonObj);
                intent.putExtras(bundle);

            } catch (Exception e) {
                Logger.error(e.getMessage());
            }

            // The source only changes the log line; both sources then follow the same path.
            if (intent.getAction().equals("org.mosquitto.android.mqtt.MSGRECVD")) {
                Logger.info("onReceive:receive from private server");
            } else if (intent.getAction().equals("com.google.android.fcm.intent.RECEIVE")) {
                Logger.info("onReceive:receive from FCM(GCM)");
            }

            // The interceptor is asked before validation, duplicate and flag checks, so it also
            // sees pushes that handlePushMessage will later drop.
            if (shouldNotify(context, intent.getExtras())) {
                handlePushMessage(context, intent);
            }
        }
    }
}
