/*
 * Shows a questionnaire section heading as HTML text with tappable links, added to the shared
 * vertical layout by createView. The binding is kept so that setVisibility can later show or hide
 * the heading. Calling setVisibility before createView has inflated the binding does nothing.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicSectionBinding

class DynamicSectionView(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>
) : BaseDynamic(questionnaireItem, dynamicComponents) {

    private lateinit var _binding: DynamicSectionBinding

    override fun createView(
        linearLayout: LinearLayout, context: Context,
        inflater: LayoutInflater, container: ViewGroup?
    ) {
        // A section with no question text inflates nothing, so _binding stays uninitialised and
        // setVisibility leaves it alone.
        if (questionnaireItem.question == null) return
        // Inflated without attaching, because the root is added to linearLayout below rather than
        // to container.
        _binding = DynamicSectionBinding.inflate(inflater, container, false)
        _binding.dynamicTextView.text =
            Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)
        _binding.dynamicTextView.setLinkTextColor(context.getColor(R.color.hyper_link))
        // Without LinkMovementMethod, anchors in the HTML would be coloured but would not respond
        // to taps.
        _binding.dynamicTextView.movementMethod = LinkMovementMethod.getInstance()
        linearLayout.addView(_binding.root)
    }

    /**
     * GONE rather than INVISIBLE so a hidden section frees its space.
     */
    fun setVisibility(isVisible: Boolean) {
        if (!::_binding.isInitialized) return
        if (isVisible) _binding.root.visibility = View.VISIBLE
        else _binding.root.visibility = View.GONE
    }

}
