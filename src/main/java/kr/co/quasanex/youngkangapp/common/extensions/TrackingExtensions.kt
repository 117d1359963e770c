package kr.co.quasanex.youngkangapp.common.extensions

import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData

/**
 * The analytics properties of a content (TrackingLogic.getContentsProperties), less those without
 * a value; a screen adds its own keys before logging. No content gives an empty map.
 */
fun Any.getProperties(content: ContentData?): HashMap<String, Any> {
    val properties = HashMap<String, Any>()
    content ?: return properties
    TrackingLogic.getContentsProperties(content).forEach { (key, value) ->
        if (value != null) properties[key] = value
    }
    return properties
}
