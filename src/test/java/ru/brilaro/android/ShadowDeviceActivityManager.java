package ru.brilaro.android;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Robolectric's ActivityManager as the tests run the app (registered in robolectric.properties): Robolectric's own
 * answers getProcessMemoryInfo with null (its system service has no such call), where a device answers one
 * Debug.MemoryInfo per pid; this gives those (empty) samples, as for a process that has used no memory yet.
 */
@Implements(ActivityManager.class)
public class ShadowDeviceActivityManager extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] samples = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            samples[i] = new Debug.MemoryInfo();
        }
        return samples;
    }
}
