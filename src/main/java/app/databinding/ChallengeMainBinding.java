/*
 * Binding for the challenge main screen that holds its views and three included layouts, each with
 * its own binding, and keeps their rebinding in step with its own. The View constructor maps the
 * views once, using sIncludes for the included layouts and VIEW_IDS for the rest, and hands them
 * to AbstractChallengeBinding. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each forward to the three included bindings, so a rebind or a lifecycle change
 * here reaches them as well. onFieldChange turns a change reported by an include into a dirty bit
 * of this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeMyReview;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeReview;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeThisMonthBadge;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeTodayPlayTime;

public final class ChallengeMainBinding extends AbstractChallengeBinding  {
    // Views the kr screens read under these names.
    public android.widget.TextView textViewBadgeDescription;
    public android.widget.TextView textViewBadgeStatusMessage;

    /**
     * Describes the layouts included inside slot 1: their three layout names, the slots 2, 3 and 4
     * that receive their bindings, and their layout ids in the same order.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray VIEW_IDS;
    static {
        sIncludes = new IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"cell_challenge_thumbnail_front", "cell_challenge_thumbnail_back", "view_challenge_banner"},
            new int[] {2, 3, 4},
            new int[] {2131558505,
                2131558504,
                2131558964});
        // Keys are view ids and values are the slots mapBindings writes to, 5 through 28; slots 0
        // to 4 are filled from the root, slot 1 and the includes.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362330, 5);
        VIEW_IDS.put(2131362788, 6);
        VIEW_IDS.put(2131364110, 7);
        VIEW_IDS.put(2131364265, 8);
        VIEW_IDS.put(2131363519, 9);
        VIEW_IDS.put(2131362415, 10);
        VIEW_IDS.put(2131364289, 11);
        VIEW_IDS.put(2131364288, 12);
        VIEW_IDS.put(2131364286, 13);
        VIEW_IDS.put(2131364287, 14);
        VIEW_IDS.put(2131364136, 15);
        VIEW_IDS.put(2131363868, 16);
        VIEW_IDS.put(2131363819, 17);
        VIEW_IDS.put(2131364296, 18);
        VIEW_IDS.put(2131364181, 19);
        VIEW_IDS.put(2131362743, 20);
        VIEW_IDS.put(2131364304, 21);
        VIEW_IDS.put(2131362632, 22);
        VIEW_IDS.put(2131362308, 23);
        VIEW_IDS.put(2131363818, 24);
        VIEW_IDS.put(2131363817, 25);
        VIEW_IDS.put(2131363116, 26);
        VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_badge_description, 27);
        VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.text_view_badge_status_message, 28);
    }
    public long mDirtyFlags;

    public ChallengeMainBinding(View root) {
        // 29 slots cover indices 0 through 28, the highest value in VIEW_IDS.
        this(null, root, mapBindings(null, root, 29, sIncludes, VIEW_IDS));
    }

    private ChallengeMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes reviewItem, slot 2 badgeItem and slot 4 reviewListItem, matching the
        // include slots in sIncludes. Slot 0 becomes challengeLayout, and slot 1, the layout that
        // holds the includes, becomes challengeMainLayout.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (FrameLayout) bindings[22], (ImageView) bindings[20], (ImageView) bindings[6], (ProgressRowBinding) bindings[3], (ProgressBaseBinding) bindings[2], (LinearLayout) bindings[26], (TextView) bindings[25], (TextView) bindings[24], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[19], (View) bindings[8], (RootLayoutBinding) bindings[4], (ChallengeMyReview) bindings[13], (ChallengeReview) bindings[14], (ChallengeThisMonthBadge) bindings[12], (ChallengeTodayPlayTime) bindings[11], (View) bindings[18], (View) bindings[21]);
        // Every bit set marks everything dirty until invalidateAll below replaces the value with
        // 0x8.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Included bindings point back to the binding that contains them.
        ViewDataBinding firstIncluded = this.reviewItem;
        // Skips an include whose slot mapBindings left null.
        if (firstIncluded != null) {
          setContainedBinding(firstIncluded);
        }
        ViewDataBinding secondIncluded = this.badgeItem;
        if (secondIncluded != null) {
          setContainedBinding(secondIncluded);
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
        ViewDataBinding thirdIncluded = this.reviewListItem;
        if (thirdIncluded != null) {
          setContainedBinding(thirdIncluded);
        }
        // Slots 27 and 28 come from the named R.id entries at the end of VIEW_IDS. They are
        // assigned after the super call because these fields belong to this class and not to the
        // base.
        this.textViewBadgeDescription = (android.widget.TextView) bindings[27];
        this.textViewBadgeStatusMessage = (android.widget.TextView) bindings[28];
        setRootTag(root);
        // Must run after the include fields are set by super, because invalidateAll calls
        // invalidateAll on each of them.
        invalidateAll();
    }

    public ChallengeMainBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout challengeLayout,
            ConstraintLayout challengeMainLayout, FrameLayout frameContainer, ImageView badgeImage,
            ImageView profileImage, ProgressRowBinding reviewItem, ProgressBaseBinding badgeItem, LinearLayout reviewContainer,
            TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
            TextView textSix, TextView textSeven, View line, RootLayoutBinding reviewListItem,
            ChallengeMyReview myReview, ChallengeReview review, ChallengeThisMonthBadge thisMonthBadge,
            ChallengeTodayPlayTime todayPlayTime, View leftDivider, View rightDivider) {
        super(bindingComponent, root, challengeLayout, challengeMainLayout, frameContainer, badgeImage, profileImage,
                reviewItem, badgeItem, reviewContainer, textOne, textTwo, textThree, textFour, textFive, textSix,
                textSeven, line, reviewListItem, myReview, review, thisMonthBadge, todayPlayTime, leftDivider,
                rightDivider);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate-all bit; bits 0x1, 0x2 and 0x4 are set by the three onChange
            // methods below.
            mDirtyFlags = 0x8L;
        }
        // Invalidating each include makes them rebind in the same pass as this binding.
        this.badgeItem.invalidateAll();
        this.reviewItem.invalidateAll();
        this.reviewListItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads its own flags under the lock and then asks each include in turn, so pending
            // work in any one of them counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.badgeItem.hasPendingBindings()) {
            return true;
        }
        if (this.reviewItem.hasPendingBindings()) {
            return true;
        }
        if (this.reviewListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Local field ids 0, 1 and 2 stand for badgeItem, reviewListItem and reviewItem. Any other
        // id falls through and returns false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeBadgeItem((ProgressBaseBinding) variable, variableId);
            case 1 :
                return onChangeReviewListItem((RootLayoutBinding) variable, variableId);
            case 2 :
                return onChangeReviewItem((ProgressRowBinding) variable, variableId);
        }
        return false;
    }
    // Field id 0 reports a change of the whole included binding.
    private boolean onChangeBadgeItem(ProgressBaseBinding ProgressBaseBinding, int variableId) {
        // Sets bit 0x1 for badgeItem and returns true, which tells the base class that a rebind is
        // due; any other variableId leaves the flags untouched.
        if (variableId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewListItem(RootLayoutBinding RootLayoutBinding, int variableId) {
        if (variableId == 0) {
            synchronized(this) {
                    // Bit 0x2 stands for reviewListItem.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewItem(ProgressRowBinding ProgressRowBinding, int variableId) {
        if (variableId == 0) {
            synchronized(this) {
                    // Bit 0x4 stands for reviewItem.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears every bit, including the per-include bits, because the includes are rebound
            // directly below rather than read through these flags.
            mDirtyFlags = 0;
        }
        // Each include runs its bindings inside this binding's pass (executePendingBindings on an
        // include would re-enter this binding and rebind without end).
        executeBindingsOn(this.badgeItem);
        executeBindingsOn(this.reviewItem);
        executeBindingsOn(this.reviewListItem);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives each include the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.badgeItem.setLifecycleOwner(lifecycleOwner);
        this.reviewItem.setLifecycleOwner(lifecycleOwner);
        this.reviewListItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id; this binding accepts no variables through
        // setVariable.
        return false;
    }
}
