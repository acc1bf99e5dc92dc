/*
 * Keeps the nine views of one timeline row as Object references, set once by the constructor and
 * final afterwards.
 */
package common;

/**
 * The views of a timeline row (row_timeline_item), in the order TimelineAdapter2 looks them up.
 */
public final class FragmentTasksBinding {
    public final Object root;
    public final Object chronometer;
    public final Object projectColor;
    public final Object taskSection;
    public final Object taskCheckBox;
    public final Object projectName;
    public final Object taskName;
    public final Object continueProject;
    public final Object rowLayout;

    /**
     * Each argument goes to the field of the same name. Since every parameter is Object, passing
     * two in the wrong order still compiles and binds the wrong view.
     */
    public FragmentTasksBinding(Object root, Object chronometer, Object projectColor,
                                Object taskSection, Object taskCheckBox, Object projectName,
                                Object taskName, Object continueProject, Object rowLayout) {
        this.root = root;
        this.chronometer = chronometer;
        this.projectColor = projectColor;
        this.taskSection = taskSection;
        this.taskCheckBox = taskCheckBox;
        this.projectName = projectName;
        this.taskName = taskName;
        this.continueProject = continueProject;
        this.rowLayout = rowLayout;
    }
}
