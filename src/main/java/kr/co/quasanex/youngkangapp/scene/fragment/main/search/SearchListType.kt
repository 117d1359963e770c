/*
 * Describes four search list layouts, giving each a column count and pixel spacing. Each spacing
 * value is converted from dp through DPIUtil on every read and then truncated by toInt, so a
 * converted 12.75 becomes 12.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

enum class SearchListType {
    GRID,
    GRID_TABLET,
    SINGLE,
    SINGLE_TABLET;

    /**
     * Columns per row after the header; MarginItemDecoration takes the item's position modulo this
     * value to choose its column margins.
     */
    val spanCount: Int
        get() {
            return when (this) {
                GRID -> 3
                GRID_TABLET -> 6
                SINGLE -> 1
                SINGLE_TABLET -> 2
            }
        }

    /**
     * Left and right insets used only for the header item at adapter position 0.
     */
    val headerLeft: Int
        get() {
            return when (this) {
                GRID, GRID_TABLET -> {
                    DPIUtil.shared.dp2px(5f).toInt()
                }
                SINGLE, SINGLE_TABLET -> {
                    DPIUtil.shared.dp2px(20f).toInt()
                }
            }
        }

    val headerRight: Int
        get() {
            return when (this) {
                GRID, GRID_TABLET -> {
                    DPIUtil.shared.dp2px(1f).toInt()
                }
                SINGLE, SINGLE_TABLET -> {
                    DPIUtil.shared.dp2px(16f).toInt()
                }
            }
        }

    /**
     * Gap below every non-header item, in every column.
     */
    val marginBottom: Int
        get() {
            return when (this) {
                GRID, GRID_TABLET -> {
                    DPIUtil.shared.dp2px(16f).toInt()
                }
                SINGLE, SINGLE_TABLET -> {
                    DPIUtil.shared.dp2px(20f).toInt()
                }
            }
        }

    /**
     * Side margin between neighbouring columns, used on the inner edges of first, middle and last
     * columns.
     */
    val marginInside: Int
        get() {
            return when (this) {
                GRID, GRID_TABLET -> {
                    DPIUtil.shared.dp2px(5f).toInt()
                }
                SINGLE, SINGLE_TABLET -> {
                    DPIUtil.shared.dp2px(8f).toInt()
                }
            }
        }

    /**
     * Outer left margin for the first column, and also the left side of SINGLE_TABLET's last
     * column.
     */
    val marginLeft: Int
        get() {
            return when (this) {
                GRID, GRID_TABLET -> {
                    DPIUtil.shared.dp2px(5f).toInt()
                }
                SINGLE, SINGLE_TABLET -> {
                    DPIUtil.shared.dp2px(20f).toInt()
                }
            }
        }

    /**
     * Outer right margin, applied only to the last column.
     */
    val marginRight: Int
        get() {
            return when (this) {
                GRID, GRID_TABLET -> {
                    DPIUtil.shared.dp2px(5f).toInt()
                }
                SINGLE, SINGLE_TABLET -> {
                    DPIUtil.shared.dp2px(8f).toInt()
                }
            }
        }
}
