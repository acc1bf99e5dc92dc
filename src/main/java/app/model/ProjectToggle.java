/*
 * Pairs ProjectSettings with a Toggle and compares them by both parts.
 */
package app.model;

public final class ProjectToggle {
    public ProjectSettings project;

    public Toggle toggle;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProjectToggle that = (ProjectToggle) o;
        if (toggle != null ? !toggle.equals(that.toggle) : that.toggle != null) return false;
        return project != null ? project.equals(that.project) : that.project == null;
    }

    /**
     * Combines the toggle hash then the project hash with the 31 multiplier and 0 for null; a null
     * project leaves the toggle hash times 31.
     */
    @Override
    public int hashCode() {
        int result = toggle != null ? toggle.hashCode() : 0;
        result = 31 * result + (project != null ? project.hashCode() : 0);
        return result;
    }
}
