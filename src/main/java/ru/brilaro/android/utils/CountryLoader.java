/*
 * Reads the bundled countries.txt asset line by line into Country objects and returns them sorted
 * by name, ignoring case.
 */
package ru.brilaro.android.utils;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.brilaro.android.model.Country;

public abstract class CountryLoader {

    public static List<Country> loadCountries(Resources resources) {
        List<Country> countries = new ArrayList<>();

        try (InputStream inputStream = resources.getAssets().open("countries.txt");
             BufferedReader read = new BufferedReader(new InputStreamReader(inputStream))) {
            while (true) {
                String info = read.readLine();
                if (info == null) {
                    break;
                }

                // Fields are code;shortname;name with an optional fourth mask field, so a line
                // with fewer than three fields throws and stops loading at that line.
                String[] split = info.split(";");
                Country country = new Country();
                country.name = split[2];
                country.code = split[0];
                country.shortname = split[1];
                // A missing mask becomes an empty string rather than null.
                country.mask = split.length >= 4 ? split[3] : "";

                countries.add(country);
            }
            read.close();
            inputStream.close();
        } catch (Exception ex) {
            // a read failure keeps whatever was loaded so far
        }
        // Sorting runs even after a failure, so a partial list still comes back ordered, and an
        // unreadable asset yields an empty list.
        Collections.sort(countries, (f1, f2) -> CountryLoader.compareByName(f1, f2));
        return countries;
    }

    private static int compareByName(Country o1, Country o2) {
        return o1.name.compareToIgnoreCase(o2.name);
    }
}
