/*
 * A TextView that finds web addresses with a URL regex, plus extra patterns from a LinkListener,
 * and wraps each match in a clickable span. Either setText overload clears listOfLinks and builds
 * linkableText. gatherLinks then records each match as a Hyperlink with its offsets and target,
 * and the spans are applied before the text is shown with LinkMovementMethod. A tap opens an
 * ACTION_VIEW intent only when a LinkListener is set and its checkScheme returns false. The other
 * two setListener overloads post a single check that runs after layout.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kr.co.quasanex.youngkangapp.R
import java.util.regex.Pattern

class LinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
  private val str = "(?i)\\b((?:https?://|www\\d{0,3}[.]|[a-z0-9.\\-]+[.][a-z]{2,4}/)(?:[^\\s()<>]+|\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\))+(?:\\(([^\\s()<>]+|(\\([^\\s()<>]+\\)))*\\)|[^\\s`!()\\[\\]{};:'\".,<>?«»“”‘’]))"

  private val hyperLinksPattern: Pattern = Pattern.compile(str)
  /**
   * A value of 1 turns the underline off in updateDrawState; any other value leaves the default
   * drawing.
   */
  var linkUnderlineVisible: Int
  /**
   * -1 keeps the default link colour; initAttrs replaces the initial value with the styled
   * attribute, or with -1 when it is absent.
   */
  var linkColor: Int

  private lateinit var linkableText: SpannableString
  private val listOfLinks = ArrayList<Hyperlink>()
  private var _listener: LinkListener? = null

  data class HyperlinkPatternInfo(
    val sourceText: String,
    val targetUrl: String
  )

  interface LinkListener {
    fun getPatternCount(): Int
    fun getPatternInfo(index: Int): HyperlinkPatternInfo?

    fun checkScheme(url: String): Boolean
  }

  /** Hears a tapped web address in the text (the content detail's memo opens it itself). */
  interface OnLinkTextViewListener {
    fun onLinkClick(url: String?)
  }

  init {
    linkColor = Color.WHITE
    linkUnderlineVisible = 0
    initAttrs(attrs)
  }

  /**
   * Appends one Hyperlink per match, so several patterns can add overlapping entries; a null
   * targetUrl makes the span open the matched text itself, and a null pattern adds nothing.
   */
  private fun gatherLinks(links: ArrayList<Hyperlink>, linkableText: SpannableString, pattern: Pattern?, targetUrl: String?) {
    if (null == pattern) return

    val m = pattern.matcher(linkableText)

    while (m.find()) {// 패턴을 돌면서 찾기..
      val start = m.start()
      val end = m.end()

      if (!(start < 0 || end < 0)) {
        // Save the links..
        val temp = Hyperlink(start, end, linkableText.subSequence(start, end), targetUrl)
        links.add(temp)
      }
    }
  }

  @SuppressLint("ResourceType")
  private fun initAttrs(attrs: AttributeSet?) {
    val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.linkTextView)
    // Attributes are read by position in the styleable array, colour at 0 and underline flag at 1.
    linkColor = attributeArray.getColor(0, -1)
    linkUnderlineVisible = attributeArray.getInt(1, 0)
    attributeArray.recycle()
  }

  // Cette classe contiendra les informations sur l'hyperlien
  inner class Hyperlink {
    //spannable string 은 hyperlink 의 태그가 on/off 가 달려 있는거. text format 이라 보면된다.
    var start: Int = 0
    var end: Int = 0
    val textSpan: CharSequence
    var span: InternalURLSpan

    /**
     * With no target URL, the span opens the text that was matched.
     */
    constructor(textSpan: CharSequence, targetUrl: String?) {
      this.textSpan = textSpan

      span = when (targetUrl) {
        null -> InternalURLSpan(textSpan.toString())
        else -> InternalURLSpan(targetUrl)
      }
    }

    constructor(start: Int, end: Int, textSpan: CharSequence, targetUrl: String?) : this(textSpan, targetUrl) {
      this.start = start
      this.end = end
    }
  }

  /**
   * Returns "" when no links were found; otherwise index must be within listOfLinks.
   */
  fun getLinkStringIndex(index: Int): String = when (listOfLinks.isNullOrEmpty()) {
    true -> ""
    else -> listOfLinks[index].textSpan.toString()
  }

  fun setListener(listener: LinkListener) {
    this._listener = listener
  }

  fun setText(text: String?) {
    when (text.isNullOrEmpty()) {
      // The cast picks TextView's setText(CharSequence) instead of this String overload, so the
      // call does not recurse.
      true -> this.setText("" as CharSequence)
      else -> {
        listOfLinks.clear()
        // Plain spaces become non-breaking spaces in the shown text; URLs are matched on the
        // original text, whose offsets are the same, so the URL pattern stops at spaces.
        val resultText = text.toString().replace(" ", "\u00A0")
        linkableText = SpannableString(resultText)
        gatherLinks(listOfLinks, SpannableString(text.toString()), hyperLinksPattern, null)
        _listener?.let {
          val linkCount = it.getPatternCount()
          if (0 <= linkCount) {
            for (i in 0..linkCount) {
              val p = _listener?.getPatternInfo(i)
              // Each pattern from the listener sends its matches to its targetUrl instead of to
              // the matched text.
              gatherLinks(listOfLinks, linkableText, Pattern.compile(p?.sourceText ?: ""), p?.targetUrl)
            }
          }
        }

        // Spans are set only after every pattern has been gathered, because setText below copies
        // the finished spannable.
        for (hyperlink in listOfLinks) {
          linkableText.setSpan(hyperlink.span, hyperlink.start, hyperlink.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setText(linkableText)
        movementMethod = LinkMovementMethod.getInstance()
      }
    }
  }

  /**
   * Colours the first occurrence of colorText, and underlines it unless needUnderLine is false,
   * then finds links as the other overload does but without the space replacement; for "Read terms
   * here" with "terms", indexOf gives 5 and the span covers 5 to 10.
   */
  fun setText(text: String?, colorText: String, color: Int, needUnderLine: Boolean = true) {
    when {
      text.isNullOrEmpty() -> this.setText("" as CharSequence)
      else -> {
        listOfLinks.clear()
        linkableText = SpannableString(text)

        //text form setting
        val startIdx = text.indexOf(colorText)

        // If colorText is absent, indexOf returns -1 and no styling is applied.
        if (startIdx >= 0) {
          val foregroundSpan = ForegroundColorSpan(color)
          linkableText.setSpan(foregroundSpan, startIdx, startIdx + colorText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

          if (needUnderLine) {
            val underLineSpan = UnderlineSpan()
            linkableText.setSpan(underLineSpan, startIdx, (startIdx + colorText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          }
        }

        gatherLinks(listOfLinks, linkableText, hyperLinksPattern, null)
        _listener?.let {
          val linkCount = it.getPatternCount()
          if (0 <= linkCount) {
            for (i in 0..linkCount) {
              val p = _listener?.getPatternInfo(i)
              gatherLinks(listOfLinks, linkableText, Pattern.compile(p?.sourceText ?: ""), p?.targetUrl)
            }
          }
        }

        for (hyperlink in listOfLinks) {
          linkableText.setSpan(hyperlink.span, hyperlink.start, hyperlink.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setText(linkableText)
        movementMethod = LinkMovementMethod.getInstance()
      }
    }
  }

  inner class InternalURLSpan(private val clickedSpan: String) : ClickableSpan() {
    private fun intentClick(view: View, clickedSpan: String) {
      val cb = _listener
      // A true result from checkScheme means the listener deals with the address, so no intent is
      // started.
      if (null != cb && false == cb.checkScheme(clickedSpan)) {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(clickedSpan))
        view.context.startActivity(i)
      }
    }

    override fun onClick(widget: View) {
      intentClick(widget, clickedSpan)
    }

    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      // Any colour other than -1 draws links in linkColor.
      if (linkColor != -1) ds.color = linkColor
      if (linkUnderlineVisible == 1) ds.isUnderlineText = false
    }
  }


  /** Told once the text is laid out whether it holds a link ([hasOnloadEvent]) for a preview. */
  interface Listener {
    fun onLoad(hasOnloadEvent: Boolean)
  }

  fun setListener(listener: Listener) {
    // Posted so the check runs after pending layout; it reports whether the current text holds any
    // match of the URL pattern.
    post { listener.onLoad(hyperLinksPattern.matcher(text ?: "").find()) }
  }

  /**
   * Reports, once the text is laid out, whether its last shown line is cut short by maxLines.
   */
  fun setListener(listener: (LinkTextView, Boolean) -> Unit) {
    post {
      val shown = layout
      // The last line is cut short when its ellipsis count is above zero; with no layout yet or no
      // lines, the result is false.
      listener(this, shown != null && shown.lineCount > 0 && shown.getEllipsisCount(shown.lineCount - 1) > 0)
    }
  }
}
