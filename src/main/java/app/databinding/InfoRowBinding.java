/*
 * Abstract holder for a row with an image and five text views, three on the left and two on the
 * right. inflate builds it from its layout with the default binding component, and the getters
 * give the text views other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class InfoRowBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Passes 0 as the local field count, so no observable fields are watched.
     */
    public InfoRowBinding(DataBindingComponent bindingComponent, View root, ImageView leftImageView, TextView leftTextView1, TextView leftTextView2, TextView leftTextView3, TextView rightTextView1, TextView rightTextView2) {
        super(bindingComponent, root, 0);
        this.leftImageView = leftImageView;
        this.leftTextView1 = leftTextView1;
        this.leftTextView2 = leftTextView2;
        this.leftTextView3 = leftTextView3;
        this.rightTextView1 = rightTextView1;
        this.rightTextView2 = rightTextView2;
    }

    public final ImageView leftImageView;


    public final TextView leftTextView1;


    public final TextView leftTextView2;


    public final TextView leftTextView3;


    public final TextView rightTextView1;


    public final TextView rightTextView2;

    public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_my_welaaa_buy_contents, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /** The views under the names the purchased-list adapter reads them by (PurchasedAdapter). */
    public TextView getEndView() { return rightTextView2; }
    /**
     * The mapping is crosswise: start and end are the two right views, while value, label and hint
     * are the left views taken from last to first.
     */
    public TextView getStartView() { return rightTextView1; }
    public TextView getValueView() { return leftTextView3; }
    public TextView getLabelView() { return leftTextView2; }
    public TextView getHintView() { return leftTextView1; }
}
