/*
 * Abstract base binding for a profile menu layout. It holds seven ConstraintLayout rows, an avatar
 * and a cover image, a LinearLayout of info texts and eleven text views, all set once in the
 * constructor. A SearchSortDialog can be attached as the view model through setVm, which casts the
 * argument and calls invalidateAll. The getters at the end return the same view objects under
 * other names, so one view can be reached both by its field and by a getter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.category.ui2.SearchSortDialog;

public abstract class ProfileMenuBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Held as the concrete SearchSortDialog type, while getVm returns it as Object.
     */
    public SearchSortDialog viewModel;
    public final ConstraintLayout profileRow;
    public final ConstraintLayout settingsRow;
    public final ConstraintLayout logoutRow;
    public final ConstraintLayout noticeRow;
    public final ConstraintLayout faqRow;
    public final ConstraintLayout supportRow;
    public final ConstraintLayout aboutRow;
    public final ImageView avatar;
    public final LinearLayout infoList;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView birthText;
    public final TextView genderText;
    public final TextView jobText;
    public final TextView levelText;
    public final TextView pointText;
    public final TextView rankText;
    public final TextView badge;
    public final ImageView coverImage;

    public ProfileMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout profileRow,
            ConstraintLayout settingsRow, ConstraintLayout logoutRow, ConstraintLayout noticeRow,
            ConstraintLayout faqRow, ConstraintLayout supportRow, ConstraintLayout aboutRow,
            ImageView imageViewAvatar, LinearLayout linearLayoutInfoTexts, TextView name,
            TextView email, TextView phone, TextView address, TextView birth, TextView gender,
            TextView textViewJob, TextView textViewLevel, TextView textViewPoint,
            TextView titleTextView, TextView textViewBadge, ImageView imageViewCover) {
        // Zero local fields, so no observable is tracked for these views.
        super(bindingComponent, root, 0);
        this.profileRow = profileRow;
        this.settingsRow = settingsRow;
        this.logoutRow = logoutRow;
        this.noticeRow = noticeRow;
        this.faqRow = faqRow;
        this.supportRow = supportRow;
        this.aboutRow = aboutRow;
        this.avatar = imageViewAvatar;
        this.infoList = linearLayoutInfoTexts;
        this.nameText = name;
        this.emailText = email;
        this.phoneText = phone;
        this.addressText = address;
        this.birthText = birth;
        this.genderText = gender;
        this.jobText = textViewJob;
        this.levelText = textViewLevel;
        this.pointText = textViewPoint;
        // titleTextView is kept as rankText, which getTextViewZzim returns.
        this.rankText = titleTextView;
        this.badge = textViewBadge;
        this.coverImage = imageViewCover;
    }

    public Object getVm() {
        return viewModel;
    }

    public void setVm(Object vm) {
        // Throws ClassCastException for any other type; null clears the model.
        this.viewModel = (SearchSortDialog) vm;
        // Marks every binding dirty, so the next pass sees the new model.
        invalidateAll();
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getTvHotInfoIcon() { return avatar; }
    /**
     * Each getter returns an existing field, for example getTextViewHot gives nameText; no view is
     * looked up again.
     */
    public TextView getTextViewHot() { return nameText; }
    public TextView getTextViewHotDaily() { return emailText; }
    public TextView getTextViewHotWeekly() { return phoneText; }
    public TextView getTextViewHotMonthly() { return addressText; }
    public TextView getTextViewHotAnnual() { return birthText; }
    public TextView getTextViewNew() { return genderText; }
    public TextView getTextViewRate() { return jobText; }
    public TextView getTextViewComment() { return levelText; }
    public TextView getTextViewTitle() { return pointText; }
    public TextView getTextViewZzim() { return rankText; }
    public TextView getTextViewShortest() { return badge; }
    /**
     * The two layout getters return the first two rows, profileRow and settingsRow.
     */
    public ConstraintLayout getConstraintLayoutShortest() { return profileRow; }
    public ConstraintLayout getLayoutHotPopup() { return settingsRow; }
}
