/*
 * Mutable login record with an optional id, card code and text timestamp, each nullable and
 * defaulting to null.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class LoginHistory(
    var id: Int? = null,
    var cardCode: String? = null,
    var timeStamp: String? = null
)
