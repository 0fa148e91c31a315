package ru.brilaro.android.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

//Этот код решает проблему
// всплытия свайпов на вложенных  в страницу VIEWPAGER2 обьектах
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
		FrameLayout(context, attrs) {
	private var touchSlop = 0
	private var downX = 0f
	private var downY = 0f

	init {
		touchSlop = ViewConfiguration.get(context).scaledTouchSlop
	}

	private fun canChildScroll(orientation: Int, delta: Float): Boolean {
		// delta is finger movement, and content scrolls the opposite way. A finger moving right
		// (delta > 0) needs canScrollHorizontally(-1).
		val direction = delta.sign * -1
		return when (orientation) {
			// 0 and 1 are ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL. Only the
			// first child is checked, and with no child the answer is false.
			0 -> child?.canScrollHorizontally(direction.toInt()) ?: false
			1 -> child?.canScrollVertically(direction.toInt()) ?: false
			else -> throw IllegalArgumentException()
		}
	}

	private fun handleTouchEvent(event: MotionEvent) {
		val parentViewPager = parentViewPager ?: return


		val orientation = parentViewPager.orientation

		// Если у ребенка нет возможности скроллить - то не заморачиваемся
		if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
			return
		}

		// Разрешаем ребенку скроллить с самого начала
		if (event.action == MotionEvent.ACTION_DOWN) {
			downX = event.x
			downY = event.y
			// Claim the gesture on DOWN so the pager cannot take it before the direction is known.
			parent.requestDisallowInterceptTouchEvent(true)
		} else if (event.action == MotionEvent.ACTION_MOVE) {
			val dx = event.x - downX
			val dy = event.y - downY
			val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

			// Принимаем решение о том, что перехватывать как родитель
			// Тут важно учитывать горизонтальное это или вертикальное направление
			val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
			val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
			// Movement along the pager axis counts half, so the child keeps the gesture only when
			// that movement is over twice the cross movement. In a horizontal pager, dx=40 and
			// dy=25 give 20 vs 25, and the gesture goes back to the pager.
			if (scaledDx > touchSlop || scaledDy > touchSlop) {
				if (isVpHorizontal == (scaledDy > scaledDx)) {
					// Пусть ViewPager решает, что делать
					parent.requestDisallowInterceptTouchEvent(false)
				} else {
					// Принимаем решение о том, а может ли ребенок дальше scroll'ить что-нибудь
					val delta = if (isVpHorizontal) dx else dy
					// Along the child's own axis, the child keeps the gesture until it reaches its
					// edge, then the pager takes over.
					if (canChildScroll(orientation, delta)) {
						parent.requestDisallowInterceptTouchEvent(true)
					} else {
						parent.requestDisallowInterceptTouchEvent(false)
					}
				}
			}
		}
	}

	private val parentViewPager: ViewPager2?
		get() {
			// Walks up to the nearest ViewPager2 ancestor. With none, handleTouchEvent does
			// nothing.
			var v: View? = parent as? View
			while (v != null && v !is ViewPager2) {
				val parent = v.parent
				v = if (parent is View) parent else null
			}
			return v as? ViewPager2
		}

	private val child: View?
		get() = if (childCount > 0) getChildAt(0) else null

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		handleTouchEvent(e)
		// Never intercepts by itself. It only toggles whether ancestors may intercept.
		return super.onInterceptTouchEvent(e)
	}
}
