/*
 * Builds a full-width challenge banner whose layout is fixed at construction: a single-card layout
 * for BannerType.ONCE, otherwise a two-card layout. Both bindings are inflated up front, but only
 * the chosen root is added to the view, so setters for the other layout update views that are
 * never shown. Callers assign the text, badge, color and deep-link properties after construction,
 * and each setter writes straight into its binding. A card click resolves that card's deep link
 * and hands it to the hosting WelaaaBaseActivity, then logs an analytics event.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.databinding.MultiViewBinding as ChallengeBannerTwiceBinding
import app.databinding.SimpleItemBinding2 as ChallengeBannerOnceBinding

import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.challenge.BannerType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

class ChallengeBanner constructor(context: Context,
                                          attrs : AttributeSet? = null,
                                          bannerType : BannerType) :
    FrameLayout(context, attrs) {
    /**
     * Inflated without a parent; it is attached in init only when the banner type is not ONCE.
     */
    private val bindingTwice = ChallengeBannerTwiceBinding.inflate(LayoutInflater.from(context))
    private val bindingOnce = ChallengeBannerOnceBinding.inflate(LayoutInflater.from(context))

    var onceTitle = ""
        set(value) {
            field = value
            bindingOnce.F.text = value
        }
    var onceSubTitle = ""
        set(value) {
            field = value
            bindingOnce.E.text = value
        }
    var onceBadge = ""
        set(value) {
            field = value
            bindingOnce.C.loadUrl(field)
        }
    /**
     * Property initializers skip the setter, so this default is never applied to the view; only an
     * assigned value recolors it. A string that Color.parseColor rejects is swallowed, leaving the
     * previous background in place.
     */
    var onceBackgroundColor = "#FFFFFF"
        set(value) {
            field = value
            try {
                bindingOnce.B.setBackgroundColor(Color.parseColor(value))
            } catch (e : Exception) {
            }
        }

    var ableToGetTitle = ""
        set(value) {
            field = value
            bindingTwice.I.text = value
        }
    var ableToGetMessage = ""
        set(value) {
            field = value
            bindingTwice.F.text = value
        }
    var ableToGetBadge = ""
        set(value) {
            field = value
            bindingTwice.D.loadUrl(field)
        }
    var ableToGetBackgroundColor = "#FFFFFF"
        set(value) {
            field = value
            try {
                bindingTwice.B.setBackgroundColor(Color.parseColor(value))
            } catch (e : Exception) {
            }
        }

    var recentlyTitle = ""
        set(value) {
            field = value
            bindingTwice.H.text = value
        }
    var recentlyMessage = ""
        set(value) {
            field = value
            bindingTwice.G.text = value
        }
    var recentlyBadge = ""
        set(value) {
            field = value
            bindingTwice.E.loadUrl(field)
        }
    var recentlyBackgroundColor = "#FFFFFF"
        set(value) {
            field = value
            try {
                bindingTwice.C.setBackgroundColor(Color.parseColor(value))
            } catch (e : Exception) {
            }
        }

    /**
     * These start empty, so a click does nothing in moveDeepLink until a link is assigned.
     */
    var onceDeepLink: String? = ""
    var ableToGetDeepLink: String? = ""
    var recentlyDeepLink: String? = ""

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Any type other than ONCE falls back to the two-card layout.
        addView(if (bannerType == BannerType.ONCE) bindingOnce.root else bindingTwice.root)
        setupClickListener()
    }

    /**
     * Splits the link into a method and a parameter via CommonLogic, and a null method is sent as
     * an empty string. The hard cast means the context must be a WelaaaBaseActivity, or the click
     * throws.
     */
    private fun moveDeepLink(dl : String?) {
        if(dl.isNullOrEmpty())return

        val deepLinkArray = CommonLogic.parseDeepLinkValues(dl)
        val deepLinkMethod = CommonLogic.parseDeepLinkMethod(deepLinkArray)
        val deepLinkParam = CommonLogic.parseDeepLinkParam(deepLinkArray)
        (context as WelaaaBaseActivity).parseDeepLink(deepLinkMethod ?: "", deepLinkParam)
    }

    private fun setupClickListener() {
        bindingOnce.root.setOnClickListener {
            moveDeepLink(onceDeepLink)
            TrackingLogic.logAnalyticsLogEvent("Lorsavio_today_challenge_click", mapOf())
        }
        // Listens on the same view that ableToGetBackgroundColor colors; the C listener below
        // pairs the same way with recentlyBackgroundColor. All three cards log one event name with
        // no properties, so which card was clicked is not recorded.
        bindingTwice.B.setOnClickListener {
            moveDeepLink(ableToGetDeepLink)
            TrackingLogic.logAnalyticsLogEvent("Lorsavio_today_challenge_click", mapOf())
        }
        bindingTwice.C.setOnClickListener {
            moveDeepLink(recentlyDeepLink)
            TrackingLogic.logAnalyticsLogEvent("Lorsavio_today_challenge_click", mapOf())
        }
    }
}
