/*
 * A tree node that holds an int array of values and a list of child ValueTree nodes added through
 * addChild.
 */
package app.picker;

import java.util.ArrayList;

public final class ValueTree {
    public final int[] values;
    public final ArrayList children;

    public ValueTree(int... values) {
        this.values = values;
        this.children = new ArrayList();
    }

    public final void addChild(ValueTree valueTree) {
        this.children.add(valueTree);
    }
}
