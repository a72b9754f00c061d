/*
 * Groups a savings analytics response into per-year summaries and emits them together as one
 * SavingsDataByYear. Each summary has a total, category shares named through the response's code
 * list, and partner shares taken from the first threshold group. Error responses and responses
 * without data emit null. Partner icons and colors come from the repository's code book, with a
 * random color as fallback.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.SavingsResponse
import com.telrovik.multiplussuperkartica.domain.models.FormattedSavingsData
import com.telrovik.multiplussuperkartica.domain.models.SavingsDataByYear
import com.telrovik.multiplussuperkartica.domain.models.SavingsPartialData
import kotlinx.coroutines.flow.FlowCollector

internal class SavingsCollector(
    private val downstream: FlowCollector<SavingsDataByYear?>,
    private val repository: ProgressiveRewardsRepository
) : FlowCollector<BaseResponse<SavingsResponse>> {
    override suspend fun emit(response: BaseResponse<SavingsResponse>) {
        if (response is BaseResponse.Error) {
            downstream.emit(null)
            return
        }

        val responseData = response.data
        if (responseData != null) {
            // Data that arrives on a response that is neither Success nor Error emits nothing.
            if (response is BaseResponse.Success) {
                val categoryTitles = responseData.codeList
                val yearlySavings = responseData.analytics

                val formattedSavings = HashMap<String, FormattedSavingsData>()
                yearlySavings.forEach { savingsEntry ->
                    val year = savingsEntry.dateFrom?.split(".")?.getOrNull(2) ?: return@forEach
                    val currencyCode = savingsEntry.currencyCode
                    val categoryGroupedSavings = ArrayList<SavingsPartialData>()
                    val partnerGroupedSavings = ArrayList<SavingsPartialData>()
                    // Null values count as zero here and in every share below.
                    val totalValue = savingsEntry.data.sumOf { it.valueNumber ?: 0.0 }


                    savingsEntry.data.forEach { data ->
                        val matchingSavings =
                            categoryTitles.find { titleData -> titleData.code == data.code }

                        // Percentages are fractions of totalValue, not hundredths: values 30 and
                        // 70 give 0.3 and 0.7, and a zero total makes every share NaN. A code
                        // missing from the code list yields the name "null".
                        categoryGroupedSavings.add(
                            SavingsPartialData(
                                name = matchingSavings?.name.toString(),
                                amount = data.valueNumber ?: 0.0,
                                percentage = (data.valueNumber ?: 0.0) / totalValue,
                            )
                        )
                    }

                    // Group savings by partner
                    val thresholdGroupForPartner = savingsEntry.thresholdGroups.getOrNull(0)

                    // Only the first threshold group's partners are used; with no group the total
                    // falls back to 0.0 and the loop below adds nothing.
                    val totalPartnerValue =
                        thresholdGroupForPartner?.partners?.sumOf { it.data.sumOf { it.valueNumber ?: 0.0 } }
                            ?: 0.0
                    savingsEntry.thresholdGroups.getOrNull(0)?.partners?.forEach { partner ->
                        val partnerName = partner.name.toString()
                        val partnerValue = partner.data.sumOf { it.valueNumber ?: 0.0 }
                        val percentage = partnerValue / totalPartnerValue
                        val partnerIconUrl =
                            partner.partnerId?.let { repository.codeBookRepository.getIconUrlForPartner(it) }
                        // The code book's color is used when present; a random color string is
                        // used when the partner has no id or the code book has no color for it.
                        val partnerColor = partner.partnerId?.let {
                            repository.codeBookRepository.getColorForPartner(it)
                                ?: repository.getRandomColorString()
                        } ?: repository.getRandomColorString()

                        partnerGroupedSavings.add(
                            SavingsPartialData(
                                name = partnerName,
                                amount = partnerValue,
                                percentage = percentage,
                                imageUrl = partnerIconUrl,
                                color = partnerColor
                            )
                        )
                    }

                    val formattedData = FormattedSavingsData(
                        total = totalValue,
                        currency = currencyCode.toString(),
                        savingsPartialData = categoryGroupedSavings,
                        partnerSavingsPartialData = partnerGroupedSavings
                    )

                    // Entries with the same year overwrite each other, so the last one in
                    // analytics order wins.
                    formattedSavings[year] = formattedData

                }

                val savingsDataByYear = SavingsDataByYear(formattedSavings)
                downstream.emit(savingsDataByYear)
            }
        } else {
            downstream.emit(null)
        }
    }
}
