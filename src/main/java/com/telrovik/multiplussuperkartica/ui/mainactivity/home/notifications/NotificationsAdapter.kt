/*
 * Shows notification offers as list rows, taking items from an AsyncListDiffer that diffs each
 * submitted list with DigitalOfferItemDiffer. Each row fills its text, "new" marker and
 * relative-time label from a DigitalOfferItem. It sends delete taps to NotificationCallback and
 * opens the details screen through Navigation with the item's ids. The relative time comes from
 * getTimeAgo, which uses getDiff to split the gap between the item's parsed showValidFrom and the
 * current time into calendar and clock parts.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemNotificationBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.DigitalOfferItemDiffer
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.setHtmlContent
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NotificationsAdapter(
    private val context: Context,
    private val notificationCallback: NotificationCallback,
) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {
    private val differCallback = DigitalOfferItemDiffer()
    /**
     * Holds the current list. getItemCount and onBindViewHolder both read currentList, so rows
     * change only after submitList finishes diffing.
     */
    val differ = AsyncListDiffer(this, differCallback)

    inner class ViewHolder(private val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DigitalOfferItem, position: Int) {
            // Rows are reused, so the horizontal scroll left from an earlier swipe on the delete
            // area is reset before binding.
            binding.root.scrollTo(0, 0)
            // A tap on a row that is scrolled sideways only scrolls it back. It does not open
            // anything.
            binding.root.setOnClickListener { if (binding.root.scrollX != 0)
                binding.root.scrollTo(0, 0) }

            item.title?.let {
                setHtmlContent(binding.tvTitle, it, context)
            }
            // The body is cleared when there is no subtitle, so a reused row does not keep the
            // previous item's text.
            if (item.previewSubtitle == null) {
                binding.tvBody.setText("")
            } else {
                setHtmlContent(binding.tvBody, item.previewSubtitle, context)
            }
            if (item.description.isNullOrEmpty()) {
                binding.tvAction.visibility = View.GONE
            } else {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.text = item.description
            }

            // The adapter does not remove the row here. It changes only when the callback's owner
            // submits a new list.
            binding.clDelete.setOnClickListener { notificationCallback.handleDeleteClick(item.packageElementId, item.packageElementFlowId, item.cacheKey)}

            // showValidFrom must match the backend pattern in the default locale. If parse returns
            // null, the time label is empty.
            val sdf = SimpleDateFormat(AppConstant.DEFAULT_BACKEND_DATETIME_FORMAT, Locale.getDefault())

            item.showValidFrom?.let { outputDate ->
                binding.tvTime.text = sdf.parse(outputDate)?.let { getTimeAgo(it) } ?: ""
            }

            // The body and the whole row open the same details destination with the same argument
            // keys and values.
            binding.tvBody.setOnClickListener {
                Navigation.findNavController(itemView).navigate(
                    R.id.action_notificationsFragment_to_notificationDetailsFragment,
                    bundleOf(
                        "packageElementId" to item.packageElementId,
                        "flowId" to item.packageElementFlowId,
                        "cacheKey" to item.cacheKey,
                        "notificationTitle" to item.title
                    )
                )
            }

            binding.clRoot.setOnClickListener {
                Navigation.findNavController(itemView).navigate(
                    R.id.action_notificationsFragment_to_notificationDetailsFragment,
                    bundleOf(
                        "packageElementId" to item.packageElementId,
                        "flowId" to item.packageElementFlowId,
                        "cacheKey" to item.cacheKey,
                        "notificationTitle" to item.title
                    )
                )
            }

            // A null isNew counts as not new. Both branches set the background and the marker, so
            // reused rows stay consistent.
            if (item.isNew == true) {
                binding.root.setBackgroundColor(context.getColor(R.color.white))
                binding.ivNew.visibility = View.VISIBLE
            } else {
                binding.root.setBackgroundColor(context.getColor(R.color.b6))
                binding.ivNew.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val apiKeyItem = differ.currentList[position]

        holder.bind(apiKeyItem, position)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Submitting an empty list lets the differ send removals for every row.
     */
    fun clearList() {
        val newList: List<DigitalOfferItem> = emptyList()
        differ.submitList(newList)
    }

    /**
     * Returns the largest nonzero unit, checked in this order: years, months, days, hours,
     * minutes. For a date 3 hours earlier on the same day, period parts are zero and hours is 3,
     * giving "3 h". A date in the future makes every part non-positive, so the result is the
     * upravo_sada string.
     */
    fun getTimeAgo(date: Date): String {
        val calendar = Calendar.getInstance()
        val now = Date()

        val (_, minutes, hours, days, months, years) = getDiff(calendar, date, now)

        return when {
            // Years use the godine resource only for 2 to 4, and godina otherwise.
            years != null -> when {
                years in 2..4 -> "${context.getString(R.string.godine, years)}"
                else -> "${context.getString(R.string.godina, years)}"
            }
            months != null -> when {
                months == 1 -> "${context.getString(R.string.mesec, months)}"
                months in 2..4 -> "${context.getString(R.string.meseca, months)}"
                else -> "${context.getString(R.string.meseci, months)}"
            }
            // Days come from calendar dates. So 23:00 yesterday read at 01:00 today gives days 1
            // and the dan string, even though only 2 hours have passed.
            days != null -> if (days == 1) {
                "${context.getString(R.string.dan)}"
            } else {
                "${context.getString(R.string.dana, days)}"
            }
            hours != null -> "$hours h"
            minutes != null -> "$minutes min"
            else -> context.getString(R.string.upravo_sada)
        }
    }

    /**
     * Period gives leftover date parts: 1 month and 3 days yields months 1 and days 3, so months
     * wins in getTimeAgo. Duration gives total elapsed time, so hours can exceed 24. Each part is
     * null unless it is positive.
     */
    private fun getDiff(calendar: Calendar, start: Date, end: Date): DateComponents {
        calendar.time = start
        val period =
            Period.between(
                start.convertDateToLocalDate(),
                end.convertDateToLocalDate()
            )
        val duration =
            Duration.between(
                start.convertDateToLocalDateTime(),
                end.convertDateToLocalDateTime()
            )
        return DateComponents(
            if (duration.seconds.toInt() > 0) duration.toMinutes().toInt() else null,
            if (duration.toMinutes().toInt() > 0) duration.toMinutes().toInt() else null,
            if (duration.toHours().toInt() > 0) duration.toHours().toInt() else null,
            if (period.days > 0) period.days else null,
            if (period.months > 0) period.months else null,
            if (period.years > 0) period.years else null
        )
    }

    /**
     * Destructured in getTimeAgo by position, so the order of the fields matters.
     */
    data class DateComponents(
        val seconds: Int? = null,
        val minutes: Int? = null,
        val hours: Int? = null,
        val days: Int? = null,
        val months: Int? = null,
        val years: Int? = null
    )

    /**
     * Uses the device time zone, so day boundaries follow local midnight.
     */
    private fun Date.convertDateToLocalDate(): LocalDate {
        return toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }

    private fun Date.convertDateToLocalDateTime(): LocalDateTime {
        return toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    /**
     * Receives the ids and the nullable cacheKey of the row whose delete area was tapped.
     */
    interface NotificationCallback {
        fun handleDeleteClick(packageElementId: Int, flowId: Int, cacheKey: String?)
    }
}
