package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

// 서재 바보> 나의 독서목록에서 사용하는 카테고리
data class ReadingCategory(
    val code: String? = null,
    // BOTTOM 페이지에 Category의 배경 색
    val color: String? = "FFFFFF",
    val count: Int? = null,
    val id: Int? = null,
    val name: String? = null,
)
