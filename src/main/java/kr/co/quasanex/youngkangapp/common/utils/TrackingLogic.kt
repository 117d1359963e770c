/*
 * Sends analytics to Facebook app events, Firebase Analytics, the in-app UserPropertyProvider and
 * Braze. The shared map logAnalyticsUserProperties collects user properties from the membership,
 * profile and integrated-info setters. Each setter sends the map to the provider, and to Braze
 * when isEnableBraze is true. logAnalyticsLogEvent merges that map into every event, so properties
 * set earlier travel with later events. logAnalyticsSetUserInfo empties the map before switching
 * the user id, so for a new login it must run before the setters, or it wipes what they stored.
 * tabHistory and lastPlayContentsProperties drop repeated tab clicks and repeated plays.
 */
package kr.co.quasanex.youngkangapp.common.utils

import app.util.AppUtil
import analytics.UserPropertyProvider
import android.content.Context
import android.os.Bundle
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import com.braze.models.outgoing.BrazeProperties
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.math.BigDecimal
import java.text.SimpleDateFormat
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIUserIntegratedInfo
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import org.json.JSONObject

object TrackingLogic {
    /**
     * Read from the application object on each access; the Braze calls use it instead of a
     * caller-supplied context.
     */
    val context: Context get() = WelaaaApplication.appContext
    const val EMAIL = "email"
    const val EVENT_PARAM_CONTENT = "EVENT_PARAM_CONTENT"
    const val EVENT_NAME_COMPLETED_REGISTRATION = "EVENT_NAME_COMPLETED_REGISTRATION"
    const val EVENT_PARAM_CURRENCY = "EVENT_PARAM_CURRENCY"
    const val EVENT_PARAM_NUM_ITEMS = "EVENT_PARAM_NUM_ITEMS"
    const val EVENT_NAME_INITIATED_CHECKOUT = "EVENT_NAME_INITIATED_CHECKOUT"
    const val EVENT_PARAM_REGISTRATION_METHOD = "EVENT_PARAM_REGISTRATION_METHOD"
    const val EVENT_PARAM_PAYMENT_INFO_AVAILABLE = "EVENT_PARAM_PAYMENT_INFO_AVAILABLE"
    const val EVENT_PARAM_CONTENT_ID = "EVENT_PARAM_CONTENT_ID"
    const val EVENT_PARAM_CONTENT_TYPE = "EVENT_PARAM_CONTENT_TYPE"
    const val EVENT_NAME_INITIATED_CHECKOUT_3 = "EVENT_NAME_INITIATED_CHECKOUT_3"
    const val KRW = "KRW"
    const val OS_TYPE = "OS_TYPE"

    /**
     * Cumulative user properties: entries stay across calls until logAnalyticsClearUserProperties
     * empties the map, and the profile and integrated-info setters write straight into this same
     * instance.
     */
    var logAnalyticsUserProperties: HashMap<String, Any?> = HashMap()
    /**
     * Comma-joined Main_tab_click types already sent in this process; it starts empty, so after
     * the first click on "home" it holds ",home".
     */
    var tabHistory: String = ""
    /**
     * JSON of the last Play_contents event that was sent, compared by content_code to drop a
     * repeat of the same content.
     */
    var lastPlayContentsProperties: JSONObject? = null

    /**
     * A new logger is created per call; values whose types makeBundle does not handle never reach
     * the event.
     */
    fun sendFacebookEvent(context: Context, event: String, properties: Map<String, Any?>) {
        val params = makeBundle(properties)
        val logger = AppEventsLogger.newLogger(context)
        logger.logEvent(event, params)
    }

    /**
     * Turns collection on and sets the user id from Pref.welaaaUserId on every call before
     * logging, so each event carries the current id.
     */
    fun sendFirebaseEvent(context: Context, event: String, properties: Map<String, Any?>) {
        val params = makeBundle(properties)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        firebaseAnalytics.setUserId(Pref.welaaaUserId)
        firebaseAnalytics.logEvent(event, params)
    }

    /**
     * Logs a screen_view whose only parameter is the screen name.
     */
    fun sendScreenName(context: Context, screenName: String) {
        val params = makeBundle(mapOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName))
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /**
     * Only Int, String, Float, Boolean and Long values are copied; Double, null and list values
     * are silently dropped. mapValues runs only for its side effect, and the map it returns is
     * discarded. Example: a=1, b=2.5, c=null gives a bundle holding only a.
     */
    private fun makeBundle(properties: Map<String, Any?>) = Bundle().apply {
        properties.mapValues {
            when(val value = it.value) {
                is Int -> putInt(it.key, value)
                is String -> putString(it.key, value)
                is Float -> putFloat(it.key, value)
                is Boolean -> putBoolean(it.key, value)
                is Long -> putLong(it.key, value)
                else -> null
            }
        }
    }

    /**
     * Sets a Braze custom attribute for Int, String, Double, Float or Boolean; any other type,
     * Long included, is ignored, and a null currentUser makes the call do nothing.
     */
    private fun updateBrazeUserProperty(key: String, value: Any?) {
        when (value) {
            is Int -> Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
            is String -> Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
            is Double -> Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
            is Float -> Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
            is Boolean -> Braze.getInstance(context).currentUser?.setCustomUserAttribute(key, value)
        }
    }

    /**
     * Empties both the local map and the provider's stored properties, so nothing from a previous
     * user is merged into later events.
     */
    private fun logAnalyticsClearUserProperties() {
        logAnalyticsUserProperties.clear()
        UserPropertyProvider.getInstance().apply {
            clearAll()
        }
    }

    /**
     * The provider and Braze are both switched to the same id; Braze's changeUser moves its
     * attributes and events to that user.
     */
    private fun logAnalyticsSetUserId(userId: String) {
        UserPropertyProvider.getInstance().apply {
            setUserId(userId)
        }
        Braze.getInstance(context).changeUser(userId)
    }

    /**
     * The map is turned into JSON through Gson; when the resulting object has no entries, the
     * provider is not called.
     */
    private fun logAnalyticsSetUserProperties(properties: Map<String, Any?>, isEnableBraze: Boolean = false) {
        val json = JSONObject(Gson().toJson(properties))
        if (json.length() != 0) {
            UserPropertyProvider.getInstance().apply {
                setUserProperties(json)
            }
        }
        if (isEnableBraze) {
            // Braze
            properties.forEach {
                // Null values are skipped for Braze only. Four keys are also written under a
                // second Braze name, e.g. user_gender "male" sets both user_gender and gender.
                it.value ?: return@forEach
                val key = it.key
                val value = it.value
                updateBrazeUserProperty(key, value)
                if (key == "user_email_receive_agree") {
                    updateBrazeUserProperty("email_receive_agree", value)
                }
                if (key == "user_sms_receive_agree") {
                    updateBrazeUserProperty("sms_receive_agree", value)
                }
                if (key == "first_name") {
                    updateBrazeUserProperty("user_name", value)
                }
                if (key == "user_gender") {
                    updateBrazeUserProperty("gender", value)
                }
            }
        }
    }

    /**
     * is_membership is reset to false first, so a null membership marks a non-member. Other
     * membership keys from an earlier call stay in the shared map, because nothing here removes
     * them.
     */
    fun logAnalyticsSetUserMembership(membership: MembershipDetailData?, isEnableBraze: Boolean = false) {
        logAnalyticsUserProperties["is_membership"] = false

        if (membership != null) {
            logAnalyticsUserProperties["is_membership"] = true
            /// 멤버십 결제 구분
            logAnalyticsUserProperties["membership_billing_type"] = membership.pay_type
            /// 멤버십 타입
            logAnalyticsUserProperties["membership_type"] = membership.type

            // Timestamps with an offset are reformatted to yyyy-MM-dd. When parsing returns null,
            // the key keeps whatever value it already had.
            val targetFormat = SimpleDateFormat("yyyy-MM-dd")
            var parsedDate = AppUtil.getParseDateWithPattern(membership.start_at, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            if (parsedDate != null) {
                /// 멤버십 초기 시작일
                logAnalyticsUserProperties["membership_first_date"] = targetFormat.format(parsedDate)
            }

            parsedDate = AppUtil.getParseDateWithPattern(membership.expire_at, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            if (parsedDate != null) {
                /// 멤버십 만료일
                logAnalyticsUserProperties["membership_expire_date"] = targetFormat.format(parsedDate)
            }

            /// 자동연장 여부
            logAnalyticsUserProperties["membership_auto_renewal"] = membership.stop_payment != true

            /// 패밀리 요금제 가입 동의
            logAnalyticsUserProperties["family_terms_agree"] = membership.is_family_sharing_agreed

            /// 패밀리요금제 사용 상태: 마스터 멤버 또는 가족구성원일 경우 일 때만 포함
            membership.family_sharing_status_dict?.let { family_sharing_status_dict ->
                logAnalyticsUserProperties["family"] = false
                // When a family status exists, family defaults to false. A master member gets
                // family true and a count of 1. A family member gets true, a count of 0 and the
                // connect date. Any other type leaves family false and any earlier count
                // unchanged.
                if (family_sharing_status_dict.type == Common.FamilyType.master_member) {
                    /// 마스터멤버 이면 true
                    logAnalyticsUserProperties["family"] = true
                    /// 마스터멤버는 1로 고정
                    logAnalyticsUserProperties["family_member_count"] = 1
                }
                if (family_sharing_status_dict.type == Common.FamilyType.family_member) {
                    /// 패밀리 멤버이면 true
                    logAnalyticsUserProperties["family"] = true
                    /// 패밀리 멤버이면 0으로 고정
                    logAnalyticsUserProperties["family_member_count"] = 0
                    /// 패밀리 멤버의 가입 날짜
                    parsedDate = AppUtil.getParseDateWithPattern(family_sharing_status_dict.connect_at, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    if (parsedDate != null) {
                        logAnalyticsUserProperties["family_membership_date"] = targetFormat.format(parsedDate)
                    }
                }
            }
        }

        /// 유저 정보를 수집/전송 한다.
        logAnalyticsSetUserProperties(logAnalyticsUserProperties, isEnableBraze)
    }

    /**
     * Does nothing when there is no network or when auth, its profile or the profile id is null;
     * otherwise it clears all stored properties and then switches the user id.
     */
    fun logAnalyticsSetUserInfo(auth: Pref.Auth?) {
        if (NetworkCheckReceiver.Type.disable == AppUtil.getCurrentNetworkType()) return

        auth?.profile?.id?.let { id ->
            logAnalyticsClearUserProperties()
            logAnalyticsSetUserId(id)
        }
    }
    /**
     * properties is the shared map itself, so these values persist and are merged into later
     * events.
     */
    fun logAnalyticsSetUserProfile(profile: Pref.Profile?, isEnableBraze: Boolean = false){
        val properties = logAnalyticsUserProperties
        // A missing profile gives user_id 0. Gender "0" maps to female, "1" to male, and anything
        // else, null included, to an empty string.
        properties["user_id"] = profile?.id ?: 0
        /// 가입 경로
        properties["user_login_source"] = profile?.social_type
        /// 성별(0=여,1=남)
        properties["user_gender"] = if (profile?.gender == "0") "female" else if (profile?.gender == "1") "male" else ""
        /// 나이
        properties["user_age"] = profile?.age
        /// 가입날짜
        properties["user_in_date"] = profile?.in_date
        /// 이메일 수신 동의 여부
        properties["user_email_receive_agree"] = profile?.email_receive_agree
        /// SMS 수신 동의 여부
        properties["user_sms_receive_agree"] = profile?.sms_receive_agree
        /// 본인인증여부
        properties["identification"] = profile?.is_verified

        logAnalyticsSetUserProperties(properties, isEnableBraze)
    }
    /**
     * Writes into the shared map, so keys not set here, such as the membership_ ones, survive.
     * push_receive_agree comes from Common.userInfo, not from user_info. user_free_membership
     * falls back to false when no value is available. first_name, user_gender and the two agree
     * keys also get Braze aliases when Braze is enabled.
     */
    fun logAnalyticsSetIntegratedUserInfo(user_info: APIUserIntegratedInfo.IntegratedData?, isEnableBraze: Boolean = false) {
        // user_Properties
        val properties = logAnalyticsUserProperties

        /// 유저 아이디
        properties["user_id"] = user_info?.user_id
        /// 나이
        properties["user_age"] = user_info?.age
        /// 연령대
        properties["user_age_range"] = user_info?.age_range
        /// b2b 멤버쉽 회원 여부
        properties["user_b2b_membership"] = user_info?.b2b_membership
        /// b2b 쿠폰 사용 여부
        properties["user_b2b_coupon_used"] = user_info?.b2b_coupon_used
        /// b2b 고객사 명
        properties["user_b2b_customer_name"] = user_info?.b2b_customer_name
        /// 신용카드 할인 금액
        properties["user_benefit_price"] = user_info?.benefit_price
        /// 생년월일
        properties["user_birth"] = user_info?.birth
        /// 쿠폰 제공 기간
        properties["user_coupon_free_period"] = user_info?.coupon_free_period
        /// 쿠폰명
        properties["user_coupon_name"] = user_info?.coupon_name
        ///  쿠폰종류
        properties["user_coupon_type"] = user_info?.coupon_type
        /// 이메일 수신 동의 여부
        properties["user_email_receive_agree"] = user_info?.email_receive_agree
        /// 패밀리요금제 가입 여부
        properties["user_family_membership"] = user_info?.family_membership
        /// 무료회원여부
        properties["user_free_membership"] = user_info?.free_membership ?: false
        /// 성별
        properties["user_gender"] = user_info?.gender
        /// 본인인증여부
        properties["identification"] = user_info?.is_verified
        /// 회원이름
        properties["first_name"] = user_info?.name
        /// 회원이메일
        properties["email"] = user_info?.email
        /// 회원생일
        properties["dob"] = user_info?.birth
        /// 회원 연락처
        properties["phone"] = user_info?.phone
        /// 멤버쉽 회원
        properties["user_has_membership"] = user_info?.has_membership
        /// 멤버쉽 회원 여부(과거 멤버쉽 회원 이력포함)
        properties["user_has_membership_history"] = user_info?.has_membership_history
        /// 마스터 멤버여부
        properties["user_master_membership"] = user_info?.master_membership
        /// 멤버쉽 종료일
        properties["user_membership_end_date"] = user_info?.membership_end_date
        /// 멤버쉽 가격
        properties["user_membership_price"] = user_info?.membership_price
        /// 멤버쉽 시작일
        properties["user_membership_start_date"] = user_info?.membership_start_date
        /// 멤버쉽 중지일
        properties["user_membership_stop_date"] = user_info?.membership_stop_date
        /// 멤버쉽 타입
        properties["user_membership_type"] = user_info?.membership_type
        /// 회원 결제 방식
        properties["user_pay_type"] = user_info?.pay_type
        /// 30일 이내 콘텐츠 플레이 수
        properties["user_play_contents_count_30"] = user_info?.play_contents_count_30
        /// 90일 이내 콘텐츠 플레이 수
        properties["user_play_contents_count_90"] = user_info?.play_contents_count_90
        /// 365일 이내 콘텐츠 플레이 수
        properties["user_play_contents_count_365"] = user_info?.play_contents_count_365
        /// 30일 이내 플레이 시간
        properties["user_play_time_30"] = user_info?.play_time_30
        /// 90일 이내 플레이 시간
        properties["user_play_time_90"] = user_info?.play_time_90
        /// 365일 이내 플레이 시간
        properties["user_play_time_365"] = user_info?.play_time_365
        /// SMS 수신 동의 여부
        properties["user_sms_receive_agree"] = user_info?.sms_receive_agree
        /// 회원 사회, 경제적 지위
        properties["user_social_class"] = user_info?.social_class
        /// 서비스 이용약관 동의 여부
        properties["user_terms_of_use_agree"] = user_info?.terms_of_use_agree

        /// User의 이벤트 수신동의
        properties["push_receive_agree"] = Common.userInfo?.service_push_agree
        /// User 회원 구분
        properties["user_member_type"] = user_info?.membership_business_type

        // Assigns the map back to the field; it is the same instance, so its contents do not
        // change.
        logAnalyticsUserProperties = properties

        /// 유저 정보를 수집/전송 한다.
        logAnalyticsSetUserProperties(properties, isEnableBraze)
    }
    /**
     * Sends only the two agreement keys from a fresh map, without storing them in the shared map;
     * the defaults read Common.userInfo at call time.
     */
    fun logAnalyticsUpdateUserInfoAgree(
        emailReceiveAgree: Boolean?  = Common.userInfo?.email_receive_agree,
        smsReceiveAgree: Boolean?  = Common.userInfo?.sms_receive_agree,
        isEnableBraze: Boolean = false) {
        val properties: HashMap<String, Any?> = HashMap()
        properties["user_email_receive_agree"] = emailReceiveAgree
        properties["user_sms_receive_agree"] = smsReceiveAgree

        logAnalyticsSetUserProperties(properties, isEnableBraze)
    }

    /**
     * The provider gets appPush. The Braze push subscription is derived from
     * Common.userInfo.service_push_agree instead, where null or false gives UNSUBSCRIBED.
     */
    fun logAnalyticsUpdateRemotePushAccept(appPush: Boolean, isEnableBraze: Boolean = false) {
        val properties: HashMap<String, Any?> = HashMap()
        properties["push_receive_agree"] = appPush

        logAnalyticsSetUserProperties(properties, isEnableBraze)

        if (isEnableBraze) {
            // Braze
            val newValue = if (Common.userInfo?.service_push_agree == true) {
                NotificationSubscriptionType.SUBSCRIBED
            } else {
                NotificationSubscriptionType.UNSUBSCRIBED
            }
            Braze.getInstance(context).currentUser?.setPushNotificationSubscriptionType(newValue)
        }
    }

    /**
     * Sends only when category is non-null and differs from the stored value, e.g. "audio"
     * followed by "audio" sends once. The shared map is updated before the one-key map is sent.
     */
    fun logAnalyticsUpdateLastViewPlayCategory(category: String?, isEnableBraze: Boolean = false) {
        // user_Properties
        val properties: HashMap<String, Any?> = logAnalyticsUserProperties
        val lastViewCategory = properties["last_play_view_category"]
        category?.let { currentCategory ->
            if(currentCategory == lastViewCategory){
                return
            }
            // 변경된 항목만 전송
            val changedProperties: HashMap<String, Any?> = HashMap()
            changedProperties["last_play_view_category"] = currentCategory
            properties["last_play_view_category"] = currentCategory
            logAnalyticsSetUserProperties(changedProperties, isEnableBraze)
        }
    }

    /** The one-property form the click listeners use. */
    fun logAnalyticsLogEvent(event: String, property: Pair<String, Any?>, isEnableBraze: Boolean = false) =
        logAnalyticsLogEvent(event, mapOf(property), isEnableBraze)

    /**
     * Nothing is sent, and the duplicate state is not touched, when there is no network or when
     * the event name is in the main-title skip list.
     */
    fun logAnalyticsLogEvent(event: String, properties: Map<String, Any?>, isEnableBraze: Boolean = false) {
        if (AppUtil.getCurrentNetworkType() == NetworkCheckReceiver.Type.disable) return

        // 전체 수집 제외 리스트
        val skipList = Common.mainTitleData?.trackingAnalyticsSkipList
        // skip 리스트에 포함되면 리턴
        if (skipList?.contains(event) == true) return

        // Event properties are added after user properties, so on a shared key the event's value
        // wins in the JSON.
        val map: HashMap<String, Any?> = HashMap()
        map.putAll(logAnalyticsUserProperties)
        map.putAll(properties)
        val json = JSONObject(Gson().toJson(map))

        // 중복플레이 제한
        try {
            /// Analysis:Custom Event
            if (event == "Play_contents") {
                /// Analysis:중복 플레이 피하기
                if(lastPlayContentsProperties != null  && json.getString("content_code") == lastPlayContentsProperties?.getString("content_code")){
                    // Same content_code as the previous Play_contents event: nothing is sent. If
                    // content_code is missing from either JSON, getString throws, and the catch
                    // below lets the event through without updating the stored play.
                    return
                }
                lastPlayContentsProperties = json
            }

            // 메인화면 히스토리 검색
            if (event == "Main_tab_click") {
                // A null type becomes "null". Membership is a substring check on tabHistory, so an
                // empty type string always counts as already seen.
                val isExistHistory = tabHistory.contains(properties["type"].toString())
                if (isExistHistory) {
                    return
                } else {
                    tabHistory = tabHistory + "," + properties["type"]
                }
            }
        } catch (e: Exception) {
            // Exceptions in the duplicate checks are only printed; the event is still sent.
            e.printStackTrace()
        }

        val propertyProvider = UserPropertyProvider.getInstance()
        propertyProvider.logEvent(event, json)

        // Braze
        if (isEnableBraze) {
            // The full merged JSON, user properties included, becomes the Braze event properties.
            Braze.getInstance(context).logCustomEvent(event, BrazeProperties(json))

        }
        // The combined Braze event is logged for these two events even when isEnableBraze is
        // false.
        if (event == "Play_contents" || event == "Viewer_open") {
            Braze.getInstance(context).logCustomEvent("Play_contents_or_Viewer_open", BrazeProperties(json))
        }
    }

    /**
     * Records a Braze purchase with currency USD and a price of zero; properties are attached as
     * JSON.
     */
    fun logAnalyticsLogPurchase(productId: String, properties: Map<String, Any?>) {
        Braze.getInstance(context).logPurchase(
            productId,
            "USD",
            BigDecimal.ZERO,
            BrazeProperties(JSONObject(Gson().toJson(properties)))
        )
    }

    /**
     * Turns UserPropertyProvider logging on or off as a whole.
     */
    fun logAnalyticsEnableLogging(isEnabled: Boolean) {
        UserPropertyProvider.getInstance().apply {
            setEnabled(isEnabled)
        }
    }

    /**
     * Builds the per-content event properties, typically merged into a Play_contents event.
     */
    fun getContentsProperties(data: ContentData): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        result["content_id"] = data.id
        // Uses cid when it is non-empty. Otherwise it uses code when code starts with a lowercase
        // "e", and played_clip_code for any other code. Example: cid null with code "e12" gives
        // "e12", and code "a12" gives played_clip_code.
        result["content_code"] = if (!data.cid.isNullOrEmpty()) {
            data.cid as Any
        } else { if (data.code.startsWith("e", false)) {
            /// code가 e로 시작하는 경우
            data.code
        } else {
            data.played_clip_code as Any
        }}
        result["title"] = data.title as Any
        // A null category list is sent as an empty list rather than left out.
        result["category_id_list"] = data.category_codes ?: arrayListOf<String>()
        result["con_class"] = data.con_class

        /// 저자
        // teacher 이름이 없는 경우 author_name
        val teacherName =
            if (!data.teacher?.name.isNullOrEmpty()) {
                data.teacher?.name as Any
            } else {
                data.author_name as Any
            }
        result["author"] = teacherName

        // con_class 1 maps to class, 2 to web novel or audiobook depending on main_category, 3 to
        // eBook, and any other value to an empty string.
        result["type"] = when (data.con_class) {
            1 -> Common.ContentType.klass.event
            2 -> {
                if(data.main_category == Common.MainType.WEBNOVEL){
                    Common.ContentType.webNovel.event
                }else{
                    Common.ContentType.audiobook.event
                }
            }
            3 -> Common.ContentType.eBook.event
            else -> ""
        }
        return result
    }

    /**
     * 1 gives "15", 2 gives "19", and every other value, null included, gives "all".
     */
    fun getAgeLimitProperty(ageLimitTypeId: Int?): String {
        return if(ageLimitTypeId == 1) {
            "15"
        } else if(ageLimitTypeId == 2) {
            "19"
        } else {
            "all"
        }
    }
}
