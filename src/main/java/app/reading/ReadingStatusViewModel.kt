/*
 * Holds a period's reading status and one page of its contents as LiveData, filled by two chained
 * requests. loadReadingStatus starts the chain, and StatusContentsCallback ends it by storing the
 * page. Each request is sent with this view model as its first argument.
 */
package app.reading

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingStatus
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingStatusContents
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame

class ReadingStatusViewModel : RequestTrackingViewModel() {

    val statusResponse = MutableLiveData<ReadingStatusResponse?>()
    /**
     * Same object as statusResponse, not a read-only view, so observers and callbacks share one
     * holder.
     */
    val observableStatusResponse = statusResponse
    val statusContents = MutableLiveData<ReadingStatusContentsResponse?>()
    val observableStatusContents = statusContents

    /**
     * Despite its name, this asks for one page of status contents, 30 items per page; a null
     * timeFrame passes null for week, month and year.
     */
    fun loadStatus(periodType: Common.PeriodType, timeFrame: TimeFrame?, page: Int) {
        // The time fields go in week, month, year order here but in month, week, year order in the
        // status request below.
        APIMyReadingStatusContents.Request().send(
            this,
            StatusContentsCallback(this),
            page,
            30,
            timeFrame?.week_of_month,
            timeFrame?.month,
            timeFrame?.year,
            periodType.param,
        )
    }

    /**
     * Requests the period's status (month, week and year from timeFrame; null leaves them out);
     * StatusCallback stores it and then loads the first page of contents.
     */
    fun loadReadingStatus(periodType: Common.PeriodType, timeFrame: TimeFrame?) {
        APIMyReadingStatus.Request().send(
            this,
            StatusCallback(this, periodType),
            timeFrame?.month,
            timeFrame?.week_of_month,
            timeFrame?.year,
            periodType.param,
        )
    }
}
