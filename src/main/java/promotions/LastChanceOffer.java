package promotions;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.billing.Promotion;

/**
 * The last-chance offer read from remote config ("last_chance_offer"), EMPTY when there is none.
 */
@Singleton
public final class LastChanceOffer {
    public Promotion offer = Promotion.EMPTY;

    @Inject
    public LastChanceOffer() {
    }
}
