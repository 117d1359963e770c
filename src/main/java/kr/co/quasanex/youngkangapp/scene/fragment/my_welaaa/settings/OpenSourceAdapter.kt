/*
 * Shows a list of strings with one row per entry, splitting each entry into the name, URL and
 * license text views of the row binding.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextBinding as OpenSourceItemBinding

class OpenSourceAdapter(private val context: Context, private val list: List<String>): RecyclerView.Adapter<OpenSourceAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: OpenSourceItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(contents: String) {

            // Example: 'Gson, site, Apache 2.0' fills all three views; an entry with fewer parts
            // leaves the later views null, and a fourth part is dropped.
            val split = contents.split(", ")
            binding.apply {
                textViewName.text = split.getOrNull(0)
                textViewUrl.text = split.getOrNull(1)
                textViewLicense.text = split.getOrNull(2)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OpenSourceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull falls back to an empty string, which splits to one empty name with a null URL
        // and license.
        holder.bind(list.getOrNull(position) ?: (""))
    }

}
