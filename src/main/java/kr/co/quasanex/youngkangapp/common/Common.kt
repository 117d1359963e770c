package kr.co.quasanex.youngkangapp.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import java.util.Locale
import java.util.regex.Pattern

import kr.co.quasanex.welaaa.voice.onnx.TTSDataSet
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.APIBrandTabsActive
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.APIPlatformDevice
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.connection.request.TitleData
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

/**
 * App-wide state (server, signed-in user, membership, server titles, deep link) and the enums the
 * screens and requests share. Enum names that go to the server (query values, stored strings) are
 * the names the server uses.
 */
object Common {

    // ------------------------------------------------------------------ server

    /**
     * One server the app can talk to. apiUrl is the base of every request, webUrl the base of the
     * in-app web pages; both end with "/".
     */
    class Server(val name: String, var apiUrl: String, var webUrl: String)

    private const val PRODUCTION_API_URL = "https://api.example.com/"
    private const val PRODUCTION_WEB_URL = "https://www.example.com/"

    /** The servers the debug server picker offers; the last one takes the addresses typed in. */
    val servers: List<Server> = listOf(
        Server("Production", PRODUCTION_API_URL, PRODUCTION_WEB_URL),
        Server("Custom", "", ""),
    )

    private var _selectedServer: Server? = null

    /**
     * The server in use. Until one is picked it is the custom server saved in Pref when an API
     * address is saved there, otherwise production.
     */
    var selectedServer: Server
        get() = _selectedServer ?: defaultServer().also { _selectedServer = it }
        set(value) {
            _selectedServer = value
        }

    private fun defaultServer(): Server {
        val apiUrl = Pref.customServerApiUrl
        if (apiUrl.isEmpty()) return servers[0]
        val webUrl = Pref.customServerWebUrl
        return servers[servers.size - 1].also {
            it.apiUrl = apiUrl
            it.webUrl = webUrl.ifEmpty { PRODUCTION_WEB_URL }
        }
    }

    val API_URL: String get() = selectedServer.apiUrl
    val WEB_URL: String get() = selectedServer.webUrl

    val TERMS_URL: String get() = WEB_URL + "policy/terms"
    val TOTAL_TERMS_URL: String get() = WEB_URL + "policy/total-terms"
    val PRIVACY_URL: String get() = WEB_URL + "policy/privacy"
    val PRIVACY_AGREEMENT_URL: String get() = WEB_URL + "policy/privacy-agreement"
    val MARKETING_AGREEMENT_URL: String get() = WEB_URL + "policy/marketing-agreement"
    val MEMBERSHIP_URL: String get() = WEB_URL + "membership"
    val MEMBERSHIP_CANCEL_URL: String get() = WEB_URL + "my/account/membership-cancel"
    val VERIFICATION_URL: String get() = WEB_URL + "auth/verification"

    /** Query strings appended to VERIFICATION_URL after "?". */
    const val VERIFICATION_FOREGN_PARAM = "type=foreign"
    const val VERIFICATION_FAMILY_PARAM = "type=family"
    const val VERIFICATION_ACCOUNT_CHECK = "type=account_check"

    val EMAIL_ADDRESS: Pattern = Patterns.EMAIL_ADDRESS

    /** A relative path is resolved against WEB_URL; a full address is used as it is. */
    fun getWebBaseUrl(url: String, isOutBrowser: Boolean = false): String {
        if (url.contains("://") || url.startsWith("mailto:")) return url
        // Outside the app the page opens in the browser, which needs the full address as well.
        return WEB_URL + url.removePrefix("/")
    }

    /**
     * Debuggable builds get a small button over the screen that picks the server: one of
     * [servers], custom addresses typed in a dialog, or a web page to test.
     */
    fun serverSelectViewSetting(activity: Activity, rootView: FrameLayout) {
        if (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return

        val button = Button(activity)
        button.text = selectedServer.name
        button.alpha = 0.6f
        rootView.addView(
            button,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END
            )
        )
        button.setOnClickListener {
            val names = servers.map { it.name } + "Web test"
            AlertDialog.Builder(activity)
                .setItems(names.toTypedArray()) { _, index ->
                    when {
                        index == servers.size - 1 -> TotalDialogUtil(activity)
                            .customServerDialog(ServerSelectClickListener(button, activity, index))
                            .show(true)
                        index < servers.size -> setChangeServer(button, activity, index, servers[index])
                        else -> TotalDialogUtil(activity).customWebDialog(null).show(true)
                    }
                }
                .show()
        }
    }

    /** Switches to [server] and restarts the screen so that what it loaded comes from there. */
    fun setChangeServer(button: Button, activity: Activity, index: Int, server: Server) {
        selectedServer = servers.getOrNull(index)?.also {
            it.apiUrl = server.apiUrl
            it.webUrl = server.webUrl
        } ?: server
        button.text = selectedServer.name
        activity.recreate()
    }

    // ------------------------------------------------------------------ session state

    var deepLinkUri: Uri? = null

    /** Server titles and settings (APIPlatformDisplayTitles), stored on the splash screen. */
    var mainTitleData: TitleData? = null

    var userInfo: APIUserInfo.Response? = null

    var membershipInfo: APIMembershipCurrent.MembershipData? = null

    var deviceInfo: APIPlatformDevice.DeviceData = APIPlatformDevice.DeviceData()

    var mainBrandTabInfo: APIBrandTabsActive.BrandTabData? = null

    var fcmToken: String? = null

    var hasNewNotice: Boolean = false
    var hasNewEvent: Boolean = false

    /** Whether this is the Galaxy Store build (Samsung billing); this build bills through Google Play. */
    val isGalaxyBuild: Boolean = false

    val familyDict: LorreBexStatusDict?
        get() = membershipInfo?.membership_info?.family_sharing_status_dict

    /** A membership counts while its current membership has a type. */
    val isMembership: Boolean
        get() = !membershipInfo?.membership_info?.type.isNullOrEmpty()

    val isMembershipSuspended: Boolean
        get() = membershipInfo?.is_suspended == true

    /** The e-book-only membership ("ebook" types) covers e-books only. */
    val isEbookMembership: Boolean
        get() = isMembership && membershipInfo?.membership_info?.type?.startsWith("ebook") == true

    /** Every other membership covers all content. */
    val isTotalMembership: Boolean
        get() = isMembership && !isEbookMembership

    /** Family-share information is shown to members whose membership supports a family. */
    val isShowFamilyShareInfo: Boolean
        get() = membershipInfo?.membership_info?.is_support_family == true

    val currentSocialType: SocialType
        get() = SocialType.values().firstOrNull { it.name == Pref.welaaaAuth?.profile?.social_type }
            ?: SocialType.email

    /** The "case" parameter of the membership events on a preview or read button. */
    fun getMembershipEventCase(isComingSoon: Boolean): String {
        return when {
            isMembershipSuspended -> "무료체험해지"
            !isMembership -> "비멤버십"
            isComingSoon -> "멤버십&공개예정"
            else -> "멤버십"
        }
    }

    /** The AI voices, less those the server lists as inactive. */
    fun ttsModels(): List<TTSDataSet.VoiceType> {
        val inactive = mainTitleData?.ttsInactiveList
        return TTSDataSet.VoiceType.values().filter { inactive?.contains(it.name) != true }
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    // ------------------------------------------------------------------ device

    fun isTablet(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /** [isTablet] in the receiver form some screens call. */
    @JvmName("isTabletContext")
    fun Context.isTablet(): Boolean = isTablet(this)

    fun isTabletHorizontal(context: Context): Boolean {
        return isTablet(context) &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /** A screen under 640dp high, where the player leaves out its secondary rows. */
    val isMiniScreen: Boolean
        get() = Resources.getSystem().configuration.screenHeightDp < 640

    /** A screen whose sides differ by less than a fifth, such as an unfolded foldable. */
    fun isSquareDevice(): Boolean {
        val metrics = Resources.getSystem().displayMetrics
        val long = maxOf(metrics.widthPixels, metrics.heightPixels)
        val short = minOf(metrics.widthPixels, metrics.heightPixels)
        return short > 0 && long.toFloat() / short < 1.2f
    }

    /** Whether a portrait screen is wide enough (600dp) to show two pages side by side. */
    fun isPortraitBothSideWidthQualified(): Boolean {
        return Resources.getSystem().configuration.screenWidthDp >= 600
    }

    /** A kids phone model, on which 15+ and 19+ content stays closed. */
    fun isKidsPhone(context: Context): Boolean {
        return Build.MODEL.contains("kids", ignoreCase = true)
    }

    // ------------------------------------------------------------------ small types

    enum class Result { YES, NO }

    fun interface SelectCallback {
        fun onSelect(result: Result)
    }

    enum class PlatformOS(val platformOS: String) { android("android") }

    data class Platform(val platform: String)

    object CommonInfo {
        /** Klass content used by the library test popup. */
        const val Data_TestKlassContentId = "0"
    }

    enum class FileSizeUnit {
        B, KB, MB, GB;

        companion object {
            /** 1,536 bytes gives "1.5KB"; units step by 1024. */
            fun formatFileSize(size: Long): String {
                var value = size.toDouble()
                var unit = 0
                while (value >= 1024 && unit < values().size - 1) {
                    value /= 1024
                    unit++
                }
                return if (unit == 0) "${size}${values()[unit].name}"
                else String.format(Locale.US, "%.1f%s", value, values()[unit].name)
            }
        }
    }

    // ------------------------------------------------------------------ enums

    enum class Mode { LightMode, DarkMode }

    enum class OnOffMode { OnLine, OffLine }

    /** camelCase is the form stored in Pref.currentMainType and sent as the service type. */
    enum class MainTabType(val camelCase: String) {
        RECOMMEND("recommend"),
        KIDS("kids"),
        EBOOK("eBook"),
        AUDIOBOOK("audiobook"),
        WEBNOVEL("webNovel"),
        KLASS("klass"),
        FIND("find"),
        BRAND("brand");

        /** The tab as logged in the "tap_type" event parameter. */
        fun event(): String = camelCase.lowercase(Locale.ROOT)

        /** The tab as the server names it in paths and queries (content_type, banner location). */
        val paramName: String get() = camelCase
        val newParamName: String get() = camelCase
    }

    /** The four kinds of content. dbParamName is the type stored with downloaded content. */
    enum class ContentType(val dbParamName: String) {
        audiobook("audiobook"),
        klass("klass"),
        eBook("eBook"),
        webNovel("webNovel");

        /** The type as logged in analytics events. */
        val event: String get() = name.lowercase(Locale.ROOT)

        /** The type in the server's paths (play lists, main hot/new lists). */
        val paramName: String get() = name
        val anotherParamName: String get() = name.lowercase(Locale.ROOT)
    }

    enum class BookType { AUDIOBOOK, EBOOK }

    enum class RecommendTabType { ALL, KIDS, EBOOK, AUDIOBOOK, WEBNOVEL, KLASS }

    enum class KidsType(val categoryCode: String) {
        CHILD("N16"),
        CHILDREN("N17")
    }

    enum class ContentTypeFilter {
        ALL, EBOOK, AUDIOBOOK, WEBNOVEL, KLASS;

        /** The filter chip's label. */
        fun getName(context: Context): String = context.getString(
            when (this) {
                ALL -> R.string.all
                AUDIOBOOK -> R.string.audiobook
                KLASS -> R.string.klass
                EBOOK -> R.string.ebook
                WEBNOVEL -> R.string.webnovel
            }
        )
    }

    /** Names go to the server as the lowercase sort parameter. */
    enum class SearchSortType {
        DAILY_HOT, WEEKLY_HOT, MONTHLY_HOT, ANNUALLY_HOT, NEW, RATING, COMMENT, FAVORITE, TITLE, SHORTEST;

        /** The popularity sorts (daily to annual hot), read both as a property and as a call. */
        val isHotSort: Boolean
            @JvmName("isHotSortValue") get() = this == DAILY_HOT || this == WEEKLY_HOT || this == MONTHLY_HOT || this == ANNUALLY_HOT
        fun isHotSort(): Boolean = isHotSort

        /** The sort's label in the sort sheet and the result header. */
        fun getName(context: Context): String = context.getString(
            when (this) {
                DAILY_HOT -> R.string.search_sort_daily_hot
                WEEKLY_HOT -> R.string.search_sort_weekly_hot
                MONTHLY_HOT -> R.string.search_sort_monthly_hot
                ANNUALLY_HOT -> R.string.search_sort_annually_hot
                NEW -> R.string.search_sort_new
                RATING -> R.string.search_sort_rating
                COMMENT -> R.string.search_sort_comment
                FAVORITE -> R.string.search_sort_favorite
                TITLE -> R.string.search_sort_title
                SHORTEST -> R.string.search_sort_shortest
            }
        )
    }

    enum class SearchViewType { GRID, SINGLE }

    enum class SearchEntryPointType { SEARCH, CATEGORY }

    enum class SearchAccessPointType { SEARCH, DETAIL }

    enum class SearchProperty {
        TITLE, AUTHOR, TEACHER, LECTURER, VOICE_ACTOR, TAGS, TOC, DESCR, CATEGORY;

        /** The label of the property in the search filter. */
        fun getName(context: Context): String = context.getString(
            when (this) {
                TITLE -> R.string.search_property_title
                AUTHOR -> R.string.search_property_author
                TEACHER -> R.string.search_property_teacher
                LECTURER -> R.string.search_property_lecturer
                VOICE_ACTOR -> R.string.search_property_voice_actor
                TAGS -> R.string.search_property_tags
                TOC -> R.string.search_property_toc
                DESCR -> R.string.search_property_descr
                CATEGORY -> R.string.search_property_category
            }
        )
    }

    enum class SearchHotType { AUTHOR, VA }

    /** Sent as the "type" query of the category lists. */
    enum class CategoryViewType {
        MAIN, ALL, BASIC, ADULT, NEW, BEST, BEST_SELLER, TREND, SERIES, OVERVIEW, OVERVIEW_LIST, OVERVIEW_TILE,
        NEW_AUDIOBOOK, NEW_EBOOK, NEW_CHILD, NEW_TODDLER,
        POPULAR_AUDIOBOOK, POPULAR_EBOOK, POPULAR_WEBNOVEL, POPULAR_CLASS, POPULAR_CHILD, POPULAR_TODDLER,
        FREE_ALL, FREE_ADULT, FREE_BASIC, WEEKLY_FREE_ALL, WEEKLY_FREE_ADULT, TEST_FREE_ADULT, TEST_FREE_BASIC,
        KIDS_GAME, KIDS_LEARN;

        /** The code of the "전체" entry put in front of the list: a kids list keeps to its age group. */
        val allCategoryCode: String?
            get() = when (this) {
                NEW_TODDLER, POPULAR_TODDLER -> KidsType.CHILD.categoryCode
                NEW_CHILD, POPULAR_CHILD -> KidsType.CHILDREN.categoryCode
                else -> null
            }
    }

    /** Tab order of the reading-record screens. */
    enum class PeriodType(val param: String) {
        WEEK("week"),
        MONTH("month"),
        YEAR("year"),
        CUMULATIVE("cumulative");

        fun getPrivaDexTabName(context: Context): String = context.getString(tabName())

        fun getReadingStatusTabName(context: Context): String = context.getString(tabName())

        private fun tabName(): Int = when (this) {
            WEEK -> R.string.activity_read_mode_period_week
            MONTH -> R.string.activity_read_mode_period_month
            YEAR -> R.string.activity_read_mode_period_year
            CUMULATIVE -> R.string.activity_read_mode_period_cumulative
        }
    }

    /** The reading figures of the my-page hub: the name and icon of each. */
    enum class ReadingStatus(private val nameId: Int, val imageResource: Int) {
        BOOK(R.string.reading_status_book, R.drawable.ic_reading_status_book),
        READING_TIME(R.string.reading_status_reading_time, R.drawable.ic_reading_status_reading_time);

        fun getName(context: Context): String = context.getString(nameId)
    }

    enum class CompareType { EMPTY, SIMILAR, INCREASE, DECREASE }

    enum class LorsaVioEntryPointType(private val eventNameId: Int) {
        RECENT(R.string.library_event_recent),
        USING(R.string.library_event_using),
        ZZIM(R.string.library_event_zzim),
        PURCHASE(R.string.library_event_purchase),
        DOWNLOAD(R.string.library_event_download),
        COMPLETED(R.string.library_event_completed);

        /** The list's name in the analytics events of the library lists. */
        fun getEventName(context: Context): String = context.getString(eventNameId)
    }

    /** A sort of the library lists; param is the sort sent to the server. */
    interface SortOption {
        val param: String

        /** The sort's name in the sort sheet and on the list header. */
        fun getName(context: Context): String
    }

    enum class UsingSortType(override val param: String, private val nameId: Int) : SortOption {
        LATEST("latest", R.string.sort_latest),
        HIGHEST_READING("highest_reading", R.string.sort_highest_reading),
        LOWEST_READING("lowest_reading", R.string.sort_lowest_reading),
        TITLE("title", R.string.sort_title);

        override fun getName(context: Context): String = context.getString(nameId)
    }

    enum class CompletedSortType(override val param: String, private val nameId: Int) : SortOption {
        COMPLETION("completion", R.string.sort_completion);

        override fun getName(context: Context): String = context.getString(nameId)
    }

    enum class ZzimSortType(override val param: String, private val nameId: Int) : SortOption {
        RECENT("recent", R.string.sort_recent),
        TITLE("title", R.string.sort_title);

        override fun getName(context: Context): String = context.getString(nameId)
    }

    enum class ProfileSortType { NEW, WRITE }

    enum class ReviewOrderType { newer, older, hot }

    /** Sent as the "order" query. */
    enum class OrderType { newer, older }

    enum class PopupType {
        None,
        OffLineExpired,
        ServiceClose,
        ContentDisabled,
        ContentDisabled_ServiceExpired,
        AdultIdentification_15,
        AdultIdentification_19,
        Unknown_15,
        Unknown_19,
        kids_15,
        kids_19
    }

    enum class SocialType {
        email, kakaotalk, naver, google, facebook, apple, aiep, cylearn, seoul4050, tagme, external;

        /** The icon of the sign-in type on the account screens. */
        val imageResource: Int
            get() = when (this) {
                email -> R.drawable.ic_login_email
                kakaotalk -> R.drawable.ic_login_kakaotalk
                naver -> R.drawable.ic_login_naver
                google -> R.drawable.ic_login_google
                facebook -> R.drawable.ic_login_facebook
                apple -> R.drawable.ic_login_apple
                else -> R.drawable.ic_login_external
            }

        /** "Signed in with ..." of the account screens. */
        fun getLoginTitle(context: Context): String = context.getString(R.string.social_login_title, name)

        /** The account line of the account and withdrawal screens for a social sign-in. */
        fun getInfoTitle(context: Context): String = getLoginTitle(context)
    }

    enum class FcmEndPointType { login, logout }

    enum class ClipStatusType { OPEN, LOCK, TOMORROW, COMING_SOON, INWORK, REQUESTED, VERIFY }

    enum class ButtonType { NONE, ALL, ONLY_FREE, COMPLETED }

    private val capital = Regex("[A-Z]")

    /** An image enum's name as the server writes it: a dash before each capital, lower-cased. */
    private fun serverName(name: String) = name.replace(capital) { "-" + it.value.lowercase() }

    /** Image kinds and sources; originName is the server's name in image_type / image_source_type (originalImage: "original-image"). */
    enum class ImageType {
        audiobookCover, audiobookDetail, klassCover, klassCoverAlt, klassDetail, profile;

        val originName: String get() = serverName(name)
    }

    enum class ImageSourceType {
        originalImage, croppedCoverImage, croppedThumbnailImage, croppedBackgroundImage,
        resizedCoverImage, resizedLargeCoverImage, resizedThumbnailImage;

        val originName: String get() = serverName(name)
    }

    enum class FixedCurationType { PREVIEW, HIGHLIGHT, STT }

    enum class CurationEntryPointType { CURATION, THEME }

    enum class FamilyType { master_member, family_member, free_wifi }

    enum class SubscribeType(private val titleId: Int, private val messageId: Int) {
        NONE(R.string.subscribe_type_none_title, R.string.subscribe_type_none_message),
        RE_SUBSCRIBER(R.string.subscribe_type_re_subscriber_title, R.string.subscribe_type_re_subscriber_message),
        SUSPENDED(R.string.subscribe_type_suspended_title, R.string.subscribe_type_suspended_message),
        FAMILY_SHARING(R.string.subscribe_type_family_sharing_title, R.string.subscribe_type_family_sharing_message),
        NONE_FAMILY_SHARING(R.string.subscribe_type_none_family_sharing_title, R.string.subscribe_type_none_family_sharing_message),
        AUDIOBOOK_ZONE(R.string.subscribe_type_audiobook_zone_title, R.string.subscribe_type_audiobook_zone_message);

        fun getTitle(context: Context): String = context.getString(titleId)
        fun getMessage(context: Context): String = context.getString(messageId)

        /** The banner's action button: subscribing for non-members, the membership otherwise. */
        fun getActionTitle(context: Context): String =
            context.getString(if (isMembership()) R.string.subscribe_type_action_membership else R.string.subscribe_type_action_subscribe)

        /** A paid membership of one's own or shared by the family. */
        fun isMembership(): Boolean = this == FAMILY_SHARING || this == NONE_FAMILY_SHARING
    }

    enum class ConnectType { recommended, recentPlay, buy, zzim, download }

    enum class ProfileType { DEFAULT, PRESET, CUSTOM, ALBUM, CAMERA, UNKNOWN }

    enum class CropType { CAMERA, ALBUM }

    enum class BottomMenu { Home, Search, MyLibrary }

    enum class EpubViewerTab { Record, Search, Review, HotHighlight, ShareByImage, ShareByImageFromDetail }

    enum class Week {
        mon, tue, wed, thu, fri, sat, sun, completed;

        /** The day as the web-novel list's "days" query takes it (mon 0 ... sun 6, completed 7). */
        val selectIndex: Int get() = ordinal

        /** The tab label: the day's short name in the device's language, or "complete". */
        fun getParamName(context: Context): String =
            if (this == completed) context.getString(R.string.complete)
            else java.time.DayOfWeek.of(ordinal + 1).getDisplayName(java.time.format.TextStyle.SHORT, context.resources.configuration.locales[0])
    }

    enum class MainType {
        DEFAULT, WEBNOVEL;

        /** The content type the search results label a hit with: web novel or audiobook. */
        fun getParamName(context: Context): String =
            context.getString(if (this == WEBNOVEL) R.string.server_content_webnovel else R.string.server_content_audiobook)
    }

    /** The function names the user-permission check takes. */
    enum class ExternalFunctionType {
        MEMBERSHIP_PAYMENT, FAMILY_SHARING, ACCOUNT_INFO, WITHDRAW, COUPON;

        fun getName(): String = name.lowercase(Locale.ROOT)

        companion object {
            /** The type whose lowercase name is [name], or null. */
            fun fromStringWithLowercase(name: String): ExternalFunctionType? =
                values().firstOrNull { it.getName() == name.lowercase(Locale.ROOT) }
        }
    }

    enum class Gender(val paramName: String) {
        ALL("all"),
        MALE("male"),
        FEMALE("female");

        /** The name shown on the personalisation chips and cards. */
        fun getGenderName(context: Context): String = context.getString(
            when (this) {
                ALL -> R.string.gender_all
                MALE -> R.string.gender_male
                FEMALE -> R.string.gender_female
            }
        )

        companion object {
            /** The profile's gender string, or ALL when it names none. */
            fun getGender(gender: String?): Gender =
                values().firstOrNull { it.paramName.equals(gender, ignoreCase = true) } ?: ALL
        }
    }

    /** Age groups by decade; ALL when none applies. */
    enum class AgeGroup(val paramName: String) {
        ALL("all"),
        TEENS("10"),
        TWENTIES("20"),
        THIRTIES("30"),
        FORTIES("40"),
        FIFTIES("50");

        /** The name shown on the personalisation chips and cards. */
        fun getAgeGroupName(context: Context): String = context.getString(
            when (this) {
                ALL -> R.string.age_group_all
                TEENS -> R.string.age_group_teens
                TWENTIES -> R.string.age_group_twenties
                THIRTIES -> R.string.age_group_thirties
                FORTIES -> R.string.age_group_forties
                FIFTIES -> R.string.age_group_fifties
            }
        )

        companion object {
            fun getAgeGroup(age: Int): AgeGroup = when {
                age < 10 -> ALL
                age >= 50 -> FIFTIES
                else -> values().firstOrNull { it.paramName == ((age / 10) * 10).toString() } ?: ALL
            }
        }
    }

    enum class ServiceType { AUDIOBOOK, EBOOK, WEBNOVEL, KIDS }

    enum class DeepLinkType(val deepLinkName: String) {
        audiobook("audiobook"),
        video("video"),
        review("review"),
        new_feature("new_feature"),
        download_page("download_page")
    }

    enum class CompletelyReadType {
        ALL, PROGRESS, FINISHED;

        /** Sent as the status_type query. */
        val paramName: String get() = name.lowercase(Locale.ROOT)
    }

    enum class CaptionSize { SMALL, MEDIUM, LARGE }

    enum class InviteType { kakao, sms, email }

    enum class RecordType { star, review, bookmark }

    enum class SystemNoticeType {
        error, offline, system_check, power_saving, background_permit, password_change, membership_end_notice, new_update
    }

    /** Reporting or blocking another user's profile: the action's title, its question and its result. */
    enum class ProfileReportType(private val nameId: Int, private val infoId: Int, private val successId: Int) {
        REPORT(R.string.report, R.string.report_message, R.string.report_completed_message),
        BLOCK(R.string.block, R.string.profile_block_message, R.string.profile_block_completed_message);

        fun getName(context: Context): String = context.getString(nameId)
        fun getInfo(context: Context): String = context.getString(infoId)
        fun getActionSuccess(context: Context): String = context.getString(successId)
    }

    /** The customer-center rows of the my-page hub: name, description and icon of each. */
    enum class CustomerCenter(private val nameId: Int, private val descriptionId: Int, val imageResource: Int) {
        FAQ(R.string.customer_center_faq, R.string.customer_center_faq_description, R.drawable.ic_customer_center_faq),
        CALL(R.string.customer_center_call, R.string.customer_center_call_description, R.drawable.ic_customer_center_call),
        KAKAOTALK(R.string.customer_center_kakaotalk, R.string.customer_center_kakaotalk_description, R.drawable.ic_customer_center_kakaotalk),
        INQUIRY(R.string.customer_center_inquiry, R.string.customer_center_inquiry_description, R.drawable.ic_customer_center_inquiry),
        ALLIANCE(R.string.customer_center_alliance, R.string.customer_center_alliance_description, R.drawable.ic_customer_center_alliance);

        fun getName(context: Context): String = context.getString(nameId)
        fun getDescription(context: Context): String = context.getString(descriptionId)
    }

    /** The news rows of the my-page hub: the name and icon of each. */
    enum class News(private val nameId: Int, val imageResource: Int) {
        EVENT(R.string.news_event, R.drawable.ic_news_event),
        NOTICE(R.string.news_notice, R.drawable.ic_news_notice),
        BRAND(R.string.news_brand, R.drawable.ic_news_brand),
        ONE_LINE_COLLECTION(R.string.news_one_line_collection, R.drawable.ic_news_one_line_collection);

        fun getName(context: Context): String = context.getString(nameId)
    }

    enum class AppRatingType { MAIN_INTRO, EVENT }

    /** The category tabs of the find screen and the main tab each one belongs to. */
    enum class FindCategoryTab(val mainTabType: MainTabType?) {
        ALL(null),
        AUDIOBOOK(MainTabType.AUDIOBOOK),
        EBOOK(MainTabType.EBOOK),
        WEBNOVEL(MainTabType.WEBNOVEL),
        KLASS(MainTabType.KLASS),
        KIDS(MainTabType.KIDS);

        /** The tab's label on the explore page. */
        fun getTitle(context: Context): String = context.getString(
            when (this) {
                ALL -> R.string.all
                AUDIOBOOK -> R.string.audiobook
                EBOOK -> R.string.ebook
                WEBNOVEL -> R.string.webnovel
                KLASS -> R.string.klass
                KIDS -> R.string.find_category_kids
            }
        )
    }

    /** Home-screen widgets: provider is the provider's class name, type the name logged for it. */
    enum class WidgetType(val provider: String, val type: String) {
        PLAYER("kr.co.quasanex.youngkangapp.player.widget.PlayerWidgetProvider", "player"),
        ACTIVATE("kr.co.quasanex.youngkangapp.player.widget.ActivateWidgetProvider", "activate"),
        HIGHLIGHT("kr.co.quasanex.youngkangapp.player.widget.HighlightWidgetProvider", "highlight")
    }

    /** The system navigation bar colour that screens set back after a tinted screen (white). */
    object DefaultSystemNavColor {
        fun color(): Int = android.graphics.Color.WHITE
    }

    /** The special filters the category filter sheet carries through to the search (it names none itself). */
    enum class SpecialType
    /** Device promotions: the name is the server's promotion_code, [getFragment] its promotion screen. */
    enum class PromotionCode {
        GALAXY_S24, GALAXY_S25, GALAXY_S25_EDGE, GALAXY_FOLD6, GALAXY_A35, GALAXY_A16_KIDS, GALAXY_BUDDY4;

        fun getFragment(fromType: String?, paymentData: kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems.PaymentData): androidx.fragment.app.Fragment {
            val from = fromType ?: ""
            return when (this) {
                GALAXY_S24 -> kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion.MembershipJoinGalaxyS24Fragment(from, paymentData)
                GALAXY_S25 -> kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion.MembershipJoinGalaxyS25Fragment(from, paymentData)
                GALAXY_S25_EDGE -> kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion.MembershipJoinGalaxyS25EdgeFragment(from, paymentData)
                GALAXY_FOLD6 -> kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion.MembershipJoinGalaxyFold6Fragment(from, paymentData)
                GALAXY_A35 -> kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion.MembershipJoinGalaxyA35Fragment(from, paymentData)
                GALAXY_A16_KIDS -> kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion.MembershipJoinGalaxyA16KidsFragment(from, paymentData)
                GALAXY_BUDDY4 -> kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.promotion.MembershipJoinGalaxyBuddy4Fragment(from, paymentData)
            }
        }
    }
}
