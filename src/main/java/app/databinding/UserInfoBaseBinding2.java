/*
 * Abstract binding holder with three text views and a mutable userInfo field, plus two getters
 * that return the first two views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;

public abstract class UserInfoBaseBinding2 extends ViewDataBinding {

    /**
     * Plain field: assigning it requests no rebind, so nothing here pushes its value into the
     * views.
     */
    public APIUserInfo.Response userInfo;
    public final TextView nameText;
    public final TextView emailText;
    /**
     * The third view has no alias getter.
     */
    public final TextView phoneText;

    public UserInfoBaseBinding2(DataBindingComponent bindingComponent, View root
        , TextView nameText
        , TextView emailText
        , TextView phoneText
    ) {
        super(bindingComponent, root, 0);
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
    }

    // The reading-period banner's two dates under the names the kr content header reads them by.
    public TextView getTextViewFirstDate() {
        return nameText;
    }

    public TextView getTextViewLatestDate() {
        return emailText;
    }
}
