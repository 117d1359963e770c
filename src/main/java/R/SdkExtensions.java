/*
 * Registers 30, 31, 33 and 1000000 with BasePlaybackService.INSTANCE, in that order, when the
 * device runs SDK 30 or later.
 */
package R;

import android.os.Build;

public abstract class SdkExtensions {
    public static final int baseVersion;

    static {
        // baseVersion stays 0; every check below compares against 30, so either all four values
        // are registered or none.
        baseVersion = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        BasePlaybackService service = BasePlaybackService.INSTANCE;
        if (sdkInt >= 30) {
            service.register(30);
        }
        if (sdkInt >= 30) {
            service.register(31);
        }
        if (sdkInt >= 30) {
            service.register(33);
        }
        if (sdkInt >= 30) {
            service.register(1000000);
        }
    }
}
