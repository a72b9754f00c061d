package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.ui.introactivity.registration.IDynamicRegistrationListener
import com.telrovik.multiplussuperkartica.util.AppConstant
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Base for one questionnaire field; dynamicComponents is the shared list of all fields on the
 * form, which the cross-field rules search by questionId.
 */
abstract class BaseDynamic(protected var questionnaireItem: QuestionnaireItem, private val dynamicComponents: ArrayList<BaseDynamic>) {
    lateinit var dynamicClickListener: IDynamicRegistrationListener
    var id = 0
    var componentValue = ""

    /**
     * Runs the item's validation rules against the input and returns the message of the first
     * rule that fails, or null when all of them pass.
     */
    open fun validate(input: String): String? {
        if (questionnaireItem.validationRules.isNullOrEmpty()) return null
        questionnaireItem.validationRules!!.forEach {

            // A rule with no type is skipped; unknown types also fall through and pass.
            when (it.type ?: return@forEach) {
                "REQUIRED" -> {
                    if (!validateRequired(input)) return it.message
                }
                "REQUIREDOR" -> {
                    if (!validateRequiredDOR(input, it.data)) return it.message
                }
                "REQUIREDWITH" -> {
                    // This rule never fails here; a missing companion gets its error shown through
                    // the listener and true is returned, so its message is never returned from
                    // validate.
                    if (!validateRequiredWith(input, it.data, it.message)) {
                        return it.message
                    }
                }
                "OPTIONALXOR" -> {
                    if (!validateOptionalXOR(input, it.data)) {
                        return it.message
                    }
                }
                "DATEBOUNDS" -> {
                    if (!validateDateBounds(input, it.data)) return it.message
                }
                "NUMBERBOUNDS" -> {
                    if (!validateNumberBounds(input, it.data)) return it.message
                }
                "LENGTHBOUNDS" -> {
                    if (!validateLengthBounds(input, it.data)) return it.message
                }
                "REGULAREXPRESSION" -> {
                    if (!validateRegularExpression(input, it.data)) return it.message
                }
            }
        }
        return null
    }
    abstract fun createView(linearLayout: LinearLayout, context: Context, inflater: LayoutInflater, container: ViewGroup?)
    @Suppress("SameReturnValue")
    open fun validateRequired(input: String): Boolean{return !input.isBlank()}

    /**
     * If the input is filled then none of the components in the list may have data.
     */
    open fun validateOptionalXOR(input: String, dataRange: Any?): Boolean{
        // check if input is filled
        if(input.isNotBlank() && dataRange is List<*>){
            val ansElements = dynamicComponents.filter {
                // Rule data arrives as JSON numbers, so ids are compared numerically, as in the
                // other cross-field rules.
                dataRange.any { ans -> ans.toString().toDouble().toInt() == it.questionnaireItem.questionId }
            }
            var validated = true
            ansElements.forEach {
               if(it.componentValue.isNotBlank()) validated = false
            }
            return validated
        }
        return true
    }

    open fun validateRequiredDOR(input: String, dataRange: Any?): Boolean{
        // check if input is empty
        if(input.isBlank() && dataRange is List<*>){
            // fetch the listed dynamic elements
            // if none of them are there then return false
            val ansElements = dynamicComponents.filter {
                // Rule data arrives as JSON numbers (e.g. 12 or 12.0), so ids are compared
                // numerically.
                dataRange.any { ans -> ans.toString().toDouble().toInt() == it.questionnaireItem.questionId }
            }
            // Passes only when one of the listed components is filled.
            ansElements.forEach {
                if(it.componentValue.isNotBlank()) return true
            }
            return false
        }
        return true
    }
    /**
     * If the input is filled then the first listed component without data gets the error displayed on it.
     */
    open fun validateRequiredWith(input: String, dataRange: Any?, ruleMessage: String?): Boolean{
        if(dataRange is java.util.ArrayList<*>){
            val ansElements = arrayListOf<BaseDynamic>()
            dataRange.forEach { ans ->
                dynamicComponents.find { it.questionnaireItem.questionId == ans.toString().toDouble().toInt() }?.let {
                    ansElements.add(it)
                }
            }
            ansElements.forEach {
                if(it.componentValue.isEmpty() && input.isNotBlank()){

                    // Error is shown on the first empty companion only, and only when this field
                    // has input.
                    dynamicClickListener.displayValidationError(it.id,ruleMessage)
                    return true
                }
            }
        }

        return true
    }
    open fun validateRegularExpression(input: String, regularExpression: Any?): Boolean{
        // if data is empty then pass
        if(input.isBlank()) return true
        if(regularExpression is String && regularExpression.isNotBlank()){
            // The whole input must match, not just a part of it.
            return Regex(regularExpression).matches(input)
        }
        return true
    }
    open fun validateLengthBounds(input: String, numberBound: Any?): Boolean{
        if(input.isBlank()) return true
        var toReturn =  true
        // Bounds arrive from JSON as a map with "min" and "max"; the character count is checked.
        if(numberBound is Map<*, *>){
            if(input.length > numberBound["max"].toString().toDouble() || input.length < numberBound["min"].toString().toDouble()){
                toReturn =  false
            }
        }
        return  toReturn
    }
    open fun validateDateBounds(input: String, dateRangeModel: Any?): Boolean{
        if(input.isBlank()) return true
        var toReturn =  true
        if(dateRangeModel is Map<*, *>){
            val dateFormat = SimpleDateFormat(AppConstant.DEFAULT_BACKEND_DATE_FORMAT,Locale.getDefault())
            val enteredDate = dateFormat.parse(input)!!
            // Both bounds are exclusive: a date equal to min or max fails. Missing keys become
            // "null" and fail parsing.
            if (enteredDate >= dateFormat.parse(dateRangeModel["max"].toString()) || enteredDate <= dateFormat.parse(dateRangeModel["min"].toString())){
                toReturn = false
            }
        }
        return toReturn
    }
    open fun validateNumberBounds(input: String, numberBound: Any?): Boolean{
        if(input.isBlank()) return true
        var toReturn =  true
        // Bounds arrive from JSON as a map with "min" and "max"; inclusive bounds, non-numeric
        // input throws NumberFormatException.
        if(numberBound is Map<*, *>){
            if(input.toDouble() > numberBound["max"].toString().toDouble() || input.toDouble() < numberBound["min"].toString().toDouble()){
                toReturn =  false
            }
        }
        return toReturn
    }
}
