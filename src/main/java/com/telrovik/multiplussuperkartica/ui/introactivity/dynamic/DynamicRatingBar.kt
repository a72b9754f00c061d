/*
 * Shows a questionnaire item as a rating bar under an HTML-formatted question, with the number of
 * stars taken from the item's choices. createView inflates the layout, configures both views and
 * appends the root to the given LinearLayout.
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
import com.telrovik.multiplussuperkartica.databinding.DynamicRatingbarBinding

class DynamicRatingBar(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>
) : BaseDynamic(questionnaireItem, dynamicComponents) {

    private lateinit var _binding: DynamicRatingbarBinding


    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // ViewBinding for a certain logic and layout object DynamicRatingbarBinding.
        val binding = DynamicRatingbarBinding.inflate(inflater, container, false)
        _binding = binding
        // One star per choice, so four choices give four stars; a null choices list gives zero
        // stars.
        binding.dynamicRatingBar.numStars = questionnaireItem.choices?.size ?: 0

        // The question is parsed as HTML so its markup and links render; the
        // FROM_HTML_MODE_COMPACT overload needs API level 24 or newer.
        binding.dynamicTextView.text =
            Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)
        binding.dynamicTextView.setLinkTextColor(context.getColor(R.color.hyper_link))
        // Without LinkMovementMethod, links in the text are coloured but do not respond to taps.
        binding.dynamicTextView.movementMethod = LinkMovementMethod.getInstance()

        // Attaching final view into the LinearLayout.
        linearLayout.addView(binding.root)
    }

}
