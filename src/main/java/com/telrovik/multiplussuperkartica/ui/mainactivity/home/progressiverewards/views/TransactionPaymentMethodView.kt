/*
 * Shows one payment method row: a formatted amount with currency, a name, a colored percentage and
 * a remote icon. Two text views are bound at construction, while the percentage and icon views are
 * looked up by id on each setter call.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.util.formatMoney
import com.bumptech.glide.Glide

class TransactionPaymentMethodView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    layoutResId: Int = R.layout.item_transaction_payment_method
) :
    ConstraintLayout(context, attrs, defStyle) {

    private val amountAndCurrency: TextView
    private val caption: TextView

    init {
        LayoutInflater.from(context).inflate(layoutResId, this, true).also {
            amountAndCurrency = findViewById(R.id.tv_total_with_currency)
            caption = findViewById(R.id.tv_title)
        }
    }

    fun setAmountAndCurrency(amount: Double, currency: String) {
        // The amount goes through formatMoney and is joined to the currency by one space, so a
        // currency "EUR" gives the formatted amount, a space, then EUR.
        amountAndCurrency.text = "${formatMoney(amount)} $currency"
    }

    fun setName(name: String) {
        caption.text = name
    }

    fun setPercentage(percentageFormatted: String) {
        findViewById<TextView>(R.id.tv_percentage).text = percentageFormatted
    }

    fun setPercentageTextColor(colorString: String) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on a string it cannot parse.
        findViewById<TextView>(R.id.tv_percentage).setTextColor(Color.parseColor(colorString))
    }

    fun setIcon(iconUrl: String) {
        val image = findViewById<ImageView>(R.id.iv_icon)
        Glide.with(context).load(iconUrl).into(image)
    }
}
