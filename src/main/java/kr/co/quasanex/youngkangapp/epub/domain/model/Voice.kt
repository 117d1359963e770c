/*
 * Four voice options, each mapped by toKorean to its Korean display label.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

enum class Voice {
    MALE, FEMALE, MALE_ENG, FEMALE_ENG;

    fun toKorean() = when (this) {
        MALE -> "남성"
        FEMALE -> "여성"
        MALE_ENG -> "영어 전용 남성"
        FEMALE_ENG -> "영어 전용 여성"
    }
}
