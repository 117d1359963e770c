/*
 * Abstract base binding for a reading-record layout with a ReadCalendarView, a CardView, a
 * ContentsCoverWidthFixView and five text views, all stored as final fields. Two static inflate
 * methods build it from one layout resource through the default DataBindingComponent, one without
 * a parent and one with a parent and attach flag. The getters at the end return some of the fields
 * under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.view.ReadCalendarView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ReadingStatusBinding extends androidx.databinding.ViewDataBinding {
    public ReadingStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ReadCalendarView calendar,
            CardView card, ContentsCoverWidthFixView cover, TextView titleTextView,
            TextView subtitleTextView, TextView dateTextView, TextView pageTextView,
            TextView progressTextView) {
        super(bindingComponent, root, 0);
        // Parameters map to fields as cover to coverView and card to cardView; the getters below
        // rely on these names.
        this.calendar = calendar;
        this.cardView = card;
        this.coverView = cover;
        this.titleText = titleTextView;
        this.subtitleText = subtitleTextView;
        this.dateText = dateTextView;
        this.pageText = pageTextView;
        this.progressText = progressTextView;
    }

    public static final int DEFAULT_VALUE;
    public final ReadCalendarView calendar;
    public final CardView cardView;
    public final ContentsCoverWidthFixView coverView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView pageText;
    public final TextView progressText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root element's layout params are not
     * applied until the view is added to a parent.
     */
    public static ReadingStatusBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.layout_my_read_content, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal's result is cast to this type, so the layout resource must map to a subclass
     * of it.
     */
    public static ReadingStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_my_read_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ContentsCoverWidthFixView getContentsView() { return coverView; }
    /**
     * titleText and subtitleText are returned as getTextViewTitle and getTextViewContentType, and
     * getContentsView returns coverView.
     */
    public TextView getTextViewTitle() { return titleText; }
    public TextView getTextViewContentType() { return subtitleText; }
    public CardView getCardViewSeries() { return cardView; }
}
