/*
 * Shows support contact options (e-mail, phone and an FAQ link) for a location, and renders each
 * ContactViewState that reaches updateState. onCreate reads the location and opened-by extras,
 * restores any saved SupportContact and asks ContactPresenter to load. The presenter is attached
 * to this view between onStart and onStop. updateState passes the FAQ state to setFaqState, which
 * on Loaded calls applyContact to store the contact and fill the e-mail and phone rows. That
 * stored contact is what sendEmail, callSupport and onSaveInstanceState use.
 */
package contacts.ui

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.View
import android_base.DialogHostActivity
import commonutils.DialerUtils
import commonutils.ToastWrapper
import commonutils.view.activityViewBinding
import commonutils.view.context
import contact.OpenedBy
import feature.contacts.R
import feature.contacts.databinding.ActivityContactBinding
import framework.MviView
import iv.FaqState
import je.ContactViewState
import jh.Injector
import javax.inject.Inject
import kh.ContactsComponent
import model.Location
import model.SupportContact
import ot.AnalyticsTracker
import rx.model.Optional
import trip.garrario.GarraRioAware
import trip.garrario.GarraRioState
import view.setDebouncedOnClickListener
import vk.o_2
import yd.PhoneNumberFormatter

class ContactActivity : DialogHostActivity(), MviView<ContactViewState>, GarraRioAware {

    /**
     * Last contact applied or restored. While it is null, sendEmail encodes a null address and
     * callSupport dials an empty string.
     */
    private var contact: SupportContact? = null
    /**
     * Assigned in onCreate before loading starts; callSupport reads its analytics key.
     */
    private lateinit var openedBy: OpenedBy

    @Inject
    lateinit var presenter: ContactPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Computed once, on the first sendEmail, and becomes an empty string if the package info
     * cannot be found.
     */
    private val buildNumber: String by lazy {
        try {
            packageManager.getVersionName()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Placeholder written into the e-mail body until updateState supplies a user id.
     */
    private var userId: String = "n.a."
    private val viewBinding: ActivityContactBinding by activityViewBinding(ActivityContactBinding::inflate)

    /**
     * API 33 and later use the PackageInfoFlags overload; older releases use the int-flag
     * overload.
     */
    private fun PackageManager.getVersionName(): String =
        if (SDK_INT >= TIRAMISU) {
            this.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).versionName
        } else {
            @Suppress("DEPRECATION")
            this.getPackageInfo(packageName, 0).versionName
        }

    /**
     * True only when the extra equals the name of START_RENTAL_FLOW, as written by createIntent; a
     * missing extra gives false.
     */
    private fun openedByGarraRio(): Boolean = OpenedBy.START_RENTAL_FLOW.name == intent.getStringExtra(EXTRA_OPENED_BY)

    private fun sendEmail() {
        analytics.track(AnalyticsTracker.Event.ContactMailClicked)
        val address = contact?.email
        val emailSubject = getString(R.string.create_mail_subject)
        val device = Build.MODEL
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        // The template is filled in this order: version name, Android release, device model and
        // user id. trimIndent drops the literal's leading and trailing blank lines, so two line
        // breaks follow the filled text.
        val emailBody = """
            ${getString(R.string.create_mail_body, buildNumber, androidVersion, device, userId)}


        """.trimIndent()

        // ACTION_SENDTO with a mailto URI matches only apps that handle mailto. The address is
        // URI-encoded before it is appended.
        val intent = Intent(Intent.ACTION_SENDTO)
            .putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            .putExtra(Intent.EXTRA_TEXT, emailBody)
            .setData(Uri.parse("mailto:" + Uri.encode(address)))

        // Without a matching activity, startActivity would throw ActivityNotFoundException, so an
        // error toast is shown instead.
        if (intent.resolveActivity(packageManager) == null) {
            ToastWrapper.showErrorShort(this, R.string.no_email_app)
        } else {
            startActivity(intent)
        }
    }

    private fun callSupport() {
        // Passes the stored raw number, not the formatted display text, to the dialer.
        analytics.track(AnalyticsTracker.Event.ContactPhoneClicked(openedBy.analyticsKey))
        DialerUtils.openDialer(this, contact?.phone.orEmpty())
    }

    /**
     * An empty Optional, or one holding null, resets the id to the "n.a." placeholder.
     */
    private fun updateUserId(userId: Optional<String>) {
        this.userId = (if (userId.isNotEmpty) userId.value else null) ?: "n.a."
    }

    private fun setEmailContainer(contact: SupportContact) {
        with(viewBinding) {
            when {
                // For example, an email of "" hides the row and, because it is not null, also
                // hides the hint. Only a null email shows the hint.
                contact.email.isNullOrEmpty() -> contactMail.visibility = View.GONE
                else -> {
                    contactMail.visibility = View.VISIBLE
                    contactMail.setSecondaryText(contact.email)
                }
            }
            // The hint is only shown while no e-mail address is known
            zoomInHint.visibility = if (contact.email == null) View.VISIBLE else View.GONE
        }
    }

    private fun setPhoneContainer(contact: SupportContact) {
        with(viewBinding) {
            when {
                contact.phone.isNullOrEmpty() -> contactPhone.visibility = View.GONE
                else -> {
                    contactPhone.visibility = View.VISIBLE
                    // The formatting is for display only.
                    contactPhone.setPrimaryText(PhoneNumberFormatter.format(contact.phone))
                }
            }
        }
    }

    /**
     * Idle shows only the hint. Loading shows the FAQ row with the spinner. Loaded fills the
     * contact rows and wires the FAQ click.
     */
    private fun setFaqState(faqState: FaqState, contact: Optional<SupportContact>) {
        with(viewBinding) {
            when (faqState) {
                FaqState.Idle -> {
                    contactFaq.visibility = View.GONE
                    zoomInHint.visibility = View.VISIBLE
                    contactLoadingIndicator.visibility = View.GONE
                }
                FaqState.Loading -> {
                    contactFaq.visibility = View.VISIBLE
                    zoomInHint.visibility = View.GONE
                    contactLoadingIndicator.visibility = View.VISIBLE
                }
                is FaqState.Loaded -> {
                    contactFaq.visibility = View.VISIBLE
                    contactLoadingIndicator.visibility = View.GONE
                    zoomInHint.visibility = View.GONE
                    // applyContact runs after the hint is hidden, so the hint becomes visible
                    // again only if the loaded contact's email is null.
                    applyContact(contact)
                    // The click takes the country code from the Loaded state captured here, not
                    // from the stored contact.
                    contactFaq.setDebouncedOnClickListener(action = {
                        analytics.track(AnalyticsTracker.Event.ContactFaqClicked)
                        val openedByFaq = if (openedByGarraRio()) {
                            FaqActivity.OpenedBy.START_RENTAL
                        } else {
                            FaqActivity.OpenedBy.OTHER
                        }
                        startActivity(FaqActivity.createIntent(context = context(), countryCode = faqState.contact.country.countryCode, openedBy = openedByFaq))
                    })
                    contactFaq.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun applyContact(contact: Optional<SupportContact>) {
        // An empty Optional falls back to the shared emptyContact, so the rows are still laid out
        // when no contact was found.
        val supportContact = contact.value ?: emptyContact
        this.contact = supportContact

        with(viewBinding) {
            // A country of "default" leaves the rows visible but disables both the mail and phone
            // rows.
            val isDefaultCountry = "default" == supportContact.country
            contactMail.isEnabled = !isDefaultCountry
            contactPhone.isEnabled = !isDefaultCountry
            contactLoadingIndicator.visibility = View.GONE
            // Hidden here first; setEmailContainer then decides the hint's final visibility.
            zoomInHint.visibility = View.GONE
            setEmailContainer(supportContact)
            setPhoneContainer(supportContact)
            // The disclaimer is set even when the phone row is hidden.
            contactPhone.setSecondaryText(supportContact.disclaimer)
        }
    }

    override fun updateState(state: ContactViewState) {
        // The FAQ state is applied before the user id, and the id only matters to the next
        // sendEmail.
        setFaqState(state.faqState, state.contact)
        updateUserId(state.userId)
    }

    override fun isAnalyticsEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before anything
        // else in onCreate.
        Injector.get().invoke(this, ContactActivity::class.java, this, ContactsComponent::class.java)
        super.onCreate(savedInstanceState)

        with(viewBinding) {
            contactMail.setDebouncedOnClickListener(action = ::sendEmail)
            contactPhone.setDebouncedOnClickListener(action = ::callSupport)
        }

        // May be null, because createIntent adds the location only when one is given.
        val location = if (SDK_INT >= TIRAMISU) {
            intent.getParcelableExtra(EXTRA_LOCATION, Location::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Location>(EXTRA_LOCATION)
        }

        // On a fresh start no contact is passed. After recreation, the contact saved in
        // onSaveInstanceState is handed to the presenter.
        contact = if (savedInstanceState != null) {
            if (SDK_INT >= TIRAMISU) {
                savedInstanceState.getParcelable(CONTACT_SUPPORT, SupportContact::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable(CONTACT_SUPPORT)
            }
        } else {
            null
        }
        openedBy = OpenedBy.fromName(intent.getStringExtra(EXTRA_OPENED_BY))
        // Runs after openedBy is assigned, so callSupport can read it.
        presenter.loadContact(location, contact)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.CONTACT_US)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no contact has been applied yet.
        outState.putParcelable(CONTACT_SUPPORT, contact)
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    public override fun onStop() {
        // The view is detached before super.onStop, mirroring the attach in onStart.
        presenter.detachView()
        super.onStop()
    }

    /**
     * Started only when the screen was opened from the rental flow.
     */
    override fun getGarraRioState(): GarraRioState = if (openedByGarraRio()) GarraRioState.Started(o_2.F0(true)) else GarraRioState.NotStarted

    companion object {

        private const val EXTRA_OPENED_BY = "EXTRA_OPENED_BY"
        private const val EXTRA_LOCATION = "EXTRA_LOCATION"
        private const val CONTACT_SUPPORT = "CONTACT_SUPPORT"
        /**
         * A single default instance that applyContact uses when the loaded Optional is empty.
         */
        private val emptyContact = SupportContact()

        /**
         * Always writes the opened-by name; the location is added only when it is non-null.
         */
        fun createIntent(context: Context, openedBy: OpenedBy, location: Location? = null): Intent {
            val intent = Intent(context, ContactActivity::class.java)
            intent.putExtra(EXTRA_OPENED_BY, openedBy.name)
            if (location != null) intent.putExtra(EXTRA_LOCATION, location)
            return intent
        }
    }

}
