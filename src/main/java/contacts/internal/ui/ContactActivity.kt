/*
 * Shows support contact details for a location and lets the user email or phone support or open
 * the FAQ. onCreate reads the launch extras and any saved contact and hands them to the presenter.
 * The presenter is attached in onStart and detached in onStop, and pushes ContactViewState into
 * updateState. updateState drives which views are visible and stores the contact that the email
 * and phone buttons later use. The saved contact survives recreation through the instance state
 * bundle.
 */
package contacts.internal.ui

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android_base.BaseActivity
import commonutils.AppRestarter
import commonutils.ToastWrapper
import contact.OpenedBy
import contacts.FaqActivity
import feature.contacts.R
import feature.contacts.databinding.ActivityContactBinding
import framework.StateView
import app.injection2.AnvilInjectorHolder
import scopes.Injectable
import model.Location
import model.SupportContact
import app.config.AnalyticsTracker as Analytics
import rx.model.Optional
import io.reactivex.rxjava3.core.Observable
import trip.garrario.GarraRioState2
import trip.garrario.GarraRioStateSource
import app.info.display.PhoneNumberFormatter
import bindingutils.viewBinding
import view.setThrottledOnClickListener

class ContactActivity :
    BaseActivity(),
    StateView<ContactViewState>,
    GarraRioStateSource {

    /**
     * Holds the contact last shown by showContact, or the one restored from saved state; sendEmail
     * and callPhone read it, and it is written back to the bundle in onSaveInstanceState.
     */
    private var contact: SupportContact? = null

    private lateinit var openedBy: OpenedBy

    private val viewBinding by viewBinding { ActivityContactBinding.inflate(it) }

    lateinit var presenter: ContactPresenter

    lateinit var analytics: Analytics

    private val navigable = true

    /**
     * Placeholder user email put in the support email body until the view state supplies a
     * non-empty one.
     */
    private var userEmail = "n.a."

    /**
     * Computed once on first use; falls back to an empty string when versionName is null or the
     * package lookup throws NameNotFoundException.
     */
    private val buildNumber: String by lazy {
        try {
            readVersionName().orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * True only when the opened-by extra equals START_RENTAL_FLOW exactly; any other value, or a
     * missing extra, gives false.
     */
    private val isOpenedByGarraRio
        get() = START_RENTAL_FLOW == intent.getStringExtra(EXTRA_OPENED_BY)

    override val isRentalReady = true

    /**
     * Re-evaluated on every read, so it follows the current intent.
     */
    override val rentalState: GarraRioState2
        get() = if (isOpenedByGarraRio) {
            GarraRioState2.Active(Observable.just(true))
        } else {
            GarraRioState2.IdleState
        }

    fun isNavigable(): Boolean = navigable

    /**
     * Applies visibility first, then the user email, so a later sendEmail uses the email from the
     * latest state.
     */
    override fun updateState(state: ContactViewState) {
        setFaqState(state.contactState, state.supportContact)
        applyUserEmail(state.userEmail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before presenter and analytics are first used
        // below; reading either lateinit field uninjected would throw.
        AnvilInjectorHolder.anvilInjector(this, ContactActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        with(viewBinding) {
            contactMail.setThrottledOnClickListener {
                sendEmail()
            }
            contactPhone.setThrottledOnClickListener {
                callPhone()
            }
        }

        val location: Location? = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra(EXTRA_LOCATION, Location::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_LOCATION)
        }
        // Only a recreated activity has a saved contact; on first launch this stays null and the
        // presenter gets only the location.
        contact = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(CONTACT_SUPPORT, SupportContact::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(CONTACT_SUPPORT)
            }
        }
        // A missing extra falls back to OTHER; a string that names no OpenedBy constant makes
        // valueOf throw.
        openedBy = OpenedBy.valueOf(intent.getStringExtra(EXTRA_OPENED_BY) ?: OpenedBy.OTHER.name)
        presenter.initialize(location, contact)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.CONTACT_US)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the shown contact so onCreate can pass it to the presenter after recreation.
        outState.putParcelable(CONTACT_SUPPORT, contact)
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        // Detaches before super.onStop, so the presenter stops pushing state while the view is
        // still valid.
        presenter.detach()
        super.onStop()
    }

    /**
     * Empty shows only the zoom-in hint, Loading shows the FAQ entry with a spinner, and Loaded
     * shows the contact and sets the FAQ click handler.
     */
    private fun setFaqState(state: ContactState, supportContact: Optional<SupportContact>) {
        with(viewBinding) {
            when (state) {
                ContactState.Empty -> {
                    contactFaq.visibility = View.GONE
                    zoomInHint.visibility = View.VISIBLE
                    contactLoadingIndicator.visibility = View.GONE
                }
                ContactState.Loading -> {
                    contactFaq.visibility = View.VISIBLE
                    zoomInHint.visibility = View.GONE
                    contactLoadingIndicator.visibility = View.VISIBLE
                }
                is ContactState.Loaded -> {
                    contactFaq.visibility = View.VISIBLE
                    contactLoadingIndicator.visibility = View.GONE
                    zoomInHint.visibility = View.GONE

                    showContact(supportContact)

                    // Set again on every Loaded state, so the FAQ opens for the country of the
                    // latest loaded location.
                    contactFaq.setThrottledOnClickListener {
                        analytics.trackEvents(Analytics.AnalyticsEvent.FaqOpened)
                        val openedBy =
                            if (isOpenedByGarraRio) FaqActivity.OpenedBy.START_RENTAL else FaqActivity.OpenedBy.OTHER
                        startActivity(
                            FaqActivity.createIntent(
                                this@ContactActivity,
                                state.location.country.countryCode,
                                openedBy,
                            ),
                        )
                    }
                    contactFaq.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Uses the flags-based getPackageInfo from API 33 and the deprecated int overload below it.
     */
    private fun readVersionName() = if (Build.VERSION.SDK_INT >= 33) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
    }.versionName

    private fun sendEmail() {
        analytics.trackEvents(Analytics.AnalyticsEvent.ContactSupportClicked)
        val supportEmail = contact?.email

        val subject = getString(R.string.contact_email_subject)
        // The body starts and ends with tab-indented blank lines, so trimIndent drops them and
        // leaves only the formatted build, OS, model and user email text.
        val body = (
            "\n" +
                "\t\t\t" + getString(
                    R.string.contact_email_body,
                    buildNumber,
                    "Android " + Build.VERSION.RELEASE,
                    Build.MODEL,
                    userEmail,
                ) + "\n" +
                "\n" +
                "\n" +
                "\t\t\t"
            ).trimIndent()
        val mailtoStr =
            Intent(Intent.ACTION_SENDTO)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
                .setData(Uri.parse("mailto:" + Uri.encode(supportEmail)))

        // With no app able to handle the mailto intent, a toast is shown instead of starting an
        // activity.
        if (mailtoStr.resolveActivity(packageManager) == null) {
            ToastWrapper.show(this, R.string.contact_no_email_client)
        } else {
            startActivity(mailtoStr)
        }
    }

    private fun callPhone() {
        analytics.trackEvents(Analytics.AnalyticsEvent.ContactCall(openedBy.analyticsKey))
        // An empty string is passed when no contact or phone number is known.
        AppRestarter.dialPhone(this, contact?.phone ?: "")
    }

    private fun applyUserEmail(emailState: Optional<String>) {
        // An empty Optional restores the "n.a." placeholder, so a previously set email does not
        // linger.
        userEmail = emailState.takeIf { it.isNotEmpty }?.value ?: "n.a."
    }

    /**
     * Email "a@b" shows the mail row and hides the hint; email "" hides both; a null email hides
     * the row but shows the hint.
     */
    private fun showEmail(contact: SupportContact) = viewBinding.run {
        if (contact.email?.isEmpty() == false) {
            contactMail.visibility = View.VISIBLE
            contactMail.setSecondaryText(contact.email)
        } else {
            contactMail.visibility = View.GONE
        }
        zoomInHint.visibility = if (contact.email == null) View.VISIBLE else View.GONE
    }

    private fun showPhone(contact: SupportContact) = viewBinding.run {
        // The row is shown only for a non-empty number, which is formatted for display.
        if (contact.phone?.isEmpty() == false) {
            contactPhone.visibility = View.VISIBLE
            contactPhone.setPrimaryText(PhoneNumberFormatter.formatForDisplay(contact.phone))
        } else {
            contactPhone.visibility = View.GONE
        }
    }

    /**
     * Stores the shown contact in the field, substituting a default SupportContact when the
     * Optional is empty, so later clicks never read a stale one.
     */
    private fun showContact(supportContact: Optional<SupportContact>) = viewBinding.run {
        val contact = supportContact.value.also { contact = it } ?: EMPTY_CONTACT.also {
            contact = it
        }

        // A contact whose country is "default" is still displayed, but its mail and phone rows are
        // disabled.
        val isDefaultContact = contact.country == "default"

        contactMail.isEnabled = isDefaultContact.not()
        contactPhone.isEnabled = isDefaultContact.not()
        contactLoadingIndicator.visibility = View.GONE

        // Hidden here, but showEmail may show it again right after when the email is null.
        zoomInHint.visibility = View.GONE

        showEmail(contact)
        showPhone(contact)

        contactPhone.setSecondaryText(contact.disclaimer)
    }

    companion object {

        private const val EXTRA_OPENED_BY = "EXTRA_OPENED_BY"
        private const val EXTRA_LOCATION = "EXTRA_LOCATION"
        private const val CONTACT_SUPPORT = "CONTACT_SUPPORT"
        private const val START_RENTAL_FLOW = "START_RENTAL_FLOW"

        /**
         * Shared fallback for an empty contact; its fields are whatever SupportContact defaults
         * to.
         */
        private val EMPTY_CONTACT = SupportContact()

        fun createIntent(context: Context, openedBy: OpenedBy, location: Location?): Intent {
            return Intent(
                context,
                ContactActivity::class.java,
            ).apply {
                putExtra(EXTRA_OPENED_BY, openedBy.name)
                // The location extra is added only when non-null, so onCreate reads null when it
                // is absent.
                location?.let {
                    putExtra(
                        EXTRA_LOCATION,
                        location,
                    )
                }
            }
        }
    }
}
