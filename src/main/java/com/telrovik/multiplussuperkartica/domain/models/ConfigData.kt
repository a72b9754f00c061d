/*
 * Wraps a ConfigParams list; getConfig delivers it inside a BaseResponse.
 */
package com.telrovik.multiplussuperkartica.domain.models

import com.telrovik.multiplussuperkartica.data.api.response.ConfigParams

data class ConfigData(
    val configParams: List<ConfigParams>
)
