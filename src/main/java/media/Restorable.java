/*
 * Marks objects that a Creator rebuilds from an Android Bundle.
 */
package media;

import android.os.Bundle;

public interface Restorable {

    interface Creator {

        Restorable fromBundle(Bundle bundle);
    }
}
