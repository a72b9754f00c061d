/*
 * Carries old and new password fields, marked for Jackson serialization.
 */
package com.telrovik.multiplussuperkartica.domain.models

import com.fasterxml.jackson.databind.annotation.JsonSerialize

@JsonSerialize
data class ChangePasswordRequest(
    val oldPassword: String,
    val password: String,
)
