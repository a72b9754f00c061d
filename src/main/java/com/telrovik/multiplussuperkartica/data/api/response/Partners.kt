/*
 * Holds a partner with an image and a list of nested records, as Jackson reads them from JSON.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The data list starts empty rather than null when its key is absent.
 */
data class Partners(
    @param:JsonProperty("partnerId") var partnerId: Int? = null,
    @param:JsonProperty("name") var name: String? = null,
    @param:JsonProperty("description") var description: String? = null,
    @param:JsonProperty("image") var image: String? = null,
    @param:JsonProperty("data") var data: List<SavingsData> = emptyList()
)
