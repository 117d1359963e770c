/*
 * Concrete binding that finds thirty views by id, keeps them in final fields and writes reading
 * times from a ReadingStatusResponse into ten of them. The caller assigns readingStatus directly.
 * hasPendingBindings() then reports work because boundStatus no longer matches, and
 * executeBindings() copies readingStatus to boundStatus and fills the hours and minutes texts for
 * the total, the average and three content kinds. The getters at the end return the same views
 * under other names, which line up with the times each one receives.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ContentTypedReadingStats;
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatus;
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse;
import android.util.SparseIntArray;
import kr.co.quasanex.youngkangapp.R;

/**
 * Binding of layout_my_reading_status_history. Its views are found by id; a pass shows the reading
 * status's times in their texts.
 */
public class ReadingStatusBinding2
extends ViewDataBinding {
    /**
     * 0 because nothing is registered as an observed field; new data is detected by comparing
     * references instead.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView authorText;
    public final ImageView bannerImage;
    public final TextView countText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final ConstraintLayout detailBody;
    public final TextView detailText1;
    public final TextView detailText10;
    public final TextView detailText11;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final ConstraintLayout footerView;
    public final TextView pageText;
    public final TextView progressText;
    public final TextView publisherText;
    public final TextView ratingText;
    /**
     * A plain, non-final field. Assigning it does not request a rebind by itself; the next
     * executeBindings() pass reads it.
     */
    public ReadingStatusResponse readingStatus;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView tagText;
    public final TextView timeText;
    public final ConstraintLayout titleView;
    public final ImageView titleViewImgUrl;
    public final TextView titleViewText;
    public final TextView titleViewText2;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Takes the views in field order. The private constructor passes slots 1 to 30 in sequence, so
     * slot 1 becomes detailBody and slot 30 becomes detailText11.
     */
    public ReadingStatusBinding2(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25) {
        super(dataBindingComponent, view, 0);
        this.detailBody = constraintLayout;
        this.footerView = constraintLayout2;
        this.bannerImage = imageView;
        this.titleViewImgUrl = imageView2;
        this.titleView = constraintLayout3;
        this.titleViewText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        this.countText = textView5;
        this.pageText = textView6;
        this.tagText = textView7;
        this.authorText = textView8;
        this.publisherText = textView9;
        this.descriptionText = textView10;
        this.ratingText = textView11;
        this.timeText = textView12;
        this.progressText = textView13;
        this.titleViewText2 = textView14;
        this.detailText1 = textView15;
        this.detailText2 = textView16;
        this.detailText3 = textView17;
        this.detailText4 = textView18;
        this.detailText5 = textView19;
        this.detailText6 = textView20;
        this.detailText7 = textView21;
        this.detailText8 = textView22;
        this.detailText9 = textView23;
        this.detailText10 = textView24;
        this.detailText11 = textView25;
    }


    /**
     * Each layout id maps to the slot that the private constructor reads, from 1 to 30. Static
     * blocks run in source order, so the map is created before these puts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detail_body, 1);
        sViewsWithIds.put(R.id.footer_view, 2);
        sViewsWithIds.put(R.id.banner_image, 3);
        sViewsWithIds.put(R.id.title_view_img_url, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.title_view_text, 6);
        sViewsWithIds.put(R.id.subtitle_text, 7);
        sViewsWithIds.put(R.id.date_text, 8);
        sViewsWithIds.put(R.id.status_text, 9);
        sViewsWithIds.put(R.id.count_text, 10);
        sViewsWithIds.put(R.id.page_text, 11);
        sViewsWithIds.put(R.id.tag_text, 12);
        sViewsWithIds.put(R.id.author_text, 13);
        sViewsWithIds.put(R.id.publisher_text, 14);
        sViewsWithIds.put(R.id.description_text, 15);
        sViewsWithIds.put(R.id.rating_text, 16);
        sViewsWithIds.put(R.id.time_text, 17);
        sViewsWithIds.put(R.id.progress_text, 18);
        sViewsWithIds.put(R.id.title_view_text2, 19);
        sViewsWithIds.put(R.id.detail_text1, 20);
        sViewsWithIds.put(R.id.detail_text2, 21);
        sViewsWithIds.put(R.id.detail_text3, 22);
        sViewsWithIds.put(R.id.detail_text4, 23);
        sViewsWithIds.put(R.id.detail_text5, 24);
        sViewsWithIds.put(R.id.detail_text6, 25);
        sViewsWithIds.put(R.id.detail_text7, 26);
        sViewsWithIds.put(R.id.detail_text8, 27);
        sViewsWithIds.put(R.id.detail_text9, 28);
        sViewsWithIds.put(R.id.detail_text10, 29);
        sViewsWithIds.put(R.id.detail_text11, 30);
    }

    /**
     * Set while the public constructor runs; the private constructor's invalidateAll() then
     * changes it to 1.
     */
    public long mDirtyFlags = -1L;

    public ReadingStatusBinding2(View root) {
        // 31 slots: the root at 0 and the 30 mapped views.
        this(null, root, mapBindings(null, root, 31, null, sViewsWithIds));
    }

    private ReadingStatusBinding2(DataBindingComponent bindingComponent,
                View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4],
                (ConstraintLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25],
                (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28],
                (TextView) bindings[29], (TextView) bindings[30]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root before invalidateAll() schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag and calls requestRebind() outside the lock. executeBindings() rereads
        // readingStatus on every pass, whichever condition triggered it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /** The reading status the texts show; the adapter sets readingStatus itself, so a new one is pending work. */
    private ReadingStatusResponse boundStatus;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Compares references. Assigning a different object counts as pending even if its
            // contents are equal; changing the contents of the same object does not.
            return mDirtyFlags != 0 || boundStatus != readingStatus;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The reading time in hours and minutes: the total, the average and each kind (the adapter shows or hides them)
        boundStatus = readingStatus;
        // kinds is null when the status or its content_typed_reading_stats is null, and that
        // blanks all three per-kind rows.
        ContentTypedReadingStats kinds = boundStatus == null ? null : boundStatus.getContent_typed_reading_stats();
        // Each call writes one hours text and one minutes text; the unit texts beside them are
        // never written here. Example: with readingStatus null, all five calls receive null and
        // all ten texts become empty strings.
        showTime(boundStatus == null ? null : boundStatus.getTotal_reading_stats(), detailText6, detailText8);
        showTime(boundStatus == null ? null : boundStatus.getAverage_reading_stats(), countText, tagText);
        showTime(kinds == null ? null : kinds.getEbook(), publisherText, ratingText);
        showTime(kinds == null ? null : kinds.getAudiobook(), titleViewText, dateText);
        showTime(kinds == null ? null : kinds.getKlass(), progressText, detailText1);
    }

    /**
     * Writes both views together, so a missing stats object never leaves an old value in just one
     * of them; null gives empty strings.
     */
    private static void showTime(ReadingStatus stats, TextView hours, TextView minutes) {
        hours.setText(stats == null ? "" : stats.getHours());
        minutes.setText(stats == null ? "" : stats.getMinutes());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ReadingStatusBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params; when attachToRoot is true, the inflated view is also
        // added to it. The default DataBindingComponent is used.
        return inflateInternal(inflater, R.layout.layout_my_reading_status_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ConstraintLayout getConstraintLayoutDate() { return detailBody; }
    public ConstraintLayout getConstraintLayoutReadingStatus() { return footerView; }
    public ImageView getImageViewMoveNext() { return bannerImage; }
    public ImageView getImageViewMovePrevious() { return titleViewImgUrl; }
    public ConstraintLayout getItemRootView() { return titleView; }
    /**
     * The audiobook hours and minutes getters return the views that executeBindings() fills from
     * getAudiobook(); the unit getters return views that it leaves alone.
     */
    public TextView getTextViewAudiobookHours() { return titleViewText; }
    public TextView getTextViewAudiobookHoursUnit() { return subtitleText; }
    public TextView getTextViewAudiobookMinutes() { return dateText; }
    public TextView getTextViewAudiobookMinutesUnit() { return statusText; }
    public TextView getTextViewAverageHours() { return countText; }
    public TextView getTextViewAverageHoursUnit() { return pageText; }
    public TextView getTextViewAverageMinutes() { return tagText; }
    public TextView getTextViewAverageMinutesUnit() { return authorText; }
    public TextView getTextViewEbookHours() { return publisherText; }
    public TextView getTextViewEbookHoursUnit() { return descriptionText; }
    public TextView getTextViewEbookMinutes() { return ratingText; }
    public TextView getTextViewEbookMinutesUnit() { return timeText; }
    public TextView getTextViewKlassHours() { return progressText; }
    public TextView getTextViewKlassHoursUnit() { return titleViewText2; }
    public TextView getTextViewKlassMinutes() { return detailText1; }
    public TextView getTextViewKlassMinutesUnit() { return detailText2; }
    public TextView getTextViewPeriodSubtitle() { return detailText3; }
    public TextView getTextViewPeriodTitle() { return detailText4; }
    public TextView getTextViewReadStatusDate() { return detailText5; }
    /**
     * The total hours and minutes getters return detailText6 and detailText8, which
     * executeBindings() fills from getTotal_reading_stats().
     */
    public TextView getTextViewTotalHours() { return detailText6; }
    public TextView getTextViewTotalHoursUnit() { return detailText7; }
    public TextView getTextViewTotalMinutes() { return detailText8; }
    public TextView getTextViewTotalMinutesUnit() { return detailText9; }
}
