package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

/**
 * Base binding of the profile image change sheet: cancel and profile images, the camera, album,
 * default-image and OK texts, and the default-image divider; then the subtitles and the camera,
 * album and preset panels with their texts and delete buttons.
 */
public abstract class ImageTextBinding7 extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView imageViewCancel;
    public final TextView textViewDefaultImage;
    public final TextView textViewOk;
    public final View viewDefault;
    public final ImageView rightIcon;
    public final TextView textViewOpenAlbum;
    public final TextView textViewOpenCamera;

    public TextView subTitleText;
    public TextView subTitleText2;
    public Panel inCameraViewProfile;
    public Panel inAlbumViewProfile;
    public Panel inPresetViewProfile;
    public TextView txtProfileCameraTxtFirst;
    public TextView txtProfileCameraTxtSecond;
    public ImageView btnProfileCameraDelete;
    public TextView txtProfileAlbumTxtFirst;
    public TextView txtProfileAlbumTxtSecond;
    public ImageView btnProfileAlbumDelete;

    /**
     * An included panel of the sheet; only its root is shown or hidden.
     */
    public static final class Panel {
        public final View root;

        public Panel(View root) {
            this.root = root;
        }
    }

    /**
     * The two image views come first in the parameter order, then the texts in order, then the
     * default-image divider.
     */
    public ImageTextBinding7(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(bindingComponent, view, 0);
        this.imageViewCancel = imageView;
        this.rightIcon = imageView2;
        this.textViewOpenCamera = textView;
        this.textViewOpenAlbum = textView2;
        this.textViewDefaultImage = textView3;
        this.textViewOk = textView4;
        this.viewDefault = view2;
    }

    public static ImageTextBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bottom_sheet_profile_change, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
