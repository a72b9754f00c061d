/*
 * Gathers a club's basic data, agreement flags, eligibility and the subject levels on offer, as
 * Jackson reads them from one JSON object.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Boolean flags stay null rather than false when their keys are missing, and
 * availableSubjectLevels starts as an empty list.
 */
data class ClubData (

    @JsonProperty("clubBasicData")
    var clubBasicData: ClubBasicData? = null,
    @JsonProperty("subjectLevel")
    var subjectLevel: Any? = null,
    @JsonProperty("termAgreement")
    var termAgreement: Boolean? = null,
    @JsonProperty("privacyAgreement")
    var privacyAgreement: Boolean? = null,
    @JsonProperty("additionalDataConsent")
    var additionalDataConsent: Boolean? = null,
    @JsonProperty("availableSubjectLevels")
    var availableSubjectLevels: List<AvailableSubjectLevels> = arrayListOf(),
    @JsonProperty("eligible")
    var eligible: Boolean? = null

)
