/*
 * Abstract data-binding holder for the fragment_find_password layout, keeping a submit button, two
 * text fields and a form container that a concrete subclass passes in, plus a
 * ResetPasswordFragment in stateHolder. inflate builds the views with no parent, using the default
 * binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.auth.ResetPasswordFragment;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class EditFormBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public EditFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button submitButton, EditText inputField, EditText secondInput, LinearLayout formContainer) {
        // The 0 tells ViewDataBinding this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.secondInput = secondInput;
        this.formContainer = formContainer;
    }

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public ResetPasswordFragment stateHolder;

    public final Button submitButton;

    public final EditText inputField;

    public final EditText secondInput;

    public final LinearLayout formContainer;

    public static EditFormBinding inflate(LayoutInflater inflater) {
        // Null parent and false for attaching, so the caller must add the returned root to a view
        // tree itself.
        return inflateInternal(inflater, R.layout.fragment_find_password, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by.
    public EditText getEditEmail() { return inputField; }
    public EditText getEditName() { return secondInput; }
}
