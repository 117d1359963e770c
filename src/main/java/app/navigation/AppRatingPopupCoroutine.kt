/*
 * Shows the store rating popup in steps. It suspends on a status request and continues only when
 * the server allows the popup. It then sends an exposure log, records a view event, launches the
 * in-app review and records a close event only if the review launched. RatingStatusCallback
 * resumes the suspension with null on failure, so a failed status request simply ends the
 * function.
 */
package app.navigation


import app.navigation.FragmentStackActivity as AppHost
import kotlin.coroutines.suspendCoroutine
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InAppReviewHelper
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.APIAppRatingPopup
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.APIAppRatingStatus
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.model.AppRatingStatusResponse

suspend fun AppHost.showAppRatingPopup(ratingType: Common.AppRatingType, activityId: Int) {
    // Step 1: API 상태 확인
    val response = suspendCoroutine<AppRatingStatusResponse?> { continuation ->
         APIAppRatingStatus.Request().send(
            this,
            RatingStatusCallback(continuation),
            ratingType,
            activityId
        )
    }

    // A null response, from failure or empty data, counts as not allowed.
    if (response?.can_show_rating_popup == true) {
        // Step 2: 로그 전송 (노출)
        val activityId = response.activity_id
        // The exposure log's result is not awaited, so the review flow starts without waiting for
        // it.
        APIAppRatingPopup.Request().send(
            this,
            BooleanResultCallback(),
            APIAppRatingPopup.Request.RequestLog(activityId)
        )

        // Step 3: 트래킹 이벤트
        TrackingLogic.logAnalyticsLogEvent("Store_ratings_popup_view", mapOf(
            Pair("호출 시점", response.activity_name),
            Pair("case", response.activity_id),
        ))

        // Step 4: In-App Review 팝업 표시
        val inAppReviewHelper = InAppReviewHelper(this)
        // Suspends until the review flow reports whether it launched.
        val reviewLaunched = inAppReviewHelper.launchReviewFlowSuspend()


        // Step 5: 팝업 닫힘 트래킹 (In-App Review 성공 시)
        if (reviewLaunched) {
            TrackingLogic.logAnalyticsLogEvent("Store_ratings_popup_close", mapOf(
                Pair("호출 시점", response.activity_name),
                Pair("case", response.activity_id)
            ))
        }

    }
}
