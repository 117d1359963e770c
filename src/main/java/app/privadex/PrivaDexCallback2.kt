/*
 * Turns one callback argument into a screen update chosen by actionType: 0 shows a quote's text,
 * author and image, 1 and 2 push a period-specific fragment, and 3 asks the host to refresh its
 * summary. Any other value fills in the user's display name and profile image. Branches 0 and the
 * last one write into host.binding, so the host's view must exist when they run.
 */
package app.privadex

import android.transition.TransitionManager
import privadex.PrivaDexFragment as PeriodRecordFragment
import ui.readingcategory.ReadingCategoryFragment
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.RandomQuoteResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse

class PrivaDexCallback2(
    val host: PeriodSelectEvent,
    val actionType: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // Each branch casts the argument to the type it expects, so an argument of another type
        // throws a ClassCastException at that cast.
        when (actionType) {
            0 -> {
                // A null argument throws here because the nullable cast is forced with !!.
                val item = (arg as RandomQuoteResponse?)!!
                val b = host.binding!!
                // Starting the delayed transition before the text and image change lets the
                // resulting layout change inside layoutQuote animate instead of jumping.
                TransitionManager.beginDelayedTransition(b.layoutQuote)
                b.titleThree.text = item.message
                b.titleOne.text = item.author
                BindingUtils.loadUrl(b.imageViewAuthor, item.image_url)
            }
            1 -> {
                val period = arg as Common.PeriodType
                host.pushFragment(PeriodRecordFragment(period))
            }
            2 -> {
                val period = arg as Common.PeriodType
                val p = period
                host.pushFragment(ReadingCategoryFragment(p,"나모독"))
                // Uses the same period-to-label mapping as PrivaDexFragment.getPeriodLabel,
                // so analytics labels match across screens.
                val sectionLabel = when (p) {
                    Common.PeriodType.WEEK -> {
                        host.getString(2131887842)
                    }
                    Common.PeriodType.MONTH -> {
                        host.getString(2131887839)
                    }
                    Common.PeriodType.YEAR -> {
                        host.getString(2131887843)
                    }
                    Common.PeriodType.CUMULATIVE -> {
                        host.getString(2131887283)
                    }
                }
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_category_click",
                    mapOf("type" to sectionLabel, "open" to "나모독")
                )
            }
            3 -> {
                val event = arg as ReadingSummaryResponse?
                host.updateSummary()
            }
            else -> {
                // Every actionType other than 0 to 3 lands here. A null response leaves the name
                // and image untouched.
                val userInfo = arg as APIUserInfo.Response?
                if(userInfo != null) {
                    val b = host.binding!!
                    // The name falls back from nickname to name to a string resource. A blank
                    // nickname with name "Reader" shows "Reader", and when both are blank or null
                    // the resource text is shown.
                    val displayName = userInfo.nickname.let {
                        if (it.isNullOrBlank()) {
                            val nameResult = userInfo.name.let {
                                if (it.isNullOrBlank()) host.getString(2131887195)
                                else userInfo.name
                            }
                            nameResult
                        } else userInfo.nickname
                    }
                    b.titleTwo.text = displayName
                    BindingUtils.loadUrl(b.imageViewProfile, userInfo.thumbnail_image_url)
                }
            }
        }
    }
}
