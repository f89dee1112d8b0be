package app.pool;

import android.util.SparseArray;

import ads2.AppOpenLoader;
import app.base.BaseResource;

import release.Releasable;

/**
 * Holds sparse entries of one of two item kinds, chosen by {@code type}.
 */
public final class SparseReleasable implements Releasable {

  public final SparseArray entries;

  public final int type;

  /**
   * Both branches create an empty array. The type only decides how release reads the values.
   */
  public SparseReleasable(int type) {
    this.type = type;
    switch (type) {
    case 1:
      this.entries = new SparseArray<>();
      break;
    default:
      this.entries = new SparseArray<>();
      break;
    }
  }

  @Override
  public void release() {
    // Type 0 values are cast to AppOpenLoader and all others to BaseResource, so a null or wrong-kind
    // entry throws here.
    switch (type) {
    case 0:
      SparseArray entries = this.entries;
      int size = entries.size();
      for (int index = 0; index < size; index++) {
        ((AppOpenLoader) entries.valueAt(index)).getClass();
      }
      return;
    default:
      SparseArray entries2 = this.entries;
      int size2 = entries2.size();
      for (int index = 0; index < size2; index++) {
        ((BaseResource) entries2.valueAt(index)).getClass();
      }
      return;
    }
  }
}
