/*
 * Runs one of many unrelated background jobs, chosen by the final kind field, so a single Runnable
 * class can be posted to handlers, executors or views for each of them. Jobs include toggling
 * WorkManager constraint proxies, running a callable and posting its result, storing default event
 * parameters, filtering and rewriting analytics events, updating a cached config key, fetching a
 * URL, fetching the app instance id, finishing a job, replaying fragment lifecycle callbacks,
 * forwarding an intent, and animating an app bar fling. The three Object fields target, payload
 * and holder carry different typed arguments per kind, and run casts them back. The fetch job ends
 * by passing its response to deliverHttpResult, which hands it to another worker.
 */
package app.task;

import app.holder.TypedDelegate;

import app.measurement.DeleteReviewAction;
import app.measurement.AppLogger;
import app.measurement.EventUtils;
import app.measurement.AppIdFetcher;
import app.measurement.JobController;
import app.measurement.SessionPrefs;
import app.measurement.ReviewListener;
import app.measurement.MeasurementCore;
import app.measurement.TypeTable;
import app.measurement.SettingsUpdateAction;
import app.measurement.SessionManager;
import app.measurement.EventStore;
import app.measurement.ActivityFilter;
import app.measurement.RequestContext;
import app.measurement.EventRules;
import app.measurement.OnLoadMoreListener;
import app.measurement.BadgeCategoryHost;
import app.measurement.EventLogger;
import app.measurement.AnimationUpdateListener;
import app.measurement.FlagKeys;
import app.measurement.UploadCallback;
import app.measurement.UrlConnector;
import app.measurement.DatabaseHelper;
import app.measurement.ConfigCache;
import app.measurement.ConditionalEvent;
import app.measurement.AppInstanceClient;

import app.support.MultiWrapper;

import app.concurrent.ResultCallable;
import app.concurrent.ResultHandler;
import app.deferred.DeferredTask;
import app.appbar.HeaderBehavior;
import app.user.UserProperty;
import app.user.ValueUtils;
import app.tasks.IntentCallback;
import app.network.RequestCallback;
import app.component.ComponentToggle;
import app.logging.LogChannel;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.common.api.internal.a0_2;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.common.api.internal.z_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.F0_2;
import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.material.appbar.AppBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The constructors fix kind, and run's switch decides how target, payload and holder are cast, so
 * a caller must store the types that branch expects or run fails with a ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run: 0 to 17 are handled explicitly, and any other value runs the
     * default user-id branch.
     */
    public final int kind;
    public Object target;
    public Object payload;
    public Object holder;

    /**
     * Leaves target, payload and holder null under kind 1, so a caller must assign them before
     * run: kind 1 calls target as a ResultCallable and posts to holder as a Handler, and a null
     * holder throws there.
     */
    public TaskRunnable() {
        this.kind = 1;
    }

    /**
     * The first argument is stored in target and the second in payload, which is the reverse of
     * their parameter names, so callers pass values in the order the chosen branch reads them.
     */
    public TaskRunnable(Object payload, Object target, Object holder, int kind) {
        this.kind = kind;
        this.target = payload;
        this.payload = target;
        this.holder = holder;
    }

    /**
     * The boolean only selects this overload; each other argument is stored in the field of the
     * same name.
     */
    public TaskRunnable(Object holder, Object target, Object payload, int kind, boolean dummy) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.payload = payload;
    }
    /**
     * Builds kind 16, which forwards the intent and callback to the service's processIntent lambda
     * when run.
     */
    public TaskRunnable(com.google.firebase.messaging.EnhancedIntentService task, Intent intent, IntentCallback callback) {
        this.kind = 16;
        this.payload = task;
        this.target = intent;
        this.holder = callback;
    }
    /**
     * Builds kind 7: holder gives the measurement core, target is the origin that decides how the
     * cache key is written, and payload is the key itself.
     */
    public TaskRunnable(ActivityFilter helper, String origin, String appId, String dep, long sessionId) {
        this.kind = 7;
        this.holder = helper;
        this.target = origin;
        this.payload = appId;
    }
    /**
     * The app id is only checked by Preconditions.f and then dropped; kind 8 uses payload as the connector,
     * target as the URL and holder as the callback.
     */
    public TaskRunnable(UrlConnector connector, String appId, URL url, RequestCallback callback) {
        this.kind = 8;
        this.payload = connector;
        Preconditions.f(appId);
        this.target = url;
        this.holder = callback;
    }
    /**
     * Dispatches on kind and runs the whole branch on the calling thread; only kind 1, kind 8 and
     * kind 17 hand further work to another thread or frame.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) holder;
                Context context = (Context) payload;
                Intent intent = (Intent) target;
                try {
                    // Each extra defaults to false, so an intent without a key disables that proxy
                    // component rather than leaving it as it was.
                    final boolean batteryNotLowProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    final boolean batteryChargingProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    final boolean storageNotLowProxyEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    final boolean networkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);

                    final String message =
                            "Updating proxies: "
                                    + "(BatteryNotLowProxy (" + batteryNotLowProxyEnabled + "), "
                                    + "BatteryChargingProxy (" + batteryChargingProxyEnabled + "), "
                                    + "StorageNotLowProxy (" + storageNotLowProxyEnabled + "), "
                                    + "NetworkStateProxy (" + networkStateProxyEnabled + "), ";
                    // The message is logged before any component changes, so the log shows the
                    // requested states even if a toggle call throws.
                    app.dispatch2.AppLogger.getLogger().log(ConstraintProxyUpdateReceiver.a, message);
                    ComponentToggle.setEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLowProxyEnabled);
                    ComponentToggle.setEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryChargingProxyEnabled);
                    ComponentToggle.setEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLowProxyEnabled);
                    ComponentToggle.setEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkStateProxyEnabled);
                } finally {
                    // Finishing in finally releases the broadcast's pending result even when
                    // reading extras or toggling a component fails, so the receiver's async work
                    // is always closed.
                    result.finish();
                }
                break;
            }
            case 1: {
                // Stays null when the callable throws, so the handler receives null both for a
                // failure and for a callable that returned null.
                Object value = null;

                try {
                    // Any exception is swallowed so the result is always posted to the handler.
                    value = ((ResultCallable) this.target).call();
                } catch (Exception ignored) {
                }

                ResultHandler callback2 = ((ResultHandler) this.payload);
                // Wraps the ResultHandler and value in a kind-9 DeferredTask, which the handler
                // then runs on its own thread.
                DeferredTask runnable1 = new DeferredTask(9, callback2, value, false);
                ((Handler) this.holder).post(runnable1);
                break;
            }
            case 2: {
                // Kind 2 saves default event parameters: target supplies the database helper,
                // payload the app id and holder the parameter bundle.
                DatabaseHelper session = ((ActivityFilter) this.target).core.database;
                // The helper must be ready and its open and close checks pass before the database
                // is written below.
                MeasurementCore.requireReady(session);
                session.ensureOpen();
                session.ensureClosed();
                final String appId2 = (String) this.payload;
                Preconditions.f(appId2);
                Preconditions.f("dep");
                TextUtils.isEmpty("");
                final Bundle requestBundle = (Bundle) this.holder;
                SessionManager scion = (SessionManager) session.session;

                // Holds the cleaned parameters; an absent or empty request bundle gives an empty
                // set, which is still serialized and stored.
                OnLoadMoreListener eventParams;
                // Make a copy of the bundle to modify it.
                if (requestBundle != null && !requestBundle.isEmpty()) {
                    // Copying lets entries be removed through the iterator without changing the
                    // caller's bundle.
                    final Bundle eventParamsBundle = new Bundle(requestBundle);
                    final Iterator<String> it = eventParamsBundle.keySet().iterator();

                    while (it.hasNext()) {
                        final String paramName1 = it.next();
                        // A null key cannot be serialized, so it is logged and dropped; for
                        // example a bundle holding "a" and a null key keeps only "a".
                        if (paramName1 == null) {
                            AppLogger logger = scion.logger;
                            SessionManager.requireInitialized(logger);
                            logger.error.log("Param name can't be null");
                            it.remove();
                        } else {
                            EventStore eventStore = scion.eventStore;
                            SessionManager.requirePresent(eventStore);
                            // Normalization may reject a value by returning null; such a parameter
                            // is dropped with a warning, and an accepted value replaces the
                            // original under the same name.
                            final var paramValue = eventStore.normalizeParam(eventParamsBundle.get(paramName1),paramName1);
                            if (paramValue == null) {
                                AppLogger logger = scion.logger;
                                SessionManager.requireInitialized(logger);
                                String mappedName = scion.nameCodec.formatParamName(paramName1);
                                logger.warning.logArg(mappedName, "Param value can't be null");
                                it.remove();
                            } else {
                                EventStore eventStore2 = scion.eventStore;
                                SessionManager.requirePresent(eventStore2);
                                eventStore2.putParam(eventParamsBundle, paramName1, paramValue);
                            }
                        }
                    }
                    eventParams = new OnLoadMoreListener(eventParamsBundle);
                } else {
                    final Bundle eventParamsBundle = new Bundle();
                    eventParams = new OnLoadMoreListener(eventParamsBundle);
                }
                EventUtils utils = session.core.eventUtils;
                MeasurementCore.requireReady(utils);
                C0_2 builder = D0_2.p();
                if (builder.c) {
                    builder.c();
                    builder.c = false;
                }
                // Sets the first numeric field of the message to zero before the parameters are
                // added.
                D0_2.A(0L, (D0_2) builder.b);
                BaseBundle bundle = eventParams.bundle;
                // Each remaining parameter becomes one nested entry with its name set and its
                // value converted by EventUtils.setParamValue, in the bundle's key order.
                for (String key : bundle.keySet()) {
                    F0_2 paramBuilder = G0_2.p();
                    paramBuilder.i(key);
                    Object element = bundle.get(key);
                    // Throws on a null value; the cleaning loop above has already removed
                    // parameters whose normalized value was null.
                    Preconditions.j(element);
                    utils.setParamValue(paramBuilder, element);
                    builder.i( paramBuilder);
                }
                // The built message is serialized to bytes, and the byte length is logged with the
                // app id before the write.
                byte[] byteArray = ((D0_2) builder.a()).b();
                AppLogger logger = scion.logger;
                SessionManager.requireInitialized(logger);
                String label = scion.nameCodec.formatName(appId2);
                Integer length2 = byteArray.length;
                logger.info.logArgs(label, length2, "Saving default event parameters, appId, data size");
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId2);
                contentValues.put("parameters", byteArray);
                try {
                    SQLiteDatabase database = session.writableDatabase();
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // conflicts with an existing one on a constraint replaces it instead of
                    // failing.
                    long insertWithOnConflict = database.insertWithOnConflict("default_event_params", (String) null, contentValues, 5);
                    // insertWithOnConflict returns -1 when the row could not be inserted, which is
                    // logged but not retried.
                    boolean failed = insertWithOnConflict == -1;

                    if (failed) {
                        AppLogger logger2 = logger;
                        SessionManager.requireInitialized(logger2);
                        logger2.error.logArg(AppLogger.buildKey(appId2), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e5) {
                    AppLogger logger2 = logger;

                    SessionManager.requireInitialized(logger2);
                    DeleteReviewAction appIdKey = AppLogger.buildKey(appId2);
                    logger2.error.logArgs(appIdKey, e5, "Error storing default event parameters. appId");
                }
                break;
            }
            case 3: {
                // Starts the core first so the handlers below run against a started core.
                MeasurementCore core = ((ActivityFilter) this.holder).core;
                core.start();

                ConditionalEvent conditionalEvent = ((ConditionalEvent) target);
                // The supplier's value picks the handler: null goes to handleEmpty, anything else
                // to handlePresent, both with payload as the request context.
                var value2 = conditionalEvent.supplier.getValue();
                if (value2 == null) {
                    core.handleEmpty(conditionalEvent, (RequestContext) payload);
                } else {
                    core.handlePresent(conditionalEvent, (RequestContext) payload);
                }
                break;
            }
            case 4: {
                // Kind 4 filters one event, then either dispatches it as is or runs it through the
                // EES program configured for its app.
                ActivityFilter filter = ((ActivityFilter) this.holder);
                BadgeCategoryHost event2 = (BadgeCategoryHost) target;

                // A "_cmp" event whose "_cis" parameter is "referrer broadcast" or "referrer API"
                // is logged as filtered and renamed "_cmpx", keeping its params, origin and
                // timestamp; any other "_cis" keeps the event unchanged.
                if ("_cmp".equals(event2.name)) {
                    OnLoadMoreListener OnLoadMoreListener = event2.params;
                    if (OnLoadMoreListener != null && OnLoadMoreListener.bundle.size() != 0) {

                        final var campaignSource = OnLoadMoreListener.bundle.getString("_cis");
                        if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                            MeasurementCore core = filter.core;
                            AppLogger filterLogger = core.logger();
                            String valueOf = event2.toString();
                            LogChannel filteredChannel = filterLogger.filtered;
                            filteredChannel.logArg(valueOf, "Event has been filtered ");
                            String origin = event2.origin;
                            long timestamp = event2.timestamp;
                            event2 = new BadgeCategoryHost("_cmpx", event2.params, origin, timestamp);
                        }
                    }
                }

                // The name is read after the possible rename, so EES and its log lines see "_cmpx"
                // for filtered campaign events.
                String name = event2.name;
                P3_2.b();
                MeasurementCore eventManager = filter.core;
                AnimationUpdateListener eesFlag = FlagKeys.eesFlag;
                // When this flag is off, the event is dispatched without EES.
                boolean isCritical = eventManager.flags().isEnabled(null, eesFlag);
                RequestContext daoAction = (RequestContext) payload;

                if (isCritical) {
                    ReviewListener reviewListener = eventManager.listener;
                    EventUtils eventUtils = eventManager.eventUtils;
                    MeasurementCore.requireReady(reviewListener);

                    // EES runs only for an app id that the review listener reports as configured;
                    // otherwise the event goes out unchanged.
                    final boolean configured = reviewListener.isConfigured(daoAction.appId);
                    if (configured) {
                        AppLogger logger3 = eventManager.logger();
                        LogChannel dbgLogger = logger3.info;
                        String appId3 = daoAction.appId;
                        dbgLogger.logArg(appId3, "EES config found for");

                        ReviewListener listener3 = eventManager.listener;
                        MeasurementCore.requireReady(listener3);

                        P3_2.b();

                        F_2 svc = null;
                        // The flag is checked again on the listener's own session flags, and an
                        // empty app id skips the lookup; either case leaves svc null and the event
                        // is dispatched unchanged with an "EES not loaded" log.
                        if (((SessionManager) listener3.session).flags.isEnabled(null, eesFlag) && !TextUtils.isEmpty(appId3)) {
                            svc = (F_2) listener3.configs.getConfig(appId3);
                        }
                        if (svc != null) {
                            c_2 processed = null;

                            try {
                                // Keeps the program's result holder, whose fields are read after
                                // the program runs.
                                processed = svc.c;

                                MeasurementCore.requireReady(eventUtils);

                                // Converts the event's params to a map for the EES input, passing
                                // true to EventUtils.toHashMap.
                                HashMap DatabaseKey = EventUtils.toHashMap(event2.params.toBundle(), true);

                                // The name is rewritten through the two rule tables; when no rule
                                // gives a result, the original name is kept.
                                String transformed =
                                        EventRules.apply(name, EventRules.rulesPrimary, EventRules.rulesSecondary);
                                if (transformed == null) {
                                    transformed = name;
                                }

                                b_2 bv = new b_2(transformed, event2.timestamp, DatabaseKey);

                                // Run the EES program on the event
                                final var success = svc.b(bv);

                                // A false result means EES did not apply, so the original event is
                                // dispatched.
                                if (!success) {
                                    AppLogger logger4 = eventManager.logger();
                                    LogChannel infoLogger = logger4.info;
                                    infoLogger.logArg(name, "EES was not applied to event");

                                    // Dispatch the event unchanged
                                    filter.dispatch(event2, daoAction);
                                } else {
                                    // When the program's output event differs from its input, the
                                    // edited event is dispatched instead of the original; when
                                    // equal, the original goes out.
                                    if (!processed.b.equals(processed.a)) {
                                        String name2 = name;
                                        logger3 = eventManager.logger();
                                        dbgLogger = logger3.info;
                                        dbgLogger.logArg(name2, "EES edited event");
                                        MeasurementCore.requireReady(eventUtils);
                                        filter.dispatch(EventUtils.toEvent(processed.b), daoAction);
                                    } else {
                                        filter.dispatch(event2, daoAction);
                                    }
                                    // Events the program created are dispatched after the main
                                    // event, in list order, each with the same request context.
                                    if (!processed.c.isEmpty()) {
                                        final Iterator<b_2> normalized = ((ArrayList<b_2>) processed.c).iterator();

                                        while (normalized.hasNext()) {
                                            b_2 ns = normalized.next();
                                            logger3 = eventManager.logger();
                                            dbgLogger = logger3.info;
                                            String eventName = ns.a;
                                            dbgLogger.logArg(eventName, "EES logging created event");
                                            MeasurementCore.requireReady(eventUtils);
                                            filter.dispatch(EventUtils.toEvent(ns), daoAction);
                                        }

                                    }
                                }

                            } catch (W_2 eesError) {
                                logger3 = eventManager.logger();
                                String origin = daoAction.origin;
                                logger3.error.logArgs(origin, name, "EES error. appId, eventName");

                                logger3 = eventManager.logger();
                                dbgLogger = logger3.info;
                                dbgLogger.logArg(name, "EES was not applied to event");

                                // Dispatch the event unchanged
                                filter.dispatch(event2, daoAction);
                            }
                        } else {
                            logger3 = eventManager.logger();
                            dbgLogger = logger3.info;
                            dbgLogger.logArg(appId3, "EES not loaded for");
                            filter.dispatch(event2, daoAction);
                        }
                    } else {
                        // EES config not found
                        filter.dispatch(event2, daoAction);
                    }
                } else {
                    // EES Not Enabled
                    filter.dispatch(event2, daoAction);
                }
                break;
            }
            case 5: {
                // Starts the core, then stores the event under the app id held in payload.
                MeasurementCore storageLayer = ((ActivityFilter) this.holder).core;
                storageLayer.start();
                storageLayer.storeEvent((BadgeCategoryHost) this.target, (String) this.payload);
                break;
            }
            case 6: {
                // Same pattern as kind 3 for settings updates: the update's value decides between
                // handleEmptyUpdate and handlePresentUpdate.
                MeasurementCore session5 = ((ActivityFilter) this.holder).core;
                session5.start();

                SettingsUpdateAction settingsUpdateAction = (SettingsUpdateAction) target;
                var value5 = settingsUpdateAction.getValue();
                if (value5 == null) {
                    session5.handleEmptyUpdate(settingsUpdateAction, (RequestContext) payload);
                } else {
                    session5.handlePresentUpdate(settingsUpdateAction, (RequestContext) payload);
                }
                break;
            }
            case 7:
                // A null origin writes the key only into an empty slot or over the same value, so
                // an existing different key is kept; a non-null origin always overwrites it.
                if (((String) target) == null) {
                    MeasurementCore core = ((ActivityFilter) this.holder).core;
                    ConfigCache cache = core.session.configCache;
                    SessionManager.requireStarted(cache);
                    String transformedG = (String) payload;
                    // Loads the cache before locking, so both branches compare against loaded
                    // state.
                    cache.ensureLoaded();
                    // Locking on the cache makes the read and write of cachedKey one step against
                    // other threads locking the same object.
                    synchronized (cache) {
                        if (cache.cachedKey == null || cache.cachedKey.equals(transformedG)) {
                            cache.cachedKey = transformedG;
                        }
                    }
                } else {
                    MeasurementCore core = ((ActivityFilter) this.holder).core;
                    ConfigCache cache = core.session.configCache;
                    SessionManager.requireStarted(cache);
                    String transformedG = (String) payload;
                    cache.ensureLoaded();
                    // With an origin the new key always replaces the cached one, whatever it held.
                    synchronized (cache) {
                        String cachedKey = cache.cachedKey;
                        if (cachedKey != null) {
                            cachedKey.equals(transformedG);
                        }
                        cache.cachedKey = transformedG;
                    }
                }
                break;
            case 8: {
                UrlConnector connector = ((UrlConnector) this.payload);
                // The session's type table is initialized and prepared before the connection
                // opens, and deliverHttpResult later runs the result on it.
                TypeTable typeTable = (TypeTable) ((app.measurement.SessionManager)connector.session).typeTable;

                SessionManager.requireInitialized(typeTable);
                typeTable.prepare();

                HttpURLConnection connection = null;
                // These defaults reach deliverHttpResult when the connection fails early: code 0,
                // null headers and null data with the exception set.
                int responseCode = 0;
                Map<String, List<String>> headerFields = null;
                byte[] data = null;
                IOException err = null;

                try {
                    connection = connector.openConnection((URL) target);

                    // read headers
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();

                    // read body
                    InputStream inputStream = null;
                    ByteArrayOutputStream bais = null;
                    byte[] body;
                    try {
                        bais = new ByteArrayOutputStream();
                        // HttpURLConnection throws an IOException from getInputStream for error
                        // statuses, so such a response arrives with its code and headers but null
                        // data.
                        inputStream = connection.getInputStream();
                        final int bufferSize = 1024;
                        final byte[] buffer = new byte[bufferSize];
                        // Reads in 1024-byte chunks until read returns zero or -1; a 2500-byte
                        // body arrives as 1024, 1024 and 452 bytes.
                        for (int s = 0; (s = inputStream.read(buffer)) > 0;) {
                            bais.write(buffer, 0, s);
                        }
                        body = bais.toByteArray();
                    } finally {
                        // Closes the stream even when reading fails, before the outer handler
                        // records the error.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                    data = body;

                    // Clears the error on success so the result is delivered with data and no
                    // exception.
                    err = null;
                } catch (IOException e) {
                    err = e;
                } finally {
                    // Disconnects in finally so the connection is released on success and on
                    // failure.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Calling this in finally delivers a result on success and IOException alike;
                    // other exceptions still deliver, then propagate.
                    deliverHttpResult(responseCode, err, data, headerFields);
                }

                break;
            }
            case 9:
                // Kind 9 holds the AtomicReference's monitor for the whole fetch, so notify in
                // finally can wake a thread waiting on that reference for the id.
                synchronized (this.target) {
                    try {
                        SessionPrefs prefs = ((app.measurement.SessionManager)((AppIdFetcher)this.holder).session).prefs;
                        SessionManager.requirePresent(prefs);
                        // Without storage consent the id is cleared everywhere and the reference
                        // set to null; with consent the service client is asked.
                        if (prefs.consent().isGranted()) {
                            AppIdFetcher fetcher = ((AppIdFetcher) this.holder);
                            AppInstanceClient client = fetcher.client;
                            // With no client connected the failure is logged, and the reference
                            // keeps whatever it held before.
                            if (client == null) {
                                AppLogger logger5 = ((app.measurement.SessionManager)fetcher.session).logger;
                                SessionManager.requireInitialized(logger5);
                                logger5.error.log("Failed to get app instance id");
                            } else {
                                ((AtomicReference) this.target).set(client.fetchAppInstanceId((RequestContext) this.payload));

                                String appInstanceId = (String) ((AtomicReference) this.target).get();
                                // A null id is not written to the event logger or prefs, but
                                // clearAppId still runs.
                                if (appInstanceId != null) {
                                    AppIdFetcher fetcher2 = ((AppIdFetcher) this.holder);
                                    EventLogger eventLogger = ((app.measurement.SessionManager)fetcher2.session).eventLogger;
                                    SessionManager.requireStarted(eventLogger);
                                    eventLogger.appInstanceId.set(appInstanceId);

                                    SessionPrefs prefs3 = ((app.measurement.SessionManager)fetcher2.session).prefs;
                                    SessionManager.requirePresent(prefs3);
                                    prefs3.appIdStore.setAppId(appInstanceId);

                                }
                                ((AppIdFetcher) this.holder).clearAppId();
                            }
                        } else {
                            AppLogger logger5 = ((app.measurement.SessionManager)((AppIdFetcher)this.holder).session).logger;
                            SessionManager.requireInitialized(logger5);
                            logger5.debug.log("Analytics storage consent denied; will not get app instance id");

                            EventLogger eventLogger2 = ((app.measurement.SessionManager)((AppIdFetcher)this.holder).session).eventLogger;
                            SessionManager.requireStarted(eventLogger2);
                            eventLogger2.appInstanceId.set(null);

                            SessionPrefs prefs2 = ((app.measurement.SessionManager)((AppIdFetcher)this.holder).session).prefs;
                            SessionManager.requirePresent(prefs2);
                            prefs2.appIdStore.setAppId(null);

                            ((AtomicReference) this.target).set(null);
                        }
                    } catch (RemoteException e) {
                        AppLogger logger6 = ((app.measurement.SessionManager)((AppIdFetcher)this.holder).session).logger;
                        SessionManager.requireInitialized(logger6);
                        logger6.error.logArg(e, "Failed to get app instance id");
                    } finally {
                        ((AtomicReference<?>) this.target).notify();
                    }
                }
                break;
            case 10: {
                // Kind 10 fetches the app instance id like kind 9 but reports it through the task
                // in payload instead of a shared reference.
                RequestContext daoAction2 = (RequestContext) this.target;
                K_2 task = (K_2) this.payload;
                AppIdFetcher fetcher = ((AppIdFetcher) this.holder);
                SessionManager session3 = ((app.measurement.SessionManager)fetcher.session);
                // Stays null when consent is denied, no client exists or the remote call fails, so
                // the task completes with null in those cases.
                String appInstanceId = null;

                try {
                    SessionPrefs prefs4 = session3.prefs;
                    SessionManager.requirePresent(prefs4);
                    // Denied consent clears the id in the event logger and in the prefs store.
                    if (!prefs4.consent().isGranted()) {
                        SessionManager.requireInitialized(session3.logger);
                        session3.logger.debug.log("Analytics storage consent denied; will not get app instance id");

                        EventLogger eventLogger3 = session3.eventLogger;
                        SessionManager.requireStarted(eventLogger3);
                        eventLogger3.appInstanceId.set(null);

                        SessionPrefs prefs5 = session3.prefs;
                        SessionManager.requirePresent(prefs5);
                        prefs5.appIdStore.setAppId(null);
                    } else {
                        AppInstanceClient client2 = fetcher.client;
                        if (client2 == null) {
                            SessionManager.requireInitialized(session3.logger);
                            session3.logger.error.log("Failed to get app instance id");
                        } else {
                            appInstanceId = client2.fetchAppInstanceId(daoAction2);
                            // A fetched id is saved to the event logger and prefs; a null one
                            // leaves them as they were.
                            if (appInstanceId != null) {
                                EventLogger eventLogger4 = session3.eventLogger;
                                SessionManager.requireStarted(eventLogger4);
                                eventLogger4.appInstanceId.set(appInstanceId);

                                SessionPrefs prefs6 = session3.prefs;
                                SessionManager.requirePresent(prefs6);
                                prefs6.appIdStore.setAppId(appInstanceId);
                            }
                            fetcher.clearAppId();
                        }
                    }
                } catch (RemoteException e2) {
                    SessionManager.requireInitialized(session3.logger);
                    session3.logger.error.logArg(/* exception */ e2, "Failed to get app instance id");
                } finally {
                    // Completing in finally means the task always gets an answer, whether the
                    // fetch succeeded or not.
                    EventStore eventStore = session3.eventStore;
                    SessionManager.requirePresent(eventStore);
                    eventStore.completeTask(appInstanceId, task);
                }
                break;
            }
            case 11: {
                // Kind 11 sends the payload bundle as default event parameters through the service
                // client, with target as the request context.
                RequestContext daoAction3 = (RequestContext) this.target;
                AppIdFetcher fetcher = ((AppIdFetcher) this.holder);
                AppInstanceClient client3 = fetcher.client;
                SessionManager session4 = ((app.measurement.SessionManager)fetcher.session);
                // With no client the send is skipped and only an error is logged; a
                // RemoteException is logged the same way and not rethrown.
                if (client3 == null) {
                    SessionManager.requireInitialized(session4.logger);
                    session4.logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {

                        client3.sendDefaults((Bundle) this.payload, daoAction3);
                    } catch (RemoteException e5) {
                        SessionManager.requireInitialized(session4.logger);
                        session4.logger.error.logArg(e5, "Failed to send default event parameters to service");
                    }
                }
                break;
            }
            case 12: {
                // Kind 12 logs that the last upload request was processed, then finishes the job
                // whose parameters are in holder on the service held by the delegate.
                TypedDelegate delegate = (TypedDelegate) target;
                AppLogger logger = (AppLogger) this.payload;
                Service service = (Service) delegate.target;
                LogChannel channel = logger.info;
                channel.log("AppMeasurementJobService processed last upload request.");
                ((JobController) service).jobFinished((JobParameters) this.holder);
                break;
            }
                
            case 13: {
                MultiWrapper wrapper = (MultiWrapper) this.holder;
                // Kind 13 records an "_err" event for the app id in target, with the payload
                // bundle as its parameters and "auto" as origin.
                EventStore eventStore = ((MeasurementCore) wrapper.value).eventStore();

                MeasurementCore core = (MeasurementCore) wrapper.value;
                // getClass throws a NullPointerException if clock returns null; the timestamp
                // itself comes from System.currentTimeMillis.
                core.clock().getClass();
                long currentTimeMillis = System.currentTimeMillis();

                BadgeCategoryHost errorEvent = eventStore.createEvent((String) this.target, "_err", (Bundle) this.payload, "auto", currentTimeMillis, false);

                // Throws if createEvent returned null, before the event is stored.
                com.google.android.gms.common.internal.Preconditions.j(errorEvent);
                core.storeEvent(errorEvent, (String) this.target);
                break;
            }

            case 14: {
                // Kinds 14 and 15 replay callbacks in order up to the holder's state: for state 3,
                // d, g and e run but h does not; state 0 runs none.
                a0_2 fragment = (a0_2) this.holder;
                final int state = fragment.b;
                final z_2 callback = (z_2) this.target;

                if (state > 0) {
                    Bundle saved = fragment.c;
                    // The saved bundle is looked up under the key in payload; when none was saved,
                    // d receives null.
                    callback.d((saved != null) ? saved.getBundle((String) this.payload) : null);
                }
                // These checks read the holder's field again rather than the local state, so they
                // see any change made by the earlier callbacks.
                if (fragment.b >= 2) {
                    callback.g();
                }
                if (fragment.b >= 3) {
                    callback.e();
                }
                if (fragment.b >= 4) {
                    callback.h();
                }
                break;
            }

            case 15: {
                // Same replay as kind 14, for the other holder type.
                b0_2 fragment = (b0_2) this.holder;
                final int state = fragment.b;
                final z_2 callback = (z_2) this.target;
                if (state > 0) {
                    Bundle saved = fragment.c;
                    callback.d((saved != null) ? saved.getBundle((String) this.payload) : null);
                }
                if (fragment.b >= 2) {
                    callback.g();
                }
                if (fragment.b >= 3) {
                    callback.e();
                }
                if (fragment.b >= 4) {
                    callback.h();
                }
                break;
            }

            case 16: {
                Intent intent2 = (Intent) this.target;
                IntentCallback ourLambda = (IntentCallback) this.holder;
                com.google.firebase.messaging.EnhancedIntentService taskShift = (com.google.firebase.messaging.EnhancedIntentService) this.payload;
                // Kind 16 hands the intent and callback to the service's processIntent lambda on
                // this thread.
                taskShift._lambda$processIntent$0$EnhancedIntentService(intent2,ourLambda);
                break;
            }

            case 17: {
                View header = (View) this.payload;

                HeaderBehavior headerBehavior = (HeaderBehavior) this.holder;
                // Without a view or a scroller the fling stops without the final update below.
                if (header != null && headerBehavior.scroller != null) {

                    // computeScrollOffset advances the scroller to the current time and returns
                    // true while the fling is still moving.
                    final boolean scrolling = headerBehavior.scroller.computeScrollOffset();
                    final int currentY = headerBehavior.scroller.getCurrY();
                    CoordinatorLayout parent = ((CoordinatorLayout) this.target);
                    if (scrolling) {
                        // Minimum and maximum are Integer.MIN_VALUE and Integer.MAX_VALUE, so the
                        // offset is passed without extra bounds from this call.
                        headerBehavior.setHeaderTopBottomOffset(parent, header, currentY, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        // Reposting this same runnable for the next animation frame continues the
                        // fling until the scroller reports it finished.
                        header.postOnAnimation(this);
                    } else {

                        ((AppBarLayout.BaseBehavior)headerBehavior).z(parent, (AppBarLayout)header);

                        AppBarLayout appBarLayout = (AppBarLayout)header;
                        if (appBarLayout.k) {
                            // Update the lifted state from the first scrolling child once the fling ends
                            View scrollingChild = AppBarLayout.BaseBehavior.x(parent);
                            appBarLayout.f(appBarLayout.g(scrollingChild));
                        }
                    }
                }
                break;
            }

            default: {
                // Other kinds use user properties: when the target property's value is non-empty,
                // the payload string is stored as its string value and sent as "user_id" through
                // the holder's analytics.
                UserProperty userPropertyA = (UserProperty) this.target;
                final String joinedData = userPropertyA.value;
                // An empty value skips both the field write and the user property call.
                if (!ValueUtils.isEmpty(joinedData)) {

                    UserProperty userPropertyB = (UserProperty) this.holder;
                    String joinedData2 = (String) this.payload;
                    userPropertyA.stringValue = joinedData2;
                    userPropertyB.analytics.setUserProperty("user_id",joinedData2);

                }
                break;
            }
        }
    }
    /**
     * Hands the kind-8 result to the session's type table so the response is handled there rather
     * than on the fetching thread.
     */
    public void deliverHttpResult(final int responseCode, final IOException exception, final byte[] data, final Map<String, List<String>> headerFields) {
        UrlConnector connector = (UrlConnector) this.payload;
        // deliver the result on the scheduler's worker
        TypeTable scheduler = ((app.measurement.SessionManager)connector.session).typeTable;
        SessionManager.requireInitialized(scheduler);
        // The UploadCallback receives this runnable with the response, so it can reach the
        // connector and callback kept in payload and holder.
        scheduler.execute(new UploadCallback(this,responseCode,exception,data,headerFields));
    }
}
