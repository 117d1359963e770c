/*
 * Saves an image loaded from a URL into MediaStore and sends it with an ACTION_SEND intent bound
 * to one app package. onShare stores the URL and, below Android 13, asks the hosting fragment for
 * write-storage permission first. The share runs at once when that check passes, or later through
 * onPermissionSuccess, which the fragment calls because each constructor registered this object in
 * its callback list. goInstagram unregisters the callback, loads the bitmap through Glide with
 * caching off, then hands it to saveImage and launches the intent.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import app.navigation.BaseFragment;
import app.navigation.PermissionCallback;
import app.util.AppUtil;
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.quasanex.youngkangapp.connection.APIClient;

/**
 * Implements both permission callback interfaces so one manager works with either fragment base
 * class.
 */
public class InstaShareManager implements PermissionCallback, kr.co.quasanex.youngkangapp.scene.PermissionCallback {
	private final androidx.fragment.app.Fragment fragment;
	/**
	 * Set by onShare and read later in goInstagram, possibly after the permission dialog closes,
	 * so it is kept on the instance.
	 */
	private String imageUrl;

	/**
	 * Registers itself so the fragment's permission result reaches onPermissionSuccess;
	 * goInstagram removes it again.
	 */
	public InstaShareManager(BaseFragment fragment) {
		this.fragment = fragment;
		fragment.getPermissionCallbacks().add(this);
	}

	/** The kr-layer screens' form: the permission result comes through their base's callback list. */
	public InstaShareManager(WelaaaBaseFragment fragment) {
		this.fragment = fragment;
		fragment.addPermissionCallback(this);
	}

	public boolean onShare(String imageUrl) {
		this.imageUrl = imageUrl;

		// From Android 13 on, no storage permission is requested and the share starts directly.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			// A true result shares at once; on false this returns false, and any later share comes
			// only through onPermissionSuccess.
			if (fragment instanceof WelaaaBaseFragment ? ((WelaaaBaseFragment) fragment).requestPermission(true, permissions, 0, fragment.requireActivity()) : ((BaseFragment) fragment).checkPermissions(permissions, fragment.requireActivity())) {
				goInstagram();
				return true;
			} else {
				return false;
			}
		} else {
			goInstagram();
			return true;
		}
	}

	@Override
	public void onPermissionSuccess() {
		goInstagram();
	}

	/**
	 * On denial nothing is shared, and the callback stays registered until a later goInstagram
	 * call removes it.
	 */
	@Override
	public void onPermissionFail() {

	}

	private void goInstagram() {
		// Unregistering before loading means a later permission result for the same fragment does
		// not start a second share.
		if (fragment instanceof WelaaaBaseFragment) ((WelaaaBaseFragment) fragment).removePermissionCallback(this); else ((BaseFragment) fragment).removePermissionCallback(this);

		// Disk and memory caching are both off, so each share fetches the image again from
		// imageUrl.
		final com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
				.skipMemoryCache(true);
		// Glide.with and the loading indicator are started on the UI thread, since goInstagram can
		// also run from a permission callback.
		fragment.requireActivity().runOnUiThread(() -> {
			APIClient.INSTANCE.showLoading();
			final FragmentActivity activity = fragment.requireActivity();
			final com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(activity)
					.asBitmap()
					.load(imageUrl)
					.apply(options);

			request.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
					// The indicator is hidden in both onResourceReady and onLoadFailed, so a
					// finished load always closes it.
					APIClient.INSTANCE.hideLoading();
					if (resource == null) {
						return;
					}

					// The display name joins the md5Base64 of the URL with the thread's CPU time
					// in milliseconds, so repeated shares of one URL get different names.
					final String imageTitle = AppUtil.md5Base64(imageUrl) + SystemClock.currentThreadTimeMillis();
					final Uri uri = saveImage(imageTitle, resource);
					// Saving failed and the entry was already removed, so no intent is sent.
					if (uri == null) {
						return;
					}

					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/*");
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					// Limited to the Instagram package. If it is not installed, nothing is shared.
					shareIntent.setPackage("com.instagram.android");
					try {
						fragment.requireActivity().startActivity(shareIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
					APIClient.INSTANCE.hideLoading();
				}

				@Override
				public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
					// The bitmap is only read in onResourceReady and not kept, so there is nothing
					// to release.
				}
			});
		});
	}

	/**
	 * Returns the inserted MediaStore URI, or null after removing the entry when writing fails. It
	 * may be null if insert was refused, and openFileDescriptor would then fail.
	 */
	public Uri saveImage(String fileName, Bitmap bitmap) {
		final ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// On Android 10 and above the entry is marked pending, so other apps do not see a
			// partial file until IS_PENDING is cleared after the write.
			values.put(MediaStore.Images.Media.IS_PENDING, 1);
		}

		final ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
		final Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		try (final ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(imageUri, "w", null)) {
			// If the descriptor is null, nothing is written but the URI is still returned, with
			// IS_PENDING left at 1 on Android 10 and above.
			if (pfd != null) {
				// The inner try closes the stream before the pending flag is cleared, so the data
				// is flushed first.
				try (final FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {
					// The data is written as PNG, as MIME_TYPE says. Quality 100 is ignored for PNG.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					// values is reused; clearing it drops the name and type so the update changes
					// only IS_PENDING.
					values.clear();
					values.put(MediaStore.Images.Media.IS_PENDING, 0);
					contentResolver.update(imageUri, values, null, null);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			contentResolver.delete(imageUri, null, null);
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			contentResolver.delete(imageUri, null, null);
			return null;
		}
		return imageUri;
	}
}
