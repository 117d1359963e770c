/*
 * Binds the views of the download-notification layout, its root row plus the progress and title
 * text views, to typed fields. The inflate methods expand the layout and hand the new view to
 * bind, which looks up both child views by ID and builds the holder only when it finds both.
 */
package kr.co.quasanex.youngkangapp.epub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.quasanex.youngkangapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEpubDownloadNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewProgress;

    @NonNull
    public final TextView textViewTitle;

    private ViewEpubDownloadNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewProgress, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.textViewProgress = textViewProgress;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEpubDownloadNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEpubDownloadNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; the parent is used only for layout parameters,
        // and attaching is done by the explicit addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_epub_download_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEpubDownloadNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID before the null check, so a break leaves id holding the first
        // missing view's ID, which is turned into a resource name for the exception message.
        missingId: {
            id = R.id.text_view_progress;
            TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (textViewProgress == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails.
            return new ViewEpubDownloadNotificationBinding((LinearLayout) rootView, textViewProgress,
                    textViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
