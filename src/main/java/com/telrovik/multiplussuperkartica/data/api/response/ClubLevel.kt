/*
 * Carries one club level read from JSON, with the id, name and description each null when absent.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubLevel (

    @JsonProperty("clubLevelId")
    var clubLevelId: Int? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null

)
