/*
 * Models the item kinds of a reward point details list as one sealed hierarchy, so a `when` over
 * it can cover every variant without an else branch. Each subclass carries only its kind's display
 * data; all but LineChallengeHeader are data classes with value equality.
 */
package com.telrovik.multiplussuperkartica.domain.models

sealed class RewardPointDetailsDataModel {
    data class Title(val title: String = ""): RewardPointDetailsDataModel()
    /**
     * Because colorText and secondaryTextColor have defaults but screenId and screenParamKey after
     * them do not, a caller skipping those defaults must pass the last two by name. The colour
     * fields are var, so changing them also changes equals and hashCode.
     */
    data class Threshold(val reached: Boolean,
                         val text: String,
                         val description: String,
                         val rewardLabel: String,
                         var colorProgress: String,
                         var colorBackground: String,
                         val iconUrl: String,
                         var colorText: String = "FFFFFF",
                         var secondaryTextColor: String = "FFFFFF",
                         val screenId: Int?,
                         val screenParamKey: String?
    ): RewardPointDetailsDataModel()
    data class CampaignDuration(val campaignDuration: String): RewardPointDetailsDataModel()
    data class Rules(
        val challengeId: Int?,
        val title: String,
        val body: String,
        val collectCategories: List<Int>? = null,
        val redeemCategories: List<Int>? = null,
        val collectCategoriesLogoUrls: List<String>? = null,
        val redeemCategoriesLogoUrls: List<String>? = null,
        val logoUrl: String? = null
    ): RewardPointDetailsDataModel()
    data class FooterSk(val barcode: String): RewardPointDetailsDataModel()
    data class FooterMp(val barcode: String): RewardPointDetailsDataModel()
    data class HeaderSk(val name: String,
                        val timeLeft: String,
                        val pointsExpiring: List<Pair<Double,String>>?,
                        val total: Double,
                        val imgUrl: String?,
                        val completed: Boolean): RewardPointDetailsDataModel()

    /**
     * As a plain class it has no copy or component functions, and two instances with equal fields
     * are not equal.
     */
    class LineChallengeHeader(
        val title: String,
        val subtitle: String,
        val iconUrl: String,
        var isStarted: Boolean,
        var activationDate: String,
        val percentage: Double,
        val id: Int?,
        val rewardedDate: String,
        val cacheKey: String?
    ): RewardPointDetailsDataModel()
}
