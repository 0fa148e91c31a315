/*
 * Selects a style resource for each screen kind according to the theme choice. Each constant
 * stores its light, dark and system style ids in a map keyed by ThemeName. One getter reads the
 * saved theme from Settings; the other asks Settings whether dark mode applies for a Context.
 */
package ru.brilaro.android.model;

import android.content.Context;

import java.util.HashMap;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;

public enum ThemeType {
    /**
     * In every constant the system entry repeats the light style, and COMMUNITY and MEDIA reuse
     * the base dark style.
     */
    REFACTORING(R.style.Theme_Brilaro_Refactoring, R.style.Theme_Brilaro_Refactoring_Dark, R.style.Theme_Brilaro_Refactoring),
    SPLASH(R.style.Theme_Brilaro_SplashScreen, R.style.Theme_Brilaro_SplashScreen, R.style.Theme_Brilaro_SplashScreen),
    BASE(R.style.Theme_Brilaro_Base, R.style.Theme_Brilaro_Base_Dark, R.style.Theme_Brilaro_Base),
    COMMUNITY(R.style.Theme_Brilaro_Community, R.style.Theme_Brilaro_Base_Dark, R.style.Theme_Brilaro_Community),
    TRANSPARENT(R.style.Theme_Brilaro_Transparent, R.style.Theme_Brilaro_Transparent_Dark, R.style.Theme_Brilaro_Transparent),
    MEDIA(R.style.Theme_Brilaro_Media_Base, R.style.Theme_Brilaro_Base_Dark, R.style.Theme_Brilaro_Media_Base);

    private final HashMap<ThemeName, Integer> themes = new HashMap<>();

    ThemeType(int light, int dark, int system) {
        themes.put(ThemeName.LIGHT, light);
        themes.put(ThemeName.DARK, dark);
        themes.put(ThemeName.SYSTEM, system);
    }

    public int getThemeId() {
        // All three keys are filled by the constructor, so the lookup finds an entry for any theme
        // Settings returns.
        return themes.get(Settings.getInstance().getTheme());
    }

    public int getThemeId(Context context) {
        // Never reads the system entry; it picks dark or light from Settings.isDark alone.
        return Settings.getInstance().isDark(context) ? themes.get(ThemeName.DARK) : themes.get(ThemeName.LIGHT);
    }
}
