package app.viewer

import android.graphics.pdf.PdfRenderer
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.R
import app.epub.viewer.SeekBarChangeListener as SeekBarHandler
import androidx.fragment.app.Fragment
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.PdfViewAdapter
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * Rebuilds the pager and seek bar for a new page layout. It must run on the main thread because it
 * touches views, and callers switch to Dispatchers.Main first.
 */
internal suspend fun PdfViewerFragment.viewerPagerSetupJob(
    pageCount: Int,
    turningMethod: ViewerPageTurningMethod,
    renderer: PdfRenderer,
    includeCover: Boolean,
    isTwoPage: Boolean
) {
    // Clears the old adapter before the pause so the previous loader is released before a new one is
    // built.
    pagerAdapter = null
    delay(250L)
    pagerAdapter = PdfViewAdapter(
        this,
        pageCount,
        PageLoaderFactory(
            renderer,
            this,
            includeCover,
            isTwoPage
        ) as (Int) -> Fragment
    )
    binding?.viewPager?.let {
        // Setting the adapter to null first makes ViewPager2 drop every existing page before the
        // new adapter is attached.
        it.adapter = null
        it.adapter = pagerAdapter
        // Two-page mode keeps 7 pages on each side alive, and single-page mode keeps 2.
        it.offscreenPageLimit = when (isTwoPageMode()) {
            true -> 7
            false -> 2
        }
        // This runs on every rebuild, so the callback is removed before it is registered again.
        it.unregisterOnPageChangeCallback(pageChangeCallback)
        it.registerOnPageChangeCallback(pageChangeCallback)
    }
    binding?.seekBar?.apply {
        // Detaches the old listener so that resetting progress and max does not fire seek events.
        setOnSeekBarChangeListener(null)
        contentDescription =
            getString(R.string.seek_bar) + ", " + getString(R.string.hint_double_tap_seek_bar)
        progress = 0
        viewModel.renderer.value?.let { pdfRenderer ->
            max = if (isTwoPageMode()) {
                // In two-page mode the bar has one step per spread, so 9 pages give ceil(4.5) = 5
                // steps and max is 4.
                ceil(pdfRenderer.pageCount.toDouble() / 2).toInt()
            } else {
                pdfRenderer.pageCount
            } - 1

            setOnSeekBarChangeListener(SeekBarHandler(this@viewerPagerSetupJob, 3))
        }
    }
    // Page turning swipes sideways, and scroll turning pages vertically.
    binding?.viewPager?.orientation = when (turningMethod) {
        is ViewerPageTurningMethod.Page -> ViewPager2.ORIENTATION_HORIZONTAL
        is ViewerPageTurningMethod.Scroll -> ViewPager2.ORIENTATION_VERTICAL
    }
}
