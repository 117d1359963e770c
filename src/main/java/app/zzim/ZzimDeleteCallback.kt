/*
 * Completes a zzim removal. On a non-null response it runs onDeleted, shows the "off" snackbar,
 * shows the thumbnail again and hides likeIcon, undoing what ZzimAddCallback sets. onDeleted does
 * nothing by default; ZzimClickListener passes one that adds the id to zzimIds.
 */
package app.zzim

import android.view.View
import app.databinding.ContentItemBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim

class ZzimDeleteCallback(host: LibraryFragment, private val holder: BindingViewHolder<*>, private val onDeleted: () -> Unit = {}): APIClient.Result<Any?> {
	override fun onFailure(code: Int, message: String): Boolean {
		return false
	}

	override fun onSuccess(code: Int, p1: Any?) {
		val response = p1 as APILorsaVioZzim.Response?

		response?.let {
			// onDeleted runs before any view change, so the id is recorded even when the holder's
			// binding is null.
			onDeleted()
			WelaaaSnackBar.make(R.string.zzim_off).show()

			(holder.binding as ContentItemBinding?)?.let {
				it.thumbnail?.visibility = View.VISIBLE
			}

			(holder.binding as ContentItemBinding?)?.let {
				it.likeIcon?.visibility = View.GONE
			}
		}
	}
}
