/*
 * Holds one subject level's id and name read from JSON.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class AvailableSubjectLevels(
    @JsonProperty("subjectLevelId") var subjectLevelId:Int?=null,
    @JsonProperty("name")var name:String?=null
) {
    /**
     * No-argument constructor that leaves both fields null.
     */
    constructor() : this(
        null,
        null
    )
}
