/*
 * Holds state for the donation details screen: the signed-in user, refreshed from the user
 * repository while the ViewModel lives, and a donations LiveData that wraps a DonationResponse in
 * BaseResponse states.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.DonationResponse
import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import kotlinx.coroutines.launch

class DonationDetailsViewModel(
    private val userRepository: IUserRepository,
    private val donationRepository: IDonationRepository,
) : ViewModel() {

    private var loggedUser: UserAuthInfo? = null

    val donations = MutableLiveData<BaseResponse<DonationResponse>>()

    init {
        viewModelScope.launch {
            // Each emission replaces loggedUser, and collection stops only when viewModelScope is
            // cancelled as the ViewModel is cleared.
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

}
