/*
 * Base binding for a password change form with three text fields, three containers, three text
 * views and one view model variable. The static inflate builds the form with no parent.
 * setFragment stores the view model and asks for a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.LoginViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class BaseLoginFormBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  /**
   * Public and not final, so callers can assign it directly; doing so skips the rebind that
   * setFragment requests.
   */
  public LoginViewModel viewModel;

  public final EditText emailField;
  public final EditText nameField;
  public final EditText passwordField;
  public final LinearLayout firstContainer;
  public final LinearLayout secondContainer;
  public final ScrollView scrollContainer;
  public final TextView hintView;
  public final TextView errorView;
  public final TextView submitView;

  public BaseLoginFormBinding(DataBindingComponent bindingComponent, View rootView, EditText emailField,
      EditText nameField, EditText passwordField, LinearLayout firstContainer,
      LinearLayout secondContainer, ScrollView scrollContainer, TextView hintView, TextView errorView,
      TextView submitView) {
    super(bindingComponent, rootView, 0);

    this.emailField = emailField;
    this.nameField = nameField;
    this.passwordField = passwordField;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.scrollContainer = scrollContainer;
    this.hintView = hintView;
    this.errorView = errorView;
    this.submitView = submitView;
  }

  public static BaseLoginFormBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container.
    return inflateInternal(inflater, R.layout.fragment_member_change_password, null, false,
        DataBindingUtil.getDefaultComponent());
  }

    /**
     * Returns the view model, typed as Object to match the setter.
     */
    public Object getFragment() {
        return viewModel;
    }

    public void setFragment(Object fragment) {
        // An object that is not a LoginViewModel throws ClassCastException here; null passes the
        // cast and clears the model.
        this.viewModel = (LoginViewModel) fragment;
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }
}
