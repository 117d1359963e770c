package listener;

import androidx.lifecycle.MutableLiveData;

import app.databinding.DetailBindingImpl;
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileChangeViewModel;

// Writes the nickname input's text back into the view model's nickname.
public final class BindingListener implements androidx.databinding.InverseBindingListener {
    /**
     * Binding whose input and view model are read each time a change is reported.
     */
    public final DetailBindingImpl host;
    /**
     * The id the binding gives this listener.
     */
    public final int sourceId;

    public BindingListener(DetailBindingImpl detailBindingImpl, int i) {
        this.host = detailBindingImpl;
        this.sourceId = i;
    }

    @Override
    public final void onChange() {
        String text = String.valueOf(this.host.searchInput.getText());
        ProfileChangeViewModel viewModel = this.host.viewModel;
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.getNickname();
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
