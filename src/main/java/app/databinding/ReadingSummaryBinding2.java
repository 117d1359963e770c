/*
 * Concrete binding for the reading-record detail layout: it maps the inflated views into fields,
 * then on each rebind turns a ReadingSummaryResponse and an expanded flag into texts, visibilities
 * and one container orientation. The two setters store a variable, mark its own dirty bit under
 * the instance lock and request a rebind, while invalidateAll() marks everything.
 * executeBindings() takes and clears the bits atomically, then writes only the view groups whose
 * mask the bits hit. The constructor assigns every field before requesting the first rebind.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse;
import kr.co.quasanex.youngkangapp.connection.request.detail.model.SummaryActivity;
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar;

/**
 * 책 읽기 summary
 */
public final class ReadingSummaryBinding2 extends ReadingSummaryBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public androidx.cardview.widget.CardView cardViewReading;
  /**
   * Plain non-final fields, unlike the inherited views: the constructor fills them from slots 36
   * to 40, which only the second static block at the end of the class registers by view id.
   */
  public androidx.cardview.widget.CardView cardViewRating;
  public android.widget.TextView ratingText;
  public android.widget.ImageView ratingDelete;
  public android.view.View readingStatus;

    /**
     * Starts with every bit set so the first executeBindings() call writes all views; invalidateAll() then narrows it to 0x4
     * before the first pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * Shared by every instance: maps a view id to the slot index for views found by id rather than
     * by binding tag. Both static blocks fill it during class initialization, before any
     * constructor can read it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids claim slots 23 to 35; the constructor casts the slots it reads to the type the
        // layout declares, and a mismatch throws ClassCastException.
        sViewsWithIds.put(2131362301, 23);
        sViewsWithIds.put(2131364079, 24);
        sViewsWithIds.put(2131363206, 25);
        sViewsWithIds.put(2131364316, 26);
        sViewsWithIds.put(2131362813, 27);
        sViewsWithIds.put(2131362072, 28);
        sViewsWithIds.put(2131362069, 29);
        sViewsWithIds.put(2131364077, 30);
        sViewsWithIds.put(2131364195, 31);
        sViewsWithIds.put(2131362068, 32);
        sViewsWithIds.put(2131363962, 33);
        sViewsWithIds.put(2131362915, 34);
        sViewsWithIds.put(2131363464, 35);
    }

    /**
     * Views the superclass constructor does not take, assigned from slots 9, 11, 14, 16, 17 and 19
     * to 22 and updated on rebinds by executeBindings().
     */
    public final LinearLayout ratingContainer;
    public final TextView totalHoursText;
    public final TextView totalMinutesText;
    public final LinearLayout periodContainer;
    public final TextView dayHoursText;
    public final TextView dayMinutesText;
    public final LinearLayout minutesContainer;
    public final ImageView coverImage2;

    /**
     * Binds to an already inflated root: mapBindings() walks the tree once and the resulting array
     * feeds the private constructor.
     */
    public ReadingSummaryBinding2(View root) {
        this(root, mapBindings(root));
    }

    /**
     * Order matters: the superclass takes its views first, then this class's own fields are
     * assigned and their tags cleared, and invalidateAll() runs last, so no view field is still
     * unassigned when the first rebind is requested.
     */
    private ReadingSummaryBinding2(View root, Object[] bindings) {
        super(null, root, (CardView) bindings[32], (CardView) bindings[29], (CardView) bindings[28],
                (ImageView) bindings[27], (ImageView) bindings[34], (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[5], (WelaaaRatingBar) bindings[35], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[6],
                (TextView) bindings[1], (TextView) bindings[33], (TextView) bindings[2], (TextView) bindings[12],
                (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[13],
                (TextView) bindings[15], (View) bindings[26]);

        // Views mapped by binding tag carry that tag only so mapBindings() can find them; it is
        // cleared once the view is captured.
        this.infoLayout.setTag(null);
        this.ratingLayout.setTag(null);

        this.ratingContainer = (LinearLayout) bindings[11];
        this.ratingContainer.setTag(null);

        this.totalHoursText = (TextView) bindings[14];
        this.totalHoursText.setTag(null);

        this.totalMinutesText = (TextView) bindings[16];
        this.totalMinutesText.setTag(null);

        this.periodContainer = (LinearLayout) bindings[17];
        this.periodContainer.setTag(null);

        this.dayHoursText = (TextView) bindings[19];
        this.dayHoursText.setTag(null);

        this.dayMinutesText = (TextView) bindings[21];
        this.dayMinutesText.setTag(null);

        this.minutesContainer = (LinearLayout) bindings[22];
        this.minutesContainer.setTag(null);

        this.coverImage2 = (ImageView) bindings[9];
        this.coverImage2.setTag(null);

        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.publisherText.setTag(null);
        this.pageText.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.scoreText.setTag(null);
        this.tagText.setTag(null);
        this.categoryText.setTag(null);
        this.descriptionText.setTag(null);
        this.readLabel.setTag(null);
        this.shareLabel.setTag(null);
        this.moreLabel.setTag(null);

        // setRootTag(root) runs before invalidateAll() so the root is tied to this binding before the first rebind is
        // requested.
    this.cardViewReading = (androidx.cardview.widget.CardView) bindings[36];
    // A view whose id is missing from the inflated layout leaves its slot null, and the matching
    // field stays null too.
    this.cardViewRating = (androidx.cardview.widget.CardView) bindings[37];
    this.ratingText = (android.widget.TextView) bindings[38];
    this.ratingDelete = (android.widget.ImageView) bindings[39];
    this.readingStatus = (android.view.View) bindings[40];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 41 slots: index 0 is the root, 1 to 22 tagged views and 23 to 40 views found by id; the
     * count must stay above the highest index in sViewsWithIds.
     */
    private static Object[] mapBindings(View root) {
        return ViewDataBinding.mapBindings(null, root, 41, null, sViewsWithIds);
    }

    /**
     * Swaps out the dirty bits under the lock, then writes the views outside it. Bit 0x1 follows
     * expanded and bit 0x2 follows summaryResponse; invalidateAll() sets 0x4, and both the 0x5 and 0x6 masks
     * include it, so a full rebind updates every view.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are read after the lock is released; a setter that runs after the swap sets
        // its bit again and requests another rebind, so its value is applied on the next pass
        // instead of being lost.
        Boolean expanded = this.expanded;
        ReadingSummaryResponse summaryResponse = this.summaryResponse;

        // LinearLayout orientation: 0 (horizontal) when expanded, 1 (vertical) otherwise
        int orientation = 0;
        // A null expanded is treated by ViewDataBinding.T as not expanded, so the container is laid out
        // vertically.
        if ((dirtyFlags & 0x5L) != 0L) {
            // Example: setIsTablet(true) alone leaves 0x1, which matches 0x5 and gives orientation
            // 0, while 0x1 & 0x6 is 0, so the summary views below are left untouched.
            boolean isExpanded = ViewDataBinding.safeUnbox(expanded);
            dirtyFlags |= isExpanded ? 0x100L : 0x80L;
            orientation = isExpanded ? 0 : 1;
        }

        // These defaults are read only under the same 0x6 test that assigns them, so they never
        // reach a view when the summary is not dirty.
        String contentTitle = null;
        String finishedAt = null;
        String readingDayHours = null;
        String readingDayMinutes = null;
        String readingTotalPeriod = null;
        String readingTotalMinutes = null;
        String readingDays = null;
        String firstReadingDate = null;
        String readingTotalHours = null;
        String latestReadingDate = null;
        String authorName = null;
        String percentFormatted = null;
        String finishedStatus = null;
        boolean dayHoursZero = false;
        boolean dayMinutesZero = false;
        boolean totalMinutesZero = false;
        boolean totalHoursZero = false;
        int dayHoursVisibility = 0;
        int dayMinutesVisibility = 0;
        int totalMinutesVisibility = 0;
        int totalHoursVisibility = 0;
        int finishedVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0L) {
            SummaryActivity activity = null;
            // With a null summary every string and the activity stay null, so finished is false:
            // the rating layout and cover hide, no zero test passes so the time texts show, and
            // each text setter receives null.
            if (summaryResponse != null) {
                contentTitle = summaryResponse.getContent_title();
                finishedAt = summaryResponse.getFinishedAt();
                readingDayHours = summaryResponse.getReadingDayHours();
                readingDayMinutes = summaryResponse.getReadingDayMinutes();
                // the period and the days read with their unit ("1 day", "2 days"), as a layout's @plurals expression binds them
                readingTotalPeriod = this.readLabel.getResources().getQuantityString(R.plurals.reading_record_days, ViewDataBinding.safeUnbox(summaryResponse.getReading_duration()), summaryResponse.getReadingTotalPeriod());
                readingTotalMinutes = summaryResponse.getReadingTotalMinutes();
                // Same pattern for days read: the plural form is chosen by getReading_days(),
                // unboxed with null as 0, while getReadingDays() supplies the format argument, so
                // quantity and shown text come from separate getters.
                readingDays = this.categoryText.getResources().getQuantityString(R.plurals.reading_record_days, ViewDataBinding.safeUnbox(summaryResponse.getReading_days()), summaryResponse.getReadingDays());
                firstReadingDate = summaryResponse.getFirstReadingDate();
                readingTotalHours = summaryResponse.getReadingTotalHours();
                latestReadingDate = summaryResponse.getLatestReadingDate();
                activity = summaryResponse.getActivity();
                authorName = summaryResponse.getAuthor_name();
            }

            // Exact match on "0": null, "00" or " 0" all count as non-zero, so the matching text
            // stays visible.
            dayHoursZero = readingDayHours != null && readingDayHours.equals("0");
            dirtyFlags |= dayHoursZero ? 0x10L : 0x8L;
            dayMinutesZero = readingDayMinutes != null && readingDayMinutes.equals("0");
            totalMinutesZero = readingTotalMinutes != null && readingTotalMinutes.equals("0");
            totalHoursZero = readingTotalHours != null && readingTotalHours.equals("0");
            dirtyFlags |= totalHoursZero ? 0x4000L : 0x2000L;

            Boolean isFinished = null;
            if (activity != null) {
                isFinished = activity.is_finished();
                percentFormatted = activity.getPercentFormatted();
            }
            // A null activity or a null is_finished() value counts as not finished.
            boolean finished = ViewDataBinding.safeUnbox(isFinished);

            dirtyFlags |= !dayHoursZero ? 0x400000L : 0x200000L;
            dirtyFlags |= !dayMinutesZero ? 0x1000000L : 0x800000L;
            dirtyFlags |= !totalMinutesZero ? 0x1000L : 0x800L;
            dirtyFlags |= !totalHoursZero ? 0x40L : 0x20L;

            // Each time part hides only when it is exactly "0"; for example day hours "2" with
            // minutes "0" shows the hours text and hides the minutes text.
            dayHoursVisibility = dayHoursZero ? View.GONE : View.VISIBLE;
            dayMinutesVisibility = dayMinutesZero ? View.GONE : View.VISIBLE;
            totalMinutesVisibility = totalMinutesZero ? View.GONE : View.VISIBLE;
            totalHoursVisibility = totalHoursZero ? View.GONE : View.VISIBLE;

            dirtyFlags |= finished ? 0x100400L : 0x80200L;
            finishedVisibility = finished ? View.VISIBLE : View.GONE;
            if (finished) {
                // One of two string resources, chosen by the finished flag, later shown in
                // descriptionText.
                finishedStatus = this.descriptionText.getResources().getString(2131887266);
            } else {
                finishedStatus = this.descriptionText.getResources().getString(2131887874);
            }
        }

        // containers shown only when both hours and minutes are "0"
        int dayZeroVisibility = 0;
        int totalZeroVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0L) {
            // Example: day hours "0" and minutes "0" make dayAllZero true, so minutesContainer
            // shows while both day texts hide; with "1" and "0" the container hides and only the
            // hours text shows. The total pair drives periodContainer the same way.
            boolean dayAllZero = dayHoursZero && dayMinutesZero;
            boolean totalAllZero = totalHoursZero && totalMinutesZero;
            dirtyFlags |= dayAllZero ? 0x40000L : 0x20000L;
            dirtyFlags |= totalAllZero ? 0x10000L : 0x8000L;
            dayZeroVisibility = dayAllZero ? View.VISIBLE : View.GONE;
            totalZeroVisibility = totalAllZero ? View.VISIBLE : View.GONE;
        }

        // Every summary-driven view is written only when 0x2 or 0x4 is set, so setIsTablet() alone
        // never resets texts or visibilities.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.ratingLayout.setVisibility(finishedVisibility);
            this.totalHoursText.setVisibility(totalHoursVisibility);
            this.totalMinutesText.setVisibility(totalMinutesVisibility);
            this.periodContainer.setVisibility(totalZeroVisibility);
            this.dayHoursText.setVisibility(dayHoursVisibility);
            this.dayMinutesText.setVisibility(dayMinutesVisibility);
            this.minutesContainer.setVisibility(dayZeroVisibility);
            this.coverImage2.setVisibility(finishedVisibility);

            // Mapping of data to views: titleText gets the author name, authorText the content
            // title, publisherText and pageText the day hours and minutes, shareLabel and
            // moreLabel the total hours and minutes, each of those four hidden with its own
            // visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, authorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, contentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publisherText, readingDayHours);
            this.publisherText.setVisibility(dayHoursVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageText, readingDayMinutes);
            this.pageText.setVisibility(dayMinutesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, finishedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, firstReadingDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, latestReadingDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, percentFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, readingDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, finishedStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readLabel, readingTotalPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareLabel, readingTotalHours);
            this.shareLabel.setVisibility(totalHoursVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreLabel, readingTotalMinutes);
            this.moreLabel.setVisibility(totalMinutesVisibility);
        }
        // Orientation is written only when 0x1 or 0x4 is set, so setReadingSummary() alone leaves
        // it as it was.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.ratingContainer.setOrientation(orientation);
        }
    }

    /**
     * Reports pending changes by reading the flags under the same lock that executeBindings() uses to clear
     * them.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Stays true after a setter or invalidateAll() until executeBindings() has swapped the
        // bits out.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for a full rebind: 0x4 is in both update masks used by executeBindings().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: a pending 0x1 or 0x2 is replaced, which loses nothing
            // because 0x4 passes both the 0x5 and 0x6 tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never cause a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic variable ids are not handled; the two variables are reached through
        // setReadingSummary() and setIsTablet().
        return false;
    }

    // The layout's two variables under the names the kr reading-record screen sets them by
    // (readingSummary is summaryResponse, isTablet is expanded), marking their dirty bits.
    public ReadingSummaryResponse getReadingSummary() {
        // Returns the inherited summaryResponse reference itself.
        return summaryResponse;
    }

    public void setReadingSummary(ReadingSummaryResponse readingSummary) {
        // The field is written before the bit is set; if executeBindings() swaps in between, the
        // new value may already show and the bit just causes one more pass.
        this.summaryResponse = readingSummary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public Boolean getIsTablet() {
        return expanded;
    }

    public void setIsTablet(Boolean isTablet) {
        // Example: setIsTablet(false) sets 0x1, so the next pass lays ratingContainer out with
        // orientation 1; a null argument gives the same result.
        this.expanded = isTablet;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public static ReadingSummaryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates layout_reading_record_detail and returns the binding registered for it, cast to
        // this class; a different class registered for that layout throws ClassCastException.
        return inflateInternal(inflater, R.layout.layout_reading_record_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  static {
    // Runs after the first static block during class initialization, adding slots 36 to 40 by R.id
    // before any instance maps its views.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_reading, 36);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_rating, 37);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.rating_text, 38);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.rating_delete, 39);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.reading_status, 40);
  }
}
