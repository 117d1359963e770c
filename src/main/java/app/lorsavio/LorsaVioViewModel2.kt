package app.lorsavio

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.connection.APIB2BMyCourseCheck
import kr.co.quasanex.youngkangapp.connection.request.APICMSNotice
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.NoticeData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIUsageInfo

/**
 * Data of the my-page hub (LorsaVioFragment): user, membership, usage, notices and the B2B course
 * check. Each value is published by its callback when the server answers; a failed or empty answer
 * keeps the previous value.
 */
class LorsaVioViewModel2 : RequestTrackingViewModel() {
    val userInfo = MutableLiveData<APIUserInfo.Response>()
    val membership = MutableLiveData<APIMembershipCurrent.MembershipData>()
    val usageInfo = MutableLiveData<APIUsageInfo.Response>()
    val notice = MutableLiveData<NoticeData>()
    val myCourseCheck = MutableLiveData<APIB2BMyCourseCheck.Response>()

    init {
        refresh()
    }

    /**
     * Requests everything but the membership again; MembershipCallback calls it once a new
     * membership is stored, so the reloads see it.
     */
    fun refresh() {
        APIUserInfo.Request().send(this, UserInfoCallback(this))
        APIUsageInfo.Request().send(this, UsageInfoCallback(this))
        APICMSNotice.Request().send(this, NoticeCallback(this))
        APIB2BMyCourseCheck.Request().send(this, MyCourseCheckCallback(this))
    }
}
