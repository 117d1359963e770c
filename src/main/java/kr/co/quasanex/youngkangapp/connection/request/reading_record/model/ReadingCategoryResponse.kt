/*
 * Models the reading-category reply and splits its categories into colors, counts and titles for a
 * pie chart, each null when the category list is null.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import android.graphics.Color

data class ReadingCategoryResponse(
    val reading_categories: List<ReadingCategory>? = null,
    val current_time_frame: TimeFrame? = null,
    val previous_time_frame: TimeFrame? = null,
    val next_time_frame: TimeFrame? = null,
){
    //원 그래프 내부 아이템 색상 추출
    val categoryColors: List<Int>? get() {
        // Each list drops its own nulls, so indexes line up only when every category has a color,
        // a count and a name.
        return reading_categories?.mapNotNull { category ->
            category.color?.let { "#$it" }?.let { hexColor ->
                try {
                    // A value like FF8800 becomes #FF8800, and strings the parser rejects are
                    // skipped.
                    Color.parseColor(hexColor)
                } catch (e: IllegalArgumentException) {
                    // 잘못된 색상 문자열일 경우 처리
                    null
                }
            }
        }
    }

    //원그래프 퍼센트 추출
    val categoryCounts: List<Int>? get() {
        return reading_categories?.mapNotNull { category ->
            category.count
        }
    }

    //원그래프 레전드 추출
    val categoryTitles: List<String>? get() {
        return reading_categories?.mapNotNull { category ->
            category.name
        }
    }
}
