/*
 * Click handler set on the thumbnail of an image row (type 1) by MediaAdapter.onBindViewHolder.
 * Outside selection mode it opens a viewer activity with the item's path as the "path" extra; in
 * selection mode it toggles the row through MediaAdapter.toggleSelection. The adapter, position
 * and holder are captured at bind time, so a click acts on the position the row had when it was
 * last bound.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.weltemex.whatappstatussaver.childactivities.ActivityViewImageWA;
import com.weltemex.whatappstatussaver.childactivities.ViewImage;

public class ImageClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;
    public final int position;
    public final MediaAdapter.ItemHolder holder;

    public ImageClickListener(MediaAdapter adapter, int position, MediaAdapter.ItemHolder holder){
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        // selectionMode is read at click time, so once a long press has started selection, a tap
        // selects instead of opening.
        if(!adapter.selectionMode){
            Intent intentView;
            // viewType 0 is what OnlineFragment passes to its adapter, so its images open in
            // ActivityViewImageWA; LocalFragment passes 1, which opens ViewImage.
            if(adapter.viewType==0){
                intentView = new Intent(adapter.context, ActivityViewImageWA.class);
                intentView.putExtra("path", adapter.items.get(position).path);
            } else {
                intentView = new Intent(adapter.context, ViewImage.class);
                intentView.putExtra("path", adapter.items.get(position).path);
            }
            adapter.context.startActivity(intentView);
        } else{
            adapter.toggleSelection(holder, position);
        }
    }

}
