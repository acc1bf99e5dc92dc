package export;

import com.torvania.app.R;

/**
 * The columns of the exported CSV, in file order; each names its header label.
 */
public enum ExportColumn {
    DATE(R.string.export_column_date),
    START_TIME(R.string.export_column_start_time),
    PROJECT(R.string.export_column_project),
    TASK(R.string.export_column_task),
    DURATION(R.string.export_column_duration);

    private final int labelId;

    ExportColumn(int labelId) {
        this.labelId = labelId;
    }

    public int getLabelId() {
        return labelId;
    }
}
