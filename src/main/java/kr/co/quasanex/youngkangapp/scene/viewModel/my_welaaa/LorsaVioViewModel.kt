/*
 * Backs a screen that shows the signed-in user's profile, a notice, a subscription category,
 * monthly usage figures and several menu sections, each exposed as read-only LiveData over a
 * private mutable holder. Construction starts the user info, notice, usage and B2B course requests
 * and computes the subscription type at once. Request results arrive through APIClient.Result
 * callbacks that set the matching holder only when a body is present. loadMembership writes the
 * fetched membership into Common and then recomputes the subscription type, so that type depends
 * on shared global state. The reading-status builder reads the usage LiveData, so its figures
 * depend on loadUse having delivered first.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIB2BMyCourseCheck
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICMSNotice
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.connection.request.NoticeData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIUsageInfo
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.Section
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class LorsaVioViewModel : WelaaaBaseViewModel() {
    /**
     * Set together with Common.userInfo in loadUserInfo, so other code reading Common sees the
     * same response.
     */
    private val _userInfo: MutableLiveData<APIUserInfo.Response> = MutableLiveData()
    val userInfo: LiveData<APIUserInfo.Response>  get() = _userInfo

    private val _notice: MutableLiveData<NoticeData> = MutableLiveData()
    val notice: LiveData<NoticeData>  get() = _notice

    /**
     * Computed locally from Common flags rather than fetched; recomputed whenever
     * loadSubscribeType runs.
     */
    private val _subscribeType: MutableLiveData<Common.SubscribeType> = MutableLiveData()
    val subscribeType: LiveData<Common.SubscribeType> get() = _subscribeType

    private val _news: MutableLiveData<ArrayList<Section>> = MutableLiveData()
    val news: LiveData<ArrayList<Section>> get() = _news

    private val _customerCenter: MutableLiveData<ArrayList<Section>> = MutableLiveData()
    val customerCenter: LiveData<ArrayList<Section>> get() = _customerCenter

    private val _readingStatus: MutableLiveData<ArrayList<Section>> = MutableLiveData()
    val readingStatus: LiveData<ArrayList<Section>> get() = _readingStatus

    private val _use: MutableLiveData<APIUsageInfo.Response> = MutableLiveData()
    val use: LiveData<APIUsageInfo.Response> get() = _use

    private val _newMembership: MutableLiveData<APIMembershipCurrent.MembershipData> = MutableLiveData()
    val newMembership: LiveData<APIMembershipCurrent.MembershipData> get() = _newMembership

    private val _checkB2BCourse: MutableLiveData<APIB2BMyCourseCheck.Response> = MutableLiveData()
    val checkB2BCourse: LiveData<APIB2BMyCourseCheck.Response> get() = _checkB2BCourse

    /**
     * loadSubscribeType runs before any membership request from this class has returned, so this
     * first value reflects whatever Common held at construction time.
     */
    init {
        loadUserInfo()
        loadNotice()
        loadSubscribeType()
        loadUse()
        checkB2BCourse()
    }


    /**
     * Sets checkB2BCourse only when the response body is non-null; a null body or a failure leaves
     * the previous value, or none, in place.
     */
    private fun checkB2BCourse() {
        APIB2BMyCourseCheck.Request().send(
            this, object : APIClient.Result<APIB2BMyCourseCheck.Response> {
                override fun onSuccess(code: Int, response: APIB2BMyCourseCheck.Response?) {
                    response?.let { _checkB2BCourse.value = it }
                }

                // Like the other callback-based loaders here, onFailure returns false and changes
                // no state.
                override fun onFailure(code: Int, message: String): Boolean = false
            })
    }

    private fun loadNotice() {
        APICMSNotice.Request().send(this, object : APIClient.Result<NoticeData> {
            override fun onSuccess(code: Int, response: NoticeData?) {
                response?.let {
                    _notice.value = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        })
    }

    private fun loadUse() {
        APIUsageInfo.Request()
            .send(this, object : APIClient.Result<APIUsageInfo.Response> {
                override fun onSuccess(code: Int, response: APIUsageInfo.Response?) {
                    response?.let { _use.value = it }
                }

                override fun onFailure(code: Int, message: String): Boolean = false

            })
    }
    /**
     * Returns null when Common.familyDict is null, an empty string for any family type other than
     * family_member or master_member, and otherwise the member name with surrounding whitespace
     * trimmed.
     */
    fun getFirstName(context: Context):String?{
        return Common.familyDict?.let {
            when (it.type) {
                Common.FamilyType.family_member,
                Common.FamilyType.master_member -> it.getMemberName(context).trim()

                else-> ""
            }
        }
    }

    /**
     * Order matters: Common.membershipInfo is assigned before OffLineManager.insertUserInfo and
     * loadSubscribeType run, so both see the new membership data; a null body skips every step.
     */
    fun loadMembership(){
        APIMembershipCurrent.Request().send(this, object : APIClient.Result<APIMembershipCurrent.MembershipData>{
            override fun onSuccess(code: Int, response: APIMembershipCurrent.MembershipData?) {
                response?.let { data->
                    Common.membershipInfo = data
                    OffLineManager.insertUserInfo()
                    TrackingLogic.logAnalyticsSetUserMembership(data.membership_info)
                    _newMembership.value = data
                    loadSubscribeType()
                }
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        })

    }

    /**
     * Decision order: membership first, then the family type. With membership active, free_wifi
     * gives AUDIOBOOK_ZONE, family_member or master_member gives FAMILY_SHARING, and no familyDict
     * gives NONE_FAMILY_SHARING.
     */
    fun loadSubscribeType(){
        _subscribeType.value = when (Common.isMembership) {
            true -> {
                // This when has no else branch, so the three listed constants plus null must cover
                // every FamilyType value; adding a constant to the enum stops this from compiling.
                when (Common.familyDict?.type) {
                    Common.FamilyType.free_wifi -> Common.SubscribeType.AUDIOBOOK_ZONE
                    Common.FamilyType.family_member,
                    Common.FamilyType.master_member -> Common.SubscribeType.FAMILY_SHARING

                    null -> Common.SubscribeType.NONE_FAMILY_SHARING
                }
            }
            // Without membership, free_wifi still wins, then suspension, then past membership. For
            // example, a non-free_wifi user who is not suspended but whose membershipInfo has
            // days_since_membership_left set becomes RE_SUBSCRIBER.
            false -> {
                if (Common.familyDict?.type == Common.FamilyType.free_wifi) {
                    Common.SubscribeType.AUDIOBOOK_ZONE
                } else {
                   // Suspension is checked before days_since_membership_left, so a suspended user
                   // reads SUSPENDED even if that field is set.
                   if (   Common.isMembershipSuspended){
                       Common.SubscribeType.SUSPENDED
                   }else{
                       if (Common.membershipInfo?.days_since_membership_left != null){
                           Common.SubscribeType.RE_SUBSCRIBER
                       }else{
                           Common.SubscribeType.NONE
                       }
                   }
                }
            }
        }
    }
    /**
     * Public, so the screen can refresh the profile after construction; each success overwrites
     * both the LiveData and the global copy.
     */
    fun loadUserInfo() {
        APIUserInfo.Request()
            .send(
                this,
                object :
                    APIClient.Result<APIUserInfo.Response> {
                    override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                        response?.let { data ->
                            _userInfo.value = data
                            Common.userInfo = data

                        }
                    }

                    override fun onFailure(code: Int, message: String): Boolean = false
                })
    }

    /**
     * Bridges the callback API into a suspend function that always returns a Response and does not
     * throw on request failure. Failures come back as a Status carrying the failure code and
     * message.
     */
    suspend fun sendCancellationResume(): APICancellationResume.Response = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            APICancellationResume.Request().send(this@LorsaVioViewModel,
                object : APIClient.Result<APICancellationResume.Response> {
                    override fun onSuccess(
                        code: Int,
                        response: APICancellationResume.Response?
                    ) {
                        // A successful call with a null body resumes with a Response whose Status
                        // carries the code and an empty message.
                        response?.let { data ->
                            if (!cont.isCompleted) {
                                // The isCompleted guard ensures the continuation is resumed at
                                // most once, even if a callback fires after cancellation or
                                // completion.
                                cont.resume(data)
                            }
                        } ?: run {
                            if (!cont.isCompleted) {
                                cont.resume(
                                    APICancellationResume.Response(
                                        APICancellationResume.Status(code, "")
                                    )
                                )
                            }
                        }
                    }

                    // The failure code and message are folded into a normal Response, so callers
                    // must inspect its Status to tell failure from success.
                    override fun onFailure(code: Int, message: String): Boolean {
                        if (!cont.isCompleted) {
                            cont.resume(
                                APICancellationResume.Response(
                                    APICancellationResume.Status(code, message)
                                )
                            )
                        }

                        // Returns true here, unlike the loaders above, which return false.
                        return true
                    }
                })
        }
    }

    /**
     * Builds one section per CustomerCenter constant, in enum declaration order, and replaces the
     * whole list each call.
     */
    fun setupCustomerCenter(context: Context){
        ArrayList<Section>().let {
            Common.CustomerCenter.values().forEach { item->
                it.add(
                    Section(
                    title = item.getName(context),
                    icon = item.imageResource,
                    description = item.getDescription(context)
                )
                )
            }
            _customerCenter.value = it
        }
    }

    /**
     * Same pattern as setupCustomerCenter, but with no description, and data explicitly null.
     */
    fun setupNews(context: Context){
        ArrayList<Section>().let {
            Common.News.values().forEach { item->
                it.add(
                    Section(
                        title = item.getName(context),
                        icon = item.imageResource,
                        data = null
                    )
                )
            }
            _news.value = it
        }
    }

    /**
     * Reads the current value of use, so it reflects usage data only if loadUse has already
     * delivered; calling it earlier shows zero figures.
     */
    fun setupReadingStatus(context: Context){
        ArrayList<Section>().let {
            Common.ReadingStatus.values().forEach { item->
                it.add(
                    Section(
                        title = item.getName(context),
                        icon = item.imageResource,
                        data = when (item) {
                            // Uses the first monthly_total_count entry's count, or 0 when usage is
                            // unset or the list is empty, passes it through Utils.formatLimitOver
                            // with 999 and a "999+" fallback, and appends 권.
                            Common.ReadingStatus.BOOK ->
                                "${
                                    Utils.formatLimitOver(
                                        use.value?.monthly_total_count?.firstOrNull()?.count ?: 0,
                                        999
                                    ) { "999+" }
                                }권"

                            Common.ReadingStatus.READING_TIME -> {
                                // Null when usage data has not loaded yet; then the text
                                // becomes "0분".
                                val allMinutes =
                                    use.value?.monthly_play_time_list?.firstOrNull()?.total_minute
                                // Splits total minutes with integer division. For example, 135
                                // minutes gives hours 2 and minutes 15, rendered as hours then "시간
                                // 15분"; 45 minutes gives hours 0 and renders only "45분".
                                val hours = allMinutes?.div(60)
                                val minutes = allMinutes?.rem(60) ?: 0
                                // Only the hour part goes through formatLimitOver; minutes stay
                                // below 60 by construction and are printed raw.
                                if ((hours ?: 0) > 0) "${
                                    Utils.formatLimitOver(
                                        hours ?: 0,
                                        999
                                    ) { "999+" }
                                }시간 ${minutes}분"
                                else "${minutes}분"


                            }
                        }
                    )
                )
            }
            // Published as a fresh list, so observers must call setupReadingStatus again after use
            // changes to see updated figures.
            _readingStatus.value = it
        }
    }




}
