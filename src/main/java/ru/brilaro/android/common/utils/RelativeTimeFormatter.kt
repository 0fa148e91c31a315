/*
 * Turns timestamps into display strings. formatIsoDate gives a local date and time, while
 * formatPasswordAge and formatRelativeTime measure the gap from now and choose plural resources
 * for the largest fitting unit. formatPasswordAge uses Joda-Time with rounding and calendar-aware
 * months and years. formatRelativeTime uses plain millisecond arithmetic with 365-day years and
 * 30-day months, and it truncates.
 */
package ru.brilaro.android.common.utils

import android.content.Context
import android.os.Build
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Years
import ru.brilaro.android.R

object RelativeTimeFormatter {
	fun formatIsoDate(isoDate: String?, context: Context): String {
		// java.time needs API 26, so older devices get the no_data string instead of a date; the
		// offset is converted to the device zone before formatting.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Parse as OffsetDateTime (keeps the original offset)
			val parsed = OffsetDateTime.parse(isoDate)

			// Convert to the system time zone
			val local = parsed.atZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime()

			// Format to readable pattern
			val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.getDefault())
			local.format(formatter)
		} else {
			context.getString(R.string.no_data)
		}
	}

	 fun formatPasswordAge(context: Context, passwordChangeDate: String): String {
		val startDate = DateTime.parse(passwordChangeDate)
		val currentDate = DateTime.now()

		// Every branch below is chosen from this one minute count; a start date in the future
		// gives a negative value and lands in the first branch.
		val minutes = Minutes.minutesBetween(startDate, currentDate).minutes
		return when {
			minutes < 1 -> context.getString(R.string.less_than_day)
			minutes < 2 -> context.getString(R.string.day_ago)
			minutes <= 45 -> context.getString(R.string.x_time_ago, context.resources.getQuantityString(
				R.plurals.minutes_label, minutes, minutes))
			minutes < 120 -> context.getString(R.string.about_a_couple_months_ago)
			minutes < 24 * 60 -> {
				val hours = minutes / 60
				// Rounds to the nearest hour, with an exact half going down: 150 minutes gives 2
				// and 151 gives 3.
				val finalHours= if (minutes % 60 > 30) hours + 1 else hours
				context.getString(R.string.x_time_ago, context.resources.getQuantityString(
					R.plurals.hours_label, finalHours, finalHours))
			}
			else -> {
				val dayCount: Int = minutes / (24 * 60)
				// Days use the same rounding: 1500 minutes is 1 day with 60 left over, so 1; 2200
				// is 1 day with 760 left over, so 2.
				val finalDay = if (minutes % (24 * 60) > 12 * 60) dayCount + 1 else dayCount
				when {
					dayCount < 1 -> context.getString(R.string.x_time_ago, context.resources.getQuantityString(
						R.plurals.days_label, finalDay, finalDay))
					dayCount < 30 -> context.getString(R.string.x_time_ago, context.resources.getQuantityString(
						R.plurals.days_label, finalDay, finalDay))
					dayCount < 365 -> {
						val monthsBetweenDays = Months.monthsBetween(startDate.toLocalDate(), currentDate.toLocalDate()).months
						// Months come from calendar dates and gain one when start plus that many
						// months is still before now, so any partial month rounds up.
						val finalMonths = if (startDate.plusMonths(monthsBetweenDays)
								.compareTo(currentDate) < 0
						) monthsBetweenDays + 1 else monthsBetweenDays
						context.getString(R.string.x_time_ago, context.resources.getQuantityString(
							R.plurals.months_label, finalMonths, finalMonths))
					}
					else -> {
						val years = Years.yearsBetween(startDate.toLocalDate(), currentDate.toLocalDate()).years
						val remainingMonths = Months.monthsBetween(startDate.toLocalDate().plusYears(years), currentDate.toLocalDate()).months
						// Six or more leftover months round the years up, so 2 years and 7 months
						// shows 3.
						val finalYears = if (remainingMonths >= 6) years + 1 else years
						val yearsText = context.resources.getQuantityString(R.plurals.years_label, finalYears, finalYears)
						context.getString(R.string.x_time_ago, yearsText)
					}
				}
			}
		}
	}
	 fun formatRelativeTime(context: Context, epochSeconds: Long): String {
		val currentTime = System.currentTimeMillis()
		val givenTime = epochSeconds * 1000L // Convert seconds to milliseconds
		val diff = currentTime - givenTime
		val ago = context.getString(R.string.ago)

		// Calculate time units
		val years = TimeUnit.MILLISECONDS.toDays(diff) / 365
		if (years > 0) {
			return "${context.resources.getQuantityString(R.plurals.years_label, years.toInt(), years.toInt())} $ago"
		}

		val months = TimeUnit.MILLISECONDS.toDays(diff) % 365 / 30
		if (months > 0) {
			return "${context.resources.getQuantityString(R.plurals.months_label, months.toInt(), months.toInt())} $ago"
		}

		// Reached only below 30 days, so the total day count is the value shown.
		val days = TimeUnit.MILLISECONDS.toDays(diff)
		if (days > 0) {
			return "${context.resources.getQuantityString(R.plurals.days_label, days.toInt(), days.toInt())} $ago"
		}

		val hours = TimeUnit.MILLISECONDS.toHours(diff)
		if (hours > 0) {
			return "${context.resources.getQuantityString(R.plurals.hours_label, hours.toInt(), hours.toInt())} $ago"
		}

		val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
		if (minutes > 0) {
			return "${context.resources.getQuantityString(R.plurals.minutes_label, minutes.toInt(), minutes.toInt())} $ago"
		}

		// Gaps under a minute end here, and so do future times, whose difference is negative.
		return context.getString(R.string.just_now)
	}
	fun secondsToDays(seconds: Long): Int {
		return TimeUnit.SECONDS.toDays(seconds).toInt()
	}
}
