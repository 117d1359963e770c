/*
 * Abstract binding base for a challenge screen layout. The constructor stores every view and
 * nested binding once in final fields, and a set of accessors hands the same objects out again
 * under second names. Two accessors narrow nested bindings to concrete binding types by cast, so
 * they work only when the subclass passes in bindings of those types. No state is kept beyond the
 * fields set at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeMyReview;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeReview;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeThisMonthBadge;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeTodayPlayTime;

public abstract class AbstractChallengeBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayoutContent;
    public final ConstraintLayout headerLayout;
    public final FrameLayout frameContainer;
    public final ImageView badgeImage;
    public final ImageView profileImage;
    /**
     * Declared as the general binding type; getLayoutChallengeBadgeBack() casts it to
     * ProgressBarItemBinding when handing it out.
     */
    public final ProgressRowBinding reviewItem;
    /**
     * Declared as the general binding type; getLayoutChallengeBadgeFront() casts it to
     * ProgressCardBinding3 when handing it out.
     */
    public final ProgressBaseBinding badgeItem;
    public final LinearLayout reviewContainer;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView timeText;
    public final TextView scoreText;
    public final TextView descText;
    public final TextView labelText;
    public final View dividerView;

    /**
     * Nested binding that is also handed out by getMembershipBanner().
     */
    public final RootLayoutBinding reviewListItem;
    public final ChallengeMyReview myReviewView;
    public final ChallengeReview reviewView;
    public final ChallengeThisMonthBadge thisMonthBadgeView;
    public final ChallengeTodayPlayTime todayPlayTimeView;
    public final View leftDivider;
    public final View rightDivider;

    public AbstractChallengeBinding(DataBindingComponent bindingComponent, View rootLevel, ConstraintLayout constraintLayoutContent, ConstraintLayout headerLayout, FrameLayout frameContainer, ImageView badgeImage, ImageView profileImage, ProgressRowBinding reviewItem, ProgressBaseBinding badgeItem, LinearLayout reviewContainer, TextView titleText, TextView dateText, TextView countText, TextView timeText, TextView scoreText, TextView descText, TextView labelText, View dividerView, RootLayoutBinding reviewListItem, ChallengeMyReview myReviewView, ChallengeReview reviewView, ChallengeThisMonthBadge thisMonthBadgeView, ChallengeTodayPlayTime todayPlayTimeView, View leftDivider, View rightDivider) {
		// Passing 3 reserves three observable local-field slots in the base binding; this class
		// registers nothing in them itself.
		super(bindingComponent, rootLevel, 3);
        this.constraintLayoutContent = constraintLayoutContent;
        this.headerLayout = headerLayout;
        this.frameContainer = frameContainer;
        this.badgeImage = badgeImage;
        this.profileImage = profileImage;
        this.reviewItem = reviewItem;
        this.badgeItem = badgeItem;
        this.reviewContainer = reviewContainer;
        this.titleText = titleText;
        this.dateText = dateText;
        this.countText = countText;
        this.timeText = timeText;
        this.scoreText = scoreText;
        this.descText = descText;
        this.labelText = labelText;
        this.dividerView = dividerView;

        this.reviewListItem = reviewListItem;
        this.myReviewView = myReviewView;
        this.reviewView = reviewView;
        this.thisMonthBadgeView = thisMonthBadgeView;
        this.todayPlayTimeView = todayPlayTimeView;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
	}

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public ProgressCardBinding3 getLayoutChallengeBadgeFront() { return (ProgressCardBinding3) badgeItem; }
    /**
     * Throws ClassCastException when reviewItem holds a ProgressRowBinding that is not a
     * ProgressBarItemBinding; the front accessor has the same rule for badgeItem and
     * ProgressCardBinding3.
     */
    public ProgressBarItemBinding getLayoutChallengeBadgeBack() { return (ProgressBarItemBinding) reviewItem; }
    /**
     * From here each accessor returns a field unchanged under another name. For example,
     * getButtonClose() gives profileImage and getDescriptionText() gives scoreText. Reassigning a
     * field therefore also changes what callers get through these names.
     */
    public RootLayoutBinding getMembershipBanner() { return reviewListItem; }
    public ChallengeMyReview getChallengeMyReview() { return myReviewView; }
    public ChallengeReview getChallengeReview() { return reviewView; }
    public ChallengeThisMonthBadge getChallengeThisMonthBadge() { return thisMonthBadgeView; }
    public ChallengeTodayPlayTime getChallengeTodayPlayTime() { return todayPlayTimeView; }
    public ConstraintLayout getConstraintLayoutTopInfo() { return headerLayout; }
    public FrameLayout getFrameLayoutChallengeDetailFooterBackground() { return frameContainer; }
    public LinearLayout getLinearLayoutAudioBookContainer() { return reviewContainer; }
    public ImageView getButtonClose() { return profileImage; }
    public TextView getTextViewChallengeDetailFooter() { return titleText; }
    public TextView getTextViewChallengeDetailFooterUserName() { return dateText; }
    public TextView getTextViewChallengePeriod() { return countText; }
    public TextView getTextViewShare() { return timeText; }
    public TextView getDescriptionText() { return scoreText; }
    /**
     * Both accessors return the divider fields typed only as View, so a caller that needs a
     * narrower widget type must cast.
     */
    public View getButtonOpenChallenge() { return leftDivider; }
    public View getButtonOpenChallengeAlt() { return rightDivider; }
}
