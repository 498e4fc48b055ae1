// Stand-in for AndroidX's ContextCompat: hands the permission check on to the framework.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // This framework call needs Android 6.0, whereas AndroidX checks by process and user id on
        // every version.
        return context.checkSelfPermission(permission);
    }
}
