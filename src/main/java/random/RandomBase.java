/*
 * Implements nextInt by delegating to whichever java.util.Random a subclass returns from random().
 */
package random;

import java.util.Random;

public abstract class RandomBase extends RandomSource {

    @Override
    public final int nextInt(int i) {
        return random().nextInt(i);
    }

    public abstract Random random();
}
