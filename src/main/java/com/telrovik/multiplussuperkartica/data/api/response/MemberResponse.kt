/*
 * Wraps the JSON membersBasicData array as a list of MemberItem records.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberResponse(
    @JsonProperty("membersBasicData")
    val membersBasicData: List<MemberItem>
)
