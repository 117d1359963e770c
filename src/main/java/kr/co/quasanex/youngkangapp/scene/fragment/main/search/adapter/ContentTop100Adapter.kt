/*
 * Supplies exactly one row with a content detail layout, and turns taps on it into a Boolean for
 * onClick: true for the top-100 view and false for any other part of the row.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentDetailBinding as ContentTop100ItemBinding

class ContentTop100Adapter(
	private val context: Context,
	private val onClick: (Boolean) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as ViewHolder).bindItem()
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ContentTop100ItemBinding.inflate(LayoutInflater.from(context), parent, false)
		return ViewHolder(binding)
	}
	
	override fun getItemCount(): Int {
		return 1
	}
	
	inner class ViewHolder(private val binding: ContentTop100ItemBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bindItem() {
			binding.viewTop100.setOnClickListener {
				onClick(true)
			}
			// A tap on the clickable viewTop100 is handled by that child view, so this listener
			// receives only taps outside it.
			binding.root.setOnClickListener {
				onClick(false)
			}
		}
	}
}
