package purchase;

/**
 * The views of an active goal's row (layout row_active_goal_list_item), in the slots GoalAdapter
 * and ActiveGoalViewHolder read: a row root, b progress card, c project colour, d start/stop icon,
 * e click target (the root), f activity card, g project name, h task name.
 */
public final class BuyInAppBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public BuyInAppBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
