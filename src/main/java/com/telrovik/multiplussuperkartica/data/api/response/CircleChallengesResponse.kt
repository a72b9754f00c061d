/*
 * Wraps the JSON "circles" array; a missing key leaves the list empty.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CircleChallengesResponse (

  @JsonProperty("circles" ) var circles : List<Circles> = arrayListOf()

)
