/*
 * Declares the views of a social sign-up form: four agreement check boxes, an email field, a
 * first-name field, a scroll view and three agreement texts, along with the view model and
 * fragment a subclass binds to. inflate builds it from fragment_sign_up_social, and setHelper
 * routes a helper object to setFragment.
 */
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
 * Abstract binding for the sign-up settings form; the generated subclass supplies setFragment.
 */
public abstract class SettingsBinding4 extends ViewDataBinding {
  public static final int sourceLayoutId = 0;
  
  public final CheckBox agreeAllCheckBox;
  
  public final EditText firstNameEditText;
  
  public final TextView agreeEmailText;
  
  public final EditText emailEditText;
  
  public final CheckBox agreeTermsCheckBox;
  
  public final ScrollView scrollView;
  
  public final TextView agreeEmailDescription;
  
  public final CheckBox agreePrivacyCheckBox;
  
  public final TextView agreeAllText;
  
  /**
   * Left non-final so that the subclass can assign it when the variable is set.
   */
  public SignUpViewModel viewModel;
  
  public final CheckBox agreeEmailCheckBox;
  
  public SnsSignUpFragment fragment;
  
  public SettingsBinding4(DataBindingComponent bindingComponent, View root, CheckBox agreeAllCheckBox, CheckBox agreeEmailCheckBox, CheckBox agreePrivacyCheckBox, CheckBox agreeTermsCheckBox, EditText emailEditText, EditText firstNameEditText, ScrollView scrollView, TextView agreeAllText, TextView agreeEmailDescription, TextView agreeEmailText) {
    // 12 is the number of observable fields the base class reserves slots for.
    super(bindingComponent, root, 12);
    this.agreeAllCheckBox = agreeAllCheckBox;
    this.agreeEmailCheckBox = agreeEmailCheckBox;
    this.agreePrivacyCheckBox = agreePrivacyCheckBox;
    this.agreeTermsCheckBox = agreeTermsCheckBox;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.scrollView = scrollView;
    this.agreeAllText = agreeAllText;
    this.agreeEmailDescription = agreeEmailDescription;
    this.agreeEmailText = agreeEmailText;
  }
  
  public abstract void setFragment(SnsSignUpFragment fragment);

  public static SettingsBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_sign_up_social, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    private Object mHelper;

    public Object getHelper() {
        return mHelper;
    }

    /**
     * Keeps the object as given, then casts it to SnsSignUpFragment for setFragment, so any other
     * type throws ClassCastException; null passes through the cast.
     */
    public void setHelper(Object helper) {
        this.mHelper = helper;
        setFragment((SnsSignUpFragment) helper);
    }
}
