package promotions;

import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.billing.Promotion;
import app.timeline.DefaultInterval;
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
     * details and, as its sequence, the percent the variant names ("off_50" gives 50); EMPTY while
     * the store has not listed the product.
     */
    public static Interval toInterval(Promotion promotion, List productDetails, String productId) {
        for (Object item : productDetails) {
            CachedProductDetails details = (CachedProductDetails) item;
            if (productId.equals(details.getProductId())) {
                DefaultInterval offer = new DefaultInterval(promotion.getName(), promotion.getVariant(),
                        promotion.getStart(), promotion.getEnd());
                offer.productDetails = details;
                offer.sequence = Integer.parseInt(promotion.getVariant().replaceAll("\\D", ""));
                return offer;
            }
        }
        return Interval.EMPTY;
    }
}
