/*
 * Runnable that passes its stored owner and its key and value sets to DataSyncer.syncEntries when
 * run on whatever thread executes it.
 */
package app.worker;

import java.util.Set;

final class SyncTask implements Runnable {
  final DataSyncer owner;
  final Set keys;
  final Set values;

  SyncTask(DataSyncer owner, Set keys, Set values) {
    this.owner = owner;
    this.keys = keys;
    this.values = values;
  }

  @Override
  public final void run() {
    DataSyncer.syncEntries(owner, keys, values);
  }
}
