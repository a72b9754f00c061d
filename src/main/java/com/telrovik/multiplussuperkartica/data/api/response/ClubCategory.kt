/*
 * Carries one club category read from JSON by Jackson, and each field stays null when its key is
 * absent.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubCategory (

    @JsonProperty("clubCategoryId")
    var clubCategoryId: Int? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null

)
