/*
 * Adds one bookmark at the reading position the action was built with. It first checks the stored
 * bookmark count against LIMIT_BOOKMARK_COUNT and stores a new EpubBookmark. It then reads the
 * chapter's bookmarks back, posts them with the book id and href, and publishes that list in the
 * view model's bookmarksState.
 */
package app.epub.annotation

import app.detail.MenuActionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.LIMIT_BOOKMARK_COUNT
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import java.text.SimpleDateFormat
import java.util.UUID

class AddBookmarkAction(
    private val viewModel: EpubViewModel,
    private val userId: String,
    private val href: String,
    private val startTagIndex: Int,
    private val endTagIndex: Int,
    private val percent: Int,
    private val innerTagIndex: Int,
    private val page: Int,
    private val chapter: Int,
    private val chapterTitle: String,
    private val content: String,
    private val clipCode: String,
    private val onSaved: MenuActionReference
) {

    suspend fun invoke() {
    val epubManager = viewModel.epubManager
    val count = viewModel.totalBookmarksCountUseCase(epubManager.bookId , Pref.welaaaUserId)

    // The new bookmark is refused before it is built when one more would pass the limit: with
    // count equal to LIMIT_BOOKMARK_COUNT, count + 1 exceeds it and the method returns.
    if(count + 1 > LIMIT_BOOKMARK_COUNT) {
        withContext(Dispatchers.Main) {
        }
        return
    }
    val bookId = epubManager.bookId
    // The id is a fresh random UUID string, the memo starts empty, and the creation time is the
    // local time formatted as yyyy-MM-dd HH:mm:ss.
    val bookmark = EpubBookmark(
        UUID.randomUUID().toString(), userId, bookId,
        href, "", startTagIndex, endTagIndex, percent, innerTagIndex,
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()), page, chapter,
        chapterTitle, content, clipCode
    )
    // onSaved runs before the insert call, not after it.
    onSaved.invoke()
    viewModel.insertBookmarkUseCase.invoke(bookmark)

    val welaaaUserId = Pref.welaaaUserId
    // The read happens after the insert, keyed by href, chapter and the stored user id.
    val list = viewModel.bookmarksByChapterUseCase.invoke(
        href, chapter, welaaaUserId
    )


    EpubViewModel.postBookmarks(viewModel, chapter, epubManager.bookId, href, list)


    // compareAndSet is retried until it succeeds, so the list replaces whatever bookmarksState
    // held even if another writer changed it in between.
    while(true) {
        val oldValue = viewModel.bookmarksState.value
        if(viewModel.bookmarksState.compareAndSet(oldValue, list)) {
            break
        }
    }
}
}
