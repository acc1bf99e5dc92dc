/*
 * Holds the eight views of a record row as plain Object fields, set once in the constructor; a
 * reader casts each one to the view class it needs.
 */
package records;

/**
 * The views of one record row of a project's record list (row_record_list_item).
 */
public final class BuyInAppBinding {
    public final Object rootView;
    public final Object taskState;
    public final Object duration;
    public final Object startEndTime;
    public final Object taskName;
    public final Object tracking;
    public final Object rowLayout;
    public final Object taskInfo;

    /**
     * Arguments map onto fields in declaration order; being all Object, a swapped pair still
     * compiles.
     */
    public BuyInAppBinding(Object rootView, Object taskState, Object duration, Object startEndTime,
                           Object taskName, Object tracking, Object rowLayout, Object taskInfo) {
        this.rootView = rootView;
        this.taskState = taskState;
        this.duration = duration;
        this.startEndTime = startEndTime;
        this.taskName = taskName;
        this.tracking = tracking;
        this.rowLayout = rowLayout;
        this.taskInfo = taskInfo;
    }
}
