/*
 * Maps an analytics JSON response that carries a start date, a currency code, a list of savings
 * data and a list of threshold groups.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Analytics(
    @JsonProperty("dateFrom") var dateFrom:String?=null,
    @JsonProperty("currencyCode") var currencyCode:String?=null,
    @JsonProperty("data") var data:List<SavingsData> = listOf(),
    @JsonProperty("thresholdGroups") var thresholdGroups:List<ThresholdGroups> = listOf()
) {
    /**
     * No-argument constructor that starts both strings as null and both lists empty.
     */
    constructor() : this(
        null,
        null,
        emptyList(),
        emptyList()
    )
}
