/*
 * Pages through a list of images, creating one ImageFragment per entry together with the owning
 * post and comment. The tap listener is not passed to newInstance; it is attached in
 * instantiateItem instead.
 */
package ru.brilaro.android.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ru.brilaro.android.fragments.ImageFragment;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;

public class ImagesPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ImageData> items;

    private Comment comment;

    private Post post;
    private View.OnTouchListener viewTapListener;

    public ImagesPagerAdapter(FragmentManager fm, ArrayList<ImageData> items, Post post, Comment comment,
            View.OnTouchListener viewTapListener) {
        super(fm);
        this.items = items;
        this.post = post;
        this.comment = comment;
        this.viewTapListener = viewTapListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ImageData getDataItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, as getItem does.
        return items.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(items.get(position), position, post, comment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager restored or kept without
        // calling getItem, so the listener is set here to reach every page, whether new or reused.
        ImageFragment fragment = (ImageFragment) super.instantiateItem(container, position);
        fragment.setViewTapListener(viewTapListener);
        return fragment;
    }
}
