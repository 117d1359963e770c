package app.main

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractLabelBinding
import app.databinding.LottieImageBinding

/** A keyword cell of [KeywordAdapter] (cell_main_keyword): icon and title. */
class KeywordViewHolder(val keywordAdapter: KeywordAdapter, val binding: AbstractLabelBinding) :
    RecyclerView.ViewHolder(binding.root)

/** The wide first keyword cell of [KeywordAdapter] (cell_main_keyword_wide): a Lottie animation or an image, and a title. */
class WideKeywordViewHolder(val keywordAdapter: KeywordAdapter, val binding: LottieImageBinding) :
    RecyclerView.ViewHolder(binding.root)
