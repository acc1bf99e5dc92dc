/*
 * Single enabled flag compared by value.
 */
package app.model;

import java.util.Objects;

public final class Toggle {
    public boolean enabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Toggle toggle = (Toggle) o;
        return enabled == toggle.enabled;
    }

    @Override
    public int hashCode() {
        // Boxes enabled, so each state has one fixed hash that matches equals.
        return Objects.hash(enabled);
    }
}
