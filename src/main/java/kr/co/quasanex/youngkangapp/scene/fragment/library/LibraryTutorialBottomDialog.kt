/*
 * Bottom dialog tutorial with a swipeable image pager, a row of dot indicators and a headline and
 * body text for the current page. onViewCreated gives the pager the page images, builds one dot
 * per page, then shows page 0. After that, each page the pager selects runs updatePage, which
 * changes the texts and recolors the dots. tutorialPages keeps its order, so a pager position, a
 * dot index and a text pair all share one index. isFirstPage makes only the first update skip the
 * fade.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.library

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.databinding.BannerPagerBinding2 as FragmentLibraryTutorialBottomBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment

class LibraryTutorialBottomDialog :
    WelaaaExpandTabletDialogFragment<FragmentLibraryTutorialBottomBinding>(R.layout.bottom_sheet_library_tutorial) {

    private data class TutorialPage(
        @param:StringRes val titleRes: Int,
        @param:StringRes val messageRes: Int,
        @param:DrawableRes val imageRes: Int,
    )

    /**
     * Adding or reordering an entry changes the pager, the dots and the texts together.
     */
    private val tutorialPages = listOf(
        TutorialPage(R.string.library_tutorial_title_1, R.string.library_tutorial_message_1, R.drawable.img_tutorial_1),
        TutorialPage(R.string.library_tutorial_title_2, R.string.library_tutorial_message_2, R.drawable.img_tutorial_2),
        TutorialPage(R.string.library_tutorial_title_3, R.string.library_tutorial_message_3, R.drawable.img_tutorial_3),
        TutorialPage(R.string.library_tutorial_title_4, R.string.library_tutorial_message_4, R.drawable.img_tutorial_4),
    )

    private val indicators = ArrayList<ImageView>()
    /**
     * Stays true until the first updatePage call, which sets the text without animating it.
     */
    private var isFirstPage = true

    /**
     * Tablets get a 480dp dialog width, and other devices fill the parent.
     */
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        setupIndicators()
        // Runs after setupIndicators so the dots exist when they are colored. With an empty
        // indicators list no dot would be marked.
        updatePage(0)

        binding.btnSkip.setOnClickListener { dismiss() }
    }

    private fun setupViewPager() {
        val imageResList = tutorialPages.map { it.imageRes }
        val adapter = LibraryTutorialAdapter(imageResList)
        binding.pager.adapter = adapter

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePage(position)
            }
        })
    }

    private fun updatePage(position: Int) {
        // The position comes from the pager, whose adapter has one item per tutorialPages entry,
        // so the index stays in range.
        val page = tutorialPages[position]
        // The first page shows its text at once; later pages fade it in
        if (isFirstPage) {
            binding.textViewHeadline.setText(page.titleRes)
            binding.textViewBody.setText(page.messageRes)
            isFirstPage = false
        } else {
            animateTextChange(binding.textViewHeadline, page.titleRes)
            animateTextChange(binding.textViewBody, page.messageRes)
        }

        // Example: at position 2, dot 2 gets the selected state and the first color, while dots 0,
        // 1 and 3 get the second.
        indicators.forEachIndexed { index, imageView ->
            imageView.isSelected = index == position
            val colorRes = if (index == position) R.color._FF27C6A7 else R.color._FF777777
            imageView.setColorFilter(
                ContextCompat.getColor(requireContext(), colorRes)
            )
        }
    }

    private fun animateTextChange(textView: TextView, @StringRes newTextRes: Int) {
        // Fades out for 150ms, sets the new text when that ends, then fades back in for 150ms, so
        // a change takes about 300ms.
        textView.animate()
            .alpha(0f)
            .setDuration(150)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    textView.setText(newTextRes)
                    textView.animate()
                        .alpha(1f)
                        .setDuration(150)
                        .setListener(null)
                }
            })
    }

    private fun setupIndicators() {
        // Clearing both the container and the list keeps them matched if this setup runs again.
        binding.tabContainer.removeAllViews()
        indicators.clear()

        // Each dot is 8dp square with 4dp on each side, so it takes 16dp of width, and four dots
        // take 64dp.
        val indicatorSize = DPIUtil.shared.dp2px(8f).toInt()
        val margin = DPIUtil.shared.dp2px(4f).toInt()

        for (i in tutorialPages.indices) {
            val imageView = ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize).also {
                    it.setMargins(margin, 0, margin, 0)
                }
                setImageResource(R.drawable.bg_indicator_selector)
            }
            indicators.add(imageView)
            binding.tabContainer.addView(imageView)
        }
    }
}
