/*
 * Picks a cover image URL from ImageInfo entries: the first match wins, and a null list or no
 * match gives an empty string.
 */
@file:JvmName("APIPlayContentsInfoKt")

package kr.co.quasanex.youngkangapp.connection.request

import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

val groupImageParser: (List<ImageInfo>?) -> String? = ::findGroupImageUrl

fun findGroupImageUrl(images: List<ImageInfo>?): String =
    images?.find {
        // Both fields must match, so a klass-cover entry with any other source type is skipped.
        it.image_type_string == "klass-cover" &&
            it.image_source_type_string == "cropped-cover-image"
    }?.url.orEmpty()
val cropImageParser: (List<ImageInfo>?) -> String? = ::findCropImageUrl

fun findCropImageUrl(images: List<ImageInfo>?): String =
    images?.find {
        (it.image_type_string== "klass-cover-alt" || it.image_type_string== "audiobook-cover")&&
            it.image_source_type_string == "cropped-cover-image"
    }?.url.orEmpty()
