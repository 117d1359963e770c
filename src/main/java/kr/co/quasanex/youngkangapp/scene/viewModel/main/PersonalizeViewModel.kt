package kr.co.quasanex.youngkangapp.scene.viewModel.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kr.co.quasanex.youngkangapp.common.Common

/**
 * The gender and age-group choices of PersonalizeBottomDialog: every value of each enum, in enum
 * order, and the one chosen in each group.
 */
class PersonalizeViewModel : ViewModel() {
    val genderList: List<Common.Gender> = Common.Gender.values().toList()
    val ageGroupList: List<Common.AgeGroup> = Common.AgeGroup.values().toList()

    private val _selectedGender = MutableLiveData<Common.Gender>()
    val selectedGender: LiveData<Common.Gender> = _selectedGender

    private val _selectedAgeGroup = MutableLiveData<Common.AgeGroup>()
    val selectedAgeGroup: LiveData<Common.AgeGroup> = _selectedAgeGroup

    fun setSelectedGender(gender: Common.Gender) {
        _selectedGender.value = gender
    }

    fun setSelectedAgeGroup(ageGroup: Common.AgeGroup) {
        _selectedAgeGroup.value = ageGroup
    }
}
