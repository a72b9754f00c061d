package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem

/**
 * Section end marker in the dynamic form; it keeps its place in the component list but contributes
 * nothing to the layout.
 */
class DynamicSectionEndView(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>
) : BaseDynamic(questionnaireItem, dynamicComponents) {

    // Marks the end of a section; it adds no view of its own.
    override fun createView(
        linearLayout: LinearLayout, context: Context,
        inflater: LayoutInflater, container: ViewGroup?
    ) {
    }
}
