/*
 * Adds a read-only block of questionnaire text to the shared vertical layout, parsed from HTML in
 * compact mode with coloured, tappable links. The binding stays local to createView, so the text
 * cannot be changed or hidden after the call returns.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicTextViewBinding

class DynamicTextView(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>
) : BaseDynamic(questionnaireItem, dynamicComponents) {

    override fun createView(
        linearLayout: LinearLayout, context: Context,
        inflater: LayoutInflater, container: ViewGroup?
    ) {
        // attachToParent is false because the root is added to linearLayout, not to container;
        // container only supplies the layout parameters.
        val binding = DynamicTextViewBinding.inflate(inflater, container, false)
        binding.dynamicTextView.text =
            Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)
        binding.dynamicTextView.setLinkTextColor(context.getColor(R.color.hyper_link))
        binding.dynamicTextView.movementMethod = LinkMovementMethod.getInstance()
        linearLayout.addView(binding.root)
    }
}
