/*
 * Abstract binding base holding one name TextView and a public userInfo response field; nothing in
 * this class reads the field or registers it for observation.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;

public abstract class UserInfoBinding2 extends ViewDataBinding {

    public APIUserInfo.Response userInfo;
    public final TextView nameView;
    public UserInfoBinding2(DataBindingComponent bindingComponent,
                               View root,
                               TextView nameView) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
    }

}
