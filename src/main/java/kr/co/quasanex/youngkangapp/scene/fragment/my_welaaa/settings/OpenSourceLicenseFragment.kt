/*
 * Loads open_source_license.json from the app assets as a JSON array of strings with Gson and
 * shows it through OpenSourceAdapter. setContent runs initLayout, which needs the binding from
 * onCreateView. Any failure to open or parse the asset yields an empty list.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.RecyclerContentBinding as OpenSourceLicenseBinding
import java.io.InputStream
import java.io.InputStreamReader
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

class OpenSourceLicenseFragment @SuppressLint("ValidFragment") constructor() : WelaaaBaseFragment() {

    private lateinit var binding: OpenSourceLicenseBinding

    /**
     * A null context or assets leaves inputStream null; it!! then throws inside the second try, so
     * that case also ends in an empty list. use closes the stream once parsing ends.
     */
    private fun getData(): List<String> {
        val inputStream: InputStream?

            try {
                inputStream = context?.assets?.open("open_source_license.json")
            } catch (e: Exception) {
                e.printStackTrace()
                return listOf()
            }

        try {
            // The anonymous TypeToken subclass keeps List<String> at runtime so Gson knows the
            // element type.
            val collectionType = object : TypeToken<List<String>>() {}.type
            return inputStream.use { Gson().fromJson<List<String>>(InputStreamReader(it!!), collectionType) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return listOf()
    }

    private fun initLayout() {

        binding.recyclerView.adapter = OpenSourceAdapter(requireContext(), getData())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OpenSourceLicenseBinding.inflate(inflater)
        binding.lifecycleOwner = this
        super.setContentView(inflater, binding.root)
        return binding.root
    }

    override fun setContent() {
        initLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
