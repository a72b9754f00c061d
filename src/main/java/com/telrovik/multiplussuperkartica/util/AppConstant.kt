/*
 * Holds app-wide settings and validation patterns in a singleton. Most entries are var, so any
 * code can reassign them at runtime, and every reader then sees the new value.
 */
package com.telrovik.multiplussuperkartica.util

object AppConstant {

    var API_BASE = "https://api.loyalty.example:9443/"
    var PERSONALL_OFFER_URL = "https://www.shop.example/Katalozi"
    var DEFAULT_EXCEPTION_CODE = 9999
    var supportEmail = "info@card.example"
    var supportPhone = "000 00 00 00"
    /**
     * The display format ends with a period that both backend formats lack.
     */
    var DEFAULT_DATE_FORMAT = "dd.MM.yyyy."
    var DEFAULT_BACKEND_DATE_FORMAT = "dd.MM.yyyy"
    var DEFAULT_BACKEND_DATETIME_FORMAT = "dd.MM.yyyy HH:mm:ss"
    /**
     * Used with matches, each of these three patterns accepts a whole string containing at least
     * one character of its class; the dot does not cross line breaks.
     */
    val UPPERCASES_REGEX = "(.*[A-Z].*)".toRegex()
    val LOWERCASES_REGEX = "(.*[a-z].*)".toRegex()
    val NUMBERS_REGEX = "(.*[0-9].*)".toRegex()
    val CARD_NUMBER_REGEX = """^\d{16}$""".toRegex()
    val CARD_MAX_CHAR_SIZE = 16
}
