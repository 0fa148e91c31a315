/*
 * Shows tag-user suggestions as rows with a round avatar, the user name and an approved badge,
 * built from a list of UserSearchModel. The constructor hands ItemsCursorAdapter two column names
 * in the same order that getItemValues returns each item's avatar URL and approval flag, and
 * bindView reads both back from the cursor by those names.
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
import ru.brilaro.android.model.user.UserSearchModel;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;

public class TagUserAdapter extends ItemsCursorAdapter {
	public TagUserAdapter(Context context, ArrayList<UserSearchModel> data) {
		// Keep this order in step with getItemValues: "tagUser" carries the avatar URL, not a
		// name.
		super(context, data, "tagUser", "tagApprovedUser");

	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		ImageView avatar = v.findViewById(R.id.avatar_imageView);
		TextView name = v.findViewById(R.id.user_name);
		ImageView isApproved = v.findViewById(R.id.is_approved_imageView);
		name.setText(convertToString(c));

		MediaUtils.load(ImageRequest.create(avatar, c.getString(c.getColumnIndexOrThrow("tagUser")))
				.placeholderRes(R.drawable.avatar)
				.circleCrop()
				.build());
		// The flag comes back as text, so the badge shows only when the column reads exactly
		// "true"; any other value hides it with GONE, which takes no space.
		if (c.getString(c.getColumnIndexOrThrow("tagApprovedUser")).equals("true"))
			isApproved.setVisibility(View.VISIBLE);
		else
			isApproved.setVisibility(View.GONE);

	}

	@Override
	String getItemName(int position) {
		return ((UserSearchModel) getItems().get(position)).getUserName();
	}

	@Override
	protected Object[] getItemValues(int position) {
		return new Object[]{((UserSearchModel) getItems().get(position)).getUserAvatarUrl(), ((UserSearchModel) getItems().get(position)).getIsApproved()};
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.view_user_view_insight, parent, false);
		v.setClickable(false);
		return v;
	}
}
