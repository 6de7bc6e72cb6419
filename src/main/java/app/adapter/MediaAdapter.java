/*
 * RecyclerView adapter that shows a grid of image and video thumbnails and keeps a multi-select
 * state over them. onBindViewHolder restores each row's tick and tint from selectedItems, loads
 * the thumbnail with Glide and attaches click listeners that hold this adapter, the row's position
 * and its holder. Those listeners either open a viewer or call toggleSelection, depending on
 * selectionMode. The SelectionListener callback is told when selection begins and when the last
 * selected item is removed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.weltemex.whatappstatussaver.R;

import java.util.ArrayList;

import app.status.saver.listener.SelectionListener;
import app.status.saver.model.MediaItem;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ItemHolder> {

    /**
     * List shared with the fragment that built the adapter; getItemCount treats null as zero rows.
     */
    public ArrayList<MediaItem> items;
    /**
     * The fragments pass 0 for the online tab and 1 for the local tab; it is handed back through
     * onSelectionChanged and picks the viewer in ImageClickListener.
     */
    public int viewType;
    public Context context;
    public SelectionListener callback;
    /**
     * Membership is tested with contains and remove, so it follows MediaItem.equals.
     */
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Set by the first selected item and cleared when the last one is removed or clearSelection
     * runs; while it is set, the click listeners select rows instead of opening them.
     */
    public boolean selectionMode=false;

    public MediaAdapter(final Context context, final ArrayList<MediaItem> items, final SelectionListener selectionListener, int viewType) {
        super();
        this.callback=selectionListener;
        this.context = context;
        this.items = items;
        this.viewType=viewType;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's XML layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {

        // Listeners are created again on each bind because they capture this bind's position and
        // holder.
        holder.thumbnail.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        // A recycled holder shows this item's own selection state, not that of its last item.
        boolean selected = selectedItems.contains(items.get(position));
        holder.tickButton.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.thumbnail.setColorFilter(ContextCompat.getColor(context, selected ? R.color.colorSelect : R.color.white), PorterDuff.Mode.MULTIPLY);

        //type 2 is a video, type 1 an image
        if(items.get(position).type==2){
            holder.playButton.setVisibility(View.VISIBLE);

            loadThumbnail(position, holder);

            // On a video row, both the play button and the thumbnail open ActivityViewVideo, or
            // toggle selection in selection mode.
            holder.playButton.setOnClickListener(new ItemClickListener(this, position, holder));
            holder.thumbnail.setOnClickListener(new VideoClickListener(this, position, holder));
        } else if(items.get(position).type==1) {
            // A holder last bound to a video keeps its play button unless it is hidden here.
            holder.playButton.setVisibility(View.INVISIBLE);
            loadThumbnail(position, holder);
            holder.thumbnail.setOnClickListener(new ImageClickListener(this, position, holder));
        }
    }

    /**
     * Loads the item's path into the thumbnail with Glide: center-cropped, cross-faded over 300
     * ms, and cached on disk with DiskCacheStrategy.ALL. Exceptions thrown while the request is
     * built are swallowed, so the bind does not fail.
     */
    private void loadThumbnail(int position, @NonNull ItemHolder holder) {
        try{
            //build the image request step by step and load it into the thumbnail
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            String path = items.get(position).path;
            Glide.with(context).load(path).centerCrop()
                    .transition(DrawableTransitionOptions.with(crossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        }catch(Exception ignored){}
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Resets the state only; it neither calls the callback nor redraws rows, so ticks already on
     * screen stay until their rows are bound again.
     */
    public void clearSelection(){
        selectedItems.clear();
        selectionMode=false;
    }

    /**
     * Flips one row between selected and unselected and updates its tick and tint directly on the
     * holder, without notifying the adapter. Example: with nothing selected, the first call sets
     * selectionMode, reports true and adds the item; a second call on the same row removes it,
     * finds the list empty, reports false and clears the mode. Exceptions, such as an out-of-range
     * position, are swallowed.
     */
    public void toggleSelection(@NonNull ItemHolder holder, int position){
        try {
            if (selectionMode){
                // In selection mode, a row that is already selected is removed and any other row
                // is added.
                if(selectedItems.contains(items.get(position))){
                    //if removing the last item, clear
                    selectedItems.remove(items.get(position));

                    holder.tickButton.setVisibility(View.INVISIBLE);
                    holder.thumbnail.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);

                    // The callback runs before clearSelection, while selectedItems is already
                    // empty but selectionMode is still true.
                    if(selectedItems.size()==0) {
                        callback.onSelectionChanged(viewType, false);
                        clearSelection();
                    }
                }else{
                    selectedItems.add(items.get(position));
                    holder.tickButton.setVisibility(View.VISIBLE);
                    holder.thumbnail.setColorFilter(ContextCompat.getColor(context, R.color.colorSelect), PorterDuff.Mode.MULTIPLY);

                }
            }else{
                selectionMode=true;
                callback.onSelectionChanged(viewType, true);

                selectedItems.add(items.get(position));
                holder.tickButton.setVisibility(View.VISIBLE);
                holder.thumbnail.setColorFilter(ContextCompat.getColor(context, R.color.colorSelect), PorterDuff.Mode.MULTIPLY);

            }
        }catch(Exception ignored){}
    }

    /**
     * Inner (non-static) class, so each holder refers to its adapter; the row's views are looked
     * up once per inflation and reused on every bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public Button tickButton;
        public Button playButton;
        public RelativeLayout layout;

        public ItemHolder(View itemView) {
            super(itemView);

            tickButton = (Button) itemView.findViewById(R.id.tick);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageview);
            playButton = (Button) itemView.findViewById(R.id.play);
            layout =(RelativeLayout) itemView.findViewById(R.id.recycler_layout);

        }
    }

}
