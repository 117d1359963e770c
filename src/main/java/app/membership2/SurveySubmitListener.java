/*
 * Dialog callback that, on confirm, gathers the titles of the selected survey options from the
 * fragment's adapter and sends them in a cancellation survey add request, whose reply goes to
 * CancellationSurveyAddResult. Cancel and the string okClick do nothing.
 */
package app.membership2;

import java.util.ArrayList;

import app.dialog.DialogCallback;

import app.home.adapter.MultiTypeAdapter;

import kr.co.quasanex.youngkangapp.connection.request.APICancellationSurveyAdd;

public final class SurveySubmitListener implements DialogCallback {
    public final CancellationSurveyFragment fragment;
    public SurveySubmitListener(CancellationSurveyFragment surveyFragment) {
        this.fragment = surveyFragment;
    }
    @Override
    public void okClick() {
        ArrayList<String> items = new ArrayList<>();
        MultiTypeAdapter survey = fragment.getSurvey();
        // With no adapter or no item list, the request is still sent, carrying an empty list.
        if (survey != null) {
            // Items are cast unchecked to SelectableItem, and titles keep the adapter's order;
            // e.g. options A, B, C with B and C selected send [B, C].
            ArrayList<SelectableItem> itemModels = (ArrayList<SelectableItem>) survey.getItems();
            if (itemModels != null) {
                ArrayList<SelectableItem> selectedItems = new ArrayList<>();
                for (SelectableItem item : itemModels) {
                    if (item.selected) {
                        selectedItems.add(item);
                    }
                }
                for (SelectableItem itemList : selectedItems) {
                    items.add(itemList.surveyTitle);
                }
            }
        }
        APICancellationSurveyAdd.Request task = new APICancellationSurveyAdd.Request();
        task.setContentList(items);
        task.send(fragment, new CancellationSurveyAddResult(fragment));
    }

    @Override
    public void okClick(String data) {
    }
    @Override
    public void cancelClick() {
    }
}
