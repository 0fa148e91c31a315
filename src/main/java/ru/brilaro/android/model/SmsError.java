/*
 * Holds a single long timeout, exposed only through its getter.
 */
package ru.brilaro.android.model;

public class SmsError {
    private long timeout;

    public long getTimeout() {
        return timeout;
    }
}
