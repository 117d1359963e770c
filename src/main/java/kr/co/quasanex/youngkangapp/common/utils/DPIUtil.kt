/*
 * Caches the default display's DisplayMetrics taken from an Activity and uses them for dp/px
 * conversion, screen size, density and a debug summary. It also reads status and navigation bar
 * heights from the platform's dimen resources and gives a view's rectangle in its window. Callers
 * share one instance through shared and must call init before the metric-based members. Until then
 * each logs an error and returns a fallback: 0 for sizes and conversions, 1.0 for density, and the
 * error text for the summary.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import app.navigation.SizedActivity
import kr.co.quasanex.youngkangapp.common.ActivityManager

class DPIUtil {
    companion object {
        const val TAG = "DPIUtil"
        private const val ERROR = "Needed to be init with Activity"
        @get:JvmName("sharedInstance")
        @set:JvmName("setSharedInstance")
        var shared = DPIUtil()

        /** [shared] in the call form its Kotlin and Java callers use. */
        @JvmStatic
        fun getShared(): DPIUtil = shared
    }

    var metrics: DisplayMetrics? = null
        private set

    /**
     * Without isForce only the first call stores metrics and later calls keep them; pass isForce
     * to replace them with the display's current values.
     */
    fun init(act: Activity, isForce: Boolean = false) {
        if (isForce) {
            metrics = DisplayMetrics().also { act.windowManager.defaultDisplay.getMetrics(it) }
        } else if (metrics == null) {
            metrics = DisplayMetrics().also { act.windowManager.defaultDisplay.getMetrics(it) }
        }
    }

    /**
     * Multiplies by density, e.g. 16dp at density 2.75 gives 44px; px2dp divides the same way.
     */
    fun dp2px(dp: Float): Float {
        if (metrics == null) {
            Log.e(TAG, ERROR)
            return 0f
        }
        return dp * (metrics?.density ?: 0f)
    }

    fun px2dp(px: Float): Float {
        if (metrics == null) {
            Log.e(TAG, ERROR)
            return 0f
        }
        return px / (metrics?.density ?: 0f)
    }

    fun getStatusBarHeight(context: Context): Int {
        // Returns 0 whenever the current activity is a SizedActivity, whatever context is passed;
        // otherwise it also returns 0 when the status_bar_height dimen is not found.
        if (ActivityManager.shared.currentActivity is SizedActivity)
            return 0

        val statusHeightCached = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (statusHeightCached > 0) context.resources.getDimensionPixelSize(statusHeightCached) else 0
    }

    fun getSystemBarHeight(activity: Activity): Int {
        val decorView = activity.window.decorView

        // SDK 30 미만에서는 하단 네비게이션 바가 숨겨져 있으면 추가하지 않음
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            return 0
        }

        // From SDK 30 on the hide-navigation flag is not checked, so this height is returned even
        // while the bar is hidden.
        val navHeightCached = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (navHeightCached > 0) activity.resources.getDimensionPixelSize(navHeightCached) else 0
    }

    /**
     * Coordinates are relative to the window, not the screen: a 100x40 view at (10, 200) gives
     * Rect(10, 200, 110, 240).
     */
    fun getViewRect(v: View): Rect {
        val location = IntArray(2)
        v.getLocationInWindow(location)
        val w = v.width
        val h = v.height
        val x = location[0]
        val y = location[1]
        return Rect(x, y, x + w, y + h)
    }

    val heightPixels: Int
        get() {
            if (metrics == null) {
                Log.e(TAG, ERROR)
                return 0
            }
            return metrics?.heightPixels ?: 0
        }

    val widthPixels: Int
        get() {
            if (metrics == null) {
                Log.e(TAG, ERROR)
                return 0
            }
            return metrics?.widthPixels ?: 0
        }

    fun getDensity(): Float {
        if (metrics == null) {
            Log.e(TAG, ERROR)
            return 1.0f
        }
        return metrics?.density ?: 1.0f
    }

    fun getMetricsInfo(): String {
        if (metrics == null) {
            Log.e(TAG, ERROR)
            return ERROR
        }
        val sb = StringBuffer()
        sb.append("densityDpi : ").append(metrics?.densityDpi)
            .append("\ndensity : ").append(metrics?.density)
            .append("\nW : ").append(metrics?.widthPixels)
            .append(", H : ").append(metrics?.heightPixels)
            .append("\n")
        return sb.toString()
    }
}
