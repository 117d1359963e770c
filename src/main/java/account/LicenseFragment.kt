/*
 * Shows a list of open-source license entries. The JSON asset is parsed with Gson into strings,
 * and each string goes to SettingsAdapter in its type 0 form, which splits it into three text
 * fields per row.
 */
package account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import app.databinding.RecyclerBinding7
import app.navigation.BaseFragment
import java.io.InputStreamReader

class LicenseFragment @SuppressLint("ValidFragment")
					 constructor(): BaseFragment() {

	lateinit var binding: RecyclerBinding7

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Stores the binding in the field first, because both the returned root and initViews read
		// it.
		setupView(inflater, RecyclerBinding7.inflate(inflater).apply { binding = this }.root)
		return binding.root
	}


	override fun initViews() { val binding = binding; with (requireContext()) {

		val list: List<String> =
			try {
				// Any exception here, such as a missing asset or malformed JSON, is caught below
				// and leaves the list empty, so the screen shows no rows.
				getContext()?.assets?.open("open_source_license.json").use { json ->
					Gson().fromJson<List<String>>(
						InputStreamReader(json),
						LicenseListType().type
					)
				}
			} catch (ex: java.lang.Exception) {
				ex.printStackTrace()
				listOf<String>()
			}

		binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
		binding.recyclerView.adapter = SettingsAdapter(this, list, 0)

	} }
}
