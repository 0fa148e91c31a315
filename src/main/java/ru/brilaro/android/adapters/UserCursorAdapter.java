/*
 * Shows users as rows with a round avatar, name and a banned badge, built from a list of UserInfo.
 * The constructor names the avatar and banned columns in the same order that getItemValues returns
 * avatar URL and isBanned, and bindView reads both back from the cursor by those names.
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
import ru.brilaro.android.model.user.UserInfo;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;

public class UserCursorAdapter extends ItemsCursorAdapter {

    public UserCursorAdapter(Context context, ArrayList<UserInfo> data) {
		super(context, data, "userAvatar", "isUserBanned");

	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		TextView name = v.findViewById(R.id.user_name);
		ImageView isBanned = v.findViewById(R.id.is_banned_imageView);
		ImageView avatar = v.findViewById(R.id.avatar);
		name.setText(convertToString(c));

		MediaUtils.load(ImageRequest.create(avatar, c.getString(c.getColumnIndexOrThrow("userAvatar")))
				.placeholderRes(R.drawable.avatar)
				.circleCrop()
				.build());
		// The banned flag is read back as text; only the exact string "true" shows the badge,
		// anything else hides it with GONE so it takes no space.
		if(c.getString(c.getColumnIndexOrThrow("isUserBanned")).equals("true"))
			isBanned.setVisibility(View.VISIBLE);
		else
			isBanned.setVisibility(View.GONE);

	}

	@Override
	String getItemName(int position) {
		return ((UserInfo) getItems().get(position)).getUserName();
	}

	@Override
	protected Object[] getItemValues(int position) {
		return new Object[]{((UserInfo) getItems().get(position)).getUserAvatarUrl(), ((UserInfo) getItems().get(position)).isBanned()};
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.view_user_subscribe_select, parent, false);
	}

}
