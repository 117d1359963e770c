/*
 * Binds the library screen, which is built from a root layout plus eight included sections, each
 * with its own child binding. mapBindings fills 26 slots, and the include entries turn slots 3 to
 * 10 into child bindings. The constructor hands the slots to MyReadingBinding and links each child
 * with setContainedBinding. invalidateAll marks bit 0x100 and invalidates every child;
 * executeBindings then sets five section titles and subtitles before running each child's pending
 * bindings. Bits 0x1 to 0x80 record which child reported a full change, and setLifecycleOwner is
 * forwarded to all eight children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.quasanex.youngkangapp.epub.BR;
import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView;

public final class LibraryBinding extends MyReadingBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 26 is the total slot count and must equal the count passed to mapBindings. Each
        // setIncludes call names the container slot whose children are includes.
        sIncludes = new IncludedLayouts(26);
        // Container slot 1 holds seven includes: five content sections in slots 3, 4, 6, 7 and 8,
        // the record layout in slot 9 and the category layout in slot 10. The three arrays are
        // parallel, so each tag, slot and layout id must stay at the same position.
        sIncludes.setIncludes(1,
                new String[]{"layout_library_content_section", "layout_library_content_section", "layout_library_content_section", "layout_library_content_section", "layout_library_content_section", "layout_library_record", "layout_library_category"},
                new int[]{3, 4, 6, 7, 8, 9, 10},
                new int[]{R.layout.layout_library_content_section, R.layout.layout_library_content_section, R.layout.layout_library_content_section, R.layout.layout_library_content_section, R.layout.layout_library_content_section, R.layout.layout_library_record, R.layout.layout_library_category});
        // Container slot 2 holds the single challenge-banner include, in slot 5, which is why the
        // content-section slots skip 5.
        sIncludes.setIncludes(2,
                new String[]{"layout_library_challenge_banner"},
                new int[]{5},
                new int[]{R.layout.layout_library_challenge_banner});
        // Slots 11 to 25 are plain views found by id. Together with root slot 0 and containers 1
        // and 2, they account for all 26 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerView, 11);
        sViewsWithIds.put(R.id.appBar, 12);
        sViewsWithIds.put(R.id.coverCardView, 13);
        sViewsWithIds.put(R.id.contentLayout, 14);
        sViewsWithIds.put(R.id.iconImg, 15);
        sViewsWithIds.put(R.id.bannerImg, 16);
        sViewsWithIds.put(R.id.closeImg, 17);
        sViewsWithIds.put(R.id.sectionOne, 18);
        sViewsWithIds.put(R.id.sectionTwo, 19);
        sViewsWithIds.put(R.id.sectionThree, 20);
        sViewsWithIds.put(R.id.sectionFour, 21);
        sViewsWithIds.put(R.id.sectionFive, 22);
        sViewsWithIds.put(R.id.sectionSix, 23);
        sViewsWithIds.put(R.id.sectionSeven, 24);
        sViewsWithIds.put(R.id.sectionEight, 25);
    }

    public LibraryBinding(View root) {
        this(null, root, mapBindings(null, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Section numbers do not follow slot order. Slot 10 becomes sectionOne, 5 sectionTwo, 6, 7 and
     * 8 sectionThree to sectionFive, 9 sectionSix, and 3 and 4 sectionSeven and sectionEight;
     * container slot 2 is passed as bottomLayout.
     */
    private LibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout has include entries, so unlike most cases it passes sIncludes to P; the
        // include slots come back as child bindings, not plain views.
        // Twenty-six slots, indexes 0 to 25; slots 3 to 10 hold child bindings of the included
        // layouts.
        // These casts target binding types, not views, because P fills include slots with the
        // child bindings.
        this(bindingComponent, root, (AppBarLayout) bindings[12], (CardView) bindings[24], (ConstraintLayout) bindings[20], (ImageView) bindings[21], (ImageView) bindings[17], (ImageView) bindings[14], (ProportionalBarBinding) bindings[10], (ProgressCardBaseBinding) bindings[5], (TitleListBinding2) bindings[6], (TitleListBinding2) bindings[7], (TitleListBinding2) bindings[8], (ThreeLinearBinding) bindings[9], (TitleListBinding2) bindings[3], (TitleListBinding2) bindings[4], (LinearLayout) bindings[2], (NestedScrollView) bindings[23], (TextView) bindings[16], (MyReadingBannerView) bindings[25]);
        // invalidateAll overwrites this with 0x100 at the end of the constructor.
        this.dirtyFlags = -1L;
        // Link the included bindings to this parent binding.
        ViewDataBinding panelChild = this.sectionOne;
        if (panelChild != null) {
          setContainedBinding(panelChild);
        }
        ViewDataBinding statusChild = this.sectionTwo;
        if (statusChild != null) {
          setContainedBinding(statusChild);
        }
        ViewDataBinding firstItemChild = this.sectionThree;
        if (firstItemChild != null) {
          setContainedBinding(firstItemChild);
        }
        ViewDataBinding secondItemChild = this.sectionFour;
        if (secondItemChild != null) {
          setContainedBinding(secondItemChild);
        }
        ViewDataBinding thirdItemChild = this.sectionFive;
        if (thirdItemChild != null) {
          setContainedBinding(thirdItemChild);
        }
        ViewDataBinding listChild = this.sectionSix;
        if (listChild != null) {
          setContainedBinding(listChild);
        }
        ViewDataBinding fourthItemChild = this.sectionSeven;
        if (fourthItemChild != null) {
          setContainedBinding(fourthItemChild);
        }
        ViewDataBinding fifthItemChild = this.sectionEight;
        if (fifthItemChild != null) {
          setContainedBinding(fifthItemChild);
        }
        ((View) bindings[2]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Called after slots 0, 1 and 2 have their tags cleared, so the root view is then tagged
        // with this binding.
        setRootTag(root);
        // Has to follow the linking above, since it calls invalidateAll on every section field.
        invalidateAll();
    }

    /**
     * Public constructor that takes views and child bindings already found and only forwards them
     * to MyReadingBinding; the private constructor maps slots onto these parameters.
     */
    public LibraryBinding(DataBindingComponent bindingComponent,
                          View root, AppBarLayout appBar,
                          CardView coverCardView,
                          ConstraintLayout contentLayout,
                          ImageView iconImg,
                          ImageView bannerImg,
                          ImageView closeImg,
                          ProportionalBarBinding sectionOne,
                          ProgressCardBaseBinding sectionTwo,
                          TitleListBinding2 sectionThree,
                          TitleListBinding2 sectionFour,
                          TitleListBinding2 sectionFive,
                          ThreeLinearBinding sectionSix,
                          TitleListBinding2 sectionSeven,
                          TitleListBinding2 sectionEight,
                          LinearLayout bottomLayout,
                          NestedScrollView bannerView,
                          TextView closeImg1,
                          MyReadingBannerView challengeBanner) {
        super(bindingComponent, root, appBar, coverCardView, contentLayout, iconImg, bannerImg, closeImg, sectionOne, sectionTwo, sectionThree, sectionFour, sectionFive, sectionSix, sectionSeven, sectionEight, bottomLayout, bannerView, closeImg1, challengeBanner);
    }
    /**
     * Bits 0x1 to 0x80 each belong to one child section (see onFieldChange), and 0x100 means a
     * full rebind that also sets the section titles.
     */
    public long dirtyFlags;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending child bits are dropped; every child
                // is then invalidated directly instead.
                dirtyFlags = 0x100L;
        }
        sectionSeven.invalidateAll();
        sectionEight.invalidateAll();
        sectionTwo.invalidateAll();
        sectionThree.invalidateAll();
        sectionFour.invalidateAll();
        sectionFive.invalidateAll();
        sectionSix.invalidateAll();
        sectionOne.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first. Otherwise the binding is pending if any child is, so work
        // inside one section keeps the whole screen pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (sectionSeven.hasPendingBindings()) {
            return true;
        }
        if (sectionEight.hasPendingBindings()) {
            return true;
        }
        if (sectionTwo.hasPendingBindings()) {
            return true;
        }
        if (sectionThree.hasPendingBindings()) {
            return true;
        }
        if (sectionFour.hasPendingBindings()) {
            return true;
        }
        if (sectionFive.hasPendingBindings()) {
            return true;
        }
        if (sectionSix.hasPendingBindings()) {
            return true;
        }
        if (sectionOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner right after the parent.
        super.setLifecycleOwner(lifecycleOwner);
        sectionSeven.setLifecycleOwner(lifecycleOwner);
        sectionEight.setLifecycleOwner(lifecycleOwner);
        sectionTwo.setLifecycleOwner(lifecycleOwner);
        sectionThree.setLifecycleOwner(lifecycleOwner);
        sectionFour.setLifecycleOwner(lifecycleOwner);
        sectionFive.setLifecycleOwner(lifecycleOwner);
        sectionSix.setLifecycleOwner(lifecycleOwner);
        sectionOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 sectionSeven, 1 sectionEight, 2 sectionSix, 3
        // sectionThree, 4 sectionOne, 5 sectionFive, 6 sectionFour and 7 sectionTwo. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionSeven((TitleListBinding2) object, fieldId);
            case 1 :
                return onChangeSectionEight((TitleListBinding2) object, fieldId);
            case 2 :
                return onChangeSectionSix((ThreeLinearBinding) object, fieldId);
            case 3 :
                return onChangeSectionThree((TitleListBinding2) object, fieldId);
            case 4 :
                return onChangeSectionOne((ProportionalBarBinding) object, fieldId);
            case 5 :
                return onChangeSectionFive((TitleListBinding2) object, fieldId);
            case 6 :
                return onChangeSectionFour((TitleListBinding2) object, fieldId);
            case 7 :
                return onChangeSectionTwo((ProgressCardBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, meaning the whole child changed, is recorded; other field ids return false
     * with the flags untouched. Example: sectionSeven reporting BR._all on local id 0 ORs in 0x1
     * and returns true, which makes hasPendingBindings true.
     */
    private boolean onChangeSectionSeven(TitleListBinding2 SectionSeven, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionEight(TitleListBinding2 SectionEight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionSix(ThreeLinearBinding SectionSix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionThree(TitleListBinding2 SectionThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionOne(ProportionalBarBinding SectionOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionFive(TitleListBinding2 SectionFive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionFour(TitleListBinding2 SectionFour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is the highest child bit, just below the 0x100 full-rebind bit, so child changes
     * cannot trigger the title step.
     */
    private boolean onChangeSectionTwo(ProgressCardBaseBinding SectionTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // This local shadows the field, so the field is always written as this.dirtyFlags below.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so a change reported while the bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // section titles are only set on a full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            // Only the five TitleListBinding2 sections get a title and subtitle, each looked up
            // from the root view's Resources by a fixed id.
            this.sectionThree.setTitle(getRoot().getResources().getString(2131887350));
            this.sectionThree.setSubtitle(getRoot().getResources().getString(2131887266));
            this.sectionFour.setTitle(getRoot().getResources().getString(2131887351));
            this.sectionFour.setSubtitle(getRoot().getResources().getString(2131887322));
            this.sectionFive.setTitle(getRoot().getResources().getString(2131887352));
            this.sectionFive.setSubtitle(getRoot().getResources().getString(2131887660));
            this.sectionSeven.setTitle(getRoot().getResources().getString(2131887357));
            this.sectionSeven.setSubtitle(getRoot().getResources().getString(2131887874));
            this.sectionEight.setTitle(getRoot().getResources().getString(2131887359));
            this.sectionEight.setSubtitle(getRoot().getResources().getString(2131887918));
        }
        // Children run on every pass, whatever bits were set. With only 0x8 set, 0x8 & 0x100 is 0,
        // so the titles are skipped and all eight sections still execute their pending bindings.
        sectionSeven.executePendingBindings();
        sectionEight.executePendingBindings();
        sectionTwo.executePendingBindings();
        sectionThree.executePendingBindings();
        sectionFour.executePendingBindings();
        sectionFive.executePendingBindings();
        sectionSix.executePendingBindings();
        sectionOne.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
