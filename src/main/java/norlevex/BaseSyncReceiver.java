/*
 * Declares an abstract Android BroadcastReceiver subtype that adds no members.
 */
package norlevex;

import android.content.BroadcastReceiver;

public abstract class BaseSyncReceiver extends BroadcastReceiver {
}
