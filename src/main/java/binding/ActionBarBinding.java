package binding;

/**
 * The views of the discount offer card (component_discount_offer_card): the card, the discount
 * title, the hide button, the offer text and the upgrade button.
 */
public final class ActionBarBinding {
    public final Object root;
    public final Object titleView;
    public final Object hide;
    public final Object subtitleView;
    public final Object upgrade;

    public ActionBarBinding(Object root, Object titleView, Object hide, Object subtitleView, Object upgrade) {
        this.root = root;
        this.titleView = titleView;
        this.hide = hide;
        this.subtitleView = subtitleView;
        this.upgrade = upgrade;
    }
}
