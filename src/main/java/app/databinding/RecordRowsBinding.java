/*
 * Abstract binding for the fragment_detail_chapter_list layout, holding three row layouts and six
 * text views that a concrete subclass hands to the constructor, plus three public fields the
 * detail screens read by name. inflate builds the views with no parent, so the caller attaches the
 * root. The base is told it observes no fields, so only the subclass decides what rebinding does.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecordRowsBinding extends androidx.databinding.ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.LinearLayout linearLayoutChapterInfo;
  /**
   * The constructor does not assign these three fields, so they start null and stay so until set
   * from outside this class.
   */
  public android.widget.LinearLayout linearLayoutComingSoon;
  public android.widget.TextView textAllDownload;

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public RecordRowsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout firstRow, LinearLayout secondRow,
            LinearLayout thirdRow, TextView labelText, TextView noteText, TextView titleText, TextView detailText,
            TextView footerText, TextView valueText) {
        // 0 tells ViewDataBinding that no observable fields are tracked, so no field change starts
        // a rebind.
        super(bindingComponent, root, 0);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.labelText = labelText;
        this.noteText = noteText;
        this.titleText = titleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.valueText = valueText;
    }

    /**
     * All nine view fields are final and set once in the constructor, in the order of its
     * parameters.
     */
    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final TextView labelText;

    public final TextView noteText;

    public final TextView titleText;

    public final TextView detailText;

    public final TextView footerText;

    public final TextView valueText;

    public static RecordRowsBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the root gets no layout parameters from a parent and is not
        // attached.
        return inflateInternal(inflater, R.layout.fragment_detail_chapter_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
