/*
 * Mutable 2D float point with value equality: plus returns a new point, while setCoordinates and
 * copyFrom change this one in place.
 */
package app.editor

class AbsolutePoint(var coordX: Float = 0f, var coordY: Float = 0f) {
		operator fun plus(absolutePoint: AbsolutePoint): AbsolutePoint {
			return AbsolutePoint(coordX + absolutePoint.coordX, coordY + absolutePoint.coordY)
		}

		fun setCoordinates(x: Float, y: Float) {
			coordX = x
			coordY = y
		}

		fun copyFrom(other: AbsolutePoint) {
			setCoordinates(other.coordX, other.coordY)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AbsolutePoint) return false

			// Using compareTo instead of == makes NaN equal to NaN and 0f differ from -0f, which
			// matches Float.hashCode below, so equal points hash alike.
			return coordX.compareTo(other.coordX) == 0
					&& coordY.compareTo(other.coordY) == 0
		}

		override fun hashCode(): Int {
			var result = coordX.hashCode()
			result = 31 * result + coordY.hashCode()

			return result
		}

		override fun toString(): String {
			return "AbsolutePoint(x=$coordX, y=$coordY)"
		}
	}
