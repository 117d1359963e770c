/*
 * Mutable record for one chapter entry: identifiers, title and memo, price, free and preview
 * flags, playback length in two forms and an optional nested ProgressData.
 */
package kr.co.quasanex.youngkangapp.connection.request

class ChapterData {
    var align: Int = 0
        get
        set

    var c_volume: Int = 0
        get
        set

    var cid: String? = null
        get
        set

    var depth: Int = 0
        get
        set

    var id: Long = 0
        get
        set

    var is_first_play: Boolean = false
        get
        set

    var is_free: Boolean = false
        get
        set

    var is_preview: Boolean = false
        get
        set

    var memo: String? = null
        get
        set

    /**
     * Length as a number of seconds; play_time holds a separate string, and nothing here keeps the
     * two in step.
     */
    var play_seconds: Double = 0.0
        get
        set

    var play_time: String? = null
        get
        set

    var price: Int = 0
        get
        set

    var progress: ProgressData? = null
        get
        set

    var title: String? = null
        get
        set

    var type: String? = null
        get
        set
}
