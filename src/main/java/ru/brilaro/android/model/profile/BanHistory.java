/*
 * One past ban entry; only its reason text is read, by Profile.
 */
package ru.brilaro.android.model.profile;

import java.io.Serializable;

public class BanHistory implements Serializable {
    private String reason;

    public String getReason() {
        return reason;
    }
}
