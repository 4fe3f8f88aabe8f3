package com.valderix.imageslideshow;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valderix.imageslideshow.data.SlideShowEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the saved slideshows: title and description, with an edit button of their own.
 */
public class SlideshowListAdapter extends RecyclerView.Adapter<SlideshowListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SlideShowEntry slideshow);
        void onViewClicked(SlideShowEntry slideShowEntry);
    }

    private List<SlideShowEntry> mSlideshows = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setSlideshows(List<SlideShowEntry> slideshows) {
        mSlideshows = new ArrayList<>(slideshows);
        notifyDataSetChanged();
    }

    public List<SlideShowEntry> getSlideshows() {
        return mSlideshows;
    }

    public SlideShowEntry getSlideShowAt(int position) {
        return mSlideshows.get(position);
    }

    public void insertSlideShowAt(int position, SlideShowEntry slideshow) {
        mSlideshows.add(position, slideshow);
    }

    public void onItemMove(int fromPosition, int toPosition) {
        mSlideshows.add(toPosition, mSlideshows.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slideshow_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SlideShowEntry slideshow = mSlideshows.get(position);
        holder.tv_title.setText(slideshow.getTitle());
        holder.tv_description.setText(slideshow.getDescription());
    }

    @Override
    public int getItemCount() {
        return mSlideshows.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_description;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_description = itemView.findViewById(R.id.tv_description);
            // The row starts the slideshow, its edit button opens the editor.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onItemClick(mSlideshows.get(getAdapterPosition()));
                }
            });
            itemView.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onViewClicked(mSlideshows.get(getAdapterPosition()));
                }
            });
        }
    }
}
