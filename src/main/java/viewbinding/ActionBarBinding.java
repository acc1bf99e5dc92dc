package viewbinding;

import android.view.View;

/**
 * The views of the project duration panel (fragment_duration_stats), in constructor order: the
 * total chronometer, the root, and the completed, open and all-tasks counts.
 */
public final class ActionBarBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;

    public ActionBarBinding(View a, View b, View c, View d, View e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
