/*
 * Standalone view and formatting helpers: text height measurement, duration, count, file-size and
 * video-source labels, pager and swipe-refresh coordination, link-underline removal and a map
 * update. The functions share no state.
 */
package ru.brilaro.android.common.utils

import android.content.Context
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.style.URLSpan
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random
import ru.brilaro.android.R

/**
 * Lays the text out at the screen width minus 32dp with default StaticLayout settings and returns
 * the layout height in pixels.
 */
fun measureTextHeight(context: Context, text: String, textSizeInSp: Float): Int {
	// Преобразуем размер текста из sp в px
	val textSizeInPx = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_SP,
		textSizeInSp,
		context.resources.displayMetrics
	)

	// Создаем TextPaint с заданным размером шрифта
	val textPaint = TextPaint().apply {
		textSize = textSizeInPx
	}

	// Получаем ширину экрана и вычисляем максимальную ширину текста
	val maxWidth =
		context.resources.displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			32f, context.resources.displayMetrics).toInt()

	// Создаем StaticLayout для вычисления высоты текста
	val staticLayout = StaticLayout.Builder
		.obtain(text, 0, text.length, textPaint, maxWidth)
		.build()

	return staticLayout.height
}
fun formatDuration(millis: Long): String {
	// Negative values become 0; for example, 61500 ms truncates to 61 seconds and formats as
	// 01:01.
	val validMillis = maxOf(0L, millis) // Обработка отрицательных значений
	return DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(validMillis))
}

fun formatCount(count: Int): String {
    // Integer division truncates: 5000 gives 5K and 3500000 gives 3KK.
    return if (abs(count / 1_000_000) > 1) {
        "${count / 1_000_000}KK"
    } else if (abs(count / 1000) > 1) {
        "${count / 1000}K"
    } else {
        count.toString()
    }
}

fun randomNumber(): Int{
    // The upper bound is exclusive, so results run from 1 to 99999.
    return Random.nextInt(1, 100000)
}
fun formatFileSize(context: Context, sizeKB: Long): String {
    // Below 100 KB the size stays in KB; otherwise it is divided by 1024, so 2048 KB passes 2.0 to
    // image_size_mb.
    return if (sizeKB < 100) {
        context.getString(R.string.image_size_kb, sizeKB.toFloat())
    } else {
        context.getString(R.string.image_size_mb, sizeKB / 1024f)
    }
}

fun getVideoSourceName(context: Context, videoUrl: String): String {
	// The checks run in this order and the first substring match wins; URLs that match none fall
	// through to other_video.
	return when {
		videoUrl.contains(context.getString(R.string.url_youtube)) -> context.getString(R.string.youtube)
		videoUrl.contains(context.getString(R.string.url_vk)) -> context.getString(R.string.vk_video)
		videoUrl.contains(context.getString(R.string.url_mail)) -> context.getString(R.string.mail_video)
		videoUrl.contains(context.getString(R.string.url_rutube)) -> context.getString(R.string.rutube)
		 else -> context.getString(R.string.other_video)
	}
}

/**
 * Registers a new callback on every call. Pull-to-refresh is disabled while the pager is dragging
 * or settling and re-enabled once it is idle; while a refresh is running, the enabled state is
 * left alone.
 */
fun ViewPager2.syncSwipeRefreshWithPager(swipeRefreshLayout: SwipeRefreshLayout) {
	this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
		override fun onPageScrollStateChanged(state: Int) {
			super.onPageScrollStateChanged(state)
			if (!swipeRefreshLayout.isRefreshing) {
				swipeRefreshLayout.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
			}
		}
	})
}
/**
 * Rebuilds the text with each URLSpan swapped for a subclass that keeps the URL and range but
 * turns off underlining in updateDrawState; the new spans are set with flags 0.
 */
fun AppCompatTextView.removeLinkUnderlines() {
	// Преобразуем текст TextView в SpannableString
	val spannable = SpannableString(this.text)

	// Проходим по всем span'ам URLSpan в тексте
	val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
	for (span in spans) {
		val start = spannable.getSpanStart(span)
		val end = spannable.getSpanEnd(span)
		val url = span.url

		// Создаем новый URLSpan с настройкой подчеркивания
		val newSpan = object : URLSpan(url) {
			override fun updateDrawState(ds: TextPaint) {
				super.updateDrawState(ds)
				ds.isUnderlineText = false // Убираем подчеркивание
			}
		}

		// Устанавливаем новый span вместо старого
		spannable.removeSpan(span)
		spannable.setSpan(newSpan, start, end, 0)
	}

	// Устанавливаем обновленный текст обратно в TextView
	this.text = spannable
}


fun booleanToString(value:Boolean): String{
	return if (value) "1" else "0"
}

/**
 * Changes only keys that hold a non-null value; missing keys are never inserted, and newValue is
 * not called for them.
 */
fun <K, V> MutableMap<K, V>.updateMapValue(key: K, newValue: (V) -> V) {
	this[key]?.let {
		this[key] = newValue(it)
	}
}
