/*
 * Presents the legal menu as a Compose screen whose callbacks drive navigation: a None target
 * opens the library consent dialog, a Target value is launched through the injected navigator, and
 * a build number tap calls StartupManager.start with this activity. Content reads the injected
 * fields, so it depends on onCreate having run the injector.
 */
package menu.legal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.DeviceInfoProvider
import app.config.EmptyContract
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import legal.consents.ui.ConsentsDelegate
import navigation2.Navigator2
import startup.StartupManager

class LegalMenuActivity : BaseComposeActivity() {
	
	companion object {
		/**
		 * Builds an explicit intent with no extras, so callers need only a context to open this
		 * screen.
		 */
		fun newIntent(context: Context): Intent {
			return Intent(context, LegalMenuActivity::class.java)
		}
	}
	
	@Inject
	lateinit var screenFlow: Navigator2
	
	@Inject
	lateinit var consentsDelegate: ConsentsDelegate
	
	@Inject
	lateinit var appBuildConfig: DeviceInfoProvider
	
	@Inject
	lateinit var legalContent: EmptyContract
	
	private val inversSdkVersionName: String by lazy { "InversBluetoothSdk 1.2.1" }
	
	@Composable
	override fun Content(modifier: Modifier) {
		// The build number shown is the injected provider's appVersion; a clicked target that is
		// neither None nor Target is ignored.
		LegalMenuPage(
			buildNumber = appBuildConfig.appVersion,
			onClick = {
				if (it == LegalMenuTarget.None) {
					// explicit request: the consent dialog is shown even if consent was already
					// given.
					consentsDelegate.showLibraryConsentDialog(onlyIfNeeded = false)
				} else if (it is LegalMenuTarget.Target) {
					// An empty list is passed, so no shared element views take part in the
					// transition.
					screenFlow.launchWithSharedElements(it.value, emptyList())
				}
			},
			onBuildNumberClick = {
				StartupManager.start(this)
			}
		)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		// Dependencies are injected before the base activity sets up its content.
		AnvilInjectorHolder.anvilInjector.invoke(this, LegalMenuActivity::class.java, this, Injectable::class.java)
		super.onCreate(savedInstanceState)
	}
}
