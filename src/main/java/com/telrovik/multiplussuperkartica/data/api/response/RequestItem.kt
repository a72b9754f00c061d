/*
 * Binds one request record, nesting its direction, type, both members, status and creation and
 * last-change data under the JSON keys shown.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only requestId has no default and is non-null; each nested object defaults to a fresh empty
 * instance, so its inner fields may all be null.
 */
data class RequestItem(
    @JsonProperty("requestId")
    var requestId: Int,
    @JsonProperty("requestDirection")
    var requestDirection: RequestDirection? = RequestDirection(),
    @JsonProperty("requestType")
    var requestType: RequestType? = RequestType(),
    @JsonProperty("memberFrom")
    var memberFrom: MemberFrom? = MemberFrom(),
    @JsonProperty("memberTo")
    var memberTo: MemberTo? = MemberTo(),
    @JsonProperty("status")
    var status: Status? = Status(),
    @JsonProperty("create")
    var create: Create? = Create(),
    @JsonProperty("lastChange")
    var lastChange: LastChange? = LastChange()
)
