package app.adapters.timeline;

/**
 * The views of a discount offer row (row_timeline_discount_offer): the row and its offer card.
 */
public final class DiscountOfferRowBinding {
    public final Object root;
    public final Object delegate;

    public DiscountOfferRowBinding(Object root, Object delegate) {
        this.root = root;
        this.delegate = delegate;
    }
}
