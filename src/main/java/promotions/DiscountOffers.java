package promotions;

import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.billing.Promotion;
import app.timeline.ExtendedInterval;
import app.timeline.Interval;

/**
 * The discount offers read from remote config ("discount_offer"); the offer provider refills the
 * list on every config read.
 */
@Singleton
public final class DiscountOffers {
    public List offers = new ArrayList();

    @Inject
    public DiscountOffers() {
    }

    /**
     * The promotion's period as an offer on the given in-app product, carrying that product's
     * details; EMPTY while the store has not listed the product.
     */
    public static Interval toInterval(Promotion promotion, List productDetails, String productId) {
        for (Object item : productDetails) {
            CachedProductDetails details = (CachedProductDetails) item;
            if (productId.equals(details.getProductId())) {
                ExtendedInterval offer = new ExtendedInterval(promotion.getName(), promotion.getVariant(),
                        promotion.getStart(), promotion.getEnd()) {
                };
                offer.productDetails = details;
                return offer;
            }
        }
        return Interval.EMPTY;
    }
}
