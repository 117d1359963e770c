/*
 * On a non-null reply to a zzim delete, shows the zzim_deleted snackbar, passes the row's off icon
 * to bindImageView and passes its on icon to removeImageView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import app.databinding.TeacherCardBinding as ZzimContentItemBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim

class ZzimDeleteResultCallback(private val fragment: ContentRecyclerViewFragment, private val holder: BindingViewHolder<ZzimContentItemBinding>) : APIClient.Result<APILorsaVioZzim.Response> {
    override fun onSuccess(code: Int, response: APILorsaVioZzim.Response?) {
        if (response != null) {
            WelaaaSnackBar.make(R.string.zzim_deleted).show()
            // When binding is null, both calls receive null views.
            fragment.bindImageView(holder.binding?.ivZzimOff)
            fragment.removeImageView(holder.binding?.ivZzimOn)
        }
    }

    /**
     * Failures return false and leave the icons as they were.
     */
    override fun onFailure(code: Int, message: String): Boolean =
        false

}
