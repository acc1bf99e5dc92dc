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

    public w2_2() {
    }

    public w2_2(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
