/*
 * Backs the personal reading-record screen with four independent loaders: summary, detailed
 * volume, read books by page, and a random quote. Each writes its non-null response into its own
 * LiveData. The summary is requested as soon as the view model is built; the other loaders wait
 * for the screen to call them. A failed request leaves the matching LiveData unchanged.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.reading_record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingDetails
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingDetailsContents
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingRandomQuote
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingSummary
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.RandomQuoteResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class MyPrivaDexViewModel : WelaaaBaseViewModel() {
    private val _readingDetail = MutableLiveData<ReadingDetailResponse>()
    val readingDetail: LiveData<ReadingDetailResponse> = _readingDetail

    private val _readingSummary = MutableLiveData<ReadingSummaryResponse>()
    val readingSummary: LiveData<ReadingSummaryResponse> = _readingSummary

    private val _readingContents = MutableLiveData<ReadingDetailContentsResponse>()
    val readingContents: LiveData<ReadingDetailContentsResponse> = _readingContents

    private val _randomQuote = MutableLiveData<RandomQuoteResponse>()
    val randomQuote: LiveData<RandomQuoteResponse> = _randomQuote

    /**
     * Starts with the value Common.userInfo holds at construction and is not re-read here. A later
     * change to Common.userInfo reaches observers only if something sets this LiveData again.
     */
    val userInfo = MutableLiveData<APIUserInfo.Response?>()

    /**
     * The summary loads without any call from the screen. Calling loadReadingSummary later sends a
     * fresh request and replaces the value.
     */
    init {
        userInfo.value = Common.userInfo
        loadReadingSummary()
    }

    /**
     * 랜덤 명언 조회
     */
    fun loadRandomQuote(showProgressBar: Boolean = false) {
        // Each call requests a new quote; the response that arrives last is what randomQuote
        // holds.
        APIMyReadingRandomQuote.Request().send(
            this,
            object : APIClient.Result<RandomQuoteResponse> {
                override fun onSuccess(code: Int, response: RandomQuoteResponse?) {
                    response?.let { _randomQuote.value = it }
                }

                override fun onFailure(code: Int, message: String) = false
            },
            showProgressBar,
        )
    }

    /**
     * 읽은 책 목록
     */
    fun loadReadingContents(periodType: Common.PeriodType, page: Int = 1) {
        // Unlike the other calls, the period type is passed as the enum itself rather than its
        // param value. Each page replaces readingContents instead of adding to it.
        APIMyReadingDetailsContents.Request().send(
            viewModel = this,
            out = object : APIClient.Result<ReadingDetailContentsResponse> {
                override fun onSuccess(code: Int, response: ReadingDetailContentsResponse?) {
                    response?.let { _readingContents.value = it }
                }

                override fun onFailure(code: Int, message: String) = false
            },
            periodType = periodType,
            page = page
        )
    }

    /**
     * 나의 상세 독서량 API
     */
    fun loadReadingDetail(periodType: Common.PeriodType) {
        // Detail and summary are separate requests, so readingDetail can follow a period change
        // while readingSummary keeps the value loaded at creation.
        APIMyReadingDetails.Request().send(
            this,
            object : APIClient.Result<ReadingDetailResponse> {
                override fun onSuccess(code: Int, response: ReadingDetailResponse?) {
                    response?.let { _readingDetail.value = it }
                }

                override fun onFailure(code: Int, message: String) = false

            },
            periodType,
        )
    }

    /**
     * 나의 독서 현황 요약 API
     */
    fun loadReadingSummary() {
        APIMyReadingSummary.Request().send(
            this,
            object : APIClient.Result<ReadingSummaryResponse> {
                override fun onSuccess(code: Int, response: ReadingSummaryResponse?) {
                    response?.let { _readingSummary.value = it }
                }

                override fun onFailure(code: Int, message: String) = false
            },
        )
    }

}
