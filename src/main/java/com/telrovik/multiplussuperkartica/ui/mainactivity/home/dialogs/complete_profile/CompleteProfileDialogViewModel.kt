/*
 * Bridges profile-snooze repository flows to LiveData for a dialog: each method launches a
 * coroutine in viewModelScope, collects one repository flow and posts what it emits to one field.
 * Fields hold no value until their method runs, and collection stops when the ViewModel is
 * cleared.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.complete_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import kotlinx.coroutines.launch

class CompleteProfileDialogViewModel (private val repository: IProfileRepository): ViewModel(){
    var increaseResult : MutableLiveData<BaseResponse<Boolean>> = MutableLiveData()

    var increaseProfileCount : MutableLiveData<Int> = MutableLiveData()
    var profileSnoozeDate: MutableLiveData<Boolean> = MutableLiveData()

    fun increaseProfileSnooze(){
        viewModelScope.launch {
            repository.increaseProfileSnooze().collect{
                // Success is reduced to Success(true), so observers learn only that the call
                // succeeded, not its payload; Error keeps the message and status code.
                when(it){
                    is BaseResponse.Loading -> increaseResult.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> increaseResult.postValue(BaseResponse.Success(true))
                    is BaseResponse.Error -> increaseResult.postValue(BaseResponse.Error(it.errorMessage,it.statusCode))
                }
            }
        }
    }

    fun getProfileSnooze(){
        viewModelScope.launch{
            repository.getProfileSnoozeCount().collect(){
                // postValue may merge rapid emissions, so observers can see only the latest count.
                increaseProfileCount.postValue(it)
            }
        }
    }

    fun setProfileSnoozeDate(){
        viewModelScope.launch{
            // Observers receive the data field, which may be null.
            repository.setProfileSnoozeDate().collect(){
                profileSnoozeDate.postValue(it.data)
            }
        }
    }
}
