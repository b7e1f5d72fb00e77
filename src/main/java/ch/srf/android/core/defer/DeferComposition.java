package ch.srf.android.core.defer;

import android.util.SparseArray;

/**
 * Groups defers by integer ID; each ID is completed once and then forgotten.
 */
public class DeferComposition
{
  private SparseArray<Defer> defers;

  public DeferComposition()
  {
    this.defers = new SparseArray<Defer>();
  }

  public void done(int id)
  {
    Defer d = this.defers.get(id);
    if (d != null)
    { // schliessen + entfernen
      d.done();
      // Removed after completion, so a later add() with the same ID starts a new, independent
      // defer.
      this.defers.remove(id);
    }
  }

  public Defer<?> add(int id)
  {
    Defer defer = new Defer();
    if (this.defers.get(id) == null)
    { // erste definition fuer ID, expilizit erstellen
      this.defers.put(id, defer);
    }
    else
    { // weitere definition fuer ID, wird geschachtelt...
      // The existing entry is wrapped with the new defer, so done(id) completes every defer added
      // for this ID.
      this.defers.put(id, new Defer.Multicaster<>(this.defers.get(id), defer));
    }

    return defer;
  }
}
