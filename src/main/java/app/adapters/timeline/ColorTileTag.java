/*
 * Stored as a tile's tag so ColorPickerAdapter can reuse tiles without looking views up.
 */
package app.adapters.timeline;

import androidx.core.app.e0_2;

public final class ColorTileTag {
    public e0_2 binding;
}
