/*
 * Renders a membership banner whose content is rebuilt each time subscribeType is assigned. The
 * setter hides both inflated sub-views, then shows firstView for NONE_FAMILY_SHARING or secondView
 * for every other type, and fills in its texts, images and buttons. While doing so it reads
 * membershipInfo and the shared Common state as they are at that moment. So membershipInfo should
 * be set before subscribeType, and later changes to it appear only after subscribeType is assigned
 * again. Button taps go to click-listener objects that receive this view and an integer code, and
 * the registered listener is exposed read-only through listener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.main.click.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import app.databinding.ThreeViewBinding as ViewMembershipDetailBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.FamilyType
import kr.co.quasanex.youngkangapp.common.Common.SubscribeType
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadHtml
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import app.membership.MembershipBannerClickListener
import membership.OnMembershipBannerViewListener

class MembershipBannerView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyle: Int = 0): FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Anyone can read it, but it can only be replaced through setOnMembershipBannerViewListener,
     * which takes a non-null listener, so it cannot be cleared back to null.
     */
    var listener: OnMembershipBannerViewListener? = null
        private set

    fun setOnMembershipBannerViewListener(listener: OnMembershipBannerViewListener) {
        this.listener = listener
    }

    /**
     * The layout is inflated without a parent and then added as a child, with this view set to
     * full width and wrap-content height.
     */
    private val binding: ViewMembershipDetailBinding = ViewMembershipDetailBinding.inflate(LayoutInflater.from(context)).apply {
        this@MembershipBannerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(root, LayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)))
    }

    /**
     * Plain holder with no setter logic; subscribeType reads days_since_membership_left and the
     * membership end date from it at the moment it is assigned.
     */
    var membershipInfo: APIMembershipCurrent.MembershipData? = APIMembershipCurrent.MembershipData()

    /**
     * A null assignment is ignored and the previous name is kept. The text always goes into
     * secondView's label, whose visibility subscribeType decides: it is shown only for
     * FAMILY_SHARING.
     */
    var familyShareFirstName : String? = ""
        set(value) {
            if(value==null)return
            field = value

            binding.secondView.findViewById<TextView>(R.id.text_label).text = value
        }

    /**
     * Assigning null is ignored, so the banner keeps its last layout. Every non-null assignment
     * rebuilds the banner, even when the value has not changed.
     */
    var subscribeType: SubscribeType? = SubscribeType.NONE
        set(value) {

            if (value == null) {
                return
            }

            field = value
            binding.secondView.apply {
                // Only AUDIOBOOK_ZONE gets its own background; every other type uses the
                // subscriber background.
                setBackgroundResource(when(value) {
                    SubscribeType.AUDIOBOOK_ZONE -> R.drawable.bg_membership_audiobookzone_type
                    else -> R.drawable.bg_membership_subscriber_type
                })
                // The whole secondView is clickable, and its listener carries the current type and
                // the code 27.
                setOnClickListener(ActionClickListener(27, value, this@MembershipBannerView))
                findViewById<View>(R.id.view_suspended_badge).isVisible = value == SubscribeType.SUSPENDED

            }
            // Both sub-views start hidden, and each branch below then makes exactly one of them
            // visible.
            binding.firstView.isVisible = false
            binding.secondView.isVisible = false //non membership
            binding.secondView.isVisible = false

            // NONE and RE_SUBSCRIBER share the promotional layout in secondView; RE_SUBSCRIBER
            // only adds the resubscribe title and body.
            if(value == SubscribeType.NONE || value == SubscribeType.RE_SUBSCRIBER) {
                binding.secondView.isVisible = true
                binding.secondView.apply {
                    findViewById<LottieAnimationView>(R.id.lottie_view).apply {
                        // Phones show the Lottie animation and tablets the static image; the
                        // animation is started only when it is the visible one.
                        isVisible = !Common.isTablet(context)
                        if(isVisible) playAnimation()
                    }

                    findViewById<ImageView>(R.id.image_duck).apply {
                        isVisible = Common.isTablet(context)
                    }

                    if (value == SubscribeType.RE_SUBSCRIBER) {
                        findViewById<TextView>(R.id.text_re_subscribe_title).apply {
                            // The day count goes through a string template, so a null
                            // membershipInfo or a null field appears as the text "null".
                            text = context.getString(R.string.member_resubscribe_text, "${membershipInfo?.days_since_membership_left}")
                        }
                        findViewById<TextView>(R.id.text_re_subscribe_body).apply {
                            text = context.getString(R.string.member_resubscribe_description)
                        }
                    }

                    findViewById<View>(R.id.button_subscribe).apply {
                        // The subscribe button uses code 0, the first-view buttons below use 1, 2
                        // and 3, and the shared action button uses 4.
                        setOnClickListener(
                            MembershipBannerClickListener(
                                this@MembershipBannerView,
                                0
                            )
                        )
                    }
                }
            } else if (value == SubscribeType.NONE_FAMILY_SHARING) {
                // Family-sharing users without their own membership get firstView, filled from the
                // global Common.membershipInfo rather than from this view's membershipInfo.
                binding.firstView.isVisible = true
                binding.firstView.apply {
                    findViewById<View>(R.id.button_details).setOnClickListener(
                        MembershipBannerClickListener(
                            this@MembershipBannerView,
                            1
                        )
                    )
                    findViewById<View>(R.id.button_switch_membership).apply {
                        // Shown only when is_convertable is exactly true; false or a missing value
                        // hides the switch button.
                        isVisible = Common.membershipInfo?.is_convertable == true
                        setOnClickListener(
                            MembershipBannerClickListener(
                                this@MembershipBannerView,
                                2
                            )
                        )
                    }
                    findViewById<View>(R.id.button_giftcard).setOnClickListener(
                        MembershipBannerClickListener(
                            this@MembershipBannerView,
                            3
                        )
                    )

                    findViewById<TextView>(R.id.text_membership_name).text =
                        Common.membershipInfo?.membership_info?.current_membership_display_name
                }
            } else {
                // Every other type reuses secondView, with a title and description taken from the
                // SubscribeType itself.
                binding.secondView.isVisible = true
                binding.secondView.findViewById<TextView>(R.id.text_title).apply {
                    text = value.getTitle(context)
                }

                binding.secondView.findViewById<TextView>(R.id.text_description).apply {

                    // The description is hidden for types where isMembership() is true, but its
                    // text and margin are still set.
                    isVisible = !value.isMembership()

                    // For SUSPENDED the message depends on whether the user is a family member and
                    // includes the membership end date. This text goes through loadHtml instead of
                    // being assigned directly.
                    if (value != SubscribeType.SUSPENDED) {
                        text = value.getMessage(context)
                    } else {
                        var text: String = ""
                        if (Common.familyDict?.type == FamilyType.family_member) {
                            text = context.getString(R.string.membership_shared_warning_message, membershipInfo?.membership_info?.membership_end_date)
                        } else {
                            text = context.getString(R.string.membership_suspended_message, membershipInfo?.membership_info?.membership_end_date)
                        }
                        loadHtml(this, text)
                    }

                    // The cast requires text_description to sit inside a ConstraintLayout. The top
                    // margin is 14 dp for SUSPENDED and 4 dp otherwise, converted to pixels
                    // through DPIUtil.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        val dpValue = if (value == SubscribeType.SUSPENDED) 14f else 4f
                        topMargin = DPIUtil.shared.dp2px(dpValue).toInt()
                    }
                }
            }

            // These trailing rules apply to secondView for every type, even NONE_FAMILY_SHARING,
            // where secondView stays hidden. Learn-more appears only for membership types other
            // than SUSPENDED.
            binding.secondView.findViewById<View>(R.id.button_learn_more).isVisible = value.isMembership() && value != SubscribeType.SUSPENDED

            // The expiry date, like the family-share name label below, appears only for
            // FAMILY_SHARING.
            binding.secondView.findViewById<View>(R.id.text_expired_date).isVisible = value == SubscribeType.FAMILY_SHARING

            binding.secondView.findViewById<View>(R.id.text_label).isVisible = value == SubscribeType.FAMILY_SHARING

            // 오디오북존이거나 정지된 패밀리 멤버이면 액션 영역을 숨긴다
            var canShowButtonAction = (value != SubscribeType.AUDIOBOOK_ZONE && Common.isMembershipSuspended.not()) || (value!=SubscribeType.AUDIOBOOK_ZONE && Common.familyDict?.type != FamilyType.family_member)
            // The condition reduces to: not AUDIOBOOK_ZONE, and either the membership is not
            // suspended or the user is not a family member. So AUDIOBOOK_ZONE always hides the
            // wrapper, a suspended family member hides it for any type, and a suspended non-member
            // still sees it.
            binding.secondView.findViewById<View>(R.id.layout_action_wrapper ).isVisible = canShowButtonAction
            // The button's label comes from the type; FAMILY_SHARING hides the button itself even
            // when its wrapper is visible.
            binding.secondView.findViewById<Button>(R.id.button_action).apply {
                text = value.getActionTitle(context)
                isVisible = value != SubscribeType.FAMILY_SHARING
                setOnClickListener(
                    MembershipBannerClickListener(
                        this@MembershipBannerView,
                        4
                    )
                )
            }
        }
}
