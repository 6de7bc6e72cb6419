// Stand-in for androidx.core's NotificationCompatJellybean, which core 1.3.0 keeps
// package-private: the helpers InfiniteService's notification block calls on old SDKs, written
// from those callers.
package b.h.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class f_2 {

    /**
     * Adds the action to the builder and gives back its extras.
     */
    public static Bundle d(Notification.Builder builder, NotificationCompat.Action action) {
        builder.addAction(action.icon, action.title, action.actionIntent);
        // Returns only the action's own extras, while core's version also adds its remote inputs
        // and the allow-generated-replies flag.
        return new Bundle(action.getExtras());
    }

    /**
     * The action's icon, title, intent and extras in one bundle.
     */
    public static Bundle b(NotificationCompat.Action action) {
        // Holds only these four keys, while core's version also stores remote inputs and further
        // action flags.
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        bundle.putBundle("extras", action.getExtras());
        return bundle;
    }

    /**
     * The non-null bundles at their index, or null when there are none.
     */
    public static SparseArray<Bundle> a(List<Bundle> bundles) {
        SparseArray<Bundle> array = null;
        for (int i = 0; i < bundles.size(); i++) {
            if (bundles.get(i) != null) {
                if (array == null) {
                    array = new SparseArray<>();
                }
                array.put(i, bundles.get(i));
            }
        }
        return array;
    }
}
