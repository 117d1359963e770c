// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the push pop-up's style; the app sets none, so the SDK's defaults apply (rounded, dimmed, one close button, no animation).
package com.valtarel.sdk.common.util;

import android.content.Context;
import android.graphics.Color;

public final class DialogPrefs {
    private DialogPrefs() {}

    public static float getTitleTextSize(Context context) { return 18f; }
    public static int getTitleTextColor(Context context) { return Color.BLACK; }
    public static float getMessageTextSize(Context context) { return 15f; }
    public static int getMessageTextColor(Context context) { return Color.DKGRAY; }
    public static int getBackgroundColor(Context context) { return Color.WHITE; }
    /** 1: square corners, 2: rounded corners. */
    public static int getCornerStyle(Context context) { return 2; }

    /** One button, the left one, which only closes the pop-up (it names no receiver). */
    public static String getLeftButtonText(Context context) { return context.getString(android.R.string.ok); }
    public static int getLeftButtonTextColor(Context context) { return Color.BLACK; }
    public static int getLeftButtonColor(Context context) { return Color.LTGRAY; }
    public static String getLeftButtonAction(Context context) { return null; }
    public static String getLeftButtonReceiver(Context context) { return null; }

    /** No right button: an empty text hides it. */
    public static String getRightButtonText(Context context) { return ""; }
    public static int getRightButtonTextColor(Context context) { return Color.WHITE; }
    public static int getRightButtonColor(Context context) { return Color.DKGRAY; }
    public static String getRightButtonAction(Context context) { return null; }
    public static String getRightButtonReceiver(Context context) { return null; }

    public static boolean isCancelableOnOutsideTouch(Context context) { return true; }
    public static boolean isDimEnabled(Context context) { return true; }
    public static boolean isShadowEnabled(Context context) { return false; }
    public static boolean isAnimationEnabled(Context context) { return false; }
    public static boolean isShowOnLockScreen(Context context) { return false; }
}
