package app.playback

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressData

/** Hands the viewer progress a fetch brought back (null when none) to [function]; a failed fetch skips it. */
class CheckedChangeListener(private val function: Function1<*, *>) : APIClient.Result<ViewerProgressData> {
    override fun onSuccess(code: Int, data: ViewerProgressData?) {
        @Suppress("UNCHECKED_CAST")
        (function as (ViewerProgressData?) -> Any?).invoke(data)
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
