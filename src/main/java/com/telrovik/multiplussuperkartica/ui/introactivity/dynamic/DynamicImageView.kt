package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicImageViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Shows an image whose source is the questionnaire item's question field rather than displaying it
 * as text.
 */
class DynamicImageView(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>
) : BaseDynamic(questionnaireItem, dynamicComponents) {

    /**
     * Function to create View and add it to LinearLayout. Everything is made inside here, without the need of external
     * functions.
     */
    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // ViewBinding for a certain logic and layout object DynamicImageViewBinding.
        val binding = DynamicImageViewBinding.inflate(inflater, container, false)
        // The default app icon is shown while the image loads and also if it fails, so the view
        // never stays empty.
        val options = RequestOptions()
            .placeholder(android.R.mipmap.sym_def_app_icon)
            .error(android.R.mipmap.sym_def_app_icon)
        // Glide is bound to the given context, so the request follows that context's lifecycle.
        Glide.with(context)
            .load(questionnaireItem.question)
            .apply(options)
            .into(binding.dynamicImageView)
        // Attaching final view into the LinearLayout.
        linearLayout.addView(binding.root)
    }

}
