package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.ui.PlayerControlView

/**
 * The kind of ItemClickHandler whose body is library code R8 merged into it: media3
 * PlayerControlView's playback-speed list click (0), which sets the picked speed and closes the
 * settings window.
 */
class ItemClickHandlerLibraryKinds(
    val data: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = data as SearchAdapter
                // For the tab adapter, indexOffset is the selected tab, so a click on the current
                // tab only closes the dialog.
                val indexOffset = adapter.indexOffset
                val host = adapter.owner as PlayerControlView
                if (position != indexOffset) {
                    // The FloatArray of tab widths is indexed by the clicked position, so it must
                    // hold at least as many entries as there are tab names.
                    PlayerControlView.updateBadge(host, (adapter.imageBanner as FloatArray)[position])
                }
                host.dialog.dismiss()
            }

        }
    }
}
