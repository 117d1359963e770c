package kr.co.quasanex.youngkangapp.scene.viewModel.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.main.model.Meta;
import kr.co.quasanex.youngkangapp.connection.request.main.model.MonthItem;

/**
 * One page of the month pagers (this month's picks, today's kids): the month item whose first
 * contents are shown, its meta and whether the page sits on the Recommend tab. The pagers' timer
 * calls moveList to rotate the contents.
 */
public class MonthViewModel extends ViewModel {
    private final MutableLiveData<MonthItem> data = new MutableLiveData<>();
    private final MutableLiveData<Meta> meta = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isRecommendTab = new MutableLiveData<>(false);

    public MutableLiveData<MonthItem> getData() {
        return data;
    }

    public void setData(MonthItem item) {
        data.setValue(item);
    }

    public MutableLiveData<Meta> getMeta() {
        return meta;
    }

    public void setMeta(Meta value) {
        meta.setValue(value);
    }

    public MutableLiveData<Boolean> isRecommendTab() {
        return isRecommendTab;
    }

    public void setIsRecommendTab(boolean value) {
        isRecommendTab.setValue(value);
    }

    /** Moves the first content to the end, so the next one leads; fewer than two contents stay. */
    public void moveList() {
        MonthItem item = data.getValue();
        ArrayList<ContentData> contents = item != null ? item.getContents() : null;
        if (contents == null || contents.size() < 2) {
            return;
        }
        contents.add(contents.remove(0));
        data.setValue(item);
    }
}
