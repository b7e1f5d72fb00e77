/*
 * A one-shot completion holder: done() stores a result and calls the waiting callback, while
 * then() runs a callback at once if already completed or keeps it for later. Multicaster forwards
 * then() and done() to two wrapped defers so several waiters share one completion.
 */
package ch.srf.android.core.defer;

public class Defer<T>
{
  private boolean isDone;
  private T       result;
  private OnDone<T> onDone;

  public static interface OnDone<T>
  {
    void onDone(T result);
  }

  public Defer<T> then(OnDone<T> onDone)
  {
    if (this.isDone)
    {
      onDone.onDone(this.result);
    }
    else
    {
      // Only one pending callback is kept, so a second then() before done() replaces the first.
      this.onDone = onDone;
    }

    return this;
  }

  public Defer<T> done()
  {
    return done(null);
  }

  public Defer<T> done(T result)
  {
    this.isDone = true;
    this.result = result;
    if (this.onDone != null) this.onDone.onDone(result);

    return this;
  }

  public static class Multicaster<T> extends Defer<T>
  {
    private Defer<T> a;
    private Defer<T> b;

    public Multicaster(Defer<T> a, Defer<T> b)
    {
      this.a = a;
      this.b = b;
    }

    public Defer<T> then(OnDone<T> onDone)
    {
      if (this.a != null) this.a.then(onDone);
      if (this.b != null) this.b.then(onDone);

      return this;
    }

    public Defer<T> done(T result)
    {
      if (this.a != null) this.a.done();
      if (this.b != null) this.b.done();

      return this;
    }
  }
}
