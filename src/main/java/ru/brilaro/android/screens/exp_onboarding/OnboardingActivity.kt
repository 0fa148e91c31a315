/*
 * Shows an onboarding screen where the user picks interest tags from a fixed list, and logs each
 * action as an analytics event. The activity owns the tag list and hands it once to
 * TagListAdapter. TagViewHolder reports taps back through a callback, which toggles the tapped tag
 * in the list and then refreshes the Done button, the hint label and the picture. Skip and Done
 * both log an event and close the screen; back just closes it.
 */
package ru.brilaro.android.screens.exp_onboarding

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexboxLayoutManager
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.OnboardingInteractType
import ru.brilaro.android.clickhouse.sendOnboardingInteractEvent
import ru.brilaro.android.clickhouse.sendOnboardingShownEvent
import ru.brilaro.android.databinding.ActivityExpOnboardingBinding
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.screens.ToolbarActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ExperimentManager

class OnboardingActivity : ToolbarActivity(R.layout.activity_exp_onboarding) {
    private val binding: ActivityExpOnboardingBinding by viewBinding(createMethod = CreateMethod.BIND)
    /**
     * Built on first read, which is the submitList call in onCreate. The adapter gets this same
     * list instance, and the click callback edits it in place.
     */
    private val items: MutableList<TagListItem> by lazy {
        generateItems()
    }
    /**
     * Evaluated once, on first use when the image visibility is set. The same value also picks the
     * label text below.
     */
    private val isExpGr3: Boolean by lazy {
        ExperimentManager.isOnboardingGroup3(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shown flag is saved as soon as the screen is created, before any choice. Leaving by
        // Skip, Done or back therefore all leave it set.
        sendOnboardingShownEvent(AppUtils.getUserId(), this)
        Settings.getInstance().apply {
            isExpOnboardingShown = true
            save()
        }

        binding.skipExpOnboarding.setOnClickListener {
            sendOnboardingInteractEvent(AppUtils.getUserId(), null, OnboardingInteractType.Skip, this)
            finish()
        }

        with(binding.image) {
            isVisible = isExpGr3
        }

        binding.smartFeedLabel.setText(getString(if (isExpGr3) R.string.onb_exp_1_3 else R.string.smart_feed_helper))

        // Flexbox wraps the chips into rows. Change animations are turned off for toggled items.
        binding.tagList.layoutManager = FlexboxLayoutManager(this)
        binding.tagList.itemAnimator = DefaultItemAnimator().also { it.supportsChangeAnimations = false }
        binding.tagList.adapter = TagListAdapter { clicked ->
            val item = items.firstOrNull { it.name == clicked.name } ?: return@TagListAdapter
            val index = items.indexOf(item)
            // The toggled copy replaces the old entry at the same index, so the order is kept. For
            // example, tapping an unselected Космос at index 2 puts Космос with isSelected true
            // back at index 2. That enables Done, logs Select, and shows the label and the
            // choice-done image. Tapping it again logs Remove and, if no other tag is selected,
            // disables Done and restores the empty image.
            val newItem = item.copy(isSelected = item.isSelected.not())
            items.remove(item)
            items.add(index, newItem)
            // Done is usable only while at least one tag is selected.
            val hasAnySelectedItem = items.map { it.isSelected }.any { it }
            binding.doneBtn.isEnabled = hasAnySelectedItem
            binding.doneBtn.isClickable = hasAnySelectedItem
            sendOnboardingInteractEvent(
                AppUtils.getUserId(), newItem.name,
                if (newItem.isSelected) OnboardingInteractType.Select else OnboardingInteractType.Remove,
                this@OnboardingActivity
            )
            binding.labelGreatChoice.isVisible = hasAnySelectedItem
            val imageId = if (hasAnySelectedItem) R.drawable.exp_onboarding_choice_done else R.drawable.exp_onboarding_empty
            val imgDrawable = resources.getDrawable(imageId)
            binding.image.setImageDrawable(imgDrawable)
        }
        (binding.tagList.adapter as? TagListAdapter)?.submitList(items)
        binding.doneBtn.setOnClickListener {
            sendOnboardingInteractEvent(AppUtils.getUserId(), null, OnboardingInteractType.Done, this)
            finish()
        }
        // Starts disabled because every generated tag is unselected. Only the click callback
        // enables it.
        binding.doneBtn.isClickable = false
        binding.doneBtn.isEnabled = false

    }

    /**
     * Returns 43 new, unselected tags in display order. Names double as the match key in the click
     * callback, so a duplicate name would make taps on either copy toggle only the first.
     */
    private fun generateItems(): MutableList<TagListItem> {
        return mutableListOf<TagListItem>().also { list ->
            list.add(TagListItem("Истории из жизни", false))
            list.add(TagListItem("Научпоп", false))
            list.add(TagListItem("Космос", false))
            list.add(TagListItem("Комиксы", false))
            list.add(TagListItem("Аниме", false))
            list.add(TagListItem("Кино", false))
            list.add(TagListItem("Философия", false))
            list.add(TagListItem("Образование", false))
            list.add(TagListItem("Программирование", false))
            list.add(TagListItem("Спорт", false))
            list.add(TagListItem("Мультфильмы", false))
            list.add(TagListItem("История", false))
            list.add(TagListItem("Путешествия", false))
            list.add(TagListItem("Юриспруденция", false))
            list.add(TagListItem("Отношения", false))
            list.add(TagListItem("Мемы", false))
            list.add(TagListItem("Новости", false))
            list.add(TagListItem("Юмор", false))
            list.add(TagListItem("Медицина", false))
            list.add(TagListItem("Коты", false))
            list.add(TagListItem("Автомобили", false))
            list.add(TagListItem("Велосипеды", false))
            list.add(TagListItem("Психология", false))
            list.add(TagListItem("Арихитектура", false))
            list.add(TagListItem("Дизайн", false))
            list.add(TagListItem("Знакомства", false))
            list.add(TagListItem("Косплей", false))
            list.add(TagListItem("Мотоциклы", false))
            list.add(TagListItem("Семья", false))
            list.add(TagListItem("Собаки", false))
            list.add(TagListItem("Финансы", false))
            list.add(TagListItem("Красота и здоровье", false))
            list.add(TagListItem("Музыка", false))
            list.add(TagListItem("Современное искусство", false))
            list.add(TagListItem("Криптовалюта", false))
            list.add(TagListItem("Фэнтези", false))
            list.add(TagListItem("Поэзия", false))
            list.add(TagListItem("Политика", false))
            list.add(TagListItem("Вязание", false))
            list.add(TagListItem("Настольные игры", false))
            list.add(TagListItem("Кулинария", false))
            list.add(TagListItem("Биология", false))
            list.add(TagListItem("Стендовый моделизм", false))
        }
    }
}
