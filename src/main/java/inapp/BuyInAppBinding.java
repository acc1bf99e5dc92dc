/*
 * Holds eight view references of one card, each set once at construction and typed as plain
 * Object, so a reader must cast a field to the view class it expects before using it.
 */
package inapp;

/**
 * The views of a timer scheme card (row_timer_scheme_item), in the order SectionAdapter looks
 * them up.
 */
public final class BuyInAppBinding {
    public final Object rootView;
    public final Object primaryView;
    public final Object contentLayout;
    public final Object chart;
    public final Object activity;
    public final Object longBreak;
    public final Object shortBreak;
    public final Object timerName;

    /**
     * Arguments go to fields in the same order, and since all are Object a swapped pair still
     * compiles.
     */
    public BuyInAppBinding(Object rootView, Object primaryView, Object contentLayout, Object chart,
                           Object activity, Object longBreak, Object shortBreak, Object timerName) {
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.contentLayout = contentLayout;
        this.chart = chart;
        this.activity = activity;
        this.longBreak = longBreak;
        this.shortBreak = shortBreak;
        this.timerName = timerName;
    }
}
