/*
 * Jackson-bound response pairing a threshold group id with its data and partner lists.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

 /**
  * Both lists default to empty, so an absent JSON key leaves them empty rather than null.
  */
 data class ThresholdGroups (

        @JsonProperty("thresholdGroupId") var thresholdGroupId: Int? = null,
        @JsonProperty("data")  var data: List<Data> = emptyList(),
        @JsonProperty("partners") var partners: List<Partners> = emptyList()


)
