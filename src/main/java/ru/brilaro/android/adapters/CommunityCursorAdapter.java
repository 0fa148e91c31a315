/*
 * Shows communities as suggestion rows from the cursor that ItemsCursorAdapter builds, with each
 * row carrying the community's logo URL and NSFW flag as extra columns. bindView reads those
 * columns back to fill in the name, the two NSFW labels and the avatar. The two flags fixed at
 * construction decide which label shows and, through isEnabled, which rows can be picked.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;

public class CommunityCursorAdapter extends ItemsCursorAdapter {
    private final boolean showNsfw;
    private final boolean nsfwOnly;

    public CommunityCursorAdapter(Context context, ArrayList items, boolean showNsfw,
            boolean nsfwOnly) {
        // The extra column names must stay in the same order as the values returned by
        // getItemValues, because filter places the values by position.
        super(context, items, "tagLogo", "tagNswf");
        this.showNsfw = showNsfw;
        this.nsfwOnly = nsfwOnly;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView avatar = view.findViewById(R.id.avatar);
        TextView txtTagName = view.findViewById(R.id.txtTagName);
        View txtNsfw = view.findViewById(R.id.txtNsfw);
        View txtNsfwOnly = view.findViewById(R.id.txtNsfwOnly);

        txtTagName.setText(convertToString(cursor));

        // MatrixCursor returns the stored Boolean in its string form, so the flag is compared as
        // the text "true" or "false".
        if (showNsfw && cursor.getString(cursor.getColumnIndexOrThrow("tagNswf")).equals("true")) {
            txtNsfw.setVisibility(View.VISIBLE);
        } else {
            txtNsfw.setVisibility(View.GONE);
        }
        // In NSFW-only mode the second label marks communities that are not NSFW, and isEnabled
        // makes those same entries unselectable.
        if (nsfwOnly && cursor.getString(cursor.getColumnIndexOrThrow("tagNswf")).equals("false")) {
            txtNsfwOnly.setVisibility(View.VISIBLE);
        } else {
            txtNsfwOnly.setVisibility(View.GONE);
        }

        MediaUtils.load(ImageRequest
                .create(avatar, cursor.getString(cursor.getColumnIndexOrThrow("tagLogo")))
                .placeholderRes(R.drawable.that_is_shame)
                .build());
    }

    @Override
    String getItemName(int i) {
        return ((Community) getItems().get(i)).getName();
    }

    @Override
    protected Object[] getItemValues(int itemIndex) {
        return new Object[]{((Community) getItems().get(itemIndex)).getAvatarUrl(),
                ((Community) getItems().get(itemIndex)).isNsfw()};
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !nsfwOnly || ((Community) getItems().get(position)).isNsfw();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view =  inflater.inflate(R.layout.community_item, parent, false);
        view.setClickable(false);
        return view;
    }
}
