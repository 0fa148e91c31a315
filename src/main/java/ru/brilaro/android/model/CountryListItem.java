/*
 * Rows of the country picker list: a Country or a letter Divider. Both compare by value, so rows
 * rebuilt from the same data equal the old ones and hash alike.
 */
package ru.brilaro.android.model;

import java.util.Objects;

/**
 * A row of the country picker: a country or the divider before a new first letter.
 */
public abstract class CountryListItem {

    public static class Country extends CountryListItem {
        private final String name;
        private final String code;

        public Country(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        @Override
        public boolean equals(Object o) {
            // Equal when both name and code match, nulls included; a Divider never equals a
            // Country.
            return o instanceof Country && Objects.equals(name, ((Country) o).name) && Objects.equals(code, ((Country) o).code);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, code);
        }
    }

    public static class Divider extends CountryListItem {
        private final String letter;

        public Divider(String letter) {
            this.letter = letter;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Divider && Objects.equals(letter, ((Divider) o).letter);
        }

        @Override
        public int hashCode() {
            // Hash of the letter alone, 0 when it is null, which matches equals.
            return Objects.hashCode(letter);
        }
    }
}
