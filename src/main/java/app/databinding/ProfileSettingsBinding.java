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

/**
 * Holds the dirty-bit state for this binding and maps each layout view id to its slot index;
 * indices start at 2 here.
 */
public final class ProfileSettingsBinding extends MainContentBinding {

    /**
     * Bit 0x1 is the only flag set or tested in this class. It is read and cleared only while
     * holding this object's lock.
     */
    public long mDirtyFlags;
    /**
     * Keyed by view id with the slot index as value. It is filled once in the static block and
     * never written afterwards.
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
        this(null, root, mapBindings(null, root, 50, null, viewIdIndexes));
    }

    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[11], (CardView) bindings[2], (FlexboxLayout) bindings[21], (ImageView) bindings[14], (LinearLayout) bindings[22], (LinearLayout) bindings[43], (LinearLayout) bindings[1], (LinearLayout) bindings[30], (LinearLayout) bindings[45], (LinearLayout) bindings[5], (LinearLayout) bindings[17], (LinearLayout) bindings[40], (LinearLayout) bindings[36], (LinearLayout) bindings[27], (LinearLayout) bindings[24], (LinearLayout) bindings[47], (LinearLayout) bindings[34], (LinearLayout) bindings[32], (LinearLayout) bindings[0], (LinearLayout) bindings[18], (LinearLayout) bindings[41], (LinearLayout) bindings[38], (LinearLayout) bindings[20], (TextView) bindings[44], (TextView) bindings[23], (TextView) bindings[31], (TextView) bindings[46], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[37], (LinkTextView) bindings[10], (CharacterWrapTextView) bindings[9], (TextView) bindings[29], (TextView) bindings[26], (TextView) bindings[48], (TextView) bindings[35], (TextView) bindings[33], (TextView) bindings[19], (TextView) bindings[15], (TextView) bindings[42], (CharacterWrapTextView) bindings[16], (TextView) bindings[13], (TextView) bindings[25], (TextView) bindings[7], (TextView) bindings[39], (AutoRollingView) bindings[3], (View) bindings[49], (ViewPager2) bindings[4]);
        this.mDirtyFlags = -1L;
        // Only these two views have their tags cleared here. If other views in this layout later
        // gain binding expressions, their tags need clearing the same way.
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every view is passed straight through to the superclass in the same order. Reordering
     * parameters here must be mirrored in the super call.
     */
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

    /**
     * Snapshots the flags and clears them in one locked step, so a flag set during the apply is
     * kept for the next pass. The view work itself runs outside the lock.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on the initial or full-rebind pass marked by 0x1; it is the one binding in
        // this layout.
        if ((dirtyFlags & 0x1) != 0) {
            BindingUtils.setPressedAlpha(this.sectionC, true);
        }
    }

    /**
     * Reports pending work when any flag bit is set. The check holds the same lock as the writers.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x1 rather than OR-ing, so the next G pass treats everything as
     * changed.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, so a change notification never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
