package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/**
 * The app's base for the notifications it builds: a subclass makes the notification in b() and
 * names its slot in e(); f() posts it under id 100 + e(), so the tracking slot 1 is the
 * foreground service's notification 101.
 */
public abstract class a0_2 {

    public final Object a;

    public a0_2(Context context) {
        this.a = context;
    }

    public abstract Notification b();

    public abstract int e();

    public final void f() {
        NotificationManagerCompat.from((Context) a).notify(100 + e(), b());
    }
}
