/*
 * Loads saved login history for the login dialog. getLoginHistory collects the repository's
 * history flow in viewModelScope and posts each emitted list to loginHistories, so observers
 * always hold the latest list.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.logindialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import kotlinx.coroutines.launch

class LoginDialogViewModel(
    private val repository: IUserRepository
) : ViewModel() {
    val loginHistories = MutableLiveData<List<LoginHistory>>()


    fun getLoginHistory() {
        viewModelScope.launch {
            repository.getLoginHistory().collect {
                loginHistories.postValue(it)
            }
        }
    }
}
