/*
 * Builds Defer instances that complete from a delay, a task run on the main thread, a task run on
 * a shared thread pool, or a Play services PendingResult. Except for dummy(), which completes at
 * once on the caller's thread, and a PendingResult with onUiThread false, completion is posted
 * through a Handler on the main looper, so then() callbacks run there too.
 */
package ch.srf.android.core.defer;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeferFactory
{
  private static final DeferFactory instance = new DeferFactory();
  /**
   * Two core threads run tasks while later ones wait in the 10-slot queue; only when the queue is
   * full does the pool grow toward 10 threads, and once both are full the oldest queued task is
   * dropped.
   */
  private static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 10, 30, TimeUnit.SECONDS,
      new ArrayBlockingQueue<Runnable>(10), new ThreadPoolExecutor.DiscardOldestPolicy());

  private Handler  handler;

  private DeferFactory()
  {
    this.handler = new Handler(Looper.getMainLooper());
  }

  public static DeferFactory getInstance()
  {
    return DeferFactory.instance;
  }

  public <T> Defer<T> dummy()
  {
    // Completes before it is returned, so any then() runs its callback immediately with null.
    return new Defer<T>().done();
  }

  public Defer<Void> timeout(long timeout)
  {
    Defer<Void> defer = new Defer<>();
    this.handler.postDelayed(() ->
    {
      defer.done();
    }, timeout);

    return defer;
  }

  public <T> Defer<T> forSyncTask(Task<T> task, long timeout)
  {
    Defer<T> defer = new Defer<>();
    // A positive timeout delays the task; zero or negative posts it for the next main-loop turn.
    // Either way the task runs on the main thread.
    if (timeout > 0)
    {
      this.handler.postDelayed(() ->
      {
        defer.done(task.run());
      }, timeout);
    }
    else
    {
      this.handler.post(() ->
      {
        defer.done(task.run());
      });
    }

    return defer;
  }

  public <T> Defer<T> forAsyncTask(Task<T> task)
  {
    Defer<T> defer = new Defer<>();

    DeferFactory.executor.execute(() ->
    {
      // The task runs on a pool thread; only the completion is posted back, so callbacks run on
      // the main thread.
      T t = task.run();
      this.handler.post(() ->
      {
        defer.done(t);
      });
    });

    return defer;
  }

  public static interface Task<T>
  {
    T run();
  }

  public <T> Defer<T> from(PendingResult pendingResult)
  {
    return this.from(pendingResult, true);
  }
  
  public <T> Defer<T> from(PendingResult pendingResult, boolean onUiThread)
  {
    DeferredResultTransform t = new DeferredResultTransform(onUiThread);
    pendingResult.then(t);

    return t.defer();
  }

  static class DeferredResultTransform extends ResultTransform
  {
    private Defer   defer;
    private Handler handler;

    public DeferredResultTransform(boolean onUiThread)
    {
      this.defer = new Defer<>();

      // Without a handler, completion happens on whatever thread the PendingResult delivers its
      // callback on.
      if (onUiThread)
      {
        this.handler = new Handler(Looper.getMainLooper());
      }
    }

    public PendingResult onSuccess(Result result)
    {
      this.didIt(result);
      return null;
    }

    @Override
    public Status onFailure(Status status)
    {
      this.didIt(status);
      return super.onFailure(status);
    }

    public Defer defer()
    {
      return this.defer;
    }

    /**
     * Success and failure alike complete the defer with null; the passed object is not stored.
     */
    private void didIt(Object result)
    {
      if (this.handler == null)
      {
        this.defer.done();
      }
      else
      {
        this.handler.post(() ->
        {
          this.defer.done();
        });
      }
    }
  }
}
