/*
 * Lets the user pick a FontSizeOffset on a slider whose positions are the enum's ordinals. Each
 * change is saved to Settings at once, with no confirm step, so leaving the screen keeps the last
 * position.
 */
package ru.brilaro.android.screens

import android.os.Bundle
import android.util.TypedValue
import android.widget.SeekBar
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ActivityChangeFontSizeBinding
import ru.brilaro.android.model.FontSizeOffset
import ru.brilaro.android.model.managers.Settings

/**
 * Picks the text size of posts and comments (Settings.fontData) with a slider; the sample text
 * shows the chosen size.
 */
class ChangeFontSizeActivity : ToolbarActivity(R.layout.activity_change_font_size) {
    private val binding: ActivityChangeFontSizeBinding by viewBinding(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.font_size)
        // Max is the count minus one, so progress indexes FontSizeOffset.values() directly; for
        // example, five sizes give positions 0 to 4.
        binding.sbSize.max = FontSizeOffset.values().size - 1
        // Set before the listener is attached, so the initial position triggers no save.
        binding.sbSize.progress = Settings.getInstance().fontData.ordinal
        showSize(Settings.getInstance().fontData)
        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val size = FontSizeOffset.values()[progress]
                Settings.getInstance().setFontData(size)
                Settings.getInstance().save()
                showSize(size)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun showSize(size: FontSizeOffset) {
        binding.tvSize.text = size.getName(this)
        // The sample is 14sp plus the offset, so an offset of 2 gives 16sp.
        binding.tvHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f + size.offset)
    }
}
