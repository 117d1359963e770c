package kr.co.quasanex.youngkangapp.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.CommonDialog
import app.membership2.MembershipWebFragment
import app.navigation.FragmentStackActivity
import app.navigation.showAppRatingPopup
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import app.util.AppUtil
import app.webview.DeferredCall
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ErrorDataResponse
import kr.co.quasanex.youngkangapp.connection.request.APIBrandTabsActive
import kr.co.quasanex.youngkangapp.connection.request.APIFcmToken
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrentLite
import kr.co.quasanex.youngkangapp.connection.request.APIOAuthToken
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.connection.request.APIPlatformDevice
import kr.co.quasanex.youngkangapp.connection.request.APIPlayAvailable
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserIntegratedInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserPermission
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

/**
 * App-wide steps shared by many screens: moving to the main screen, the membership and brand-tab
 * requests of the start, reading the app's own deep links. Requests sent here belong to this
 * object, not to a screen, so they outlive the screen that asked for them.
 */
object CommonLogic : Requestable {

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
     * the method first, then the parts of the parameter. A missing link, or one without "://", gives no segments.
     */
    @JvmStatic
    fun parseDeepLinkValues(url: String?): List<String> {
        if (url == null) return emptyList()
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

    /**
     * Opens the player for [contentCode]: a clip code ("<content>_<n>") opens that clip of its
     * content, any other code the content itself. [isAutoPlay] false opens it without starting
     * playback.
     */
    @JvmStatic
    @JvmOverloads
    fun showPlayerActivity(context: Context, contentCode: String?, isAutoPlay: Boolean = true) {
        val code = contentCode ?: ""
        showPlayerActivity(context, code.split("_").first(), if (code.contains("_")) code else "", isAutoPlay)
    }

    /** Opens the player on clip [clipCode] of content [groupCode]. */
    @JvmStatic
    fun showPlayerActivity(context: Context, groupCode: String?, clipCode: String?, isAutoPlay: Boolean) {
        val intent = Intent(context, PlayerActivity::class.java)
        // The context may be the application's, so the player is started as a new task there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("groupId", groupCode ?: "")
        intent.putExtra("contentCid", clipCode ?: "")
        intent.putExtra("isAutoPlay", isAutoPlay)
        context.startActivity(intent)
    }

    /**
     * Ends the signed-in session on this device: the stored auth, membership and user info are
     * dropped and playback stops. Callers then open the sign-in screen.
     */
    @JvmStatic
    fun onLogOut(context: Context) {
        requestCancelAll()
        PlaybackController.instance.clear()
        Pref.welaaaAuth = null
        Common.membershipInfo = null
        Common.userInfo = null
    }

    /** The process started again on another screen than the launcher: requests of the old run are dropped. */
    @JvmStatic
    fun onAuthReload() {
        requestCancelAll()
    }

    /** Asks the server for the current membership; [closure] gets it once it is stored. */
    @JvmStatic
    fun getMembershipData(sender: Requestable, closure: ((APIMembershipCurrent.MembershipData) -> Any?)?) {
        APIMembershipCurrent.Request().send(sender, MembershipDataCallback(closure))
    }

    /**
     * Compares the membership type with the server's; when it changed the membership is read
     * again, playback reloads and the splash screen opens (a Welaaa Zone pass that ended shows
     * the zone popup instead).
     */
    @JvmStatic
    fun checkResetMembershipType(context: Context, requestable: Requestable, closure: () -> Unit) {
        APIMembershipCurrent.Request().send(requestable, ResetMembershipTypeResultCallback(requestable, closure, context))
    }

    /** Tells the user the Welaaa Zone membership ended; confirming goes home. */
    @JvmStatic
    fun showWelaaaZoneStopPopup() {
        val activity = ActivityManager.shared.currentActivity ?: return
        val dialog = CommonDialog(activity)
        dialog.showGravityMessage(
            Common.Mode.LightMode,
            message = activity.getString(R.string.welaaa_membership_no_valid),
            btnText = activity.getString(R.string.common_btn_ok),
            onDialogCallback = WelaaaZoneStopDialogCallback(activity)
        )
        dialog.showDialog(false)
    }

    /** Reads the device's promotion data into Common.deviceInfo, then runs [closure]. */
    @JvmStatic
    fun checkDeviceInfo(sender: Requestable, closure: (() -> Unit)?) {
        APIPlatformDevice.Request().send(sender, DeviceInfoResultCallback(closure))
    }

    /**
     * The start of a membership purchase: a device with an unused promotion gets the promotion
     * screen (MembershipJoinCheckPromotionDeviceResult), any other the membership page. [callback]
     * gets the screen to show; [fromType] is where the purchase was started, for the logs.
     */
    @JvmStatic
    @JvmOverloads
    fun membershipJoinCheckPromotionDevice(fromType: String? = null, callback: ((Fragment) -> Any?)?) {
        checkDeviceInfo(this) {
            val deviceInfo = Common.deviceInfo
            if (deviceInfo.is_promotion == true && deviceInfo.purchased == false) {
                val request = APIPaymentItems.Request()
                request.device_name = AppUtil.getDeviceModel() ?: ""
                request.send(this, MembershipJoinCheckPromotionDeviceResult(callback, deviceInfo, fromType))
            } else {
                callback?.invoke(MembershipWebFragment(fromType ?: ""))
            }
        }
    }

    /** [membershipJoinCheckPromotionDevice] with the screen handed to [completion], the name the kr-layer callers use. */
    @JvmStatic
    @JvmName("membershipJoinCheckPromotionDeviceThen")
    fun membershipJoinCheckPromotionDevice(fromType: String? = null, completion: (Fragment) -> Unit) {
        membershipJoinCheckPromotionDevice(fromType, callback = completion)
    }

    /**
     * Accounts from partner sign-ins may not use some functions ([function], one of
     * Common.ExternalFunctionType); the server says so and the answer is shown as a notice.
     */
    @JvmStatic
    fun loadExternalPermission(activity: FragmentActivity?, function: String) {
        if (activity == null) return
        val request = APIUserPermission.Request()
        request.function = function
        request.send(this, LoadExternalPermissionCallback(activity))
    }

    /** Shows the server's notice for a function this account may not use. */
    @JvmStatic
    fun externalPermissionDialog(activity: FragmentActivity, response: ErrorDataResponse?) {
        if (response == null || response.has_permission) return
        val error = response.common_error_code_for_client
        val dialog = CommonDialog(activity)
        dialog.showGravityMessage(
            Common.Mode.LightMode,
            title = error.title ?: "",
            message = error.detail ?: "",
            btnText = activity.getString(R.string.common_btn_ok),
            onDialogCallback = ExternalPermissionDialogCallback()
        )
        dialog.showDialog(true)
    }

    /**
     * Saves the push and message agreements given (null leaves one as it is) and stores the
     * user info the server answers; [closure] runs afterwards.
     */
    @JvmStatic
    @JvmOverloads
    fun updatePush(
        challengePush: Boolean? = null,
        contentsOpenPush: Boolean? = null,
        appPush: Boolean? = null,
        nightTimePush: Boolean? = null,
        emailPush: Boolean? = null,
        smsPush: Boolean? = null,
        closure: (() -> Any?)? = null
    ) {
        val request = APIUpdateUserInfo.Request()
        request.userInfoRequest = APIUpdateUserInfo.UserInfoRequest(
            email_receive_agree = emailPush,
            sms_receive_agree = smsPush,
            challenge_push_agree = challengePush,
            content_push_agree = contentsOpenPush,
            night_time_push_agree = nightTimePush,
            service_push_agree = appPush
        )
        request.send(this, UpdatePushResult(appPush, smsPush, emailPush, closure))
    }

    /** Registers (login) or releases (logout) this device's push token. */
    @JvmStatic
    fun sendFcmToken(type: Common.FcmEndPointType) {
        val request = APIFcmToken.Request()
        request.entryPoint = type.name
        request.send(this, SendFcmTokenResult())
    }

    /** Sends the user's integrated info to analytics ([isBraze]: to Braze too), then runs [callback]. */
    @JvmStatic
    @JvmOverloads
    fun sendIntegratedTrackingUserInfo(isBraze: Boolean, callback: (() -> Unit)? = null) {
        APIUserIntegratedInfo().send(this, IntegratedTrackingUserInfoResult(isBraze, callback))
    }

    /**
     * With "download on Wi-Fi only" set and the phone on mobile data, asks first; [block] gets
     * true when the download may go on (confirming turns the setting off).
     */
    @JvmStatic
    fun onDownloadWifiCheck(block: (Boolean) -> Unit) {
        if (!Pref.onlyWifiDownload || AppUtil.getCurrentNetworkType() != NetworkCheckReceiver.Type.mobile) {
            block(true)
            return
        }
        val activity = ActivityManager.shared.currentActivity
        if (activity == null) {
            block(false)
            return
        }
        val dialog = CommonDialog(activity)
        dialog.showDetailedDialog(
            Common.Mode.LightMode,
            title = activity.getString(R.string.download_wifi_message),
            message = activity.getString(R.string.wifi_use_detail),
            btnOkTitle = activity.getString(R.string.download_wifi_confirm),
            btnCancelTitle = activity.getString(R.string.dialog_cancel_button),
            onDialogCallback = OnlyWifiDownloadDialogCallback(block)
        )
        dialog.showDialog(true)
    }

    /** The same for a function object that returns a value (ignored). */
    @JvmStatic
    @JvmName("onDownloadWifiCheckAny")
    fun onDownloadWifiCheck(block: (Boolean) -> Any?) = onDownloadWifiCheck { allowed: Boolean -> block(allowed) }

    /** The Wi-Fi-only viewing check before playback ([checkWifiPlayLogic]), run on the main thread. */
    @JvmStatic
    fun checkWifiPlayLogic(closure: (Boolean) -> Unit) {
        WelaaaScope.onMainSuspendDelay(0L) {
            kr.co.quasanex.youngkangapp.common.utils.checkWifiPlayLogic(closure)
        }
    }

    /** Asks whether the current clip may play on this device now (another device may be playing). */
    @JvmStatic
    fun checkMultiPlay(context: Context) {
        val request = APIPlayAvailable.Request()
        request.clipId = PlaybackController.instance.clipCode
        request.send(this, MultiPlayResultCallback(context))
    }

    /**
     * Plays the last played clip (Pref.welaaaPlayListCurrnetCKey) when there is no player yet,
     * for a play button pressed outside the app.
     */
    @JvmStatic
    fun resumeWithoutPlayer(autoPlay: Boolean) {
        val clipCode = Pref.welaaaPlayListCurrnetCKey
        if (clipCode.isEmpty()) return
        val controller = PlaybackController.instance
        controller.playGroupDefaults(clipCode.split("_").first(), clipCode, autoPlay = autoPlay) { }
    }

    /**
     * After a sign-in, checks the terms with the new auth: agreed terms save it and run
     * [onMainNavigate]; otherwise the terms screen opens with it (TermsAndNavigateResultCallback).
     */
    @JvmStatic
    fun checkTermsAndNavigate(activity: FragmentStackActivity, auth: Pref.Auth, onMainNavigate: () -> Unit) {
        APIUserProfile().send(activity, auth.access_token, TermsAndNavigateResultCallback(auth, onMainNavigate, activity))
    }

    /** The kr-layer form: terms not yet agreed open IntegratedTermsFragment on [activity]. */
    @JvmStatic
    fun checkTermsAndNavigate(activity: WelaaaBaseActivity, auth: Pref.Auth, onMainNavigate: () -> Unit) {
        APIUserProfile().send(activity, auth.access_token, TermsAndNavigateResultCallback(auth, onMainNavigate, activity))
    }

    /**
     * Deferred step (DelayedAction 13): closes [activity] when it is a screen opened over
     * [baseActivity], so the base screen stack is in front again; the base itself stays open.
     */
    @JvmStatic
    fun runWithBaseActivity(activity: Activity, baseActivity: FragmentStackActivity) {
        if (activity !== baseActivity && !activity.isFinishing) activity.finish()
    }

    /** Shows [fragment] over [from], on its screen stack. */
    @JvmStatic
    fun addFragment(fragment: Fragment, from: Fragment) {
        (from.activity as? FragmentStackActivity)?.pushFragment(fragment)
    }

    /** Exchanges a partner's one-time token for this app's auth; [callback] says whether it worked. */
    @JvmStatic
    fun oneTimeTokenToAccessToken(context: Context, oneTimeToken: String, callback: ((Boolean) -> Unit)?) {
        val request = APIOAuthToken.Request()
        request.username = Common.SocialType.external.name
        request.password = oneTimeToken
        request.send(this, OneTimeTokenToAccessTokenResult(context, callback))
    }

    /**
     * Continues a partner sign-in link ("external_login/<token>/<type>/<params>"): signed in, the
     * membership is read and the link's own target opens; otherwise the sign-in failed notice shows.
     */
    @JvmStatic
    fun processAfterAuth(activity: FragmentStackActivity, params: List<String>) {
        val auth = Pref.welaaaAuth
        if (auth == null) {
            val dialog = CommonDialog(activity)
            dialog.showGravityMessage(
                Common.Mode.LightMode,
                message = activity.getString(R.string.error_login_failed),
                btnText = activity.getString(R.string.common_btn_ok),
                onDialogCallback = ExternalLoginErrorDialogCallback()
            )
            dialog.showDialog(true)
            return
        }
        TrackingLogic.logAnalyticsSetUserInfo(auth)
        getMembershipCurrentLite(activity) {
            val method = params.getOrNull(1)
            if (method.isNullOrEmpty()) moveHome(activity, false)
            else WelaaaScope.onMainDelay(0L, DeferredCall(activity, method, params.drop(2).joinToString("/"), 3))
        }
    }

    /** Opens link [method]/[param] on [activity] (the continuation of [processAfterAuth]). */
    @JvmStatic
    fun handleResult(activity: FragmentStackActivity, method: String?, param: String?) {
        activity.openDeepLink(method, param)
    }

    /** The app-rating popup of [ratingType] (see FragmentStackActivity.showAppRatingPopup). */
    @JvmStatic
    suspend fun showAppRatingPopup(activity: FragmentStackActivity, ratingType: Common.AppRatingType, activityId: Int) {
        activity.showAppRatingPopup(ratingType, activityId)
    }

    /** The current membership arrived: it is stored, and [closure] runs when [runClosure] asks for it. */
    fun onMembershipCurrent(runClosure: Boolean, closure: () -> Unit, data: APIMembershipCurrent.MembershipData) {
        Common.membershipInfo = data
        if (runClosure) closure()
    }

    /**
     * The runtime [permissions] playback asks for (its notification's) were checked: [granted]
     * when all are held. Missing ones are asked for once on the current screen; playback does not
     * wait for the answer ([onPermissionsRequested]).
     */
    @JvmStatic
    fun onPermissionsChecked(context: Context, permissions: Array<String>, controller: PlaybackController, autoPlay: Boolean, granted: Boolean) {
        if (!granted) {
            (context as? FragmentStackActivity ?: ActivityManager.shared.currentActivity as? FragmentStackActivity)
                ?.requestPermissionsFor(permissions, null)
        }
        onPermissionsRequested(context, permissions, controller, autoPlay, granted)
    }

    /**
     * Playback after the permission step: it starts whether or not [granted] (the permissions only
     * add the notification); with [autoPlay] false the media service runs and the clip waits.
     */
    @JvmStatic
    fun onPermissionsRequested(context: Context, permissions: Array<String>, controller: PlaybackController, autoPlay: Boolean, granted: Boolean) {
        controller.startMediaService()
        if (autoPlay) controller.startPlayback()
    }
}
