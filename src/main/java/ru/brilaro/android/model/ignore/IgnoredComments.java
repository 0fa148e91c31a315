/*
 * Serializable holder pairing a total count with a list of users; it has only getters and no
 * setters.
 */
package ru.brilaro.android.model.ignore;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.model.addeddata.AddedUser;

public class IgnoredComments implements Serializable {
	private int total;
	private ArrayList<AddedUser> users;

	public int getTotal() {
		return total;
	}

	public ArrayList<AddedUser> getUsers() {
		return users;
	}
}
