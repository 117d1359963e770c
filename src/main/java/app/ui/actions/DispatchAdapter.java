/*
 * Routes callbacks from many unrelated listener interfaces through one class that holds three
 * untyped captured objects and an int kind. Each callback casts first, second and third to the
 * types it expects, so whoever creates an instance must supply objects that match the method that
 * will be invoked. Only apply() reads kind: 3 writes a transport event with its context, payload
 * pages and metadata into SQLite; 4 rebuilds persisted events from an event cursor; any other
 * value turns a dropped-events cursor into client metrics. execute() chains these by running a
 * kind-3 instance inside the store's transaction and then scheduling work for the context. The
 * remaining methods forward to Sentry session, tracing and gesture code, track selection, Braze,
 * an encrypted data source and billing.
 */
package app.ui.actions;

import media.TrackGroup;

import collect.KeyList;
import collect.KeysetSource;
import collect.KeysetUtils;

import datasource.DataSource;
import datasource.ProfileCallback;

import transport.ContextProvider;
import com.google.android.datatransport.runtime.TransportContext;
import transport.TransportEvent;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.IInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener;
import com.google.crypto.tink.internal.q_2;
import com.welaaa.ck.custom.WelaaaDrmManager;

import store.BadgeListViewModel;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import store.StoreConfig;
import store.StoreFunction;
import store.TimeWindowLoader;

import sync.CriticalSection;

import listeners.ListenerEvent;

import reporting.KeyEntry;
import reporting.ReportCallback;

import selection.BadgeDialogFragment;
import selection.ImageFragment;
import selection.TrackCandidate;

import entities.ListEntity;

import ranking.ListReRank;

import encoding.Encoding;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import metrics.DropReason;
import metrics.DroppedEvents;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import metrics.SourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import logging.NumberRounding;

import scheduling.EventScheduler;

import io.sentry.util.HintUtils;

import io.sentry.DateUtils;

import client.EventClient;

import io.sentry.Hint;
import io.sentry.ITransaction;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SentryTracer;
import io.sentry.Session;
import io.sentry.U_2;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.hints.AbnormalExit;
import io.sentry.i1_2;
import io.sentry.j1_2;
import io.sentry.protocol.SentryId;
import io.sentry.u2_2;
import io.sentry.w2_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kr.co.quasanex.youngkangapp.common.utils.GoogleBilling;

import app.holder.BufferSlice;
import app.holder.MultiTaskHolder;

import app.download.drm.EncryptedDataSource;

import kotlin.jvm.functions.Function1;

// Shared callback; "kind" selects what apply() does with the three captured values.
public final class DispatchAdapter implements IWebViewClientStateListener, ProfileCallback, CriticalSection, StoreFunction, ListenerEvent, BadgeDialogFragment, i1_2, w2_2, j1_2, PurchasesResponseListener {

    /**
     * Selects the branch taken by apply(); no other method in this class reads it.
     */
    public final int kind;
    /**
     * The types of these values depend on which interface method is called; nothing here checks
     * them, so a mismatch shows up as a ClassCastException at the cast inside that method.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind is the last argument, so new DispatchAdapter(store, event, context, 3) stores the event
     * in second and the context in third.
     */
    public DispatchAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Updates the session from the event in second and the hint in third, and ends it when needed.
     * When the session is null it only logs at INFO through the client's options.
     */
    @Override
    public void a(Session scope) {
        final EventClient client = (EventClient) first;
        if (scope != null) {
            final SentryEvent disconnectionReason = (SentryEvent) second;
            boolean crashedOrAnr = false;
            Session.State sessionEndHint =
                    disconnectionReason.getUnhandledException() != null ? Session.State.Crashed : null;
            // The event counts as crashed or errored for a Crashed state and also for an errored
            // event that has no exception attached.
            crashedOrAnr =
                    Session.State.Crashed == sessionEndHint || disconnectionReason.isErrored();
            // The user agent is taken only when every level of the nested map exists and holds the
            // user-agent key; otherwise null is passed on.
            final String userAgent =
                    (disconnectionReason.d != null
                                    && disconnectionReason.d.f != null
                                    && disconnectionReason.d.f.containsKey("user-agent"))
                            ? (String) disconnectionReason.d.f.get("user-agent")
                            : null;
            final Object sessionEndHintValue =
                    HintUtils.getSdkHint((Hint) third);
            String abnormalMechanism = null;
            // An abnormal-exit hint overrides a Crashed state computed above, so the session
            // records Abnormal together with the hint's mechanism.
            if (sessionEndHintValue instanceof AbnormalExit) {
                abnormalMechanism = ((AbnormalExit) sessionEndHintValue).mechanism();
                sessionEndHint = Session.State.Abnormal;
            }
            // The session is ended only when update reports a change and the compared field is no
            // longer Ok, so an ordinary update leaves it open.
            if (scope.update(sessionEndHint, userAgent, crashedOrAnr, abnormalMechanism)) {
                if (scope.g != Session.State.Ok) {
                    scope.end(DateUtils.now());
                }
            }
        } else {
            ((SentryOptions) client.options)
                    .getLogger()
                    .log(SentryLevel.INFO, "Session is null on scope.withSession");
        }
    }

    /**
     * Forwards the entity's position, the key entry in second and the rank data in third to the
     * reporter passed in, which must be a ReportCallback.
     */
    @Override
    public void accept(Object reporter) {
        final ReportCallback callback = (ReportCallback) reporter;
        final int position = ((ListEntity) first).position;
        final ListReRank data = (ListReRank) third;
        callback.onReport(position, (KeyEntry) second, data);
    }

    /**
     * The parameter is a database for kind 3 and a cursor for every other kind. The return value
     * is the new event id for kind 3, null for kind 4, and a ClientMetrics otherwise.
     */
    @Override
    public Object apply(Object paramObject) {
        switch (kind) {
            case 3: {
                SQLiteDatabase db = (SQLiteDatabase) paramObject;
                BadgeListViewModel viewModel = ((BadgeListViewModel) first);
                // Store size is page_count times page_size read from the view model's database;
                // for example, 2000 pages of 4096 bytes give 8,192,000 bytes.
                long pageCount = viewModel.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = viewModel.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long dbSize = pageCount * pageSize;
                StoreConfig limits = viewModel.config;
                // At or above the configured limit the event is not written: one CACHE_FULL drop
                // is recorded under its transport name and -1 is returned instead of a row id.
                if (dbSize >= limits.maxStorageSizeInBytes) {
                    viewModel.recordDroppedEvent(1L, DropReason.CACHE_FULL, ((TransportEvent) second).transportName);
                    return -1L;
                }
                // An existing context row is reused when the lookup finds one. Otherwise a new row
                // is inserted with next_request_ms 0 and Base64-encoded extras, and that insert's
                // row id becomes the event's context_id.
                Long ret = BadgeListViewModel.findTransportContextId(db, (TransportContext) third);
                long contextId;
                if (ret != null) {
                    contextId = ret;
                } else {
                    TransportContext transportContext = (TransportContext) third;
                    ContentValues cv = new ContentValues();
                    cv.put("backend_name", transportContext.backendName);
                    cv.put("priority", PriorityMapping.toValue(transportContext.priority));
                    cv.put("next_request_ms", 0);
                    byte[] extraItem = transportContext.extras;
                    if (extraItem != null) {
                        cv.put("extras", Base64.encodeToString(extraItem, 0));
                    }
                    contextId = db.insert("transport_contexts", null, cv);
                }
                TransportEvent event = (TransportEvent) second;
                ContextProvider contextProvider = event.payload;
                byte[] payloadBytes = contextProvider.bytes;
                // Payloads no longer than maxBlobSizeInBytes are stored inline in the events row.
                // Larger ones store an empty inline payload and are written page by page below.
                boolean isPayloadInline = payloadBytes.length <= limits.maxBlobSizeInBytes;
                ContentValues cv1 = new ContentValues();
                cv1.put("context_id", contextId);
                cv1.put("transport_name", event.transportName);
                cv1.put("timestamp_ms", event.eventMillis);
                cv1.put("uptime_ms", event.uptimeMillis);
                cv1.put("payload_encoding", contextProvider.encoding.name);
                cv1.put("code", event.code);
                cv1.put("num_attempts", 0);
                cv1.put("inline", isPayloadInline);
                cv1.put("payload", isPayloadInline ? payloadBytes : new byte[0]);
                long eventId = db.insert("events", null, cv1);
                if (!isPayloadInline) {
                    // Payloads over the blob limit are split across event_payloads rows.
                    int pagesCount = (int) Math.ceil((double) payloadBytes.length / limits.maxBlobSizeInBytes);
                    // sequence_num starts at 1, and kind 4 uses it to put the pages back in order.
                    for (int pageNum = 1; pageNum <= pagesCount; pageNum += 1) {
                        byte[] page =
                                Arrays.copyOfRange(
                                        payloadBytes
                                        , (pageNum - 1) * limits.maxBlobSizeInBytes
                                        , Math.min(pageNum * limits.maxBlobSizeInBytes, payloadBytes.length));
                        ContentValues cv2 = new ContentValues();
                        cv2.put("event_id", eventId);
                        cv2.put("sequence_num", pageNum);
                        cv2.put("bytes", page);
                        db.insert("event_payloads", null, cv2);
                    }
                }
                // Each metadata entry becomes its own event_metadata row keyed by the new event
                // id; an empty map writes no rows.
                for (Object item :
                        Collections.unmodifiableMap(event.metadata).entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    ContentValues cv3 = new ContentValues();
                    cv3.put("event_id", eventId);
                    cv3.put("name", (String) entry.getKey());
                    cv3.put("value", (String) entry.getValue());
                    db.insert("event_metadata", null, cv3);
                }
                return eventId;
            }
            // Reads every remaining row of the event cursor, expecting id, transport name, two
            // timestamps, encoding, inline payload, code and an inline flag in columns 0 to 7. It
            // appends a PersistedEvent for each row to the list in second, all tied to the context
            // in third.
            case 4: {
                Cursor cursor = (Cursor) paramObject;
                BadgeListViewModel viewModel = (BadgeListViewModel) first;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean hasInternalPayload = cursor.getInt(7) != 0;
                    q_2 eventBuilder = new q_2(7);
                    eventBuilder.f = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name aborts the whole read with NullPointerException; rows
                    // read before it stay in the list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    eventBuilder.b_3 = transportName;
                    eventBuilder.d = cursor.getLong(2);
                    eventBuilder.e = cursor.getLong(3);
                    if (hasInternalPayload) {
                        final String encodingName = cursor.getString(4);
                        // A null encoding column falls back to the store's default encoding.
                        Encoding encoding =
                                (encodingName == null)
                                        ? BadgeListViewModel.DEFAULT_ENCODING
                                        : new Encoding(encodingName);
                        final byte[] payloadBytes = cursor.getBlob(5);
                        eventBuilder.c = new ContextProvider(
                                encoding, payloadBytes);
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding encoding =
                                (encodingName == null)
                                        ? BadgeListViewModel.DEFAULT_ENCODING
                                        : new Encoding(encodingName);
                        // Paged payloads are fetched ordered by sequence_num and joined in that
                        // order. Two passes are used so the output array can be sized exactly from
                        // the summed page lengths.
                        Cursor payloadCursor =
                                viewModel.getDatabase()
                                        .query(
                                                "event_payloads"
                                                , new String[]{"bytes"}
                                                , "event_id = ?"
                                                , new String[]{String.valueOf(eventId)}
                                                , null
                                                , null
                                                , "sequence_num");
                        byte[] payload;
                        try {
                            List<byte[]> pages = new ArrayList<>();
                            int totalLength = 0;
                            while (payloadCursor.moveToNext()) {
                                final byte[] page = payloadCursor.getBlob(0);
                                pages.add(page);
                                totalLength += page.length;
                            }
                            payload = new byte[totalLength];
                            int currentLength = 0;
                            for (int currentPage = 0; currentPage < pages.size(); currentPage += 1) {
                                final byte[] page = pages.get(currentPage);
                                System.arraycopy(
                                        page, 0, payload, currentLength, page.length);
                                currentLength += page.length;
                            }
                        } finally {
                            // The page cursor is closed even if reading a page throws.
                            payloadCursor.close();
                        }
                        eventBuilder.c = new ContextProvider(
                                encoding, payload);
                    }
                    // Column 6 is optional; when it is NULL, the builder's code stays unset.
                    if (!cursor.isNull(6)) {
                        eventBuilder.g = cursor.getInt(6);
                    }
                    TransportEvent event = eventBuilder.j();
                    final TransportContext finalTransportContext =
                            ((TransportContext) third);
                    PersistedEvent elem = new PersistedEvent(eventId, finalTransportContext, event);
                    ((ArrayList) second).add(elem);
                }
                return null;
            }
            // Groups dropped-event counts by transport name into the map in second. It then fills
            // the builder in third with per-source metrics, a time window, the storage size and
            // the app namespace, and returns them as ClientMetrics.
            default: {
                Cursor cursor = (Cursor) paramObject;
                BadgeListViewModel viewModel = ((BadgeListViewModel) first);
                HashMap droppedBySource = (HashMap) second;
                while (cursor.moveToNext()) {
                    final String transportName = cursor.getString(0);
                    final int reasonInt = cursor.getInt(1);
                    // Reason codes 0 to 6 map to fixed DropReason values; any other code logs a
                    // warning and counts as REASON_UNKNOWN instead of failing.
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    if (reasonInt == 0) {
                        reason = DropReason.REASON_UNKNOWN;
                    } else if (reasonInt == 1) {
                        reason = DropReason.MESSAGE_TOO_OLD;
                    } else if (reasonInt == 2) {
                        reason = DropReason.CACHE_FULL;
                    } else if (reasonInt == 3) {
                        reason = DropReason.PAYLOAD_TOO_BIG;
                    } else if (reasonInt == 4) {
                        reason = DropReason.MAX_RETRIES_REACHED;
                    } else if (reasonInt == 5) {
                        reason = DropReason.INVALID_PAYLOD;
                    } else if (reasonInt == 6) {
                        reason = DropReason.SERVER_ERROR;
                    } else {
                        NumberRounding.warn(
                                "SQLiteEventStore"
                                , "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN"
                                , reasonInt);
                        reason = DropReason.REASON_UNKNOWN;
                    }
                    final long eventsDroppedCount = cursor.getLong(2);
                    // A transport name seen for the first time gets a new list, so several reasons
                    // for one source build up as separate DroppedEvents entries.
                    if (!droppedBySource.containsKey(transportName)) {
                        droppedBySource.put(transportName, new ArrayList<>());
                    }
                    ((List) droppedBySource.get(transportName))
                            .add(new DroppedEvents(eventsDroppedCount, reason));
                }
                BufferSlice metricsBuilder = (BufferSlice) third;
                // Each source's list is wrapped as unmodifiable before it is added to the
                // builder's sourceMetrics list.
                for (Object item : droppedBySource.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    int flags = SourceMetrics.DEFAULT_FLAGS;
                    new ArrayList<>();
                    String key = (String) entry.getKey();
                    List list = Collections.unmodifiableList((List) entry.getValue());
                    ((ArrayList) metricsBuilder.sourceMetrics).add(new SourceMetrics(key, list));
                }
                long now = viewModel.clock.getTime();
                // The time window comes from a TimeWindowLoader run inside its own store
                // transaction, using the clock's current time.
                metricsBuilder.timeWindow = (TimeWindow) viewModel.inTransaction(new TimeWindowLoader(now));
                long pageCount = viewModel.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = viewModel.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long dbSize = pageCount * pageSize;
                // The reported maximum is the default config's limit, not the view model's config
                // that kind 3 checks.
                long currentMaxSizeInBytes = StoreConfig.DEFAULT.maxStorageSizeInBytes;
                StorageMetrics storageMetrics = new StorageMetrics(dbSize, currentMaxSizeInBytes);
                metricsBuilder.globalMetrics = new GlobalMetrics(storageMetrics);
                metricsBuilder.appNamespace = (String) viewModel.packageNameProvider.get();
                return new ClientMetrics(
                        (TimeWindow) metricsBuilder.timeWindow
                        , Collections.unmodifiableList((ArrayList) metricsBuilder.sourceMetrics)
                        , (GlobalMetrics) metricsBuilder.globalMetrics
                        , (String) metricsBuilder.appNamespace);
            }
        }
    }

    /**
     * Builds one TrackCandidate per track in the group, passing the track index and its support
     * value. support needs at least group.length entries or the indexing throws; an empty group
     * gives an empty list.
     */
    @Override
    public KeyList create(int i, TrackGroup group, int[] support) {
        final KeysetSource builder = KeysetUtils.builder();
        for (int i2 = 0; i2 < group.length; i2 += 1) {
            builder.add(
                    new TrackCandidate(
                            i
                            , group
                            , i2
                            , (ImageFragment) first
                            , support[i2]
                            , (String) second
                            , (String) third));
        }
        return builder.build();
    }

    /**
     * Forwards the hint to the optional callback in second first, then records frame measurements
     * for the tracked activity, then stores performance data into the AtomicReference in third.
     * Any Throwable is rethrown without wrapping.
     */
    @Override
    public void c(u2_2 hint) {
        try {
            SentryTracer tracer = (SentryTracer) first;
            w2_2 callback = (w2_2) second;
            if (callback != null) {
                callback.c(hint);
            }
            final io.sentry.android.core.f_2 finishedCallback = tracer.r.i;
            if (finishedCallback != null) {
                final ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) finishedCallback.a;
                // The activity is held weakly. If it has been collected, no frames are measured,
                // and a warning is logged instead when options exist.
                final Activity activity = (Activity) ((WeakReference) finishedCallback.b).get();
                if (activity != null) {
                    final SentryId eventId = tracer.a;
                    final q_2 framesTracker = integration.q;
                    // The token is closed on both normal exit and failure. If closing fails during
                    // a failure, that error is attached as suppressed so the original is the one
                    // rethrown.
                    final io.sentry.q_2 token = ((io.sentry.util.a_2) framesTracker.g).a();
                    try {
                        // Leaving this labelled block early skips the measurements but still
                        // reaches token.close().
                        frames:
                        {
                            if (!framesTracker.u()) {
                                break frames;
                            }
                            framesTracker.y(
                                    null
                                    , new io.sentry.android.core.b_2(framesTracker, activity, 1));
                            // The counts stored for this activity are removed from the weak map,
                            // so a stored entry yields measurements at most once.
                            final io.sentry.android.core.c_2 startCounts =
                                    (io.sentry.android.core.c_2) ((WeakHashMap) framesTracker.e)
                                            .remove(activity);
                            io.sentry.android.core.c_2 frameCounts = null;
                            if (startCounts != null) {
                                final io.sentry.android.core.c_2 currentCounts =
                                        framesTracker.l();
                                if (currentCounts != null) {
                                    // Frame counts are the differences between current and start
                                    // counters; for example, start (100, 5, 1) and current (160,
                                    // 8, 1) give 60 total, 3 slow and 0 frozen.
                                    int totalDiff = currentCounts.a - startCounts.a;
                                    int slowDiff = currentCounts.b - startCounts.b;
                                    int frozenDiff = currentCounts.c - startCounts.c;
                                    frameCounts = new io.sentry.android.core.c_2(totalDiff, slowDiff, frozenDiff);
                                }
                            }
                            if (frameCounts == null) {
                                break frames;
                            }
                            final int total = frameCounts.a;
                            final int frozen = frameCounts.c;
                            final int slow = frameCounts.b;
                            // All-zero differences produce no measurements.
                            if (total == 0 && slow == 0 && frozen == 0) {
                                break frames;
                            }
                            final io.sentry.protocol.j_2 totalValue =
                                    new io.sentry.protocol.j_2(Integer.valueOf(total), "none");
                            final io.sentry.protocol.j_2 slowValue =
                                    new io.sentry.protocol.j_2(Integer.valueOf(slow), "none");
                            final io.sentry.protocol.j_2 frozenValue =
                                    new io.sentry.protocol.j_2(Integer.valueOf(frozen), "none");
                            // The measurements go into the tracker's concurrent map under the id
                            // read from the tracer, replacing any earlier entry for that id.
                            final Map<String, io.sentry.protocol.j_2> measurements = new HashMap<>();
                            measurements.put("frames_total", totalValue);
                            measurements.put("frames_slow", slowValue);
                            measurements.put("frames_frozen", frozenValue);
                            ((ConcurrentHashMap) framesTracker.d).put(eventId, measurements);
                        }
                    } catch (Throwable failure) {
                        try {
                            token.close();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                        throw failure;
                    }
                    token.close();
                } else {
                    final SentryOptions options = integration.d;
                    if (options != null) {
                        options.getLogger().log(SentryLevel.WARNING, "Unable to track activity frames as the Activity %s has been destroyed.", (String) finishedCallback.c);
                    }
                }
            }
            // Performance data is published only when a collector is present; otherwise the
            // reference keeps its previous value.
            final io.sentry.k_2 performanceCollector = tracer.q;
            if (performanceCollector != null) {
                final List performanceData = performanceCollector.f(tracer);
                ((AtomicReference) third).set(performanceData);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Binds the transaction in third through the object in second only when no transaction is
     * current. If one already exists, it stays, and a DEBUG message names the transaction that was
     * not bound.
     */
    @Override
    public void d(ITransaction currentTransaction) {
        final SentryGestureListener listener = (SentryGestureListener) first;
        final ITransaction transaction = (ITransaction) third;
        if (currentTransaction == null) {
            ((U_2) second).H(transaction);
        } else {
            final SentryOptions options = listener.c;
            options.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
        }
    }

    /**
     * Passes the captured view wrapper, manager and activity to the manager's static handler.
     */
    public void onPageFinished() {
        BrazeInAppMessageManager.c((IInAppMessageViewWrapper) first, (BrazeInAppMessageManager) second, (Activity) third);
    }

    /**
     * Persists the event before scheduling: the store's transaction runs a kind-3 adapter with the
     * store as first, the event as second and the context as third, and then work is scheduled for
     * the context. The stored row id, or -1 for a full cache, is discarded.
     */
    @Override
    public Object execute() {
        EventScheduler scheduler = (EventScheduler) first;
        BadgeListViewModel store =
                ((BadgeListViewModel) scheduler.eventStore);
        TransportContext context = (TransportContext) this.second;
        TransportEvent event = (TransportEvent) this.third;
        final String tag = NumberRounding.getTag("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message is only built when debug logging is enabled for the
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                    tag, "Storing event with priority="
                    + context.priority
                    + ", name="
                    + event.transportName
                    + " for destination "
                    + context.backendName);
        }
        store.inTransaction(new DispatchAdapter(store, event, context, 3));
        scheduler.workScheduler.schedule(context, 1, false);
        return null;
    }

    /**
     * Wraps a new data source from the holder in an EncryptedDataSource set up with the two
     * captured strings.
     */
    @Override
    public DataSource createDataSource() {
        final WelaaaDrmManager manager = WelaaaDrmManager.INSTANCE;
        return new EncryptedDataSource(((MultiTaskHolder) first).createDataSource(), (String) second, (String) third);
    }

    /**
     * Passes the captured callback, billing object and string, together with the billing result
     * and purchases, to the static subscription check.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        GoogleBilling.checkSubscriptionPurchases(
                (Function1) first
                , (GoogleBilling) second
                , ((String) third)
                , result
                , purchases
        );
    }

    /**
     * The unchecked cast through the type parameter lets any Throwable, checked ones included,
     * propagate unchanged without being declared. The RuntimeException return type only lets
     * callers write throw rethrow(t); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
