/*
 * Callback that receives the clicked item's position in an adapter.
 */
package ch.srf.sport.fragments.listener;

public interface OnArrayAdapterClickListener {
    void onClick(int position);
}
