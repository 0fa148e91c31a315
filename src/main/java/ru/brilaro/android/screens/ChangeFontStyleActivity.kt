/*
 * Shows the saved FontStyle and opens a popup menu with one item per style when the button is
 * pressed. Picking an item stores the style in Settings, saves it and updates the sample text.
 */
package ru.brilaro.android.screens

import android.os.Bundle
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ActivityChangeFontStyleBinding
import ru.brilaro.android.model.FontStyle
import ru.brilaro.android.model.managers.Settings

/**
 * Picks the typeface of posts and comments (Settings.fontStyle) from a menu; the sample text shows
 * the chosen one.
 */
class ChangeFontStyleActivity : ToolbarActivity(R.layout.activity_change_font_style) {
    private val binding: ActivityChangeFontStyleBinding by viewBinding(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.font_style)
        showStyle(Settings.getInstance().fontStyle)
        binding.btnStyle.setOnClickListener {
            val popupMenu = PopupMenu(this, binding.tvStyle)
            // Each item id is the style's ordinal, which the click handler uses to index
            // FontStyle.values(); ids and enum order must stay in step.
            for (style in FontStyle.values()) popupMenu.menu.add(0, style.ordinal, 0, style.getName(this))
            popupMenu.setOnMenuItemClickListener { item ->
                val style = FontStyle.values()[item.itemId]
                Settings.getInstance().setFontStyle(style)
                Settings.getInstance().save()
                showStyle(style)
                // Returning true marks the click as handled.
                true
            }
            popupMenu.show()
        }
    }

    private fun showStyle(style: FontStyle) {
        binding.tvStyle.text = style.getName(this)
        // Loads the style's font resource for the sample text.
        binding.tvHelp.typeface = ResourcesCompat.getFont(this, style.font)
    }
}
