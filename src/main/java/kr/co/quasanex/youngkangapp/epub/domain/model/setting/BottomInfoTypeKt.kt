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
