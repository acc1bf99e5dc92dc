/*
 * Groups four views of the record list screen, so callers reach the new-record button, empty
 * state, list and loading indicator through one object.
 */
package androidx.recyclerview.widget;

/**
 * The views of a project's record list (fragment_project_record_list).
 */
public final class ProjectRecordListBinding {
    public final Object newRecordButton;
    public final Object emptyRecords;
    public final Object recordList;
    public final Object loadingRecords;

    /**
     * Stores each argument as given, with no checks, so a null stays null.
     */
    public ProjectRecordListBinding(Object newRecordButton, Object emptyRecords, Object recordList,
                                    Object loadingRecords) {
        this.newRecordButton = newRecordButton;
        this.emptyRecords = emptyRecords;
        this.recordList = recordList;
        this.loadingRecords = loadingRecords;
    }
}
