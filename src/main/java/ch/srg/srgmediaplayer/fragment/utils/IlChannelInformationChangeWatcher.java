/*
 * Polls the now-and-next information of one channel and live stream every 30 seconds and notifies
 * a listener when the result differs from the last one. start runs the first request at once on
 * the calling thread. Each loaded or failed request posts the next run on the Handler after the
 * period, forming a loop. stop cancels the in-flight request and any posted run. The last value
 * received is kept for getNowAndNext.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.os.Handler;

import ch.srg.dataProvider.integrationlayer.data.source.Cancellable;
import ch.srg.dataProvider.integrationlayer.data.source.IlDataProviderCallback;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.retromodel.Channel;
import ch.srg.dataProvider.integrationlayer.retromodel.Media;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class IlChannelInformationChangeWatcher implements Runnable {

    private static final String TAG = "ChannelChangeWatcher";

    /**
     * 30 seconds in milliseconds, as Handler.postDelayed expects.
     */
    private static final long PERIOD = TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);

    private IlDataProviderRemote ilNowAndNextDataSource;

    private Listener listener;

    private Channel nowAndNext;

    private Handler handler;

    private Channel channel;

    private String liveStreamUrn;

    private Cancellable nowAndNextCall;

    public IlChannelInformationChangeWatcher(IlDataProviderRemote ilNowAndNextDataSource, Channel channel, Media liveMedia, Listener listener) {
        this(ilNowAndNextDataSource, channel, liveMedia.getUrn(), listener);
    }

    public IlChannelInformationChangeWatcher(IlDataProviderRemote ilNowAndNextDataSource, Channel channel, String liveStreamUrn, Listener listener) {
        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // watcher must be created on a thread that has one; every scheduled run executes there.
        this.handler = new Handler();

        this.listener = listener;
        this.ilNowAndNextDataSource = ilNowAndNextDataSource;

        this.channel = channel;
        this.liveStreamUrn = liveStreamUrn;
    }

    public void start() {
        run();
    }

    private void schedule() {
        // Clearing earlier posts first keeps at most one pending run.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, PERIOD);
    }

    public void stop() {
        if (nowAndNextCall != null) {
            nowAndNextCall.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void run() {
        nowAndNextCall = ilNowAndNextDataSource.getChannel(channel.getUrn(), liveStreamUrn, new IlDataProviderCallback<Channel>() {
            @Override
            public void onDataLoaded(Call<Channel> origin, Response<Channel> response, Channel dataSourceNowAndNext) {
                // The listener fires on the first result and afterwards only when Channel.equals
                // reports a difference; an unchanged result just reschedules.
                if (nowAndNext == null || !nowAndNext.equals(dataSourceNowAndNext)) {
                    nowAndNext = dataSourceNowAndNext;
                    listener.onChannelInformationChanged(dataSourceNowAndNext);
                }
                schedule();
            }

            @Override
            public void onDataNotAvailable(Call<Channel> origin, Response<Channel> response, Throwable exception) {
                // Failures keep polling at the same fixed period.
                schedule();
            }

            // A cancelled call does not reschedule, which is how stop ends the loop.
            @Override
            public void onDataCallCancelled(Call<Channel> origin) {

            }
        });
    }

    public interface Listener {
        void onChannelInformationChanged(Channel nowAndNext);
    }

    public Channel getNowAndNext() {
        return nowAndNext;
    }
}
