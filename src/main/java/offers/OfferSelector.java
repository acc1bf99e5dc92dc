/*
 * A callback whose behavior is chosen by the kind fixed in its constructor, while delegate holds
 * the object it works on. As an RxJava Function, kind 7 spreads a two-element array into a
 * BiFunction. Every other kind reads four combined values, refreshes the promotion stores from
 * remote config and picks the interval to show. As a Task listener, it passes the task's result,
 * failure or cancellation on to a coroutine continuation. The constructors differ only in the kind
 * and delegate they store.
 */
package offers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import app.billing.OfferProvider;
import app.billing.Promotion;
import app.billing.refresh.BillingState;
import app.data.ViewFinder;
import app.timeline.Interval;
import app.timeline.PlainInterval;

import com.torvania.app.components.views.DiscountOfferCardView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import onPurchasesQueried.ProgressCardRenderer;

import org.joda.time.DateTime;

import promotions.DiscountOffers;
import promotions.FirstYearOffers;
import promotions.LastChanceOffer;

public final class OfferSelector implements OnCompleteListener, Function {
    public final int kind;
    /**
     * Each behavior casts this to its own type: a BiFunction for kind 7, an OfferProvider for the
     * other kinds in apply, and a continuation in onComplete. It stays null after the no-argument
     * constructor.
     */
    public Object delegate;

    public OfferSelector(DefaultActionBar defaultActionBar, RadioGroup radioGroup,
                         ScrollViewContainer scrollViewContainer) {
        this.kind = 1;
        this.delegate = radioGroup;
    }

    public OfferSelector(FrameLayout frameLayout, DiscountOfferCardView discountOfferCardView) {
        this.kind = 3;
        this.delegate = discountOfferCardView;
    }

    public OfferSelector(int i, View view, ViewGroup group) {
        this.kind = i;
        this.delegate = group;
    }

    public OfferSelector(Object object, int i) {
        this.kind = i;
        this.delegate = object;
    }

    public OfferSelector() {
        this.kind = 6;
    }

    /**
     * Kind 9 keeps the flag in a mutable AtomicBoolean.
     */
    public OfferSelector(boolean z) {
        this.kind = 9;
        this.delegate = new AtomicBoolean(z);
    }

    // Throws as soon as the list holds any element
    public static void assertEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            // A null first element throws NullPointerException here; any other element leads to
            // ClassCastException. Only an empty list returns normally.
            iterator.next().getClass();
            throw new ClassCastException();
        }
    }

    /**
     * The input must be an Object array whose required length depends on kind. A wrong length
     * throws IllegalArgumentException naming the actual size.
     */
    @Override
    public Object apply(Object input) throws Throwable {
        switch (this.kind) {
            case 7 -> {
                Object[] args = (Object[]) input;
                if (args.length == 2) {
                    return ((BiFunction) this.delegate).apply(args[0], args[1]);
                }
                throw new IllegalArgumentException("Array of size 2 expected but got " +
                        args.length);
            }
            default -> {
                Object[] args = (Object[]) input;
                if (args.length == 4) {
                    Object first = args[0];
                    Object second = args[1];
                    Object third = args[2];
                    Object fourth = args[3];
                    // Inputs in order: the product list, a flag, the billing state and the remote
                    // config.
                    OfferProvider offerProvider =
                            (OfferProvider) this.delegate;
                    List list = (List) first;
                    Boolean flag = (Boolean) second;
                    BillingState fragmentClickListener =
                            (BillingState) third;
                    FirebaseRemoteConfig firebaseRemoteConfig =
                            (FirebaseRemoteConfig) fourth;
                    LastChanceOffer lastChanceOffer = offerProvider.timeProvider;
                    DiscountOffers discountOffers = offerProvider.eventSource;
                    // Starts as the empty interval, which is returned when any input is null, when
                    // the flag is true, or when nothing else applies.
                    Interval plainInterval = PlainInterval.EMPTY;
                    if (list == null || flag == null || fragmentClickListener == null ||
                            firebaseRemoteConfig == null) {
                        return plainInterval;
                    }
                    FirstYearOffers firstYearOffers = offerProvider.sessionStore;
                    // These getClass calls only force a NullPointerException when a store is null.
                    firstYearOffers.getClass();
                    // Each store's list is replaced rather than appended to, so repeated emissions
                    // do not pile up promotions. A parse result equal to Promotion.EMPTY is left
                    // out.
                    ArrayList arrayList = new ArrayList();
                    firstYearOffers.offers = arrayList;
                    Promotion firstYearOffer = ProgressCardRenderer.parsePromotion("first_year_subs_offer", firebaseRemoteConfig.getString("first_year_subs_offer"));
                    if (firstYearOffer != Promotion.EMPTY) {
                        firstYearOffers.offers.add(firstYearOffer);
                    }
                    discountOffers.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    discountOffers.offers = arrayList2;
                    Promotion discountOffer = ProgressCardRenderer.parsePromotion("discount_offer", firebaseRemoteConfig.getString("discount_offer"));
                    if (discountOffer != Promotion.EMPTY) {
                        discountOffers.offers.add(discountOffer);
                    }
                    lastChanceOffer.getClass();
                    // The last-chance store holds one promotion, reset to EMPTY before parsing, so
                    // a missing config value clears it.
                    Promotion promotion = Promotion.EMPTY;
                    lastChanceOffer.offer = promotion;
                    Promotion lastChanceCandidate =
                            ProgressCardRenderer.parsePromotion("last_chance_offer",
                                    firebaseRemoteConfig.getString("last_chance_offer"));
                    if (lastChanceCandidate != promotion) {
                        lastChanceOffer.offer = lastChanceCandidate;
                    }
                    // When the flag is true, the stores are still refreshed, but the empty
                    // interval is returned.
                    if (!flag.booleanValue()) {
                        // Takes the first active promotion whose id is discount_offer and whose
                        // variant is off_50 or off_30, mapping each variant to its own product id.
                        // Other variants are skipped and the loop goes on.
                        Iterator iterator = discountOffers.offers.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Promotion candidate =
                                    (Promotion) iterator.next();
                            if (candidate.isActive()) {
                                String id = candidate.getId();
                                if (id.equals("discount_offer")) {
                                    if ("off_50".equals(candidate.getVariant())) {
                                        plainInterval = DiscountOffers.toInterval(candidate,

                                                list, "inapp.boosted.premium.offer1");
                                        break;
                                    } else if ("off_30".equals(candidate.getVariant())) {
                                        plainInterval = DiscountOffers.toInterval(candidate,

                                                list, "inapp.boosted.premium.offer2");
                                        break;
                                    }
                                }
                            }
                        }
                        // A discount interval is used only while now lies strictly between its
                        // start and end. Otherwise the last-chance promotion is returned if one is
                        // set, with a missing end replaced by DateTime(Long.MAX_VALUE).
                        if (plainInterval.start.isBeforeNow() && plainInterval.end.isAfterNow())
                        return plainInterval;
                        Promotion lastChance = lastChanceOffer.offer;
                        if (lastChance != Promotion.EMPTY) {
                            return new PlainInterval(lastChance.getName(), lastChance.getVariant(), lastChance.getStart(), lastChance.getEnd() == null ? new DateTime(Long.MAX_VALUE) : lastChance.getEnd());
                        }
                        return PlainInterval.EMPTY;
                    }
                    return plainInterval;
                }
                throw new IllegalArgumentException("Array of size 4 expected but got " +
                        args.length);
            }
        }
    }

    /**
     * An exception takes priority and resumes the continuation with a failure result. Otherwise a
     * cancelled task cancels it with no cause, and a finished task resumes it with the task's
     * result.
     */
    @Override
    public void onComplete(Task task) {
        CancellableContinuation continuation = (CancellableContinuation) this.delegate;
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
        }
    }
}
