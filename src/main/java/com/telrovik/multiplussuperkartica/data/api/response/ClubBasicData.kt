/*
 * Holds one club record as read from a JSON API response by Jackson, with each property bound to
 * the JSON key given in its @JsonProperty annotation. Optional keys are nullable and default to
 * null, while clubId, name, questionnaireId and isMember are non-null and have no defaults.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubBasicData(
    @JsonProperty("clubId")
    var clubId: Int,
    @JsonProperty("code")
    var code: String? = null,
    @JsonProperty("name")
    var name: String,
    @JsonProperty("description")
    var description: String? = null,
    @JsonProperty("validFrom")
    var validFrom: String? = null,
    @JsonProperty("image")
    var image: String? = null,
    @JsonProperty("questionnaireId")
    var questionnaireId: Int,
    @JsonProperty("visibleMember")
    var visibleMember: Boolean? = null,
    @JsonProperty("visibleAccountInfo")
    var visibleAccountInfo: Boolean? = null,
    @JsonProperty("mainMemberVerification")
    var mainMemberVerification: Boolean? = null,
    @JsonProperty("requiredMandatoryData")
    var requiredMandatoryData: Boolean? = null,
    @JsonProperty("requiredSignature")
    var requiredSignature: Boolean? = null,
    @JsonProperty("requiredTermAgreement")
    var requiredTermAgreement: Boolean? = null,
    @JsonProperty("clubType")
    var clubType: Any? = null,
    @JsonProperty("clubLevel")
    var clubLevel: Any? = null,
    @JsonProperty("clubCategory")
    var clubCategory: Any? = null,
    @JsonProperty("status")
    var status: Any? = null,
    @JsonProperty("questionnaire")
    var questionnaire: Any? = null,
    @JsonProperty("createAudit")
    var createAudit: Any? = null,
    @JsonProperty("lastChangeAudit")
    var lastChangeAudit: Any? = null,
    @JsonProperty("enableDuplicate")
    var enableDuplicate: Boolean? = null,
    @JsonProperty("enableDeactivate")
    var enableDeactivate: Boolean? = null,
    @JsonProperty("enableRecreate")
    var enableRecreate: Boolean? = null,
    @JsonProperty("clubRequiredQuestions")
    var clubRequiredQuestions: Any? = null,
    @JsonProperty("nextPeriodsList")
    var nextPeriodsList: Any? = null,
    var isMember: Boolean
)
