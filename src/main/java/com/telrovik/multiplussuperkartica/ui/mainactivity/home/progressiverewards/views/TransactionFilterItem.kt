/*
 * Renders a bordered, selectable filter chip with a title, an optional remote image and an
 * optional dismiss icon, and reports clicks through OnItemClickedListener. On each click the chip
 * acts as a year filter if year is set and as a category filter otherwise. Every setSelected call
 * rebuilds the border and recolors the title to match the state.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.Category
import com.bumptech.glide.Glide

class TransactionFilterItem
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val listener: OnItemClickedListener? = null
) :
    ConstraintLayout(context, attrs, defStyle) {

    var category: Category? = null
    var year: String? = null

    private val circle: ImageView
    private val textView: TextView
    private val x: ImageView
    private val onClickedListener: OnItemClickedListener? = listener

    init {
        LayoutInflater.from(context).inflate(R.layout.item_transaction_filter, this, true).also {
            circle = findViewById(R.id.iv_circle)
            textView = findViewById(R.id.tv_title)
            x = findViewById(R.id.iv_x)

            background = backgroundDrawable

            setOnClickListener {
                // A year chip reports its year on every click and only turns itself on; nothing
                // here turns it off again. A category chip flips its state and reports the new
                // one, so an unselected chip reports true with its category.
                year?.let {
                    onClickedListener?.onYearClicked(it)
                    if (!isSelected) isSelected = true
                } ?: run {
                    isSelected = !isSelected
                    onClickedListener?.onTransactionFilterClicked(isSelected, category)
                }
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        background = backgroundDrawable
        textView.setTextColor(
            ContextCompat.getColor(context, if (isSelected) R.color.plava else R.color.b3)
        )
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setCircleImage(imageUrl: String) {
        context?.let { context ->
            Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .centerInside()
                .error(R.drawable.ic_image_placeholder)
                .into(findViewById(R.id.iv_circle))
        }
        circle.visibility = View.VISIBLE
    }

    fun setDismissible() {
        x.visibility = View.VISIBLE
        // After this, only the x icon reports a click, and it passes the current state unchanged;
        // the empty handler below replaces the toggling one set in init, so a tap on the chip body
        // does nothing.
        x.setOnClickListener {
            listener?.onTransactionFilterClicked(isSelected, category)
        }
        setOnClickListener {

        }
    }

    private val backgroundDrawable: GradientDrawable
        get() {
            val shape = GradientDrawable()

            shape.setStroke(
                4,
                ContextCompat.getColor(context, if (isSelected) R.color.plava else R.color.b5)
            )
            // The radius scales with screen density, so it is 12 px at density 2.0, while the
            // 4-pixel stroke width is not scaled.
            shape.cornerRadius = 6 * resources.displayMetrics.density
            return shape
        }

    interface OnItemClickedListener {
        fun onTransactionFilterClicked(selected: Boolean, category: Category?)
        fun onYearClicked(year: String)
    }
}
