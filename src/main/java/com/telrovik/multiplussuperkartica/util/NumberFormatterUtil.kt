/*
 * Formats point and money amounts with German symbols, '.' for grouping and ',' for decimals, so
 * 1234.5 becomes "1.234,50".
 */
package com.telrovik.multiplussuperkartica.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun String?.formatPoints(): String? {
    if (this != null && this != "") {
        return formatMoney()
    }

    return ""
}

/**
 * Null or 0.0 gives "0" rather than "0,00", unlike formatMoney.
 */
fun Double?.formatPoints(): String? {
    if (this != null && this != 0.0) {
        val decimalFormat = DecimalFormat(
            "#,##0.00",
            DecimalFormatSymbols(Locale.GERMANY)
        )

        return decimalFormat.format(this)
    }

    return "0"
}

/**
 * Zero yields "0,00" before formatting, e.g. "0.0" gives "0,00" and "5" gives "5,00".
 */
fun String?.formatMoney(): String? {
    if (this != null) {
        val value = this.toDouble()
        if (value == 0.0) {
            return "0,00"
        }

        val decimalFormat = DecimalFormat(
            "#,##0.00", DecimalFormatSymbols(Locale.GERMANY)
        )
        return decimalFormat.format(value)
    }

    return "0,00"
}

fun Double?.formatMoney(): String? {
    if (this != null && this != 0.0) {
        val decimalFormat = DecimalFormat(
            "#,##0.00",
            DecimalFormatSymbols(Locale.GERMANY)
        )

        return decimalFormat.format(this)
    }

    return "0,00"
}

/**
 * Both wrappers share one JvmName; the JVM still tells them apart by parameter type.
 */
@JvmName("formatPointsOf")
fun formatPoints(value: String?) = value.formatPoints()

@JvmName("formatPointsOf")
fun formatPoints(value: Double?) = value.formatPoints()

@JvmName("formatMoneyOf")
fun formatMoney(value: Double?) = value.formatMoney()

fun Double.toCurrencyString(): String = formatMoney() ?: ""
