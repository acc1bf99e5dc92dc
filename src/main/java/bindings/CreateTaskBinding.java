/*
 * Carries the eight views of the create-task dialog in final fields, set once from constructor
 * arguments.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvania.app.components.views.ActionEditText;

/**
 * Holds the views of the create-task dialog.
 */
public final class CreateTaskBinding {
    public final TextView btnSave;
    public final ActionEditText etTaskName;
    public final ImageView ivDeleteTask;
    public final ImageView ivProjectColor;
    public final LinearLayout llProjectRow;
    public final TextView tvProjectName;
    public final ScrollView vDialog;
    public final RelativeLayout root;

    /**
     * Arguments are stored as given, with no null checks. btnSave and tvProjectName share the
     * TextView type, and ivDeleteTask and ivProjectColor share the ImageView type. Swapping either
     * pair compiles and binds each name to the other's view.
     */
    public CreateTaskBinding(TextView btnSave, ActionEditText etTaskName, ImageView ivDeleteTask,
            ImageView ivProjectColor, LinearLayout llProjectRow, TextView tvProjectName,
            ScrollView vDialog, RelativeLayout root) {
        this.btnSave = btnSave;
        this.etTaskName = etTaskName;
        this.ivDeleteTask = ivDeleteTask;
        this.ivProjectColor = ivProjectColor;
        this.llProjectRow = llProjectRow;
        this.tvProjectName = tvProjectName;
        this.vDialog = vDialog;
        this.root = root;
    }
}
