package kr.co.quasanex.youngkangapp.common.utils

import android.app.Activity
import android.content.Intent
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIBrandTabsActive
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrentLite
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity

/**
 * App-wide steps shared by many screens: moving to the main screen, the membership and brand-tab
 * requests of the start, reading the app's own deep links. Requests sent here belong to this
 * object, not to a screen, so they outlive the screen that asked for them.
 */
object CommonLogic : Requestable {

    /** How a membership purchase was entered: the plain offer or a device promotion. */
    enum class MembershipJoinType {
        NORMAL,
        PROMO_DEVICE
    }

    private val requestObjects = ArrayList<BaseRequestObject>()

    override fun requestObjects(): ArrayList<BaseRequestObject>? = requestObjects

    override fun addRequestObject(requestObject: BaseRequestObject) {
        if (!requestObjects.contains(requestObject)) requestObjects.add(requestObject)
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
        requestObjects.remove(requestObject)
    }

    override fun requestCancelAll() {
        for (requestObject in requestObjects) requestObject.cancel()
        requestObjects.clear()
    }

    /**
     * Opens the main screen as the only screen of the task; the one that called finishes. The main
     * screen reads Common.deepLinkUri when it starts, so a link set before this call is opened
     * there. [isAnimation] false opens it without the window transition.
     */
    @JvmStatic
    @JvmOverloads
    fun moveHome(activity: Activity, isAnimation: Boolean = true) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        if (!isAnimation) activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    /**
     * Asks the server for the current membership (lite) on behalf of [sender] and stores it in
     * Common.membershipInfo; [closure] runs afterwards whether the request succeeded or not.
     */
    @JvmStatic
    fun getMembershipCurrentLite(sender: Requestable, closure: () -> Unit) {
        APIMembershipCurrentLite.Request().send(sender, MembershipCurrentLiteCallback(closure))
    }

    /** Asks the server for the active brand tabs; the answer is kept in Common.mainBrandTabInfo. */
    @JvmStatic
    fun sendBrandTabRequest(sender: Requestable) {
        APIBrandTabsActive.Request().send(sender, SendBrandTabResult())
    }

    /** Fetches the align value of the downloaded clips that have none yet (in the background). */
    @JvmStatic
    fun settingAlign() {
        WelaaaScope.onIOSuspendDelay(0L) { settingAlignClips() }
    }

    /**
     * Splits one of the app's own links, "scheme://method/param/...", into its path segments:
     * the method first, then the parts of the parameter. A link without "://" gives no segments.
     */
    @JvmStatic
    fun parseDeepLinkValues(url: String): List<String> {
        val index = url.indexOf("://")
        if (index < 0) return emptyList()
        return url.substring(index + 3).split("/")
    }

    /** The method of a link split by [parseDeepLinkValues], or null when it has none. */
    @JvmStatic
    fun parseDeepLinkMethod(values: List<String>): String? = values.firstOrNull()?.takeIf { it.isNotEmpty() }

    /** The parameter of a link split by [parseDeepLinkValues]: the segments after the method. */
    @JvmStatic
    fun parseDeepLinkParam(values: List<String>): String = values.drop(1).joinToString("/")
}
