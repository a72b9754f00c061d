/*
 * Shows one reward entry from an inflated layout: a count, an expiry line, a caption, a discount
 * percentage, an optional currency label and a tinted coin icon. The constructor binds six child
 * views once, and after that each setter writes only to its own views, in any order.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrovik.multiplussuperkartica.R

class DiscountView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    layoutResId: Int = R.layout.item_reward_points_discount,
) : ConstraintLayout(context, attrs, defStyle) {

    private val bonusTextView: TextView
    private val expirationTextView: TextView
    private val displayTextTextView: TextView
    private val discountTextView: TextView
    private val currencyView: TextView
    private val icon: ImageView

    init {
        // Any layout passed as layoutResId must contain views with all six ids looked up below,
        // since every field is bound from it here.
        LayoutInflater.from(context)
            .inflate(layoutResId, this, true).also {
                bonusTextView = findViewById(R.id.tv_total_count)
                expirationTextView = findViewById(R.id.tv_expiration)
                displayTextTextView = findViewById(R.id.tv_display_text)
                discountTextView = findViewById(R.id.tv_discount)
                currencyView = findViewById(R.id.tv_currency)
                icon = findViewById(R.id.iv_coins)
            }
    }

    fun setPrimaryColor(color: Int) {
        bonusTextView.setTextColor(color)
        displayTextTextView.setTextColor(color)
        discountTextView.setTextColor(color)
        icon.setColorFilter(color)
    }

    fun setSecondaryTextColor(color: Int) {
        expirationTextView.setTextColor(color)
    }

    fun setCountText(text: String?) {
        bonusTextView.text = text
    }

    fun setExpiration(date: String) {
        expirationTextView.text =
            context.getString(R.string.iskoristiti_do) + " " + date
    }

    fun setDisplayText(text: String) {
        displayTextTextView.text = text
    }

    fun setDiscount(percentage: Int)  {
        // For percentage 15 the view shows the fixed label followed by a bold 15%; the flags form
        // of Html.fromHtml needs API 24 or newer.
        discountTextView.text =
                Html.fromHtml("Odobreni popust: <b>$percentage%</b>", Html.FROM_HTML_MODE_COMPACT)
    }

    fun setCurrency(currency: String) {
        // The label keeps its layout visibility until this is first called, and nothing in this
        // class hides it again.
        currencyView.visibility = VISIBLE
        currencyView.text = currency
    }
}
