/*
 * Shows SoundItem rows using SoundAdapter's view holder and the item_animal_home layout. A bind
 * sets the picture, sets the title from the nameSound string id, and sets a click that starts
 * PlaySoundActivity with three extras.
 */
package app.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

import java.util.ArrayList;

import app.model.SoundItem;

/**
 * Rows of the change-sound list (SoundListFragment), in the grid's item layout. A row opens
 * PlaySoundActivity with its sound, name and picture; the entry with no sound stays empty.
 */
public final class SoundListAdapter extends RecyclerView.Adapter<SoundAdapter.SoundViewHolder> {
    public final ArrayList<SoundItem> items;

    public SoundListAdapter(ArrayList<SoundItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SoundAdapter.SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SoundAdapter.SoundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animal_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SoundAdapter.SoundViewHolder holder, int position) {
        SoundItem item = items.get(position);
        holder.image.setImageResource(item.image);
        // nameSound 0 marks the blank entry. getString would throw for id 0, so the title gets
        // empty text instead.
        holder.title.setText(item.nameSound == 0 ? "" : holder.itemView.getContext().getString(item.nameSound));
        // A null listener for the blank entry also clears a click left on a recycled holder. The
        // extras are keyed nameSound, soundID and avatar, and avatar carries item.image, not
        // item.avatar.
        holder.itemView.setOnClickListener(item.nameSound == 0 ? null : v -> v.getContext().startActivity(
                new Intent(v.getContext(), PlaySoundActivity.class).putExtra("nameSound", item.nameSound)
                        .putExtra("soundID", item.soundId).putExtra("avatar", item.image)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
