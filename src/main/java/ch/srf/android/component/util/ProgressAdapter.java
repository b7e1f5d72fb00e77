package ch.srf.android.component.util;

import android.view.View;
import android.widget.SeekBar;

import ch.srf.android.core.util.AppUtil;

/**
 * Adapts seek bar callbacks to one listener. Modes 0 and 2 report when tracking stops, 1 and 3
 * report on each change; 2 and 3 require the change to come from the user.
 */
public class ProgressAdapter implements SeekBar.OnSeekBarChangeListener {

    private int                 mode;
    private OnProgressChanged   onProgressChanged;
    private boolean             started;
    private boolean             changed;
    private boolean             isFromUser;

    public ProgressAdapter(OnProgressChanged onProgressChanged, int mode) {
        this.onProgressChanged = onProgressChanged;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        //in any case - remember that there was a progress change in the given interval
        this.changed = true;
        //this flag is set to true only when the progress-change was executed via user-interaction
        this.isFromUser = isFromUser;

        //report while tracking a touch, or at any time when a screen reader is enabled
        if ((this.started || AppUtil.isScreenReaderEnabled(seekBar.getContext())) && this.changed) {
            //mode 1 reports every change, mode 3 only changes from the user
            switch (this.mode) {
                case 1:
                    onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    break;
                case 3:
                    if(this.isFromUser) {
                        onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    }
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.started = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Flags reset only after a report attempt, so a stop without a change keeps started until
        // the next one.
        if ((this.started || AppUtil.isScreenReaderEnabled(seekBar.getContext())) && this.changed) {
            //mode 0 reports on stop, mode 2 only when the change came from the user
            switch (this.mode) {
                case 0:
                    onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    break;
                case 2:
                    if(this.isFromUser) {
                        onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    }
                    break;
            }
            this.changed = false;
            this.started = false;
            // isFromUser holds only the latest change, so an earlier user change followed by a
            // programmatic one is not reported in mode 2.
            this.isFromUser = false;
        }
    }



    public interface OnProgressChanged<T extends View> {
        void onProgressChanged(T view, int progress);
    }
}
