/*
 * Reacts to download status events by updating the detail adapter's title text, pending
 * chapterList, clipTotal and button type. Each handler first checks for an empty chapterList,
 * which switches the button to COMPLETED and skips the title change. Otherwise the title picks one
 * of two strings, depending on whether DownloadManager2 holds the clip at the head of the list.
 */
package app.detail2

import app.download.core.ClipStatusCallback
import app.download.core.DownloadManager2
import app.download.core.DownloadState2
import kr.co.quasanex.youngkangapp.common.Common

class ClipStatusListener(val adapter: ContentDetailAdapter3) : ClipStatusCallback {
    override fun onStateChanged(status: DownloadState2, cid: String) {
        val baseCid = cid.split("_")[0]
        val context = adapter.context
        when (status) {
            DownloadState2.START -> {
                // A null chapterList does not count as empty here, since the comparison with true
                // fails, so the title update still runs.
                if (adapter.chapterList?.isEmpty() == true) {
                    adapter.eButtonType = Common.ButtonType.COMPLETED
                    return
                }
                if (DownloadManager2.instance.containsCid(adapter.getFirstClipCode())) {
                    adapter.binding?.titleText?.text = context?.getString(2131887327)
                } else {
                    adapter.binding?.titleText?.text = context?.getString(2131887328)
                }
            }
            DownloadState2.COMPLETE -> {
                // The finished cid leaves the pending list and bumps clipTotal before the
                // emptiness check, so the last completion flips the button to COMPLETED.
                adapter.chapterList?.remove(cid)
                adapter.clipTotal++
                if (adapter.chapterList?.isEmpty() == true) {
                    adapter.eButtonType = Common.ButtonType.COMPLETED
                    return
                }
                // When the list is null or has no head element, an empty code is checked instead.
                if (DownloadManager2.instance.containsCid(adapter.chapterList?.getOrNull(0) as String? ?: "")) {
                    adapter.binding?.titleText?.text = context?.getString(2131887327)
                } else {
                    adapter.binding?.titleText?.text = context?.getString(2131887328)
                }
            }
            DownloadState2.DOWNLOADING -> {
                if (adapter.chapterList?.isEmpty() == true) {
                    adapter.eButtonType = Common.ButtonType.COMPLETED
                    return
                }
                adapter.binding?.titleText?.text = context?.getString(2131887328)
            }
            else -> {
            }
        }
    }

    override fun onQueueFinished() {
        if (adapter.chapterList?.isEmpty() == true) {
            adapter.eButtonType = Common.ButtonType.COMPLETED
        }
        adapter.updateDownloadAllText()
        adapter.notifyItemChanged(0)
    }

    fun onCheckStorage(cid: String) {
        // Nothing happens while the adapter has no clips, not even the switch to COMPLETED.
        if (adapter.clips.isNotEmpty()) {
            if (adapter.chapterList?.isEmpty() == true) {
                adapter.eButtonType = Common.ButtonType.COMPLETED
                return
            }
            val context = adapter.context
            if (DownloadManager2.instance.containsCid(adapter.getFirstClipCode())) {
                adapter.binding?.titleText?.text = context?.getString(2131887327)
            } else {
                adapter.binding?.titleText?.text = context?.getString(2131887328)
            }
        }
    }
}
