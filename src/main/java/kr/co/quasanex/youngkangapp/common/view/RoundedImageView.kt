/*
 * Clips an image view to a rounded rectangle covering the whole view. onDraw rebuilds the path
 * from the current width and height before each draw, and setRadius stores the corner radius and
 * schedules a redraw through postInvalidate.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kr.co.quasanex.youngkangapp.WelaaaApplication

// context 가 없으면 앱 컨텍스트를 사용
class RoundedImageView @JvmOverloads constructor(
    context : Context?,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : AppCompatImageView(context ?: WelaaaApplication.appContext, attrs, defStyleAttr) {

    private var path: Path? = null
    private var rect: RectF? = null
    private var radius: Float = 0f

    init {
        initPath()
    }

    // Path 초기화
    private fun initPath() {
        path = Path()
    }


    override fun onDraw(canvas: Canvas) {
        rect = RectF(0f,0f,width.toFloat(),height.toFloat())

        // Reset drops the previous frame's rectangle, so a resized view never keeps its old
        // outline in the clip.
        path?.reset()

        // addRoundRect() - path에 둥근 모서리가 있는 사각형을 추가
        path?.addRoundRect(rect!!, radius,radius, Path.Direction.CW)

        // 캔버스를 잘라내기 위해 canvas.clipPath() 사용
        canvas.clipPath(path ?: Path())

        super.onDraw(canvas)
    }

    fun setRadius(radius : Float = this.radius){
        this.radius = radius
        postInvalidate()
    }
}
