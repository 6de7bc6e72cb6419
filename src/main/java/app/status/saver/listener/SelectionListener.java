/*
 * The viewType argument is the one given to the adapter, and hide is true when selection starts.
 */
package app.status.saver.listener;

/**
 * Told by MediaAdapter when its grid enters or leaves selection mode.
 */
public interface SelectionListener {

    void onSelectionChanged(int viewType, boolean hide);
}
