package callbacks;

import androidx.lifecycle.MutableLiveData;

import app.databinding.FormBinding2;
import app.detail4.MemberEmailModel;

// Writes the email input's text back into the view model's initial email.
public final class BindingCallback implements androidx.databinding.InverseBindingListener {
    /**
     * Binding whose input and view model are read each time a change is reported.
     */
    public final FormBinding2 host;
    /**
     * The id the binding gives this listener.
     */
    public final int sourceId;

    public BindingCallback(FormBinding2 formBinding2, int i) {
        this.host = formBinding2;
        this.sourceId = i;
    }

    @Override
    public final void onChange() {
        String text = String.valueOf(this.host.searchInput.getText());
        MemberEmailModel viewModel = this.host.viewModel;
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.initialEmailData();
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
