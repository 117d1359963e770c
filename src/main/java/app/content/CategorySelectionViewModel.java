/*
 * Holds the fixed options and current picks for a gender and age-group choice. Both option lists
 * are built once from the enum constants, and each pick lives in a MutableLiveData.
 */
package app.content;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.collections.ArraysKt;
import kr.co.quasanex.youngkangapp.common.Common;

public final class CategorySelectionViewModel extends ViewModel {
    public final List<Common.Gender> genders;
    public final List<Common.AgeGroup> ageGroups;
    public final MutableLiveData<Common.Gender> genderSelection;
    public final MutableLiveData<Common.Gender> genderSelectionView;
    public final MutableLiveData<Common.AgeGroup> ageGroupSelection;
    public final MutableLiveData<Common.AgeGroup> ageGroupSelectionView;

    public CategorySelectionViewModel() {
        // The lists follow enum declaration order, as values() returns it.
        this.genders = ArraysKt.toList(Common.Gender.values());
        this.ageGroups = ArraysKt.toList(Common.AgeGroup.values());
        this.genderSelection = new MutableLiveData<>();
        // The view field is the same object, so a value set through either field is seen by
        // observers of both.
        this.genderSelectionView = this.genderSelection;
        this.ageGroupSelection = new MutableLiveData<>();
        this.ageGroupSelectionView = this.ageGroupSelection;
    }
}
