/*
 * Describes one piece of connected content and derives its preferred cover image from a candidate
 * list, ranked by image source type.
 */
package kr.co.quasanex.youngkangapp.connection.model

import kr.co.quasanex.youngkangapp.common.Common

data class ConnectedContent(
    val cid : String?,
    val code : String?,
    val con_class : Int?,
    val id : Int?,
    val open_at : Long?,
    val title : String?,
    var cover_image_info : ImageInfo?=null,
    val cover_image_info_list : List<ImageInfo>?= listOf(),
    val d_day_text : String?,
    val is_coming_soon : Boolean?,
    val ebook_resource_type : String?
){

    /**
     * Recomputed on every read; it ignores cover_image_info and looks only at
     * cover_image_info_list.
     */
    val coverImageInfo: ImageInfo?
        get() {
        // image source types in order of preference
        val sortedRatio = listOf(
            Common.ImageSourceType.resizedLargeCoverImage.originName,
            Common.ImageSourceType.originalImage.originName,
            Common.ImageSourceType.resizedCoverImage.originName,
            Common.ImageSourceType.croppedCoverImage.originName

        )

        // Passes the candidate list and preference order to getBestImage, building a new
        // ContentData on each call.
        return ContentData().getBestImage(cover_image_info_list, sortedRatio)
    }
}
