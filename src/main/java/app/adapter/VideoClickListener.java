/*
 * Click handler set on the thumbnail of a video row (type 2). Unless the adapter is in selection
 * mode, it opens ActivityViewVideo with the item's path under the "path" extra; in selection mode
 * it toggles the row through MediaAdapter.toggleSelection. Position and holder come from the bind
 * that created it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.weltemex.whatappstatussaver.childactivities.ActivityViewVideo;

public class VideoClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;
    public final int position;
    public final MediaAdapter.ItemHolder holder;

    public VideoClickListener(MediaAdapter adapter, int position, MediaAdapter.ItemHolder holder){
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        // selectionMode is read on each click, not fixed when the listener was created.
        if(!adapter.selectionMode){
            Intent intentView = new Intent(adapter.context, ActivityViewVideo.class);
            intentView.putExtra("path", adapter.items.get(position).path);
            adapter.context.startActivity(intentView);
        } else{
            adapter.toggleSelection(holder, position);
        }
    }
}
