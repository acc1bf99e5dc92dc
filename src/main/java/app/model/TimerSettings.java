/*
 * Timer configuration covering activity length, start time, project, name, tag, scheme, rounds,
 * and auto-start and archived flags, compared by value.
 */
package app.model;

import androidx.annotation.Nullable;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class TimerSettings {
    public Duration activityDuration;

    public DateTime startedAt;

    public Long projectId;

    public String name;

    public String tag;

    @Nullable
    public Long schemeId;

    public Integer rounds;

    public boolean autoStart;

    public boolean archived;

    /**
     * Compares all nine fields, primitives first and Objects.equals for the rest, so RoundSettings
     * equality depends on every setting.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerSettings settings = (TimerSettings) o;
        return autoStart == settings.autoStart &&
            archived == settings.archived &&
            Objects.equals(activityDuration, settings.activityDuration) &&
            Objects.equals(startedAt, settings.startedAt) &&
            Objects.equals(projectId, settings.projectId) &&
            Objects.equals(name, settings.name) &&
            Objects.equals(rounds, settings.rounds) &&
            Objects.equals(schemeId, settings.schemeId) &&
            Objects.equals(tag, settings.tag);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields; changing any of them while the object is a HashSet element
        // or map key strands the entry.
        return Objects.hash(activityDuration, startedAt, projectId, name, rounds, autoStart, schemeId, tag, archived);
    }
}
