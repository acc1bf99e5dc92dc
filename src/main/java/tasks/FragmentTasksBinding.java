/*
 * Holds the nine views of a timer history record row as untyped references. They are set once
 * through the constructor and are final after that.
 */
package tasks;

/**
 * The views of a timer history record row (row_timer_history_record), in the order SectionAdapter
 * looks them up.
 */
public final class FragmentTasksBinding {
    public final Object rootView;
    public final Object chronometer;
    public final Object projectColor;
    public final Object selectActivityArrow;
    public final Object taskSection;
    public final Object taskCheckbox;
    public final Object projectName;
    public final Object taskName;
    public final Object rowLayout;

    /**
     * Arguments are stored in the order given. All of them share type Object, so passing two views
     * in swapped order still compiles and only shows up at run time.
     */
    public FragmentTasksBinding(Object rootView, Object chronometer, Object projectColor,
                                Object selectActivityArrow, Object taskSection, Object taskCheckbox,
                                Object projectName, Object taskName, Object rowLayout) {
        this.rootView = rootView;
        this.chronometer = chronometer;
        this.projectColor = projectColor;
        this.selectActivityArrow = selectActivityArrow;
        this.taskSection = taskSection;
        this.taskCheckbox = taskCheckbox;
        this.projectName = projectName;
        this.taskName = taskName;
        this.rowLayout = rowLayout;
    }
}
