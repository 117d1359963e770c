/*
 * Abstract binding for a member-info form: an input field, an icon, three containers, a scroll
 * view and five texts, plus a view-model field. The constructor stores the views and tells the
 * base class to track one observable field. Six getters look up more views by id under the root on
 * each call, so they return null if the inflated layout has no view with that id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.detail4.EmailViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class SearchFormBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView iconView;
    public final LinearLayout emptyContainer;
    public final LinearLayout middleContainer;
    public final LinearLayout bottomContainer;
    public final ScrollView scrollView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView footerText;
    public final EditText searchInput;
    public final TextView titleText;
    /**
     * Plain field; assigning it does not request a rebind.
     */
    public app.detail4.MemberEmailModel viewModel;

    public SearchFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, EditText editText, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ScrollView scroll, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // 1 is the count of tracked observable fields, so subclasses use local field id 0.
        super(bindingComponent, view, 1);
        // The input comes first in the parameters but is declared last among the views, so match
        // by type and position, not by field order.
        this.searchInput = editText;
        this.iconView = imageView;
        this.emptyContainer = linearLayout;
        this.middleContainer = linearLayout2;
        this.bottomContainer = linearLayout3;
        this.scrollView = scroll;
        this.titleText = textView;
        this.firstLabel = textView2;
        this.secondLabel = textView3;
        this.thirdLabel = textView4;
        this.footerText = textView5;
    }

    public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_member_info, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Views the account screen reads by these names, looked up by the ids FormBinding2 maps
    public TextView getHintText() { return getRoot().findViewById(R.id.tv_social_title); }
    public TextView getActionText() { return getRoot().findViewById(R.id.tv_name); }
    /**
     * Each getter searches the view tree again on every call; no result is cached.
     */
    public TextView getTextViewCertified() { return getRoot().findViewById(R.id.text_view_certified); }
    public LinearLayout getLinearLayoutEmail() { return getRoot().findViewById(R.id.linear_layout_email); }
    public TextView getTextViewEmailMessage() { return getRoot().findViewById(R.id.text_view_email_message); }
    /**
     * Returns the view with the btn_save id, typed as a plain View.
     */
    public View getResultContainer() { return getRoot().findViewById(R.id.btn_save); }
}
