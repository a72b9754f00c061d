/*
 * Connects a password-change dialog to three profile repository calls and exposes each result as
 * LiveData. Each public method launches a coroutine in viewModelScope, collects one repository
 * flow and posts a value to its own LiveData for each emission. The three methods share no state
 * and need no call order.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.change_password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.IProfileRepository

import kotlinx.coroutines.launch

class ChangePasswordDialogViewModel(private val repository: IProfileRepository) : ViewModel() {

    var increaseResult = MutableLiveData<BaseResponse<Boolean>>()
    var increasePasswordCount = MutableLiveData<Int>()
    var passwordSnoozeDate = MutableLiveData<Boolean>()

    fun increasePasswordSnooze() {
        viewModelScope.launch{
            repository.increasePasswordSnooze().collect {
                when (it) {
                    is BaseResponse.Success -> {
                        // The repository's success payload is discarded, so observers only ever
                        // receive true.
                        increaseResult.postValue(BaseResponse.Success(true))
                    }
                    is BaseResponse.Loading -> {
                        increaseResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Error -> {
                        // Keeps the repository's error message and status code for the dialog.
                        increaseResult.postValue(BaseResponse.Error(it.errorMessage,it.statusCode))
                    }
                }
            }
        }
    }

    fun getPasswordSnooze() {
        viewModelScope.launch {
            repository.getPasswordSnoozeCount().collect {
                increasePasswordCount.postValue(it)
            }
        }
    }

    fun setPasswordSnoozeDate() {
        viewModelScope.launch {
            repository.setPasswordSnoozeDate().collect {
                // Only the data field of each response is posted, not its status.
                passwordSnoozeDate.postValue(it.data)
            }
        }
    }


}
