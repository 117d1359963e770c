package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

/**
 * New profile image from the album: the picked image is cropped as in [ProfileCameraCropActivity].
 */
class ProfileAlbumCropActivity : ProfileCameraCropActivity() {

    private val getImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) {
            finish()
        } else {
            showCrop()
            binding.cropView.setImageUriAsync(uri)
        }
    }

    override fun pickImage() {
        getImage.launch("image/*")
    }
}
