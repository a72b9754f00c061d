/*
 * Holds one address record from JSON, with its raw and cleaned data kept as untyped values.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Address(
    @JsonProperty("addressId") var addressId:Int?=null,
    @JsonProperty("data") var data:Any?,
    @JsonProperty("cleanData") var cleanData:Any?
)
