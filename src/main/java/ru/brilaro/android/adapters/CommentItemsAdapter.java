/*
 * Shows the media of one comment as rows. setComment turns its images, then GIFs, then videos into
 * CommentItem entries, and every holder gets the comment and a click listener when bound.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.brilaro.android.adapters.holders.CommentItemHolder;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.VideoData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.comment.CommentImageItem;
import ru.brilaro.android.model.comment.CommentItem;
import ru.brilaro.android.model.comment.CommentVideoItem;

public class CommentItemsAdapter extends RecyclerArrayAdapter<CommentItem> {

    private Comment comment;
    private final CommentItemHolder.OnItemClickListener onItemClickListener;

    public CommentItemsAdapter(Context context, CommentItemHolder.OnItemClickListener onItemClickListener) {
        super(context, new ArrayList<>());

        this.onItemClickListener = onItemClickListener;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * The comment and listener are set on the holder before super binds the item, so they are
     * available during binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommentItemHolder) holder).comment = comment;
        ((CommentItemHolder) holder).setOnItemClickListener(onItemClickListener);

        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentItemHolder(parent);
    }

    /**
     * Items are built in the order images, GIFs, videos and appended with addAll. The constructor
     * starts with an empty list, so the first call fills it, and nothing here removes earlier
     * items.
     */
    public void setComment(Comment comment) {
        this.comment = comment;

        ArrayList<CommentItem> items = new ArrayList<>();

        List<ImageData> imageList = comment.getCommentDesc().getOnlyImages();
        for (ImageData image:imageList) {
            items.add(new CommentImageItem(image));
        }

        List<ImageData> gifList = comment.getCommentDesc().getOnlyGifs();
        for (ImageData gif:gifList) {
            items.add(new CommentImageItem(gif));
        }

        List<VideoData> videoList = comment.getCommentDesc().getVideos();
        for (VideoData video:videoList) {
            items.add(new CommentVideoItem(video));
        }

        addAll(items);
    }
}
