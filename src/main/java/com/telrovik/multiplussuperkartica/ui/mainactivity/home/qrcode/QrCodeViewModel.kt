/*
 * Produces the QR-code payload for the signed-in user and publishes it through userOtpResponse.
 * Init starts a collection that keeps loggedUser current, and getOtp reads the first stored
 * session itself if that has not arrived yet. getOtp then collects the repository's OTP stream:
 * Loading is forwarded, a successful reply is repacked as an online code, and an error is turned
 * into a locally built offline code. Observers of this call see only Loading or Success, never
 * Error.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.qrcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.UserOtpResponse
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class QrCodeViewModel(
    private val repository: IProfileRepository,
    private val userRepository: IUserRepository
) : ViewModel() {

    /**
     * Null until the init collection first emits or getOtp fills it, and replaced on every later
     * emission.
     */
    private var loggedUser: UserAuthInfo? = null

    init {
        viewModelScope.launch {
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    val userOtpResponse = MutableLiveData<BaseResponse<UserOtpResponse>>()

    fun getOtp() {
        viewModelScope.launch {
            // The stored session is read here when init has not delivered it yet.
            loggedUser = loggedUser ?: userRepository.getUserInfo().first()
            // loggedUser must be non-null here, so an empty session makes the !! throw inside the
            // coroutine.
            repository.getOtp(token = loggedUser!!.token).collect {

                when (it) {
                    is BaseResponse.Loading -> {
                        userOtpResponse.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Error -> {
                        // Offline fallback: stored OTP suffixed with the current timestamp
                        val otp = SimpleDateFormat(
                            "yyyyMMddHHmmss",
                            Locale.getDefault()
                        ).format(Date()).toString()
                        // The yyyyMMddHHmmss pattern gives 14 digits, so the barcode is the stored
                        // OTP, a hyphen, then 14 digits.
                        val validBarcode = "${loggedUser!!.otp}-$otp"
                        // The OTP type reads "0" (offline) on this error path and "1" (online) on success.
                        val response = UserOtpResponse(
                            otp = validBarcode,
                            otpType = "0",
                            accountNumber = loggedUser!!.cardNumber,
                            secret = "",
                            prefix = "mBA",
                            buildVersion = 1
                        )
                        userOtpResponse.postValue(BaseResponse.Success(response))
                    }

                    is BaseResponse.Success -> {
                        // A Success without data makes the !! throw and ends this collection.
                        val validBarcode = it.data!!.otp
                        val response = UserOtpResponse(
                            otp = validBarcode,
                            otpType = "1",
                            accountNumber = loggedUser!!.cardNumber,
                            secret = "",
                            prefix = "mBA",
                            buildVersion = 1
                        )
                        userOtpResponse.postValue(BaseResponse.Success(response))
                    }
                }
            }
        }
    }
}
