package epub

import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents

/**
 * Told about the e-book that EpubCheckManager holds: its data once the server's permission for it
 * has arrived, and its file download. Every method does nothing unless overridden.
 */
interface EpubDownloadListener {
    fun onSettingData(item: Contents?) {}

    fun onProgress(percent: Float, code: String, isClickFromDownloadButton: Boolean) {}

    fun onComplete(fileCode: String) {}

    fun onCancel() {}
}
