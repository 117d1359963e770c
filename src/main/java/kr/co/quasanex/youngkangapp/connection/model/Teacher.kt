/*
 * Mutable teacher model with zero or empty defaults; profileImageUrl picks one URL from
 * profile_image_info_list by matching the image type and source type names.
 */
package kr.co.quasanex.youngkangapp.connection.model

import kr.co.quasanex.youngkangapp.common.Common

class Teacher {
    var id : Int = 0
    var headline : String = ""
    var name : String = ""
    var images : Images = Images()
    var memo: String = ""
    var profile_image_info_list : ArrayList<ImageInfo> = arrayListOf()

    val profileImageUrl: String
        get() {
            // A cropped thumbnail profile image is tried first, and one with a null url falls
            // through to the next search.
            profile_image_info_list.filter {
                it.image_type_string == Common.ImageType.profile.originName && it.image_source_type_string == Common.ImageSourceType.croppedThumbnailImage.originName
            }.firstOrNull()?.url?.let {
                return it
            }

            // The resized thumbnail is the fallback, and a null url here returns an empty string.
            profile_image_info_list.filter {
                it.image_type_string == Common.ImageType.profile.originName && it.image_source_type_string == Common.ImageSourceType.resizedThumbnailImage.originName
            }.firstOrNull()?.let {
                return it.url ?: ""
            }

            return ""
        }
}
