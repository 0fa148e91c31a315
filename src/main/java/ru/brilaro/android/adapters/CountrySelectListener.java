/*
 * Callback interface that hands a chosen CountryListItem to its implementer.
 */
package ru.brilaro.android.adapters;

import ru.brilaro.android.model.CountryListItem;

public interface CountrySelectListener {
    void onCountrySelected(CountryListItem country);
}
