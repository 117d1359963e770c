package kr.co.quasanex.youngkangapp.common.utils

import kotlin.math.roundToInt

object ColorUtil {
    /**
     * 10진법을 16진법으로 convert해주면서 2개의 문자열로 0~255의 범위내로 0~9까지의 숫자 및 A~F까지의 알파벳으로 표시
     */
    fun getHexAlpha(alpha: Float): Int {
        // For example, 0.5 * 255 = 127.5 rounds to 128, which is hex "80". Values outside 0.0 to
        // 1.0 are not clamped.
        val hexAlphaPart = java.lang.Integer.toHexString((alpha * 255).roundToInt())
        // alpha가 0.0~1.0이라서 처음에 255를 곱하여 0~255로 변환해줌, 예를들어 0.5의 경우 128이 계산
        // 다시 java.lang.Integer.toHexString(128)을 통해 10진수를 16진수로 변환해서 HexAlpha값 80으로 변환해줌

        val hexAlpha: String = if (hexAlphaPart.length == 1) {
            "0$hexAlphaPart"
        } else {
            hexAlphaPart
        }

        // The padding does not change the parsed number. 0x80 shifted gives 0x80000000, the alpha
        // byte alone.
        return hexAlpha.toInt(16) shl 24  // 0~255를 0x00000000 ~ 0xFF000000(ALPHA값만)로 변환
    }

    fun fadeAlphaColor(color: Int, alpha: Int): Int {
        // Only alpha's top byte is kept, so alpha is expected in the same shifted form getHexAlpha
        // returns. The RGB bytes come from color.
        return (alpha and 0xFF000000.toInt() shr 24 shl 24
                ) or (color and 0xFF0000 shr 16 shl 16
                ) or (color and 0xFF00 shr 8 shl 8
                ) or (color and 0xFF)
    }

    fun fadeColor(start: Int, end: Int, ratio: Float): Int {
        // A ratio of 0 yields start and 1 yields end. Channels are mixed linearly and truncated,
        // so black to 0xFF0000 at 0.5 gives red 127.
        val inverseRatio = 1 - ratio

        var r = 0xFF0000 and end shr 16
        var g = 0x00FF00 and end shr 8
        var b = 0x0000FF and end

        r = ((r * ratio) + (0xFF0000 and start shr 16) * inverseRatio).toInt()
        g = ((g * ratio) + (0x00FF00 and start shr 8) * inverseRatio).toInt()
        b = ((b * ratio) + (0x0000FF and start) * inverseRatio).toInt()

        // The result is always fully opaque. The alpha of both inputs is ignored.
        return -0x1000000 or (r shl 16) or (g shl 8) or b
    }
}
