package promotions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The first-year subscription offers read from remote config ("first_year_subs_offer"); the offer
 * provider refills the list on every config read.
 */
@Singleton
public final class FirstYearOffers {
    public List offers = new ArrayList();

    @Inject
    public FirstYearOffers() {
    }
}
