/*
 * Feeds the drawer's ExpandableListView. Headers come from an ordered list, and each header's
 * children are looked up in a map keyed by the header object itself. The map needs
 * ExpandedMenuModel equality to match the very items in the headers list. Group and child views
 * are inflated fresh on each call and never reused from convertView. The indicator shows only for
 * headers that have children.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.view.isVisible
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.NavMenuItemBinding
import com.telrovik.multiplussuperkartica.databinding.NavMenuSubItemBinding

/**
 * The drawer menu: headers as nav_menu_item rows, their children as nav_menu_sub_item rows.
 */
class NavMenuAdapter(
    private val context: Context,
    private val headers: List<ExpandedMenuModel>,
    private val children: Map<ExpandedMenuModel, List<ExpandedMenuModel>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = headers.size

    /**
     * A header missing from the map counts as having 0 children.
     */
    override fun getChildrenCount(groupPosition: Int): Int =
        children[headers[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): ExpandedMenuModel = headers[groupPosition]

    /**
     * The list view asks only for positions below getChildrenCount, so the !! is reached only for
     * headers present in the map.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): ExpandedMenuModel =
        children[headers[groupPosition]]!![childPosition]

    /**
     * Ids are positions, so they are not stable across list changes, as hasStableIds reports.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // convertView is ignored, so a row never carries over state from a previous header.
        val binding = NavMenuItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = getGroup(groupPosition)
        binding.tvTitle.text = item.title
        binding.ivIcon.setImageDrawable(item.iconImage)
        // Only a header with children gets the expand indicator
        binding.ivIndicator.isVisible = getChildrenCount(groupPosition) > 0
        binding.ivIndicator.setImageResource(if (isExpanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down)
        return binding.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = NavMenuSubItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = getChild(groupPosition, childPosition)
        binding.tvSubmenuName.text = item.title
        // A null icon keeps the layout's default image. Because views are never reused, no other
        // child's icon can appear there.
        item.iconImage?.let { binding.ivSubmenuIcon.setImageDrawable(it) }
        return binding.root
    }
}
