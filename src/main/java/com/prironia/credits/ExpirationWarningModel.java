/*
 * Holds the current credit expiration warning text and publishes it as a stream.
 * setExpirationWarning rebuilds the text from a list of credit packages, and clear pushes an empty
 * string. constructExpirationMessage sums the balances of packages that are both active and
 * expiring. It then formats either a single-package message with amount and date, or a
 * multi-package message with the amount only. An empty string means there is no warning.
 */
package com.prironia.credits;

import android.content.Context;

import com.prironia.R;
import com.prironia.model.CreditPackage;
import com.prironia.model.rentals.Cost;
import com.prironia.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ExpirationWarningModel {

    private final Context context;

    private final BehaviorSubject<String> expirationWarningSubject = BehaviorSubject.a("");

    public ExpirationWarningModel(Context context) {
        this.context = context;
    }

    /**
     * Returns the subject itself, so every later setExpirationWarning or clear reaches current
     * subscribers.
     */
    public Observable<String> getExpirationWarning() {
        return expirationWarningSubject;
    }

    public void setExpirationWarning(final List<CreditPackage> creditPackages) {
        expirationWarningSubject.onNext(constructExpirationMessage(context, creditPackages));
    }

    /**
     * Pushes the same empty string that constructExpirationMessage returns when nothing is
     * expiring, so the view handles both cases alike.
     */
    public void clear() {
        expirationWarningSubject.onNext("");
    }

    static String constructExpirationMessage(Context context, final List<CreditPackage> creditPackages) {
        final List<CreditPackage> expiringPackages = new ArrayList<>();
        double sumOfExpiringPackages = 0;

        // Example: two active expiring packages with balances 5 and 7.5 sum to 12.5 and select the
        // multiple-package message. One package of 5 selects the single-package message with its
        // validTo date.
        for (final CreditPackage creditPackage : creditPackages) {
            if (creditPackage.isActive() && creditPackage.isExpiring()) {
                expiringPackages.add(creditPackage);
                sumOfExpiringPackages += creditPackage.balance;
            }
        }

        if (expiringPackages.isEmpty()) {
            return "";
        } else {
            // The currency and the date are taken from the first expiring package in list order.
            final CreditPackage firstExpiringPackage = expiringPackages.get(0);
            final Currency currency =
                    firstExpiringPackage.currency == null
                            ? null
                            : Currency.getInstance(firstExpiringPackage.currency);
            // A null currency code gives a null Currency here, while an unrecognized code makes
            // Currency.getInstance throw. The double sum is narrowed to float for formatting.
            final String expiringBalance = Cost.getFormattedAmount((float) sumOfExpiringPackages, currency);
            final String expirationDateFormatted = DateFormatter
                    .formatDateWithShortFormat(firstExpiringPackage.validTo);
            // The single-package string takes amount and date, while the multiple-package string
            // takes only the amount.
            if (expiringPackages.size() == 1) {
                return String
                        .format(context.getString(R.string.credits_warning_single_expiring_package),
                                expiringBalance,
                                expirationDateFormatted);
            } else {
                return String.format(
                        context.getString(R.string.credits_warning_multiple_expiring_packages),
                        expiringBalance
                );
            }
        }
    }
}
