/*
 * Sets bestUrl on a parsed content item to a single cover image URL, picked from
 * cover_image_info_list after parsing. The cid prefix selects the rules: "v" and "b" each try
 * fixed image type and source combinations in order, and any other cid filters by type and source
 * together. In every case the first matching entry in list order supplies the URL, and the empty
 * string is used when nothing matches. The headers passed in are not read.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import kr.co.quasanex.youngkangapp.common.Common.ImageSourceType
import kr.co.quasanex.youngkangapp.common.Common.ImageType
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class ZzimContentData : ContentData() {
    override fun afterParse(map: Headers) {
        val data = when {
            // A klass cover with a cropped cover source is preferred; if it is missing or its url
            // is empty, the first klass cover with a resized cover source is used. For example, a
            // cropped entry with url "" plus a resized entry "r.jpg" yields "r.jpg".
            cid?.startsWith("v") == true -> {
                val data = cover_image_info_list.filter { it.image_type_string == ImageType.klassCover.originName }
                    .filter { it.image_source_type_string == ImageSourceType.croppedCoverImage.originName }.firstOrNull()
                if (data?.url.isNullOrEmpty()) cover_image_info_list.filter { it.image_type_string == ImageType.klassCover.originName }
                    .filter { it.image_source_type_string == ImageSourceType.resizedCoverImage.originName }.firstOrNull()?.url ?: ""
                else data?.url ?: ""
            }

            // Audiobook covers with a cropped cover source come first; if there are none, cropped
            // thumbnails are used, and the first one's url is taken.
            cid?.startsWith("b") == true -> {
                var data = cover_image_info_list.filter { it.image_type_string == ImageType.audiobookCover.originName }
                    .filter { it.image_source_type_string == ImageSourceType.croppedCoverImage.originName }
                if (data.isEmpty()) data = cover_image_info_list.filter { it.image_type_string == ImageType.audiobookCover.originName }
                    .filter { it.image_source_type_string == ImageSourceType.croppedThumbnailImage.originName }
                if (data.isEmpty()) data = cover_image_info_list.filter { it.image_type_string == ImageType.audiobookCover.originName }
                    .filter { it.image_source_type_string == ImageSourceType.croppedThumbnailImage.originName }
                data.firstOrNull()?.url ?: ""
            }

            else -> cover_image_info_list.filter {
                // Here one pass keeps audiobook covers with a cropped cover or cropped thumbnail
                // source, and klass covers with either of the sources named below. Entries of any
                // other type never match, because their branch also requires a klass cover type. A
                // null cid takes this path too.
                when (it.image_type_string) {
                    ImageType.audiobookCover.originName -> when (it.image_source_type_string) {
                        ImageSourceType.croppedCoverImage.originName ->
                            it.image_type_string == ImageType.audiobookCover.originName && it.image_source_type_string == ImageSourceType.croppedCoverImage.originName
                        ImageSourceType.croppedThumbnailImage.originName ->
                            it.image_type_string == ImageType.audiobookCover.originName && it.image_source_type_string == ImageSourceType.croppedThumbnailImage.originName
                        else ->
                            it.image_type_string == ImageType.audiobookCover.originName && it.image_source_type_string == ImageSourceType.croppedThumbnailImage.originName
                    }
                    // Klass covers match on either a cropped thumbnail or a cropped cover.
                    ImageType.klassCover.originName ->
                        it.image_source_type_string == ImageSourceType.croppedThumbnailImage.originName || it.image_source_type_string == ImageSourceType.croppedCoverImage.originName
                    else ->
                        it.image_type_string == ImageType.klassCover.originName && it.image_source_type_string == ImageSourceType.croppedCoverImage.originName
                }
            }.firstOrNull()?.url ?: ""
        }
        // bestUrl is always overwritten, even with an empty string.
        bestUrl = data
    }
}
