/*
 * Handles a click in one of two modes, casting the generic slots to what each mode needs. Mode 0
 * applies a track-selection override for the clicked option to a Media3 player, stores the option
 * label for kind-0 owners and dismisses the popup. Any other mode toggles a keyword in the
 * adapter's selected set, restyles the item and the header, then resets the item's accessibility
 * text.
 */
package app.search

import androidx.media3.common.TrackSelectionOverride
import com.google.common.collect.ImmutableList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding8 as KeywordHeaderBinding
import app.databinding.ImageTextBinding6 as KeywordItemBinding
import keywords.KeywordAdapter
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper

class OptionClickListener(
    @JvmField val adapter: RecyclerView.Adapter<*>?,
    @JvmField val subject: Any?,
    @JvmField val detail: Any?,
    @JvmField val info: Any?,
    @JvmField val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                val owner = this.adapter as SelectionAdapter
                val player = this.subject as androidx.media3.common.BasePlayer
                // When this check fails the whole branch is skipped, so no parameters change and
                // the popup stays open.
                if (player.N0(29)) {
                    val exoPlayer = player as androidx.media3.exoplayer.ExoPlayer
                    val builder = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters.Builder(exoPlayer.t1() as androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters)
                    val item = this.info as OptionItem
                    val indices: ImmutableList = com.google.common.primitives.Ints.w(item.indices)
                    val group = this.detail as androidx.media3.common.TrackGroup
                    // TrackSelectionOverride pins the listed track indices of this group; an empty
                    // indices list gives an override that selects none of the group's tracks.
                    builder.e(TrackSelectionOverride(group, indices))
                    builder.i(item.group.b.c, false)
                    exoPlayer.J1(builder.a())
                    val label = item.label
                    when (owner.kind) {
                        // Only kind 0 records the label, into element 1 of the option adapter's
                        // payload array; other kinds change nothing before the dismiss.
                        0 -> (owner.panel.optionAdapter.payload as Array<String?>)[1] = label
                        else -> {}
                    }
                    // Dismissal comes after the new parameters are applied, in both kinds.
                    owner.host.popup.dismiss()
                }
            }

            else -> {
                val keywordAdapter = this.adapter as KeywordAdapter
                val keyword = this.subject as String?
                if (keywordAdapter.selectedKeywords.contains(keyword)) {
                    keywordAdapter.selectedKeywords.remove(keyword)
                } else {
                    keywordAdapter.selectedKeywords.add(keyword)
                }
                var selectedTab =
                    ""
                val binding = this.detail as KeywordItemBinding
                // The item is styled from the set after the toggle, and the header is refreshed
                // after it.
                keywordAdapter.applySelection(keywordAdapter.selectedKeywords.contains(keyword), binding)
                keywordAdapter.refreshHeader((this.info as KeywordHeaderBinding))
                // Reads the set after the toggle. A selected keyword is announced as the resource
                // string, a comma, a space and the keyword. An unselected one gets just a space
                // and the keyword.
                if (keywordAdapter.selectedKeywords.contains(keyword)) {
                    selectedTab = keywordAdapter.context.getString(2131887084) + ","
                }
                AccessibilityHelper.initAccessibilityTypeButton(binding.cardViewKeyword, selectedTab + " " + keyword)
            }
        }
    }
}
