/*
 * Turns each emitted user auth info into a card-number result on the home view model's
 * _cardNumber. It posts Success with the number, or Error with the default exception code.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AppConstant

import kotlinx.coroutines.flow.FlowCollector

class AccountNumberCollector(private val model: HomeViewModel) : FlowCollector<UserAuthInfo> {
    override suspend fun emit(value: UserAuthInfo) {
        val accountNumber = value.cardNumber
        // Null, empty and whitespace-only card numbers all count as missing.
        if (accountNumber.isNullOrBlank()) {
            model._cardNumber.postValue(BaseResponse.Error("Card number does not exists!", AppConstant.DEFAULT_EXCEPTION_CODE))
        } else model._cardNumber.postValue(BaseResponse.Success(accountNumber))
    }
}
