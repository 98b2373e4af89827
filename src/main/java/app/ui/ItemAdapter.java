/*
 * Binds a list of drawable ids to a grid of image views, one per position. Each bind sets the
 * image, draws the selection frame only on selectedPosition, and attaches a fresh
 * ClickAnimationListener carrying the position, id, activity and callback. selectedPosition is a
 * plain field, so a change to it shows only after the affected rows are rebound.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvetro.clap.finder.lostphone.whistle.R;

import java.util.ArrayList;

/**
 * Theme grid: one image per drawable id. A click plays the fade-in through ClickAnimationListener
 * and reports the row's position and drawable id to the callback.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    public interface ItemCallback {
        void onItemClick(int position, int itemId);
    }

    public final Activity activity;
    public final ArrayList<Integer> items;
    public final ItemCallback callback;
    /**
     * The highlighted row; its image gets the selection frame.
     */
    public int selectedPosition;

    public ItemAdapter(Activity activity, ArrayList<Integer> items, ItemCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated item_theme root is cast straight to ImageView, so that layout's root must
        // be an ImageView or this throws ClassCastException.
        return new ItemViewHolder((ImageView) LayoutInflater.from(activity).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        int itemId = items.get(position);
        holder.image.setImageResource(itemId);
        // Background 0 clears a frame left on a recycled holder. With selectedPosition 2, row 2
        // gets the frame and all others get none. Because selectedPosition starts at 0, the first
        // row is framed until the field is changed.
        holder.image.setBackgroundResource(position == selectedPosition ? R.drawable.bg_choose_language : 0);
        // The listener is replaced on every bind, so a recycled view reports its current position
        // and id, not those of an earlier row.
        holder.image.setOnClickListener(new ClickAnimationListener(position, itemId, activity, callback));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ItemViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.image = itemView;
        }
    }
}
