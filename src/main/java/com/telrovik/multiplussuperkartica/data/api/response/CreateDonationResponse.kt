/*
 * Jackson maps a donation-creation reply onto this class. Every field defaults to null, so a key
 * missing from the JSON stays null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * status holds a nested CreateDonationStatus object.
 */
data class CreateDonationResponse (

    @JsonProperty("resultCode"      ) var resultCode      : String?               = null,
    @JsonProperty("transactionId"   ) var transactionId   : Long?                 = null,
    @JsonProperty("repeatRequest"   ) var repeatRequest   : Boolean?               = null,
    @JsonProperty("status"          ) var status          : CreateDonationStatus? = null
)
