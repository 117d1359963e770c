package app.detail4

import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 maps a download to the codes of its local clips; any other mode passes on content that still has local clips.
class ClipCodeFlow(private val downstream: FlowCollector<Any?>, private val viewModel: OfflineLibraryViewModel, private val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            // Mode 0 expects DownloadData; any other type throws ClassCastException here.
            val d = value as DownloadData
            // A null cid is looked up as an empty string instead of being skipped.
            val clipList = this.viewModel.totalLocalUseCase.getLocalClipListUseCase(d.cid ?: "", isAsc = true, offLineAvailable = true)
            val map = clipList.map {
                it.clipCode
            }
            // Emits one list per download, even when empty, so the collector flattens.
            downstream.emit(map)
        } else {
            val t = value as LocalContent
            val clipList = this.viewModel.totalLocalUseCase.getLocalClipListUseCase(t.contentCode, isAsc = true, offLineAvailable = true)
            // Content without local clips is dropped from the downstream flow.
            if (clipList.isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
