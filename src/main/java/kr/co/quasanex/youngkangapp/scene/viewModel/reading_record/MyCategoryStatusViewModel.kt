/*
 * Drives the reading-category analysis in two chained steps. loadCategories fetches category
 * counts and the current time frame for a period; on success it clears the selected category and
 * loads page 1 of the books read. loadReadBooks takes its filter from state kept here, not from
 * its arguments: the selected category's id and the time frame from the last categories response.
 * setSelectedCategory only stores the choice, so the caller must call loadReadBooks again to
 * refetch. Results are written with setValue, which LiveData allows only on the main thread.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.reading_record

import bubblemodel.BubbleItem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingCategory
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingCategoryContents
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * 내 독서 카테고리 분석 ViewModel
 *
 * 카테고리별 독서 현황 API 연동
 */
class MyCategoryStatusViewModel : WelaaaBaseViewModel() {

    // =========================================================================
    // LiveData 선언
    // =========================================================================

    private val _categoriesResponse = MutableLiveData<ReadingCategoryResponse>()
    val categoriesResponse: LiveData<ReadingCategoryResponse> = _categoriesResponse

    private val _readBooksResponse = MutableLiveData<ReadingCategoryContentsResponse>()
    val readBooksResponse: LiveData<ReadingCategoryContentsResponse> = _readBooksResponse

    private val _selectedCategory = MutableLiveData<BubbleItem?>()
    val selectedCategory: LiveData<BubbleItem?> = _selectedCategory

    // =========================================================================
    // 내 독서 카테고리 + 현재 시간프레임 정보
    // =========================================================================

    /**
     * 카테고리 리스트 + 카테고리별 도서 권수 + 현재 시간프레임 정보
     *
     * @param periodType 기간 유형
     * @param timeFrame 시간프레임(주간/월/년)
     */
    fun loadCategories(periodType: Common.PeriodType, timeFrame: TimeFrame?) {
        APIMyReadingCategory.Request().send(
            viewModel = this,
            out = object : APIClient.Result<ReadingCategoryResponse> {
                override fun onSuccess(code: Int, response: ReadingCategoryResponse?) {
                    // This is assigned even when the response is null, which clears the stored
                    // time frame. The follow-up loadReadBooks then sends null week, month and
                    // year.
                    _categoriesResponse.value = response
                    // Resetting the selection here means the first page after a period change
                    // covers all categories, not the one chosen earlier.
                    setSelectedCategory(null)
                    loadReadBooks(periodType, 1)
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
    // 선택 카테고리 도서들 (선택 카테고리 있으면 포함, 없으면 조회기록 전체 도서들)
    // =========================================================================

    /**
     * 선택 카테고리 도서들 (선택 카테고리 있으면 포함, 없으면 조회기록 전체 도서들)
     *
     * @param periodType 기간 유형
     * @param page 페이지 번호
     */
    fun loadReadBooks(
        periodType: Common.PeriodType,
        page: Int?,
        showProgressBar: Boolean = false
    ) {
        // Both values are read when the method is called. Before any categories response arrives,
        // every time frame field is null.
        val categoryCode = _selectedCategory.value?.id
        val timeFrame = _categoriesResponse.value?.current_time_frame

        // Each call fetches one page of 30 items. A new page replaces readBooksResponse instead of
        // being appended, so observers that show a growing list must keep the earlier pages.
        APIMyReadingCategoryContents.Request().send(
            viewModel = this,
            out = object : APIClient.Result<ReadingCategoryContentsResponse> {
                override fun onSuccess(code: Int, response: ReadingCategoryContentsResponse?) {
                    response?.let { _readBooksResponse.value = it }
                }

                override fun onFailure(code: Int, message: String) = false
            },
            categoryCode = categoryCode,
            page = page,
            size = 30,
            weekOfMonth = timeFrame?.week_of_month,
            month = timeFrame?.month,
            year = timeFrame?.year,
            periodType = periodType.param,
            showProgressBar = showProgressBar
        )
    }

    // =========================================================================
    // 카테고리 선택 설정
    // =========================================================================

    /**
     * 카테고리 선택 설정
     * @param item 선택된 카테고리 (null이면 전체)
     */
    fun setSelectedCategory(item: BubbleItem?) {
        // Observers are notified on every call, even when the same item is set again.
        _selectedCategory.value = item
    }
}
