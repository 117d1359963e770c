/*
 * Feeds a RecyclerView with the clip list held by the shared PlaybackController. For each position
 * it picks one of five row layouts and binds title, duration, comment count, progress icon and
 * depth styling into it. The controller is read again on every count, type and bind call, so the
 * list, paging cursors and play info it holds are the state this adapter shares with the loaders.
 * getMultiType picks the type, getCreateTypeView inflates the matching binding, and onBindHolder
 * casts the holder's binding to that same layout, so the three must stay in step. Paging calls
 * send clip requests whose callbacks receive this adapter, and taps go out through clipListener.
 */
package app.clip.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import font.TypefaceHelper
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import app.databinding.TextBinding as CellOfflineClipListTitleBinding
import app.databinding.MyInfoBinding as CellPlayerListAudioBinding
import app.databinding.StatusItemBinding2 as CellPlayerListAudioNonMemberBinding
import app.databinding.LabelDividerDetailBinding as CellPlayerListAudioTitleBinding
import app.databinding.GridLayoutBinding as CellPlayerListVideoBinding
import playback.PlaybackController
import app.util.AppUtil

// 클립 리스트 아답터
class ClipListAdapter(private val requestable: Requestable,
                      private val isAvailable : Boolean
): WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    /**
     * Read once at construction, so every paging request sent later uses this id, whatever
     * contents the controller holds by then.
     */
    private val contentId: Int
    /**
     * Type codes returned by getMultiType and matched in getCreateTypeView and onBindHolder. The
     * value 0 is used directly for preview clips the user can't play, so these codes must stay
     * distinct from 0 and from each other.
     */
    private val viewTypeAudio: Int
    private val viewTypeVideo: Int
    private val viewTypeAudioTitle: Int
    private val viewTypeOfflineTitle: Int
    /**
     * Clip code of the highlighted row, seeded from the controller. Rows whose clip_code equals it
     * get the playing background and icon. A changed value shows only on rows that are rebound.
     */
    var playingClipCode: String?
    var clipListener: ClipItemListener? = null

    /**
     * Takes a snapshot of the content id and the playing clip code from the controller, and fixes
     * the type codes at 1 to 4.
     */
    init {
        val controller = PlaybackController.getInstance()
        val contents = controller.contentsInfo
        contentId = contents.id
        playingClipCode = controller.clipCode
        viewTypeAudio = 1
        viewTypeVideo = 2
        viewTypeAudioTitle = 3
        viewTypeOfflineTitle = 4
    }

    /**
     * Counts the controller's list on every call, so the adapter follows whatever list the loader
     * last stored. A null list gives 0 rows.
     */
    override fun getOriginItemCount(): Int
        {
            val clipList = PlaybackController.getInstance().clipList
            return clipList?.size ?: 0
        }

    /**
     * Reports a page below only when the app is online and nextPage, its cursor and a non-empty
     * next value all exist. Any missing link gives false, and offline mode always gives false.
     */
    override fun isMore(): Boolean
        {
            var more = false
            if (!AppUtil.isOfflineMode()) {
                val nextPage = PlaybackController.getInstance().nextPage
                if (nextPage != null) {
                    val cursor = nextPage.cursor
                    if (cursor != null) {
                        if (cursor.next != null && cursor.next!!.isNotEmpty()) {
                            more = true
                        }
                    }
                }
            }
            return more
        }

    /**
     * Mirrors isMore but reads the prev value from prevPage, so a page above exists only online
     * with a non-empty prev.
     */
    override fun isMoreTop(): Boolean
        {
            var more = false
            if (!AppUtil.isOfflineMode()) {
                val prevPage = PlaybackController.getInstance().prevPage
                if (prevPage != null) {
                    val cursor = prevPage.cursor
                    if (cursor != null) {
                        if (cursor.prev != null && cursor.prev!!.isNotEmpty()) {
                            more = true
                        }
                    }
                }
            }
            return more
        }

    /**
     * The order of the checks decides the type. The offline title at position 0 comes first. Next,
     * a preview clip whose play info denies playback gives 0. Next, a clip with positive play_time
     * gives video for klass contents and audio for any other type. Anything else, including a null
     * list or missing play_time, is a title row. Example: online, not a preview, play_time 90000,
     * klass gives 2; the same clip with play_time 0 gives 3.
     */
    override fun getMultiType(position: Int): Int {
        // multi-viewtype audio, video, audio-title
        val controller = PlaybackController.getInstance()
        val clipList = controller.clipList
        // Indexes the list directly, so position must be a valid index into the controller's list
        // whenever the list is non-null.
        val item = if (clipList != null) clipList[position] as APIContentsClip.Clip else null
        val contentsType = controller.contentType

        if (AppUtil.isOfflineMode() && position == 0) {
            return viewTypeOfflineTitle
        }

        // 목차에서 Preview 사용자 접근 권한이 없는 경우 고정값 0
        if (item != null && item.is_preview == true) {
            val playInfo = controller.playInfo
            // The permission must be present and say it can't play. A null playInfo or permission
            // lets the preview clip fall through to the play_time check.
            if (playInfo != null && playInfo.permission !=null && !playInfo.permission!!.can_play) {
                return 0
            }
        }

        return if ((if (item != null) item.play_time ?: 0 else 0) > 0) {
            // Multi-viewtype : 동영상인 경우와 강의 audio-mp3 인 경우
            when (contentsType) {
                Common.ContentType.klass -> viewTypeVideo
                else -> viewTypeAudio
            }
        } else viewTypeAudioTitle
    }

    /**
     * Default inflation used when no type is given; it always builds the audio row layout.
     */
    override fun getCreateView(parent: ViewGroup): View {
        val viewBinding = CellPlayerListAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return viewBinding.root
    }

    /**
     * Each branch must produce the layout that onBindHolder casts for the same type. Any code not
     * matched above, including 4, gets the offline title layout.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        val view: View
        if (viewType == viewTypeAudio) {
            val viewBinding = CellPlayerListAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = viewBinding.root
        } else if (viewType == viewTypeVideo) {
            val viewBinding = CellPlayerListVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = viewBinding.root
        } else if (viewType == 0) {
            val viewBinding = CellPlayerListAudioNonMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = viewBinding.root
        } else if (viewType == viewTypeAudioTitle) {
            val viewBinding = CellPlayerListAudioTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = viewBinding.root
        } else {
            val viewBinding = CellOfflineClipListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = viewBinding.root
        }
        return view
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // Uses the adapter's view type for this position, so the binding casts below match what
        // getCreateTypeView inflated.
        val viewType = getItemViewType(position)
        val controller = PlaybackController.getInstance()
        val clipList = controller.clipList
        // getOrNull lets a position past the end bind with a null item. Each field then falls
        // back: no title, zero duration, clip id -1 and comment count 0.
        val item = if (clipList != null) clipList.getOrNull(position) as APIContentsClip.Clip? else null
        if (viewType == 0) {
            // viewType ZERO(0) : 권한이 없는 preview 클립
            val binding = holder.typeBinding as CellPlayerListAudioNonMemberBinding

            // clipTitle
            val clipTitle = item?.title
            binding.titleText.text = clipTitle

            // clipTimer
            val clipTimer = AppUtil.formatMillisHms(item?.play_time ?: 0)
            binding.subtitleText.text = clipTimer

            // clipCommentCount
            binding.linearLayoutComment.visibility = if (AppUtil.isOfflineMode()) View.GONE else View.VISIBLE
            val valueText = binding.valueText
            val comment = item?.clip_id ?: -1L
            val slide = binding.linearLayoutComment
            val count = item?.comment_count ?: 0
            bindComment(valueText, slide, comment, count)

            // isPlaying icon
            val isPlaying = playingClipCode == item?.clip_code
            val rootView = binding.root
            val iconView = binding.iconImage

            if (isPlaying) {
                rootView.setBackgroundColor(Color.parseColor("#00c73c"))
                iconView.setBackgroundResource(R.drawable.ic_volume_audio_play)
            } else {
                rootView.setBackgroundColor(Color.TRANSPARENT)
                iconView.setBackgroundResource(R.drawable.ic_bi_circle_play)

                val userPlayPercent = item?.user_play_percent?.toInt() ?: 0
                if (userPlayPercent in 1..99) {
                    iconView.setBackgroundResource(R.drawable.ic_ci_circle_percentage)
                }
                if ((item?.user_play_percent?.toInt() ?: 0) >= 100) {
                    iconView.setBackgroundResource(R.drawable.ic_bi_circle_check)
                }
            }

            // viewType : 0
            val depth = item?.depth ?: 1
            val dividerView = binding.viewListPoint

            if (depth > 1) {
                dividerView.visibility = View.VISIBLE
            } else {
                dividerView.visibility = View.GONE
                binding.titleText.setTextAppearance(R.style.ScreenTitle_AbstractListItemTitle)
            }
            // Reports the clip id, or -1 when the item is missing. The listener is read at click
            // time, so a clipListener set after binding is still used.
            rootView.setOnClickListener { clipListener?.onClick(item?.clip_id ?: -1L) }
        } else if (viewType == viewTypeAudio) {
            // viewType One(1) : 오디오인 경우
            val binding = holder.typeBinding as CellPlayerListAudioBinding

            // clipTitle
            val clipTitle = item?.title
            binding.nameText.text = clipTitle

            // clipTimer
            val clipTimer = AppUtil.formatMillisHms(item?.play_time ?: 0)
            binding.subtitleText.text = clipTimer
            // Accessibility text joins the title and duration directly.
            val contentDescription = item?.title + AppUtil.formatMillisHms(item?.play_time ?: 0)
            binding.actionRow.contentDescription = contentDescription

            binding.linearLayoutComment.visibility = if (AppUtil.isOfflineMode()) View.GONE else View.VISIBLE
            val createdText = binding.textViewCommentCount
            val clipId = (item?.clip_id ?: -1L)
            val slide = binding.linearLayoutComment
            val count = item?.comment_count ?: 0
            bindComment(createdText, slide, clipId, count)

            // isPlaying icon
            val isCurrent = playingClipCode == item?.clip_code
            // Local copy of the constructor flag. Unavailable rows show the plain play icon
            // whatever their progress, and the icon is drawn at 0.3 alpha.
            val isAvailable = isAvailable
            val rootView = binding.root
            val imgView = binding.avatar

            if (isCurrent) {
                rootView.setBackgroundColor(Color.parseColor("#00c73c"))
                imgView.setBackgroundResource(R.drawable.ic_volume_audio_play)
                // Playing rows put the playing label string in front of the accessibility text.
                binding.actionRow.contentDescription = WelaaaApplication.appContext.getString(R.string.tpgrg_playing) + item?.title +
                        AppUtil.formatMillisHms(item?.play_time ?: 0)
            } else {
                rootView.setBackgroundColor(0)
                imgView.setBackgroundResource(R.drawable.ic_bi_circle_play)
                val userPlayPercent = item?.user_play_percent?.toInt() ?: 0
                if (userPlayPercent in 1..99) {
                    imgView.setBackgroundResource(R.drawable.ic_ci_circle_percentage)
                }
                if ((item?.user_play_percent?.toInt() ?: 0) >= 100) {
                    imgView.setBackgroundResource(R.drawable.ic_bi_circle_check)
                }
                // Checked last, so it overrides both progress icons.
                if (!isAvailable) {
                    imgView.setBackgroundResource(R.drawable.ic_bi_circle_play)
                }
            }

            // viewType : 1
            val depth = item?.depth ?: 0
            val dividerView = binding.viewListPoint
            if (depth > 1) {
                binding.nameText.typeface = TypefaceHelper.getFont(R.font.gnsans_bold, WelaaaApplication.appContext)
                dividerView.visibility = View.VISIBLE
            } else {
                binding.nameText.typeface = TypefaceHelper.getFont(R.font.gnsans_medium, WelaaaApplication.appContext)
                dividerView.visibility = View.GONE
            }

            // Full opacity when available, 0.3 when not, applied to playing rows too.
            imgView.alpha = if (isAvailable) (1).toFloat() else (0.3).toFloat()

            rootView.setOnClickListener { clipListener?.onClick(item?.clip_id ?: -1L) }
        } else if (viewType == viewTypeVideo) {
            // viewType Video(2) : 비디오인 경우
            val binding = holder.typeBinding as CellPlayerListVideoBinding
            binding.labelOne.text = item?.title
            // The teacher name comes from the contents, not the clip, so every video row shows the
            // same name.
            binding.labelTwo.text = controller.contentsInfo.teacher?.name
            val duration = AppUtil.formatMillisHms(item?.play_time ?: 0)
            binding.labelThree.text = duration
            val contentDescription = item?.title + controller.contentsInfo.teacher?.name + AppUtil.formatMillisHms(item?.play_time ?: 0)
            binding.rightPanel.contentDescription = contentDescription

            // Offline mode hides the comment count and its icon together.
            binding.labelFour.visibility = if (AppUtil.isOfflineMode()) View.GONE else View.VISIBLE
            binding.rightIcon.visibility = if (AppUtil.isOfflineMode()) View.GONE else View.VISIBLE

            val clipId = item?.clip_id ?: -1L
            // Here the left panel is the comment tap target, while the count goes into labelFour.
            val slide = binding.leftPanel
            val textView = binding.labelFour
            val count = item?.comment_count ?: 0
            bindComment(textView, slide, clipId, count)

            // isPlaying icon
            val isPlaying = playingClipCode == item?.clip_code
            val rootView = binding.root
            val clipIcon = binding.leftIcon

            // Same highlight rule as the audio rows, but the accessibility text also includes the
            // teacher name.
            if (isPlaying) {
                rootView.setBackgroundColor(Color.parseColor("#00c73c"))
                clipIcon.setBackgroundResource(R.drawable.ic_volume_audio_play)
                binding.rightPanel.contentDescription = WelaaaApplication.appContext.getString(R.string.tpgrg_playing) + item?.title +
                        controller.contentsInfo.teacher?.name + AppUtil.formatMillisHms(item?.play_time ?: 0)
            } else {
                rootView.setBackgroundColor(Color.TRANSPARENT)
                clipIcon.setBackgroundResource(R.drawable.ic_bi_circle_play)

                val userPlayPercent = item?.user_play_percent?.toInt() ?: 0
                if (userPlayPercent in 1..99) {
                    clipIcon.setBackgroundResource(R.drawable.ic_ci_circle_percentage)
                }
                if ((item?.user_play_percent?.toInt() ?: 0) >= 100) {
                    clipIcon.setBackgroundResource(R.drawable.ic_bi_circle_check)
                }
            }

            // Same click rule as the other playable rows: the clip id, or -1.
            rootView.setOnClickListener { clipListener?.onClick(item?.clip_id ?: -1L) }
        } else if (viewType == viewTypeAudioTitle) {
            // viewType AudioTitle (3)
            val binding = holder.typeBinding as CellPlayerListAudioTitleBinding
            // Title rows show only the title and depth styling and set no click listener.
            val label = item?.title
            binding.deviderTv.text = label

            val depth = item?.depth ?: 0
            val divider = binding.viewListPoint
            if (depth > 1) {
                binding.deviderTv.typeface = TypefaceHelper.getFont(R.font.gnsans_bold, WelaaaApplication.appContext)
                divider.visibility = View.VISIBLE
            } else {
                binding.deviderTv.typeface = TypefaceHelper.getFont(R.font.gnsans_medium, WelaaaApplication.appContext)
                divider.visibility = View.GONE
            }
        } else if (viewType == viewTypeOfflineTitle) {
            // Offline Mode Title : viewType OfflineTitle (4)
            val binding = holder.typeBinding as CellOfflineClipListTitleBinding
            // The offline header always shows the same string resource, whatever the item at this
            // position.
            binding.textView.text = WelaaaApplication.appContext.getString(R.string.offline_mode_title)
        }
    }

    // item 하단에 다음 페이지 콜이 필요한 경우
    override fun sendMoreRequest(position: Int) {
        val request = APIContentsClip.Request()
        request.order = Common.OrderType.older
        val cursor = PlaybackController.getInstance().nextPage
        var next = ""
        if (cursor != null) {
            next = cursor.cursor?.next ?: ""
        }
        request.next_clip_id = next
        request.content_id = contentId
        request.showLoading = false
        val pageCallback: APIClient.Result<Any?> = ClipPageCallback(this, position)
        request.send(requestable, pageCallback)
    }

    // item 상단에 다음 페이지 콜이 필요한 경우
    override fun sendMoreRequestTop(position: Int) {
        val request = APIContentsClip.Request()
        request.order = Common.OrderType.older
        val cursor = PlaybackController.getInstance().prevPage
        var prev = ""
        if (cursor != null) {
            prev = cursor.cursor?.prev ?: ""
        }
        request.prev_clip_id = prev
        request.content_id = contentId
        request.showLoading = true
        val pageCallback: APIClient.Result<Any?> = ClipTopPageCallback(this)
        request.send(requestable, pageCallback)
    }

    /**
     * Points the comment tap target at this clip id and writes the comment count, formatted by
     * AppUtil.formatKoreanCount, into the given text view.
     */
    private fun bindComment(simpleDate: TextView, slide: LinearLayout, clipId: Long, comment_count: Int) {
        slide.setOnClickListener(ClipClickListener(clipId))
        val count: String?

        count = AppUtil.formatKoreanCount(comment_count)

        simpleDate.text = count
    }

    /**
     * An inner class, so it reads the adapter's current clipListener at click time. With no
     * listener the tap does nothing.
     */
    private inner class ClipClickListener(private val clipId: Long) : View.OnClickListener {
        override fun onClick(view: View) {
            if (clipListener != null) {
                clipListener!!.onClickComment(clipId)
            }
        }
    }
}
