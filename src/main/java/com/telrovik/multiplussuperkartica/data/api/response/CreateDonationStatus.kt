/*
 * Holds the status nested in a donation reply: a numeric id, a name and a description, each null
 * when absent.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CreateDonationStatus (

    @JsonProperty("statusId"    ) var statusId    : Int?    = null,
    @JsonProperty("name"        ) var name        : String? = null,
    @JsonProperty("description" ) var description : String? = null

)
