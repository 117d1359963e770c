/*
 * On a non-null reply to a zzim add, shows the zzim_added snackbar, passes the row's on icon to
 * bindImageView and passes its off icon to removeImageView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import app.databinding.TeacherCardBinding as ZzimContentItemBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd

class ZzimAddResultCallback(private val fragment: ContentRecyclerViewFragment, private val holder: BindingViewHolder<ZzimContentItemBinding>) : APIClient.Result<APILorsaVioZzimAdd.Response> {
    override fun onSuccess(code: Int, response: APILorsaVioZzimAdd.Response?) {
        if (response != null) {
            WelaaaSnackBar.make(R.string.zzim_added).show()
            // When binding is null, both calls receive null views.
            fragment.bindImageView(holder.binding?.ivZzimOn)
            fragment.removeImageView(holder.binding?.ivZzimOff)
        }
    }

    /**
     * Failures return false and leave the icons as they were.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
