package ru.brilaro.android.feature.settings_saved_categories

import android.text.Editable
import android.text.TextWatcher
import ru.brilaro.android.databinding.SavedSettingsFragmentBinding

/**
 * Enables the "add category" button only while the new category's name is not empty.
 */
internal class NewCategoryTextWatcher(
    private val binding: SavedSettingsFragmentBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.savedSettingsNewCategoryButton.isEnabled = !s.isNullOrEmpty()
    }
}
