/*
 * Nested token object of the stored login JSON; loadMigrationData reads only its token string.
 */
package com.telrovik.multiplussuperkartica.data.prefs

data class TokenMigration(
    val token: String? = null,
    val expiryDate: String? = null,
)
