/*
 * Displays a points amount, its currency label and a use-until line from an inflated layout; the
 * constructor binds the three text views once, and the setters only write text into them.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrovik.multiplussuperkartica.R

class RewardPointsTransactionsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyle) {
    private val bonusTextView: TextView
    private val currencyTextView: TextView
    private val useUntilTextView: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_reward_points_transactions, this, true)
            .also {
                bonusTextView = findViewById(R.id.tv_points)
                currencyTextView = findViewById(R.id.tv_point_currency)
                useUntilTextView = findViewById(R.id.tv_iskoristiti_do)
            }
    }

    // Accepts null, which leaves the points text empty.
    fun setCountText(text: String?) {
        bonusTextView.text = text
    }

    fun setUseUntil(date: String) {
        // Builds the line from the R.string.iskoristiti_do text, one space, then the date string
        // unchanged, so any date formatting must happen before the call.
        useUntilTextView.text = context.getString(R.string.iskoristiti_do) + " " + date
    }

    fun setCurrencyText(text: String) {
        currencyTextView.text = text
    }
}
