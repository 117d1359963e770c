package app.main.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHotResponse

/** The loaded category becomes the current one; [previous] is kept as its selected sub category. */
class CategorySelectCallback(
    private val viewModel: SearchViewModel,
    private val previous: Category?
) : APIClient.Result<Category?> {
    override fun onSuccess(status: Int, response: Category?) {
        response?.also {
            // The sub category is set first so observers of the category already see it.
            viewModel.contentTypeHolder.value = previous
            viewModel.category.value = it
        }
    }

    override fun onFailure(status: Int, message: String): Boolean = false
}

/** A page of search results; a non-empty result saves the keyword in the search history. */
class ContentsPageWithQueryCallback(
    private val page: Int?,
    private val viewModel: SearchViewModel
) : APIClient.Result<ContentsResponse?> {
    override fun onSuccess(status: Int, response: ContentsResponse?) {
        if (response != null) {
            // The offset tells the first page (0) from later pages.
            response.offset = page ?: 0
            if (!response.items.isNullOrEmpty()) {
                // A null keyword returns here before the result is posted.
                viewModel.insertSearchHistory(viewModel.keyword.value ?: return)
            }
            viewModel.queryHolder.postValue(response)
        }
    }

    override fun onFailure(status: Int, message: String): Boolean = false
}

/** A page of category contents. */
class ContentsPageCallback(
    private val page: Int?,
    private val viewModel: SearchViewModel
) : APIClient.Result<ContentsResponse?> {
    override fun onSuccess(status: Int, response: ContentsResponse?) {
        response?.also {
            it.offset = page ?: 0
            // A page is full at 20 items; fewer ends paging.
            it.hasNext = (it.items?.size ?: 0) >= 20
            viewModel.categoryHolder.postValue(it)
        }
    }

    override fun onFailure(status: Int, message: String): Boolean = false
}

/** Hot searches (popular queries, authors and voice actors). */
class SearchHotCallback(private val viewModel: SearchViewModel) : APIClient.Result<SearchHotResponse> {
    override fun onSuccess(status: Int, response: SearchHotResponse?) {
        response?.also { viewModel.pageHolder.postValue(it) }
    }

    override fun onFailure(status: Int, message: String): Boolean = false
}

/** Shows the added snackbar; its cancel action calls [undo] to remove the content again. */
class ZzimAddCallback(private val undo: () -> Any?) : APIClient.Result<APILorsaVioZzimAdd.Response> {
    override fun onSuccess(status: Int, response: APILorsaVioZzimAdd.Response?) {
        val snackBar = WelaaaSnackBar.make(R.string.zzimAddSuccess)
        snackBar.setAction("취소") { undo() }
        snackBar.show()
    }

    // Returning true marks the failure as handled.
    override fun onFailure(status: Int, message: String): Boolean = true
}

/** Shows the removed snackbar; its cancel action calls [undo] to add the content back. */
class ZzimRemoveCallback(private val undo: () -> Any?) : APIClient.Result<APILorsaVioZzim.Response> {
    override fun onSuccess(status: Int, response: APILorsaVioZzim.Response?) {
        val snackBar = WelaaaSnackBar.make(R.string.zzimDeleteSuccess)
        snackBar.setAction("취소") { undo() }
        snackBar.show()
    }

    override fun onFailure(status: Int, message: String): Boolean = true
}

/** Saves [keyword] as the newest search history entry (an older copy is removed first). */
internal fun SearchViewModel.insertSearchHistory(keyword: String) {
    val db = searchHistoryDatabase
    CoroutineScope(Dispatchers.Default).launch {
        db.searchHistoryDao().getSearchHistory(keyword)?.let { db.searchHistoryDao().delete(it.id) }
        db.searchHistoryDao().insert(SearchHistory(0, keyword))
        // Trimmed after the insert so the new keyword is kept.
        db.searchHistoryDao().deleteExtraItems()
    }
}
