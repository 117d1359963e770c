/*
 * Shows a push message as a dialog-styled activity whose look and behavior come from DialogPrefs
 * settings and whose content comes from the launching intent's extras. onCreate sets window flags,
 * inflates the layout, looks up views into fields, then passes a PushMessage built from the extras
 * to bindData. bindData styles the texts and buttons, wires dismissal, and shows either web
 * content for types "H" and "L" or a remote image for any other type. Each button click broadcasts
 * the dialog's extras to a receiver class named in prefs and then closes the dialog. The lifecycle
 * methods pause, resume and finally destroy the WebView, and a new intent replaces the running
 * dialog with a fresh instance.
 */
package com.valtarel.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtarel.sdk.common.util.DialogPrefs;
import com.valtarel.sdk.common.util.Logger;
import com.valtarel.sdk.common.util.TextFormatter;
import com.valtarel.sdk.model.PushMessage;
import com.valtarel.sdk.network.ErrorHelper;
import com.valtarel.sdk.network.QueueManager;
import com.valtarel.sdk.view.BitmapLruCache;
import com.valtarel.sdk.view.RoundedImageView;
import com.valtarel.sdk.view.RoundedLinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kr.co.quasanex.youngkangapp.R;

/**
 * Every view field is filled by findViewById in onCreate before bindData runs, so the fields must
 * not be read earlier.
 */
public class DefaultDialog extends AppCompatActivity {
    /**
     * Full-screen root behind the dialog body; it receives taps outside the body when
     * outside-touch cancelling is enabled.
     */
    private RelativeLayout outerLayout;
    private RelativeLayout contentContainer;
    private LinearLayout contentLayout;
    private RoundedLinearLayout roundedLayout;
    private RoundedImageView imageView;
    private ProgressBar progressBar;
    private TextView titleView, contentView;
    private Button leftButton, rightButton;
    /**
     * Owned by this activity: it is destroyed and set to null in onDestroy, and onPause and
     * onResume call into it, so those calls assume onCreate has already assigned it.
     */
    private WebView webView;


    /**
     * On API levels above Jelly Bean, removes only the exact substring ",
     * target-densitydpi=device-dpi". For example, "width=device-width,
     * target-densitydpi=device-dpi" becomes "width=device-width", while a spelling without the
     * leading comma and space is left as it is.
     */
    private String htmlStripDensityDpi(String html){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && html.indexOf("target-densitydpi")!=-1){
            html = html.replace(", target-densitydpi=device-dpi", "");
        }
        return html;
    }

    /**
     * Applies DialogPrefs styling first, then the message text and media. An unknown corner style
     * makes it return early, so the title, message text and button settings are applied but the
     * media area keeps its layout defaults.
     */
    private void bindData(PushMessage data) {
        titleView.setTextSize(DialogPrefs.getTitleTextSize(getApplicationContext()));
        titleView.setTextColor(DialogPrefs.getTitleTextColor(getApplicationContext()));

        contentView.setTextSize(DialogPrefs.getMessageTextSize(getApplicationContext()));
        contentView.setTextColor(DialogPrefs.getMessageTextColor(getApplicationContext()));

        // An empty label hides the button completely. Otherwise the label and colors come from
        // prefs, and the background is tinted by multiplying it with the configured color.
        if (TextUtils.isEmpty(DialogPrefs.getLeftButtonText(getApplicationContext()))) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(DialogPrefs.getLeftButtonText(getApplicationContext()));
            leftButton.setTextColor(DialogPrefs.getLeftButtonTextColor(getApplicationContext()));
            leftButton.getBackground().setColorFilter(DialogPrefs.getLeftButtonColor(getApplicationContext()), PorterDuff.Mode.MULTIPLY);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action = DialogPrefs.getLeftButtonAction(getApplicationContext());
                    String targetClassName = DialogPrefs.getLeftButtonReceiver(getApplicationContext());

                    // A name is looked up only when one is set. An unknown class is only logged,
                    // and finish() still runs, so any tap on this button always closes the dialog.
                    if (!TextUtils.isEmpty(targetClassName)) {
                        Class<?> targetClass = null;
                        try {
                            targetClass = Class.forName(targetClassName);
                            Intent intent = new Intent(getApplicationContext(), targetClass);
                            // The broadcast is explicit, addressed to the resolved class. It
                            // carries the same extras that built this dialog, plus the configured
                            // action.
                            intent.putExtras(DefaultDialog.this.getIntent().getExtras());
                            intent.setAction(action);
                            sendBroadcast(intent);
                        } catch (ClassNotFoundException e) {
                            Logger.debug("DefaultDialg left button click listener is not set or cannot found (" + targetClassName + ")");
                        }
                    }
                    finish();
                }
            });
        }

        if (TextUtils.isEmpty(DialogPrefs.getRightButtonText(getApplicationContext()))) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(DialogPrefs.getRightButtonText(getApplicationContext()));
            rightButton.setTextColor(DialogPrefs.getRightButtonTextColor(getApplicationContext()));
            rightButton.getBackground().setColorFilter(DialogPrefs.getRightButtonColor(getApplicationContext()), PorterDuff.Mode.MULTIPLY);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action = DialogPrefs.getRightButtonAction(getApplicationContext());
                    String targetClassName = DialogPrefs.getRightButtonReceiver(getApplicationContext());
                    Class<?> targetClass = null;
                    try {
                        // Unlike the left button, no emptiness check comes before the class lookup
                        // here. A missing class is logged, and finish() below closes the dialog in
                        // either case.
                        targetClass = Class.forName(targetClassName);
                        Intent intent = new Intent(getApplicationContext(), targetClass);
                        intent.putExtras(DefaultDialog.this.getIntent().getExtras());
                        intent.setAction(action);
                        sendBroadcast(intent);
                    } catch (ClassNotFoundException e) {
                        Logger.debug("DefaultDialg right button click listener is not set or cannot found ("+targetClassName+")");
                    }
                    finish();
                }
            });
        }

        if(DialogPrefs.isCancelableOnOutsideTouch(getApplicationContext())) {
            outerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // swallow clicks on the dialog body so they don't close it
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Clearing the listener means taps on the root no longer close the dialog, so only the
            // buttons or Back can dismiss it.
            outerLayout.setOnClickListener(null);
        }

        // When dimming is off, the window's dim flag is cleared. When it is on, the root is
        // painted with a low-alpha black instead, so the dialog body stays fully opaque.
        if(!DialogPrefs.isDimEnabled(getApplicationContext())) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            outerLayout.setBackgroundColor(Color.parseColor("#20000000"));
        }

        // The elevation is in pixels and has an effect only on Lollipop and later, where
        // translationZ exists.
        if(DialogPrefs.isShadowEnabled(getApplicationContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentLayout.setTranslationZ(16);
        }

        // The title and message go through the shared TextFormatter. Both are hidden again below
        // when web content is shown.
        titleView.setText(TextFormatter.getInstance().format(data.title));
        contentView.setText(TextFormatter.getInstance().format(data.message));
        roundedLayout.setBackgroundColor(DialogPrefs.getBackgroundColor(getApplicationContext()));

        // 1: square corners, 2: rounded corners
        int corner = DialogPrefs.getCornerStyle(getApplicationContext());
        if (1 == corner) {
            contentLayout.setBackgroundResource(R.drawable.dialog_background_square);
            roundedLayout.setRadius(getApplicationContext(), 0);
            imageView.setRadius(0, 0, 0, 0);
        } else if (2 == corner) {
            contentLayout.setBackgroundResource(R.drawable.dialog_background_rounded);
            roundedLayout.setRadius(getApplicationContext(), 16);
            imageView.setRadius(16, 16, 0, 0);
        } else {
            Logger.warn("unKnown CornerStyle..");
            return;
        }

        // "H" and "L" messages show data.content in the WebView. Any other type falls through to
        // the image branch.
        if (("H".equals(data.type) || "L".equals(data.type))) {
            // With no content, the whole media container is hidden and only the texts and buttons
            // remain.
            if(TextUtils.isEmpty(data.content)) {
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                contentContainer.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

                contentContainer.setVisibility(View.VISIBLE);
                // The progress bar stays visible until onPageFinished or a progress of 100 hides
                // it, whichever comes first.
                progressBar.setVisibility(View.VISIBLE);

                WebSettings ws = webView.getSettings();

                // Clearing the cache, history, form data and view before configuring it ensures no
                // state left from earlier loads affects this message.
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
                webView.clearView();

                webView.setBackgroundColor(Color.TRANSPARENT);

                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);

                ws.setSupportZoom(false);

                // Built-in zoom is turned on but its on-screen controls are hidden, and zoom
                // support itself is disabled above.
                ws.setBuiltInZoomControls(true);
                ws.setDisplayZoomControls(false);

                // A wide viewport together with overview mode makes the page scale to fit the
                // dialog's width.
                ws.setUseWideViewPort(true);
                ws.setJavaScriptEnabled(false);

                ws.setJavaScriptCanOpenWindowsAutomatically(false);
                ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

                ws.setPluginState(WebSettings.PluginState.ON);
                ws.setLoadWithOverviewMode(true);

                ws.setSupportMultipleWindows(true);
                ws.setLoadsImagesAutomatically(true);
                ws.setAppCacheEnabled(false);
                ws.setDomStorageEnabled(true);
                ws.setGeolocationEnabled(true);
                ws.setDefaultTextEncodingName("utf-8");

                ws.setRenderPriority(WebSettings.RenderPriority.HIGH);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ws.setSafeBrowsingEnabled(true);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }

                // Hardware layering is used from KitKat on; older versions fall back to a software
                // layer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.debug("webview shouldOverrideUrlLoading() url : " + url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                            }
                        });

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                            CookieSyncManager.getInstance().sync();
                        } else {
                            CookieManager.getInstance().flush();
                        }
                    }
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        Logger.debug("webView onReceivedError()");
                    }
                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        Logger.debug("webView onReceivedHttpError()");
                    }
                });
                webView.setWebChromeClient(new WebChromeClient() {
                    // Acts as a second trigger for hiding the spinner, in case the progress
                    // callback reaches 100 before or without onPageFinished.
                    public void onProgressChanged(WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                        if (progress >= 100) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    webView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });

                // an "L" message with an http(s) address is loaded as a page, anything else as HTML
                if("L".equals(data.type) && data.content.startsWith("http")) {
                    titleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    String url = data.content;
                    webView.loadUrl(url);

                } else {
                    titleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);

                    String html = htmlStripDensityDpi(data.content);
                    // Relative links and resources in the HTML resolve against this fixed base
                    // URL. The HTML is first run through htmlStripDensityDpi.
                    webView.loadDataWithBaseURL("tms://pms.example/", html, "text/html", "utf-8", null);
                }
            }
        } else {
            // The container and spinner are shown first, and are hidden again right away if there
            // is no image address.
            contentContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(data.imageUrl)) {
                imageView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                contentContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);

                RequestQueue rq = QueueManager.getInstance().getRequestQueue();
                //cache clear
                rq.getCache().clear();
                // A new in-memory cache for each bind means no bitmap is reused between dialogs.
                ImageLoader ir = new ImageLoader(rq, new BitmapLruCache());
                ir.get(data.imageUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Volley's ImageLoader can first call back immediately with a null bitmap
                        // while the request is still running. This check keeps the spinner showing
                        // until a real bitmap arrives.
                        if(response != null && response.getBitmap() != null) {
                            imageView.setImageBitmap(response.getBitmap());
                            imageView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, so the spinner stays visible and no image
                        // appears.
                        Logger.error("onErrorResponse:" + ErrorHelper.getInstance(getApplicationContext()).getErrorMessage(error));
                    }
                });
            }
        }
    }

    @Override
    public void finish() {
        // The exit transition is applied after super.finish(), which is the point at which the
        // framework reads it. dialog_hold keeps the screen underneath still while dialog_exit
        // plays.
        super.finish();
        if(DialogPrefs.isAnimationEnabled(getApplicationContext())) {
            overridePendingTransition(R.anim.dialog_hold, R.anim.dialog_exit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView below; requesting a window feature after content
        // has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own dialog body and overlay be
        // drawn over the screen underneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if(DialogPrefs.isAnimationEnabled(getApplicationContext())) {
            overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_hold);
        }

        // Both the framework and support action bars are hidden, in case the theme provides either
        // one.
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        getWindow().setFlags(LayoutParams.FLAG_BLUR_BEHIND, LayoutParams.FLAG_BLUR_BEHIND);
        // If enabled, the dialog can appear over the keyguard, dismiss it and keep the screen on
        // while it is shown.
        if(DialogPrefs.isShowOnLockScreen(getApplicationContext())) {
            getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON
                    | LayoutParams.FLAG_DISMISS_KEYGUARD
                    | LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R.layout.default_dialog);

        outerLayout = (RelativeLayout) findViewById(R.id.dialog_root);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_content);

        roundedLayout = (RoundedLinearLayout) findViewById(R.id.dialog_rounded);
        contentContainer = (RelativeLayout) findViewById(R.id.dialog_media);

        titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.dialog_message);
        leftButton = (Button) findViewById(R.id.dialog_left_button);
        rightButton = (Button) findViewById(R.id.dialog_right_button);
        webView = (WebView) findViewById(R.id.dialog_webview);
        imageView = (RoundedImageView)findViewById(R.id.dialog_image);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progress);

        // Every message field comes from the launching intent's extras, which are also forwarded
        // by the button broadcasts.
        bindData(new PushMessage(getIntent().getExtras()));

        // The cookie sync manager instance is created here because onPageFinished, onPause and
        // onResume call its getInstance on versions before Lollipop, and that method throws if no
        // instance exists. Third-party cookies are accepted for this WebView from Lollipop on.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared, then destroyed, and the field is set to null, so nothing may use
        // webView after this point.
        super.onDestroy();

        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearView();

        webView.destroy();
        webView = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();

        Intent i = new Intent(getApplicationContext(), DefaultDialog.class);
        i.putExtras(intent);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers is process-wide: it pauses JavaScript timers and layout for every WebView in
        // the app, and onResume resumes them.
        webView.pauseTimers();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.onResume() is invoked through reflection
        try{
            Method method = WebView.class.getMethod("onResume");
            // Any reflection failure is only printed. resumeTimers and cookie syncing below still
            // run.
            method.invoke(webView);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        webView.resumeTimers();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().startSync();
        }
    }
}
