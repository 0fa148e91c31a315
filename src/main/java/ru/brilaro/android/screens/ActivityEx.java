package ru.brilaro.android.screens;

import android.content.Context;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the legacy activities. It counts the started activities of the process and tells the
 * one that moves the count: the app came to the foreground (0 to 1), or went to the background or
 * the screen was locked (1 to 0).
 */
public class ActivityEx extends AppCompatActivity
{
    private static int startedCount = 0;

    @Override
    protected void onStart()
    {
        super.onStart();
        if (startedCount++ == 0)
            appWillEnterForeground();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (startedCount > 0 && --startedCount == 0)
        {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null && !powerManager.isInteractive())
                lockScreen();
            else
                appDidEnterBackground();
        }
    }

    protected void lockScreen()
    {
    }

    protected void appWillEnterForeground()
    {
    }

    protected void appDidEnterBackground()
    {
    }
}
