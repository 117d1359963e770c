/*
 * Fills the player widget's RemoteViews from content info and the current playback state and
 * pushes them to every given widget. It runs as a coroutine body: invoke builds a fresh instance
 * through create and runs invokeSuspend at once, which never suspends. For each widget id the body
 * sets the cover bitmap and title, and picks button drawables by whether the content is fully
 * accessible and whether playback is running. It then wires the player buttons to intents from the
 * shared notification object and the root area to a broadcast for PlayerWidgetProvider, sets the
 * buttons' enabled state, and calls updateAppWidget.
 */
package app.widget;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.WelaaaNotification;
import kr.co.quasanex.youngkangapp.connection.model.Teacher;
import kr.co.quasanex.youngkangapp.connection.request.ContentsInfoData;
import kr.co.quasanex.youngkangapp.player.widget.PlayerWidgetProvider;

import playback.PlaybackController;

import kotlin.ResultKt;

/**
 * Every field is final and set once in the constructor, so create can copy them into a new
 * instance for each run.
 */
public final class PlayerWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppWidgetManager appWidgetManager;
    public final int[] appWidgetIds;
    public final Bitmap bitmap;
    public final ContentsInfoData contentsInfo;
    public final Context context;
    public final PlayerWidgetProvider provider;
    public final RemoteViews views;

    public PlayerWidgetUpdate(int[] appWidgetIds, Bitmap bitmap, PlayerWidgetProvider playerWidgetProvider, RemoteViews remoteViews, ContentsInfoData contentsInfoData, Context context, AppWidgetManager appWidgetManager, Continuation continuation) {
        super(2, continuation);
        this.appWidgetIds = appWidgetIds;
        this.bitmap = bitmap;
        this.provider = playerWidgetProvider;
        this.views = remoteViews;
        this.contentsInfo = contentsInfoData;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the continuation differs.
        return new PlayerWidgetUpdate(appWidgetIds, bitmap, provider, views, contentsInfo, this.context, this.appWidgetManager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend has no suspension point, so this returns Unit directly.
        return ((PlayerWidgetUpdate) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any widget is touched.
        ResultKt.throwOnFailure(result);
        int[] appWidgetIds = this.appWidgetIds;
        Bitmap bitmap = this.bitmap;
        RemoteViews remoteViews = this.views;
        ContentsInfoData contentsInfoData = this.contentsInfo;
        Context context = this.context;
        AppWidgetManager appWidgetManager = this.appWidgetManager;
        // One RemoteViews object is reused for all ids; each pass sets the same actions again
        // except the root intent, which carries that pass's id. An empty array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            // A null bitmap leaves the background image untouched rather than clearing it.
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R.id.top_bg_image, bitmap);
            }
            int defaultIndex = PlayerWidgetProvider.defaultIndex;
            remoteViews.setTextViewText(R.id.book_title_text, contentsInfoData != null ? contentsInfoData.getTitle() : null);
            String title = contentsInfoData != null ? contentsInfoData.getTitle() : null;
            // this view is shown only when neither a title nor a teacher name is available
            if (title == null || title.length() == 0) {
                // The teacher name is consulted only when the title is null or empty.
                Teacher teacher = contentsInfoData != null ? contentsInfoData.getTeacher() : null;
                String name = teacher != null ? teacher.getName() : null;
                if (name == null || name.length() == 0) {
                    remoteViews.setViewVisibility(2131364018, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(2131364018, View.GONE);
                }
            } else {
                remoteViews.setViewVisibility(2131364018, View.GONE);
            }
            // Fully accessible content gets the normal drawables; other content gets the black50
            // and 300 variants.
            if (PlayerWidgetProvider.Companion.isFullyAccessible(contentsInfoData)) {
                remoteViews.setInt(R.id.btn_backward10_image, "setBackgroundResource", R.drawable.player_widget_button_rewind_ripple);
                remoteViews.setInt(R.id.btn_forward10_image, "setBackgroundResource", R.drawable.player_widget_button_forward_ripple);
                // The play or pause icon follows the playback state at this moment; a later change
                // shows only after another update.
                if (PlaybackController.instance.isPlaying()) {
                    remoteViews.setInt(R.id.btn_play_image, "setBackgroundResource", R.drawable.player_widget_button_pause);
                } else {
                    remoteViews.setInt(R.id.btn_play_image, "setBackgroundResource", R.drawable.player_widget_button_play);
                }
                remoteViews.setInt(R.id.btn_next_chapter_image, "setBackgroundResource", R.drawable.layer_player_next_btn);
                remoteViews.setInt(R.id.btn_previous_chapter_image, "setBackgroundResource", R.drawable.layer_player_previous_btn);
            } else {
                remoteViews.setInt(R.id.btn_backward10_image, "setBackgroundResource", R.drawable.player_widget_button_rewind_black50_ripple);
                remoteViews.setInt(R.id.btn_forward10_image, "setBackgroundResource", R.drawable.player_widget_button_forward_black50_ripple);
                if (PlaybackController.instance.isPlaying()) {
                    remoteViews.setInt(R.id.btn_play_image, "setBackgroundResource", R.drawable.player_widget_button_pause_black50);
                } else {
                    remoteViews.setInt(R.id.btn_play_image, "setBackgroundResource", R.drawable.player_widget_button_play_black50);
                }
                remoteViews.setInt(R.id.btn_next_chapter_image, "setBackgroundResource", R.drawable.layer_player_next_300_btn);
                remoteViews.setInt(R.id.btn_previous_chapter_image, "setBackgroundResource", R.drawable.layer_player_previous_300_btn);
            }
            // The label makes its own playing check, so it matches the icon unless the state
            // changes between the two reads.
            remoteViews.setTextViewText(R.id.text_play, context.getString(PlaybackController.instance.isPlaying() ? R.string.player_control_pause : R.string.play));
            WelaaaNotification shared = WelaaaNotification.Companion.getShared();
            // Passed to every player intent below as the widget-origin flag.
            boolean fromWidget = true;
            // Each of the five buttons gets its own receiver action string.
            remoteViews.setOnClickPendingIntent(R.id.btn_play_image, shared.createPlayerIntent("welaaa.receiver.play_pause", Boolean.valueOf(fromWidget)));
            remoteViews.setOnClickPendingIntent(R.id.btn_backward10_image, shared.createPlayerIntent("welaaa.receiver.rewind", Boolean.valueOf(fromWidget)));
            remoteViews.setOnClickPendingIntent(R.id.btn_forward10_image, shared.createPlayerIntent("welaaa.receiver.forward", Boolean.valueOf(fromWidget)));
            remoteViews.setOnClickPendingIntent(R.id.btn_previous_chapter_image, shared.createPlayerIntent("welaaa.receiver.previous", Boolean.valueOf(fromWidget)));
            remoteViews.setOnClickPendingIntent(R.id.btn_next_chapter_image, shared.createPlayerIntent("welaaa.receiver.next", Boolean.valueOf(fromWidget)));
            Integer con_class = contentsInfoData != null ? contentsInfoData.getCon_class() : null;
            // con_class 1, 2 and 3 map to klass, audiobook and eBook; null or any other value
            // gives a null CONTENT_TYPE extra.
            Common.ContentType contentType = (con_class != null && con_class.intValue() == 1) ? Common.ContentType.klass : (con_class != null && con_class.intValue() == 2) ? Common.ContentType.audiobook : (con_class != null && con_class.intValue() == 3) ? Common.ContentType.eBook : null;
            Intent intent = new Intent(context, (Class<?>) PlayerWidgetProvider.class);
            intent.setAction("ROOT_BUTTON_CLICK");
            intent.putExtra("appWidgetId", appWidgetId);
            intent.putExtra("CONTENT_TYPE", contentType != null ? contentType.name() : null);
            // Null content info gives a null CONTENT_ID extra.
            intent.putExtra("CONTENT_ID", contentsInfoData != null ? Integer.valueOf(contentsInfoData.getId()) : null);
            // The widget id is the request code, so each widget keeps its own root PendingIntent,
            // and FLAG_UPDATE_CURRENT replaces its extras with this content's type and id.
            remoteViews.setOnClickPendingIntent(R.id.top_layout, PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            boolean enabled = true;
            if (PlayerWidgetProvider.Companion.isFullyAccessible(contentsInfoData)) {
                enabled = false;
            }
            // The same enabled value applies to all five buttons.
            remoteViews.setBoolean(R.id.btn_backward10_image, "setEnabled", enabled);
            remoteViews.setBoolean(R.id.btn_forward10_image, "setEnabled", enabled);
            remoteViews.setBoolean(R.id.btn_play_image, "setEnabled", enabled);
            remoteViews.setBoolean(R.id.btn_next_chapter_image, "setEnabled", enabled);
            remoteViews.setBoolean(R.id.btn_previous_chapter_image, "setEnabled", enabled);
            // Sends this widget its views inside the loop, so each id receives the views as set in
            // its own pass.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        // Returned directly because the body never suspends.
        return Unit.INSTANCE;
    }
}
