/*
 * Shows the clip list held by the shared PlaybackManager instance as rows of a paged recycler
 * list, and loads more clips in both directions. For each row, getMultiType picks one of five cell
 * kinds from offline mode, preview permission, play time and content type. getCreateTypeView
 * inflates the matching binding, and onBindHolder casts to that same binding and fills it. The
 * adapter keeps no list of its own: it reads PlaybackManager.instance.clips and its two pagination
 * cursors, and the two paging requests change them in place before calling callDiff or
 * callDiffTop. Row and comment taps go to the listener set through setTabClickListener; with no
 * listener, taps do nothing.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.databinding.MyInfoBinding as AudioCellBinding
import app.databinding.LabelDividerDetailBinding as AudioTitleCellBinding
import app.databinding.StatusItemBinding2 as NonMemberAudioCellBinding
import app.databinding.TextBinding as OfflineTitleCellBinding
import app.databinding.GridLayoutBinding as VideoCellBinding
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.R
/**
 * Adapter whose rows mirror PlaybackManager.instance.clips by index; canPlay dims the audiobook
 * play-state icon and blocks taps on those rows.
 */
class ClipListAdapter(
    private val requestable: Requestable,
    private val canPlay: Boolean
) :
    WelaaaRecyclerViewAdapter<AudioCellBinding>() {
    /**
     * Callback for row taps and comment taps. A row tap passes the clip's clip_code, or an empty
     * string when the clip is missing; a comment tap passes clip_id, or -1.
     */
    interface OnItemClickListener {
        fun onItemClick(clipCode: String)
        fun onCommentClick(commentId: Long)
    }

    /**
     * Read once when the adapter is built, so every later page request asks for this content id
     * even if the controller switches content.
     */
    private val contentId: Int = PlaybackManager.instance.getContentsInfo().id
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Decides which row is highlighted as playing; it changes only through updateList.
     */
    private var currentClipCode = PlaybackManager.instance.clipCode
    private val CELL_AUDIOBOOK_TYPE = 1
    private val CELL_KLASS_TYPE = 2
    /**
     * View type 0 marks a preview clip the user may not play. Its value only has to differ from
     * the other four types.
     */
    private var CELL_NON_MEMBERSHIP_TYPE = 0
    private val CELL_TITLE_TYPE = 3
    private val CELL_OFFLINE_TITLE_TYPE = 4

    fun setTabClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Row count is the shared clip list's size; a null list gives an empty adapter.
     */
    override fun getOriginItemCount(): Int {
        return PlaybackManager.instance.clips?.size ?: 0
    }

    /**
     * Checks run in a fixed order: the offline header at row 0 wins, then a locked preview, then
     * title rows with no play time, then the content type. For example, a preview clip is shown as
     * a non-member cell only when playInfo.permission.can_play is exactly false; a null playInfo
     * or permission falls through to the later checks.
     */
    override fun getMultiType(position: Int): Int {
        val clip: APIContentsClip.Clip? = PlaybackManager.instance.clips?.get(position)
        val type = PlaybackManager.instance.getContentType()

        if (Utils.isOffLineMode() && position == 0) {
            return CELL_OFFLINE_TITLE_TYPE
        }

        val playtime = clip?.play_time ?: 0

        if (clip?.is_preview == true) {
            val playInfo = PlaybackManager.instance.playInfo

            if (playInfo?.permission?.can_play == false) {
                return CELL_NON_MEMBERSHIP_TYPE
            }
        }

        // A clip with play_time 0 or null is a section heading, not something to play, so it gets
        // a title cell. Content types other than klass use the audiobook cell.
        return if (playtime <= 0) {
            CELL_TITLE_TYPE
        } else {
            when (type) {
                Common.ContentType.audiobook -> {
                    CELL_AUDIOBOOK_TYPE
                }
                Common.ContentType.klass -> {
                    CELL_KLASS_TYPE
                }
                else -> {
                    CELL_AUDIOBOOK_TYPE
                }
            }
        }
    }

    /**
     * Bottom paging continues only while the next cursor is a non-empty string; it is always off
     * when offline.
     */
    override fun isMore(): Boolean {
        if (Utils.isOffLineMode()) {
            return false
        }
        val pagination = PlaybackManager.instance.nextPagination
        return pagination?.cursor?.next != null && pagination.cursor!!.next!!.isNotEmpty()
    }

    /**
     * Same rule as isMore, but for the previous cursor, which drives loading above the first row.
     */
    override fun isMoreTop(): Boolean {
        if (Utils.isOffLineMode()) {
            return false
        }
        val pagination = PlaybackManager.instance.prevPagination

        return pagination?.cursor?.prev != null && pagination.cursor!!.prev!!.isNotEmpty()
    }

    /**
     * Each cast must match the binding that getCreateTypeView inflated for the same view type, so
     * the two methods must change together. getOrNull gives a null clip, not an exception, when
     * the position is past the list.
     */
    override fun onBindHolder(holder: BindingViewHolder<AudioCellBinding>, position: Int) {
        val viewType = getItemViewType(position)
        val clip = PlaybackManager.instance.clips?.getOrNull(position)
        if (viewType == CELL_NON_MEMBERSHIP_TYPE) {
            bindNonMemberShipClip(holder.typeBinding as NonMemberAudioCellBinding, clip, position)
        } else if (viewType == CELL_AUDIOBOOK_TYPE) {
            bindPlayClip(holder.typeBinding as AudioCellBinding, clip, position)
        } else if (viewType == CELL_KLASS_TYPE) {
            bindPlayClipVideo(holder.typeBinding as VideoCellBinding, clip, position)
        } else if (viewType == CELL_TITLE_TYPE) {
            bindTitleClip(holder.typeBinding as AudioTitleCellBinding, clip)
        } else if (viewType == CELL_OFFLINE_TITLE_TYPE) {
            bindOffLineTitleClip(holder.typeBinding as OfflineTitleCellBinding)
        }
    }

    private fun bindNonMemberShipClip(
        binding: NonMemberAudioCellBinding,
        clip: APIContentsClip.Clip?,
        position: Int
    ) {
        binding.textViewTitle.text = clip?.title
        binding.textViewPlayTime.text = Utils.timeMilliSecondToString(clip?.play_time ?: 0)
        binding.linearLayoutComment.visibility = if (!Utils.isOffLineMode()) View.VISIBLE else View.GONE
        setComment(binding.textViewCommentCount, binding.linearLayoutComment, clip?.clip_id ?: -1, clip?.comment_count ?: 0)

        // Play-state drawables are applied in order, and the last one set wins: idle, then in
        // progress for percent 1..99, then completed for 100 or more. For example, 45 shows in
        // progress and a null percent counts as 0 and stays idle. The playing row skips these
        // steps.
        if (currentClipCode == clip?.clip_code) {

            binding.root.setBackgroundColor(Color.parseColor("#00c73c"))
            binding.viewPlayState.setBackgroundResource(R.drawable.clipPlaying)
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.viewPlayState.setBackgroundResource(R.drawable.clipIdle)

            if (clip?.user_play_percent?.toInt() ?: 0 in 1..99) {
                binding.viewPlayState.setBackgroundResource(R.drawable.clipInProgress)
            }

            if (clip?.user_play_percent?.toInt() ?: 0 >= 100) {
                binding.viewPlayState.setBackgroundResource(R.drawable.clipCompleted)
            }
        }

        // A missing depth counts as 1, so such clips are styled as top-level.
        if ((clip?.depth ?: 1) > 1) {
            binding.viewListPoint.visibility = View.VISIBLE;
        } else {
            binding.textViewTitle.setTextAppearance(R.style.mainClipTitle)
            binding.viewListPoint.visibility = View.GONE;
        }
        binding.root.setOnClickListener {
            onItemClickListener?.onItemClick(clip?.clip_code ?: "")
        }
    }

    /**
     * The offline header shows only a fixed string and has no click handling.
     */
    private fun bindOffLineTitleClip(binding: OfflineTitleCellBinding) {
        binding.textViewTitle.text = WelaaaApplication.instance.getString(R.string.offlineClipListTitle)
    }

    private fun bindPlayClip(binding: AudioCellBinding, clip: APIContentsClip.Clip?, position: Int) {
        binding.textViewTitle.text = clip?.title
        binding.textViewPlayTime.text = Utils.timeMilliSecondToString(clip?.play_time ?: 0)
        // Screen readers hear the title followed by the formatted play time; the playing row gets
        // a prefix string in front of this below.
        binding.layoutClipInfo.contentDescription = clip?.title + Utils.timeMilliSecondToString(clip?.play_time ?: 0)
        binding.linearLayoutComment.visibility = if (!Utils.isOffLineMode()) View.VISIBLE else View.GONE
        setComment(binding.textViewCommentCount, binding.linearLayoutComment, clip?.clip_id ?: -1, clip?.comment_count ?: 0)

        if (currentClipCode == clip?.clip_code) {
            binding.root.setBackgroundColor(Color.parseColor("#00c73c"))
            binding.viewPlayState.setBackgroundResource(R.drawable.clipPlaying)
            binding.layoutClipInfo.contentDescription = WelaaaApplication.instance.getString(R.string.currentClipPrefix) + clip!!.title + Utils.timeMilliSecondToString(clip.play_time ?: 0)
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.viewPlayState.setBackgroundResource(R.drawable.clipIdle)

            if (clip?.user_play_percent?.toInt() ?: 0 in 1..99) {
                binding.viewPlayState.setBackgroundResource(R.drawable.clipInProgress)
            }
            if (clip?.user_play_percent?.toInt() ?: 0 >= 100) {
                binding.viewPlayState.setBackgroundResource(R.drawable.clipCompleted)
            }

            // When canPlay is false, the icon is reset to idle so no progress is shown. This only
            // affects rows that are not playing.
            if(!canPlay){
                binding.viewPlayState.setBackgroundResource(R.drawable.clipIdle)
            }
        }

        if ((clip?.depth ?: 0) > 1) {
            binding.textViewTitle.typeface = ResourcesCompat.getFont(WelaaaApplication.instance, R.font.subClip)
            binding.viewListPoint.visibility = View.VISIBLE;
        } else {
            binding.textViewTitle.typeface = ResourcesCompat.getFont(WelaaaApplication.instance, R.font.mainClip)
            binding.viewListPoint.visibility = View.GONE;
        }
        // This alpha is both the dimming effect and the flag the click handler below checks.
        binding.viewPlayState.alpha = if (canPlay) 1.0f else 0.3f
        binding.root.setOnClickListener {

            // A dimmed play state marks a clip that cannot be played
            if (binding.viewPlayState.alpha < 1.0f) {
                return@setOnClickListener
            }

            onItemClickListener?.onItemClick(clip?.clip_code ?: "")
        }

    }

    /**
     * Class (video) rows add the teacher name from the controller's contents info to the text and
     * the accessibility label.
     */
    private fun bindPlayClipVideo(
        binding: VideoCellBinding,
        clip: APIContentsClip.Clip?,
        position: Int
    ) {
        binding.textViewTitle.text = clip?.title
        binding.textViewTeacherName.text = PlaybackManager.instance.getContentsInfo().teacher?.name
        binding.textViewPlayTime.text = Utils.timeMilliSecondToString(clip?.play_time ?: 0)
        binding.layoutClipInfo.contentDescription = clip?.title + PlaybackManager.instance.getContentsInfo().teacher?.name + Utils.timeMilliSecondToString(clip?.play_time ?: 0)
        // Offline mode hides the count and icon views here, but setComment still attaches its
        // listener to linearLayoutComment.
        binding.textViewCommentCount.visibility = if (!Utils.isOffLineMode()) View.VISIBLE else View.GONE
        binding.imageViewComment.visibility = if (!Utils.isOffLineMode()) View.VISIBLE else View.GONE
        setComment(binding.textViewCommentCount, binding.linearLayoutComment, clip?.clip_id ?: -1, clip?.comment_count ?: 0)

        if (currentClipCode == clip?.clip_code) {
            binding.root.setBackgroundColor(Color.parseColor("#00c73c"))
            binding.viewPlayState.setBackgroundResource(R.drawable.clipPlaying)
            binding.layoutClipInfo.contentDescription = WelaaaApplication.instance.getString(R.string.currentClipPrefix) + clip!!.title + PlaybackManager.instance.getContentsInfo().teacher?.name + Utils.timeMilliSecondToString(clip.play_time ?: 0)
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.viewPlayState.setBackgroundResource(R.drawable.clipIdle)
            if (clip?.user_play_percent?.toInt() ?: 0 in 1..99) {
                binding.viewPlayState.setBackgroundResource(R.drawable.clipInProgress)
            }
            if (clip?.user_play_percent?.toInt() ?: 0 >= 100) {
                binding.viewPlayState.setBackgroundResource(R.drawable.clipCompleted)
            }
        }
        // This method never sets the play-state alpha, so the guard depends on whatever alpha the
        // cell already has.
        binding.root.setOnClickListener {
            if (binding.viewPlayState.alpha < 1.0f) {
                return@setOnClickListener
            }

            onItemClickListener?.onItemClick(clip?.clip_code ?: "")
        }
    }

    /**
     * Title rows only set text and indentation style; they attach no click listener.
     */
    private fun bindTitleClip(binding: AudioTitleCellBinding, clip: APIContentsClip.Clip?) {
        binding.textViewTitle.text = clip?.title

        if ((clip?.depth ?: 0) > 1) {
            binding.textViewTitle.typeface = ResourcesCompat.getFont(WelaaaApplication.instance, R.font.subClip)
            binding.viewListPoint.visibility = View.VISIBLE
        } else {
            binding.textViewTitle.typeface = ResourcesCompat.getFont(WelaaaApplication.instance, R.font.mainClip)
            binding.viewListPoint.visibility = View.GONE
        }
    }

    /**
     * Inflates the audiobook layout as the default cell view, apart from the per-type views.
     */
    override fun getCreateView(parent: ViewGroup): View {
        val view = AudioCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return view.root
    }

    /**
     * Any view type not matched here, including the offline header, gets the offline title layout.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View {
        return if (viewType == CELL_AUDIOBOOK_TYPE) {
            val view =
                AudioCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view.root
        } else if (viewType == CELL_KLASS_TYPE) {
            val view =
                VideoCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view.root
        } else if (viewType == CELL_NON_MEMBERSHIP_TYPE) {
            val view =
                NonMemberAudioCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view.root
        } else if (viewType == CELL_TITLE_TYPE) {
            val view =
                AudioTitleCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view.root
        } else {
            val view =
                OfflineTitleCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view.root
        }
    }

    /**
     * Loads the page after the last row using the next cursor, without a loading indicator.
     */
    override fun sendMoreRequest(position: Int) {
        val request = APIContentsClip.Request()
        request.order = Common.OrderType.older

        val pagination = PlaybackManager.instance.nextPagination
        request.next_clip_id = pagination?.cursor?.next ?: ""

        request.content_id = contentId
        request.showLoading = false

        request.send(requestable, object : APIClient.Result<APIContentsClip.Response> {
            override fun onSuccess(code: Int, response: APIContentsClip.Response?) {
                // The response's pagination replaces the old one; a missing pagination leaves the
                // cursor null, which turns isMore off.
                PlaybackManager.instance.nextPagination = response?.pagination

                // For coming-soon content only preview clips are kept; otherwise clips with a
                // non-empty d_day are dropped. The same filter is used for the top page.
                PlaybackManager.instance.clips?.addAll(
                    response?.clips?.filter {
                        if (PlaybackManager.instance.getContentsInfo().is_coming_soon) {
                            it.is_preview == true
                        } else {
                            it.d_day.isNullOrEmpty()
                        }
                    } ?: ArrayList()
                    )

                callDiff(position)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Rebinds the comment click on every bind, so the recycled view always reports this row's clip
     * id; the count text is formatted by Utils in Korean number units.
     */
    private fun setComment(
        commentTextView: TextView, commentLayout: LinearLayout, commentId: Long, count: Int
    ) {
        commentLayout.setOnClickListener {
            onItemClickListener?.onCommentClick(commentId)
        }
        commentTextView.text = Utils.formatNumberCountKoreanUnit(count)
    }

    /**
     * Moves the playing highlight to the clip at selectedPosition, or clears it when that clip has
     * no code. A full rebind is needed because both the old and new rows change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(selectedPosition: Int) {
        currentClipCode = PlaybackManager.instance.clips?.get(selectedPosition)?.clip_code ?: ""
        notifyDataSetChanged()
    }

    /**
     * Loads the page above the first row using the previous cursor, with the loading indicator on,
     * and sends the same order value as bottom paging.
     */
    override fun sendMoreRequestTop(position: Int) {
        val request = APIContentsClip.Request()
        request.order = Common.OrderType.older

        val pagination = PlaybackManager.instance.prevPagination
        request.prev_clip_id = pagination?.cursor?.prev ?: ""

        request.content_id = contentId
        request.showLoading = true

        request.send(requestable, object : APIClient.Result<APIContentsClip.Response> {
            override fun onSuccess(code: Int, response: APIContentsClip.Response?) {
                PlaybackManager.instance.prevPagination = response?.pagination

                // Counting before the insert allows for the filter dropping clips. For example, 20
                // clips before, 10 returned and 3 filtered out gives 27 after, so callDiffTop gets
                // 7.
                val sizeBefore = PlaybackManager.instance.clips?.size ?: 0
                PlaybackManager.instance.clips?.addAll(
                    0,
                    response?.clips?.filter {
                        if (PlaybackManager.instance.getContentsInfo().is_coming_soon) {
                            it.is_preview == true
                        } else {
                            it.d_day.isNullOrEmpty()
                        }
                    } ?: ArrayList()
                )

                // The offset passes the number of clips actually inserted at index 0.
                val size = (PlaybackManager.instance.clips?.size ?: 0) - sizeBefore
                callDiffTop(0, size)
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }
}
