package ru.brilaro.android.model;

/**
 * A country of the phone-number list (assets/countries.txt): name, dialing code, short name and
 * number mask.
 */
public class Country {
    public String name;
    public String code;
    public String shortname;
    public String mask;
}
