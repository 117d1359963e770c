/*
 * Converts a ReportChunk, which holds a list of ReportPiece entries under the logs key, to and
 * from JSON. fromJson hands each array element to whatever rule the Parser has registered for
 * ReportPiece, so that registration must exist before parsing, or every element is dropped.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.extension.toJSONArray
import co.ab180.airbridge.core.common.log.AbTimber
import co.ab180.airbridge.core.common.parser.Parser
import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.internal.network.body.ReportChunk
import co.ab180.airbridge.internal.network.body.ReportPiece
import org.json.JSONObject

internal class ReportChunkRule : Rule<ReportChunk>() {
    override fun fromJson(json: JSONObject): ReportChunk {
        val key = keyOf("logs")
        val array = json.optJSONArray(key)
        // Elements that cannot be parsed are logged and skipped
        val logs = if (array != null && array.length() != 0) {
            val pieces = ArrayList<ReportPiece>()
            for (i in 0 until array.length()) {
                try {
                    val item = array.getJSONObject(i)
                    if (item != null) {
                        val piece = Parser.getClassParseContext(ReportPiece::class.java)?.rule?.fromJson(item) as? ReportPiece
                            ?: throw IllegalAccessException()
                        pieces.add(piece)
                    }
                } catch (e: Throwable) {
                    AbTimber.e("Failed to parse JSONObject at index $i in array '$key'")
                }
            }
            pieces
        } else {
            null
        }
        // A missing array, an empty one, or one with no parsable element all end as an empty list;
        // for example, three elements with one bad entry give two pieces.
        return ReportChunk(logs = logs ?: listOf())
    }

    override fun toJson(chunk: ReportChunk) = createJSONObject().apply {
        put(keyOf("logs"), toJSONArray(chunk.logs))
    }
}
