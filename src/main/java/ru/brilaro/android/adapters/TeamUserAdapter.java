/*
 * Shows team members as selectable rows with a round avatar, name and role, built from a list of
 * TeamUserInfo. Avatar and role go to the superclass under the column names given in the
 * constructor, in the order getItemValues returns them, and bindView reads them back by name.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.model.user.teamuser.TeamUserInfo;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;

public class TeamUserAdapter extends ItemsCursorAdapter {
	public TeamUserAdapter(Context context, ArrayList<TeamUserInfo> data) {
		super(context, data, "teamUserAvatar", "teamUserRole");

	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		TextView name = v.findViewById(R.id.user_name);
		TextView role = v.findViewById(R.id.team_user_role);
		ImageView avatar = v.findViewById(R.id.avatar);
		name.setText(convertToString(c));
		// The role is shown as the text stored in the cursor, with no mapping.
		role.setText(c.getString(c.getColumnIndexOrThrow("teamUserRole")));

		MediaUtils.load(ImageRequest.create(avatar, c.getString(c.getColumnIndexOrThrow("teamUserAvatar")))
				.placeholderRes(R.drawable.avatar)
				.circleCrop()
				.build());

	}

	@Override
	String getItemName(int position) {
		return ((TeamUserInfo) getItems().get(position)).getName();
	}

	@Override
	protected boolean matches(String prefix, String value) {
		// Matches only when the prefix is empty and the value is not: prefix "" with value "Ann"
		// gives true, but any typed prefix such as "a" gives false for every item.
		return !TextUtils.isEmpty(value) && TextUtils.isEmpty(prefix);
	}

	@Override
	protected Object[] getItemValues(int position) {
		return new Object[]{((TeamUserInfo) getItems().get(position)).getAvatar(), ((TeamUserInfo) getItems().get(position)).getRole()};
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.view_team_user_select, parent, false);
	}
}
