/*
 * Bottom sheet that lists the contents of a series. Once its view exists, it sends the series
 * request for contentId, and SeriesListCallback fills the list from the response. The dialog is
 * the adapter's click listener, clears window dimming in onStart, and removes the blur when
 * dismissed.
 */
package app.clip.list

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.navigation.BlurBottomSheetDialog
import app.profile3.ActionLambda
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APISeriesList

class SeriesListDialog(
    val contentId: Int, val requestable: Requestable
): BlurBottomSheetDialog(R.layout.base_toggle_list), SeriesListener {
    override fun isFullWidth() = true

    override fun seriesListClick(contentsData: APISeriesList.Contents) {
        // Selecting an item does nothing here
    }

    override fun dismiss() {
        super.dismiss()

        // remove blur
        removeBlurEffect()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActionLambda(this, 20).invoke(binding!!)
        val request = APISeriesList.Request().apply {
            id = contentId
        }
        // SeriesListCallback checks the dialog's context again before binding, since the response
        // may arrive after the view has gone.
        request.send(requestable, SeriesListCallback(this))
    }
}
