/*
 * Shows a remote-playback control panel for a RemoteController passed in the fragment arguments,
 * and keeps its buttons, duration label and seek bar in step with that controller. The controller
 * calls back through onProgressChange and onStateChanged. checkPlayState swaps play against pause
 * or stop, and checkLiveState caches the live flag, duration and seek permission so the view is
 * rebuilt only when one of them changes. The ignoreProgressChange flag stops remote progress from
 * moving the seek bar while the user drags it or when seeking is not allowed. A fragment without a
 * controller builds no view and removes itself on start.
 */
package ch.srf.android.media.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ch.srf.android.R;
import ch.srf.android.component.view.Glasspane;
import ch.srf.android.component.view.TextView;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.controller.RemoteController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CastControllerFragment extends Fragment  implements SeekBar.OnSeekBarChangeListener, RemoteController.Listener {

    /**
     * Null until onCreateView inflates the layout, and stays null when no controller was found.
     */
    private ViewHolder viewHolder;
    /**
     * Read once from the arguments in onCreate and then removed from them.
     */
    private RemoteController remoteController;

    /**
     * Holds the last seek bar value the user dragged to; -1 means no user drag happened.
     */
    private int trackedProgress = -1;
    /**
     * True while the user drags the seek bar or when seeking is not allowed; onProgressChange
     * skips updates while it is set.
     */
    private boolean ignoreProgressChange;
    /**
     * The last values seen by checkLiveState, compared against the controller to detect a change.
     */
    private boolean isLive;
    private long duration;
    private boolean isSeekAllowed;
    /**
     * When true, onStart removes this fragment instead of refreshing it.
     */
    private boolean disposeOnResume;

    /**
     * The controller travels as a Serializable argument, so RemoteController must be serializable
     * to fit in the bundle.
     */
    public static CastControllerFragment newInstance(RemoteController remoteController) {
        Bundle args = new Bundle();
        args.putSerializable("ch.srf.android.media.CONTROLLER", remoteController);

        CastControllerFragment fragment = new CastControllerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDisposeOnResume(boolean disposeOnResume) {
        this.disposeOnResume = disposeOnResume;
    }


    /**
     * Show visual change when play.
     */
    protected void onMediaStarted() {
        setVisibility(viewHolder.btnPlay, View.GONE);
        // Without seek permission, the stop button stands in for pause, so only one of the two is
        // toggled.
        if(!remoteController.isSeekAllowed()) {
            setVisibility(viewHolder.btnStop, View.VISIBLE);
        } else {
            setVisibility(viewHolder.btnPause, View.VISIBLE);
        }
        checkLiveState();
    }

    /**
     * Show visual change when stop.
     */
    protected void onMediaStopped() {
        setVisibility(viewHolder.btnPlay, View.VISIBLE);
        if(!remoteController.isSeekAllowed()) {
            setVisibility(viewHolder.btnStop, View.GONE);
        } else {
            setVisibility(viewHolder.btnPause, View.GONE);
        }
        checkLiveState();
    }

    /**
     * Check state (playing or stopped) and change visual.
     */
    protected void checkPlayState() {
        if (remoteController.isPlaying()) {
            onMediaStarted();
        } else {
            onMediaStopped();
        }
    }

    /**
     * Check if duration, live state or seek permission changed and update the visual.
     */
    protected void checkLiveState() {
        // Any of the three values differing triggers a full refresh. The cached fields start as
        // false, false and 0. So a first call for a non-live, zero-length, unseekable stream
        // refreshes nothing.
        if (isLive != remoteController.isLive() || duration != remoteController.getDuration() || isSeekAllowed != remoteController.isSeekAllowed()) {
            isLive = remoteController.isLive();
            duration = remoteController.getDuration();
            isSeekAllowed = remoteController.isSeekAllowed();
            // Remote progress is ignored for unseekable streams, which keeps the seek bar pinned
            // at 100 below.
            ignoreProgressChange = !isSeekAllowed;

            if (viewHolder.duration != null) {
                ResourceHelper resourceHelper = ContextUtil.getResourceHelper(requireContext());
                // Live streams show a fixed label instead of a formatted duration.
                viewHolder.duration.setText(isLive ? resourceHelper.getString(R.string.media_player_cast_duration_live) : getFormattedDuration(resourceHelper.getString(R.string.media_player_cast_duration_format)));
            }

            if (isSeekAllowed) {
                if (viewHolder.seekBar != null) {
                    viewHolder.seekBar.setEnabled(true);
                }
                setVisibility(viewHolder.btnBackward, View.VISIBLE);
                setVisibility(viewHolder.btnForward, View.VISIBLE);
            } else {
                if (viewHolder.seekBar != null) {
                    viewHolder.seekBar.setProgress(100);
                    viewHolder.seekBar.setEnabled(false);
                }
                setVisibility(viewHolder.btnBackward, View.INVISIBLE);
                setVisibility(viewHolder.btnForward, View.INVISIBLE);
            }
        }
    }

    /**
     * Get a String of the duration format.
     *
     * @param pattern the duration pattern
     * @return the formatted duration
     */
    private String getFormattedDuration(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // GMT keeps the millisecond duration from being shifted by the device time zone. For
        // example, 5400000 ms with a pattern such as HH:mm:ss gives 01:30:00.
        sdf.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
        return sdf.format(new Date(remoteController.getDuration()));
    }

    /**
     * Changes visibility only for views the layout actually contains, and returns whether the view
     * existed.
     */
    private boolean setVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieve remote controller
        if (getArguments() != null) {
            remoteController = (RemoteController) getArguments().get("ch.srf.android.media.CONTROLLER");
            getArguments().remove("ch.srf.android.media.CONTROLLER");
        }
        // A fragment recreated from saved state has no controller left, so it removes itself on
        // its next onStart.
        if (remoteController == null) {
            disposeOnResume = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (viewHolder != null) {
            ResourceHelper resourceHelper = ContextUtil.getResourceHelper(requireContext());
            // Only the bottom padding is replaced, using a dimension re-read for the new
            // configuration; nothing happens before a view exists.
            viewHolder.content.setPadding(viewHolder.content.getPaddingLeft(), viewHolder.content.getPaddingTop(), viewHolder.content.getPaddingRight(),
                    (int) resourceHelper.getDimenAsPx(R.dimen.media_player_cast_center_adjusting));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Without a controller there is nothing to show until onStart removes the fragment.
        if (remoteController == null) {
            return null;
        }
        // Retrieve helper
        ResourceHelper resourceHelper = ContextUtil.getResourceHelper(requireContext());
        // Each control is looked up by id and may be null if the layout lacks it.
        viewHolder = new ViewHolder((ViewGroup) inflater.inflate(R.layout.srflib_fragment_media_player_cast, container, false));

        // Initialization
        viewHolder.glasspane.setBlockNonAllowed(true);
        if (viewHolder.seekBar != null) {
            viewHolder.seekBar.setOnSeekBarChangeListener(this);
            // Progress is handled as a percentage of the duration, which onStopTrackingTouch
            // converts back to milliseconds.
            viewHolder.seekBar.setMax(100);
        }
        if (viewHolder.message != null) {
            viewHolder.message.setText(resourceHelper.getString(R.string.media_player_cast_message_stream, remoteController.getTitle(), remoteController.getDeviceName()));
        }

        // Init event listeners
        if (viewHolder.btnExit != null) {
            viewHolder.btnExit.setOnClickListener(view -> remoteController.disconnect());
        }
        if (viewHolder.btnPlay != null) {
            viewHolder.btnPlay.setOnClickListener(view -> {
                remoteController.play();
                // The UI is switched right away rather than waiting for onStateChanged.
                onMediaStarted();
            });
        }
        if (viewHolder.btnForward != null) {
            // Jumps 30 seconds ahead; the backward button jumps 10 seconds back, both from the
            // current position.
            viewHolder.btnForward.setOnClickListener(view -> remoteController.seek(remoteController.getCurrentPosition() + 30000));
        }
        if (viewHolder.btnBackward != null) {
            viewHolder.btnBackward.setOnClickListener(view -> remoteController.seek(remoteController.getCurrentPosition() + -10000));
        }
        if (viewHolder.btnPause != null) {
            viewHolder.btnPause.setOnClickListener(view -> {
                remoteController.pause();
                onMediaStopped();
            });
        }
        if (viewHolder.btnStop != null) {
            viewHolder.btnStop.setOnClickListener(view -> {
                // Stop pauses the remote player; it is shown instead of pause when seeking is not
                // allowed.
                remoteController.pause();
                onMediaStopped();
            });
        }
        if (viewHolder.seekBar != null) {
            viewHolder.seekBar.setOnSeekBarChangeListener(this);
        }

        // Registered only after the view exists, since the callbacks touch viewHolder.
        remoteController.setListener(this);

        // checkLiveState runs first, and checkPlayState calls it again through onMediaStarted or
        // onMediaStopped.
        checkLiveState();
        checkPlayState();
        return viewHolder.container;
    }

    @Override
    public void onProgressChange(RemoteController.Position position) {
        // Skipped during a drag or for unseekable streams, so the remote position does not fight
        // the user's thumb.
        if (!ignoreProgressChange) {
            viewHolder.seekBar.setProgress(position.rel());
            checkLiveState();
        }
    }

    @Override
    public void onStateChanged() {
        checkPlayState();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user-driven moves are recorded; setProgress calls from onProgressChange arrive
            // with fromUser false.
            trackedProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A drag freezes remote updates and forgets any value from an earlier drag.
        ignoreProgressChange = true;
        trackedProgress = -1;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (trackedProgress != -1) {
            // Converts percent to milliseconds. For example, progress 25 on a 600000 ms stream
            // seeks to 150000 ms.
            long targetPos = (long) (remoteController.getDuration() * (trackedProgress / 100.0));
            // Remote updates resume only once the seek result arrives through then, so the old
            // position cannot snap the bar back.
            remoteController.seek(targetPos)
                    .then(o -> ignoreProgressChange = false);
        } else {
            // A touch without movement resumes updates at once.
            ignoreProgressChange = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        // Set by setDisposeOnResume, or by onCreate when no controller was found.
        if (disposeOnResume) {
            fm.beginTransaction().remove(CastControllerFragment.this).commit();
        } else {
            // Refreshes the buttons in case the remote state changed while the fragment was
            // stopped.
            checkPlayState();
        }
    }

    /**
     * Looks up each control once after inflation; any of them may be null if the layout lacks it.
     */
    static class ViewHolder {

        private final ViewGroup container;
        private final View content;
        private final Glasspane glasspane;
        private final TextView message;
        private final TextView duration;
        private final View btnExit;
        private final View btnPlay;
        private final View btnPause;
        private final View btnStop;
        private final View btnForward;
        private final View btnBackward;
        private final SeekBar seekBar;

        ViewHolder(ViewGroup container) {
            this.container = container;

            content = container.findViewById(R.id.media_player_cast_content_container);
            glasspane = container.findViewById(R.id.media_player_cast_glasspane);
            message = container.findViewById(R.id.media_player_cast_message);
            duration = container.findViewById(R.id.media_player_cast_duration);
            btnExit = container.findViewById(R.id.media_player_cast_exit);
            btnPlay = container.findViewById(R.id.media_player_cast_play);
            btnPause = container.findViewById(R.id.media_player_cast_pause);
            btnStop = container.findViewById(R.id.media_player_cast_stop);
            btnForward = container.findViewById(R.id.media_player_cast_forward);
            btnBackward = container.findViewById(R.id.media_player_cast_backward);
            seekBar = container.findViewById(R.id.media_player_cast_seek);

        }
    }

}
