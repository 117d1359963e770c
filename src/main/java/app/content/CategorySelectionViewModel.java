package app.content;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import collections.CollectionUtils;
import kr.co.quasanex.youngkangapp.common.Common;

/**
 * Offers every Gender and AgeGroup value as selectable options, in enum order. Each selection is
 * kept in a LiveData that is also exposed under a view name.
 */
public final class CategorySelectionViewModel extends ViewModel {
    public final List genders;
    public final List ageGroups;
    public final MutableLiveData genderSelection;
    public final MutableLiveData genderSelectionView;
    public final MutableLiveData ageGroupSelection;
    public final MutableLiveData ageGroupSelectionView;

    public CategorySelectionViewModel() {
        this.genders = CollectionUtils.toList(Common.Gender.values());
        this.ageGroups = CollectionUtils.toList(Common.AgeGroup.values());
        this.genderSelection = new MutableLiveData();
        // The view field refers to the same LiveData instance, so a write to either name is seen
        // through both.
        this.genderSelectionView = this.genderSelection;
        this.ageGroupSelection = new MutableLiveData();
        this.ageGroupSelectionView = this.ageGroupSelection;
    }
}
