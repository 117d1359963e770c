package app.databinding;

import android.view.View;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;

/**
 * Base for the user info header; userInfo holds the response the name and email views display,
 * and may be null until set.
 */
public abstract class UserInfoBaseBinding extends androidx.databinding.ViewDataBinding {
    public APIUserInfo.Response userInfo;
    public final TextView nameView;
    public final TextView emailView;

    public UserInfoBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView nameView, TextView emailView) {
        // Zero observable fields, so setting userInfo alone does not trigger a rebind here.
        super(bindingComponent, root, 0);
        this.nameView = nameView;
        this.emailView = emailView;
    }


    // The reading-days banner's text under the name the kr content header reads it by.
    public TextView getTextViewReadingDays() {
        return emailView;
    }
}
