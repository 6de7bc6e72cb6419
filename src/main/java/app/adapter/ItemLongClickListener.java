/*
 * Long-press handler on a row's thumbnail. It reports to the adapter's SelectionListener that
 * selection is on, then toggles the pressed row through MediaAdapter.toggleSelection.
 */
package app.adapter;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final MediaAdapter adapter;
    public final MediaAdapter.ItemHolder holder;
    public final int position;

    public ItemLongClickListener(MediaAdapter adapter, MediaAdapter.ItemHolder holder, int position){
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public boolean onLongClick(View v) {
        //notify the listener that selection starts
        adapter.callback.onSelectionChanged(adapter.viewType, true);

        //show tick and background
        adapter.toggleSelection(holder, position);

        // Returning true consumes the long press, so the view does not also fire its normal click
        // and open the viewer.
        return true;
    }
}
