package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.SnsSignUpFragment;
import signup.SignUpViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

/**
 * Abstract binding for the sign-up settings form; the generated subclass supplies setViewModel.
 */
public abstract class SettingsBinding4 extends ViewDataBinding {
  public static final int sourceLayoutId = 0;
  
  public final CheckBox darkModeCheck;
  
  public final EditText emailInput;
  
  public final TextView footerView;
  
  public final EditText nameInput;
  
  public final CheckBox notifyCheck;
  
  public final ScrollView scrollView;
  
  public final TextView summaryView;
  
  public final CheckBox syncCheck;
  
  public final TextView titleView;
  
  /**
   * The field names do not match their types; use them as declared and go by the type.
   */
  public SignUpViewModel colorScheme;
  
  public final CheckBox wifiCheck;
  
  public SnsSignUpFragment viewModelState;
  
  public SettingsBinding4(DataBindingComponent bindingComponent, View root, CheckBox darkModeCheck, CheckBox wifiCheck, CheckBox syncCheck, CheckBox notifyCheck, EditText nameInput, EditText emailInput, ScrollView scrollView, TextView titleView, TextView summaryView, TextView footerView) {
    // Passes 12 where the view-only bindings pass 0.
    super(bindingComponent, root, 12);
    this.darkModeCheck = darkModeCheck;
    this.wifiCheck = wifiCheck;
    this.syncCheck = syncCheck;
    this.notifyCheck = notifyCheck;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.footerView = footerView;
  }
  
  /**
   * Implementations store the fragment and mark the binding for a rebind.
   */
  public abstract void setViewModel(SnsSignUpFragment fragment);

  public static SettingsBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_sign_up_social, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
