/*
 * Declares a callback for entering or leaving full screen.
 */
package ru.brilaro.android.screens.media;

public interface FullScreenToggleListener {
   void onToggleFullScreen(boolean fullscreen);
}
