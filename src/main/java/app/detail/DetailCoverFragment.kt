/*
 * Shows the cover card for one work, filling subtitle, height, aspect ratio and image from the
 * DetailData given to the constructor. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! step in onViewCreated must stay inside that window. The
 * caller's coverHeight sets the card height. The cover image's own width and height set the
 * preview's ratio. Coming-soon items get a reformatted D-day title and a blurred, rounded image;
 * all others load the image through BindingUtils.
 */
package app.detail

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.ContentCardBaseBinding
import app.wallpaper.MultiActionClickListener
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

/**
 * 작품 Cover 이미지 프래그먼트
 */
class DetailCoverFragment(private val detailData: APIDetailContent.DetailData?,
    private val coverHeight:Int,
    val callback: (BitmapDrawable?) -> Unit) : Fragment() {

    private var binding: ContentCardBaseBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with no parent and keeps the binding for onViewCreated to fill.
        binding =  ContentCardBaseBinding.inflate(inflater, null , false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.contentData = detailData

        binding!!.apply {
            detailData?.bookType
        }

        detailData?.apply {
           if( this.is_coming_soon == true){
               binding!!.titleView.text = if (d_day_text.startsWith("D", ignoreCase = false)) {
                   d_day_text.replace("-", " \u318d ")
               } else {
                   d_day_text
               }
           }
        }

        // con_class 1 and 2 pick comic labels; 3, any other value and a null detailData all pick
        // book_c when ebook_resource_type is exactly pdf, else book_b.
        binding!!.subtitleView.text = when(detailData?.con_class){
            1-> getString(R.string.comic_b)
            2-> getString(R.string.comic_a)
            3-> if("pdf"==detailData?.ebook_resource_type){getString(R.string.book_c)}else{getString(R.string.book_b)}
            else-> if("pdf"==detailData?.ebook_resource_type){getString(R.string.book_c)}else{getString(R.string.book_b)}
        }


        binding!!.constraintLayoutRoot.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // A positive coverHeight gets 32dp added, so 300px becomes 300 plus 32dp in
                // pixels; zero or negative falls back to a fixed 277dp.
                height = if(coverHeight>0){
                    coverHeight + DPIUtil.shared.dp2px(32f).toInt()
                }else {
                    DPIUtil.shared.dp2px(277f).toInt()
                }
            }
        }
        binding!!.cardViewPreview.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Builds a width:height string from the cover info, e.g. 600 and 900 give 600:900.
                dimensionRatio = "${binding!!.contentData?.cover_image_info?.width}:${binding!!.contentData?.cover_image_info?.height}"
            }
        }

        // Hands this fragment and the binding to a shared listener that picks its behaviour from
        // action code 6.
        binding!!.cardViewPreview.setOnClickListener(MultiActionClickListener(compositeAction = 6, lambdaOrNull = this, optionalData = binding!!))

        if(binding!!.contentData?.is_coming_soon == true){
            // Coming-soon covers are center-cropped, rounded with a 12dp radius and blurred before
            // going into playIcon.
            val dp = DPIUtil.shared.dp2px(12f).toInt()
            Glide.with(requireContext())
                .asDrawable()
                .load(binding!!.contentData?.bestUrl)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(dp), jp.wasabeef.glide.transformations.BlurTransformation(8, 9)).into(binding!!.playIcon)
        }else{
            BindingUtils.loadUrl(binding!!.playIcon, binding!!.contentData?.bestUrl, 0, true)
        }
    }
}
