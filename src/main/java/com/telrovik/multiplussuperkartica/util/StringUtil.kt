/*
 * String and Context helpers for the UI: password and card-number checks against AppConstant
 * patterns; display formatting of barcodes, dates, names and amounts; clipboard copy; a days-left
 * countdown; and deep-link routing. handleDeepLink sends a link to in-app navigation through
 * DeepLinkHandler, to an external viewer, or back, depending on its host and query parameters.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

import androidx.activity.ComponentActivity
import androidx.navigation.NavController

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.ui.mainactivity.WebViewLoader

import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Regex.matches requires the whole string to match, so the pattern must describe the entire
 * password, not just one letter.
 */
fun String.oneUpperCaseLetterValidation(): Boolean {
    val regex = AppConstant.UPPERCASES_REGEX
    return regex.matches(this)
}

fun String.oneLowerLetterValidation(): Boolean {
    val regex = AppConstant.LOWERCASES_REGEX
    return regex.matches(this)
}

fun String.oneNumberLetterValidation(): Boolean {
    val regex = AppConstant.NUMBERS_REGEX
    return regex.matches(this)
}

fun String.isCardNumber(): Boolean {
    val regex = AppConstant.CARD_NUMBER_REGEX
    return regex.matches(this)
}

/**
 * True for eight or more characters: "abcdefgh" passes, "abcdefg" fails.
 */
fun String.eightCharValidation(): Boolean {
    return this.length > 7
}

@JvmName("oneUpperCaseLetterValidationOf")
fun oneUpperCaseLetterValidation(password: String) = password.oneUpperCaseLetterValidation()

@JvmName("oneLowerLetterValidationOf")
fun oneLowerLetterValidation(password: String) = password.oneLowerLetterValidation()

@JvmName("oneNumberLetterValidationOf")
fun oneNumberLetterValidation(password: String) = password.oneNumberLetterValidation()

@JvmName("eightCharValidationOf")
fun eightCharValidation(password: String) = password.eightCharValidation()

@JvmName("isCardNumberOf")
fun isCardNumber(cardNumber: String) = cardNumber.isCardNumber()

/**
 * Only an exact 16-digit string is grouped 6-5-5, e.g. "1234567890123456" becomes "123456 78901
 * 23456"; any other input comes back unchanged.
 */
fun String.formatBarcode(): String {
    val regex = Regex("^([0-9]{6})([0-9]{5})([0-9]{5})$")
    val result = regex.replace(this, "\$1 \$2 \$3")
    return result
}

fun String?.formatDate(): String {
    if (this == null) return ""
    // A 10-character value is read with the date-only backend pattern and any other length with
    // the date-time one; parse throws ParseException when the text fits neither.
    val backendFormatter = SimpleDateFormat(
        if (this.length == 10) AppConstant.DEFAULT_BACKEND_DATE_FORMAT
        else AppConstant.DEFAULT_BACKEND_DATETIME_FORMAT
    )
    val date: Date = backendFormatter.parse(this)

    val outputFormatter = SimpleDateFormat(AppConstant.DEFAULT_DATE_FORMAT)
    val formattedDate = outputFormatter.format(date)
    return formattedDate
}

@JvmName("formatDateOf")
fun formatDate(date: String?) = date.formatDate()

/**
 * Null elements appear as "null"; withControlNumber adds a trailing delimiter, so ["a", "b"] with
 * ";" gives "a;b;".
 */
fun mergeStrings(strings: Array<out String?>, delimiter: String, withControlNumber: Boolean = false): String {
    return if (withControlNumber)
        strings.joinToString(delimiter).plus(delimiter)
    else
        strings.joinToString(delimiter)
}

fun formatFullName(name: String, lastName: String?): String {
    return if (lastName.isNullOrEmpty()) {
        name
    } else {
        "$name $lastName"
    }
}

@JvmName("formatFullNameOf")
fun String.formatFullName(lastName: String?) = formatFullName(this, lastName)

/**
 * Keeps only the last name's initial: "Name", "Last" gives "Name L.", while a null or empty last
 * name gives "Name .".
 */
fun formatShortFullName(name: String, lastName: String?): String {
    return "$name ${lastName?.firstOrNull() ?: ""}."
}

fun String?.formatCurrency(): String {
    if (this == null) return ""
    // Both branches return the code itself, so any non-null code is shown unchanged.
    return if (this == "EUR") "EUR" else this
}


fun Double?.formatCurrencyAmount(): String {
    if (this == null) return ""
    // Zero is always the fixed "0,00"; other amounts use the default locale's grouping with two
    // decimals, e.g. 1234.5 gives "1,234.50" under an English locale.
    if (this == 0.0) return "0,00"
    return String.format(getLocale(), "%,.2f", this)

}

@JvmName("formatCurrencyOf")
fun formatCurrency(currencyCode: String?) = currencyCode.formatCurrency()

@JvmName("formatCurrencyAmountOf")
fun formatCurrencyAmount(amount: Double?) = amount.formatCurrencyAmount()

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

fun String?.calculateRemainingDays(context: Context): String {
    if (this == null) return ""
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy.")
    val challengeDate = LocalDate.parse(this, formatter)

    val currentDate = LocalDate.now()
    // The +1 counts today as a day: today gives 1, tomorrow 2, yesterday 0. Input must match
    // "dd.MM.yyyy." with its trailing dot, or parse throws.
    val remainingDays = ChronoUnit.DAYS.between(currentDate, challengeDate) + 1
    return context.getString(R.string.preostali_broj_dana, remainingDays.toString())
}

@JvmName("handleDeepLinkOf")
fun <A> handleDeepLink(url: String, navController: NavController, context: Context, activity: A)
        where A : ComponentActivity, A : WebViewLoader = url.handleDeepLink(navController, context, activity)

fun <A> String.handleDeepLink(navController: NavController, context: Context, activity: A)
        where A : ComponentActivity, A : WebViewLoader {
    if (!URLUtil.isValidUrl(this)) {
        navigateToChallengesList(activity)
        return
    }

    val challengeUrl = URL(this)
    val queryParams = challengeUrl.getQueryParameters()

    when {
        this.startsWith("https://mobile.") && queryParams?.containsKey("screenId") == true -> {
            DeepLinkHandler(navController, activity).navigateTo(
                queryParams["screenId"].toString(),
                queryParams["screenParam"] ?: ""
            )
        }

        queryParams?.containsKey("to") == true -> {

            // The to parameter holds a nested URL; if it is malformed, idToUrl is null and the
            // link falls through to the external viewer below.
            val idToUrl = try {
                URL(queryParams["to"])
            } catch (exception: MalformedURLException) {
                null
            }
            val idToQueryParams = idToUrl?.getQueryParameters()
            if (idToQueryParams?.containsKey("screenId") == true) {
                DeepLinkHandler(navController, activity).navigateTo(
                    idToQueryParams["screenId"].toString(),
                    idToQueryParams["screenParam"] ?: ""
                )
                sendHttpRequest()
            } else {
                // The external viewer gets the whole original link, not the nested to URL.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
            }
        }

        else -> {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
        }
    }
}

fun String.isValidUri(): Boolean = try {
    URLUtil.isValidUrl(this)
} catch (exception: Exception) {
    false
}



private fun navigateToChallengesList(activity: ComponentActivity) {
    // Leaving the screen is done by dispatching a back press, so the result depends on the
    // activity's back stack and callbacks.
    activity.onBackPressedDispatcher.onBackPressed()
}

private fun getLocale(): Locale {
    return Locale.getDefault()
}
