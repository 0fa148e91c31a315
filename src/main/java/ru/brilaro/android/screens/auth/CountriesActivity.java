/*
 * Shows a searchable list of countries from CountryLoader, with a divider row wherever the first
 * letter changes, and returns the chosen country's name to the caller. onCreate builds the adapter
 * with a click handler that stores the name under "country", sets RESULT_OK and closes the screen,
 * then loads the list. Each search edit filters the full list by name prefix, clears the adapter
 * and rebuilds its rows. Filtering never changes the countries field, so clearing the search shows
 * every country again.
 */
package ru.brilaro.android.screens.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CountriesAdapter;
import ru.brilaro.android.model.Country;
import ru.brilaro.android.model.CountryListItem;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.utils.CountryLoader;

public class CountriesActivity extends ToolbarActivity {
    //Views
    private EditText input;

    /**
     * Created in onCreate before getCountries runs, because setCountries appends to it.
     */
    private CountriesAdapter adapter = null;
    private RecyclerView rvCountries = null;
    /**
     * Holds the full loaded list and is replaced only by getCountries; search results are built as
     * separate lists.
     */
    private List<Country> countries = new ArrayList<>();

    public CountriesActivity() {
        super(R.layout.activity_countries);
    }

    /**
     * The resultCode argument is passed as the request code of startActivityForResult.
     */
    public static void show(final Activity activity, int resultCode) {
        activity.startActivityForResult(new Intent(activity, CountriesActivity.class), resultCode);
    }

    /**
     * An empty load shows an error message and leaves the list empty.
     */
    private void getCountries() {
        countries = CountryLoader.loadCountries(getResources());
        if (countries.isEmpty()) {
            ViewUtils.showMessage(this, R.string.msg_unknown_error);
        } else {
            setCountries(countries);
        }
    }

    /**
     * Builds rows by comparing each name's first character with the previous one. Albania,
     * Algeria, Belgium become Albania, Algeria, divider "B", Belgium. The first group gets no
     * divider, and the comparison is case-sensitive. Rows are appended, so a caller replacing the
     * list must clear the adapter first.
     */
    private void setCountries(final List<Country> countries) {
        final List<CountryListItem> items = new ArrayList<>();

        Country prevItem = null;
        for (Country country : countries) {
            CountryListItem.Country item = new CountryListItem.Country(country.name, country.code);
            // A divider starts each new first letter
            if (prevItem != null && country.name.charAt(0) != prevItem.name.charAt(0)) {
                CountryListItem.Divider divider = new CountryListItem.Divider(String.valueOf(country.name.charAt(0)));
                items.add(divider);
            }

            items.add(item);

            prevItem = country;
        }

        adapter.addAll(items);
    }

    /**
     * Matches by case-insensitive prefix on every edit; an empty search matches every country,
     * since every name starts with "".
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            final String search = s.toString();

            List<Country> newList = new ArrayList<>();
            for (int i = 0; i < countries.size(); i++) {
                Country item = countries.get(i);
                if (item.name.toUpperCase().startsWith(search.toUpperCase())) {
                    newList.add(item);
                }
            }

            // Cleared first because setCountries only appends rows.
            adapter.clear();
            setCountries(newList);
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        input = findViewById(R.id.et_search);
        input.addTextChangedListener(searchTextWatcher);

        // A tap puts the country name into the result intent under "country" and closes the screen
        // through onBackPressed.
        adapter = new CountriesAdapter(this, new ArrayList<>(), item -> {
            final Intent data = new Intent();
            data.putExtra("country", ((CountryListItem.Country)item).getName());
            setResult(RESULT_OK, data);
            onBackPressed();
        });

        setTitle(R.string.title_confirm_register);
        rvCountries = findViewById(R.id.rv_country);
        rvCountries.setAdapter(adapter);
        // Called after the adapter is attached, so the loaded rows show at once.
        getCountries();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
