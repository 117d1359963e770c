package app.reading

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.RandomQuoteResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse

/**
 * Reading record of a period (detail and its contents) and of the whole "my reading" screen
 * (summary and random quote). Each value is published by its callback when the server answers;
 * an empty answer keeps the previous value.
 */
class ReadingDetailViewModel : RequestTrackingViewModel() {

    val detail = MutableLiveData<ReadingDetailResponse?>()
    val readingDetail = detail
    val detailContents = MutableLiveData<ReadingDetailContentsResponse?>()
    val readingContents = detailContents
    val summary = MutableLiveData<ReadingSummaryResponse?>()
    val randomQuote = MutableLiveData<RandomQuoteResponse?>()
}
