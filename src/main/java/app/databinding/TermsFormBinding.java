/*
 * Abstract binding base for the e-mail sign-up layout that keeps four check boxes, four edit
 * texts, a scroll view and three text views. It passes 13 to the parent as its count of observable
 * fields. Two objects feed it: the fragment through setVm() and the view model through mViewModel.
 * The helper and event-handler accessors are other names for these same two objects.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import app.auth.EmailSignUpFragment;
import signup.SignUpViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class TermsFormBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final CheckBox firstBtn;

  public final CheckBox fourBtn;

  public final CheckBox secondBtn;

  public final CheckBox threeBtn;

  public final EditText fourthsubbox;

  public final EditText secondsubbox;

  public final EditText thirdsubbox;

  public final EditText titletextsub;

  public final ScrollView signupScollview;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public EmailSignUpFragment mVm;

  public SignUpViewModel mViewModel;

  static {
    NO_FLAGS = 0;
  }

  public TermsFormBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      CheckBox firstBtn, CheckBox fourBtn, CheckBox secondBtn, CheckBox threeBtn,
      EditText fourthsubbox, EditText secondsubbox, EditText thirdsubbox, EditText titletextsub,
      ScrollView signupScollview, TextView text1, TextView text2, TextView text3) {
    // 13 sizes the parent's table of observed local fields, so any local field id a subclass
    // registers must be below 13.
    super(_bindingComponent, _root, 13);
    this.firstBtn = firstBtn;
    this.fourBtn = fourBtn;
    this.secondBtn = secondBtn;
    this.threeBtn = threeBtn;
    this.fourthsubbox = fourthsubbox;
    this.secondsubbox = secondsubbox;
    this.thirdsubbox = thirdsubbox;
    this.titletextsub = titletextsub;
    this.signupScollview = signupScollview;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  public abstract void setVm(EmailSignUpFragment mVm);

  public static TermsFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_sign_up_email, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    private Object mHelper;

    public Object getHelper() {
        return mHelper;
    }

    public void setHelper(Object helper) {
        this.mHelper = helper;
        // Stores the helper, then hands it to setVm(). The cast throws ClassCastException for any
        // object that is not an EmailSignUpFragment, and by then mHelper has already been set.
        setVm((EmailSignUpFragment) helper);
    }

    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SignUpViewModel viewModel) {
        this.mViewModel = viewModel;
        // mViewModel is assigned before invalidateAll() marks the whole binding dirty, so the next
        // pass reads the new view model.
        invalidateAll();
    }
    // The view model under the name the e-mail field's focus handler (FocusChangeHandler) reads.
    public SignUpViewModel getEventHandler() { return mViewModel; }
}
