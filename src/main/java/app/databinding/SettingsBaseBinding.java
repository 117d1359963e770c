/*
 * Holds 18 views (layouts, icons, rows, a bar, texts, a LinkTextView and a divider), all fixed at
 * construction. There are no observed fields and no binding logic, so a subclass supplies the
 * views and any values shown in them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    /**
     * Zero observable local fields. The constructor passes the literal 0, so keep the two in step
     * if either changes.
     */
    public static final int LOCAL_FIELD_COUNT;

    public final ImageView arrowIcon;

    public final ImageView avatarIcon;

    public final ImageView badgeIcon;

    public final RelativeLayout bottomBar;

    public final LinearLayout firstRow;

    public final TextView nameText;

    /**
     * The only view here of a project type; the rest are platform or AndroidX widgets.
     */
    public final LinkTextView linkText;

    public final TextView noticeText;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final View divider;

    public final TextView emailText;

    public final ConstraintLayout headerLayout;

    public final LinearLayout rootLayout;

    public final TextView phoneText;

    public final ConstraintLayout bodyLayout;

    public final TextView statusText;

    public final TextView addressText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order differs from the field order above: three layouts, three icons, three
     * rows, the bar, five texts, the link text, the notice text and the divider. A subclass must
     * pass the views in this order, because swapping two TextViews still compiles.
     */
    public SettingsBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ImageView avatarIcon, ImageView badgeIcon, ImageView arrowIcon, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, RelativeLayout bottomBar, TextView nameText, TextView emailText, TextView phoneText, TextView addressText, TextView statusText, LinkTextView linkText, TextView noticeText, View divider) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.avatarIcon = avatarIcon;
        this.badgeIcon = badgeIcon;
        this.arrowIcon = arrowIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.bottomBar = bottomBar;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.statusText = statusText;
        this.linkText = linkText;
        this.noticeText = noticeText;
        this.divider = divider;
    }
}
