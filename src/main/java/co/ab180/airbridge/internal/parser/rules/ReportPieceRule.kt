/*
 * Converts a ReportPiece, a log level string plus a LogData payload, to and from JSON, handing the
 * payload to the Parser in both directions. logLevel is required: getString throws when it is
 * absent, and ReportChunkRule then skips that piece.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.parser.Parser
import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.core.common.parser.json.JSONTo
import co.ab180.airbridge.internal.network.body.LogData
import co.ab180.airbridge.internal.network.body.ReportPiece
import org.json.JSONArray
import org.json.JSONObject

internal class ReportPieceRule : Rule<ReportPiece>() {
    override fun toJson(piece: ReportPiece) = createJSONObject().apply {
        put(keyOf("logLevel"), piece.logLevel)
        put(keyOf("data"), Parser.toJsonObject(piece.data))
    }

    override fun fromJson(json: JSONObject) = ReportPiece(
        logLevel = json.getString(keyOf("logLevel")),
        data = json.optJSONObject(keyOf("data"))?.let {
            // Any data object that is present but unreadable, or a LogData rule that is not
            // registered, throws and fails the whole piece instead of falling through to the
            // default below.
            Parser.getClassParseContext(LogData::class.java)?.rule?.fromJson(it) as? LogData
                ?: throw IllegalAccessException()
        } ?: run {
            // No data given: build a default one from an empty JSON value
            when (LogData::class) {
                Map::class -> JSONTo.toMap(JSONObject("{}")) as LogData
                List::class -> JSONTo.toArray(JSONArray("{}")) as? LogData ?: throw IllegalAccessException()
                else -> Parser.getClassParseContext(LogData::class.java)?.rule?.fromJson(JSONObject("{}")) as? LogData
                    ?: throw IllegalAccessException()
            }
        }
    )
}
