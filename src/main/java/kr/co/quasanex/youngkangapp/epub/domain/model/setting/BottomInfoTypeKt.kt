@file:JvmName("BottomInfoTypeKt")

package kr.co.quasanex.youngkangapp.epub.domain.model.setting

/**
 * The when is exhaustive over the sealed class, so adding a subtype forces a new event label here.
 */
val BottomInfoType.eventName: String
    get() = when (this) {
        is BottomInfoType.None -> "none"
        is BottomInfoType.Progress -> "%"
        is BottomInfoType.Page -> "p"
        is BottomInfoType.ProgressWithPage -> "p&%"
        is BottomInfoType.ProgressWithChapterTitle -> "%&title"
        is BottomInfoType.PageWithChapterTitle -> "p&title"
    }

/** The reader's two bottom labels this type shows, from the read percent, the page count and the chapter's title. */
fun BottomInfoType.labels(percent: String, pageCount: String, title: String): Pair<String, String> = when (this) {
    is BottomInfoType.None -> "" to ""
    is BottomInfoType.Progress -> percent to ""
    is BottomInfoType.Page -> pageCount to ""
    is BottomInfoType.ProgressWithPage -> percent to pageCount
    is BottomInfoType.PageWithChapterTitle -> pageCount to title
    is BottomInfoType.ProgressWithChapterTitle -> percent to title
}
