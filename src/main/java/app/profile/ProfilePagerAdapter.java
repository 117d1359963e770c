/*
 * Pager adapter for a profile screen. Position 0 is a star list, 1 a review list and 2 a
 * ProfileTabFragment. Each fragment receives userId and appBar in its constructor, and the first
 * two also receive isOwner, so these fields must be set before pages are created.
 */
package app.profile;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.appbar.AppBarLayout;

import app.dispatch3.ProfileTabFragment;
import app.profile.ui.StarListFragment;
import review.ReviewListFragment;

import kr.co.quasanex.youngkangapp.common.Pref;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    public Integer userId;
    public AppBarLayout appBar;
    public Boolean isOwner;

    @Override
    public Fragment createFragment(int position) {
        // All three fragments are built on every call, though only one is returned.
        Fragment starListFragment = new StarListFragment(this.userId, this.appBar, this.isOwner);
        Fragment reviewListFragment = new ReviewListFragment(this.userId, this.appBar, this.isOwner);
        Fragment tabFragment = new ProfileTabFragment(this.userId, this.appBar);
        Fragment selected;
        switch(position) {
        case 0:
            selected = starListFragment;
            break;
        case 1:
            selected = reviewListFragment;
            break;
        case 2:
            selected = tabFragment;
            break;
        // Any other position falls back to the review list.
        default:
            selected = reviewListFragment;
        }

        return selected;
    }

    @Override
    public int getItemCount() {
        // For a null userId, String.valueOf gives "null". Example: userId 42 with a stored id "42"
        // gives 3 tabs; any mismatch gives 2, which hides position 2.
        String ownerId = String.valueOf(this.userId);
        String currentUserId = Pref.INSTANCE.getWelaaaUserId();
        // equals is called on ownerId, so a null stored id simply gives 2.
        return ownerId.equals(currentUserId) ? 3 : 2;
    }

    public ProfilePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    // The names the profile screen sets these by
    public Boolean getIsOfficial() { return isOwner; }
    public void setIsOfficial(Boolean isOfficial) { this.isOwner = isOfficial; }
    public AppBarLayout getAppBarLayout() { return appBar; }
    public void setAppBarLayout(AppBarLayout appBarLayout) { this.appBar = appBarLayout; }
}
