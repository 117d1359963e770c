/*
 * Asks the server whether the main-intro rating popup may be shown. If so, it records the display
 * on the server and in analytics, then runs the in-app review flow and logs a close event when
 * that flow reports completion.
 */
package app.home2

import app.content.AppRatingCallback
import app.content.BooleanResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.InAppReviewHelper
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.APIAppRatingPopup
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.APIAppRatingStatus
import kr.co.quasanex.youngkangapp.connection.request.in_app_review.model.AppRatingStatusResponse

/**
 * APP 평가 상태 확인 팝업 로직
 */
suspend fun RatingPopupCoroutine(fragment: MainTabFragment) {
    val viewModel = fragment.getUserViewModel()

    // The fixed main-intro type is sent with the status request.
    val type = Common.AppRatingType.MAIN_INTRO

    // Suspends until the callback resumes the continuation with a status or null; a null response
    // skips every step below.
    val ratingStatus = suspendCancellableCoroutine<AppRatingStatusResponse?> { continuation ->
        val hasResumed = AtomicBoolean(false)

        APIAppRatingStatus.Request().send(
            viewModel,
            AppRatingCallback(hasResumed, continuation),
            type,
            null
        )
    }

    // Only an explicit true shows the popup; false or null does nothing.
    ratingStatus?.let { response ->
        if (response.can_show_rating_popup == true) {

            // Records the display on the server under the response's activity id.
            APIAppRatingPopup.Request().send(
                sender = fragment.getUserViewModel(),
                callback = BooleanResult(),
                body = APIAppRatingPopup.Request.RequestLog(response.activity_id)
            )

            TrackingLogic.logAnalyticsLogEvent(
                "Store_ratings_popup_view", mapOf(
                    "호출 시점" to response.activity_name,
                    "case" to response.activity_id
                )
            )

            // 평가 플로우 시작
            val inAppReviewHelper = InAppReviewHelper(fragment.requireActivity())
            // Suspends for the review flow; the close event is logged only when it returns true.
            val reviewCompleted = inAppReviewHelper.launchReviewFlowSuspend()

            if (reviewCompleted) {
                TrackingLogic.logAnalyticsLogEvent(
                    "Store_ratings_popup_close", mapOf(
                        "호출 시점" to response.activity_name,
                        "case" to response.activity_id
                    )
                )
            }
        }
    }
}
