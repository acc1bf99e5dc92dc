/*
 * Links a round number and id to TimerSettings, compared by value.
 */
package app.model;


import java.util.Objects;

public final class RoundSettings {
    public Long id;

    public int round;

    public TimerSettings timerSettings;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoundSettings that = (RoundSettings) o;
        // The settings comparison delegates to TimerSettings.equals, which covers all nine of its
        // fields.
        return Objects.equals(id, that.id) &&
            round == that.round &&
            Objects.equals(timerSettings, that.timerSettings);
    }

    @Override
    public int hashCode() {
        // Boxes round so Objects.hash covers the same fields that equals uses.
        return Objects.hash(id, Integer.valueOf(round), timerSettings);
    }
}
