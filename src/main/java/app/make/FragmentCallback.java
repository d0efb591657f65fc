package app.make;

import j1.c;

/**
 * Keeps the WorksFragment it was created for.
 */
public final class FragmentCallback implements c {
   public final WorksFragment owner;

   public FragmentCallback(WorksFragment owner) {
      this.owner = owner;
   }
}
