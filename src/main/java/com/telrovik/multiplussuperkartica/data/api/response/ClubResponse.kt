package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The member's clubs and the clubs the member can still join.
 */
data class ClubResponse(
    @JsonProperty("membershipClubs")
    var membershipClubs: List<ClubData> = arrayListOf(),
    @JsonProperty("otherClubs")
    var otherClubs: List<ClubData> = arrayListOf()
)
