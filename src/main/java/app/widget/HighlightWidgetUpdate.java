/*
 * Fills a highlight widget's RemoteViews from a highlight response and pushes them to one widget.
 * It runs as a coroutine body: invoke builds a fresh instance through create and runs
 * invokeSuspend at once, which never suspends. The body sets the background bitmap, book title and
 * author, and shows either the quote or a no-quote placeholder. It shows the refresh controls only
 * when a highlight exists and wires two click broadcasts to HighlightWidgetProvider before the
 * single updateAppWidget call.
 */
package app.widget;

import app.lambdas.StringUtils2;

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
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto;
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightRandomResponse;
import kr.co.quasanex.youngkangapp.connection.model.epub.HighlightContent;
import kr.co.quasanex.youngkangapp.player.widget.HighlightWidgetProvider;

import kotlin.ResultKt;

/**
 * Every field is final and set once in the constructor, so create can copy them into a new
 * instance for each run.
 */
public final class HighlightWidgetUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int appWidgetId;
    public final AppWidgetManager appWidgetManager;
    public final Bitmap bitmap;
    public final Context context;
    public final HighlightWidgetProvider provider;
    public final EpubHighlightRandomResponse response;
    public final RemoteViews remoteViews;

    public HighlightWidgetUpdate(RemoteViews remoteViews, Bitmap bitmap, HighlightWidgetProvider highlightWidgetProvider, EpubHighlightRandomResponse epubHighlightRandomResponse, Context context, int appWidgetId, AppWidgetManager appWidgetManager, Continuation continuation) {
        super(2, continuation);
        this.remoteViews = remoteViews;
        this.bitmap = bitmap;
        this.provider = highlightWidgetProvider;
        this.response = epubHighlightRandomResponse;
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the continuation differs from this instance.
        return new HighlightWidgetUpdate(remoteViews, bitmap, provider, response, this.context, this.appWidgetId, this.appWidgetManager, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Because invokeSuspend has no suspension point, this returns Unit directly rather than
        // the suspended marker.
        return ((HighlightWidgetUpdate) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        this.remoteViews.setViewVisibility(R.id.top_line, View.GONE);
        this.remoteViews.setImageViewBitmap(R.id.top_bg_image, this.bitmap);
        EpubHighlightRandomResponse epubHighlightRandomResponse = this.response;
        ContentData content = epubHighlightRandomResponse != null ? epubHighlightRandomResponse.getContent() : null;
        int initialValue = HighlightWidgetProvider.initialValue;
        // A null response or content sets the title and author text to null rather than skipping
        // the call.
        this.remoteViews.setTextViewText(R.id.book_title_text, content != null ? content.getTitle() : null);
        this.remoteViews.setTextViewText(R.id.book_author_text, content != null ? content.getAuthor_name() : null);
        EpubHighlightRandomResponse epubHighlightRandomResponse2 = this.response;
        HighlightContent highlightContent;
        EpubHighlightDto highlight = (epubHighlightRandomResponse2 == null || (highlightContent = epubHighlightRandomResponse2.getContent()) == null) ? null : highlightContent.getHighlight();
        // Exactly one of the quote view and the no-quote placeholder is visible after this branch.
        if (highlight == null) {
            this.remoteViews.setViewVisibility(R.id.quote_text, View.GONE);
            this.remoteViews.setViewVisibility(R.id.no_quote_text, View.VISIBLE);
        } else {
            this.remoteViews.setViewVisibility(R.id.quote_text, View.VISIBLE);
            this.remoteViews.setViewVisibility(R.id.no_quote_text, View.GONE);
            String content2 = highlight.getContent();
            // A highlight whose text is null still shows the quote view, with null text.
            this.remoteViews.setTextViewText(R.id.quote_text, content2 != null ? StringUtils2.replace(content2, "\n\n", "\n") : null);
        }
        EpubHighlightRandomResponse epubHighlightRandomResponse3 = this.response;
        HighlightContent content3 = epubHighlightRandomResponse3 != null ? epubHighlightRandomResponse3.getContent() : null;
        EpubHighlightDto highlight2 = content3 != null ? content3.getHighlight() : null;
        // Same null chain as above, so the refresh controls are visible exactly when the quote
        // view is.
        if (highlight2 != null) {
            this.remoteViews.setViewVisibility(R.id.refresh_button, View.VISIBLE);
            this.remoteViews.setViewVisibility(R.id.text_refresh, View.VISIBLE);
        } else {
            this.remoteViews.setViewVisibility(R.id.refresh_button, View.GONE);
            this.remoteViews.setViewVisibility(R.id.text_refresh, View.GONE);
        }
        Integer con_class = content != null ? content.getCon_class() : null;
        // con_class 1, 2 and 3 map to klass, audiobook and eBook; null or any other value leaves
        // the type null, which becomes a null CONTENT_TYPE extra.
        Common.ContentType contentType = (con_class != null && con_class.intValue() == 1) ? Common.ContentType.klass : (con_class != null && con_class.intValue() == 2) ? Common.ContentType.audiobook : (con_class != null && con_class.intValue() == 3) ? Common.ContentType.eBook : null;
        Intent intent = new Intent(this.context, HighlightWidgetProvider.class);
        intent.setAction("REFRESH_BUTTON_CLICK");
        intent.putExtra("appWidgetId", this.appWidgetId);
        // The widget id is the request code, so each widget gets its
        // own PendingIntent instead of sharing one.
        this.remoteViews.setOnClickPendingIntent(R.id.refresh_button, PendingIntent.getBroadcast(this.context, this.appWidgetId, intent, PendingIntent.FLAG_MUTABLE));
        // Uses the same request code as the refresh intent, but its different action makes the two
        // PendingIntents distinct, so neither replaces the other.
        Intent rootClickIntent = new Intent(this.context, HighlightWidgetProvider.class);
        rootClickIntent.setAction("ROOT_BUTTON_CLICK");
        rootClickIntent.putExtra("appWidgetId", this.appWidgetId);
        rootClickIntent.putExtra("CONTENT_TYPE", contentType != null ? contentType.name() : null);
        // Absent content gives a null CONTENT_ID extra.
        rootClickIntent.putExtra("CONTENT_ID", content != null ? Integer.valueOf(content.getId()) : null);
        // FLAG_UPDATE_CURRENT lets the content type and id extras
        // replace those of an earlier intent with the same request code.
        this.remoteViews.setOnClickPendingIntent(R.id.top_layout, PendingIntent.getBroadcast(this.context, this.appWidgetId, rootClickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // The setters above only record actions in remoteViews; the widget changes only when this
        // call sends them.
        this.appWidgetManager.updateAppWidget(this.appWidgetId, this.remoteViews);
        return Unit.INSTANCE;
    }
}
