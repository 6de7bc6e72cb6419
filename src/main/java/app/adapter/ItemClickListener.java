/*
 * Click handler set on the play button of a video row. Outside selection mode it starts
 * ActivityViewVideo with the item's path under the "path" extra; otherwise it passes the row to
 * MediaAdapter.toggleSelection. VideoClickListener does the same for the row's thumbnail, so both
 * parts of a video row behave alike.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.weltemex.whatappstatussaver.childactivities.ActivityViewVideo;

public class ItemClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;
    public final int position;
    public final MediaAdapter.ItemHolder holder;

    public ItemClickListener(MediaAdapter adapter, int position, MediaAdapter.ItemHolder holder){
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        if(!adapter.selectionMode){
            Intent intentView = new Intent(adapter.context, ActivityViewVideo.class);
            intentView.putExtra("path", adapter.items.get(position).path);
            adapter.context.startActivity(intentView);
        } else{
            adapter.toggleSelection(holder, position);
        }
    }
}
