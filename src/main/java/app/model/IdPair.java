/*
 * Two nullable Long ids held together with no further behaviour.
 */
package app.model;

import androidx.annotation.Nullable;

public final class IdPair {
    @Nullable
    public Long first;

    @Nullable
    public Long second;
}
