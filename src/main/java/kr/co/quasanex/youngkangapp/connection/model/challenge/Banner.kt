/*
 * One banner's content; the text fields default to empty strings and type defaults to basic, but
 * id and extra must always be passed.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

data class Banner(
    val id: Long?,
    val title: String? = "", //제목
    val subtitle: String? = "", //소제목
    val body: String? = "", //내용
    val type: BannerStatus? = BannerStatus.basic,
    val background_color: String? = "", //배경색
    val link: String? = "",
    val image_url: String? = "", //이미지 url
    val extra: Extra?
)
