/*
 * Displays a points total and an expiry line from an inflated layout, binding both text views once
 * at construction; the points text goes through formatPoints before it is shown.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.util.formatPoints

class SKPointsWithExpirationView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val bonusTextView: TextView
    private val expirationTextView: TextView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_reward_points_with_expiration_sk,
            this,
            true
        ).also {
            bonusTextView = findViewById(R.id.tv_points_1)
            expirationTextView = findViewById(R.id.tv_vazi_do_1)
        }
    }

    fun setCountText(text: String) {
        // Unlike setCountText in RewardPointsTransactionsView, this one takes a non-null String
        // and shows the result of formatPoints rather than the raw text.
        bonusTextView.text = "${formatPoints(text)}"
    }

    fun setExpiration(date: String) {
        // Prefixes the date with the R.string.iskoristiti_do text and one space.
        expirationTextView.text =
            context.getString(R.string.iskoristiti_do) + " " + date
    }
}
