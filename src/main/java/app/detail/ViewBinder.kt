/*
 * Acts as a one-argument callback whose argument means something different for each kind, set
 * through one of two constructors. Kind 0 takes a new comment count, stores it on a clip and
 * redraws that row of the detail fragment's chapter list. Kind 1, set by the clip-adapter
 * constructor, starts a download when given true. Every other kind takes a viewer layout binding
 * and rebuilds its pager for one chapter. Target and item are held as Any and cast back in invoke,
 * so a mismatched constructor argument fails there with ClassCastException.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import androidx.recyclerview.widget.RecyclerView
import app.navigation.BaseFragment
import app.databinding.ViewerLayoutBinding
import app.detail2.ClipListAdapter
import app.download.core.DownloadManager2
import app.epub.viewer.EpubViewerFragment
import app.epub.viewer.ViewerPageAdapter
import app.epub.viewer.ViewerTouchListener
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

class ViewBinder : (Any?) -> Unit {
    private val kind: Int
    private val target: Any
    private val item: Any
    private val position: Int

    constructor(adapter: ClipListAdapter, clip: APIContentsClip.Clip, position: Int) {
        kind = 1
        target = adapter
        item = clip
        this.position = position
    }

    /**
     * Kind 0 expects a Clip item and a DetailFragment; kinds other than 0 and 1 expect a
     * ViewerPageTurningMethod item and an EpubViewerFragment, with position used as the chapter
     * id.
     */
    constructor(item: Any, fragment: BaseFragment, position: Int, kind: Int) {
        this.kind = kind
        this.item = item
        target = fragment
        this.position = position
    }

    override fun invoke(v: Any?) {
        when(kind){
            0->{
                v as Int
                (item as APIContentsClip.Clip).comment_count = v
                (target as DetailFragment).chapterListAdapter.notifyItemChanged(position)
            }
            1->{
                v as Boolean    // 다운로드 클릭 수신
                if(v){
                    val adapter = target as ClipListAdapter
                    val clip = item as APIContentsClip.Clip
                    // Custom-DRM content goes to startDrm and all other content to startDownload,
                    // each with a one-code list; a null clip_code is sent as an empty string.
                    if(adapter.detailData?.is_custom_drm == true){
                        DownloadManager2.instance.startDrm(arrayListOf(clip.clip_code ?: ""))
                    }else{
                        DownloadManager2.instance.startDownload(arrayListOf(clip.clip_code ?: ""))
                    }
                    // Only a true argument reaches here; false does nothing.
                    adapter.notifyItemChanged(position)
                }
            }else->{
                // 뷰페이저 > 뷰어 페이지
                val binding = v as ViewerLayoutBinding
                binding._pager.apply {
                    // The old adapter is cleared and state saving turned off before orientation
                    // and the new adapter are set.
                    adapter = null
                    isSaveEnabled = false
                    // Page turning maps to horizontal, scrolling to vertical, covering both
                    // subtypes named here.
                    val pageOrientation =  when(item as ViewerPageTurningMethod){
                        is ViewerPageTurningMethod.Page-> RecyclerView.HORIZONTAL
                        is ViewerPageTurningMethod.Scroll->RecyclerView.VERTICAL
                    }
                    orientation = pageOrientation
                    offscreenPageLimit = 1
                    val fragment = target as EpubViewerFragment
                    adapter = ViewerPageAdapter(
                        callbackLifecycleOwner = fragment,
                        chapterId = position,
                        onClickHtml = fragment::onClickHtml,
                        onScroll = fragment::onScroll,
                        onLongClick = fragment::onLongClick,
                        onCurrentPageLoaded = fragment::onCurrentPageLoaded,
                        onClickEpubSearch = fragment::onClickEpubSearch,
                        onShareByImage = fragment::onShareByImage,
                        onGoToHotHighlight = fragment::onGoToHotHighlight,
                        onSearchContent = fragment::onSearchContent
                    )
                    (getChildAt(0) as RecyclerView).apply {
                        // The pager's first child is cast to RecyclerView so the touch listener
                        // sees item touches.
                        addOnItemTouchListener(ViewerTouchListener(fragment, 0))
                    }
                }
            }
        }

    }

}
