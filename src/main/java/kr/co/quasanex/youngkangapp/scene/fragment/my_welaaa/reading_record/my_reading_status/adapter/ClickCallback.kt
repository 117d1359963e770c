package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter

import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame

/**
 * The reading-history card's previous/next arrows: called with the time frame the card should
 * load next.
 */
fun interface ClickCallback {
    fun invoke(timeFrame: TimeFrame)
}
