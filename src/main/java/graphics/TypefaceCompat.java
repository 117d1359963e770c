/*
 * Resolves a Typeface for a font family and stores any returned result in typefaceCache under a
 * key from createCacheKey. The static initializer picks the implementation once by SDK level, and
 * below 26 by whether ProfileCallback.privateMethod is non-null. An M.h_2 family first tries a
 * platform font by name. Failing that, it checks a lookup keyed by request and path, then either
 * fetches blocking, with an optional timeout, or starts one asynchronous fetch shared by every
 * caller for the same key. Other families go through implementation.i.
 */
package graphics;

import Cd.C_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ui.actions.DispatchTask;

import androidx.recyclerview.widget.M0_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceCompat {
    public static kotlin.collections.CollectionsKt implementation;
    /**
     * Created with argument 16 and written only by createTypeface, through k, under createCacheKey
     * keys.
     */
    public static final M0_2 typefaceCache;

    static {
        // Runs once at class load, so every later call dispatches to the same implementation.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            implementation = new CancellationSurveyFragment();
        } else if (sdkInt >= 28) {
            implementation = new BadgeDialogFragment();
        } else if (sdkInt >= 26) {
            implementation = new ContextProvider();
        } else {
            Method privateMethod = ProfileCallback.privateMethod;
            if (privateMethod == null) {
                Log.w("TypefaceCompatApi24Impl",
                        "Unable to collect necessary private methods.Fallback to legacy implementation.");
            }
            if (privateMethod != null) {
                implementation = new ProfileCallback();
            } else {
                implementation = new ImageFragment();
            }
        }
        typefaceCache = new M0_2(16);
    }

    /**
     * Returns the typeface or null. When handler is true, request.c == 0 selects blocking and
     * request.b gives the timeout. When it is false, a null callback means blocking with no
     * timeout. The early platform-font return skips typefaceCache, and the asynchronous path
     * returns null unless the lookup hit.
     */
    public static Typeface createTypeface(Context context, M.e_2 family, Resources resources, int id, String name, int variant, int path, M.b_2 callback, boolean handler) {
        Typeface typeface_ = null;
        done: {
            if (family instanceof M.h_2) {
                M.h_2 request = (M.h_2) family;
                if (request.d != null && !request.d.isEmpty()) {
                    Typeface typeface = Typeface.create(request.d, 0);
                    // Only a typeface that differs from Typeface.DEFAULT in style 0 is accepted
                    // from the name lookup.
                    Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);

                    if (typeface != null && !typeface.equals(defaultTypeface)) {
                        // Different from default
                        typeface_ = typeface;
                    }
                }

                if (typeface_ != null) {
                    if (callback != null) {
                        new Handler(android.os.Looper.getMainLooper()).post(
                                new DispatchTask(20, callback, typeface_));
                    }
                    return typeface_;
                }

                // Decide whether the font is fetched synchronously and how long to wait for it.
                final boolean isBlockingFetch = handler
                        ? request.c == 0
                        : callback == null;
                // -1 selects the direct S.f_2.a call on this thread. Any other value bounds
                // future.get in milliseconds; for example, request.b of 500 waits up to 500 ms.
                final int timeout = handler
                        ? request.b
                        : -1;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                a3.d_2 callbackAdapter = new a3.d_2(8, false);
                callbackAdapter.b = callback;
                C_2 fontRequest = request.a;
                io.sentry.internal.debugmeta.c_2 resultHandler = new io.sentry.internal.debugmeta.c_2(callbackAdapter, mainHandler);
                Typeface cached;
                if (isBlockingFetch) {
                    // The key joins fontRequest.f and path with '-', so the same request with
                    // another path is looked up separately.
                    String requestKey = (String) fontRequest.f + "-" + path;
                    cached = (Typeface) S.f_2.a.g(requestKey);
                    // Only a null lookup result leads to fetching; a non-null one is posted to
                    // callbackAdapter and returned.
                    if (cached == null) {
                        if (timeout == -1) {
                            S.e_2 result = S.f_2.a(requestKey, context, fontRequest, path);
                            resultHandler.A(result);
                            typeface_ = result.a;
                        } else {
                            S.c_2 fetchTask = new S.c_2(requestKey, context, fontRequest, path, 0);
                            try {
                                Future future = S.f_2.b.submit(fetchTask);
                                long waitMillis = timeout;
                                Object value;
                                try {
                                    value = future.get(waitMillis, TimeUnit.MILLISECONDS);
                                } catch (ExecutionException e) {
                                    throw new RuntimeException(e);
                                } catch (InterruptedException e) {
                                    throw e;
                                } catch (TimeoutException e) {
                                    // A timeout is rethrown as InterruptedException so it reaches
                                    // the outer catch. An ExecutionException escapes as
                                    // RuntimeException and is not caught there.
                                    throw new InterruptedException("timeout");
                                }
                                S.e_2 result = (S.e_2) value;
                                resultHandler.A(result);
                                typeface_ = result.a;
                            } catch (InterruptedException e) {
                                // On interrupt or timeout, an S.a_2 built with -3 is posted on
                                // resultHandler's handler, and typeface_ stays null.
                                S.a_2 failure = new S.a_2(-3, 0, (a3.d_2) resultHandler.a_4);
                                ((Handler) resultHandler.b).post(failure);
                            }
                        }
                    } else {
                        mainHandler.post(new D2.a_2(8, callbackAdapter, cached, false));
                        typeface_ = cached;
                    }
                } else {
                    // The non-blocking branch returns null here unless the lookup hits. A fetched
                    // result reaches the caller only through resultHandler.
                    String requestKey = (String) fontRequest.f + "-" + path;
                    cached = (Typeface) S.f_2.a.g(requestKey);
                    if (cached == null) {
                        S.d_2 pendingReply = new S.d_2(resultHandler, 0);
                        Object lock = S.f_2.c;
                        // Holding the lock makes check-and-insert on S.f_2.d atomic, so only the
                        // first caller for a key starts a fetch and later callers join its list.
                        synchronized (lock) {
                            y.i_2 pendingRequests = S.f_2.d;
                            ArrayList pending = (ArrayList) pendingRequests.get(requestKey);
                            if (pending != null) {
                                // A fetch for this key is already running; only wait for its reply.
                                pending.add(pendingReply);
                                break done;
                            }
                            // First request for this key: its reply list is registered before the
                            // fetch is started.
                            ArrayList newPending = new ArrayList<>();
                            newPending.add(pendingReply);
                            pendingRequests.put(requestKey, newPending);
                        }
                        S.c_2 fetchTask = new S.c_2(requestKey, context, fontRequest, path, 1);
                        ThreadPoolExecutor executor = S.f_2.b;
                        S.d_2 replyCallback = new S.d_2(requestKey, 1);
                        // Replies go to the current thread's looper if it has one, otherwise to
                        // the main looper.
                        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper())
                                : new Handler();
                        E2.d_2 replyRunnable = new E2.d_2();
                        replyRunnable.b = fetchTask;
                        replyRunnable.c = replyCallback;
                        replyRunnable.d = replyHandler;
                        executor.execute(replyRunnable);
                    } else {
                        mainHandler.post(new D2.a_2(8, callbackAdapter, cached, false));
                        typeface_ = cached;
                    }
                }
            } else {
                // Any family that is not M.h_2 is cast to M.f_2, so another type fails with
                // ClassCastException.
                typeface_ = implementation.i(context, (M.f_2) family, resources, path);
                if (callback != null) {
                    if (typeface_ != null) {
                        new Handler(android.os.Looper.getMainLooper()).post(
                                new DispatchTask(20, callback, typeface_));
                    } else {
                        // A null result calls callback.a(-3) directly on the calling thread,
                        // unlike the posted success case.
                        callback.a(-3);
                    }
                }
            }
        }
        if (typeface_ != null) {
            typefaceCache.k(createCacheKey(resources, id, name, variant, path), typeface_);
        }
        return typeface_;
    }

    /**
     * Example: package "app", name "font", variant 0, id 5 and path 1 give "app-font-0-5-1".
     * getResourcePackageName throws Resources.NotFoundException for an unknown id.
     */
    public static String createCacheKey(Resources resources, int id, String name, int variant, int path) {
        return resources.getResourcePackageName(id) + "-" + name + "-" + variant + "-" + id + "-"
                + path;
    }
}
