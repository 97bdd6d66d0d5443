/*
 * Shows a support contact screen with email, phone, chat and FAQ entries, driven by a presenter
 * that pushes ContactState into updateState. onCreate reads the opened-by name and an optional
 * location from the intent, plus any contact saved before recreation, and hands them to
 * presenter.setUp. onStart passes the activity to the presenter and onStop calls presenter.onStop.
 * Each state update rewrites the FAQ, source id, chat and contact views, and the stored contact
 * then feeds the email and call actions.
 */
package com.prironia.contacts.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.condition.Condition
import sysalio.velbetia.sdk.condition.ConditionProvider
import sysalio.velbetia.sdk.contacts.ContactState
import sysalio.velbetia.sdk.contacts.FaqState
import sysalio.velbetia.sdk.databinding.ActivityContactBinding
import sysalio.velbetia.sdk.egain.ChatState
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.navigation.Navigator
import sysalio.velbetia.sdk.presentation.ContactPresenter
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.url.UrlProvider
import sysalio.velbetia.sdk.utils.PhoneNumberFormatter
import sysalio.velbetia.sdk.utils.ShareUtils
import sysalio.velbetia.sdk.view.setThrottledClickListener
import com.prironia.R
import com.prironia.account.UserAccountManager
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.model.Location
import com.prironia.model.SupportContact
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

class ContactActivity : BaseActivity(), StateReceiver<ContactState>, ConditionProvider {

    private val isEnabledFlag = true

    @Inject
    lateinit var presenter: ContactPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var appsFlyerTracker: AppsFlyerTracker

    @Inject
    lateinit var urlProvider: UrlProvider

    /**
     * Null until a state arrives or a saved bundle restores it; sendEmail and callPhone read it,
     * so a click before that uses a null address or an empty number.
     */
    private var contact: SupportContact? = null

    private var sourceId: String = "n.a."

    /**
     * Computed once on first access; the version name lookup falls back to an empty string when
     * the package lookup throws NameNotFoundException.
     */
    private val buildNumber: String by lazy {
        var result = ""
        try {
            result = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (exception: PackageManager.NameNotFoundException) {
        }
        result
    }

    private val viewBinding by lifecycleBinding(ActivityContactBinding::inflate)

    private lateinit var openedBy: OpenedBy

    override fun isBackEnabled(): Boolean = isEnabledFlag

    /**
     * Opened from the start-rental flow, the screen is shown under the observed condition.
     * Otherwise it has no condition.
     */
    override fun condition() = if (isOpenedByGarraRio()) Condition.Observed(n.B0(true)) else Condition.none()

    /**
     * Compares the raw extra with the enum name, so a missing extra gives false.
     */
    private fun isOpenedByGarraRio() = OpenedBy.START_RENTAL_FLOW.name == intent.getStringExtra(EXTRA_OPENED_BY)

    override fun provideBinding(): ActivityContactBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before any injected field, such as the
        // presenter, is touched below.
        component().inject(this)

        viewBinding.apply {
            contactMail.setThrottledClickListener { sendEmail() }
            contactPhone.setThrottledClickListener { callPhone() }
        }

        val location: Location? = intent.getParcelableExtra(EXTRA_LOCATION)
        // Null on a fresh launch; only a recreated activity gets the contact written by
        // onSaveInstanceState.
        contact = savedInstanceState?.getParcelable(CONTACT_SUPPORT)
        openedBy = OpenedBy.getByName(intent.getStringExtra(EXTRA_OPENED_BY))

        // The location extra may be absent, so it is wrapped as a possibly empty Optional.
        presenter.setUp(location.toOptional(), contact, openedBy)

        toolbar().setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Every call below sets visibility and click listeners from scratch, so each state fully
     * replaces the previous one.
     */
    override fun updateState(state: ContactState) {
        setFaqState(state.faq)
        updateSourceId(state.sourceId)
        updateChatState(state.chat)
        updateContact(state.contact)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.CONTACT_US)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(CONTACT_SUPPORT, contact)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    /**
     * Logs the action, then builds a mailto intent whose body is filled with build number, OS
     * release, device model and the latest source id.
     */
    private fun sendEmail() {
        analytics.trackAction("action_contact_email")
        appsFlyerTracker.trackEvent("action_contact", mapOf(
            "af_content" to "email"
        ))

        val emailAddress = contact?.email

        val subject = getString(R.string.create_mail_subject)
        // trimIndent drops the blank first and last lines created by the tab padding and strips
        // indentation common to the non-blank lines.
        val bodyText = ("\n\t\t\t" +
            getString(R.string.body_email_contact_us, buildNumber, "Android ${Build.VERSION.RELEASE}", Build.MODEL, sourceId) +
            "\n\n\n\t\t\t").trimIndent()
        val emailIntent = Intent(Intent.ACTION_SENDTO)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, bodyText)
            .setData(Uri.parse("mailto:${Uri.encode(emailAddress)}"))

        // With no app able to handle mailto, startActivity would throw, so a toast is shown
        // instead.
        if (emailIntent.resolveActivity(packageManager) == null) {
            ToastWrapper.show(this, R.string.toast_message_email_app_missing)
        } else {
            startActivity(emailIntent)
        }
    }

    private fun callPhone() {
        // Unlike the email action, the call action also reports which entry point opened the
        // screen.
        analytics.trackActionWithPair("action_contact_call", "origin" to openedBy.analyticsKey)
        appsFlyerTracker.trackEvent("action_contact", mapOf(
            "af_content" to "call"
        ))
        // A null contact or phone dials an empty string.
        val phoneNumber = contact?.phone.orEmpty()
        ShareUtils.dial(this, phoneNumber)
    }

    private fun updateSourceId(sourceId: Optional<String>) {
        // An empty Optional, or a non-empty one holding null, both leave "n.a.", which then
        // appears in the email body.
        this.sourceId = (if (sourceId.isNotEmpty()) sourceId else null)?.value ?: "n.a."
    }

    /**
     * Any other Availability subtype leaves the chat row untouched.
     */
    private fun updateChatState(chatState: ChatState.Availability) {
        val message = viewBinding.contactChat
        if (chatState is ChatState.Availability.Available) {
            message.isVisible = true
            // onChatClick casts to Available, which holds only because this listener is set in
            // this branch alone.
            message.setOnClickListener { onChatClick(chatState) }
        } else if (chatState is ChatState.Availability.Placeholder) {
            message.isVisible = true
            message.setOnClickListener { onHelpClick() }
        } else if (chatState is ChatState.Availability.Unavailable) {
            message.isGone = true
            message.setOnClickListener(null)
        }
    }

    private fun updateEmail(contact: SupportContact) {
        val email = viewBinding.contactMail
        if (contact.email.isNullOrEmpty()) {
            email.isGone = true
        } else {
            email.isVisible = true
            email.setSecondaryText(contact.email)
        }

        val titleNoEmail = viewBinding.zoomInHint
        // Shown only when email is null; an empty string hides the mail row and leaves this hint
        // hidden too.
        titleNoEmail.isVisible = contact.email == null
    }

    private fun setFaqState(state: FaqState.Visibility) {
        val faq = viewBinding.contactFaq
        if (state is FaqState.Visibility.Visible) {
            // The click reads the location captured from this state, not a later one.
            faq.setThrottledClickListener {
                analytics.trackAction("click_faq")
                appsFlyerTracker.trackEvent("click_faq")
                // Tells the FAQ screen whether the user came from the start-rental flow.
                val by = when (isOpenedByGarraRio()) {
                    true -> FaqActivity.OpenedBy.START_RENTAL
                    false -> FaqActivity.OpenedBy.OTHER
                }
                startActivity(FaqActivity.createIntent(faq.context, state.location.country.countryCode, by))
            }
            faq.isVisible = true
        } else {
            faq.isGone = true
        }
    }

    private fun updatePhone(contact: SupportContact) {
        val phone = viewBinding.contactPhone
        if (contact.phone.isNullOrEmpty()) {
            phone.isGone = true
        } else {
            phone.isVisible = true
            phone.setPrimaryText(PhoneNumberFormatter.format(contact.phone))
        }
    }

    private fun updateContact(supportContact: Optional<SupportContact>) {
        // An empty Optional becomes an all-null contact, so both rows hide, the no-email hint
        // shows and, since country is null rather than "default", the rows stay enabled.
        contact = supportContact.value
            ?: EMPTY_CONTACT
        viewBinding.run {
            // A contact whose country is "default" keeps its rows visible but not clickable.
            val isDefaultContacts = ("default" == contact!!.country)
            contactMail.isEnabled = !isDefaultContacts
            contactPhone.isEnabled = !isDefaultContacts
            // Hidden on the first contact update; nothing here shows it again.
            contactLoadingIndicator.isGone = true
            updateEmail(contact!!)
            updatePhone(contact!!)
            // The disclaimer is set even when updatePhone hid the row.
            contactPhone.setSecondaryText(contact!!.disclaimer)
        }
    }

    private fun onChatClick(chatState: ChatState.Availability) {
        analytics.trackActionWithPair("action_contact_chat", "origin" to openedBy.analyticsKey)
        ShareUtils.openLink(this, (chatState as ChatState.Availability.Available).link)
    }

    private fun onHelpClick() {
        analytics.trackActionWithPair("action_contact_chat", "origin" to openedBy.analyticsKey)
        // A placeholder chat offers a dialog that leads to a phone call instead of a chat link.
        showEgainDummyDialog()
    }

    private fun showEgainDummyDialog() {
        DialogBuilderFactory.build(this, DialogBuilderFactory.Style.ShareNow)
            .setIcon(R.drawable.ic_chat)
            .setTitle(R.string.label_egain_dummy_title)
            .setMessage(R.string.label_egain_dummy_content)
            .setPositiveButton(R.string.label_call) { dialog, _ ->
                dialog.cancel()
                // Logs the call action on top of the chat action already logged by onHelpClick.
                callPhone()
            }
            .setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }

    companion object {

        private const val EXTRA_OPENED_BY = "EXTRA_OPENED_BY"
        private const val EXTRA_LOCATION = "EXTRA_LOCATION"
        private const val CONTACT_SUPPORT = "CONTACT_SUPPORT"
        private val EMPTY_CONTACT = SupportContact(null, null, null, null)

        /**
         * The opened-by value travels as its enum name and is matched back by name in
         * isOpenedByGarraRio; without a location, onCreate reads null.
         */
        fun createIntent(context: Context, openedBy: OpenedBy, location: Location? = null): Intent =
            Intent(context, ContactActivity::class.java).apply {
                putExtra(EXTRA_OPENED_BY, openedBy.name)
                if (location != null) putExtra(EXTRA_LOCATION, location)
            }
    }
}
