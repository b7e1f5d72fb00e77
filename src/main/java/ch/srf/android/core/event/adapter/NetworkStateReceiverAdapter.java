/*
 * Turns Android connectivity and Wi-Fi state broadcasts into an "event.core.connectivityChanged"
 * EventBus event carrying whether the device is connected. Each accepted broadcast starts a
 * short-lived thread that polls the active network state until it settles or five seconds pass,
 * then posts back to the receiving thread's looper to publish the result.
 */
package ch.srf.android.core.event.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.NetworkUtil;

public class NetworkStateReceiverAdapter extends BroadcastReceiver
{
  public static void register(Context context)
  {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    context.registerReceiver(new NetworkStateReceiverAdapter(), intentFilter);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Broadcasts without extras are ignored and start no observer.
    if (intent == null || intent.getExtras() == null) return;
    new ConnectingObserver(context).start();
  }

  static class ConnectingObserver extends Thread implements EventBus.Consumer
  {
    // maximale Beobachtungsdauer in Millisekunden
    private static final long TIMEOUT = 5000L;

    private long    startTime;
    private Context context;
    
    private Handler handler;

    {
      // The handler binds to the looper of the thread constructing the observer, which is the
      // thread running onReceive, not the observer thread.
      this.handler = new Handler();
    }

    ConnectingObserver(Context context)
    {
      this.context = context;
      this.startTime = System.currentTimeMillis();
    }

    public void run()
    {
      boolean finished = false;

      // Example: if the state stays CONNECTING, the loop polls about every 100 ms and stops after
      // roughly 50 rounds, falling through to the timeout push below.
      while (!this.isTimeout() && !finished)
      {
        try
        {
          Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
          // An interrupt does not end observing; the loop goes on until settled or timed out.
          LogHelper.log(this, LogHelper.WARN, "interrupted");
        }

        NetworkInfo.State state = this.getNetworkState();
        LogHelper.log(this, LogHelper.VERBOSE, "network state: {0} - {1}", state, this.isTimeout());
        if (NetworkInfo.State.CONNECTED == state || NetworkInfo.State.DISCONNECTED == state)
        {
          this.pushEvent(NetworkUtil.isConnected(this.context));
          finished = true;
        }
      }

      if (!finished)
      {
        LogHelper.log(this, LogHelper.VERBOSE, "end observing after timeout");
        this.pushEvent(NetworkUtil.isConnected(this.context));
      }
    }

    boolean isTimeout()
    {
      return ConnectingObserver.TIMEOUT <= (System.currentTimeMillis() - this.startTime);
    }

    NetworkInfo.State getNetworkState()
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

      // No active network maps to UNKNOWN, which keeps the loop polling.
      return networkInfo != null ? networkInfo.getState() : NetworkInfo.State.UNKNOWN;
    }

    void pushEvent(boolean connected)
    {
      this.handler.post(() ->
      {
         // A throwaway bus with this observer as consumer is attached only for this push; the
         // observer's own copy of the event is ignored by its empty onEventBusEvent.
         EventBus b = new EventBus(this).attach();
         b.push("event.core.connectivityChanged", connected);
         b.detach();
      });
    }

    @Override
    public final void onEventBusEvent(EventBus.Event event) {}
  }
}
