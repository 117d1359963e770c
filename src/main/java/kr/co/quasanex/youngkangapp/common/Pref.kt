/*
 * Keeps the app's settings and signed-in session in one private SharedPreferences file, with an
 * in-memory map in front so that a key is normally read from disk only once. Every typed property
 * and getter/setter pair goes through the generic get and set. These pick the SharedPreferences
 * call from the runtime type of the default or the value, and set updates the map before
 * committing synchronously. The auth session is stored as AES-encrypted JSON and decrypted lazily
 * on first read, and its setter also pushes the user id to crash reporting. Structured values such
 * as the ad splash info and the widget cache are stored as Gson JSON strings.
 */
package kr.co.quasanex.youngkangapp.common

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import io.sentry.Sentry
import io.sentry.protocol.User

import kr.co.quasanex.welaaa.voice.onnx.TTSDataSet
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.AdSplashInfo
import kr.co.quasanex.youngkangapp.tts.model.TTSType

import app.widget.WidgetContentCache
import app.widget.WidgetUpdater

object Pref {

    /**
     * The file used by every accessor without a name argument. resetPref clears only this file,
     * not files passed to the name overloads.
     */
    const val NAME = "WELAAA"

    /**
     * Each entry's name is the literal storage key, read through Key.X.name. Renaming an entry
     * makes the code read a different key, and values saved under the old name are lost. Ordinals
     * are never stored, so reordering entries is harmless.
     */
    enum class Key {
        welaaaAuth,
        isFirstLoad,
        ONLYWIFIVIEW,
        ONLYWIFIDOWNLOAD,
        IS_NEXT_SERIES,
        IS_SAME_TIME_PLAY,
        PLAY_LIST_CURRENT_CKEY,
        MEMBERSHIP_TYPE,
        IS_MEMBERSHIP_WIDGET,
        WELAAA_SUBTITLE_SIZE,
        WELAAA_AUDIO_MODE,
        WELAAA_SHOWING_SUBTITLE,
        NEW_SPEEDRATE,
        CURRENT_MAIN_TYPE,
        MAIN_POPUP_HISTORY,
        LAST_SOCIAL_TYPE,
        LAST_EMAIL,
        IS_DOWNLOAD_TOOLTIP,
        IS_AUTO_PLAY_SERIES_TOOLTIP,
        IS_SPOILER_TOOLTIP,
        IS_ZZIM_ADD_DIALOG,
        CUSTOM_SERVER_API,
        CUSTOM_SERVER_WEB,
        IS_MIGARATE,
        IS_FIRST_MULTI_BILLING_BOTTOM_SHEET,
        LOCAL_ENTER_AT,
        CURRENT_MODE,
        PREVIOUS_ID,
        LAST_AD_SPLASH_INFO,
        PLAYER_WIDGET_CONTENT_CACHE,
        DETAIL_TUTORIAL_FINISHED_READ,
        LIBRARY_TUTORIAL_V2,
        LORSAVIO_TUTORIAL,
        EPUB_COACH_VERSION,
        IS_SMART_RATE,
        IS_COACH_SMART_RATE,
        EPUB_SETTING,
        EPUB_MY_SETTING,
        EPUB_HIGHLIGHT_TYPE,
        EPUB_TTS_SPEED_RATE,
        EPUB_TTS_TYPE,
        IS_CATEGORY_TOOLTIP,
        IS_EPUB_TTS_TOOLTIP,
        IS_SAME_TIME_DIALOG,
        IS_SAME_TIME_TOOLTIP,
        IS_MAIN_TOOLTIP,
        APP_VERSION,
        VIEWER_ALERT_HAVE_READ,
        INQUIRY_ALERT_HAVE_READ,
        SEARCH_VIEW_TYPE,
        CATEGORY_VIEW_TYPE,
        PREVIOUS_ORIENTATION,
        REQUESTABLE_DATA,
        CUSTOM_IMAGE_BACKGROUND,
        IS_CAPTION_REPORT_TOOLTIP,
        AUDIOBOOK_CAPTION_SHOW,
        AUDIOBOOK_CAPTION_SIZE,
        IS_CLOSE_SEARCH_NEW_EBOOK,
        IS_CLOSE_MULTI_ACCOUTNT,
        DOWNLOAD_WARNING_TIME,
        THEME_MODE,
        SLEEP_TIMER_LAST_MINUTES
    }

    /**
     * The file is cleared first, then the cache. welaaaAuth = null then drops the in-memory auth
     * and writes "" back under the auth key, so the key exists again after a reset.
     */
    fun resetPref() {
        clearPref(NAME)
        // Without this step, get would keep returning the cached values after the file is emptied,
        // because it checks the map before storage.
        cacheMap.clear()
        welaaaAuth = null
    }

    private fun clearPref(name: String) {
        val context = WelaaaApplication.appContext
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().apply {
            clear()
            // commit writes synchronously and returns a success flag, which is ignored here.
            commit()
        }
    }

    fun clearSinglePref(key: String) {
        val context = WelaaaApplication.appContext
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().apply {
            remove(key)
            commit()
        }
        // Caching null still forces the next get to miss, because null as? T is null. The read
        // then falls through to the file, which no longer has the key, and returns the caller's
        // default.
        setCache(null, key)
    }

    /**
     * Entries are keyed by key name only, not by file. The name overloads therefore share an entry
     * with the default file whenever the key strings match.
     */
    private val cacheMap: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Returns the cached value if it already has type T. Otherwise it reads NAME with the typed
     * getter chosen by def's runtime type and caches the result. For example, get("IS_SMART_RATE",
     * true) with nothing stored returns true and caches it, so later calls are served from the
     * map. A def of any other type skips storage and returns def without caching. The stored type
     * must match def's type, or SharedPreferences throws ClassCastException.
     */
    inline fun <reified T> get(key: String, def: T): T {
        return getCache(key) as? T ?: kotlin.run {
            val context = WelaaaApplication.appContext
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).let {
                when (def) {
                    is String -> it.getString(key, def) as T
                    is Long -> it.getLong(key, def) as T
                    is Int -> it.getInt(key, def) as T
                    is Float -> it.getFloat(key, def) as T
                    is Boolean -> it.getBoolean(key, def) as T
                    else -> null
                }
            }?.also { setCache(it, key) } ?: def
        }
    }

    /**
     * getCache and setCache are public because the public inline get and set are expanded at call
     * sites, and public inline functions cannot reach private members such as cacheMap.
     */
    fun getCache(key: String): Any? = cacheMap[key]

    fun <T> setCache(value: T, key: String) {
        cacheMap[key] = value
    }

    var welaaaAuth: Auth? = null
        get() {
            // Decoding happens only while no auth is held in memory. If decryption yields null or
            // an empty string, as after sign-out, the result stays null. A parse failure is
            // swallowed and leaves field null, so every later read decrypts and parses again.
            if (field == null) {
                val str = BindingUtils.decryptAES(get(Key.welaaaAuth.name, "")) ?: ""
                if (str.isNotEmpty()) {
                    try {
                        // Parse the decrypted JSON
                        field = str.toJsonModel(Auth::class.java)
                    } catch (e: Exception) {
                    }
                }
            }
            return field
        }
        set(value) {
            // The in-memory copy is replaced before storage is written, so the getter returns the
            // new value at once without re-decrypting.
            field = value
            // Sign-out writes "" instead of removing the key, which keeps the getter's decrypt
            // path on an empty string.
            if (value == null) {
                set("", Key.welaaaAuth.name)
            } else {
                // Encrypt Data
                val str = BindingUtils.encryptAES(value.toJson())
                set(str, Key.welaaaAuth.name)
            }
            // field already holds the new value here, so this block runs only when a non-null auth
            // was set.
            field?.let {
                if (!it.profile?.email.isNullOrEmpty()) {
                    lastEmail = (if (field?.profile?.social_type == "email") field?.profile?.email
                        ?: "" else if (!field?.profile?.social_type.isNullOrEmpty()) "" else (field?.profile?.email
                        ?: ""))
                }

                // Update the user for crash reporting
                val user = User().apply {
                    // Calling toString on a null id gives the text "null", not an empty id.
                    id = field?.profile?.id.toString()
                }
                Sentry.setUser(user)
                //Firebase Crashlytics
                FirebaseCrashlytics.getInstance().setUserId(user.id ?: "")
            } ?: kotlin.run {
                // Only Sentry's user is cleared on sign-out; no Crashlytics call is made here.
                Sentry.setUser(null)
            }
        }

    /**
     * An empty string when signed out, so callers get a String without a null check.
     */
    val welaaaOauthToken get() = welaaaAuth?.access_token ?: ""

    /**
     * Falls back to "0" both when signed out and when the profile id is null.
     */
    val welaaaUserId get() = welaaaAuth?.profile?.id ?: "0"

    /** Signed in: an auth is saved (the widget and playback code test welaaaAuth != null). */
    val isLogin get() = welaaaAuth != null

    fun isFirstLoad() = get(Key.isFirstLoad.name, true)

    fun setFirstLoad(value: Boolean) = set(value, Key.isFirstLoad.name)

    var onlyWifiView: Boolean
        get() = get(Key.ONLYWIFIVIEW.name, false)
        set(value) = set(value, Key.ONLYWIFIVIEW.name)

    var onlyWifiDownload: Boolean
        get() = get(Key.ONLYWIFIDOWNLOAD.name, true)
        set(value) = set(value, Key.ONLYWIFIDOWNLOAD.name)

    var isNextSeries: Boolean
        get() = get(Key.IS_NEXT_SERIES.name, true)
        set(value) = set(value, Key.IS_NEXT_SERIES.name)

    var isSameTimePlay: Boolean
        get() = get(Key.IS_SAME_TIME_PLAY.name, true)
        set(value) = set(value, Key.IS_SAME_TIME_PLAY.name)

    var welaaaPlayListCurrnetCKey: String
        get() = get(Key.PLAY_LIST_CURRENT_CKEY.name, "")
        set(value) = set(value, Key.PLAY_LIST_CURRENT_CKEY.name)

    fun getMembershipType() =
        get(Key.MEMBERSHIP_TYPE.name, "")

    fun setMembershipType(value: String) = set(value, Key.MEMBERSHIP_TYPE.name)

    var isMembershipWidget: Boolean
        get() = get(Key.IS_MEMBERSHIP_WIDGET.name, true)
        set(value) {
            // The comparison reads the current cached or stored value before it is overwritten.
            // Widgets are refreshed only on a real change, and the refresh call runs before the
            // new value is written.
            if (isMembershipWidget != value) {
                WidgetUpdater.updateAllWidgets(WelaaaApplication.appContext)
            }
            set(value, Key.IS_MEMBERSHIP_WIDGET.name)
        }

    var subtitleSize: Int
        get() = get(Key.WELAAA_SUBTITLE_SIZE.name, 15)
        set(value) = set(value, Key.WELAAA_SUBTITLE_SIZE.name)

    var audioMode: Boolean
        get() = get(Key.WELAAA_AUDIO_MODE.name, false)
        set(value) = set(value, Key.WELAAA_AUDIO_MODE.name)

    var showSubtitle: Boolean
        get() = get(Key.WELAAA_SHOWING_SUBTITLE.name, true)
        set(value) = set(value, Key.WELAAA_SHOWING_SUBTITLE.name)

    var welaaaPlaySpeedrate: Float
        get() = get(Key.NEW_SPEEDRATE.name, 1.0f)
        set(value) = set(value, Key.NEW_SPEEDRATE.name)

    /**
     * The default comes from Common.MainTabType.RECOMMEND.camelCase, so it follows whatever that
     * property returns.
     */
    var currentMainType: String
        get() = get(Key.CURRENT_MAIN_TYPE.name, Common.MainTabType.RECOMMEND.camelCase)
        set(value) = set(value, Key.CURRENT_MAIN_TYPE.name)

    var mainPopupHistory: String
        get() = get(Key.MAIN_POPUP_HISTORY.name, "")
        set(value) = set(value, Key.MAIN_POPUP_HISTORY.name)

    var lastSocialType: String
        get() = get(Key.LAST_SOCIAL_TYPE.name, "")
        set(value) = set(value, Key.LAST_SOCIAL_TYPE.name)

    /**
     * Uses a literal key that is not in Key. It still lives in NAME, so resetPref clears it too.
     */
    fun isLastLoginType() = get("lastLoginType", "")

    var lastEmail: String
        get() = get(Key.LAST_EMAIL.name, "")
        set(value) = set(value, Key.LAST_EMAIL.name)

    fun isBindDownloadTooltip() = get(Key.IS_DOWNLOAD_TOOLTIP.name, true)

    fun setBindDownloadTooltip(value: Boolean) = set(value, Key.IS_DOWNLOAD_TOOLTIP.name)

    /** Whether the player's tooltip on the series list entry is still to be shown (until opened or closed). */
    fun isBindAutoPlaySeriesTooltip() = get(Key.IS_AUTO_PLAY_SERIES_TOOLTIP.name, true)

    fun setBindAutoPlaySeriesTooltip(value: Boolean) = set(value, Key.IS_AUTO_PLAY_SERIES_TOOLTIP.name)

    var isSpoilerTooltip: Boolean
        get() = get(Key.IS_SPOILER_TOOLTIP.name, true)
        set(value) = set(value, Key.IS_SPOILER_TOOLTIP.name)

    var isBindDialogZzimAdd: Boolean
        get() = get(Key.IS_ZZIM_ADD_DIALOG.name, true)
        set(value) = set(value, Key.IS_ZZIM_ADD_DIALOG.name)

    /**
     * The flag is stored as text, so the default is the string "false", not a Boolean.
     */
    fun isAppFirstLoadString() = get("isAppFirstLoad", "false")

    /**
     * The enum is stored by name and rebuilt with valueOf, which throws IllegalArgumentException
     * for any stored name that is not a constant. The default "OnLine" has to match a constant
     * name exactly.
     */
    var currentMode: Common.OnOffMode
        get() = get(Key.CURRENT_MODE.name, "OnLine").let { type ->
            Common.OnOffMode.valueOf(type)
        }
        set(value) = set(value.name, Key.CURRENT_MODE.name)

    fun isMigrate() = get(Key.IS_MIGARATE.name, false)

    fun setMigrate(value: Boolean) = set(value, Key.IS_MIGARATE.name)

    fun isBindFirstMultiBillingBottomSheet() =
        get(Key.IS_FIRST_MULTI_BILLING_BOTTOM_SHEET.name, true)

    fun setBindFirstMultiBillingBottomSheet(value: Boolean) =
        set(value, Key.IS_FIRST_MULTI_BILLING_BOTTOM_SHEET.name)

    /**
     * This key must always be written as Long. An Int written here would make getLong throw
     * ClassCastException.
     */
    fun getLocalEnterAt() = get(Key.LOCAL_ENTER_AT.name, 0L)

    fun setLocalEnterAt(value: Long) = set(value, Key.LOCAL_ENTER_AT.name)

    var previousId: String
        get() = get(Key.PREVIOUS_ID.name, "0")
        set(value) = set(value, Key.PREVIOUS_ID.name)

    var lastAdSplashInfo: AdSplashInfo?
        get() {
            // Only the JSON string is cached, so the object is parsed again on every read. Gson
            // returns null for the empty default, and malformed JSON is caught and also gives
            // null.
            return try {
                Gson().fromJson(get(Key.LAST_AD_SPLASH_INFO.name, ""), AdSplashInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            // null is stored as "", which the getter turns back into null. A serialization failure
            // is swallowed and leaves the previous value in place.
            try {
                set((if (value == null) "" else Gson().toJson(value)), Key.LAST_AD_SPLASH_INFO.name)
            } catch (e: Exception) {
            }
        }

    // 플레이어 상태 위젯 캐시
    var playerWidgetContentCache: WidgetContentCache?
        get() {
            // Works like lastAdSplashInfo: it parses on each read, and an empty or malformed
            // string gives null.
            return try {
                Gson().fromJson(
                    get(
                        Key.PLAYER_WIDGET_CONTENT_CACHE.name,
                        ""
                    ), WidgetContentCache::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            // null is written as "" rather than removing the key.
            try {
                set(
                    (if (value == null) "" else Gson().toJson(value)),
                    Key.PLAYER_WIDGET_CONTENT_CACHE.name
                )
            } catch (e: Exception) {
            }
        }

    var customServerApiUrl: String
        get() = get(Key.CUSTOM_SERVER_API.name, "")
        set(value) = set(value, Key.CUSTOM_SERVER_API.name)

    var customServerWebUrl: String
        get() = get(Key.CUSTOM_SERVER_WEB.name, "")
        set(value) = set(value, Key.CUSTOM_SERVER_WEB.name)

    var detailTutorial: Boolean
        get() = get(Key.DETAIL_TUTORIAL_FINISHED_READ.name, false)
        set(value) = set(value, Key.DETAIL_TUTORIAL_FINISHED_READ.name)

    var libraryTutorial: Boolean
        get() = get(Key.LIBRARY_TUTORIAL_V2.name, false)
        set(value) = set(value, Key.LIBRARY_TUTORIAL_V2.name)

    fun getLorsavioTutorial() = get(Key.LORSAVIO_TUTORIAL.name, false)

    fun setLorsavioTutorial(value: Boolean) = set(value, Key.LORSAVIO_TUTORIAL.name)

    var epubCoachVersion: Int
        get() = get(Key.EPUB_COACH_VERSION.name, -1)
        set(value) = set(value, Key.EPUB_COACH_VERSION.name)

    var isSmartRate: Boolean
        get() = get(Key.IS_SMART_RATE.name, true)
        set(value) = set(value, Key.IS_SMART_RATE.name)

    var isCoachSmartRate: Boolean
        get() = get(Key.IS_COACH_SMART_RATE.name, false)
        set(value) = set(value, Key.IS_COACH_SMART_RATE.name)

    var setting: String
        get() = get(Key.EPUB_SETTING.name, "")
        set(value) = set(value, Key.EPUB_SETTING.name)

    var mySetting: String
        get() = get(Key.EPUB_MY_SETTING.name, "")
        set(value) = set(value, Key.EPUB_MY_SETTING.name)

    var highlightType: String
        get() = get(Key.EPUB_HIGHLIGHT_TYPE.name, "highlight_yellow")
        set(value) = set(value, Key.EPUB_HIGHLIGHT_TYPE.name)

    /**
     * Kept as a String such as "1.0", unlike the Float used by welaaaPlaySpeedrate, so callers
     * must parse it.
     */
    var ttsSpeedRate: String
        get() = get(Key.EPUB_TTS_SPEED_RATE.name, "1.0")
        set(value) = set(value, Key.EPUB_TTS_SPEED_RATE.name)

    var ttsType: String
        get() {
            // The default is built and serialized on every read, even when the cache already holds
            // a value. It uses the first VoiceType constant.
            val default = TTSType.WelaaaAITTS(TTSDataSet.VoiceType.values()[0]).toJson()
            return get(Key.EPUB_TTS_TYPE.name, default)
        }
        set(value) = set(value, Key.EPUB_TTS_TYPE.name)

    fun isCategoryTooltip() = get(Key.IS_CATEGORY_TOOLTIP.name, true)

    fun setCategoryTooltip(value: Boolean) = set(value, Key.IS_CATEGORY_TOOLTIP.name)

    var isEpubTTSTooltip: Boolean
        get() = get(Key.IS_EPUB_TTS_TOOLTIP.name, true)
        set(value) = set(value, Key.IS_EPUB_TTS_TOOLTIP.name)

    fun isSameTimeDialog() = get(Key.IS_SAME_TIME_DIALOG.name, true)

    fun setSameTimeDialog(value: Boolean) = set(value, Key.IS_SAME_TIME_DIALOG.name)

    var isSameTimeTooltip: Boolean
        get() = get(Key.IS_SAME_TIME_TOOLTIP.name, true)
        set(value) = set(value, Key.IS_SAME_TIME_TOOLTIP.name)

    fun isMainTooltip() = get(Key.IS_MAIN_TOOLTIP.name, true)

    fun setMainTooltip(value: Boolean) = set(value, Key.IS_MAIN_TOOLTIP.name)

    var appVersion: String
        get() = get(Key.APP_VERSION.name, "3.9.90")
        set(value) = set(value, Key.APP_VERSION.name)

    var viewerHaveRead: Boolean
        get() = get(Key.VIEWER_ALERT_HAVE_READ.name, false)
        set(value) = set(value, Key.VIEWER_ALERT_HAVE_READ.name)

    var inquiryHaveRead: Boolean
        get() = get(Key.INQUIRY_ALERT_HAVE_READ.name, false)
        set(value) = set(value, Key.INQUIRY_ALERT_HAVE_READ.name)

    var searchViewType: String
        get() = get(Key.SEARCH_VIEW_TYPE.name, "GRID")
        set(value) = set(value, Key.SEARCH_VIEW_TYPE.name)

    var categoryViewType: String
        get() = get(Key.CATEGORY_VIEW_TYPE.name, "GRID")
        set(value) = set(value, Key.CATEGORY_VIEW_TYPE.name)

    var previousOrientation: Int
        get() = get(Key.PREVIOUS_ORIENTATION.name, 1)
        set(value) = set(value, Key.PREVIOUS_ORIENTATION.name)

    fun getCustomBackgroundPath(): String {
        return get(Key.CUSTOM_IMAGE_BACKGROUND.name, "")
    }

    fun setCustomBackgroundPath(value: String) {
        set(value, Key.CUSTOM_IMAGE_BACKGROUND.name)
    }

    fun isCaptionReportTooltip(): Boolean {
        return get(Key.IS_CAPTION_REPORT_TOOLTIP.name, true)
    }

    fun setCaptionReportTooltip(value: Boolean) {
        set(value, Key.IS_CAPTION_REPORT_TOOLTIP.name)
    }

    var audiobookCaptionShow: Boolean
        get() = get(Key.AUDIOBOOK_CAPTION_SHOW.name, true)
        set(value) = set(value, Key.AUDIOBOOK_CAPTION_SHOW.name)

    var audiobookCaptionSize: Common.CaptionSize
        get() {
            // An unknown stored name falls back to MEDIUM instead of throwing, unlike currentMode.
            return get(
                Key.AUDIOBOOK_CAPTION_SIZE.name,
                Common.CaptionSize.MEDIUM.name
            ).let { size ->
                Common.CaptionSize.values().firstOrNull { it.name == size } ?: Common.CaptionSize.MEDIUM
            }
        }
        set(value) = set(value.name, Key.AUDIOBOOK_CAPTION_SIZE.name)

    var isCloseSearchNewEbook: Boolean
        get() = get(Key.IS_CLOSE_SEARCH_NEW_EBOOK.name, false)
        set(value) = set(value, Key.IS_CLOSE_SEARCH_NEW_EBOOK.name)

    var isCloseMultiAccount: Boolean
        get() = get(Key.IS_CLOSE_MULTI_ACCOUTNT.name, false)
        set(value) = set(value, Key.IS_CLOSE_MULTI_ACCOUTNT.name)

    fun getDownloadWarningTime(): String {
        return get(Key.DOWNLOAD_WARNING_TIME.name, "")
    }

    fun setDownloadWarningTime(value: String) {
        set(value, Key.DOWNLOAD_WARNING_TIME.name)
    }

    fun getThemeMode(): AppThemeMode {
        // Stored as the enum name, and the string is converted through AppThemeMode.from. "SYSTEM"
        // is the text passed when nothing is stored.
        return get(Key.THEME_MODE.name, "SYSTEM").let { theme ->
            AppThemeMode.from(theme)
        }
    }

    fun setThemeMode(value: AppThemeMode) {
        set(value.name, Key.THEME_MODE.name)
    }

    var sleepTimerLastMinutes: Int
        get() = get(Key.SLEEP_TIMER_LAST_MINUTES.name, 30)
        set(value) = set(value, Key.SLEEP_TIMER_LAST_MINUTES.name)

    /**
     * Same lookup as get(key, def), but it reads the file given by name. The cache check still
     * uses key alone, so a value cached from another file with the same key is returned instead.
     */
    inline fun <reified T> get(key: String, name: String, def: T): T {
        return getCache(key) as? T ?: kotlin.run {
            val context = WelaaaApplication.appContext
            context.getSharedPreferences(name, Context.MODE_PRIVATE).let {
                when (def) {
                    is String -> it.getString(key, def) as T
                    is Long -> it.getLong(key, def) as T
                    is Int -> it.getInt(key, def) as T
                    is Float -> it.getFloat(key, def) as T
                    is Boolean -> it.getBoolean(key, def) as T
                    else -> null
                }
            }?.also { setCache(it, key) } ?: def
        }
    }

    /**
     * The cache is updated before the write, so reads see the value even if commit fails. Only
     * String, Long, Int, Float and Boolean are written. A value of any other type is held only in
     * cacheMap until reset or process exit, while commit still runs.
     */
    inline fun <T> set(value: T, key: String, name: String) {
        setCache(value, key)
        val context = WelaaaApplication.appContext
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().also {
            when (value) {
                is String -> {
                    it.putString(key, value)
                }

                is Long -> {
                    it.putLong(key, value)
                }

                is Int -> {
                    it.putInt(key, value)
                }

                is Float -> {
                    it.putFloat(key, value)
                }

                is Boolean -> {
                    it.putBoolean(key, value)
                }
            }
            it.commit()
        }
    }

    /**
     * The same as the overload above, but for NAME. Every typed setter in this object funnels
     * through this function.
     */
    inline fun <T> set(value: T, key: String) {
        setCache(value, key)
        val context = WelaaaApplication.appContext
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().also {
            when (value) {
                is String -> {
                    it.putString(key, value)
                }

                is Long -> {
                    it.putLong(key, value)
                }

                is Int -> {
                    it.putInt(key, value)
                }

                is Float -> {
                    it.putFloat(key, value)
                }

                is Boolean -> {
                    it.putBoolean(key, value)
                }
            }
            it.commit()
        }
    }

    /**
     * A Requestable that tracks nothing. requestObjects returns a new empty list on each call, and
     * add, remove and cancel are ignored.
     */
    class DefaultRequestable : Requestable {
        override fun requestObjects(): ArrayList<BaseRequestObject> {
            return ArrayList()
        }

        override fun addRequestObject(requestObject: BaseRequestObject) {
        }

        override fun removeRequestObject(requestObject: BaseRequestObject) {
        }

        override fun requestCancelAll() {
        }
    }

    /**
     * The session model that welaaaAuth serializes to JSON and restores from it. Field names match
     * the JSON keys, so renaming one breaks parsing of sessions already stored.
     */
    open class Auth {
        val token_type: String = ""
        /**
         * The private setter means Kotlin code outside the class cannot assign it; it is only
         * filled from parsed JSON.
         */
        var expires_in: Long = 0L
            private set
        var access_token: String = ""
        val refresh_token: String = ""
        val scope: String = ""
        /**
         * Non-null by default. The welaaaAuth setter still reaches it through safe calls.
         */
        var profile: Profile = Profile()
    }

    /**
     * The user's profile inside Auth. id feeds welaaaUserId and the crash-reporting user, and
     * email with social_type decides lastEmail. Most fields are nullable, which is why the readers
     * above use safe calls and fallbacks.
     */
    class Profile {
        var id: String? = ""
        var is_verified: Boolean? = false
        var email: String? = ""
        var phone: String? = ""
        var auth_channel_id: String? = ""
        var auth_channel_translated: String? = ""
        var auth_channel: String? = ""
        var nickname: String? = ""
        var name: String? = ""
        var in_date: String? = ""
        var birth_as_string: String? = ""
        var gender: String? = ""
        var age: Int? = 0
        var register_period_unit: String? = null
            private set
        var register_period: Int? = null
            private set
        var created_at: String? = ""
        var sms_receive_agree = false
        var email_receive_agree: Boolean? = false
        var terms_of_use_agree = false
        var terms_of_unified_agree = false
        var social_type: String? = ""
        /**
         * The private setter limits assignment to parsing, as with register_period and
         * register_period_unit.
         */
        var password_change_required = false
            private set
    }
}
