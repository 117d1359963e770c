/*
 * Collects data-binding adapters and Kotlin extension helpers in one object: Glide image loading
 * with circle or rounded-corner transforms, view sizing, tint and margin setters, touch-alpha
 * feedback, bitmap resizing and rounding, file and date helpers, emoji-aware text counting, span
 * highlighting and AES text encryption. Generated binding code calls the @BindingAdapter functions
 * with every declared argument, so the Kotlin default values on them apply only to direct Kotlin
 * calls. Near the end, plain functions take the receiver as their first parameter and forward to
 * the extensions, and @JvmName gives them distinct Java names. The object holds no fields; screen
 * metrics come from DPIUtil.shared, and imageOptimize writes through WelaaaApplication.appContext.
 */
package kr.co.quasanex.youngkangapp.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.Html
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.Size
import androidx.annotation.StyleRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import kotlin.Function1
import app.listener.DebouncedClickListener
import logging.AppLogger
import app.util.AppUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.RoundedImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.ByteArrayOutputStream
import java.text.BreakIterator
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * @description 데이터 바인딩시 사용할 Binding Adapter 함수를 정의한
 */
object BindingUtils {

    /**
     * Sets the view width as a share of the screen width, measuring calcWidth against a 360-unit
     * phone layout or a 717-unit tablet layout. Example: calcWidth 180 on a phone whose
     * DPIUtil.shared.widthPixels is 1080 gives (180 / 360) * 1080 = 540 px.
     */
    @JvmStatic
    @BindingAdapter("viewWidthDp")
    fun View.calculateCell(calcWidth: Int, isMinimumFree: Boolean = false) {
        val layoutParam = layoutParams
        layoutParam.width = ((calcWidth / (if (Common.isTablet(context)) 717f else 360f)) * DPIUtil.shared.widthPixels).toInt()
        // Unless isMinimumFree is true, the width never drops below dp2px(calcWidth), so narrow
        // screens keep the dp size instead of the scaled one.
        if (!isMinimumFree && layoutParam.width < DPIUtil.shared.dp2px(calcWidth.toFloat())) {
            layoutParam.width = DPIUtil.shared.dp2px(calcWidth.toFloat()).toInt()
        }
        // Reassigning layoutParams makes the view request a new layout; changing the width field
        // alone would not.
        layoutParams = layoutParam
    }

    /**
     * DrawableResId 이미지 및 Rounding 처리
     */
    @JvmStatic
    @BindingAdapter(value = ["imageDrawableResId", "imageUrlToRounding"], requireAll = false)
    fun ImageView.loadDrawable(loadDrawable: Int? = 0, corner: Int? = 0) {
        // Clearing first keeps a recycled view from showing its previous image while Glide loads.
        // With requireAll false, generated binding passes null for an omitted Integer attribute,
        // so leaving out imageUrlToRounding lands in the circle-crop branch, while an explicit 0
        // loads without a transform.
        this.setImageBitmap(null)
        val loadImage = context.resources.getDrawable(loadDrawable ?: 0, null)

        if (corner == null || corner != 0) {
            if (corner == null) {
                Glide.with(context).load(loadImage).placeholder(loadDrawable ?: 0).circleCrop().into(this)
            } else {
                // A positive corner is in dp: CenterCrop fills the view first, then RoundedCorners
                // clips it with the dp2px radius.
                Glide.with(context).load(loadImage).placeholder(loadDrawable ?: 0).transform(
                    CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(corner.toFloat()).toInt())
                ).into(this)
            }
        } else {
            Glide.with(context).load(loadImage).placeholder(loadDrawable ?: 0).into(this)
        }
    }

    /**
     * Html 텍스트 적용처리
     */
    @JvmStatic
    @BindingAdapter(value = ["textHtml"])
    fun TextView.loadHtml(content: String?) {
        // Null or empty content leaves the current text and typeface untouched, so a recycled view
        // keeps what it showed before.
        if (!content.isNullOrEmpty()) {
            text = Html.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Only this adapter sets the notokr_medium_geunse font; textDefaultHtml keeps the
            // typeface from the layout.
            typeface = ResourcesCompat.getFont(context, R.font.notokr_medium_geunse)
        }
    }

    /**
     * Html 텍스트 적용처리
     */
    @JvmStatic
    @BindingAdapter(value = ["textDefaultHtml"])
    fun TextView.loadDefaultHtml(content: String?) {
        // Same HTML parse and empty-content rule as textHtml, without changing the typeface.
        if (!content.isNullOrEmpty()) {
            text = Html.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Loads url with a fade or a no-op animation. As with imageDrawableResId, an omitted
     * imageUrlToRounding arrives as null and selects a circle crop, and an omitted imageUrlAnim
     * arrives as false, so the Kotlin defaults 0 and true hold only for Kotlin callers.
     */
    @JvmStatic
    @BindingAdapter(value = ["imageUrlLoad", "imageUrlToRounding", "imageUrlAnim"], requireAll = false)
    fun ImageView.loadUrl(url: String? = "", corner: Int? = 0, isAnim: Boolean = true) {
        val activity = context as? Activity
        // Glide.with refuses a destroyed activity, so loads from a destroyed or finishing activity
        // are skipped; a context that is not an Activity always proceeds.
        if ((activity == null || (!activity.isFinishing && !activity.isDestroyed)) && context != null) {
            // Only the animated path clears the old image first; without animation the previous
            // bitmap stays until the new one is drawn, which avoids a blank flash.
            if (isAnim) {
                this.setImageBitmap(null)
            }

            // A null or empty url loads nothing, so with isAnim true the view ends up empty and
            // with isAnim false it keeps its last image.
            if (!url.isNullOrEmpty()) {
                val anim: Int = if (isAnim) R.anim.anim_auto_alpha_load else R.anim.anim_disabled_load
                // corner selects the shape: 0 gives the plain image, null a circle, and any other
                // value a CenterCrop with a dp2px(corner) radius.
                if (corner != null && corner == 0) {
                    Glide.with(context).load(url).transition(GenericTransitionOptions.with(anim)).into(this)
                } else {
                    if (corner == null) {
                        Glide.with(context).load(url).circleCrop()
                            .transition(GenericTransitionOptions.with(anim)).into(this)
                    } else {
                        Glide.with(context).load(url).transform(
                            CenterCrop(), RoundedCorners(DPIUtil.shared.dp2px(corner.toFloat()).toInt())
                        ).transition(GenericTransitionOptions.with(anim)).into(this)
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["imageUrlLoadLeft"], requireAll = true)
    fun ImageView.loadUrlCornerLeft(url: String? = "", corner: Int = 0) {
        this.setImageBitmap(null)

        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left in that
        // order, so only the first and last get the dp2px(corner) radius.
        if (!url.isNullOrEmpty()) {
            // 왼쪽 모서리만 라운드 처리
            val options = RequestOptions().centerInside().transform(CenterCrop(), GranularRoundedCorners(DPIUtil.shared.dp2px(corner.toFloat()),
                0f,
                0f,
                DPIUtil.shared.dp2px(corner.toFloat())))
            Glide.with(context).load(url).apply(options).into(this)
        }
    }

    /**
     * Plain Glide load with no transform or transition; it has no binding annotation, so only code
     * calls it.
     */
    fun ImageView.loadUrlNoneAnim(url: String? = "") {
        this.setImageBitmap(null)

        if (!url.isNullOrEmpty()) {
            Glide.with(context).load(url).into(this)
        }
    }

    /**
     * round is in dp and applies only when positive. colorString is six hex digits without alpha:
     * "3366cc" becomes "#ff3366cc", fully opaque. Color.parseColor throws IllegalArgumentException
     * on any other form.
     */
    @JvmStatic
    @BindingAdapter(value = ["imageRound", "imageTint"], requireAll = false)
    fun RoundedImageView.roundImage(round: Int = 0, colorString: String = "") {
        if (round > 0) {
            setRadius(DPIUtil.shared.dp2px(round.toFloat()))
        }
        if (colorString.isNotEmpty()) {
            // PorterDuff.Mode.SRC paints the filter color in place of the image pixels.
            setColorFilter(Color.parseColor("#ff${colorString}"), PorterDuff.Mode.SRC)
        }
    }

    /**
     * Null and 0 both mean "no resource" and leave the current background; backgroundTint,
     * imageTint, srcImageId, textColor and textColorList follow the same rule.
     */
    @JvmStatic
    @BindingAdapter("backgroundRipple")
    fun View.setRippleBackground(id: Int?) {
        id?.let {
            if (it != 0) {
                this.setBackgroundResource(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("backgroundTint")
    fun View.setBackgroundTint(@ColorRes id: Int?) {
        id?.let {
            if (it != 0) {
                // getColorStateList accepts a plain color or a selector resource, so
                // state-dependent tints work.
                this.backgroundTintList = context.getColorStateList(id)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("imageTint")
    fun ImageView.setTint(tint: Int?) {
        tint?.let {
            if (it != 0) {
                this.imageTintList = context.getColorStateList(tint)
            }
        }
    }

    /**
     * A null value leaves isEnabled as it is rather than resetting it; setSelected follows the
     * same rule.
     */
    @JvmStatic
    @BindingAdapter("enabled")
    fun View.setEnabled(enabled: Boolean?) {
        enabled ?: return
        isEnabled = enabled
    }

    @JvmStatic
    @BindingAdapter("setSelected")
    fun View.setSelected(selected: Boolean?) {
        selected ?: return
        isSelected = selected
    }

    @JvmStatic
    @BindingAdapter("srcImageId")
    fun ImageView.setImageResource(id: Int?) {
        id?.let {
            if (it != 0) {
                // Inside the body the member ImageView.setImageResource(int) wins over this
                // extension, so this is the platform call, not a recursion.
                setImageResource(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("textColor")
    fun TextView.setTextColor(@ColorRes id: Int?) {
        id?.let {
            if (it != 0) {
                // As with srcImageId, the member TextView.setTextColor(int) is chosen here, not
                // this extension.
                setTextColor(ContextCompat.getColor(context, it))
            }
        }
    }

    /**
     * Not a binding adapter; applies a text appearance style resource to the view.
     */
    fun TextView.setStyle(@StyleRes style: Int) {
        this.setTextAppearance(style)
    }

    /**
     * Same resolution as textColor under a separate attribute name.
     */
    @JvmStatic
    @BindingAdapter("textColorList")
    fun TextView.setTextColorList(@ColorRes id: Int?) {
        id?.let {
            if (it != 0) {
                setTextColor(ContextCompat.getColor(context, it))
            }
        }
    }

    /**
     * Wraps action in a DebouncedClickListener with the given interval and forwards the clicked
     * view to it; the value action returns is ignored.
     */
    fun View.setOneClickListener(interval: Long = 1000L, action: Function1<Any?, Any?>) {
        setOnClickListener(DebouncedClickListener(interval) { action(it) })
    }

    @JvmStatic
    @BindingAdapter("layout_weight")
    fun View.setWeight(weight: Float?) {
        // Null leaves the weight alone, and the weight is only set when the view's params are
        // LinearLayout.LayoutParams.
        weight ?: return
        val childParams = layoutParams as? LinearLayout.LayoutParams
        childParams?.also {
            it.weight = weight
        }
        layoutParams = childParams
    }

    @JvmStatic
    @BindingAdapter("layoutMarginBottom")
    fun View.setMarginBottomIfLast(isLast: Boolean, value: Float) {
        // Views whose params carry no margins are left unchanged.
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Only the last item keeps a bottom margin; others are reset to 0, so a recycled row does
        // not keep a stale margin. Example: isLast with value 16 gives dp2px(16) px.
        layoutParams.bottomMargin = if (isLast) DPIUtil.shared.dp2px(value).toInt() else 0
        this.layoutParams = layoutParams
    }

    /**
     * 숫자를 한국어 단위 문자열로 표시
     */
    fun setKoreanUnit(view: TextView, value: Int) {
        // Has no binding annotation, so code calls it directly; the text comes from
        // AppUtil.formatKoreanCount.
        view.text = AppUtil.formatKoreanCount(value)
    }

    /**
     * 객체 배열 사본 생성
     */
    fun <T> ArrayList<T>.copy() = ArrayList(this)

    fun <T> ArrayList<T>.addAllList(list:ArrayList<T>?) : ArrayList<T> {
        // Mutates and returns the receiver so calls can chain; a null list adds nothing.
        addAll(list ?: arrayListOf())
        return this
    }

    /**
     * 이미지 등록
     *
     * @extension
     */
    fun Bitmap.saveFile(context: Context, fileName: String): File {
        // File.createTempFile appends generated characters to fileName in the cache directory, so
        // repeated names do not collide; a fileName shorter than three characters makes it throw
        // IllegalArgumentException.
        val file = File.createTempFile(fileName, "", context.cacheDir)
        var os: OutputStream? = null
        try {
            // The temp file already exists, so createNewFile returns false here and changes
            // nothing.
            file.createNewFile()
            os = FileOutputStream(file)
            // Quality 100 keeps the JPEG as close to the bitmap as the format allows; transparency
            // is lost because JPEG has no alpha.
            this.compress(Bitmap.CompressFormat.JPEG, 100, os)
        } catch (e: Exception) {
            // 저장 실패 시에도 생성된 파일을 반환
        } finally {
            // Closing in finally releases the stream whether or not compress failed.
            os?.close()
        }
        return file
    }

    /**
     * 비트맵 라운드처리
     */
    fun Bitmap.round(pixel: Float): Bitmap {
        // ARGB_8888 gives the output an alpha channel, so the corners outside the rounded
        // rectangle stay transparent.
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color = 0xff424242.toInt()
        val paint = Paint()

        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        // Clears the canvas to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0)
        // The mask color only needs to be opaque; its RGB never reaches the output because SRC_IN
        // takes the color from the drawn bitmap.
        paint.color = color
        canvas.drawRoundRect(rectF, pixel, pixel, paint)
        // SRC_IN keeps bitmap pixels only where the rounded mask was drawn, which cuts the
        // corners. The receiver stays intact and is not recycled.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(this, rect, rect, paint)

        return output
    }

    /**
     * 비트맵 업로드 최적화
     *
     * @param width max
     * @param height max
     * @param kb 최대 용량
     * @extension
     */
    fun File.imageOptimize(width: Int = 512, height: Int = 512, kb: Int = (1024 * 512)): Bitmap {
        // The file must decode: BitmapFactory.decodeFile returns null for an unreadable image, and
        // the first size read would then throw.
        var bitmap = BitmapFactory.decodeFile(absolutePath)

        var justWidth = width
        var justHeight = height
        val orgWidth = bitmap.width
        val orgHeight = bitmap.height
        // The ratio is capped at 1, so images are only shrunk and never enlarged. Example: 2000 x
        // 1000 with the 512 x 512 default gives min(0.256, 0.512, 1) = 0.256, so 512 x 256.
        val ratio = minOf(width.toFloat() / orgWidth, height.toFloat() / orgHeight, 1f)
        // maxOf(1, ...) keeps each side at least one pixel for extreme aspect ratios.
        justWidth = maxOf(1, (orgWidth * ratio).toInt())
        justHeight = maxOf(1, (orgHeight * ratio).toInt())

        // 최대 크기보다 크면 비율을 유지하여 크기 변환
        val resized = justHeight != bitmap.height || justWidth != bitmap.width
        if (resized) {
            val scaled = Bitmap.createScaledBitmap(bitmap, justWidth, justHeight, true)
            // createScaledBitmap can return the same object when the size already matches;
            // recycling only a different source keeps the bitmap in use alive.
            if (scaled != bitmap) bitmap.recycle()
            bitmap = scaled
        }

        // 저장
        val resultFile = if (!resized) {
            this
        } else {
            // A resized bitmap is written to a new cache file so its byte size can be checked; an
            // unchanged one keeps the original file.
            bitmap.saveFile(WelaaaApplication.appContext, name)
        }

        // 사이즈가 줄어있어도 용량제한일 때에는 처리가 필요함
        if (resultFile.length() > kb) {
            val bos = ByteArrayOutputStream()
            val compressRatio = 5
            // kb is compared with file length in bytes, so the default 1024 * 512 is 524288 bytes.
            // Quality drops 5 points for each kb-multiple of the input file's length: a
            // 2097152-byte input gives 2097152 / 524288 * 5 = 20, so quality 80, with a floor of
            // 20.
            var quality = 100 - (this.length().toFloat() / kb * compressRatio).toInt()
            if (quality < 20) quality = 20
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
            val byteArray = bos.toByteArray()
            // The recompressed bytes are decoded into a new bitmap and the scaled one is recycled,
            // so on this path callers get a fresh bitmap they own.
            bitmap.recycle()
            bos.flush()
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } else {
            // Under the limit the bitmap is returned as is, scaled or at its original size.
            return bitmap
        }
    }

    /**
     * 파일 폴더 사이즈 체크
     *
     * @extension
     */
    val File.fileSize: Long
        get() {
            // Directories sum the sizes of their contents recursively; listFiles returns null for
            // an unreadable directory, which then counts as 0.
            if (isDirectory) {
                var size = 0L
                listFiles()?.forEach {
                    size += it.fileSize //재귀
                }
                return size
            } else {
                return length()
            }
        }

    /**
     * 터치 시 투명도 처리
     */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun View.setPressedAlpha(isSettingAlpha: Boolean = false) {
        // With false no listener is set, so the view keeps any touch listener it had.
        if (!isSettingAlpha) return
        isClickable = isSettingAlpha
        // setOnTouchListener replaces any earlier touch listener on this view.
        this.setOnTouchListener { v, event -> onPressedAlphaTouchInner(this, v, event) }
    }

    /**
     * Dims the touched view to 0.8 alpha while pressed and restores 1 on release or cancel. On
     * release it clicks the parent of view, not view itself. Returning false leaves the event
     * unconsumed, so the view's own touch handling still runs.
     */
    @JvmStatic
    fun onPressedAlphaTouchInner(view: View, v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.alpha = 0.8f
                }
                MotionEvent.ACTION_UP -> {
                    v.alpha = 1f
                    (view.parent as View).performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.alpha = 1f
                }
            }

            return false
    }

    /**
     * Variant where a different view, alphaView, shows the press; a null alphaView sets nothing.
     */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun View.setPressedAlpha(alphaView: View? = null) {
        if (alphaView == null) return
        this.isClickable = true
        this.setOnTouchListener { v, event -> onPressedAlphaTouchOuter(alphaView, this, v, event) }
    }

    /**
     * Same press states as onPressedAlphaTouchInner, but the alpha changes on alphaView while the
     * click goes to the parent of the touched view.
     */
    @JvmStatic
    fun onPressedAlphaTouchOuter(alphaView: View, view: View, v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    alphaView.alpha = 0.8f
                }
                MotionEvent.ACTION_UP -> {
                    alphaView.alpha = 1f
                    (view.parent as View).performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    alphaView.alpha = 1f
                }
            }

            return false
    }

    /** Opens [url] in a Custom Tab over the app; [showTitle] shows the page title in its bar. */
    fun openInternetWithCustomTabs(context: Context, url: String?, showTitle: Boolean) {
        // A null or empty url returns without launching anything.
        if (url.isNullOrEmpty()) return
        CustomTabsIntent.Builder().setShowTitle(showTitle).build().launchUrl(context, Uri.parse(url))
    }

    /**
     * The Java form of the call above, used from Kotlin too: BindingUtils.setPressedAlpha(view, true).
     */
    @JvmName("setPressedAlphaOf")
    fun setPressedAlpha(view: View, isSettingAlpha: Boolean) = view.setPressedAlpha(isSettingAlpha)

    // GalaxyStore 호출
    fun Context.onGalaxyStoreAccount() {
        // startActivity needs an installed app that handles this URI; otherwise it throws
        // ActivityNotFoundException, which is not caught here.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("samsungapps://SubscriptionList")
        startActivity(intent)
    }

    // GooglePlayStore 호출
    fun Context.onGooglePlayStoreAccount() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The store address comes from the play_store_url_mall string resource; the same
        // ActivityNotFoundException case applies.
        intent.data = Uri.parse(getString(R.string.play_store_url_mall))
        startActivity(intent)
    }

    /**
     * 날짜 문자열의 포맷 변환
     */
    @SuppressLint("SetTextI18n")
    fun String.toConvertDateFormat(
        fromDateFormat: String = "yyyy-MM-dd'T'HH:mm:ss",
        toDateFormat: String = "",
    ): String {
        // Parses with the device locale and time zone; a string that does not match fromDateFormat
        // throws ParseException.
        val format = SimpleDateFormat(fromDateFormat)
        // Output goes through Long.toFormatString with isKST false, so parse and format share the
        // device time zone and the wall-clock time is kept. An empty toDateFormat uses that
        // function's default pattern with milliseconds.
        return format.parse(this).time.let { if (toDateFormat.isEmpty()) it.toFormatString() else it.toFormatString(toDateFormat) }
    }

    /**
     * 숫자 문자열에 밀리초 전환 및 한국 기준 시간 포시
     *
     * @param dateFormat 날짜 포맷
     * @param isKST 한국 기준 시간
     */
    @SuppressLint("SimpleDateFormat")
    fun Long.toFormatString(
        dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS",
        isKST: Boolean = false,
    ): String {
        // isKST true formats in the Asia/Seoul zone with the Korean locale regardless of device
        // settings; false uses the device zone and locale.
        val timeZone = TimeZone.getTimeZone("Asia/Seoul")
        return if (isKST) {
            val kstDf = SimpleDateFormat(dateFormat, Locale.KOREAN)
            kstDf.timeZone = timeZone
            kstDf.format(this)
        } else {
            SimpleDateFormat(dateFormat).format(this)
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory; the boolean results
     * of delete are ignored.
     */
    fun File.deleteFilesInDirectory() {
        if (isDirectory) { // 폴더인지 확인
            listFiles()?.forEach { it.deleteFilesInDirectory() } // 재귀적으로 폴더 내의 파일 및 폴더 삭제
        }
        delete() // 파일 삭제
    }

    /**
     * 파일 Input Stream to File
     *
     * @param filePath the path of the file
     *
     */
    @Throws(IOException::class)
    fun InputStream.toFile(filePath: String) {
        // Creates or overwrites the file at filePath; use closes the output stream, while the
        // input stream stays open for the caller to close.
        val file = File(filePath)
        file.outputStream().use { outputStream ->
            copyTo(outputStream)
        }
    }

    /**
     * 이모지를 고려한 제한 글자 수의 마지막 인덱스
     *
     * @receiver CharSequence
     * @param boundary BreakIterator
     * @param limit 제한할 글자 수
     * @return Int
     */
    fun CharSequence?.getLastIndexRegardLessOfEmoji(boundary: BreakIterator?, limit: Int): Int {
        // Returns the char index just past the first limit text units that boundary finds. Example
        // with a character instance and "a😀b" (boundaries 0, 1, 3, 4): limit 2 gives 3, so the
        // emoji's two chars are not split. A limit past the end stops at the last boundary; limit
        // 0 or less returns first(), which is 0.
        if (boundary == null) throw IllegalArgumentException("boundary를 설정해주세요.")
        // Null text yields index 0; a null boundary throws before that check.
        if (this == null) return 0
        boundary.setText(this.toString()) // 서로게이트 글자수 카운팅
        var textIdx = boundary.first()
        for (i in 1..limit) {
            val next = boundary.next()
            if (next == BreakIterator.DONE) break
            textIdx = next
        }
        return textIdx
    }

    /**
     * 이모지를 고려한 글자 수
     *
     * @param boundary BreakIterator
     * @return Int
     */
    fun CharSequence?.getTextCountRegardLessOfEmoji(boundary: BreakIterator?): Int {
        // Counts the boundaries after the first, so each text unit counts once: with a character
        // instance, "a😀b" gives 3 while its length is 4.
        if (boundary == null) throw IllegalArgumentException("boundary를 설정해주세요.")
        if (this == null) return 0
        boundary.setText(this.toString()) // 서로게이트 글자수 카운팅
        var limitTextCount = 0
        while (boundary.next() != BreakIterator.DONE) {
            limitTextCount++
        }
        return limitTextCount
    }

    fun Bitmap.square(): Bitmap {
        val w = if (this.width > this.height) {
            this.height
        } else {
            this.width
        }
        // Crops a centered square on the shorter side. Example: 300 x 200 gives w = 200 and a crop
        // starting at x 50, y 0.
        return Bitmap.createBitmap(this, (this.width - w) / 2, (this.height - w) / 2, w, w)
    }

    /**
     * from 이상 to 미만의 난수 반환
     */
    fun Random.rand(from: Int, to: Int): Int {
        // nextInt needs a positive bound, so to must be greater than from or it throws
        // IllegalArgumentException. Example: rand(5, 10) returns 5 to 9.
        return nextInt(to - from) + from
    }

    /** [applySpan] with one span, as the kr review screens call it. */
    fun CharSequence.applySpan(searchText: String, span: ParcelableSpan, startIndex: Int = 0, ignoreCase: Boolean = true): CharSequence =
        applySpan(searchText, arrayOf(span), startIndex, ignoreCase)

    /**
     * 검색 텍스트 위치에 스팬처리 함수 정의
     *
     * @param searchText 검색 하고자 하는 텍스트
     * @param span 추가할 Span 목록
     * @param startIndex 검색 시작 위치
     * @param ignoreCase 대/소문자 여부 처리
     *
     */
    fun CharSequence.applySpan(searchText: String, @Size span: Array<out ParcelableSpan>, startIndex: Int = 0, ignoreCase: Boolean = true): CharSequence {
        // af collects every match index from startIndex on, stepping one char so overlapping
        // matches count too.
        val af = java.util.ArrayList<Int>()
        var idx = startIndex
        while (true) {
            // 대/소문자 구분 처리
            idx = indexOf(searchText, idx, ignoreCase)
            if (idx == -1) {
                break
            }

            af.add(idx)
            idx++
        }

        // Without a match it still returns a SpannableString built from the text, with no new
        // spans.
        return if (af.isEmpty()) {
            SpannableString(this)
        } else {
            val sp = SpannableString(this)
            // Every index in af is at least startIndex, so start is the first match, and only that
            // occurrence receives the spans. Example: "Apple apple" searched for "apple" with
            // ignoreCase finds 0 and 6 and spans 0 to 5.
            val start = af.filter { el -> el >= startIndex }.firstOrNull() ?: 0
            val searchLen = searchText.length
            val end = start + searchLen.let { se -> if ((start + se) > this.length) this.length - start else se }
            // Each span in the array gets the same range, exclusive at both ends, so text inserted
            // at the edges is not styled.
            span.forEach { sp.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            sp
        }
    }

    /**
     * AES 문자열 암호화
     *
     * @return encryptedText
     */
    fun encryptAES(text: String): String {
        // Encrypts the UTF-8 bytes with AES in CBC mode with PKCS7 padding, then Base64-encodes
        // them. Base64.DEFAULT wraps lines and ends with a newline, so longer results span several
        // lines.
        val iv = ByteArray(16)
        val keySpec: SecretKeySpec = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(Charsets.UTF_8), "AES")

        val ivParameterSpec: IvParameterSpec = IvParameterSpec(iv)

        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)

        val encrypted: ByteArray = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        val encryptedText = android.util.Base64.encodeToString(encrypted, Base64.DEFAULT)

        return encryptedText
    }

    /**
     * AES 문자열 복호화
     *
     * @return decryptedText
     */
    fun decryptAES(text: String): String {
        // Mirrors encryptAES with the same key bytes, IV and transformation, so it reverses that
        // function's output.
        val iv = ByteArray(16)
        val keySpec: SecretKeySpec = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(Charsets.UTF_8), "AES")

        val ivParameterSpec: IvParameterSpec = IvParameterSpec(iv)

        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)

        // Any failure, such as bad Base64, wrong padding or a wrong key, yields an empty string
        // instead of an exception.
        return try {
            val decodedBytes = android.util.Base64.decode(text, android.util.Base64.DEFAULT)
            val decrypted = cipher.doFinal(decodedBytes)
            String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Exception Message - Exception:${e.message}\nCause:${e.cause}
     */
    fun Throwable.printErrorMessage() {
        // A null message or cause is logged as the text "null".
        AppLogger.log("Exception:${this.message}" + "\nCause:${this.cause}")
    }

    /*
     * The helpers above called with their receiver as the first argument, as many callers write
     * them (BindingUtils.loadUrl(view, url)). Java sees them under the "...Of" names.
     */
    @JvmName("calculateCellOf") fun calculateCell(view: View, calcWidth: Int, isMinimumFree: Boolean = false) = view.calculateCell(calcWidth, isMinimumFree)
    @JvmName("loadHtmlOf") fun loadHtml(view: TextView, content: String?) = view.loadHtml(content)
    /**
     * Each forwarder passes its first parameter as the receiver, so results and defaults match the
     * extension it calls.
     */
    @JvmName("loadUrlOf") fun loadUrl(imageView: ImageView, url: String? = "", corner: Int? = 0, isAnim: Boolean = true) = imageView.loadUrl(url, corner, isAnim)
    @JvmName("setBackgroundTintOf") fun setBackgroundTint(view: View, @ColorRes id: Int?) = view.setBackgroundTint(id)
    @JvmName("setTintOf") fun setTint(view: ImageView, tint: Int?) = view.setTint(tint)
    @JvmName("setTextColorOf") fun setTextColor(view: TextView, @ColorRes id: Int?) = view.setTextColor(id)
    @JvmName("setStyleOf") fun setStyle(view: TextView, @StyleRes style: Int) = view.setStyle(style)
    @JvmName("setOneClickListenerOf") fun setOneClickListener(view: View, interval: Long = 1000L, action: Function1<Any?, Any?>) = view.setOneClickListener(interval, action)
    @JvmName("setWeightOf") fun setWeight(view: View, weight: Float?) = view.setWeight(weight)
    /**
     * Shallow copy: the new list holds the same element objects, so changes to an element show in
     * both lists.
     */
    @JvmName("copyOf") fun <T> copy(list: ArrayList<T>) = list.copy()
    @JvmName("saveFileOf") fun saveFile(bitmap: Bitmap, context: Context, fileName: String) = bitmap.saveFile(context, fileName)
    /**
     * Same defaults as imageOptimize: 512 x 512 and 524288 bytes.
     */
    @JvmName("imageOptimizeOf") fun imageOptimize(file: File, width: Int = 512, height: Int = 512, kb: Int = (1024 * 512)) = file.imageOptimize(width, height, kb)
    @JvmName("getFileSizeOf") fun getFileSize(file: File): Long = file.fileSize
    @JvmName("onGalaxyStoreAccountOf") fun onGalaxyStoreAccount(context: Context) = context.onGalaxyStoreAccount()
    @JvmName("onGooglePlayStoreAccountOf") fun onGooglePlayStoreAccount(context: Context) = context.onGooglePlayStoreAccount()
    /**
     * A null fromDateFormat falls back to the same default pattern that toConvertDateFormat uses.
     */
    @JvmName("toConvertDateFormatOf") fun toConvertDateFormat(date: String, fromDateFormat: String? = null, format: String = "") = date.toConvertDateFormat(fromDateFormat ?: "yyyy-MM-dd'T'HH:mm:ss", format)
    @JvmName("deleteFilesInDirectoryOf") fun deleteFilesInDirectory(file: File) = file.deleteFilesInDirectory()
    @JvmName("toFileOf") fun toFile(input: InputStream, filePath: String) = input.toFile(filePath)
    /**
     * maxBytes is passed as limit, so it counts BreakIterator units, not bytes.
     */
    @JvmName("getLastIndexRegardLessOfEmojiOf") fun getLastIndexRegardLessOfEmoji(text: CharSequence?, boundary: BreakIterator?, maxBytes: Int) = text.getLastIndexRegardLessOfEmoji(boundary, maxBytes)
    @JvmName("getTextCountRegardLessOfEmojiOf") fun getTextCountRegardLessOfEmoji(text: CharSequence?, boundary: BreakIterator?) = text.getTextCountRegardLessOfEmoji(boundary)
    @JvmName("applySpanOf") fun applySpan(text: CharSequence, searchText: String, @Size span: Array<out ParcelableSpan>, startIndex: Int = 0, ignoreCase: Boolean = true) = text.applySpan(searchText, span, startIndex, ignoreCase)
    @JvmName("printErrorMessageOf") fun printErrorMessage(e: Throwable) = e.printErrorMessage()
    /** The debounced click for a plain click listener (the search header's filter button). */
    fun View.setOneClickListener(interval: Long = 1000L, listener: View.OnClickListener) {
        // Same DebouncedClickListener wrapping as the function-typed overload, forwarding the view
        // to listener.onClick.
        setOnClickListener(DebouncedClickListener(interval) { listener.onClick(it) })
    }
    /** Loads an image url; with onlyBitmap it is decoded as a still bitmap, without the fade-in. */
    @JvmName("loadUrlBitmapOf") fun loadUrl(imageView: ImageView, url: String?, onlyBitmap: Boolean) {
        // With onlyBitmap, asBitmap decodes one still frame, with no clearing, transform or
        // transition; otherwise loadUrl runs with its Kotlin defaults, corner 0 and animation on.
        if (onlyBitmap) Glide.with(imageView).asBitmap().load(url).into(imageView) else imageView.loadUrl(url)
    }

    /** The time as date and time (isDateTime) or as the date only. */
    fun Long.toFormatString(isDateTime: Boolean): String =
        toFormatString(dateFormat = if (isDateTime) "yyyy-MM-dd'T'HH:mm:ss.SSS" else "yyyy-MM-dd")
}
