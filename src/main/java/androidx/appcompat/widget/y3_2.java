package androidx.appcompat.widget;

/**
 * The app's seven- to nine-view holder, kept under the name the shrinker gave it: the views that
 * a layout's binding keeps, in constructor order.
 */
public final class y3_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public y3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this(a, b, c, d, e, f, g, null, null);
    }

    public y3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
                Object i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
