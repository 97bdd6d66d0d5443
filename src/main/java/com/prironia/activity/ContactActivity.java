/*
 * Shows support contact rows (email, phone), a chat entry and an FAQ entry for the user's country.
 * The contact list from the repository is combined with one location, taken from the intent extra
 * or the city source. The first entry whose country matches is shown; when there is no match or an
 * error, a fallback email-only contact is shown. The chosen contact is kept in the saved instance
 * state so it is not reloaded. onStart registers the listeners and onStop removes them and cancels
 * the load, so chat and FAQ only update between those calls.
 */
package com.prironia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.annimon.stream.Stream;
import com.prironia.R;
import com.prironia.account.AccountManager;
import com.prironia.analytics.AnalyticsTracker;
import com.prironia.f.a.f0.ZenreRexRepository;
import com.prironia.g.ContactUpdate;
import com.prironia.g.FaqEvents;
import com.prironia.g.LocationUpdater;
import com.prironia.k.b.ChatStates;
import com.prironia.k.c.StateSource;
import com.prironia.location.cities.CityLocationSource;
import com.prironia.model.Location;
import com.prironia.model.SupportContact;
import com.prironia.p.StateView;
import com.prironia.rx.o.ApiTransformers;
import com.prironia.t.a.Dependencies;
import com.prironia.utils.AppLog;
import com.prironia.utils.ErrorDisplay;
import com.prironia.utils.NavigationHelper;
import com.prironia.utils.PhoneFormatter;
import com.prironia.utils.StringChecks;
import com.prironia.view.MasterDetailTextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ContactActivity extends BaseActivity2 implements LocationUpdater.Listener,
        StateView<ChatStates.State> {

    /**
     * Bundle key under which the shown contact survives recreation, so onCreate can skip the
     * network load.
     */
    private static final String CONTACT_SUPPORT = "CONTACT_SUPPORT";
    /**
     * Intent extra set only by createIntentForLocation; it is absent with createIntent, and
     * observeLocation then falls back to the city source.
     */
    private static final String EXTRA_LOCATION = "EXTRA_LOCATION";

    private MasterDetailTextView mailView;

    private MasterDetailTextView phoneView;

    private View faqContainer;

    /**
     * Null until it is loaded or restored; showSupportContact replaces null with the fallback, so
     * callSupport and sendEmail read a non-null value once rows are shown.
     */
    private SupportContact supportContact;

    /**
     * Handle for the pending load, cancelled in onStop so its callbacks cannot touch views after
     * the screen stops.
     */
    private Subscription contactSubscription;

    /**
     * This and the other package-visible collaborators below are filled by inject in onCreate and
     * are null before it.
     */
    LocationUpdater locationUpdater;

    AnalyticsTracker analyticsTracker;

    Dependencies dependencies;

    ZenreRexRepository zenreRexRepository;

    CityLocationSource cityLocationProvider;

    AccountManager accountManager;

    StateSource stateSource;

    /**
     * Built once in onCreate and reused by every loadSupportContact call; it emits one location or
     * null.
     */
    private Observable<Location> locationSource;
    /**
     * Extra text put into the email template; it falls back to "n.a." when onContactUpdate
     * supplies null or has not run yet.
     */
    private String templateExtra = "n.a.";

    public static Intent createIntent(Context context) {
        return new Intent(context, ContactActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // Must run before analyticsTracker and observeLocation are used, because observeLocation
        // reads cityLocationProvider.
        getActivityComponent().inject(this);

        analyticsTracker.trackScreen("contact_us");

        // Null when started through createIntent; observeLocation drops null values.
        Location location = getIntent().getParcelableExtra(EXTRA_LOCATION);
        locationSource = observeLocation(location);

        if (savedInstanceState != null) {
            supportContact = savedInstanceState.getParcelable(CONTACT_SUPPORT);
        }

        mailView = (MasterDetailTextView) findViewById(R.id.contact_mail_container);
        mailView.setOnClickListener(v -> sendEmail());

        phoneView = (MasterDetailTextView) findViewById(R.id.contact_phone_container);
        phoneView.setOnClickListener(v -> callSupport());

        faqContainer = findViewById(R.id.contact_faq_container);

        // onStart repeats this same check.
        if (supportContact == null) {
            loadSupportContact();
        } else {
            showSupportContact(supportContact);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CONTACT_SUPPORT, supportContact);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here makes onContactUpdate and updateState deliver FAQ, template and chat
        // changes while the screen is visible.
        locationUpdater.addListener(this);
        stateSource.register(this);
        if (supportContact == null) {
            loadSupportContact();
        } else {
            showSupportContact(supportContact);
        }
    }

    @Override
    public void onStop() {
        // Tears down what onStart set up.
        locationUpdater.onStop();
        stateSource.unregister();
        if (contactSubscription != null) {
            contactSubscription.unsubscribe();
        }
        super.onStop();
    }

    private void showMail(SupportContact supportContact) {
        View mailContainer = findViewById(R.id.contact_mail_container);
        // The mail row is hidden when there is no address, so sendEmail is only reachable with
        // one.
        if (StringChecks.isEmpty(supportContact.email)) {
            mailContainer.setVisibility(View.GONE);
        } else {
            mailContainer.setVisibility(View.VISIBLE);
            mailView.setSecondaryText(supportContact.email);
        }
    }

    private void showPhone(SupportContact supportContact) {
        if (StringChecks.isEmpty(supportContact.phone)) {
            phoneView.setVisibility(View.GONE);
        } else {
            phoneView.setVisibility(View.VISIBLE);
            // Only the display text is formatted; callSupport dials the raw number.
            phoneView.setPrimaryText(PhoneFormatter.format(supportContact.phone));
        }
    }

    private void showPhoneSecondary(String secondaryText) {
        phoneView.setSecondaryText(secondaryText);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The cast requires Location to implement Parcelable; otherwise it throws ClassCastException.
     */
    public static Intent createIntentForLocation(Context context, Location location) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra(EXTRA_LOCATION, (Parcelable) location);
        return intent;
    }

    /**
     * combineLatest waits for both sources; because locationSource emits exactly one value, the
     * result is recomputed only per repository emission.
     */
    private void loadSupportContact() {
        //get supportContact for current location
        contactSubscription =
                Observable.combineLatest(
                        zenreRexRepository.getZenreRex()
                                .compose(ApiTransformers.forCall(dependencies.getAuthenticator(),
                                        "StaticFilesApi getZenreRex")),
                        locationSource.observeOn(AndroidSchedulers.mainThread()).doOnNext(this::updateTitle),
                        (zenreRex, location) -> {
                            // Country codes are compared case-insensitively, so a contact country
                            // "DE" matches a location code "de"; the first match wins, and no
                            // match returns null.
                            if (location != null) {
                                return Stream.of(zenreRex).filter(
                                        contact -> contact.country.toLowerCase(Locale.US)
                                                .equals(location.getCountry().getCountryCode().toLowerCase(Locale.US))).findFirst()
                                        .orElse(null);
                            }
                            // With no location there is no match, which leads to the fallback
                            // contact.
                            return null;
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contact -> {
                    // Stored so onSaveInstanceState keeps it and a later onStart shows it without
                    // reloading.
                    supportContact = contact;
                    showSupportContact(supportContact);
                }, throwable -> {
                    // On error the fallback contact is shown, so the screen never stays in the
                    // loading state.
                    AppLog.logError(throwable);
                    showSupportContact(null);
                });
    }

    private void updateTitle(Location location) {
        String staticTitle = getString(R.string.contact_title);
        // The location's name becomes the title unless the location is null or
        // isDriveNowOnlyLocation is true; in both of those cases the static contact title is used.
        String city = (location == null || location.isDriveNowOnlyLocation()) ? staticTitle : location.getName();
        mailView.setPrimaryText(city);
    }

    private void showSupportContact(SupportContact supportContact) {

        // The fallback has only an email and a null country, so the rows stay enabled and the
        // phone row is hidden.
        if (supportContact == null) {
            //in case something goes wrong set default
            supportContact = new SupportContact(null, "support@mail.example", null, null);
            this.supportContact = supportContact;
        }

        // A contact whose country is "default" is still displayed, but its rows are disabled.
        boolean enabled = !"default".equals(supportContact.country);
        mailView.setEnabled(enabled);
        phoneView.setEnabled(enabled);
        setLoading(false);
        showMail(supportContact);
        showPhone(supportContact);
        showPhoneSecondary(supportContact.disclaimer);
    }

    @Override
    public void updateState(ChatStates.State state) {
        View chatContainer = findViewById(R.id.contact_chat_container);
        // The click listener captures this state's URL and is replaced on every update; all other
        // states hide the row and clear the listener.
        if (state instanceof ChatStates.State.Available) {
            chatContainer.setVisibility(View.VISIBLE);
            chatContainer.setOnClickListener(v -> {
                analyticsTracker.trackEvent("contact_via_chat");
                NavigationHelper.openUrl(this, ((ChatStates.State.Available) state).getUrl());
            });
        } else {
            chatContainer.setVisibility(View.GONE);
            chatContainer.setOnClickListener(null);
        }
    }

    @Override
    public void onContactUpdate(ContactUpdate.Data data) {

        // Both values arrive through LocationUpdater.Listener.
        updateFaqButton(data.getFaqState());
        setTemplateExtra(data.getTemplate());

    }

    private void updateFaqButton(FaqEvents.State faqState) {
        if (faqState instanceof FaqEvents.State.Available) {
            // The location is captured so the FAQ screen opens for its country code.
            Location location = ((FaqEvents.State.Available) faqState).getLocation();

            faqContainer.setVisibility(View.VISIBLE);
            faqContainer.setOnClickListener(view ->
                    startActivity(FaqActivity.Companion.createIntent(this, location.getCountry().getCountryCode()))
            );
        } else {
            faqContainer.setVisibility(View.GONE);
        }
    }

    private Observable<Location> observeLocation(Location location) {
        // take the given location if present, otherwise the first one from the city source;
        // after one second without a location emit null
        final Observable<Location> initial = Observable.just(location);
        // Null values are filtered out and take(1) keeps the first location. If none arrives
        // within one second, the timeout error becomes null; any error from the city source
        // becomes null in the same way.
        return Observable.merge(initial, cityLocationProvider.getLocations())
                .filter(loc -> loc != null)
                .timeout(1L, TimeUnit.SECONDS)
                .onErrorReturn(throwable -> null)
                .take(1);
    }

    private void callSupport() {
        analyticsTracker.trackEvent("action_contact_call");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW on a tel: URI opens a dialer with the number filled in; it does not place
        // the call.
        intent.setData(Uri.parse("tel:" + supportContact.phone));
        startActivity(intent);
    }

    private void sendEmail() {
        analyticsTracker.trackEvent("action_contact_email");
        String contactTo = supportContact.email;
        String contactSubject = getString(R.string.create_mail_subject);
        // The template receives the app version, the Android release, the device model and
        // templateExtra, followed by two line breaks that leave room for the user's text.
        String contactBody =
                getString(R.string.create_mail_template, getAppVersionName(), "Android " + Build.VERSION.RELEASE, Build.MODEL, templateExtra) + "\n\n";
        // Uri.encode keeps special characters in the address intact inside the mailto URI.
        String uri = "mailto:" + Uri.encode(contactTo);
        Uri email = Uri.parse(uri);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, contactSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, contactBody);
        emailIntent.setData(email);
        // Checking for a handler first avoids ActivityNotFoundException when no email app is
        // installed; an error is shown instead.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        } else {
            ErrorDisplay.showError(this, R.string.no_email_client_installed);
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    private String getAppVersionName() {
        try {
            String packageVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return packageVersionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore, the own package is always installed
            return "";
        }
    }

    private void setTemplateExtra(String templateExtra) {
        this.templateExtra = templateExtra == null ? "n.a." : templateExtra;
    }

    private void setLoading(boolean busy) {
        View loadingIndicator = findViewById(R.id.contact_loading_indicator);
        if (busy) {
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

}
