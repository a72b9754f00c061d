/*
 * Leaves "city" untyped, so it holds whatever JSON shape Jackson produces for it.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CleanData (

    @JsonProperty("city" ) var city : Any?

)
