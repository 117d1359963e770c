/*
 * Base binding for a highlight card layout with two card views and three text views, and no
 * observed fields. inflate builds it from the highlight layout through the library's default
 * component. The getters hand out the same views under the names callers read them by.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class BaseCardTripleBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final CardView firstCardView;
  public final CardView secondCardView;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView footerView;

  public BaseCardTripleBinding(DataBindingComponent bindingComponent, View rootView, CardView firstCardView,
      CardView secondCardView, TextView titleView, TextView subtitleView, TextView footerView) {
    super(bindingComponent, rootView, 0);

    this.firstCardView = firstCardView;
    this.secondCardView = secondCardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public static BaseCardTripleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so only the default binding adapters apply to this
    // layout.
    return inflateInternal(inflater, R.layout.view_main_highlight, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public CardView getCardViewRoot() { return firstCardView; }
    /**
     * The getter names do not follow field order: the highlight text is subtitleView, the title is
     * footerView and the author is titleView. Change a getter only together with its callers.
     */
    public TextView getTextViewHighlight() { return subtitleView; }
    public TextView getTextViewTitle() { return footerView; }
    public TextView getTextViewAuthor() { return titleView; }
    public CardView getCardViewShare() { return secondCardView; }
}
