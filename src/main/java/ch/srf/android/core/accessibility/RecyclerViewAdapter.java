/*
 * Accessibility delegate for a RecyclerView that keeps the base class's item handling and passes
 * each child's event request on to an AccessibilityContext. That context updates the child's
 * description before the event is sent. AccessibilityContext.to installs it, and the base class
 * needs the recycler view.
 */
package ch.srf.android.core.accessibility;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public class RecyclerViewAdapter extends RecyclerViewAccessibilityDelegate {

    private AccessibilityContext accessibilityContext;

    public RecyclerViewAdapter(RecyclerView recyclerView, AccessibilityContext context) {
        super(recyclerView);
        this.accessibilityContext = context;
    }


    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        super.onRequestSendAccessibilityEvent(host, child, event);
        // The base result is dropped, and the context's answer, which is always true, is returned,
        // so events are never blocked here.
        return accessibilityContext.onRequestSendAccessibilityEvent(host, child, event);
    }
}
