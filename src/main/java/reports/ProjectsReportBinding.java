package reports;

/**
 * The app's two-view holder, kept under the name the shrinker merged it into: a layout's main
 * view and its second view, in constructor order, and the kind of layout they came from.
 */
public final class ProjectsReportBinding {
    public final Object primaryView;
    public final Object secondaryView;
    public final int kind;

    public ProjectsReportBinding(Object primaryView, Object secondaryView, int kind) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.kind = kind;
    }
}
