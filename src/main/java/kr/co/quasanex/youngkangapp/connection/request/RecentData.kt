/*
 * Represents one recently played item. Once parsing finishes, afterParse derives the content type
 * from type and picks a cover image URL into bestUrl. It then builds pagination from the response
 * headers.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class RecentData : AfterParseable {
    // 최근 정보 결과 관련
    var type: String? = ""
    var played_at: String? = ""
    var data: ContentData? = null
    var pagination: PaginationData? = null
    var pathParam: Common.ContentType? = Common.ContentType.audiobook
    var bestUrl: String ?= ""       // crop 된 커버 이미지가 있으면 그 이미지를 쓰고, 없으면 resize 된 커버 이미지를 씀

    override fun afterParse(headersMap: Headers) {
        // Without content data, pathParam, bestUrl and pagination keep their defaults, and the
        // headers are never read.
        data ?: return
        // Any type other than "audiobook", including null, maps to klass.
        pathParam = if (type == "audiobook") Common.ContentType.audiobook else Common.ContentType.klass

        var cropUrl: String? = null
        // For audiobooks, the cropped audiobook cover wins. The resized one is searched only when
        // no cropped URL is found or the URL is empty.
        if (pathParam == Common.ContentType.audiobook && !data?.cover_image_info_list.isNullOrEmpty()) {
            cropUrl = data?.cover_image_info_list?.filter {
                it.image_type_string == Common.ImageType.audiobookCover.originName &&
                        it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
            }?.firstOrNull()?.url

            if (cropUrl.isNullOrEmpty()) {
                cropUrl = data?.cover_image_info_list?.filter {
                    it.image_type_string == Common.ImageType.audiobookCover.originName &&
                            it.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName
                }?.firstOrNull()?.url
            }

            // If neither image exists, bestUrl becomes null, replacing its initial empty string.
            bestUrl = cropUrl
        }

        // Klass looks for a cropped image of the alt cover type, then falls back to a resized
        // image of the plain klass cover type. Unlike the audiobook branch, this also runs on a
        // null or empty list and stores null.
        if (pathParam == Common.ContentType.klass) {
            cropUrl = data?.cover_image_info_list?.filter {
                it.image_type_string == Common.ImageType.klassCoverAlt.originName &&
                        it.image_source_type_string == Common.ImageSourceType.croppedCoverImage.originName
            }?.firstOrNull()?.url

            if (cropUrl.isNullOrEmpty()) {
                cropUrl = data?.cover_image_info_list?.filter {
                    it.image_type_string == Common.ImageType.klassCover.originName &&
                            it.image_source_type_string == Common.ImageSourceType.resizedCoverImage.originName
                }?.firstOrNull()?.url
            }

            bestUrl = cropUrl
        }

        // pagination is rebuilt from the headers on every call that has data.
        pagination = PaginationData().apply { fromHeaders(headersMap) }
    }
}
