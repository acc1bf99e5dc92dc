package androidx.recyclerview.widget;

/**
 * The app's four-view holder, kept under the name the shrinker gave it; its fields are filled one
 * by one after construction.
 */
public final class w2_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
