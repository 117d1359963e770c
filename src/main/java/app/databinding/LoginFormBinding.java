/*
 * Holds the views of a login form as final references and carries one handler object in viewModel.
 * setHelper and setFragment both set that handler; setHelper also keeps the untyped value for
 * getHelper. The divider getters return divider1 to divider4 under other names. No data is bound
 * and no field is observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.EmailLoginFragment;

public abstract class LoginFormBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.EditText emailInput;
    @NonNull
    public final android.widget.EditText passwordInput;
    @NonNull
    public final android.widget.FrameLayout emailContainer;
    @NonNull
    public final android.widget.FrameLayout passwordContainer;
    @NonNull
    public final android.widget.FrameLayout buttonContainer;
    @NonNull
    public final android.widget.ScrollView scrollArea;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final android.view.View divider3;
    @NonNull
    public final android.view.View divider4;

    /**
     * Null until setHelper or setFragment runs, so anything reading it earlier must handle null.
     */
    @Nullable
    public app.auth.LoginPageHandler viewModel;

    public LoginFormBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.Button submitButton
        , android.widget.EditText emailInput
        , android.widget.EditText passwordInput
        , android.widget.FrameLayout emailContainer
        , android.widget.FrameLayout passwordContainer
        , android.widget.FrameLayout buttonContainer
        , android.widget.ScrollView scrollArea
        , android.view.View divider1
        , android.view.View divider2
        , android.view.View divider3
        , android.view.View divider4
        ) {
        super(_bindingComponent, _root, 0);
        // submitButton is declared further down but, being final, must still be assigned in this
        // constructor like the rest.
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailContainer = emailContainer;
        this.passwordContainer = passwordContainer;
        this.buttonContainer = buttonContainer;
        this.scrollArea = scrollArea;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    public static final int NO_ID = 0;
    @NonNull
    public final android.widget.Button submitButton;

    /**
     * Assigned before the cast in setHelper, so a value of the wrong type is still stored when
     * that cast throws.
     */
    private Object mHelper;

    public Object getHelper() {
        return mHelper;
    }

    public void setHelper(Object helper) {
        this.mHelper = helper;
        // The cast throws ClassCastException for anything that isn't a LoginPageHandler; null
        // passes the cast and clears viewModel.
        setFragment((app.auth.LoginPageHandler) helper);
    }

    // Names the callers read these views by.
    public android.view.View getViewEmailLast() { return divider1; }
    /**
     * Each of these names one divider: divider1 above, divider2 here, then divider3 and divider4.
     */
    public android.view.View getViewGoogleLast() { return divider2; }
    public android.view.View getViewKakaoLast() { return divider3; }
    public android.view.View getViewNaverLast() { return divider4; }

    /** Sets the fragment the click callbacks go to. */
    public void setFragment(app.auth.LoginPageHandler fragment) { this.viewModel = fragment; }
}
