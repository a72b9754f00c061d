/*
 * Relays config responses to the home view model's configData. Error and Loading are rebuilt as
 * fresh instances, and non-null Success data is wrapped in a new Success.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.ConfigData

import kotlinx.coroutines.flow.FlowCollector

class ConfigCollector(private val model: HomeViewModel) :
    FlowCollector<BaseResponse<out ConfigData?>?> {
    override suspend fun emit(value: BaseResponse<out ConfigData?>?) {
        if (value is BaseResponse.Error) {
            model.configData.postValue(BaseResponse.Error(value.errorMessage, value.statusCode))
        } else if (value is BaseResponse.Loading) {
            model.configData.postValue(BaseResponse.Loading())
        } else if (value is BaseResponse.Success) {
            val data = value.data
            // A Success with null data posts nothing, and neither does a null emission, so
            // observers keep the previous value.
            if (data != null) {
                model.configData.postValue(BaseResponse.Success(data))
            }
        }
    }
}
