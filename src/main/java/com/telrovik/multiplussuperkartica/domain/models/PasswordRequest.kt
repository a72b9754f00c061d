/*
 * Bundles a password with card code, name, last name and birth date for Jackson serialization.
 */
package com.telrovik.multiplussuperkartica.domain.models

import com.fasterxml.jackson.databind.annotation.JsonSerialize

@JsonSerialize
data class PasswordRequest(
    val password: String,
    val cardCode: String,
    val name: String,
    val lastName: String,
    val birthDate: String
)
