/*
 * Abstract binding for an agreement screen. It holds two check boxes, a scroll view, a root layout
 * and three text views, all supplied by a subclass, plus two layout variables: a
 * TermsAgreementFragment presenter and an AgreementsViewModel. Setting either variable stores it
 * and calls requestRebind, so the views are updated later by a subclass's executeBindings rather
 * than inside the setter.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.TermsAgreementFragment;
import signup.AgreementsViewModel;

public abstract class AgreementBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID;
    /**
     * Both variables start null and change only through their setters, and each setter schedules a
     * rebind.
     */
    public TermsAgreementFragment mPresenter;
    public AgreementsViewModel mDataModel;
    public final CheckBox agreeCheck;
    public final CheckBox notifyCheck;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final TextView titleView;
    public final TextView bodyView;
    public final TextView footerView;

    static {
        // Fixed at 0, and nothing in this class reads it.
        LAYOUT_ID = 0;
    }

    public AgreementBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CheckBox agreeCheck, CheckBox notifyCheck, ConstraintLayout rootLayout, ScrollView scrollView, TextView titleView, TextView bodyView, TextView footerView) {
        // The third argument tells ViewDataBinding how many observed fields to track; this base
        // reserves 8, while the other bases in this package pass 0.
        super(bindingComponent, root, 8);
        this.agreeCheck = agreeCheck;
        this.notifyCheck = notifyCheck;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    /** The layout's presenter variable (click handlers). */
    public TermsAgreementFragment getPresenter() {
        return mPresenter;
    }

    /**
     * Stores the reference and asks for a rebind instead of touching views directly; a null
     * presenter is stored as given.
     */
    public void setPresenter(TermsAgreementFragment presenter) {
        this.mPresenter = presenter;
        requestRebind();
    }

    /** The layout's dataModel variable (the agreement check states). */
    public AgreementsViewModel getDataModel() {
        return mDataModel;
    }

    /**
     * Works like setPresenter: the model is kept and a rebind is scheduled, with no check for null
     * or for an unchanged value.
     */
    public void setDataModel(AgreementsViewModel dataModel) {
        this.mDataModel = dataModel;
        requestRebind();
    }
}
