/*
 * Base class for persisted model objects that tracks whether any property changed since the flag
 * was last cleared. Subclasses report edits through firePropertyChange; the object's own
 * PropertyChangeSupport delivers each event to propertyChange, which sets changed, and to any
 * outside listeners added later. It also carries a tag map, which toJsonString leaves out because
 * Gson here writes only @Expose fields.
 */
package ch.srf.android.core.entity;

import ch.srf.android.core.util.Functions;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class Entity implements Serializable, Cloneable, PropertyChangeListener
{
  private static final long   serialVersionUID = 1L;
  
  private PropertyChangeSupport propertyChangeSupport;
  private Map<String, Object> tags;
  @Expose
  @DatabaseField(generatedId = true)
  protected long              id;
  @Expose
  protected boolean           changed;

  public Entity()
  {
    this.propertyChangeSupport = new PropertyChangeSupport(this);
    // Registering itself is what turns every fired property change into changed = true.
    this.propertyChangeSupport.addPropertyChangeListener(this);
    this.tags = new HashMap<>();
  }

  public long getId()
  {
    return this.id;
  }

  public void setId(long id)
  {
    this.id = id;
  }

  public void removeTag(String attr)
  {
    this.tags.remove(attr);
  }

  /**
   * Copies entries from e by reference; keys already present here are overwritten and other
   * existing tags stay.
   */
  public void setTagsFrom(Entity e)
  {
    for (String k : e.tags.keySet())
    {
      this.setTag(k, e.tags.get(k));
    }
  }

  public void setTag(String name, Object tag)
  {
    this.tags.put(name, tag);
  }

  public Object getTag(String name)
  {
    return this.tags.get(name);
  }

  public String toString()
  {
    return this.getClass().getSimpleName() + " (id: " + this.id + ", changed: " + this.changed + ")";
  }

  public String toJsonString()
  {
    return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this, this.getClass());
  }

  public boolean isChanged()
  {
    return this.changed;
  }

  public void setUnchanged()
  {
    this.changed = false;
  }

  protected void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    // Example: null to "a" fires, "a" to null fires, "a" to "a" does not, and null to null does
    // not, so writing an unchanged value keeps changed false.
    if (oldValue == null && newValue != null || //
        oldValue != null && newValue == null || //
        (oldValue != null && !oldValue.equals(newValue)))
    { // nur schreiben, wenn sich effektiv was geaendert hat
      this.propertyChangeSupport.firePropertyChange(name, oldValue, newValue);
    }
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    this.changed = true;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    this.propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    this.propertyChangeSupport.removePropertyChangeListener(listener);
  }

  public Object clone()
  {
    // Shallow clone: the copy shares the tags map with the original but gets its own PropertyChangeSupport.
    Entity copy = (Entity) Functions.checkedException(() -> super.clone());
    // Without a fresh support object the copy's events would reach the original's listeners and
    // set the original's changed flag instead of the copy's.
    copy.propertyChangeSupport = new PropertyChangeSupport(copy);
    copy.propertyChangeSupport.addPropertyChangeListener(copy);
    return copy;
  }
}
