package kr.co.quasanex.youngkangapp.common.dounutchart

/**
 * One part of a [PieGraph]: its colour and its value. The parts take their share of the ring in
 * proportion to their values, so 30 and 70 fill 30% and 70% of it.
 */
class PieSlice {
    var color: Int = 0
    var value: Float = 0f
}
