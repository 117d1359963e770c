/*
 * Models the rows of a background picker list used when sharing as an image. There are three
 * background variants and two field-less markers, Divider and Camera. Each variant carries
 * drawable ids for its selected and unselected look, an icon, an optional url and a selection
 * flag. Because every variant is an immutable data class, changing the selection means asking
 * setSelected for a new instance.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import kr.co.quasanex.youngkangapp.R
sealed interface ShareByImageBackgroundTypeUiState {
    sealed class Background : ShareByImageBackgroundTypeUiState {
        abstract val selectBgResId: Int
        abstract val unSelectedBgResId: Int
        abstract val iconResId: Int
        abstract val url: String?
        abstract val isSelected: Boolean

        /**
         * Only this variant carries an index; equality and copy include it along with the other
         * fields.
         */
        data class Common(
            val index: Int,
            override val url: String?,
            override val selectBgResId: Int = R.drawable.bgBackgroundTypeSelected,
            override val unSelectedBgResId: Int = R.drawable.bgBackgroundTypeUnselected,
            override val iconResId: Int = R.drawable.icBackgroundType,
            override val isSelected: Boolean = false
        ) : Background()

        data class Blur(
            override val url: String?,
            override val selectBgResId: Int = R.drawable.bgBackgroundTypeSelected,
            override val unSelectedBgResId: Int = R.drawable.bgBackgroundTypeUnselected,
            override val iconResId: Int = R.drawable.icBackgroundType,
            override val isSelected: Boolean = false
        ) : Background()

        data class Custom(
            override val url: String?,
            override val selectBgResId: Int = R.drawable.bgBackgroundTypeSelected,
            override val unSelectedBgResId: Int = R.drawable.bgBackgroundTypeUnselected,
            override val iconResId: Int = R.drawable.icBackgroundType,
            override val isSelected: Boolean = false
        ) : Background()

        /**
         * Returns a copy made by the variant's own copy method, so the receiver is left untouched.
         * The when lists every sealed subclass, so adding a variant forces a branch here.
         */
        fun setSelected(isSelected: Boolean): Background {
            return when (this) {
                is Blur -> this.copy(isSelected = isSelected)
                is Common -> this.copy(isSelected = isSelected)
                is Custom -> this.copy(isSelected = isSelected)
            }
        }
    }

    /**
     * Divider and Camera are singletons with no fields, so every occurrence is the same instance.
     */
    object Divider : ShareByImageBackgroundTypeUiState

    object Camera : ShareByImageBackgroundTypeUiState
}
