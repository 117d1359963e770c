/*
 * RecyclerView view holder for a survey row, built on the header binding's root view and keeping
 * that binding plus a MultiTypeAdapter reference.
 */
package app.membership2;

import app.databinding.HeaderBindingBase;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.home.adapter.MultiTypeAdapter;

public final class SurveyItemViewHolder extends ViewHolder {
    public final HeaderBindingBase binding;
    public final MultiTypeAdapter data;

    public SurveyItemViewHolder(MultiTypeAdapter data, HeaderBindingBase binding) {
        super(binding.getRoot());
        this.data = data;
        this.binding = binding;
    }
}
