/*
 * Broadcasts named events to every consumer currently attached through any EventBus instance,
 * because the consumer set is static. Each instance wraps one consumer: attach() and detach() add
 * or remove it from the shared set, and push() posts one Event per attached consumer to the main
 * looper, where Event.run calls that consumer. Delivery is therefore asynchronous even when
 * pushing from the main thread, and the pushing bus's own consumer receives the event too if
 * attached.
 */
package ch.srf.android.core.event;

import android.os.Handler;
import android.os.Looper;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Profiler;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventBus
{
  /**
   * Iteration in push() holds this set's own lock, as a synchronized set requires; attach and
   * detach take the same lock. Attaching the same consumer twice keeps a single entry.
   */
  private static final Set<Consumer> consumers = Collections.synchronizedSet(new HashSet<>());
  private static final Map<String, Object> states = new HashMap<>();
  private Consumer consumer;
  private Handler  handler;
  private boolean  stateless;

  public interface Consumer
  {
    void onEventBusEvent(Event event);
  }

  public class Event implements Runnable
  {
    private String name;
    private Object dto;
    private int    id;
    private int    sourceEventType;
    private Consumer consumer;

    Event(int id, String name, Consumer consumer, Object dto, int sourceEventType)
    {
      this.id = id;
      this.consumer = consumer;
      this.name = name;
      this.dto = dto;
      this.sourceEventType = sourceEventType;
    }

    public Object getDto()
    {
      return this.dto;
    }

    public int getId()
    {
      return this.id;
    }

    public String getName()
    {
      return this.name;
    }

    public void run()
    {
      this.consumer.onEventBusEvent(this);
    }
  }
  
  public EventBus(Consumer consumer)
  {
    this(consumer, false);
  }
  
  public EventBus(Consumer consumer, boolean stateless)
  {
    this.consumer = consumer;
    this.handler = new Handler(Looper.getMainLooper());
    this.stateless = stateless;
  }

  /**
   * The overloads fill in -1 for a missing id or sourceEventType and null for a missing dto.
   */
  public void push(String name)
  {
    this.push(-1, name);
  }

  public void push(String name, Object dto)
  {
    push(name, dto, -1);
  }
  
  public void push(String name, Object dto, int sourceEventType)
  {
    this.push(-1, name, dto, sourceEventType);
  }
  
  public void push(int id, String name)
  {
    this.push(id, name, null);
  }

  public void push(int id, String name, Object dto)
  {
    this.push(id, name, dto, -1);
  }

  public void push(int id, String name, Object dto, int sourceEventType)
  {
    if (LogHelper.isEnabled(LogHelper.INFO))
    {
      LogHelper.log(this, LogHelper.INFO, "publish event to event bus - name: {0}, id: {1}, dto: {2}", name, id, dto);
      LogHelper.log(this, LogHelper.INFO, "publish event to {0} consumers", EventBus.consumers.size());
    }

    Profiler p = new Profiler().start();

    synchronized (EventBus.consumers)
    {
      for (Consumer consumer : EventBus.consumers)
      {
        // Each Event is bound to its consumer here, so a consumer detached after this loop still
        // receives the events already posted.
        this.handler.post(new Event(id, name, consumer, dto, sourceEventType));
      }
    }

    p.out("publish event bus event to consumers: {0}", EventBus.consumers.size()).stop();
  }

  public boolean isAttached()
  {
    return EventBus.consumers.contains(this.consumer);
  }

  public EventBus attach()
  {
    synchronized (EventBus.consumers)
    {
      EventBus.consumers.add(this.consumer);
      return this;
    }
  }

  public EventBus detach()
  {
    synchronized (EventBus.consumers)
    {
      EventBus.consumers.remove(this.consumer);
      return this;
    }
  }
}
