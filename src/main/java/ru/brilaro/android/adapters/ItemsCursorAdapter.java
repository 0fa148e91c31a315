/*
 * Base for autocomplete adapters that expose a list of model objects through a MatrixCursor.
 * filter builds that cursor from the entries whose name passes matches and installs it with
 * changeCursor; until the first filter call the adapter has no cursor. Subclasses supply each
 * entry's name and its extra column values. findItemByName and getItemAt map a cursor row back to
 * its list entry through the row's _id.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.widget.CursorAdapter;

import java.util.ArrayList;

public abstract class ItemsCursorAdapter extends CursorAdapter {
    private static final String NAME_COLUMN = "name";

    private String[] extraColumns;
    private ArrayList items;

    public ItemsCursorAdapter(Context context, ArrayList items, String... extraColumns) {
        super(context, null, 0);
        this.items = items;
        this.extraColumns = extraColumns;
    }

    public int getIdColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex(BaseColumns._ID);
    }

    public Object findItemByName(String name) {
        Cursor cursor = getCursor();
        if (items == null || cursor == null) return null;
        // An empty cursor, a missing list or no earlier filter call each yield null.
        if (!cursor.moveToFirst()) return null;

        int idColumn = getIdColumnIndex(cursor);
        int nameColumn = getNameColumnIndex(cursor);
        do {
            int id = cursor.getInt(idColumn);
            String dbName = cursor.getString(nameColumn);
            if (dbName != null && name != null) {
                // Names are compared case-insensitively, and the first matching row wins.
                if (TextUtils.equals(dbName.toLowerCase(), name.toLowerCase())) {
                    // The _id holds the list index. The range check returns null when setItems has
                    // swapped in a shorter list since the last filter.
                    return (id >= 0 && id < items.size()) ? items.get(id) : null;
                }
            }
        } while (cursor.moveToNext());
        return null;
    }

    public Object getItemAt(int position) {
        if (items == null) return null;
        Cursor cursor = (Cursor) getItem(position);
        int id = cursor.getInt(getIdColumnIndex(cursor));
        return (id >= 0 && id < items.size()) ? items.get(id) : null;
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(getNameColumnIndex(cursor));
    }

    public ArrayList getItems() {
        return items;
    }

    public int getNameColumnIndex(Cursor cursor) {
        return cursor.getColumnIndex(NAME_COLUMN);
    }

    protected boolean matches(String query, String itemName) {
        // Rejects only empty strings, so by default any non-empty query keeps every named entry;
        // subclasses override this to narrow the match.
        return !TextUtils.isEmpty(itemName) && !TextUtils.isEmpty(query);
    }

    // Rows hold the item's index in the list as _id, its name, then the subclass's extra values
    public final void filter(String query) {
        final String[] columns = new String[2 + (extraColumns != null ? extraColumns.length : 0)];
        columns[0] = BaseColumns._ID;
        columns[1] = NAME_COLUMN;
        if (extraColumns != null) {
            System.arraycopy(extraColumns, 0, columns, 2, extraColumns.length);
        }

        MatrixCursor cursor = new MatrixCursor(columns);

        for (int i = 0; i < items.size(); i++) {
            String name = getItemName(i);
            if (matches(query, name)) {
                Object[] values = getItemValues(i);
                final Object[] row = new Object[2 + (values != null ? values.length : 0)];
                // For example, entry 4 named "cats" with one extra value v becomes the row [4,
                // "cats", v].
                row[0] = i;
                row[1] = name;
                if (values != null) {
                    System.arraycopy(values, 0, row, 2, values.length);
                }
                cursor.addRow(row);
            }
        }

        changeCursor(cursor);
    }

    abstract String getItemName(int i);

    protected abstract Object[] getItemValues(int itemIndex);

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
