/*
 * Holds one int id constant, assigned once in the static initializer.
 */
package app.viewtree;

public abstract class ViewIds {
    public static final int view_tree_view_model_store_owner;

    static {
        view_tree_view_model_store_owner = 2131363334;
    }
}
