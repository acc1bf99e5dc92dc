/*
 * Abstract holder of two static id constants copied from R.id, so other code can read them through
 * this class without importing R.
 */
package app.view;

import com.torvania.app.R;

public abstract class PoolingViewTags {

    static public final int pooling_container_listener_holder_tag = R.id.pooling_container_listener_holder_tag;
    static public final int is_pooling_container_tag = R.id.is_pooling_container_tag;

}
