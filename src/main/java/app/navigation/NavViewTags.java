package app.navigation;

import com.torvania.app.R;

/**
 * Abstract and static-only: a holder for one resource id.
 */
public abstract class NavViewTags {

    /**
     * View tag for the nav controller.
     */
    static public final int nav_controller_view_tag = R.id.nav_controller_view_tag;
}
