/*
 * Builds checkable chips from the shared CouponsViewModel's current filters and writes the choice
 * back only when the filter button is pressed. Category chips come from
 * packageElementFlowCategories, pairs of a category and an icon URL, and each chip's icon is
 * loaded through Glide. Leaving with Back without pressing the button keeps the old filters.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable
import com.google.android.material.chip.Chip
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentCouponsFilterBinding
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Chooses the coupon list's filters: favourites only, and the package element categories the
 * last coupon response offered. Applying them hands them to the shared CouponsViewModel and goes
 * back to the list, which reloads with them.
 */
class CouponsFilterFragment : Fragment() {

    private var _binding: FragmentCouponsFilterBinding? = null
    private val binding get() = _binding!!
    /**
     * The view model is activity-scoped, so the list fragment reads the same filter fields after
     * popBackStack.
     */
    private val viewModel by activityViewModel<CouponsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCouponsFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val favoriteChip = addChip(binding.cgFavorites, getString(R.string.favorite))
        // isFavoriteFilterSelected is nullable, and only true checks the chip.
        favoriteChip.isChecked = viewModel.isFavoriteFilterSelected == true

        // If no categories are known, no category chips are built, and applying the filters then
        // clears the selected categories.
        val categoryChips = viewModel.packageElementFlowCategories?.map { (category, iconUrl) ->
            val chip = addChip(binding.cgPartners, category.name)
            chip.isChecked = viewModel.selectedPackageElementFlowCategoriesIDs.contains(category.packageElementCategoryId)
            // The loads are tied to this fragment, so Glide stops them when the fragment goes
            // away. Each icon is set on its chip when it arrives.
            Glide.with(this).load(iconUrl).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    chip.chipIcon = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            // Each id is paired with its chip, so the button handler can read which ones are
            // checked.
            category.packageElementCategoryId to chip
        } ?: listOf()

        // The coupon responses carry no types to choose from.
        binding.tvTypes.visibility = View.GONE
        binding.cgTypes.visibility = View.GONE

        binding.btnFilter.setOnClickListener {
            // An unchecked chip stores null, not false; the list also treats anything but true as
            // no favourite filter.
            viewModel.isFavoriteFilterSelected = if (favoriteChip.isChecked) true else null
            // A new list replaces the old one. For example, chips for ids 4, 7 and 9 with 7 and 9
            // checked give [7, 9].
            viewModel.selectedPackageElementFlowCategoriesIDs =
                ArrayList(categoryChips.filter { it.second.isChecked }.map { it.first })
            viewModel.logAnalyticsEvent(AnalyticsEvent.COUPONS_ADD_FILTER)
            // Popping back rebuilds the list's view, which redraws the filter chips and reloads
            // with the new filters.
            findNavController().popBackStack()
        }
    }

    private fun addChip(group: ViewGroup, text: String): Chip {
        // attachToRoot is false so the chip can be set up before it is added to the group.
        val chip = layoutInflater.inflate(R.layout.item_generic_chip, group, false) as Chip
        chip.text = text
        chip.isCheckable = true
        group.addView(chip)
        return chip
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
