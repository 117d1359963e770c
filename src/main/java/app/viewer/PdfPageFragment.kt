/*
 * Shows one PDF page or a two-page spread inside a pager by loading page bitmaps into two image
 * views and then revealing them. Page numbers come from the spread index and the cover setting.
 * Which image view counts as left or right swaps with the shared view model's reading direction.
 * After the view is created, one coroutine applies a colour set once the book info arrives.
 * Another loads the images one after the other, waits briefly, hides the loading overlays, sets
 * whether the pager takes swipes, and then calls onLoaded.
 */
package app.viewer

import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.databinding.EpubViewerBinding3 as EpubViewerLayoutBinding
import app.databinding.LottieZoomLayoutBinding as ZoomLottieBinding
import app.epub.viewer.ViewerTouchListener2
import app.review.util.GestureListener
import app.playback.EpubSession
import epub.viewer.ViewerViewModelHolder
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * The page settings arrive through the constructor rather than a Bundle, so they exist only on
 * instances the caller builds.
 */
class PdfPageFragment(
    val pageCount: Int,
    val pageIndex: Int,
    val viewerFragment: PdfViewerFragment,
    private val onLoaded: () -> Unit, // Called once the page images are shown
    private val isCoverPage: Boolean,
    val isFacingPages : Boolean,
) : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below depend on that
     * window.
     */
    var binding: ZoomLottieBinding? = null
    /**
     * Scoped to the activity, so every page fragment sees the same reading direction, anchoring
     * page and book id.
     */
    val pdfViewModel: PdfViewerViewModel by activityViewModels()
    /** The PDF view model, under the name the page touch listener reads the viewer settings by. */
    val settingViewModel get() = pdfViewModel
    /**
     * Scoped to this fragment and built by NewInstanceFactory, which needs a public no-argument
     * constructor.
     */
    private val bookmarkViewModel by viewModels<ViewerViewModelHolder>(factoryProducer = { ViewModelProvider.NewInstanceFactory() })

    private var loadJob: Job? = null


    /**
     * Public touch state; within this class it is only cleared, with the tracker recycled, when
     * the view is destroyed.
     */
    var velocityTracker: VelocityTracker? = null
    var downX = -1f
    var downY = -1f
    var isDragging = false
    var isFlinging = false;
    var viewPager: ViewPager2? = null

    /**
     * Always returns the other view from getRightPageImage, so the two swap sides together when
     * the direction changes.
     */
    fun getLeftPageImage(): ImageView {
        return if (isRtlPage()) binding!!.imageViewPdfLeft else binding!!.imageViewPdfRight // Right for LTR, Left for Manga
    }

    /**
     * False for single-page layouts and the opening cover spread. For example, with 9 pages, no
     * cover and pageIndex 4, the first page is 9, which is not below 9, so there is no second
     * page.
     */
    fun shouldShowSecondPage(): Boolean {
        //Extra fetch condition
        return (isFacingPages && (!isCoverPage || pageIndex!=0)) && getFirstPageNumber() < pageCount
    }

    fun isRtlPage(): Boolean{
       // A null direction value counts as left-to-right.
       return pdfViewModel.readingDirection.isRtl.value == true
    }

    /**
     * Helper to get the correct ImageView regardless of RTL or LTR
     */
    fun getRightPageImage(): ImageView {
        return if (isRtlPage()) binding!!.imageViewPdfRight else binding!!.imageViewPdfLeft
    }

    /**
     * Page number shown in the primary page image, shifted by one when Cover Mode is off.
     */
    fun getFirstPageNumber(): Int {
        // For example, pageIndex 3 gives 6 with Cover Mode and 7 without.
        val basePage = pageIndex * 2

        // Without Cover Mode every spread starts one page later
       return  when(isCoverPage) {
            true -> basePage
            false -> basePage + 1
        }
    }


    /**
     * Clamps to the book: from the last index, next stays there, and from 0, previous stays at 0.
     */
    private fun getAdjacentPageIndex(isNext: Boolean): Int {
        if (isNext) {
            val next = pageIndex + 1
            val lastIndex = pdfViewModel.lastPageIndex()
            return if (next > lastIndex) {
                lastIndex
            } else {
                next
            }
        } else {
            val previous = pageIndex - 1
            return if (previous < 0) {
                0
            } else
                previous
        }

    }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            // attachToRoot is false because the fragment manager attaches the returned root
            // itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf, container, false)
            return binding!!.root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bitmaps are released before the binding is dropped, and the tracker is nulled after
        // recycling so a later pass does not recycle it twice.
        binding?.imageViewPdfRight?.setImageBitmap(null)
        binding?.imageViewPdfLeft?.setImageBitmap(null)
        binding=null
        velocityTracker?.recycle()
        velocityTracker=null
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Ties bound data to the view lifecycle, so updates stop once the view is destroyed.
            binding!!.lifecycleOwner = viewLifecycleOwner

            // Null when the parent is not a PdfViewerFragment or has no binding; the pager update
            // later is then skipped.
            viewPager = (parentFragment as? PdfViewerFragment)?.binding?.viewPager

            // loadJob outlives the view, so any job left from an earlier view is cancelled before
            // a new one starts.
            loadJob?.cancel()
            loadJob = viewLifecycleOwner.lifecycleScope.launch()  {
                // A null result skips the colour set; the job ends with the view lifecycle.
                val res = EpubSession.getEpubInfoUseCase()(
                    pdfViewModel.bookId
                )
                res?.let { epubInfo ->
                    withContext(Dispatchers.Main) {
                                colorSetApplyJob(epubInfo)
                    }
                }
            }


            binding!!.zoomLayout.setOnTouchListener(
                ViewerTouchListener2(
                    2, this, GestureDetector(
                        requireContext(),
                        GestureListener(this@PdfPageFragment, 1)
                    )
                )
            )

            // The page the viewer is anchored on waits 800 ms before it is revealed, and other
            // pages wait 100 ms.
            val timeOut = if (pdfViewModel.currentAnchoringPage == pageIndex)
                800L else 100L
            viewLifecycleOwner.lifecycleScope.launch {

                var (targetPageIdx, targetWidth)=if(shouldShowSecondPage()) {
                // The width is halved for two pages, and halved again below API 26 on non-tablets;
                // for example, 1080 px on a newer device gives 540 per page.
                val screenWidth = DPIUtil.shared.widthPixels / ((if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) if (Common.isTablet(requireContext())) 1 else 2 else 1) * 2)
                listOf(this@PdfPageFragment.getFirstPageNumber(),screenWidth)
                } else if (isFacingPages && (!isCoverPage || pageIndex!=0)) {
                    //Extra left page
                    val screenWidth = DPIUtil.shared.widthPixels / (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) if (Common.isTablet(requireContext())) 1 else 2 else 1)
                    // Facing layout whose first page falls past the end: this shows the page
                    // before it at full width. For example, 9 pages, no cover and pageIndex 4
                    // loads page 8.
                    listOf(this@PdfPageFragment.getFirstPageNumber()-1,screenWidth)
                } else {
                    val screenWidth = DPIUtil.shared.widthPixels / (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) if (Common.isTablet(requireContext())) 1 else 2 else 1)
                    // Single-page or cover layout: the spread index itself is the page.
                    listOf(pageIndex,screenWidth)
                }
                val imageView = getRightPageImage()
                val leftImageView : ImageView = getLeftPageImage()
               // The right image takes the page just before targetPageIdx; with no cover and
               // pageIndex 3, that is page 6 on the right and 7 on the left.
               if(shouldShowSecondPage()) {
                    // Right page job, one page before the left one
                    launch {
                        coroutineScope {
                            PageImageLoader(this@PdfPageFragment, imageView, targetPageIdx - 1, targetWidth)
                        }
                    }.join() // Wait for right page
                }
                // Left page job
              if (targetPageIdx < this@PdfPageFragment.pageCount ) {
                  // Each load is joined, so the loads run in sequence and the delay starts only
                  // after both finish.
                  launch {
                      coroutineScope {
                          PageImageLoader(this@PdfPageFragment, leftImageView, targetPageIdx, targetWidth)
                      }
                  }.join()
                  }

                //Artificial Delay
                delay(timeOut)
                //Loader dismissed
                binding!!.linearLayoutLoading.visibility=View.GONE

                if(shouldShowSecondPage()) {
                    getRightPageImage().visibility = View.VISIBLE
                }
                getLeftPageImage().visibility = View.VISIBLE
                // Every page fragment writes this after loading, and swiping turns on only when
                // this page is the anchor, so the last page to finish sets the pager state.
                viewPager?.isUserInputEnabled=pdfViewModel.currentAnchoringPage == pageIndex
                val fragment = this@PdfPageFragment.parentFragment as? PdfViewerFragment
                fragment?.let {pdfFragment->
                    val fragment: PdfViewerFragment = pdfFragment
                    var binding : EpubViewerLayoutBinding? = fragment.binding
                          binding?.let { binding ->
                              binding.linearLayoutLoading.visibility = View.GONE
                              // Clears the parent's loading overlay and flag once any page
                              // finishes.
                              fragment.viewModel.isLoading(false)
                          }
                }
            // Runs only after the images are shown; it is never reached if the view is destroyed
            // first, since that cancels the coroutine.
            onLoaded()
            }
        }

    /** The page image views by the property names the colour-set job uses. */
    @get:JvmName("leftPageImageView")
    val leftPageImage: ImageView get() = getLeftPageImage()
    /**
     * Without JvmName these property getters would compile to getLeftPageImage and
     * getRightPageImage and clash with the functions above.
     */
    @get:JvmName("rightPageImageView")
    val rightPageImage: ImageView get() = getRightPageImage()

    /** The page a tap or swipe turns to: the next or previous spread, clamped to the book. */
    fun turnPageIndex(isNext: Boolean): Int = getAdjacentPageIndex(isNext)

    /** Right-to-left reading: the left side of the screen turns forward. */
    fun isLeftSide(): Boolean = isRtlPage()
}
