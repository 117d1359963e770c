/*
 * Supplies the pages of an image pager: each requested position gets a new rounded image fragment
 * showing the URL of the image at that index in the list.
 */
package app.detail2;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.databinding.ImageUrlBinding;
import app.main.fragment.RoundedImageFragment;
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter;
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo;

public final class ImagePagerDelegate implements InfinityViewPagerAdapter.InfinityAdapterDelegate {
    public final FragmentActivity activity;
    public final ArrayList<ImageInfo> images;

    public ImagePagerDelegate(FragmentActivity activity, ArrayList<ImageInfo> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public final Fragment createFragment(int i) {
        FragmentActivity activity = this.activity;
        RoundedImageFragment roundedImageFragment = new RoundedImageFragment();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The fragment's binding is inflated with the activity's layout inflater, with no parent
        // and without attaching.
        roundedImageFragment.setBinding((ImageUrlBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558746, null, false));
        roundedImageFragment.setImageUrl("");
        // The URL is first set to empty and then to this image's URL; i must be a valid index into
        // images, or get throws.
        roundedImageFragment.setImageUrl(this.images.get(i).getUrl());
        return roundedImageFragment;
    }
}
