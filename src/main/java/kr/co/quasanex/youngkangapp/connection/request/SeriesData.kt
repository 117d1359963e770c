/*
 * Wraps a parsed series response, and afterParse repackages the series as a KlassPackageIdMap
 * entry keyed by its ccode, so it can be read in the same shape as a class package. item holds
 * curation contents and is not touched here.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

class SeriesData : AfterParseable{
    var item: ArrayList<CurationData.CurationContentsData>? = arrayListOf<CurationData.CurationContentsData>()
    var series: Series? = null
    var klass_package_id_map: HashMap<String, KlassPackageIdMap>? = hashMapOf()

    override fun afterParse(map:Headers) {
        // The list always starts with a blank ImageInfo, so the series image sits at index 1.
        var images = ArrayList<ImageInfo>()
        images.add(ImageInfo())
        // Any exception while building the entry is swallowed, leaving klass_package_id_map as it
        // was.
        try {
            var image = ImageInfo()
            image.url = series?.image
            images.add(image)
            var m = KlassPackageIdMap()
            m.description = series?.paragraph ?: ""
            m.id = series?.ccode ?: ""
            m.title = series?.title ?: ""
            m.image_info_list = images
            klass_package_id_map?.put(series?.ccode ?: "",m)
        } catch (e: Exception) {
        }

    }
    inner class KlassPackageIdMap {
        var description:String? = ""
        var id:String? = ""
        var title:String? = ""
        var view_type:String? = ""
        var image_info_list:ArrayList<ImageInfo>? = ArrayList<ImageInfo>()
    }
    inner class Series {
        var paragraph: String? = ""
        var title: String? = ""
        var ccode: String? = ""
        var image: String? = ""
    }
}
