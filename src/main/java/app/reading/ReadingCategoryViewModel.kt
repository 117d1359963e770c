package app.reading

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import app.picker.PickerItem
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingCategory
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingCategoryContents
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadCategoryContent

class ReadingCategoryViewModel : RequestTrackingViewModel() {

    val categoryResponse = MutableLiveData<ReadingCategoryResponse?>()
    val observableCategoryResponse = categoryResponse
    val categoryContents = MutableLiveData<ReadingCategoryContentsResponse?>()
    val observableCategoryContents = categoryContents
    val selectedCategory = MutableLiveData<PickerItem?>()
    val observableSelectedCategory = selectedCategory

    fun loadCategories(periodType: Common.PeriodType, timeFrame: TimeFrame?) {
        // The time-frame fields are passed as nulls when timeFrame is null.
        APIMyReadingCategory.Request().send(
            this,
            CategoryLoadCallback(this, periodType),
            timeFrame?.month,
            timeFrame?.week_of_month,
            timeFrame?.year,
            periodType.param,
        )
    }

    fun loadCategoryContents(periodType: Common.PeriodType, page: Int?, forcedRefresh: Boolean) {
        // Category, response and time frame are read at call time, so this must run after
        // categoryResponse is set or it queries with no time frame.
        val categoryCode = observableSelectedCategory.value?.categoryCode
        val catResponse = observableCategoryResponse.value
        val timeFrame = catResponse?.current_time_frame
        APIMyReadingCategoryContents.Request().send(
            this,
            CategoryContentsCallback(this),
            categoryCode,
            page,
            30,
            timeFrame?.week_of_month,
            timeFrame?.month,
            timeFrame?.year,
            periodType.param,
            forcedRefresh,
        )
    }

    /** The picked category under the name the category screen clears it by; null means all. */
    val selectedCategoryData = selectedCategory

    fun setSelectedCategory(item: PickerItem?) {
        selectedCategory.value = item
    }

    /** Year, month and week of the loaded response's current time frame; null before a load. */
    fun getYear() = categoryResponse.value?.current_time_frame?.year

    fun getMonth() = categoryResponse.value?.current_time_frame?.month

    fun getWeek() = categoryResponse.value?.current_time_frame?.week_of_month

    /** The read contents the list shows: the loaded page's, or after a bubble pick that category's. */
    val contentModels = MutableLiveData<List<ReadCategoryContent>>()

    /**
     * Replaces the listed contents with [responseData]. A showing screen's rebuild ([isResume])
     * skips contents it already lists, except after a category pick ([isCategory]), which always
     * lists them again from the start.
     */
    fun createOrUpdateContentModels(responseData: List<ReadCategoryContent>, isCategory: Boolean = false, isResume: Boolean = false) {
        if (isResume && !isCategory && contentModels.value == responseData) return
        contentModels.value = responseData
    }

    /** The loaded read contents, only those filed under [categoryCode] when one is given. */
    fun getCategoryContentList(categoryCode: String? = null): List<ReadCategoryContent> =
        categoryContents.value?.items.orEmpty().filter { categoryCode == null || it.category_codes?.contains(categoryCode) == true }
}
