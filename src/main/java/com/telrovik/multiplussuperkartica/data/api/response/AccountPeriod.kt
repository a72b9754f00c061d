/*
 * Jackson-mapped account period with an id, an ordinal, a validity range kept as raw strings, and
 * flags for visibility, payment module, editing and duplication.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields are nullable.
 */
data class AccountPeriod(
    @JsonProperty("accountPeriodId")
    val accountPeriodId: Long?,
    @JsonProperty("ordinal")
    val ordinal: Int?,
    @JsonProperty("validFrom")
    val validFrom: String?,
    @JsonProperty("validTo")
    val validTo: String?,
    @JsonProperty("isVisible")
    val isVisible: Boolean?,
    @JsonProperty("showPaymentModule")
    val showPaymentModule: Boolean?,
    @JsonProperty("enableEdit")
    val enableEdit: Boolean?,
    @JsonProperty("enableDuplicate")
    val enableDuplicate: Boolean?
)
