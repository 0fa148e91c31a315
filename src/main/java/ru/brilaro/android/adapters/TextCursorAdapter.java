/*
 * Suggestion adapter over a plain list of strings. runQuery builds a MatrixCursor of the entries
 * that contain the query and installs it with changeCursor. Each row is shown in the tag_item
 * layout with its number field hidden.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import java.util.ArrayList;

import ru.brilaro.android.R;

public class TextCursorAdapter extends CursorAdapter {
    private static final String TAG_TEXT = "tagText";
    private ArrayList<String> items;

    public TextCursorAdapter(Context context, Cursor cursor, ArrayList<String> items) {
        super(context, cursor, 0);
        this.items = items;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView txtTagName = view.findViewById(R.id.txtTagName);
        View txtTagNumber = view.findViewById(R.id.txtTagNumber);
        // The tag_item layout has a number field, which plain strings have no use for.
        txtTagNumber.setVisibility(View.GONE);

        txtTagName.setText(cursor.getString(cursor.getColumnIndexOrThrow(TAG_TEXT)));
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // Supplies the text that a suggestion turns into when it is chosen.
        return cursor.getString(cursor.getColumnIndex(TAG_TEXT));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.tag_item, parent, false);
    }

    public void runQuery(String name) {
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, TAG_TEXT});

        for (int i = 0; i < items.size(); i++) {
            // Case-insensitive substring match: an empty query keeps every entry, and a null query
            // throws NullPointerException.
            if (items.get(i).toLowerCase().contains(name.toLowerCase())) {
                // The _id is the entry's index in the list.
                cursor.addRow(new Object[]{i, items.get(i)});
            }
        }

        changeCursor(cursor);
    }
}
