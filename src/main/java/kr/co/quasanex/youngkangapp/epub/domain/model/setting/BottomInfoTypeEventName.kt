package kr.co.quasanex.youngkangapp.epub.domain.model.setting

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication

/** The type's name as the settings show it and the analytics events carry it. */
val BottomInfoType.eventName: String
    get() = WelaaaApplication.appContext.getString(
        when (this) {
            is BottomInfoType.None -> R.string.common_label_doNotUse
            is BottomInfoType.ProgressWithPage -> R.string.setting_bottomInfo_progressWithPage
            is BottomInfoType.PageWithChapterTitle -> R.string.setting_bottomInfo_pageWithChapterTitle
            is BottomInfoType.Progress -> R.string.setting_bottomInfo_progress
            is BottomInfoType.ProgressWithChapterTitle -> R.string.setting_bottomInfo_progressWithChapterTitle
            is BottomInfoType.Page -> R.string.setting_bottomInfo_page
        }
    )
