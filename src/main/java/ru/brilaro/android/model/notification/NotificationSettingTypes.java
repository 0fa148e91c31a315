/*
 * Stores one notification category's two delivery flags, bell and push, mapped to JSON keys of the
 * same names, and turns them into a localized label.
 */
package ru.brilaro.android.model.notification;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.model.Structure;

public class NotificationSettingTypes implements Serializable, Structure {

    @SerializedName("bell")
    private boolean bell;

    @SerializedName("push")
    private boolean push;

    /**
     * No-argument constructor; both flags start false.
     */
    public NotificationSettingTypes() {
    }

    public NotificationSettingTypes(boolean bell, boolean push) {
        this.bell = bell;
        this.push = push;
    }

    public boolean isBell() {
        return bell;
    }

    public boolean isPush() {
        return push;
    }

    public void setBell(boolean bell) {
        this.bell = bell;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    /**
     * Picks one of four string resources. Both flags give the "all" label, bell alone or push
     * alone give their own labels, and neither gives "turned off". For example, bell true and push
     * false selects notification_bell_only.
     */
    public String toString(Context context) {
        if (bell && push) {
            return context.getString(R.string.settings_notify_all);
        }else if (bell){
            return context.getString(R.string.notification_bell_only);
        }else if (push){
            return context.getString(R.string.push_only);
        }else {
            return context.getString(R.string.turned_off);
        }
    }
}
