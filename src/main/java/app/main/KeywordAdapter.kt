/*
 * Draws the keyword cells of a CategoryGridAdapter. It reads keywords, context and isTablet from
 * that adapter on every call, so the cell count always matches its current keyword list. Only the
 * first keyword, and only when is_wide is true, gets the wide cell, which shows either a Lottie
 * animation or a Glide image chosen by the logo URL's extension. Every other keyword gets an icon
 * and title cell. On tablets each cell is 68 dp wide, and the wide cell is twice that. Clicks go
 * to KeywordClickListener with mode 1 for the wide cell and mode 0 for the others.
 */
package app.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.AbstractLabelBinding
import app.databinding.LottieImageBinding
import com.bumptech.glide.Glide
import app.main.WideKeywordViewHolder
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class KeywordAdapter(val adapter: CategoryGridAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return adapter.keywords.size
    }

    override fun getItemViewType(position: Int): Int {
        // A wide keyword at position 2 still gets type 0, the normal cell.
        return if(position == 0 && adapter.keywords[position].is_wide == true) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = adapter.context
        if (viewType == 1) {
            val binding = DataBindingUtil.inflate<LottieImageBinding>(
                LayoutInflater.from(context),
                R.layout.cell_main_keyword_wide,
                parent,
                false
            )
            return WideKeywordViewHolder(this, binding)

        } else {
            val binding = DataBindingUtil.inflate<AbstractLabelBinding>(
                LayoutInflater.from(context),
                R.layout.cell_main_keyword,
                parent,
                false
            )
            return KeywordViewHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = adapter.keywords[position]
        // The width is set on every tablet bind because holders are recycled: 68 dp for a normal
        // cell, 136 dp for the wide first cell. Phones keep the width from the layout.
        if (adapter.isTablet) {
            val itemWidth = DPIUtil.shared.dp2px(68f).toInt()
            val isFull = position == 0 && item.is_wide == true
            holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = if (isFull) itemWidth * 2 else itemWidth
            }
        }

        if(holder is WideKeywordViewHolder){
            holder.apply {
                val categoryAdapter = this.keywordAdapter.adapter
                val logoImageUrl = item.logo_image_url
                when {
                    // With no logo, both views are hidden and any running animation is stopped.
                    logoImageUrl.isNullOrEmpty() -> {
                        this.binding.lottieViewKeyword.cancelAnimation()
                        this.binding.lottieViewKeyword.isVisible = false
                        this.binding.imageViewKeyword.isVisible = false
                    }

                    // The extension is taken after removing the query and fragment. For example,
                    // anim/logo.JSON?v=2#top gives json, and a URL with no dot gives an empty
                    // string. The result is then looked up in ANIMATION_TYPES.
                    CategoryGridAdapter.ANIMATION_TYPES.contains(logoImageUrl.substringBefore('?').substringBefore('#').substringAfterLast('.', "").lowercase()) -> {
                        // Cancels any pending Glide load into the image view, so a late bitmap
                        // does not show up behind the animation.
                        Glide.with(categoryAdapter.context).clear(this.binding.imageViewKeyword)
                        this.binding.imageViewKeyword.setImageDrawable(null)
                        this.binding.imageViewKeyword.isVisible = false

                        this.binding.lottieViewKeyword.isVisible = true
                        // While the same animation is already running it is left as is, so a rebind
                        // does not restart it.
                        if (!this.binding.lottieViewKeyword.isAnimating || this.binding.lottieViewKeyword.tag != logoImageUrl) {
                            // The tag records which URL is playing, for the check above on the
                            // next bind.
                            this.binding.lottieViewKeyword.tag = logoImageUrl
                            this.binding.lottieViewKeyword.setAnimationFromUrl(logoImageUrl)
                            this.binding.lottieViewKeyword.playAnimation()
                        }
                    }

                    else -> {
                        // A non-animated logo stops the animation and shows the image through
                        // Glide instead.
                        this.binding.lottieViewKeyword.cancelAnimation()
                        this.binding.lottieViewKeyword.isVisible = false
                        this.binding.imageViewKeyword.isVisible = true
                        Glide.with(categoryAdapter.context).load(logoImageUrl).into(this.binding.imageViewKeyword)
                    }
                }

                this.binding.titleText.text = item.title

                // Mode 1 marks a click from the wide cell.
                val clickListener =
                    item.let { KeywordClickListener(it, categoryAdapter, 1) }
                this.binding.root.setOnClickListener(clickListener)
            }

        }else if( holder is KeywordViewHolder ) {
            holder.apply {
                // item_icon_menu
                Glide.with(this.keywordAdapter.adapter.context).load(item.logo_image_url).into(this.binding.image)
                this.binding.titleText.text = item.title

                // Mode 0 marks a click from a normal cell.
                val clickListener = item.let { KeywordClickListener(it, this.keywordAdapter.adapter, 0) }
                this.binding.root.setOnClickListener(clickListener)
            }


        }
    }

}
