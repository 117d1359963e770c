package app.util

import kotlin.math.roundToInt

/**
 * Rounding of the star averages the rating rows show: a fraction above one half goes to the next
 * whole star (3.7 gives 4.0), as the kr rating row does with roundToInt.
 */
object NumberRounding {
    @JvmStatic
    fun roundRating(average: Double): Double = average.roundToInt().toDouble()
}
