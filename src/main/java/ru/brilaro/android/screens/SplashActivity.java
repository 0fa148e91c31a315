package ru.brilaro.android.screens;

import android.content.Intent;
import android.os.Bundle;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.model.ThemeType;

/**
 * The launcher. It opens the home screen and hands on what it was started with: the extras of a
 * push (navigate_to and the ids) and, when it was opened with a link, that link as "actionLink".
 */
public class SplashActivity extends ToolbarActivity {

    public SplashActivity() {
        super(R.layout.activity_splash, ThemeType.SPLASH);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!ApplicationEx.preventOpenAutoMainScreen) {
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            if (getIntent().getData() != null) {
                intent.putExtra("actionLink", getIntent().getDataString());
            }
            startActivity(intent);
        }
        finish();
    }
}
