package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change

import kr.co.quasanex.youngkangapp.R
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.databinding.ImageCropBinding
import com.canhub.cropper.CropImageView
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

/**
 * New profile image from the camera: the picture taken is shown in a square crop frame, and the
 * cropped image's uri goes back to ProfileChangeBottomDialog as the result data. Backing out of
 * the camera or of the crop ends with no result.
 */
open class ProfileCameraCropActivity : WelaaaBaseActivity() {

    lateinit var binding: ImageCropBinding

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        if (bitmap == null) {
            finish()
        } else {
            showCrop()
            binding.cropView.setImageBitmap(bitmap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_profile)
        binding.titleView.text = getString(R.string.profile_change_title)
        binding.subtitleView.text = getString(R.string.done)
        binding.cropView.apply {
            visibility = View.GONE
            cropShape = CropImageView.CropShape.OVAL
            setFixedAspectRatio(true)
            setAspectRatio(1, 1)
            setOnCropImageCompleteListener { _, result ->
                if (result.isSuccessful) {
                    setResult(Activity.RESULT_OK, Intent().setData(result.uriContent))
                }
                finish()
            }
        }
        binding.imageView.setOnClickListener { finish() }
        binding.subtitleView.setOnClickListener {
            // Nothing to crop until an image is shown.
            if (binding.cropView.visibility == View.VISIBLE) {
                binding.cropView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null)
            }
        }
        if (savedInstanceState == null) pickImage()
    }

    /** Opens the source of the image; the result is shown through [showCrop]. */
    protected open fun pickImage() {
        takePicture.launch(null)
    }

    protected fun showCrop() {
        binding.cropView.visibility = View.VISIBLE
    }
}
