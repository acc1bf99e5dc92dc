/*
 * Chooses one shared RANDOM when the class loads. DefaultRandom is used when SdkVersion.value is
 * known and below 34; otherwise PlatformRandom is used.
 */
package random;

import platform.PlatformRandom;
import sdk.SdkVersion;

public abstract class RandomSource {

    public abstract int nextInt(int bound);

    public final static RandomBase RANDOM;

    static {
        Integer i = SdkVersion.value;
        // versions below 34 use the thread-local fallback
        boolean primitive = i != null && i < 34;
        RANDOM = primitive ? new DefaultRandom() : new PlatformRandom();
    }
}
