package androidx.core.app;

/**
 * The app's three-view holder, kept under the name the shrinker gave it: the views that a
 * layout's binding keeps, in constructor order.
 */
public final class e0_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public e0_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
