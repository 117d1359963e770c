/*
 * Loads reading status as a chained pair of requests. loadReadingStatus fetches the status for a
 * period; on success it publishes the status and immediately requests page 1 of the matching
 * contents. The contents request takes its time frame as an argument rather than reading stored
 * state, so later pages must be asked for with the same time frame the first page used. Each
 * LiveData holds only the latest response.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.reading_record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingStatus
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingStatusContents
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * 내 독서 현황 ViewModel
 *
 * 독서 현황 API 연동
 */
class MyReadingStatusViewModel : WelaaaBaseViewModel() {

    // =========================================================================
    // LiveData 선언
    // =========================================================================

    private val _readingStatus = MutableLiveData<ReadingStatusResponse>()
    val readingStatus: LiveData<ReadingStatusResponse> = _readingStatus

    private val _readingStatusContents = MutableLiveData<ReadingStatusContentsResponse>()
    val readingStatusContents: LiveData<ReadingStatusContentsResponse> = _readingStatusContents

    // =========================================================================
    // 독서 현황 + 현재 시간프레임 정보
    // =========================================================================

    /**
     * 독서 현황 + 현재 시간프레임 정보
     *
     * @param periodType 기간 유형
     * @param timeFrame 시간프레임
     */
    fun loadReadingStatus(periodType: Common.PeriodType, timeFrame: TimeFrame?) {
        // The given timeFrame only chooses which period to ask for. The contents use the time
        // frame from the response, so passing null still loads contents for whatever current
        // period the server returns.
        APIMyReadingStatus.Request().send(
            viewModel = this,
            out = object : APIClient.Result<ReadingStatusResponse> {
                override fun onSuccess(code: Int, response: ReadingStatusResponse?) {
                    // This is set even when the response is null; the chained contents call then
                    // sends null week, month and year.
                    _readingStatus.value = response
                    // 응답의 현재 시간프레임으로 첫 페이지 로드
                    loadReadingStatusContents(periodType, response?.current_time_frame)
                }

                override fun onFailure(code: Int, message: String) = false
            },
            month = timeFrame?.month,
            weekOfMonth = timeFrame?.week_of_month,
            year = timeFrame?.year,
            periodType = periodType.param,
        )
    }

    // =========================================================================
    // 독서 현황 콘텐츠 (페이지네이션)
    // =========================================================================

    /**
     * 독서 현황 콘텐츠 (페이지네이션)
     *
     * @param periodType 기간 유형
     * @param timeFrame 시간프레임
     * @param page 페이지 번호 (1부터 시작)
     */
    fun loadReadingStatusContents(
        periodType: Common.PeriodType,
        timeFrame: TimeFrame?,
        page: Int = 1
    ) {
        // Each call fetches 30 items for the given page. Page 2 and later replace
        // readingStatusContents instead of extending it.
        APIMyReadingStatusContents.Request().send(
            viewModel = this,
            out = object : APIClient.Result<ReadingStatusContentsResponse> {
                override fun onSuccess(code: Int, response: ReadingStatusContentsResponse?) {
                    // A null body leaves the previous page in place.
                    response?.let { _readingStatusContents.value = it }
                }

                override fun onFailure(code: Int, message: String) = false
            },
            page = page,
            size = 30,
            weekOfMonth = timeFrame?.week_of_month,
            month = timeFrame?.month,
            year = timeFrame?.year,
            periodType = periodType.param
        )
    }
}
