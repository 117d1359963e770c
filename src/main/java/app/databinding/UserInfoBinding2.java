package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;

/**
 * Holds the name view and the user info record shown in it. The record starts as null.
 */
public abstract class UserInfoBinding2 extends i_2 {

    public APIUserInfo.Response userInfo;
    public final TextView nameView;
    public UserInfoBinding2(c_2 bindingComponent,
                               View root,
                               TextView nameView) {
        super(root, 0, bindingComponent);
        this.nameView = nameView;
    }

}
