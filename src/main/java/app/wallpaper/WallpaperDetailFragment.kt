/*
 * Shows one wallpaper in a zoom view, and taps on two views save or share the full image. When the
 * fragment is created it hides the mini player, and when the view is created it switches the
 * system bars to the dark-background appearance. It remembers the prior values, and onDestroy
 * restores them. Save and share go through loadBitmapAndRun, which sets isLoading, launches
 * loadBitmapCoroutine on the view lifecycle scope and passes the bitmap to the chosen action.
 * Glide loads run on the IO dispatcher and are cancelled along with their coroutine.
 */
package app.wallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.databinding.ImageViewerBaseBinding
import app.navigation.BaseFragment
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.WallpaperData
import kr.co.quasanex.youngkangapp.R

class WallpaperDetailFragment(private val wallpaper: WallpaperData? = null) : BaseFragment()
{
    /**
     * This is null between onDestroyView and the next onCreateView, so coroutines that finish late
     * and read it with ?. do nothing.
     */
    var binding: ImageViewerBaseBinding? = null
    /**
     * This blocks a second tap from starting a parallel load; it is set on the main thread before
     * the launch and reset in loadBitmapCoroutine's finally.
     */
    internal var isLoading = false
    /**
     * Records whether the mini player was visible when the fragment was created, so onDestroy
     * re-shows it only in that case.
     */
    private var wasFullscreen = false
    /**
     * These defaults of true are what onDestroy applies if onViewCreated never captured the real
     * values because there was no window.
     */
    private var originalLightStatusBar: Boolean = true
    private var originalNavigationBar: Boolean = true
    val shareManager = InstaShareManager(this)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The visibility is read before hiding; reversing the order would always record false.
        wasFullscreen = baseActivity?.isMiniPlayerVisible() ?: false
        baseActivity?.setMiniPlayerVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding = DataBindingUtil.inflate<ImageViewerBaseBinding>(inflater, R.layout.fragment_one_line_collection_viewer, container, false)
        setupView(inflater, binding.root)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Restores the bar appearance captured in onViewCreated, but only while the fragment is
        // still attached to an activity window.
        val windowInsetsController = activity?.window?.let {
            WindowInsetsControllerCompat(it, it.decorView)
        }
        windowInsetsController?.apply {
            isAppearanceLightStatusBars = originalLightStatusBar
            isAppearanceLightNavigationBars = originalNavigationBar
        }
        if (wasFullscreen)
        {
            baseActivity?.setMiniPlayerVisible(true)
        }
    }

    override fun onDestroyView() {
        // Unregisters the share manager before the binding is dropped, so no permission result
        // reaches a destroyed view.
        removePermissionCallback(shareManager)
        binding = null
        super.onDestroyView()
    }

    override fun initViews()
    {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner
        activity?.let {
            it.colorResource(R.color.black)
            val backButtonTintColor = it.colorResource(R.color.blk_69)
            binding!!.headerView.setBackButtonColor(backButtonTintColor)
            val windowInsetsController = activity?.window?.let { window ->
                WindowInsetsControllerCompat(window, window.decorView)
            }
            windowInsetsController?.apply {
                originalLightStatusBar = isAppearanceLightStatusBars
                originalNavigationBar = isAppearanceLightNavigationBars
                // A false value here gives the status and navigation bar icons their light-on-dark
                // appearance for the whole time the viewer is shown.
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            } }
        // When there is no wallpaper or it has no name, the title is empty.
        binding!!.headerView.title = wallpaper?.display_name ?: ""
        binding!!.headerView.setBackListener(this)
        // 이미지 설정
        wallpaper?.image_url?.let { imageUrl ->
            if (imageUrl.isNotEmpty())
            {
                binding!!.zoomView.apply {
                    setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                    setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
                        override fun onReady() {}
                        override fun onImageLoaded() {}
                        override fun onPreviewLoadError(e: Exception?) {}
                        override fun onImageLoadError(e: Exception?) {}
                        override fun onTileLoadError(e: Exception?) {}
                        override fun onPreviewReleased() {}
                    })
                }
                // Because the load runs in the view lifecycle scope, leaving the screen cancels
                // it; loadBitmap then cancels the Glide request.
                viewLifecycleOwner.lifecycleScope.launch {
                    imageLoadCoroutine(imageUrl)
                }
            }
        }
        // 썸네일 뷰 클릭 리스너
        binding!!.thumbnailView.setOnClickListener {
            // A tap on the thumbnail saves the image and a tap on the background shares it; both
            // use the same isLoading guard, so only one can run at a time.
            loadBitmapAndRun { bitmap -> saveBitmapCoroutine(bitmap) }
        }
        // 배경 뷰 클릭 리스너
        binding!!.backgroundView.setOnClickListener {
            loadBitmapAndRun { bitmap -> shareImageCoroutine(bitmap) }
        }
    }
    
    // Glide로 비트맵을 불러옴 (실패 시 null)
    internal suspend fun loadBitmap(imageUrl: String): Bitmap? {
        // submit() returns a future whose get() blocks, so get() runs on the IO dispatcher. The
        // cancellation catch must come before the general one because CancellationException is
        // itself an Exception. Rethrowing it keeps coroutine cancellation working, while any other
        // failure becomes null.
        val futureTarget = Glide.with(this).asBitmap().load(imageUrl).submit()
        return try {
            withContext(Dispatchers.IO) { futureTarget.get() }
        } catch (e: CancellationException) {
            futureTarget.cancel(true)
            throw e
        } catch (e: Exception) {
            futureTarget.cancel(true)
            null
        }
    }

  internal fun saveBitmapToStorage(bitmap: Bitmap): android.net.Uri? {
    // The display name, or an empty string, is passed as the name for the saved image.
    return shareManager.saveImage(wallpaper?.display_name ?: "", bitmap)
  }

  fun logTrackingEvent(event: String) {
    // This sends the event with a single title parameter, which is the wallpaper's display name or
    // an empty string.
    TrackingLogic.logAnalyticsLogEvent(event, mapOf("title" to (wallpaper?.display_name ?: "")))
  }

  // 로딩 중이 아닐 때만 원본 이미지를 불러와 전달받은 작업을 실행
  fun loadBitmapAndRun(onImageLoaded: suspend (Bitmap) -> Unit) {
    val imageUrl = wallpaper?.image_url
    // A tap does nothing when there is no URL or a load is still running. For example, a quick
    // double tap sees isLoading as true on the second call.
    if (!imageUrl.isNullOrEmpty() && !isLoading) {
      isLoading = true
      viewLifecycleOwner.lifecycleScope.launch {
        loadBitmapCoroutine(imageUrl, onImageLoaded)
      }
    }
  }

  private fun Activity.colorResource(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
  }
}
