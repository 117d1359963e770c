/*
 * Binds a screen whose banner receives membership data, a subscribe type from a LiveData and a
 * one-letter family-share name. Its root scroll, notice text and status text open a verification
 * sheet, an email composer and the settings screen. Changes are kept as bits in dirtyFlags:
 * invalidateAll sets the bit that every mask in executeBindings tests, and onFieldChange sets
 * narrower bits when an observed slot changes. executeBindings takes and clears the flags under
 * the lock, updates the banner, attaches listeners on a full rebind and then runs the two included
 * section bindings. The getters below look views up by id on each access.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsScreen
import app.callback.ClickHandler
import app.callback.ClickListener
import app.lorsavio.FamilyTypeSwitchMap
import app.navigation.BooleanAction
import app.webview.VerificationSheet
import account.SettingsFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.MembershipBannerView

class LorsaVioBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : MembershipBannerBinding(
    null,
    root,
    bindings[21] as TextView,
    bindings[15] as Button,
    bindings[23] as CardView,
    bindings[17] as ImageView,
    bindings[22] as ImageView,
    bindings[10] as ImageView,
    bindings[16] as CardView,
    bindings[4] as MembershipBannerView,
    bindings[5] as FrameLayout,
    bindings[8] as ListTitleBinding,
    bindings[7] as ListTitleBinding,
    bindings[3] as ConstraintLayout,
    bindings[13] as TextView,
    bindings[20] as TextView,
    bindings[19] as TextView,
    bindings[18] as TextView,
    bindings[6] as TextView,
    bindings[2] as TextView,
    bindings[11] as TextView,
), ClickHandler {

    /**
     * Maps the inflated tree into 26 slots: tagged views, the two includes described by sIncludes,
     * and the id-registered views in sViewsWithIds. The private constructor then casts each slot
     * to the type the superclass expects, so a layout with another view type in a slot fails here
     * with a ClassCastException.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 26, sIncludes, sViewsWithIds))

    /**
     * Pending-change bits, read and cleared only under synchronized(this). The initial -1 (every
     * bit set) is replaced by 128 when the init block calls invalidateAll. Bits 1 and 4 come from
     * the two observed ListTitleBinding slots, bit 2 from the subscribe-type LiveData, and 128
     * asks for a full rebind.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Built with id 2, the verification branch of _internalCallbackOnClick; executeBindings
     * attaches it to lorsaVioRootScroll.
     */
    @JvmField
    val verificationClickListener: ClickListener

    /**
     * Built with id 3, the email branch; attached to noticeText.
     */
    @JvmField
    val emailClickListener: ClickListener

    /**
     * Built with id 1, the settings branch; attached to statusText.
     */
    @JvmField
    val settingsClickListener: ClickListener

    init {
        // Clears the binding tags the layout used to locate these slots, now that the views are
        // held in fields; the two root-slot layouts below are cleared the same way.
        lorsaVioBanner.setTag(null)
        lorsaVioIndicatorContainer.setTag(null)
        // Registers the included sections as children, which is why hasPendingBindings,
        // invalidateAll, setLifecycleOwner and executeBindings all forward to lorsaVioLeft and
        // lorsaVioRight.
        setContainedBinding(lorsaVioLeft)
        setContainedBinding(lorsaVioRight)
        lorsaVioRootScroll.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        (bindings[1] as LinearLayout).setTag(null)
        noticeText.setTag(null)
        statusText.setTag(null)
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root)
        verificationClickListener = ClickListener(this, 2)
        emailClickListener = ClickListener(this, 3)
        settingsClickListener = ClickListener(this, 1)
        // Sets only the full-rebind bit, so the first executeBindings attaches the listeners
        // created just above and pushes every banner value.
        invalidateAll()
    }

    /**
     * Accepts no variable id and always returns false, so the membership data, view model and
     * fragment read elsewhere in this class are not set through this method.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    public override fun executeBindings() {
        // Snapshot and clear under the lock, so a bit flagged while binding runs survives for the
        // next pass instead of being erased.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val context = this.context
        val membershipData = this.membershipData
        val viewModel = this.viewModel
        // Mask 0xd0 covers bits 0x10, 0x40 and 128, and mask 0xa0 covers 0x20 and 128. Neither
        // holds bit 1, 2 or 4, so an included-section or LiveData change alone never reassigns
        // these banner fields.
        val familyNameFlags = dirtyFlags and 0xd0L
        val membershipFlags = dirtyFlags and 0xa0L
        var familyShareFirstName: String? = null
        var subscribeType: Common.SubscribeType? = null
        // Worked case: a LiveData change leaves dirtyFlags at 2. Both 2 and 0xd2 and 2 and 0xc2
        // are nonzero, so the subscribe type is read and assigned, while familyNameFlags is 0 and
        // the name is skipped.
        if ((dirtyFlags and 0xd2L) != 0L) {
            if ((dirtyFlags and 0xc2L) != 0L) {
                val subscribeTypeData = viewModel?.subscribeType
                // Registers slot 1 again on each pass so the observer follows whatever LiveData
                // the view model returns now; with a null view model, null is passed and
                // subscribeType stays null.
                updateLiveDataRegistration(1, subscribeTypeData)
                subscribeType = subscribeTypeData?.value
            }
            // Without a view model or familyDict, familyShareFirstName stays null and the banner
            // receives null rather than an empty string.
            if (familyNameFlags != 0L && viewModel != null) {
                val familyDict: LorreBexStatusDict? = Common.familyDict
                if (familyDict != null) {
                    val familyType = familyDict.type
                    // The switch map turns the enum ordinal into a case number, and a null type
                    // becomes -1.
                    val caseIndex = if (familyType == null) {
                        -1
                    } else {
                        FamilyTypeSwitchMap.`$SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FamilyType`[familyType.ordinal]
                    }
                    // Only case numbers 2 and 3 produce a name, the first character of
                    // getMemberName(context). Any other case, including -1, gives an empty string.
                    familyShareFirstName = if (caseIndex != 2 && caseIndex != 3) {
                        ""
                    } else {
                        familyDict.getMemberName(context).first().toString()
                    }
                }
            }
        }
        // Each banner field is written under the same mask that gated its computation, so it only
        // changes on passes where it was recomputed.
        if (familyNameFlags != 0L) {
            lorsaVioBanner.familyShareFirstName = familyShareFirstName
        }
        if (membershipFlags != 0L) {
            lorsaVioBanner.membershipInfo = membershipData
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            lorsaVioBanner.subscribeType = subscribeType
        }
        // Listeners and pressed-alpha effects are attached only on a full rebind, not on each
        // field change.
        if ((dirtyFlags and 0x80L) != 0L) {
            BindingUtils.setPressedAlpha(lorsaVioIndicatorContainer, true)
            lorsaVioRootScroll.setOnClickListener(verificationClickListener)
            noticeText.setOnClickListener(emailClickListener)
            BindingUtils.setPressedAlpha(statusText, true)
            statusText.setOnClickListener(settingsClickListener)
        }
        // Included sections rebind after this binding's own views, the right section first.
        executeBindingsOn(lorsaVioRight)
        executeBindingsOn(lorsaVioLeft)
    }

    /**
     * Pending if any bit of this binding is set or if either included section reports pending
     * work; the lock is released before the children are asked.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (lorsaVioRight.hasPendingBindings()) {
            return true
        }
        if (lorsaVioLeft.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so narrower bits give way to 128, which every mask in
            // executeBindings contains.
            dirtyFlags = 128L
        }
        lorsaVioRight.invalidateAll()
        lorsaVioLeft.invalidateAll()
        // Schedules the pass rather than binding at once.
        requestRebind()
    }

    /**
     * Maps each observed slot to one bit, only for fieldId 0: slot 0 to 1, slot 1 (the LiveData)
     * to 2, slot 2 to 4. It returns true when a bit was set and false for any other id.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                obj as ListTitleBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                        return true
                    }
                }
            }
            1 -> {
                obj as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                        return true
                    }
                }
            }
            2 -> {
                obj as ListTitleBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Gives both included sections the same owner as this binding's LiveData registration.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        lorsaVioRight.setLifecycleOwner(lifecycleOwner)
        lorsaVioLeft.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Every branch does nothing while fragment is null, so clicks before it is assigned are
     * dropped.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        val params = AnalyticsScreen.EMPTY
        when (sourceId) {
            1 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    // Logs before pushing the settings screen; the verification branch pushes
                    // first and logs afterwards.
                    TrackingLogic.logAnalyticsLogEvent("Lorsavio_settings_click", params)
                    fragment.pushFragment(SettingsFragment())
                }
            }
            2 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    val sheet = VerificationSheet()
                    val title = fragment.getString(2131887875)
                    sheet.title = title
                    sheet.extraPath = "profile"
                    sheet.navigationEnabled = true
                    sheet.backButtonVisible = true
                    // The path is a query string: a leading question mark followed by the
                    // account-check constant.
                    sheet.path = "?" + Common.VERIFICATION_ACCOUNT_CHECK
                    sheet.onCloseRequest = BooleanAction(sheet, 1)
                    fragment.pushFragment(sheet)
                    TrackingLogic.logAnalyticsLogEvent("Lorsavio_myaccount_verification_click", params)
                }
            }
            3 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    // A SEND intent with one recipient, taken from a string resource, in the EMAIL
                    // extra; it is started directly, with no chooser.
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("plain/text")
                    intent.putExtra("android.intent.extra.EMAIL", arrayOf(fragment.getString(2131887340)))
                    fragment.startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Sized to the same 26 slots that mapBindings fills.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(26).apply {
            // Both included sections use the same layout and attach under slot 1 into slots 7 and
            // 8. Slot 7 becomes lorsaVioRight and slot 8 becomes lorsaVioLeft.
            setIncludes(
                1,
                arrayOf("layout_my_welaaa_section", "layout_my_welaaa_section"),
                intArrayOf(7, 8),
                intArrayOf(R.layout.layout_my_welaaa_section, R.layout.layout_my_welaaa_section)
            )
        }

        /**
         * Views found by id rather than by tag fill slots 9 to 25; slots 0 to 8 come from tags and
         * the two includes.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.user_name, 9)
            put(R.id.view_version, 10)
            put(2131364202, 11)
            put(R.id.my_welaaa_section_layout, 12)
            put(R.id.my_welaaa_section_list, 13)
            put(R.id.my_welaaa_section_paymenttype, 14)
            put(R.id.change_type_btn, 15)
            put(R.id.my_welaaa_section_card, 16)
            put(R.id.ic_chevron_right, 17)
            put(R.id.my_welaaa_additional_title, 18)
            put(R.id.my_welaaa_logout_title, 19)
            put(R.id.my_welaaa_version_title, 20)
            put(R.id.my_welaaa_section_version, 21)
            put(R.id.my_welaaa_section_title, 22)
            put(R.id.container_cardView, 23)
            put(R.id.status_text, 24)
            put(R.id.error_shadow_line, 25)
        }
    }

    // Views the app-layer my page reads, looked up by their ids
    val layoutUseAccount: View get() = root.findViewById(R.id.layout_use_account)
    /**
     * Each getter runs findViewById over the whole tree on every access, so a caller using a view
     * repeatedly should keep it in a local.
     */
    val imageSocialType: ImageView get() = root.findViewById(R.id.image_social_type)
    val textEmail: TextView get() = root.findViewById(R.id.text_email)
    val textName: TextView get() = root.findViewById(R.id.text_name)
    val contentFrame: FrameLayout get() = root.findViewById(R.id.content_frame)
    val imageViewNotice: ImageView get() = root.findViewById(R.id.image_view_notice)
    val layoutB2b: View get() = root.findViewById(R.id.layout_b2b)
    val layoutB2bCourse: View get() = root.findViewById(R.id.layout_b2b_course)
    val textB2bName: TextView get() = root.findViewById(R.id.text_b2b_name)
    val textProgressCount: TextView get() = root.findViewById(R.id.text_progress_count)
    val textCompleteCount: TextView get() = root.findViewById(R.id.text_complete_count)
    val imageB2bLogo: ImageView get() = root.findViewById(R.id.image_b2b_logo)

    // The library sections of the my page that LibraryActionHandler fills, looked up by their ids
    val layoutUsing: LibraryActivitySection get() = LibraryActivitySection(root.findViewById(R.id.layout_using))
    /**
     * Each access wraps the found view in a new section object that holds nothing but that root.
     */
    val layoutZzim: LibraryActivitySection get() = LibraryActivitySection(root.findViewById(R.id.layout_zzim))
    val layoutCompleted: LibraryActivitySection get() = LibraryActivitySection(root.findViewById(R.id.layout_completed))
    val layoutPurchase: LibraryActivitySection get() = LibraryActivitySection(root.findViewById(R.id.layout_purchase))
    val layoutDownload: LibraryActivitySection get() = LibraryActivitySection(root.findViewById(R.id.layout_download))
    val cardViewTop100: View get() = root.findViewById(R.id.card_view_top100)
    val imageViewHeaderProfile: ImageView get() = root.findViewById(R.id.image_view_header_profile)
    val imageViewProfile: ImageView get() = root.findViewById(R.id.image_view_profile)
    val headerText: TextView get() = root.findViewById(R.id.header_text)
    val bannerImage: ImageView get() = root.findViewById(R.id.banner_image)
    val readingBanner: kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView
        get() = root.findViewById(R.id.reading_banner)
    val sectionOne: LibraryCategorySection get() = LibraryCategorySection(root.findViewById(R.id.section_one))
    val sectionTwo: LibraryChallengeSection get() = LibraryChallengeSection(root.findViewById(R.id.section_two))
    val sectionSix: LibraryRecordSection get() = LibraryRecordSection(root.findViewById(R.id.section_six))

    /** One activity row (recent, zzim, completed, purchase, download): a title and a content list. */
    class LibraryActivitySection(val root: View) {
        // Searched from this section's root, so sections sharing ids such as list_view each
        // resolve their own view.
        val historyView: View get() = root.findViewById(R.id.history_view)
        val listView: androidx.recyclerview.widget.RecyclerView get() = root.findViewById(R.id.list_view)
    }

    /** The reading-category section: the proportional bar, the category list and its empty card. */
    class LibraryCategorySection(val root: View) {
        /**
         * The status card and its empty card are separate views found under the same section root.
         */
        val cardViewCategoryStatus: View get() = root.findViewById(R.id.card_view_category_status)
        val cardViewCategoryStatusEmpty: View get() = root.findViewById(R.id.card_view_category_status_empty)
        val constraintLayoutCategories: View get() = root.findViewById(R.id.constraint_layout_categories)
        val barView: kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.ProportionalBarView
            get() = root.findViewById(R.id.bar_view)
        val listView: androidx.recyclerview.widget.RecyclerView get() = root.findViewById(R.id.list_view)
    }

    /** The challenge card: badge cover, banner texts and the badge progress. */
    class LibraryChallengeSection(val root: View) {
        val cardViewChallenge: View get() = root.findViewById(R.id.card_view_challenge)
        val imageViewChallengeCover: ImageView get() = root.findViewById(R.id.image_view_challenge_cover)
        val titleView: TextView get() = root.findViewById(R.id.title_view)
        val subtitleView: TextView get() = root.findViewById(R.id.subtitle_view)
        val countView: TextView get() = root.findViewById(R.id.count_view)
        /**
         * The progress bar is a custom view type, cast from the id lookup.
         */
        val progressBar: kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar
            get() = root.findViewById(R.id.progress_bar)
    }

    /** The three record counters: books (first), comments (second) and stars (third). */
    class LibraryRecordSection(val root: View) {
        /**
         * The three row layouts and the three texts below are all searched from the section root,
         * each returning the first match anywhere in the section.
         */
        val linearLayoutRecordBookmark: View get() = root.findViewById(R.id.linear_layout_record_bookmark)
        val linearLayoutRecordReview: View get() = root.findViewById(R.id.linear_layout_record_review)
        val linearLayoutRecordStar: View get() = root.findViewById(R.id.linear_layout_record_star)
        val firstText: TextView get() = root.findViewById(R.id.first_text)
        val secondText: TextView get() = root.findViewById(R.id.second_text)
        val thirdText: TextView get() = root.findViewById(R.id.third_text)
    }
}
