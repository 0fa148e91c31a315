/*
 * Abstract contract for one kind of action: subclasses report a type id, process JSON data, check
 * availability, and perform or execute the action.
 */
package app.actions;

import android.content.Context;

import org.json.JSONArray;

import model.Action;

public abstract class ActionHandler {
    public abstract int getType();

    public abstract boolean handleJson(
            Context context, Action action, JSONArray data, String actionJson
    );

    public abstract void performAction(Context context, Action action, String from);

    public abstract boolean isAvailable(Action action);

    /**
     * The callback is handed to the subclass, which decides when it runs.
     */
    public abstract void execute(Action action, Runnable callback);
}
