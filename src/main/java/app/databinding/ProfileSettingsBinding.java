/*
 * Binds the detail-info fragment layout. Two static blocks map view ids to slots, mapBindings
 * fills a 92-slot array from them, and the private constructor casts the slots to view types.
 * Forty-eight views go to MainContentBinding's constructor, and forty-two more are assigned
 * afterwards to inherited fields. The only binding work is in executeBindings, which applies
 * pressed alpha to the sectionB view once per full invalidation; setVariable and onFieldChange
 * bind nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView;
import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import androidx.databinding.DataBindingComponent;

public final class ProfileSettingsBinding extends MainContentBinding {

    /**
     * Pending-work bits. They are read and written inside synchronized (this), except for the
     * constructor's start value, which is set before the binding is shared.
     */
    public long mDirtyFlags;
    /**
     * Covers slots 2 to 49 with numeric ids. Slot 0 is the root, slot 1 has no id entry here, and
     * the static block near the end of the class adds slots 50 and 52 to 91.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(2131362086, 2);
        viewIdIndexes.put(2131364270, 3);
        viewIdIndexes.put(2131364326, 4);
        viewIdIndexes.put(2131363144, 5);
        viewIdIndexes.put(2131363853, 6);
        viewIdIndexes.put(2131364189, 7);
        viewIdIndexes.put(2131363236, 8);
        viewIdIndexes.put(2131363987, 9);
        viewIdIndexes.put(2131363985, 10);
        viewIdIndexes.put(2131362030, 11);
        viewIdIndexes.put(2131363663, 12);
        viewIdIndexes.put(2131364154, 13);
        viewIdIndexes.put(2131362938, 14);
        viewIdIndexes.put(2131364151, 15);
        viewIdIndexes.put(2131364153, 16);
        viewIdIndexes.put(2131363173, 17);
        viewIdIndexes.put(2131363245, 18);
        viewIdIndexes.put(2131364150, 19);
        viewIdIndexes.put(2131363262, 20);
        viewIdIndexes.put(2131362617, 21);
        viewIdIndexes.put(2131362981, 22);
        viewIdIndexes.put(2131363716, 23);
        viewIdIndexes.put(2131363200, 24);
        viewIdIndexes.put(2131364170, 25);
        viewIdIndexes.put(2131364029, 26);
        viewIdIndexes.put(2131363199, 27);
        viewIdIndexes.put(2131364169, 28);
        viewIdIndexes.put(2131364027, 29);
        viewIdIndexes.put(2131363142, 30);
        viewIdIndexes.put(2131363844, 31);
        viewIdIndexes.put(2131363213, 32);
        viewIdIndexes.put(2131364056, 33);
        viewIdIndexes.put(2131363204, 34);
        viewIdIndexes.put(2131364034, 35);
        viewIdIndexes.put(2131363177, 36);
        viewIdIndexes.put(2131363949, 37);
        viewIdIndexes.put(2131363261, 38);
        viewIdIndexes.put(2131364213, 39);
        viewIdIndexes.put(2131363174, 40);
        viewIdIndexes.put(2131363246, 41);
        viewIdIndexes.put(2131364152, 42);
        viewIdIndexes.put(2131363042, 43);
        viewIdIndexes.put(2131363690, 44);
        viewIdIndexes.put(2131363143, 45);
        viewIdIndexes.put(2131363846, 46);
        viewIdIndexes.put(2131363201, 47);
        viewIdIndexes.put(2131364030, 48);
        viewIdIndexes.put(2131364311, 49);
    }

    public ProfileSettingsBinding(View root) {
        // 92 is the array length, one more than the highest mapped slot, 91; it must stay above
        // every slot that either static block maps.
        this(null, root, mapBindings(null, root, 92, null, viewIdIndexes));
    }

    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in constructor order, not slot order. For example, cardView1 takes slot
        // 11, cardView2 slot 2 and sectionB slot 1, and sectionN1 takes the root in slot 0, so the
        // root must be a LinearLayout. Each cast throws ClassCastException if the view at that
        // slot has another type.
        this(bindingComponent, root, (CardView) bindings[11], (CardView) bindings[2], (FlexboxLayout) bindings[21], (ImageView) bindings[14], (LinearLayout) bindings[22], (LinearLayout) bindings[43], (LinearLayout) bindings[1], (LinearLayout) bindings[30], (LinearLayout) bindings[45], (LinearLayout) bindings[5], (LinearLayout) bindings[17], (LinearLayout) bindings[40], (LinearLayout) bindings[36], (LinearLayout) bindings[27], (LinearLayout) bindings[24], (LinearLayout) bindings[47], (LinearLayout) bindings[34], (LinearLayout) bindings[32], (LinearLayout) bindings[0], (LinearLayout) bindings[18], (LinearLayout) bindings[41], (LinearLayout) bindings[38], (LinearLayout) bindings[20], (TextView) bindings[44], (TextView) bindings[23], (TextView) bindings[31], (TextView) bindings[46], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[37], (LinkTextView) bindings[10], (CharacterWrapTextView) bindings[9], (TextView) bindings[29], (TextView) bindings[26], (TextView) bindings[48], (TextView) bindings[35], (TextView) bindings[33], (TextView) bindings[19], (TextView) bindings[15], (TextView) bindings[42], (CharacterWrapTextView) bindings[16], (TextView) bindings[13], (TextView) bindings[25], (TextView) bindings[7], (TextView) bindings[39], (AutoRollingView) bindings[3], (View) bindings[49], (ViewPager2) bindings[4]);
        // All bits are set first; invalidateAll below replaces this with 0x1, the one bit
        // executeBindings tests.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
    // These 42 assignments write inherited fields from slots 50 to 91 after the parent constructor
    // has run, so the parent's own constructor cannot see these views.
    this.linearLayoutCount = (android.widget.LinearLayout) bindings[50];
    // Slot 4 is the same view already passed to the constructor as its viewPager argument.
    this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[4];
    this.textViewExplanation = (android.widget.TextView) bindings[52];
    // The view with the text_view_memo id must be an ExpandableTextView, not just any TextView, or
    // this cast throws.
    this.textViewMemo = (kr.co.quasanex.youngkangapp.common.view.ExpandableTextView) bindings[53];
    this.linearLayoutBuyPaperBook = (android.widget.LinearLayout) bindings[54];
    this.textViewAuthorLabel = (android.widget.TextView) bindings[55];
    this.imageViewTeacher = (android.widget.ImageView) bindings[56];
    this.textViewTeacherMemo = (android.widget.TextView) bindings[57];
    this.textViewTeacherHeadline = (android.widget.TextView) bindings[58];
    this.linearLayoutInfoAudiobook = (android.widget.LinearLayout) bindings[59];
    this.linearLayoutInfoKlass = (android.widget.LinearLayout) bindings[60];
    this.linearLayoutViewerType = (android.widget.LinearLayout) bindings[61];
    this.linearLayoutIsbn = (android.widget.LinearLayout) bindings[62];
    this.textViewIsbn = (android.widget.TextView) bindings[63];
    this.linearLayoutPage = (android.widget.LinearLayout) bindings[64];
    this.textViewPage = (android.widget.TextView) bindings[65];
    // Most entries come in layout and text pairs, such as layout_audiobook_provider in slot 66 and
    // text_view_producer in slot 67, and each keeps its own field.
    this.layoutAudiobookProvider = (android.widget.LinearLayout) bindings[66];
    this.textViewProducer = (android.widget.TextView) bindings[67];
    this.linearLayoutContentProviders = (android.widget.LinearLayout) bindings[68];
    this.textViewContentProviders = (android.widget.TextView) bindings[69];
    this.textViewTeacher = (android.widget.TextView) bindings[70];
    this.linearLayoutPublicationDate = (android.widget.LinearLayout) bindings[71];
    this.linearLayoutOpenAt = (android.widget.LinearLayout) bindings[72];
    this.textViewOpenAt = (android.widget.TextView) bindings[73];
    this.linearLayoutOpenDate = (android.widget.LinearLayout) bindings[74];
    this.textViewOpenDate = (android.widget.TextView) bindings[75];
    this.textViewBookType = (android.widget.TextView) bindings[76];
    this.linearLayoutTeacher = (android.widget.LinearLayout) bindings[77];
    this.voiceActorContainer = (android.widget.LinearLayout) bindings[78];
    this.linearLayoutVoiceActors = (android.widget.LinearLayout) bindings[79];
    this.textViewTeacherKlass = (android.widget.TextView) bindings[80];
    this.linearLayoutContentType = (android.widget.LinearLayout) bindings[81];
    this.textViewContentType = (android.widget.TextView) bindings[82];
    this.linearLayoutKlassOpenDate = (android.widget.LinearLayout) bindings[83];
    this.textViewKlassOpenDate = (android.widget.TextView) bindings[84];
    this.layoutKlassProvider = (android.widget.LinearLayout) bindings[85];
    this.textViewKlassProviders = (android.widget.TextView) bindings[86];
    this.linearLayoutTeacherKlass = (android.widget.LinearLayout) bindings[87];
    // Both cards come from named ids. Like every slot here, each stays null if the inflated tree
    // has no view with that id.
    this.cardViewTopYoutube = (androidx.cardview.widget.CardView) bindings[88];
    this.cardViewBottomYoutube = (androidx.cardview.widget.CardView) bindings[89];
    // The constructor argument named autoRollingView came from slot 3, while this field is set
    // from slot 90, the slot that the auto_rolling_view id maps to.
    this.autoRollingView = (kr.co.quasanex.youngkangapp.common.view.AutoRollingView) bindings[90];
    this.fileTypeText = (android.widget.TextView) bindings[91];
        // Runs after every field is assigned, so the root records a fully populated binding and
        // the first rebind is scheduled last.
        setRootTag(root);
        invalidateAll();
    }

    public ProfileSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardView1,
                                  CardView cardView2, FlexboxLayout flexLayout, ImageView searchIcon, LinearLayout boxVolume, LinearLayout sectionA,
                                  LinearLayout sectionB, LinearLayout sectionC, LinearLayout sectionD, LinearLayout sectionE, LinearLayout sectionF,
                                  LinearLayout sectionG, LinearLayout sectionH, LinearLayout sectionI, LinearLayout sectionJ, LinearLayout sectionK,
                                  LinearLayout sectionL, LinearLayout sectionM, LinearLayout sectionN1, LinearLayout sectionO1, LinearLayout sectionP1,
                                  LinearLayout sectionQ, LinearLayout sectionR, TextView refLandingTitle,
                                  TextView refLandingDesc, TextView refLandingGuide, TextView refLandingDate, TextView labelMy, TextView labelCustomer, TextView labelPeriod,
                                  LinkTextView listDate, CharacterWrapTextView listTitle, TextView listSubject, TextView listAuthor, TextView listReview, TextView listApply, TextView listStatus, TextView welcomeText, TextView mainTitle, TextView subTitle,
                                  CharacterWrapTextView bodyText, TextView btnSignIn, TextView extraText1, TextView extraText2, TextView extraText3,
                                  AutoRollingView autoRollingView, View tabBar, ViewPager2 viewPager) {
        super(bindingComponent, root, cardView1, cardView2, flexLayout, searchIcon, boxVolume, sectionA, sectionB, sectionC, sectionD, sectionE, sectionF,
                sectionG, sectionH, sectionI, sectionJ, sectionK, sectionL, sectionM, sectionN1, sectionO1, sectionP1, sectionQ, sectionR, refLandingTitle,
                refLandingDesc, refLandingGuide, refLandingDate, labelMy, labelCustomer, labelPeriod,
                listDate, listTitle, listSubject, listAuthor, listReview, listApply, listStatus, welcomeText, mainTitle, subTitle,
                bodyText, btnSignIn, extraText1, extraText2, extraText3,
                autoRollingView, tabBar, viewPager);
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared inside the lock and then read outside it. An
        // invalidateAll during the work therefore sets new bits that cause another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes from invalidateAll or the all-bits start value, so setPressedAlpha runs on
        // the first pass after construction and after each later full invalidation, and is skipped
        // on any other pass.
        if ((dirtyFlags & 0x1) != 0) {
            // Acts on the view passed as sectionB, which the constructor takes from slot 1.
            BindingUtils.setPressedAlpha(this.sectionB, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings has cleared the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x1 is the only bit this class sets or tests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and the value is dropped, because no binding expression reads a
        // variable.
        return true;
    }
  static {
    // Entries here use named R.id constants, unlike the numeric ids in the first block.
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_count, 50);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_explanation, 52);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_memo, 53);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_buy_paper_book, 54);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_author_label, 55);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.image_view_teacher, 56);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_teacher_memo, 57);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_teacher_headline, 58);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_info_audiobook, 59);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_info_klass, 60);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_viewer_type, 61);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_isbn, 62);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_isbn, 63);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_page, 64);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_page, 65);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.layout_audiobook_provider, 66);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_producer, 67);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_content_providers, 68);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_content_providers, 69);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_teacher, 70);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_publication_date, 71);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_open_at, 72);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_open_at, 73);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_open_date, 74);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_open_date, 75);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_book_type, 76);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_teacher, 77);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.voice_actor_container, 78);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_voice_actors, 79);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_teacher_klass, 80);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_content_type, 81);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_content_type, 82);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_klass_open_date, 83);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_klass_open_date, 84);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.layout_klass_provider, 85);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.text_view_klass_providers, 86);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_teacher_klass, 87);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.card_view_top_youtube, 88);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.card_view_bottom_youtube, 89);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.auto_rolling_view, 90);
    viewIdIndexes.put(kr.co.quasanex.youngkangapp.R.id.file_type_text, 91);
  }

    /**
     * Inflates fragment_detail_info without a parent and unattached, and returns the binding that
     * the default component creates for it, cast to this type.
     */
    public static ProfileSettingsBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, kr.co.quasanex.youngkangapp.R.layout.fragment_detail_info, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
