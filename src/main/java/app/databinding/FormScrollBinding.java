/*
 * Abstract binding for the fragment_member_secession layout that keeps its password field, clear
 * icon, sections, scroll views and labels in final fields, plus a non-final MembershipInfoFragment
 * reference. getFragment and setFragment read and write that reference as an Object, and the
 * setter schedules a rebind through requestRebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import account.MembershipInfoFragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class FormScrollBinding extends ViewDataBinding {

  public FormScrollBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , View divider, EditText editTextPassword, ImageView clearIcon, LinearLayout sectionOne,
      LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout form, ScrollView scrollView1,
      ScrollView scrollView2, TextView titleOne, TextView textOne, TextView textTwo,
      TextView textThree, TextView placeholder) {
    // No local observables: changes inside the fragment are not watched, and only setFragment asks
    // for a rebind.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.editTextPassword = editTextPassword;
    this.clearIcon = clearIcon;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    // Names shift between parameters and fields: form becomes sectionFour, textOne becomes
    // labelTwo and placeholder becomes labelFive.
    this.sectionFour = form;
    this.scrollView = scrollView1;
    this.scrollTwo = scrollView2;
    this.labelOne = titleOne;
    this.labelTwo = textOne;
    this.labelThree = textTwo;
    this.labelFour = textThree;
    this.labelFive = placeholder;
  }
  public final View divider;
  public final EditText editTextPassword;
  public final ImageView clearIcon;
  public final LinearLayout sectionOne;
  public final LinearLayout sectionTwo;
  public final LinearLayout sectionThree;
  public final LinearLayout sectionFour;
  public final ScrollView scrollView;
  public final ScrollView scrollTwo;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final TextView labelThree;
  public final TextView labelFour;
  public final TextView labelFive;
  public MembershipInfoFragment viewModel;
  public static final int DEFAULT_INDEX = 0;

  public static FormScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_member_secession, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    public Object getFragment() {
        return viewModel;
    }

    public void setFragment(Object fragment) {
        // The cast throws ClassCastException for any other non-null type; null passes the cast and
        // clears the reference.
        this.viewModel = (MembershipInfoFragment) fragment;
        // The rebind is requested even when the same fragment is set again.
        requestRebind();
    }
}
