package callback

import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame

/**
 * The reading-history card's previous/next arrows: called with the time frame the card should
 * load next.
 */
fun interface ClickCallback {
    fun invoke(timeFrame: TimeFrame)
}
