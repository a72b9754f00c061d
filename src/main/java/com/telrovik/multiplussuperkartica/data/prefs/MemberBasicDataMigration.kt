/*
 * Mirrors the stored login JSON that Gson parses during migration. Only memberId, the first card's
 * cardCode and the nested token are read, and every field is nullable.
 */
package com.telrovik.multiplussuperkartica.data.prefs

import com.telrovik.multiplussuperkartica.data.api.response.Card
import com.telrovik.multiplussuperkartica.data.api.response.MemberType

data class MemberBasicDataMigration(
    val memberId: Int? = 0,
    val accountId: Int? = 0,
    val name: String? = null,
    val lastname: String? = null,
    var cards: List<Card>? = null,
    val memberType: MemberType? = null,
    val username: String? = null,
    var token: TokenMigration? = null
)
