/*
 * Shows a theme list in a RecyclerView as a title row at position 0, one row per theme item, and a
 * 32dp spacer at the end. setThemeResponse, or any of its aliases setItems, init and setResultSet,
 * stores the response and rebinds everything. getItemViewType maps each position to a type, and
 * onCreateViewHolder and onBindViewHolder build and fill the matching holder. The title text is
 * picked from Common.mainTitleData by mainTabType, with string resources as fallback. A
 * ThemeItemDecoration is added while the adapter is attached to a RecyclerView and removed on
 * detach.
 */
package app.main

import app.databinding.IconItemBinding
import app.databinding.TextOnlyBinding
import app.main.click.ActionClickListener
import viewer.curation.EntryPointListener

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse

class CategoryAdapter2(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read through holder.adapter when the title row is bound; null matches no enum branch and
     * falls to the else case.
     */
    var mainTabType: MainTabType? = null
    var entryPointListener: EntryPointListener? = null


    /**
     * Stays null until a non-null response arrives, so the list then shows only the title and
     * spacer rows.
     */
    private var themeResponse: ThemeResponse? = null

    /**
     * The title row uses the literal type 0, so itemViewType and footerViewType must stay
     * different from 0 and from each other.
     */
    val itemViewType = 1
    val footerViewType = 2
    /**
     * A single instance per adapter, so the detach handler can remove exactly the decoration that
     * attach added.
     */
    val itemDecoration = ThemeItemDecoration(this)

    @SuppressLint("NotifyDataSetChanged")
    fun setThemeResponse(themeResponse: ThemeResponse?) {
        // A null argument is ignored rather than clearing the list, so the last response stays on
        // screen.
        if (themeResponse == null) {
            return
        }
        this.themeResponse = themeResponse

        // The whole list may change, so every row is rebound instead of computing item-level
        // changes.
        notifyDataSetChanged()
    }

    // One title row at the top and one spacer row at the bottom around the themes.
    override fun getItemCount(): Int = (themeResponse?.items?.size?:0) + 2

    /**
     * Branches are tried in order, so position 0 is always the title. With 3 items itemCount is 5:
     * 0 is the title, 1 to 3 are items and 4 is the footer. With no items it is 2: 0 title, 1
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> {
                0
            }
            itemCount - 1 -> {
                footerViewType
            }
            else -> {
                itemViewType
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removing it here keeps a later re-attach from adding a second copy and doubling the
        // offsets.
        recyclerView.removeItemDecoration(itemDecoration)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Type 0 creates this holder, so it is the title row, not a theme item.
        if(holder is CategoryItemViewHolder) {
            holder.binding.label.text = when(holder.adapter.mainTabType) {
                MainTabType.EBOOK -> {
                    Common.mainTitleData?.ebook_app_recommend ?: context.getString(R.string.tap_bar_book)
                }
                MainTabType.KLASS -> {
                    Common.mainTitleData?.cls_app_recommend ?: context.getString(R.string.tap_bar_comic)
                }
                MainTabType.AUDIOBOOK -> {
                    Common.mainTitleData?.adb_app_recommend ?: context.getString(R.string.tap_bar_ad)
                }
                MainTabType.WEBNOVEL -> {
                    Common.mainTitleData?.adb_app_recommend ?: context.getString(R.string.tap_bar_kid)
                }
                MainTabType.RECOMMEND -> {
                    Common.mainTitleData?.main_app_recommend ?: context.getString(R.string.tap_bar_home)
                }
                MainTabType.KIDS -> {
                    context.getString(R.string.tap_bar_category)
                }
                else -> {
                    // Covers a null mainTabType and any tab type not listed above.
                    Common.mainTitleData?.search_app_recommend ?: context.getString(R.string.tap_bar_home)
                }
            }
        } else if(holder is PlainViewHolder) {
        } else if(holder is CategoryHeaderViewHolder) {
            // Subtracting 1 skips the title row, so position 2 binds items[1]. getOrNull yields
            // null for an index out of range, and then nothing is bound.
            themeResponse?.items?.let { items -> items.getOrNull(position - 1) }?.let {
                holder.binding.apply {
                    imageViewCover.loadUrl(it.image)
                    root.findViewById<android.widget.TextView>(R.id.text_title).text = it.title

                    root.apply {
                        // Clicking the row hands the adapter and the bound theme item to the
                        // listener.
                        setOnClickListener(ActionClickListener(5, holder.adapter, it))
                        // A missing title gives the accessibility setup an empty label.
                        AccessibilityHelper.initAccessibilityTypeButton(this, it.title ?: "")
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return CategoryItemViewHolder(
                this,
                TextOnlyBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false,
                ),
            )
        } else if (viewType == footerViewType) {
            // A full-width Space, 32dp tall, gives the list room below its last theme row.
            val view = Space(context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.shared.dp2px(32F).toInt())

            return PlainViewHolder(view)
        }

        // Every type other than 0 and footerViewType gets the theme item layout.
        return CategoryHeaderViewHolder(
            this,
            IconItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false,
            ),
        )
    }

    /** The theme response under the name the tab pages hand it over by. */
    fun setItems(themeResponse: ThemeResponse?) = setThemeResponse(themeResponse)

    /** The second theme section of the ebook tab is filled under this name. */
    fun init(themeResponse: ThemeResponse?) = setThemeResponse(themeResponse)

    /**
     * A third alias that forwards to setThemeResponse.
     */
    fun setResultSet(result: ThemeResponse?) = setThemeResponse(result)
}
