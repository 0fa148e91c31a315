/*
 * Autocomplete adapter for tags that fills each row of the tag_item layout with the tag's name and
 * its number from the extra "tagNumber" column.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.model.tag.Tag;

public class TagCursorAdapter extends ItemsCursorAdapter {
    public TagCursorAdapter(Context context, ArrayList items) {
        super(context, items, "tagNumber");
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView txtTagName = view.findViewById(R.id.txtTagName);
        TextView txtTagNumber = view.findViewById(R.id.txtTagNumber);

        txtTagName.setText(convertToString(cursor));
        // getString works for any value stored here, because MatrixCursor returns the value's
        // string form.
        txtTagNumber.setText(cursor.getString(cursor.getColumnIndexOrThrow("tagNumber")));
    }

    @Override
    String getItemName(int i) {
        // The index is the entry's position in the list, which filter also stores as _id.
        return ((Tag) getItems().get(i)).getName();
    }

    @Override
    protected Object[] getItemValues(int itemIndex) {
        // This single value fills the "tagNumber" column declared in the constructor.
        return new Object[]{((Tag) getItems().get(itemIndex)).getNumber()};
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.tag_item, parent, false);
    }
}
