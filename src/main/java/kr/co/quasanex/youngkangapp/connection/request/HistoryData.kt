/*
 * Mutable record whose numeric fields default to zero and whose text fields default to null.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class HistoryData (
    var id                  : Long      = 0,
    var played_at           : String?    = null,
    var start_seconds       : Long      = 0,
    var clip_code           : String?    = null

) {
    /**
     * Labels the fields in camelCase, unlike the property names.
     */
    override fun toString(): String {
        return "HistoryData(id:$id, playedAt: $played_at, startSeconds: $start_seconds, clipCode: $clip_code)"
    }
}
