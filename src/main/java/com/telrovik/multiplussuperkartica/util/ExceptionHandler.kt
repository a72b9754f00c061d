/*
 * Turns failed API responses into user feedback. A 401 is passed to the listener, and other
 * statuses show a long Snackbar with an Ok action. A caller-supplied errorMessage replaces the
 * default text for 400, 500 and unlisted codes. parseRegistrationError reads per-field errors from
 * a 400 body with Gson, and when it cannot, it shows the generic message itself.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.RegistrationErrorResponse
import com.telrovik.multiplussuperkartica.infrastructure.services.IHttpRequestListener
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

/** Plain-call form of the extension below, as most screens call it. */
@JvmName("handleErrorResponseOf")
fun <T> handleErrorResponse(
    baseResponse: BaseResponse.Error<T>,
    view: View,
    context: Context,
    context1: IHttpRequestListener,
    errorMessage: String? = null
) = baseResponse.handleErrorResponse(view, context, context1, errorMessage)

fun <T> BaseResponse.Error<T>.handleErrorResponse(
    view: View,
    context: Context,
    listener: IHttpRequestListener,
    errorMessage: String? = null
) {
    when (this.statusCode) {
        // Only the listener reacts here and no Snackbar is shown, so the user's next step comes
        // from onUnauthorized.
        401 -> listener.onUnauthorized()
        500 -> {
            val errorMsg = errorMessage ?: context.getString(R.string.greska_sistema)
            Snackbar.make(view, errorMsg, Snackbar.LENGTH_LONG).setAction("Ok") { }
                .setActionTextColor(ContextCompat.getColor(context, R.color.white)).show()
        }

        400 -> {
            val errorMsg = errorMessage ?: context.getString(R.string.greska_sistema)
            Snackbar.make(view, errorMsg, Snackbar.LENGTH_LONG).setAction("Ok") { }
                .setActionTextColor(ContextCompat.getColor(context, R.color.white)).show()
        }

        // A message appears only when the network check reports no connection. An
        // IllegalArgumentException from the check is swallowed, and nothing is shown.
        AppConstant.DEFAULT_EXCEPTION_CODE -> {
            try {
                if (!isNetworkAvailable(context)) {
                    Snackbar.make(view, context.getString(R.string.nema_interneta), Snackbar.LENGTH_LONG).setAction("Ok") { }
                        .setActionTextColor(ContextCompat.getColor(context, R.color.white)).show()
                }
            } catch (e: IllegalArgumentException) {
                // Do nothing
            }
        }

        else -> {
            // Unlisted codes default to the no-internet text, unlike 400 and 500, which default to
            // the system error text.
            val errorMsg = errorMessage ?: context.getString(R.string.nema_interneta)
            Snackbar.make(view, errorMsg, Snackbar.LENGTH_LONG).setAction("Ok") {}
                .setActionTextColor(ContextCompat.getColor(context, R.color.white)).show()
        }
    }
}

/**
 * Reads a 400 body's per-field errors. A body that does not parse or has no answers list falls
 * back to the system error message, as the screens' generic branch does, and gives null.
 */
fun parseRegistrationError(errorBody: String?, view: View, context: Context): RegistrationErrorResponse? =
    (try {
        // Gson returns null for a null or empty body instead of throwing, so that case lands in
        // the same fallback as malformed JSON.
        Gson().fromJson(errorBody, RegistrationErrorResponse::class.java)
    } catch (e: Exception) {
        null
    })?.takeIf { it.applicationFormAnswers != null } ?: run {
        Snackbar.make(view, context.getString(R.string.greska_sistema), Snackbar.LENGTH_LONG)
            .setAction("OK") { }
            .setActionTextColor(ContextCompat.getColor(context, R.color.white))
            .show()
        null
    }
