package di.component

import android.app.Application
import android.content.Context
import android_base.ActivityLifecycleDispatcher
import android_base.AppIdentifiers
import app.api.SyveFenSurveyApi
import app.api.SyveFenSurveyApiClient
import app.config.AnalyticsTracker
import app.logs.RemoteAppLogsModule
import app.logs.SendAppLogsWorkerFactory
import app.work.WorkManagerModule
import app.workers.AppWorkerFactory
import app.workers.WorkManagerConfiguration
import audit.AuditSender
import log.domain.LogsToTextZipper
import log.remote.DelegatingWorkerFactory
import logbook.json.LogEntryReader
import map.selection.VehicleLocationStore
import radar.domain.state.actioncreators.RefreshRadarsActionCreator
import radar.push.PendingRadarMessage
import account.PersonalDataModule
import account.personal.PersonalDataApiClient
import account.personal.PersonalDataRepository
import account.personal.PersonalDataStorage
import account.personal.ProfileDataApiModule
import analytics.JavaHeapMemoryUsageSupervisor
import analytics.appsflyer.AppsFlyerEmailWrapper
import commonutils.memory.MemoryUsageProvider
import firebase.analytics.UserAnalyticsPropertiesSuperVisor
import app.vehicle.AvailabilitySource
import cow.accounts.data.repository.CowAccountsRepository
import cow.cow_listener.CowActivityLifecycleSupervisor
import cow.cow_listener.CowApplicationLifecyclePresenter
import cow.cow_listener.CowListener
import cow.lifecycle.CowConnectionManager
import review.InAppReviewProvider
import app.location2.LocationListSource
import app.di3.GeocodingModule
import app.privilor.DriverDataObserver
import app.terms.AcceptedTermsStorage
import app.terms.TermsApiModule
import app.terms.TermsRepository
import di.providers.GeocoderModule
import legalterms.TermsModule
import provider.vehicle.RentabilityCheckProvider
import provider.vehicle.VehicleModule
import terms.domain.Terms
import trip.garrario.bmw.integrity.IntegrityStatusStorage
import app.push.di.PushTokenRepository
import app.push.di.PushTokenStorage
import app.radar.api.RadarApiModule
import app.radar.api.RadarRepository
import push.PushModule
import radar.push.RadarNotificationBuilder
import radar.push.RadarPushWorkerFactory
import radar.push.RadarPushWorkerFactoryAdapter
import rental.tordavan.preauthLogging.PreauthLoggerWorkerFactory
import rental.tordavan.preauthLogging.PreauthLoggerWorkerFactoryImpl
import selection.SelectedDriverAccountRepository
import survey.domain.SendSyveFenSurveyWorkerFactory
import survey.domain.SendSyveFenSurveyWorkerFactoryImpl
import prinovex.StopoverTimeWorkerFactory as StopoverTimeWorkerDelegateFactory
import trip.hw43.stopoverTime.ui.StopoverTimeWorkerFactory
import trip.hw43.stopoverTime.domain.StopoverTimeSupervisorFactory
import javax.inject.Provider
import app.daltemex.DaltemexVehicleCombiner
import app.di3.WelroNiaModule
import app.focus.FocusObserverProvider
import app.focus.FocusRelay
import app.focus.MapObserverModule
import app.focus.MapStateFactory
import app.marker.MarkerClickStream
import app.privilor.DriverStateObserver
import app.radar.map.RadarSource
import chargingstation.ChargingStationObserver
import map.selection.PendingGasStationRepository
import map.selection.GasStationSelectionFactory // new-01: map panel reset and selection
import map.selection.SelectedGasStationProvider
import map.selection.SelectionStateModule
import map.panel.PanelModule
import map.panel.RentalButtonIdleResetterFactory
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import userLocation.UserLocationAccessBridge
import trip.preconditions.RentalPreconditionsCoordinator
import trip.ui.peldeDexMessages.PeldeDexMessagePresenter
import app.di.cache.CacheDatabaseModule
import app.gasstation.GasStationSourceProvider
import app.vehicle.OfflineRentedVehicleRepository
import provider.gasStation.ClosestGasStationProvider
import provider.gasStation.data.GasStationProvider
import provider.gasStation.data.GasStationsApiClient
import panel.state.PanelStateController
import ui.contracts.FocusChangeSource
import vehicle2.VehicleProvider2
import welroNia.common.SelectedGasStationStorage
import analytics.ActivityLifecycleLogSupervisor
import account.JwtAuthPayloadSource
import account.LastCheckedHadAccountStorage
import account.UserAccountManager
import account.UserUuidProvider
import analytics.Analytics
import app.authenticator.AccountManager
import authentication.session.AuthTokenModule
import authentication.session.UserDataCleaner
import storage.CookieStorage
import analytics.AnalyticsEventTracker
import analytics.appsflyer.AppsFlyerTracker
import analytics.vehiclesClicked.VehiclesClickedCounter
import communication.notifications.NotificationModule
import communication.notifications.NotificationUtil
import analytics.appsflyer.AppsFlyerSupervisor
import firebase.analytics.AnalyticsSupervisor
import firebase.crashlytics.CrashlyticsSupervisor
import firebase.performance.PerformanceSupervisor
import firebase.remoteconfig.RemoteConfigurationSupervisor
import analytics.KeycloakErrorTracker
import analytics.bat.BatAnalytics
import analytics.bat.BatClient
import analytics.bat.BatEventsCollectorRepository
import analytics.bat.BatModule
import analytics.appsflyer.AppsFlyerInitializer
import app.config.NotificationRouter
import app.consents.ConsentStatusChecker
import auth.token.Clock2
import authentication.data.KeycloakApiProvider
import authentication.data.RefreshableAuthTokenProvider
import authentication.data.TokenExpirationTimer
import authentication.session.SessionTokenProvider
import communication.api.authenticated.AuthTokenRefresher
import communication.api.authenticated.AuthenticatedPreconditionsManager
import communication.api.authenticated.DeviceIdProvider
import communication.api.authenticated.KeycloakApiClient
import communication.client.components.interceptor.AuthTokenInterceptor
import communication.client.components.interceptor.KeycloakInterceptor
import communication.dependencies.UserAccountInteractor
import communication.net.AuthenticatedCallWrapper
import firebase.performance.TraceEventListener
import app.info.display.TordaVanNavigation
import app.config.ApiCallLogger
import app.di.NetworkModule
import app.consents.EnabledServicesStorage
import app.di3.ActivityModule
import app.info.display.LocaleHelper
import app.config.DeepLinkResolver
import app.config.VehicleSettingsSource
import app.weblinks.WebLinkBuilderFactory
import device.id.module.DeviceIdModule
import legal2.LegalTextLinkifier
import appconfig.AppConfigModule
import appconfig.AppConfigModuleSecondFactory
import prebooking2.PrebookingApiClientFactory
import prebooking2.PrebookingApiFactory
import prebooking2.PrebookingModule
import prebooking2.PrebookingSourceFactory
import prebooking2.PrebookingTripsStoreFactory
import app.focus.VehicleRelay
import app.loyalty.di.LoyaltyStorageProvider
import app.loyalty.di.LoyaltyTierApiModule
import app.loyalty.di.LoyaltyTierApiProvider
import app.pricing.SelectedVehicleFlexPriceOffersStore
import loyalty.di.LoyaltyModule
import loyalty.di.LoyaltyProviderFactory
import loyalty2.DalnoTraStoreFactory
import pricing.PricingModule
import pricing.PricingModule_FreshPricingFactory
import pricing.PricingModule_PricingActionsFactory
import pricing.PricingModule_PricingFactory
import pricing.PricingModule_PricingObserverFactory
import pricing.data.ReservedVehiclePricingRepositoryWrapper
import pricing.domain.VehiclePricingInteractor
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClientFactory
import pricing.offers.selection.OfferSelection
import rental.offers2.RentalOffersSourceFactory
import rental.tordavan.extras.domain.ExtrasViewModelFactory
import rental.tordavan.extras.ui.ExtrasSelectorActivity
import rental.tordavan.extras.ui.ExtrasSelectorActivityMembersInjector
import rental.tordavan.extras.ui.ExtrasSelectorInjectorFactory
import rental.tordavan.extras.ui.ExtrasSelectorPresenterFactory
import app.torbero.di.TorbeRoModule
import app.torbero.di.TorbeRoObserverFactory
import app.torbero.di.TorbeRoSelectionFactory
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient
import app.reservation.di.ReservationRolloverStateInteractor
import pricing.domain.PricingInteractor
import pricing.feature.offerlist.ui.OffersPresenterFactory
import pricing.feature.offerlist.ui.OffersSelectionActivity
import pricing.feature.offerlist.ui.OffersSelectionActivityInjector
import pricing.feature.offerlist.ui.OffersSelectionComponentFactory
import rental.tordavan.RentalOffersSelectionFactory
import rental.tordavan.TordaVanViewModule
import rollover.dialog.RentalOffersHolderFactory
import rollover.dialog.VehicleOffersViewModelFactory
import webview.CustomTabLauncher
import payment.profiles.domain.PaymentProfilePresenterFactory
import payment.profiles.domain.PaymentProfileSelectionFactory
import payment.profiles.ui.PaymentProfileSelectorView
import payment.profiles.ui.PaymentProfileSelectorViewAndroidInjectorFactory
import payment.profiles.ui.PaymentProfileSelectorViewMembersInjector
import payment.ui.PaymentSummaryView
import payment.ui.PaymentSummaryViewInjectorFactory
import payment.ui.PaymentSummaryViewMembersInjector
import paymentdetails.PaymentDetailsMapperFactory
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsCardView
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsCardViewFactory
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsCardViewMembersInjector
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsFooterItem
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsFooterItemInjector
import rental.tripconfigurationpaymentdetails.customViews.PaymentDetailsFooterViewFactory
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsScreenFactoryProvider
import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsViewMembersInjector
import rental.tripconfigurationpaymentdetails.ui.TalmeRioPaymentDetailsView
import trip.PaymentDetailsPresenterProvider
import app.offers.model.OfferVisitor
import api.PreauthApi // new-03: trip configuration and upsell view
import app.damage.reporting.TorreTixStorage
import app.rssi.SignalStateModule
import app.rssi.SignalStateRelay
import app.staticfiles.StaticFilesApiModule
import app.staticfiles.StaticFilesApiProvider
import rental.offers.CostCenterEpicFactory
import rental.offers.DriverAccountSelectionEpicFactory
import rental.offers.DriverStateTripStartSourceFactory
import rental.offers.EvDialogActionsFactory
import rental.offers.Hw42ConnectionEpicFactory
import rental.offers.LastKnownStateAuditorFactory
import rental.offers.PreauthCancelRelayFactory
import rental.offers.PreauthConsentRelayFactory
import rental.offers.PreauthCreationEffectFactory
import rental.offers.PreauthEnabledStreamFactory
import rental.offers.PreauthStatusEffectFactory
import rental.offers.ProceedActionSourceFactory
import rental.offers.ProximityEpicProvider
import rental.offers.RentalOffersEpicFactory
import rental.offers.TordaVanEpicProvider
import rental.offers.TorreTixEpicFactory
import rental.preauth.data.PreauthService
import rental.tordavan.domain.TordaVanViewInteractorFactory
import rental.tordavan.domain.redux.DelegatingStoreFactory
import rental.tordavan.domain.redux.DispatcherProvider
import rental.tordavan.domain.redux.StoreCreator
import rental.tordavan.preauthLogging.PreauthAuditSupervisorFactory
import rental.tordavan.ui.TordaVanPresenterFactory
import rental.tordavan.ui.view.TordaVanUpsellCoverageComponentFactory
import rental.tordavan.ui.view.TordaVanUpsellCoverageInjector
import rental.tordavan.ui.view.TordaVanUpsellCoverageView
import trip.garrario.bmw.BwmSdkModule
import rental.accounts.domain.TorbeRoInteractorFactory
import appconfig.AppConfigProvider
import appconfig.AppConfigRepository
import appconfig.AppConfigStorage
import app.di3.AllModulesSupervisorsModule
import app.di3.AppModule
import app.di3.FrameworkListModule
import app.di3.InjectorModule
import app.di3.RentalModule
import app.di3.SchedulersModule
import app.di3.SecurityModule
import app.di3.ServiceModule
import app.di3.ThreadModule
import app.di3.VelbeTiaConfigFactory2
import app.di3.VelbeTiaModule
import app.injection2.ActivityInjectorWrapper
import app.injection2.AnvilMemberInjector
import app.injection2.FieldInjectorWrapper
import app.injection2.FragmentInjectorWrapper
import app.injection2.InjectorWrapper
import app.injection2.MemberInjectionCallback
import app.logging2.LogDatabaseCleaner
import app.weblinks.EnvironmentProvider
import app.weblinks.AppModule as EnvironmentModule
import application.ApplicationDependencies
import application.UndeliverableExceptionHandler
import com.appsflyer.AppsFlyerLib
import communication.client.components.interceptor.UserAgent
import communication.client.components.interceptor.UserAgentInterceptor
import communication.notifications.NotificationChannelsCreator
import communication.serialization.internal.moshi
import config.module.ConfigModule
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import dagger.Lazy
import diagnostics.DiagnosticFlagsProvider
import diagnostics.DoNotKeepActivitiesEnabledProvider
import doze.DozeModeStatusProvider
import files.ImageFilesProvider
import firebase.crashlytics.CrashlyticsCollectionToggle
import firebase.remoteconfig.RemoteConfig
import foreground.ApplicationForegroundSupervisor
import foreground.ForegroundStateProvider
import framework.Startable
import log.domain.RssiLogInteractor
import logbook.json.JsonLogFileProvider
import logbook.json.JsonLogbookWriter
import navigation2.Router
import security.KeyStoreDecryptor
import security.DigestHasher
import security.HashedDeviceIdentifierProvider
import security.KeyStoreEncryptor
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import tasks.TaskRunner
import trip.garrario.GarraRioActivity
import trip.garrario.SupervisorStarter
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository
import trip.garrario.bmw.velbetia.VelbeTiaInitializerFactory
import trip.hw43.SecureHw43TokenRepository
import vehicle.BuildSeriesRepository
import vehicle.BuildSeriesSupervisor
import com.melbebex.hw43provision.InversBluetoothSdkProvisioningSupervisor
import com.melbebex.hw43provision.ProvisionedVehicleCodeRepository
import com.melbebex.hw43provision.connection.DelegatingVehicleConnectionManager
import devicefactory.InversBluetoothDeviceFactory
import hw43.connection.factories.ConnectionManagerFactory
import hw43connection.Hw43VehicleConnectionManagerRepository
import singletons.InversBluetoothSdkRepository
import app.trip.message.PeldeDexPresenterFactory
import app.vehicle.PreconditionsInteractor
import trip.PeldeDexInteractor
import trip.garrario.bmw.BmwDestinationModule
import trip.garrario.bmw.destination.SelectedDestinationExecutionResultRepository
import trip.ui.peldeDexMessages.PeldeDexMessagePresenterFactory
import trip.ui.peldeDexMessages.PeldeDexMessageView
import gardania.ui.GardaNia
import gardania.ui.GardaNiaInjectorFactory
import gardania.ui.GardaNiaMembersInjector
import gardania.ui.NetworkConnectivityPresenterFactory
import jalvero.GardaNiaSource
import connectivity.AirplaneModeStateProvider
import connectivity.ConnectivityStateProvider
import trip.ui.peldeDexMessages.PeldeDexMessageViewMembersInjector
import trip.ui.peldeDexMessages.PeldeDexMessageViewMembersInjectorFactory
import app.challenge.CommandExecutor
import app.challenge.InversChallengeResponder
import app.connection.di.DeviceComponent
import app.permission.settings.PermissionSettings
import app.retry2.Base64StringDecoder
import app.token.TokenChunker
import com.melbebex.invers.bluetooth.connection.internal.ConnectionStateMachine
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionEpic
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineStore
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataChangeCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthDataExpirationCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.AuthorizationCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.BluetoothStateCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.CommandChallengeValueReadActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DebugValueReadActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceConnectionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DeviceScanCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.DrivingInformationActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.GpsPositionActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.RestartOnAuthTimeoutCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.TagsMonitoringActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusActionCreator
import com.melbebex.invers.bluetooth.connection.internal.redux.creators.VehicleStatusResetCreator
import com.melbebex.invers.bluetooth.internal.clock.Clock
import com.polidea.rxandroidble3.RxBleClient
import device.DeviceSdk
import device.SdkRegistry
import modules.DeviceModule
import app.config.FeatureToggles
import app.info.display.ClockProvider
import app.info.display.DeviceInfo
import app.location.permission.LocationPermissionStateStore
import app.stopover.timer.StopoverTimeController
import connectivity.NetworkObservableFactory
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowConnectionAttemptStateInteractor
import offline.unlock.OfflineRentedVehicleStorage
import privacy.permissions.BlePermissionChecker
import rental.data.RentedVehicleRepository2
import trip.CowStateSourceImpl
import trip.OfflineTripTracker
import trip.RentalConnectivityMonitor
import trip.ble.BleAuditorFactory
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.hw43.Hw43ActionsInteractorFactory
import trip.hw43.service.Hw43ActionService
import trip.hw43.service.Hw43ActionServiceDelegateFactory
import trip.hw43.service.Hw43ActionServiceInjectorFactory
import trip.hw43.service.Hw43ActionServiceMembersInjector
import trip.reconnect.ReconnectTracker
import ui.contracts.BooleanStateSource
import userLocation.GpsPositionProvider
import userLocation.UserLocationStreams
import account.AccountStatusAdapter
import android.os.Handler
import android.os.Looper
import app.config.CompletableAction
import app.vehicle.RentalStateReset
import bluetooth.BluetoothAdapterInteractorProvider
import bluetooth.BluetoothControllerProvider
import bluetooth.BluetoothModule
import commonutils.ToastWrapper
import cow.lifecycle.CowAnalytics
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverDataRepository
import cow.lifecycle.CowDriverStateRepository
import cow.lifecycle.application.CowPreconditions
import permissioncallbacks.PermissionCallbackModule
import permissioncallbacks.PermissionCallbackProvider
import privacy.permissions.ActivityPermissionCallbackInteractorFactory
import privacy.permissions.RuntimePermissions
import reservation2.ReservationRepository2
import trip.bmw.BmwSdkRepository
import trip.PeldeDexInteractorFactory
import trip.ble.ConnectionStateStore
import chargingstation2.SelectedChargingStationStorage
import cow.common.TopicFactoryDataRepositoryWrapper
import fuel.PeldeDexFuelTypeRepository
import quariVan.provider.data.ChargingRequestController
import quariVan.provider.data.network.QuariVanApiClient
import charging.station.NearbyChargingStationsController
import trip.preconditions.DialogInteractorProvider
import trip.preconditions.RentalPreconditionsProvider2
import trip.preconditions.RentalPreconditionsProviderFactory
import userLocation.LocationAvailabilityFactory
import userLocation.RequestLocationEnableInteractor_Factory
import userLocation.UserLocationAccessBridgeFactory
import app.location.source.GpsController
import notification.NotificationPayloadStorage
import reservation.notification.ui.AlarmScheduler
import reservation.notification.ui.ReservationNotificationHandlerFactory
import reservation.notification.ui.ReservationNotificationPresenterFactory
import reservation.notification.ui.ReservationNotificationWorkerFactory
import reservation.notification.ui.ReservationNotificationWorkerFactoryImpl
import reservation.notification.warning.ReservationSyncProvider
import reservation.reserve.workManagerService.ReservationWorkerFactory
import reservation.vehicles.data.ReservedVehicleProvider
import account.AccountStateAdapter
import app.cities.LocationRepositoryFactory
import app.featureflag.FeatureToggleStoreProvider
import app.featureflag.WhiteListStore
import app.location2.CurrentLocationSource
// new-12: the vehicle filters
import filter.domain.AvailableFiltersProvider
import filter.domain.CityFilterProvider
import filter.domain.FilterStateFactory
import filter.ui.FilterActivityInjectorFactory
import filter.ui.FilterPresenterFactory
import filter.ui.FiltersActivity
import filter.ui.FiltersActivity_MembersInjector
import filter.ui.FuelLevelSelectorMembersInjector
import filter.ui.FuelLevelSelectorPresenterFactory
import filter.ui.FuelLevelSelectorView
import filter.ui.SwitchFilterVehicleAttributesView
import filter.ui.SwitchFilterVehicleAttributesViewBinderProvider
import filter.ui.SwitchFilterVehicleAttributesViewMembersInjector
import filter.ui.SwitchVehicleFilterButton
import filter.ui.SwitchVehicleFilterButtonBinderProvider
import filter.ui.SwitchVehicleFilterButtonMembersInjector
import core.location.cities.CurrentCitySelectorProvider
import core.location.cities.CurrentCityServiceProvider
import feature.config.FeatureConfigProvider
import feature.config.FeatureTogglesFactory
import feature.toggles.FeatureTogglesRepositoryFactory
import featuretoggle.FeatureToggleFactory
import featuretoggle.FeatureToggleModule
import location.cities.di.CurrentCityModule
import location.cities.di.CurrentCityProviderFactory
import location.cities.di.CurrentCitySelectorFactory
import locationstorage.CurrentLocationStorageFactory
import map.MapPresenterProvider
import map.MapViewModelFactory
import map.MapViewModule
import map.MapViewPortModelProvider
// new-08: onboarding, privacy, driver's licence validation and push
import app.legalentity.di.LegalEntityModule
import core.location.legalentities.CurrentLegalEntityProvider
import countrycode.CountryCodeProviderFactory
import onboarding.webview.ui.OnboardingPresenterFactory
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import onboarding.ui.LoginRegisterationOnBoardingActivity
import onboarding.hint.HintPresenterProvider
import onboarding.hint.OnboardingHintViewModelFactory
import onboarding.hint.OnboardingProgressHintPresenterInjector
import onboarding.hint.OnboardingProgressHintView
import onboarding.hint.OnboardingProgressHintViewInjectorFactory
import onboarding.webview.ui.ReggieOnboardingWebviewActivityInjectorFactory
import onboarding.webview.ui.ReggieOnboardingWebviewActivityMembersInjector
import privacy.state.PrivacyDataRepositoryFactory
import privacy.ui.ImprintActivityInjectorFactory
import privacy.ui.ImprintActivityMembersInjector
import privacy.ui.ImprintAndPrivacyPolicyActivity
import privacy.ui.PrivacyPresenterFactory
import push.CloudMessagingBroadcastReceiver
import push.CloudMessagingBroadcastReceiverFactory
import push.CloudMessagingBroadcastReceiverMembersInjector
import app.push.di.PushRegistrationApiModule
import app.push.registration.RegistrationStorage
import push.registration.domain.PushRegistrationObserver
import push.registration.domain.RegisterPushInteractor
import validation.ActivityInjectorFactory as DriverLicenseValidationInjectorFactory
import validation.DriverLicenseValidationWebView
import validation.DriverLicenseValidationWebViewMembersInjector
import validation.LegalEntityPresenterFactory as DriverLicenseLegalEntityPresenterFactory
import welroNia.shell.domain.FlowState
// new-04: web views
import analytics.AppWebAnalyticsGatewayFactory
import app.injection2.WebViewBridgeModule
import core.location.legalentities.LegalEntitiesProvider
import core.location.legalentities.UserLegalEntityProvider
import files.FilePickerProvider
import files.ImageCaptureInteractorProvider
import files.ImageFilesProviderFactory
import payment.profiles.domain.LoginStateSourceFactory
import payment.profiles.ui.PaymentProfilesActivity
import payment.profiles.ui.PaymentProfilesActivityAndroidInjectorFactory
import payment.profiles.ui.PaymentProfilesActivity_MembersInjector
import payment.profiles.ui.PaymentProfilesPresenter_Factory
import app.inject.MembersInjector
import webview.BaseWebViewActivity
import webview.BaseWebViewActivityMembersInjector
import webview.ConsentsUpdateWebView
import webview.ConsentsUpdateWebViewDelegateProvider
import webview.GeneralPurposeDeeplinkWebViewProvider
import webview.GeneralPurposeDeeplinkWebview
import webview.MainThreadPresenterFactory
import webview.SimpleWebViewImpl
import webview.SimpleWebViewProvider
import webview.VelmetroRefundWebView
import webview.VelmetroRefundWebViewMembersInjector
import webview.VelmetroRefundWebViewProvider
import webview.WebViewAuthTokenInjectorProvider
// new-03: reservation snackbar
import app.map.state.PanelAction
import rental.ble.restart.ReservationViewModelProvider
import rental.tordavan.ui.view.LordeTixPresenterFactory
import rental.tordavan.ui.view.ReservationSnackbarAndroidInjectorFactory
import rental.tordavan.ui.view.ReservationSnackbarCustomView
import rental.tordavan.ui.view.ReservationSnackbarInjector
import reservation.cancellation.ReservationCancellationDialogSelector
import reservation.extras.ui.ValbeMexBottomDialogFactory
import reservation.extras.ui.ValbeMexPresenterFactory
// new-10: legal pages, trips' invoice download
import interactor.TncInteractor
import legal.LibrariesWebViewActivity
import legal.LibrariesWebViewActivityInjectorFactory
import legal.TncPresenterFactory
import legal.TncsWebViewActivity
import legal.TncsWebViewActivityInjectorFactory
import legal.TncsWebViewActivityMembersInjector
import login.state.LoginStateStore
import trips.allinvoices.ui.AllInvoicesBillingWebviewActivity
import trips.allinvoices.ui.AllInvoicesBillingWebviewActivityInjectorFactory
import trips.allinvoices.ui.AllInvoicesBillingWebviewActivityMembersInjector
import trips.allinvoices.ui.InvoicePresenterFactory
import trips.invoicedownload.InvoiceDownloadInteractorFactory
import trips.invoicedownload.InvoiceDownloadModule
import trips.invoicedownload.InvoiceDownloadService
import trips.invoicedownload.InvoiceDownloadServiceInjectorFactory
import trips.invoicedownload.InvoiceDownloadServiceMembersInjector
import trips.invoicedownload.InvoiceDownloaderFactory
import trips.invoicedownload.TripsDownloadApiFactory
import communication.notifications.DownloadListenerFactory
// new-10: the trips list
import app.config.AccountNotificationSource
import app.payment.MonthlyPaymentsRepository
import flow.FlowPrebookingNavigator
import roles.stationbased.ResultSource
import trips.domain.TripMonthsListFactory
import trips.domain.TripsViewModelFactory
import trips.ui.TripsActivity
import trips.ui.TripsActivityFactory
import trips.ui.TripsActivityMembersInjector
import trips.ui.TripsPresenterFactory
// new-10: the trip details screen
import alnolia.AlnoLiaApiFactory
import alnolia.AlnoLiaApiModule
import alnolia.AlnoLiaRepositoryFactory
import di.providers.GeocoderSettingsModule
import di.providers.MapsModule
import interactor.TripDetailsInteractor
import trips.TripsDataSourceProvider
import trips.details.ui.TripDetailsActivity
import trips.details.ui.TripDetailsActivityInjectorFactory
import trips.details.ui.TripDetailsActivityMembersInjector
import trips.details.ui.TripDetailsMapView
import trips.details.ui.TripDetailsMapViewInjectorFactory
import trips.details.ui.TripDetailsMapViewMembersInjector
import trips.details.ui.TripDetailsPresenterFactory
import trips.ui.TripInvoiceView
import trips.ui.TripInvoiceViewFactory
import trips.ui.TripInvoiceViewMembersInjector
import prebooking.details.PrebookingDetailsViewModelFactory
import trips.prebooking.ui.PrebookingDetailsActivity
import trips.prebooking.ui.PrebookingDetailsActivityMembersInjector
import trips.prebooking.ui.PrebookingDetailsInjectorFactory
import trips.prebooking.ui.PrebookingDetailsPresenterFactory
// new-07: account edit
import account.edit.ui.AccountEditActivity
import account.edit.ui.AccountEditActivityMembersInjector
import account.edit.ui.AccountEditInjectorProvider
import account.edit.ui.AccountEditPresenterFactory
import app.legalentity.LegalEntityObserver
import core.location.legalentities.LegalEntitiesProviderFactory
import core.location.legalentities.UserLegalEntityProviderFactory
// new-06: payment screens
import analytics.AppWebAnalyticsGateway
import app.webview.UrlPresenterFactory
import app.webview.UrlRouterFactory
import payment.preauth.ui.PreAuth3DSecureActivity
import preauth.inject.PreAuth3DSecureActivityMembersInjector
import preauth.inject.PreAuth3DSecureInjectorFactory
import payment.SpecialPaymentDetailsActivity
import android_base.compose.BaseComposeActivity
import android_base.compose.BaseComposeActivityInjectorFactory
import android_base.compose.BaseComposeActivityMembersInjector
import payment.SpecialPaymentDetailsActivityMembersInjector
import payment.SpecialPaymentDetailsInjectorProvider
// new-11
import welroNia.common.DigitalPaymentSuccessActivity
import welroNia.common.DigitalPaymentSuccessActivityMembersInjector
import welroNia.common.DigitalPaymentSuccessInjectorProvider
import welroNia.support.presentation.WelroNiaSupportActivity
import welroNia.support.presentation.WelroNiaSupportActivityInjectorFactory
import welroNia.support.presentation.WelroNiaSupportActivityMembersInjector
import welroNia.support.presentation.WelroNiaSupportPresenterFactory
import welronia.strings.WelroNiaStringsFactory
import vehicle.fueling.WelroNiaSupportViewModelFactory
import zenreRex.ZenreRexManagerFactory
import zenreRex.ZenreRexRepositoryFactory
import app.gasstation.PinShownActionProvider
import app.gasstation.PinShownReporterProvider
import app.lorlerex.VelmetroFeedbackController
import velmetro.FeedbackRepository
import velmetro.LorleRexSuccessStateRepository
import trips.invoicedownload.InvoiceDownloadLauncherFactory
import app.payment.PaymentProfilesStorage
import app.payment.PaymentsApiModule
import app.payment.PaymentsRepository
import app.payment.profiles.PaymentProfilesProvider
import app.payment.profiles.PaymentProfilesStateProvider
import credits.balances.BalancesProvider
import credits.ui.balances.BalancesInteractor
import credits.ui.balances.BalancesViewModel
import onboarding.api.ReggieOnBoardingApiClient
import onboarding.api.ReggieOnBoardingApiModule
import onboarding.reggie.OnBoardingStepsViewModel
import onboarding.reggie.ReggieOnboardingInteractor
import onboarding.storage.ReggieOnboardingStepsStorage
import onboarding.storage.ReggieOnboardingSuccessStorage
import payment.PaymentModule
import payment.profiles.domain.PaymentProfilesSource
import payment.ui.PaymentsActivity
import payment.ui.PaymentsActivityInjectorFactory
import payment.ui.PaymentsActivityMembersInjector
import payment.ui.PaymentsViewModel
import payment.ui.embedded.PaymentProfilesViewModel
import payment.ui.embedded.PaymentsActivityInteractor
import vouchers.data.VouchersApiClient
import vouchers.ui.AddVoucherActivity
import framework.compose.ComposeMarker
import vouchers.ui.AddVoucherActivityInjectorFactory
import vouchers.ui.AddVoucherActivityMembersInjector
import vouchers.ui.AddVoucherPresenterFactory
import voucher.redeem.VoucherRedeemViewModel
// new-05: the login and registration screens, the BMW SDK service
import account.AccountCreationFactory
import account.AccountModule
import auth.token.AuthRepository
import authentication.ui.LoginPresenterFactory
import authentication.ui.LoginViewModelFactory
import authentication.ui.LoginWebviewActivity
import authentication.ui.LoginWebviewActivity_MembersInjector
import authentication.ui.RegistrationPresenterFactory
import authentication.ui.RegistrationViewModelFactory
import authentication.ui.RegistrationWebviewActivity
import authentication.ui.RegistrationWebviewActivity_MembersInjector
import registration.RegistrationInteractor
import webview.WebViewAuthTokenInjector
import app.platform.ForegroundNotificationController
import event.log.TracingDataJournal
import io.reactivex.rxjava3.schedulers.Schedulers
import permission2.BmwSdkPermissionSchedulingProvider
import trip.garrario.GarraRioAuditLogger
import trip.garrario.GarraRioFlowModule
import trip.garrario.LastFocusedVehicleRestorer
import trip.garrario.RestoreListenerFactory
import trip.garrario.UserInGarraRioFlowProvider
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.GarraRioFailureReporter
import trip.garrario.bmw.ble.rssi.FetchedRssiRepository
import trip.garrario.bmw.preparation.preprocess.TokenPreprocessedStatusRepository
import trip.garrario.bmw.service.BmwSdkConfigExecutor
import trip.garrario.bmw.service.BmwSdkService
import trip.garrario.bmw.service.BmwSdkServiceDelegateProvider
import trip.garrario.bmw.service.BmwSdkServiceHolderProvider
import trip.garrario.bmw.service.BmwSdkServiceMembersInjector
import trip.garrario.bmw.service.FailedBleAttemptHandler
import trip.garrario.bmw.service.GarraRioBackgroundErrorRepositoryProvider
// new-09: the loyalty web view
import feature.loyalty.webview.ui.LoyaltyWebviewActivity
import feature.loyalty.webview.ui.LoyaltyWebviewActivityInjectorFactory
import feature.loyalty.webview.ui.LoyaltyWebviewActivityMembersInjector
import feature.loyalty.webview.ui.LoyaltyWebviewPresenterFactory
import loyalty.LoyaltyWebviewInteractorFactory
import country.CountryObserver
import feature.altavan.bookstationcar.BookStationCarInjectorProvider
import feature.altavan.bookstationcar.BookStationCarPresenterProvider
import feature.altavan.bookstationcar.BookStationCarWebView
import feature.altavan.bookstationcar.BookStationCarWebViewMembersInjector

/**
 * The root component, written by hand: it creates the program's classes through the modules and
 * constructors in the tree, one instance each for the application's lifetime. Parts that come in
 * later add their bindings here, in a block named after the part.
 */
class DaggerApplicationComponent private constructor(private val appModule: AppModule) : ApplicationComponent {

    private val application: Application = appModule.provideApplication()
    private val context: Context = appModule.provideContext()

    private val threadModule = ThreadModule()
    private val schedulersModule = SchedulersModule()

    private val startupExecutor by lazy { threadModule.provideExecutorService() }
    private val backgroundHandler by lazy { threadModule.provideBackgroundHandler(threadModule.provideBackgroundLooper()) }
    private val ioScheduler by lazy { schedulersModule.provideIoScheduler() }

    private val preferences by lazy { SharedPreferenceWrapper(context) }
    private val reactiveStorage by lazy { ReactiveStorage(preferences, moshi, ioScheduler) }
    private val diagnosticFlagsProvider by lazy { DiagnosticFlagsProvider(preferences) }
    private val enabledServicesStorage by lazy { EnabledServicesStorage(reactiveStorage, preferences, moshi) }
    private val consentStatusChecker by lazy { ConsentStatusChecker(enabledServicesStorage) }
    private val secretKeyProvider by lazy { SecurityModule().provideSecurityStorage(context) }
    private val foregroundStateProvider by lazy { ForegroundStateProvider() }
    private val activityLifecycleDispatcher by lazy { ActivityLifecycleDispatcher(application) }
    private val environment by lazy { EnvironmentProvider.provideEnvironment(EnvironmentModule()) }
    private val velbeTiaModule = VelbeTiaModule()
    private val velbeTiaInitializedStatusRepository = VelbeTiaInitializedStatusRepository()
    private val networkConnectivityProvider by lazy {
        NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context))
    }

    // new-03: markers, city title, bindings: the network and airplane mode state that the
    // connectivity banner (gardania.ui.GardaNia) shows
    private val connectivityStateProvider by lazy {
        ConnectivityStateProvider(networkConnectivityProvider, AirplaneModeStateProvider(context))
    }

    /**
     * The notification router: NotificationModule's router shows the notifications through
     * NotificationUtil, which tracks them with the app's event tracker.
     */
    private val notificationRouter = lazyOf {
        NotificationModule().provideTopicController(NotificationUtil(context, analyticsTracker, router))
    }

    private val networkModule = NetworkModule()
    private val httpCache by lazy { networkModule.provideHttpCache(context) }
    private val userAgentInterceptor by lazy { UserAgentInterceptor(UserAgent(appIdentifiers)) }

    private val computationScheduler by lazy { schedulersModule.provideComputationScheduler() }
    private val hashedDeviceIdentifierProvider by lazy { HashedDeviceIdentifierProvider(context, DigestHasher(), preferences) }

    /**
     * The user's account, kept in the system's account store, and its session, refreshed from
     * Keycloak.
     */
    private val userAccountManager: UserAccountManager by lazy {
        UserAccountManager(
            analyticsTracker,
            lazyOf { keycloakApiClient },
            lazyOf { UserUuidProvider(JwtAuthPayloadSource(AuthTokenModule().provideAuthTokenStream(sessionProvider)), reactiveStorage) },
            lazyOf { UserDataCleaner(httpCache, reactiveStorage, CookieStorage(), sessionProvider) },
            lazyOf { LastCheckedHadAccountStorage(reactiveStorage) },
            AccountManager(context),
            sessionProvider,
        )
    }
    private val userAccountInteractor = lazyOf<UserAccountInteractor> { userAccountManager }
    private val keycloakApiClient: KeycloakApiClient by lazy {
        val keycloakInterceptor = KeycloakInterceptor(
            environment,
            lazyOf { DeviceIdProvider(lazyOf { hashedDeviceIdentifierProvider }, appModule.provideAppInfo()) },
            TordaVanNavigation(),
        )
        val keycloakApi = KeycloakApiProvider().createApi(
            networkModule.provideKeycloakOkHttpClient(httpCache, keycloakInterceptor, userAgentInterceptor),
            environment,
        )
        KeycloakApiClient(keycloakApi, KeycloakErrorTracker(), AuthTokenRefresher(backgroundHandler), userAccountInteractor, networkConnectivityProvider)
    }
    private val refreshableAuthTokenProvider by lazy {
        RefreshableAuthTokenProvider(
            keycloakApiClient,
            userAccountInteractor,
            TokenExpirationTimer(computationScheduler),
            Clock2(),
            TraceEventListener(),
        )
    }
    private val sessionProvider: SessionTokenProvider by lazy { SessionTokenProvider(refreshableAuthTokenProvider) }
    private val authenticatedCallWrapper by lazy {
        AuthenticatedCallWrapper(AuthenticatedPreconditionsManager(sessionProvider, networkConnectivityProvider, computationScheduler))
    }

    /**
     * The app's backend APIs: authenticated calls carry the session's token.
     */
    private val apiCallLogger: ApiCallLogger by lazy {
        networkModule.provideApiCallWrapper(
            networkModule.provideRetrofit(
                networkModule.provideAuthenticatedOkHttpClient(httpCache, AuthTokenInterceptor(sessionProvider), userAgentInterceptor),
                environment,
            ),
            networkModule.provideRetrofitForEnvironment(networkModule.provideOkHttpClient(httpCache, userAgentInterceptor), environment),
            authenticatedCallWrapper,
        )
    }

    /**
     * The tracking middleware: events are collected in the preferences and uploaded in batches
     * while the app is in the foreground.
     */
    private val batClient by lazy {
        val batModule = BatModule()
        BatClient(
            lazyOf { networkConnectivityProvider },
            lazyOf { batModule.createBatApi(networkModule.provideOkHttpClient(httpCache, userAgentInterceptor), environment) },
            lazyOf { batModule.createBackendApi(apiCallLogger) },
            notificationRouter,
            lazyOf { hashedDeviceIdentifierProvider },
            BatEventsCollectorRepository(reactiveStorage),
        )
    }

    private val remoteConfig = lazyOf { RemoteConfig() }
    private val appsFlyerInitializer = lazyOf {
        AppsFlyerInitializer(context, lazyOf { AppsFlyerLib.getInstance() }, ConfigModule().provideConfig())
    }
    private val batAnalytics by lazy { BatAnalytics(batClient) }
    private val analytics = lazyOf { Analytics(batAnalytics, DigestHasher()) }

    /**
     * The app's event tracker: events go to Analytics, AppsFlyer and the tracking middleware.
     */
    private val analyticsTracker: AnalyticsTracker by lazy {
        AnalyticsEventTracker(
            analytics.get(),
            lazyOf { AppsFlyerTracker(context, lazyOf { AppsFlyerLib.getInstance() }, DigestHasher()) },
            lazyOf { batAnalytics },
            lazyOf { hashedDeviceIdentifierProvider },
            lazyOf { VehiclesClickedCounter() },
        )
    }

    // new-02: the build series follow the app configuration, fetched from the app API
    private val buildSeriesRepository by lazy { BuildSeriesRepository() }
    private val appConfigProvider by lazy {
        AppConfigProvider(
            AppConfigRepository(
                networkModule.provideRetrofit(networkModule.provideOkHttpClient(httpCache, userAgentInterceptor), environment),
                LocaleHelper(context),
            ),
            AppConfigStorage(reactiveStorage),
            schedulersModule.provideComputationScheduler(),
            networkConnectivityProvider,
        )
    }

    // shared-02: hw43provision: the Invers Bluetooth SDK's device and its connection manager follow
    // the vehicle code to provision; nothing requests a code yet (the requests supervisors need the
    // rental flow's, the rented vehicle's and the cities' sources). Each device gets its own graph
    // (app/connection/di's DeviceComponent, as DaggerConnectionComponent wires it).
    private val inversSdkRegistry: SdkRegistry by lazy {
        val clock = Clock()
        val base64Decoder = Base64StringDecoder()
        val rxBleClient = RxBleClient.create(context)
        lateinit var registry: SdkRegistry
        val deviceGraph = object : DeviceComponent.Builder {
            private lateinit var module: DeviceModule

            override fun setModule(module: DeviceModule) = apply { this.module = module }

            override fun build() = object : DeviceComponent {
                override fun getComponent() = object : DeviceSdk.DeviceSdkFactory {
                    override fun create(deviceName: String): DeviceSdk {
                        val store = applicationBindings.secureHw43TokenRepository
                        val timer = computationScheduler
                        val stateMachine = ConnectionStateMachine(
                            ConnectionStateMachineStore(
                                ConnectionEpic(
                                    AuthorizationCreator(TokenChunker(base64Decoder), timer),
                                    BluetoothStateCreator(rxBleClient),
                                    DeviceScanCreator(rxBleClient, clock, ioScheduler, timer, module.deviceName),
                                    DeviceConnectionCreator(context, ioScheduler, timer),
                                    DebugValueReadActionCreator(timer),
                                    VehicleStatusActionCreator(timer),
                                    CommandChallengeValueReadActionCreator(timer),
                                    AuthDataChangeCreator(),
                                    AuthDataExpirationCreator(clock, timer),
                                    GpsPositionActionCreator(timer),
                                    TagsMonitoringActionCreator(timer),
                                    VehicleStatusResetCreator(),
                                    DrivingInformationActionCreator(timer),
                                    RestartOnAuthTimeoutCreator(),
                                ),
                                PermissionSettings(module.deviceName, store),
                                timer,
                            ),
                        )
                        val commandExecutor = CommandExecutor(stateMachine, InversChallengeResponder(base64Decoder), timer)
                        return DeviceSdk(deviceName, stateMachine, commandExecutor, registry, clock, store)
                    }
                }
            }
        }
        registry = SdkRegistry(deviceGraph)
        registry
    }
    private val provisionedVehicleCodeRepository by lazy { ProvisionedVehicleCodeRepository() }
    private val inversBluetoothSdkRepository by lazy { InversBluetoothSdkRepository() }
    private val hw43VehicleConnectionManagerRepository by lazy { Hw43VehicleConnectionManagerRepository() }
    private val inversBluetoothSdkProvisioningSupervisor by lazy {
        InversBluetoothSdkProvisioningSupervisor(
            inversBluetoothSdkRepository,
            hw43VehicleConnectionManagerRepository,
            DelegatingVehicleConnectionManager.create(ConnectionManagerFactory.create()).get(),
            InversBluetoothDeviceFactory { deviceName -> inversSdkRegistry.getOrCreateSdk(deviceName) },
            provisionedVehicleCodeRepository,
            ioScheduler,
            computationScheduler,
        )
    }
    // cow facade: the COW facade (its connection starts with the COW lifecycle), the app's COW
    // client and the audit reporter, which sends through them
    private val cowFacade by lazy {
        val cowFacadeModule = app.di3.CowFacadeModule()
        cowFacadeModule.provideCowFacade(context, cowFacadeModule.provideTopicFactoryDataRepository(reactiveStorage), ioScheduler)
    }
    private val cowClient by lazy {
        cow.cow_client.CowClient(
            cowFacade, cowPreconditions, diagnosticFlagsProvider, vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository),
            cowConnectivity, DeviceIdProvider(lazyOf { hashedDeviceIdentifierProvider }, appModule.provideAppInfo()), // new-01: COW module
        )
    }
    // the preconditions that the client's requests wait for: new-01's below
    private val auditSender by lazy { AuditSender(cowClient, ioScheduler) }
    private val auditReporter by lazy { audit.AuditReporter(auditSender, computationScheduler) }

    // reservation: the reservation API client (reservation2.ReservationRepository, whose callers
    // also name it app.reservation.repository.ReservationApiClient) and the station reservation's
    // reserved-vehicle interactor, one for all who publish to it and read it
    private val reservationApiClient by lazy {
        reservation2.ReservationRepositoryFactory.create(
            Provider { authenticatedCallWrapper },
            Provider { garlalin.BackendServiceModule().provideBackendService(apiCallLogger) },
            Provider { vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository) },
            Provider { moshi },
        ).get()
    }
    private val reservedVehicleInteractor by lazy { app.reservation5.ReservedVehicleInteractorProvider.get() }
    private val reservedVehicleStorage by lazy { ReservationRepository2(reactiveStorage) }
    private val reservationNotificationWorkerFactory by lazy {
        ReservationNotificationWorkerFactoryImpl.create(
            ReservationNotificationWorkerFactory.create(
                ReservationNotificationPresenterFactory.create(
                    ReservationSyncProvider.create(
                        Provider { appModule.provideObservableFlag(foregroundStateProvider) },
                        Provider { ReservedVehicleProvider(reservationApiClient, reservedVehicleStorage, computationScheduler) },
                        Provider { NotificationPayloadStorage(reactiveStorage) },
                        Provider { userLocationStreams },
                        Provider { computationScheduler },
                    ),
                ),
                ReservationNotificationHandlerFactory.create(Provider { context }, Provider { notificationRouter.get() }, Provider { AlarmScheduler(context) }),
            ),
        ).get()
    }
    // reservation: the reservation actions (the offers screen's and the extras' reserve and cancel)
    // over the reservation store, one for the app
    val reservationActions by lazy {
        val rentalOffersCache = dagger.Lazy { this@DaggerApplicationComponent.rentalOffersCache } // new-03: loyalty
        val vehicles = dagger.Lazy { mapVehicles } // new-01: COW module, vehicles and filters
        val requestCreator = reservation.reserve.state.actionCreators.ReserveGivenVehicleActionCreator(
            dagger.Lazy {
                reservation.actions.NearestVehicleMonitor(dagger.Lazy { nearestVehicles }) // new-01: COW module, vehicles and filters
            },
            rentalOffersCache,
        )
        val cancellationCreator = reservation.reserve.state.actionCreators.CancelReservationActionCreator2()
        val middleware = reservation.reserve.state.ReservationMiddleware(
            reservation.reserve.state.actionCreators.ReservationStateActionCreator(),
            reservation.reserve.state.actionCreators.ReservationActionCreator(
                context, cowClient, dagger.Lazy { userLocationStreams }, vehicles,
                dagger.Lazy<app.config.VehicleAccountSource> { throw NotInBuildYet("The account's vehicle checks (account.VehicleQuoteModule)") },
                app.reservation.di.ReservationRolloverStateInteractor(featureToggles, reservationApiClient, computationScheduler),
            ),
            reservation.reserve.state.actionCreators.CancelReservationActionCreator(
                cowClient,
                dagger.Lazy { ReservedVehicleProvider(reservationApiClient, reservedVehicleStorage, computationScheduler) },
                dagger.Lazy { reservedVehicleStorage },
            ),
            reservation.reserve.state.actionCreators.ReserveVehicleStateUpdater(vehicles, dagger.Lazy { loginState }),
            requestCreator,
            cancellationCreator,
        )
        reservation.actions.ReservationActions(
            reservation.reserve.state.ReservationStore(middleware, reservation.vehicle.ReserveStateHandler(rentalOffersCache), computationScheduler),
            requestCreator,
            cancellationCreator,
        )
    }
    // new-03: reservation snackbar: the reserved vehicle's countdown (its reservation type and
    // rollover price, every ten seconds) and the reservation extension's view model (its offers
    // from the app API, extended through COW, with the offers screen's driver accounts)
    private val reservationTypeCountdownInteractor by lazy {
        app.reservation.di.ReservationFactory.create(
            Provider { reservedVehicleStorage }, Provider { LocaleHelper(context) }, Provider { ClockProvider() },
            Provider { featureToggles }, Provider { computationScheduler },
        ).get()
    }
    private val extendReservationViewModel = app.reservation3.ReservationDetailsProviderFactory.create(
        Provider { reservationActions },
        Provider { reservedVehicleStorage },
        melrera.ValbeMexPricingProvider.create(
            Provider { apiCallLogger.createApi(melrera.ReservationExtensionPricingApi::class.java) },
            Provider { apiCallLogger.createApi(melrera.ConsecutiveMelreRaApi::class.java) },
            Provider { authenticatedCallWrapper },
        ),
        Provider { driverAccountSource.get() }, // new-03: offers screen
        Provider { cowClient },
        Provider { computationScheduler },
    )

    private val reservationWorkerFactory by lazy {
        ReservationWorkerFactory.createProvider(
            reservation.work.ReservationWorkerFactory.create(
                Provider { NotificationUtil(context, analyticsTracker, router) },
                Provider { cityList },
                Provider { reservationApiClient },
                Provider { reservedVehicleStorage },
                Provider { focusChangeSource },
                Provider { moshi },
            ),
        ).get()
    }

    // new-02: the HW43 actions: one dispatch interactor for the unlock state store and the action
    // service (trip.hw43.service), and what the service's actions interactor reads: the rental's
    // connectivity (with the map's zoomed-out state), the rented vehicle kept offline
    // (its reconnect state reads the feature toggles), the BLE auditor and the stopover timer
    private val hw43ActionsDispatchInteractor by lazy { Hw43ActionsDispatchInteractor(context) }
    private val cowConnectionAttemptStateInteractor by lazy { CowConnectionAttemptStateInteractor() }
    private val networkStateSource by lazy { NetworkObservableFactory().createStateSource(networkConnectivityProvider) }
    private val rentalConnectivitySource by lazy {
        CowStateSourceImpl(
            RentalConnectivityMonitor(
                lazyOf { mapZoomedOutState }, // current city and feature toggles
                lazyOf { cowConnectionAttemptStateInteractor },
                lazyOf { networkStateSource },
                auditReporter,
                computationScheduler,
            ),
        )
    }
    // current city and feature toggles: the toggles fetched from the app API for the current city
    // (feature.config.FeatureToggles, as featuretoggle's module gives it), the city list (the app
    // configuration's cities that the toggles and the user's legal entity allow), the current city
    // (chosen from the map's viewport, kept in the preferences) and the city selector
    private val mapViewPortModel by lazy { MapViewPortModelProvider.newViewPortModel() }
    private val mapZoomedOutState: BooleanStateSource by lazy { MapPresenterProvider.provide(MapViewModule(), mapViewPortModel) }
    private val featureTogglesRepository by lazy {
        val authenticatedRetrofit = networkModule.provideRetrofit(
            networkModule.provideAuthenticatedOkHttpClient(httpCache, AuthTokenInterceptor(sessionProvider), userAgentInterceptor),
            environment,
        )
        FeatureConfigProvider.build(
            togglesApi = FeatureTogglesRepositoryFactory.createToggleRepository(
                authenticatedRetrofit, authenticatedRetrofit, authenticatedCallWrapper, userAccountManager,
            ),
            diagnosticFlagsProvider = diagnosticFlagsProvider,
            featureRepository = FeatureToggleStoreProvider.createStore(reactiveStorage),
            whiteListRepository = WhiteListStore(reactiveStorage),
            networkConnectivityProvider = networkConnectivityProvider,
            appIdentifiers = appIdentifiers,
        )
    }
    private val currentCityModule = CurrentCityModule()
    private val currentCitySelector by lazy { CurrentCitySelectorProvider.createCitySelector() }
    private val cityList: LocationListSource by lazy {
        LocationRepositoryFactory.newInstance(appConfigProvider, featureTogglesRepository, AccountStateAdapter(userAccountManager))
    }
    private val currentCity: CurrentLocationSource by lazy {
        CurrentCityProviderFactory.provideCurrentCityProvider(currentCityModule, currentCityService)
    }
    // new-10: the trips' data source: the trips and trip details of the AlnoLia API, with the build
    // series, the city list and the fuel refund toggle
    private val tripsDataSource by lazy {
        TripsDataSourceProvider.provideTripsDataSource(
            AlnoLiaRepositoryFactory.createRepository(
                AlnoLiaApiFactory.provideAlnoLiaApi(AlnoLiaApiModule(), apiCallLogger), apiCallLogger,
                vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository), cityList, featureToggles,
            ),
        )
    }
    // new-03: trip configuration: the preauthorization service reads the current city's service itself
    private val currentCityService by lazy {
        CurrentCityServiceProvider.createCurrentCityService(
            CurrentLocationStorageFactory.newInstance(reactiveStorage),
            cityList,
            MapViewModelFactory.provideMapViewModel(MapViewModule(), mapViewPortModel),
            currentCitySelector,
            computationScheduler,
        )
    }
    private val currentCityFeatureToggles by lazy { FeatureTogglesFactory.createFeatureToggles(currentCity, featureTogglesRepository) }
    private val featureToggles: FeatureToggles by lazy { FeatureToggleFactory.provide(FeatureToggleModule(), currentCityFeatureToggles) }
    private val vehicleLocationStore by lazy {
        VehicleLocationStore(cityList, CurrentCitySelectorFactory.provideCurrentCitySelector(currentCityModule, currentCitySelector))
    }
    private val rentedVehicleRepository by lazy { RentedVehicleRepository2() }
    private val offlineTripTracker by lazy {
        OfflineTripTracker(
            OfflineRentedVehicleStorage(reactiveStorage),
            OfflineDriverStateRepository(reactiveStorage),
            ReconnectTracker(computationScheduler, rentedVehicleRepository, featureToggles, ClockProvider()),
        )
    }
    private val userLocationStreams by lazy {
        UserLocationStreams(
            GpsPositionProvider(
                context, diagnosticFlagsProvider, DeviceInfo(context, appModule.provideAppInfo()),
                schedulersModule.provideMainThreadScheduler(), computationScheduler,
            ),
            LocationPermissionStateStore(BlePermissionChecker(context)),
        )
    }
    private val usageCorrelationIdProvider by lazy { UsageCorrelationIdProvider() }
    private val stopoverTimeController by lazy { StopoverTimeController() }
    private val bleVehicleAuditor by lazy {
        BleAuditorFactory.create(
            Provider { cowClient }, Provider { auditReporter }, Provider { networkStateSource },
            Provider { userLocationStreams }, Provider { usageCorrelationIdProvider }, Provider { computationScheduler },
        ).get()
    }
    private val hw43ActionsInteractor by lazy {
        Hw43ActionsInteractorFactory.create(
            Provider { rentalConnectivitySource },
            Provider { offlineTripTracker },
            Provider { bleVehicleAuditor },
            Provider { inversBluetoothSdkRepository },
            Provider { hw43VehicleConnectionManagerRepository },
            Provider { stopoverTimeController },
            Provider { ClockProvider() },
            Provider { computationScheduler },
        ).get()
    }

    // new-01: the account's login state, the COW connection and driver state, and the rental
    // preconditions' COW check and BMW SDK status, which the rental message line's bindings share
    private val loginState by lazy { AccountStatusAdapter(userAccountManager) }
    private val cowConnectivity by lazy { CowConnectivity() }
    private val cowDriverStateRepository by lazy {
        CowDriverStateRepository(
            cowAnalytics,
            lazyOf { ReservationRepository2(reactiveStorage) },
            lazyOf { CowDriverDataRepository(reactiveStorage) },
        )
    }
    val cowPreconditions by lazy {
        CowPreconditions(cowConnectivity, sessionProvider, loginState, cowDriverStateRepository, computationScheduler)
    }
    private val bmwSdkRepository by lazy { BmwSdkRepository() }

    // the start: COW's connection, which the started screens hold open (cow_listener): the listener
    // of COW's events, the connection manager and the presenter that connects at the current city's
    // MQTT address, anonymously or with the user's token
    private val cowAnalytics by lazy { CowAnalytics(context, analyticsTracker, TraceEventListener()) }
    private val topicFactoryDataRepositoryWrapper by lazy {
        TopicFactoryDataRepositoryWrapper(app.di3.CowFacadeModule().provideTopicFactoryDataRepository(reactiveStorage), analyticsTracker)
    }
    private val cowApplicationLifecyclePresenter by lazy {
        CowApplicationLifecyclePresenter(
            CowListener(
                cowClient,
                cowAnalytics,
                cowConnectivity,
                InAppReviewProvider(preferences, cowFacade, ioScheduler),
                cowAccountsRepository, // new-03: the one the driver accounts read
                cowDriverStateRepository,
                Lazy<AvailabilitySource> { throw NotInBuildYet("The rental start's flag (trip/RentalStartFlagSourceImpl.kt)") },
                topicFactoryDataRepositoryWrapper,
                refreshableAuthTokenProvider,
                cowConnectionAttemptStateInteractor,
                auditReporter,
                schedulersModule.provideMainThreadScheduler(),
                schedulersModule.provideNewThreadScheduler(),
            ),
            CowConnectionManager(
                LocaleHelper(context),
                cowFacade,
                cowAnalytics,
                lazyOf { environment },
                lazyOf { cowConnectivity },
                lazyOf { cowDriverStateRepository },
                lazyOf { topicFactoryDataRepositoryWrapper },
                cowConnectionAttemptStateInteractor,
                appIdentifiers,
            ),
            currentCity,
            loginState,
            sessionProvider,
            cowClient,
            cowAnalytics,
            cowConnectivity,
            JwtAuthPayloadSource(AuthTokenModule().provideAuthTokenStream(sessionProvider)),
            networkConnectivityProvider,
            cowConnectionAttemptStateInteractor,
            BmwDestinationModule().provideCorrelationIdStore(usageCorrelationIdProvider),
        )
    }

    // new-01: the map's focus changes, through one relay; a focus change makes the pending gas
    // station ready
    private val pendingGasStationRepository by lazy { PendingGasStationRepository() }
    private val focusChangeSource: FocusChangeSource by lazy {
        FocusObserverProvider.provideObserver(
            MapObserverModule(),
            FocusRelay(map.selection.GasStationModule().provideListener(pendingGasStationRepository)),
        )
    }

    // new-01: map panel reset and selection: the selected gas station: the pending station that a
    // focus change makes ready, looked up among the gas stations (fetched from the API into the
    // cache database) by its Shell id or as the one closest to the user
    private val cacheDatabase by lazy { CacheDatabaseModule().provideCacheDatabase(context) }
    private val gasStationProvider by lazy {
        GasStationProvider(
            lazyOf {
                GasStationsApiClient(lazyOf {
                    networkModule.provideRetrofit(
                        networkModule.provideAuthenticatedOkHttpClient(httpCache, AuthTokenInterceptor(sessionProvider), userAgentInterceptor),
                        environment,
                    )
                })
            },
            lazyOf { app.di.cache.GasStationModule().provideGasStationData(cacheDatabase) },
            lazyOf { ClockProvider() },
            lazyOf { computationScheduler },
        )
    }

    private fun selectedGasStation(rentedVehicle: OfflineRentedVehicleRepository): app.config.GasStationSource =
        SelectedGasStationProvider.create(
            SelectionStateModule(),
            GasStationSelectionFactory.createFactory(
                Provider { pendingGasStationRepository },
                Provider { rentedVehicle },
                Provider { provider.gasStation.GasStationModule().provideGasStationRepository(gasStationProvider) },
                GasStationSourceProvider.create(
                    app.gasstation.GasStationModule(),
                    Provider { ClosestGasStationProvider(gasStationProvider, userLocationStreams, rentedVehicle, computationScheduler) },
                ),
            ),
        ).get()

    // new-03: what the offers screen's pricing and list read from here: the login check (the
    // account's state), the web links (the offers' terms) and the linkifier of the terms' texts
    private val vehicleSettingsSource: VehicleSettingsSource by lazy { AccountStateAdapter(userAccountManager) }
    private val deepLinkResolver: DeepLinkResolver by lazy {
        WebLinkBuilderFactory.create(
            Provider { environment },
            Provider { LocaleHelper(context) },
            Provider {
                DeviceIdModule().provideDeviceIdSource(DeviceIdProvider(lazyOf { hashedDeviceIdentifierProvider }, appModule.provideAppInfo()))
            },
        ).get()
    }
    private val legalTextLinkifier by lazy { LegalTextLinkifier(deepLinkResolver) }
    // the driver accounts of the current city: the COW accounts (which the COW listener stores)
    // with the selected driver account
    private val cowAccountsRepository by lazy { CowAccountsRepository(loginState) }
    private val torbeRoInteractor by lazy {
        TorbeRoInteractorFactory.create(
            Provider { currentCity },
            Provider { cowAccountsRepository },
            Provider { SelectedDriverAccountRepository(reactiveStorage) },
        ).get()
    }
    private val shortTermAccountsSource by lazy { TorbeRoObserverFactory.create(TorbeRoModule(), Provider { torbeRoInteractor }).get() }
    // the user's prebooked trips, fetched from the API gateway with the build series and the
    // configured cities
    private val prebookingTripSource by lazy {
        val prebookingModule = PrebookingModule()
        PrebookingSourceFactory.create(
            prebookingModule,
            Provider {
                PrebookingTripsStoreFactory.create(
                    PrebookingApiClientFactory.create(
                        PrebookingApiFactory.create(prebookingModule, Provider { apiCallLogger }),
                        Provider { apiCallLogger },
                        Provider { vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository) },
                        AppConfigModuleSecondFactory.create(AppConfigModule(), Provider { appConfigProvider }),
                        Provider { moshi },
                    ),
                ).get()
            },
        ).get()
    }

    // new-03: offers screen: the driver accounts' selection of the payment profile selector, which
    // cancels the offer selected for another account, and the map's focus that the selector
    // follows (one app.focus.FocusChangeInteractor for each view, as the program scopes it to its
    // screen, on the trip state's sources)
    private val driverAccountSource = TorbeRoSelectionFactory.create(
        TorbeRoModule(),
        Provider { torbeRoInteractor },
        Provider { SelectedDriverAccountRepository(reactiveStorage) },
        Provider { offerSelection }, // new-03: loyalty
    )
    // the offers that the offers screen hands back to the screen that started it
    private val rentalOffersHolder by lazy { RentalOffersHolderFactory.createHolder() }
    // the selected gas station and the charging stations near the rented vehicle (or the user), on
    // the rented vehicle kept offline; the trip state reads them too
    private val chargingRequest by lazy {
        ChargingRequestController(offlineTripTracker, featureToggles, SelectedChargingStationStorage(reactiveStorage), analyticsTracker)
    }
    private val chargingStations by lazy {
        ChargingStationObserver(
            NearbyChargingStationsController(
                userLocationStreams,
                offlineTripTracker,
                QuariVanApiClient(
                    lazyOf {
                        networkModule.provideRetrofit(
                            networkModule.provideAuthenticatedOkHttpClient(httpCache, AuthTokenInterceptor(sessionProvider), userAgentInterceptor),
                            environment,
                        )
                    },
                    lazyOf { authenticatedCallWrapper },
                ),
                computationScheduler,
            ),
            SelectedChargingStationStorage(reactiveStorage),
            chargingRequest,
        )
    }
    private val focusChangeInteractors = MapStateFactory.create(
        Provider { MarkerClickStream() },
        Provider { selectedGasStation(offlineTripTracker) },
        Provider { mapVehicles },
        Provider { parkspots },
        Provider { PanelStateController() },
        Provider { focusChangeSource },
        Provider { radars },
        Provider { driverStateObserver },
        Provider { WelroNiaModule().provideGasStationStore(SelectedGasStationStorage(reactiveStorage)) },
        Provider { SelectedChargingStationStorage(reactiveStorage) },
        Provider { chargingStations },
        Provider { computationScheduler },
    )
    // new-03: loyalty: the user analytics properties (the start's supervisor), which the loyalty
    // store also tells the membership
    private val userAnalyticsProperties by lazy {
        UserAnalyticsPropertiesSuperVisor(
            analytics.get(),
            AccountStateAdapter(userAccountManager),
            PersonalDataModule().providePersonalDataRepository(
                PersonalDataRepository(
                    userAccountManager,
                    PersonalDataApiClient(ProfileDataApiModule().provideProfileDataApi(apiCallLogger), authenticatedCallWrapper, userAccountManager),
                    PersonalDataStorage(reactiveStorage),
                ),
                PersonalDataStorage(reactiveStorage),
            ),
            lazyOf { AppsFlyerEmailWrapper(lazyOf { AppsFlyerLib.getInstance() }) },
            lazyOf { AppsFlyerTracker(context, lazyOf { AppsFlyerLib.getInstance() }, DigestHasher()) },
        )
    }
    // the loyalty status of the logged-in user: the tier from the loyalty API (at this machine, as
    // the other API clients), kept in the storage
    private val dalnoTraStore by lazy {
        DalnoTraStoreFactory.create(
            Provider { vehicleSettingsSource },
            Provider { apiCallLogger },
            LoyaltyTierApiProvider.create(LoyaltyTierApiModule(), Provider { apiCallLogger }),
            LoyaltyStorageProvider.create(Provider { reactiveStorage }),
            Provider { analyticsTracker },
            Provider { userAnalyticsProperties },
        ).get()
    }
    private val dalnoTraSource by lazy { LoyaltyProviderFactory.create(LoyaltyModule(), Provider { dalnoTraStore }).get() }
    // the pricing of the focused vehicle (pricing.PricingModule): the fresh offers (the flex price
    // API with the loyalty tier), the offers kept in memory and for the reserved vehicle, and the
    // offer selection of the offers list and the extras
    private val pricingModule = PricingModule()
    private val vehicleRelay by lazy { VehicleRelay() }
    private val lastFocusedVehicleRepository by lazy { MapObserverModule().provideVehicleObserver(vehicleRelay) }
    private val vehiclePricingInteractor by lazy {
        VehiclePricingInteractor(loginState, ReservedVehiclePricingRepositoryWrapper(SelectedVehicleFlexPriceOffersStore(reactiveStorage)))
    }
    private val pricingState by lazy {
        val flexPriceApiClient = AuthenticatedFlexPriceApiClientFactory.create(
            Provider { pricing.flexprice.data.api.ApiModule().provideApi(apiCallLogger) },
            Provider { apiCallLogger },
            Provider { currentCity },
            Provider { LocaleHelper(context) },
            Provider { TraceEventListener() },
        )
        PricingModule_PricingFactory.create(
            pricingModule,
            Provider { vehicleSettingsSource },
            Provider { shortTermAccountsSource },
            Provider { lastFocusedVehicleRepository },
            Provider { vehiclePricingInteractor },
            Provider { prebookingTripSource },
            PricingModule_FreshPricingFactory.create(
                pricingModule,
                RentalOffersSourceFactory.create(Provider { featureToggles }, flexPriceApiClient, Provider { dalnoTraSource }),
            ),
        ).get()
    }
    val offerSelection: OfferSelection by lazy {
        PricingModule_PricingActionsFactory.create(pricingModule, Provider { pricingState }, Provider { vehiclePricingInteractor }).get()
    }
    private val rentalOffersCache by lazy { PricingModule_PricingObserverFactory.create(pricingModule, Provider { vehiclePricingInteractor }).get() }

    /**
     * new-01: the trip state, shared by the rental message line's presenters.
     */
    private val tripState by lazy {
        PeldeDexInteractorFactory.create(
            Provider { cowClient },
            Provider { cowConnectivity },
            Provider { cowDriverStateRepository },
            Provider { loginState },
            Provider { rentedVehicleRepository },
            Provider { OfflineRentedVehicleStorage(reactiveStorage) },
            Provider { ReconnectTracker(computationScheduler, rentedVehicleRepository, featureToggles, ClockProvider()) },
            Provider {
                TopicFactoryDataRepositoryWrapper(app.di3.CowFacadeModule().provideTopicFactoryDataRepository(reactiveStorage), analyticsTracker)
            },
            focusChangeInteractors,
            Provider { OfflineDriverStateRepository(reactiveStorage) },
            Provider {
                RentalConnectivityMonitor(
                    lazyOf { mapZoomedOutState }, // current city and feature toggles
                    lazyOf { CowConnectionAttemptStateInteractor() },
                    lazyOf { NetworkObservableFactory().createStateSource(networkConnectivityProvider) },
                    auditReporter,
                    computationScheduler,
                )
            },
            Provider { ConnectionStateStore() },
            Provider { PeldeDexFuelTypeRepository() },
            Provider { chargingRequest },
        ).get()
    }

    // new-03: trip configuration and upsell view: what the trip configuration's epics read from
    // here: the preauthorization service (its backend's API and the static files' timeouts, at this
    // machine, for the current city), the preauthorizations' audit, the HW43 signal strength that
    // the program's HW43 supervisors publish, the stored damage report; the pricing's offer
    // selection is new-03: loyalty's
    private val preauthService by lazy {
        PreauthService(
            LocaleHelper(context),
            authenticatedCallWrapper,
            networkModule.provideRetrofit(
                networkModule.provideAuthenticatedOkHttpClient(httpCache, AuthTokenInterceptor(sessionProvider), userAgentInterceptor),
                environment,
            ).create(PreauthApi::class.java),
            staticFilesApi,
            currentCityService,
            computationScheduler,
        )
    }
    private val staticFilesApi by lazy {
        StaticFilesApiProvider.provide(
            StaticFilesApiModule(),
            networkModule.provideRetrofit(networkModule.provideOkHttpClient(httpCache, userAgentInterceptor), environment),
        )
    }
    private val preauthAuditSupervisor by lazy {
        PreauthAuditSupervisorFactory.newPreauthAuditSupervisor(appIdentifiers, context, ClockProvider(), computationScheduler)
    }
    private val signalStateRelay by lazy { SignalStateRelay() }
    private val torreTixStorage by lazy { TorreTixStorage(reactiveStorage) }
    private val tordaVanOfferSelection = Provider { offerSelection } // new-03: loyalty

    // new-01: COW module, vehicles and filters: the COW observers of cow_client.CowModule, the map's
    // vehicles (provider.vehicle) and parkspots, the user's vehicle filters and the radars
    private val cowModule = cow.cow_client.CowModule()
    private val driverStateObserver by lazy { cowModule.CowDriverState(cowDriverStateRepository, OfflineDriverStateRepository(reactiveStorage)) }
    private val driverDataObserver by lazy { cowModule.CowDriverData(CowDriverDataRepository(reactiveStorage)) }
    private val rentabilityCheckProvider by lazy {
        RentabilityCheckProvider(lazyOf { driverDataObserver }, lazyOf { IntegrityStatusStorage(reactiveStorage) }, lazyOf { cityList })
    }
    private val vehicleProvider by lazy {
        val discountedVins = rental.offers2.AccountIdsProvider(
            pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient(
                pricing.flexprice.data.api.ApiModule().provideApi(apiCallLogger), apiCallLogger, currentCity, LocaleHelper(context), TraceEventListener(),
            ),
            loginState,
        )
        val vehiclesInCity = provider.vehicle.VehiclesPresenter(
            currentCity, cowModule.CowConnection(cowConnectivity), cowModule.CowVehicles(cowClient), computationScheduler,
        )
        provider.vehicle.VehicleProvider(
            lazyOf { reservedVehicleStorage },
            lazyOf { discountedVins },
            lazyOf { rentabilityCheckProvider },
            topicFactoryDataRepositoryWrapper,
            provider.vehicle.VehicleListSource(
                provider.vehicle.FilteredVehicleProvider(vehiclesInCity, provider.vehicle.EnabledHardwareProvider(featureToggles), computationScheduler),
            ),
            computationScheduler,
        )
    }
    private val mapVehicles: VehicleProvider2 by lazy { VehicleModule().provideVehicleSource(vehicleProvider) }
    private val nearestVehicles by lazy {
        VehicleModule().provideVehicleStatus(provider.vehicle.NearestVehiclesProvider(vehicleProvider, userLocationStreams, computationScheduler))
    }
    private val parkspots by lazy {
        DaltemexVehicleCombiner(
            app.daltemex.EmptyDaltemexProvider(
                lazyOf { app.daltemex.DaltemexRepository(reactiveStorage) },
                lazyOf { provider.daltemex.data.DaltemexApiClient(apiCallLogger) },
                lazyOf { currentCity },
            ),
            mapVehicles,
        )
    }
    private val vehicleFilters by lazy {
        filter.domain.EnabledFiltersProvider(
            lazyOf {
                filter.domain.UserSavedFiltersProvider(
                    preferences, vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository), ioScheduler,
                )
            },
            lazyOf { filter.domain.AvailableFiltersProvider(lazyOf { filter.domain.CityFilterProvider(currentCity) }) },
        )
    }
    private val radars: RadarSource by lazy {
        val localRadars = app.jalterel.LocalJalteRel(reactiveStorage)
        val pushModule = PushModule()
        val radarRepository = RadarRepository(
            RadarApiModule().provideRadarApi(apiCallLogger),
            pushModule.provideTokenRepository(pushTokenRepository),
        )
        val oneTimeRadarEvents = radar.domain.onetimeevents.OneTimeRadarEventsInteractor()
        radar.panel.RadarListModule().provideRadarListSource(
            app.radar.presentation.RadarStateHolder(
                radar.domain.state.RadarStore(
                    radar.domain.state.RadarEpic(
                        refreshRadarsActionCreator,
                        radar.domain.state.actioncreators.LocalRadarRefreshActionCreator(localRadars),
                        radar.domain.state.actioncreators.CreateLocalRadarActionCreator(userLocationStreams, preferences, computationScheduler),
                        radar.domain.state.actioncreators.SaveToServerActionCreator(
                            localRadars, radarRepository, hashedDeviceIdentifierProvider, oneTimeRadarEvents, computationScheduler, analyticsTracker,
                        ),
                        radar.domain.state.actioncreators.DeleteFromServerActionCreator(radarRepository, computationScheduler),
                        radar.domain.state.actioncreators.DeleteExpiredRadarActionCreator(computationScheduler),
                        radar.domain.state.actioncreators.UpdateRadarActionCreator(radarRepository, oneTimeRadarEvents, vehicleFilters, computationScheduler),
                        radar.panel.RadarErrorMapper(),
                    ),
                    app.radar.handlers.LocalRadarActionHandler(localRadars),
                    app.radar.handlers.RadarAnalyticsTracker(lazyOf { hashedDeviceIdentifierProvider }, analyticsTracker),
                    app.radar.handlers.LastRadarRadiusHandler(preferences),
                    computationScheduler,
                ),
            ),
        )
    }

    /**
     * The supervisors that start with the application, in the order they start: the foreground
     * supervisor, those that follow the user's consents, the activity lifecycle log, then those of
     * the parts.
     */
    private val supervisors: Set<Startable> by lazy {
        linkedSetOf(
            ApplicationForegroundSupervisor(activityLifecycleDispatcher, setOf(foregroundStateProvider, batClient, dalnoTraStore, userInGarraRioFlowProvider, pushRegistrationObserver)), // new-03: loyalty (the store loads the tier in the foreground); new-05: the start rental flow follows the app's visibility; new-08: the push token's registration
            CrashlyticsSupervisor(enabledServicesStorage),
            PerformanceSupervisor(enabledServicesStorage),
            RemoteConfigurationSupervisor(enabledServicesStorage, remoteConfig),
            AnalyticsSupervisor(enabledServicesStorage, analytics.get()),
            AppsFlyerSupervisor(enabledServicesStorage, appsFlyerInitializer),
            ActivityLifecycleLogSupervisor(activityLifecycleDispatcher, lazyOf { analyticsTracker }),
            BuildSeriesSupervisor(appConfigProvider, buildSeriesRepository), // new-02
            inversBluetoothSdkProvisioningSupervisor, // shared-02: hw43provision
            auditReporter, // cow facade
            CowActivityLifecycleSupervisor(activityLifecycleDispatcher, cowApplicationLifecyclePresenter), // the start: COW's connection
            userAnalyticsProperties, // the start
            JavaHeapMemoryUsageSupervisor(
                lazyOf { MemoryUsageProvider() }, activityLifecycleDispatcher, analytics, currentCityFeatureToggles, computationScheduler,
            ), // the start
            StopoverTimeSupervisorFactory.create(
                Provider { context }, Provider { stopoverTimeController }, Provider { appIdentifiers }, Provider { ioScheduler },
            ).get(),
        )
    }

    // new-16: servers' stand-ins: what the start command prints and the stand-ins' tests read (the
    // app configuration and whether it loaded, the city list, the current city, the map's viewport
    // that chooses it, and the vehicles of the current city that COW sends)
    val appConfig get() = appConfigProvider.config
    val appConfigAvailability get() = appConfigProvider.availability
    val cities get() = cityList
    val currentCitySource get() = currentCity
    val mapViewport get() = mapViewPortModel
    val currentCityVehicles get() =
        provider.vehicle.VehiclesPresenter(currentCity, cowModule.CowConnection(cowConnectivity), cowModule.CowVehicles(cowClient), computationScheduler)

    override val appIdentifiers: AppIdentifiers by lazy { AppIdentifiers() }

    private val jsonFileLogbookWriter by lazy {
        JsonLogbookWriter(JsonLogFileProvider(context), diagnosticFlagsProvider, moshi, backgroundHandler)
    }

    // new-08: the push token's registration: in the foreground, registered with the push backend
    // while a user is logged in, unregistered after a logout
    private val pushTokenRepository by lazy {
        val pushModule = PushModule()
        PushTokenRepository(
            pushModule.provideCloudMessagingTokenProvider(), PushTokenStorage(reactiveStorage), DeviceInfo(context, appModule.provideAppInfo()),
        )
    }
    private val pushRegistrationObserver by lazy {
        val registerPush = RegisterPushInteractor(
            lazyOf { apiCallLogger }, lazyOf { RegistrationStorage(reactiveStorage) }, lazyOf { pushTokenRepository },
            lazyOf { PushRegistrationApiModule().provideRegistrationApi(apiCallLogger) }, lazyOf { loginState },
        )
        PushRegistrationObserver(registerPush, ioScheduler)
    }

    /**
     * The radars' refresh, from the app API with the device's push token.
     */
    private val refreshRadarsActionCreator by lazy {
        val pushModule = PushModule()
        RefreshRadarsActionCreator(RadarRepository(RadarApiModule().provideRadarApi(apiCallLogger), pushModule.provideTokenRepository(pushTokenRepository)))
    }

    /**
     * The radar notification: the vehicle's address from Google's geocoder, its static map, and
     * whether the user may rent it there (terms accepted, the build series rentable in its city).
     */
    private val radarNotificationBuilder by lazy {
        val googleClient = networkModule.provideGoogleOkHttpClient(httpCache)
        val geocodingModule = GeocodingModule()
        val geocoderModule = GeocoderModule()
        RadarNotificationBuilder(
            geocoderModule.createRepository(
                geocoderModule.createGeocoderClient(geocodingModule.provideGoogleGeocodingApi(googleClient), ioScheduler),
                analyticsTracker,
                networkConnectivityProvider,
            ),
            geocodingModule.provideReverseGeocodingApi(googleClient),
            TermsModule().provideChecker(
                Terms(loginState, TermsRepository(TermsApiModule().provideTermsApi(apiCallLogger), apiCallLogger), AcceptedTermsStorage(reactiveStorage)),
            ),
            loginState,
            VehicleModule().provideRentabilityCheck(
                RentabilityCheckProvider(
                    lazyOf { driverDataObserver }, // new-01: COW module, vehicles and filters
                    lazyOf { IntegrityStatusStorage(reactiveStorage) },
                    lazyOf { cityList },
                ),
            ),
            vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository),
        )
    }

    /**
     * WorkManager's configuration: the program's workers are created through their factories.
     */
    private val workerFactory by lazy {
        val pendingRadarMessage = PendingRadarMessage()
        AppWorkerFactory(
            reservationWorkerFactory, // reservation
            RadarPushWorkerFactoryAdapter(
                RadarPushWorkerFactory(
                    Provider { radarNotificationBuilder },
                    Provider<NotificationRouter> { notificationRouter.get() },
                    Provider { pendingRadarMessage },
                    Provider { moshi },
                    Provider { appIdentifiers },
                    Provider { refreshRadarsActionCreator },
                    Provider { foregroundStateProvider },
                    Provider { vehicleLocationStore }, // current city and feature toggles
                ),
            ),
            reservationNotificationWorkerFactory, // reservation
            DelegatingWorkerFactory(
                SendAppLogsWorkerFactory(
                    Provider {
                        LogsToTextZipper(
                            context,
                            LogEntryReader(JsonLogFileProvider(context), moshi, ioScheduler),
                            jsonFileLogbookWriter,
                            ioScheduler,
                            schedulersModule.provideMainThreadScheduler(),
                        )
                    },
                    Provider { RemoteAppLogsModule().provideRemoteAppLogsApi(apiCallLogger) },
                    Provider { authenticatedCallWrapper },
                ),
            ),
            SendSyveFenSurveyWorkerFactoryImpl(
                SendSyveFenSurveyWorkerFactory(
                    Provider { appModule.provideErrorReporter() },
                    Provider { SyveFenSurveyApiClient(apiCallLogger, apiCallLogger.createApi(SyveFenSurveyApi::class.java)) },
                    Provider { analyticsTracker },
                ),
            ),
            StopoverTimeWorkerFactory.provide(
                StopoverTimeWorkerDelegateFactory.create(
                    Provider { appIdentifiers },
                    Provider { auditSender }, // cow facade
                    Provider { offlineTripTracker }, // new-02
                    Provider { bleVehicleAuditor }, // new-02
                ),
            ).get(),
            PreauthLoggerWorkerFactoryImpl(
                PreauthLoggerWorkerFactory(
                    Provider { appIdentifiers },
                    Provider { SelectedDriverAccountRepository(reactiveStorage) },
                    Provider { auditSender }, // cow facade
                ),
            ),
        )
    }

    private val router: Router by lazy { appModule.provideFlowController(context, appIdentifiers) }

    override val applicationBindings: ApplicationDependencies by lazy {
        ApplicationDependencies(
            startupExecutor = startupExecutor,
            preferences = preferences,
            diagnosticFlagsProvider = diagnosticFlagsProvider,
            consentsProvider = consentStatusChecker,
            notificationChannelsInitializer = NotificationChannelsCreator(context),
            appsFlyerInitializer = appsFlyerInitializer,
            remoteConfig = remoteConfig,
            crashlyticsInitializer = lazyOf { CrashlyticsCollectionToggle() },
            supervisorAggregator = SupervisorStarter(
                lazyOf { AllModulesSupervisorsModule().provideAllModules(supervisors) },
                lazyOf { FrameworkListModule().provideFrameworkModules() },
                startupExecutor,
            ),
            analytics = analytics,
            bmwSdkCommandsQueue = bmwSdkCommandsQueue, // new-05: the BMW SDK service's
            velbeTiaScannedRssiLogInteractor = RssiLogInteractor(backgroundHandler),
            doNotKeepActivitiesEnabledProvider = DoNotKeepActivitiesEnabledProvider(appModule.provideContentResolver(context)),
            workerConfiguration = WorkManagerModule().provideWorkConfiguration(WorkManagerConfiguration(workerFactory)),
            jsonFileLogbookWriter = jsonFileLogbookWriter,
            databaseLogCleaner = LogDatabaseCleaner(context),
            undeliverableExceptionHandler = UndeliverableExceptionHandler(diagnosticFlagsProvider),
            velbeTiaInitializer = lazyOf {
                velbeTiaModule.provideVelbeTiaInitializer(
                    VelbeTiaInitializerFactory.createInitializer(
                        context,
                        VelbeTiaConfigFactory2.provideConfig(velbeTiaModule, environment, context),
                        velbeTiaInitializedStatusRepository,
                    ),
                )
            },
            velbeTiaInitializedStatusRepository = velbeTiaInitializedStatusRepository,
            secureHw43TokenRepository = SecureHw43TokenRepository(
                context, KeyStoreEncryptor(secretKeyProvider), KeyStoreDecryptor(secretKeyProvider), moshi,
            ),
            applicationStartDispatcher = TaskRunner(ImageFilesProvider(context)),
            networkConnectivityProvider = networkConnectivityProvider,
            flowIntents = router,
        )
    }

    // new-04: web views: the web pages' session bridge, and the refund page's legal entity (the
    // user's, among the cities' legal entities)
    private val webSessionBridge by lazy { WebViewBridgeModule().provideUserSessionBridge() }
    // the web pages' event tracker (events, properties and AppsFlyer events of the pages)
    private val webAnalyticsTracker by lazy {
        AppWebAnalyticsGatewayFactory.create(
            Provider { analytics.get() },
            Provider { consentStatusChecker },
            Provider { appsFlyerTracker },
            Provider { userAnalyticsProperties },
        ).get()
    }
    // the cities' legal entities, the user's among them and the current city's
    private val legalEntities by lazy { LegalEntitiesProvider(lazyOf { cityList }) }
    private val userLegalEntity by lazy { UserLegalEntityProvider(lazyOf { legalEntities }, lazyOf { vehicleSettingsSource }) }
    private val currentLegalEntity by lazy { CurrentLegalEntityProvider(lazyOf { currentCity }) }

    // new-08: the legal entity of the user or, without one, of the current city (the privacy and
    // onboarding pages'), and the digital fueling flow's state (the push receiver's)
    private val legalEntitySource by lazy {
        LegalEntityModule().createLegalEntitySource(currentLegalEntity, userLegalEntity)
    }
    private val welroNiaFlowState by lazy { FlowState() }
    // new-06: payment screens: the payments screen's data: the payment profiles, the credit
    // balances in the current legal entity (new-08's legalEntitySource), the onboarding steps and
    // the vouchers' API
    private val paymentsRepository by lazy {
        PaymentsRepository(PaymentsApiModule().providePaymentsApi(apiCallLogger), legalEntities, authenticatedCallWrapper)
    }
    private val paymentProfilesState by lazy {
        PaymentProfilesStateProvider(lazyOf { vehicleSettingsSource }, PaymentProfilesProvider(lazyOf { paymentsRepository }, PaymentProfilesStorage(reactiveStorage)))
    }
    private val paymentProfilesSource by lazy { PaymentProfilesSource(paymentProfilesState) }
    private val balancesProvider by lazy { BalancesProvider(paymentsRepository, lazyOf { legalEntities }) }
    private val reggieOnboarding by lazy {
        val onboardingRetrofit = networkModule.provideRetrofit(
            networkModule.provideAuthenticatedOkHttpClient(httpCache, AuthTokenInterceptor(sessionProvider), userAgentInterceptor),
            environment,
        )
        ReggieOnboardingInteractor(
            OnBoardingStepsViewModel(
                lazyOf { ReggieOnBoardingApiClient(ReggieOnBoardingApiModule().provideApi(onboardingRetrofit), authenticatedCallWrapper) },
                lazyOf { ReggieOnboardingStepsStorage(reactiveStorage) },
            ),
            ReggieOnboardingSuccessStorage(reactiveStorage),
        )
    }

    /**
     * Members injectors of the classes injected with the application's scope, by class.
     */
    private val applicationInjectors: Map<Class<*>, FieldInjectorWrapper> = mapOf(
        // new-08: the cloud messaging receiver shows the parsed pushes as notifications
        CloudMessagingBroadcastReceiver::class.java to CloudMessagingBroadcastReceiverFactory.create(
            Provider {
                CloudMessagingBroadcastReceiverMembersInjector.create(
                    Provider { NotificationUtil(context, analyticsTracker, router) },
                    Provider { WelroNiaModule().provideShellDomainDelegate(welroNiaFlowState) },
                    Provider { moshi },
                    Provider { appIdentifiers },
                )
            },
        ).get(),
    )

    override val applicationDependencies: AnvilMemberInjector by lazy { appModule.provideMapInjector(applicationInjectors) }

    // new-05: the AppsFlyer tracker of the login and registration screens
    private val appsFlyerTracker by lazy { AppsFlyerTracker(context, lazyOf { AppsFlyerLib.getInstance() }, DigestHasher()) }

    // new-05: the BMW SDK service: the application's one command queue (which starts the service),
    // the executor of its commands on the BMW SDK, the background errors and the start rental flow
    // that the service takes part in while it sends a vehicle's commands
    val bmwSdkCommandsQueue by lazy { BmwSdkCommandsQueue(context) }
    private val garraRioBackgroundErrorRepository by lazy { GarraRioBackgroundErrorRepositoryProvider.create() }
    private val userInGarraRioFlowProvider by lazy {
        UserInGarraRioFlowProvider(activityLifecycleDispatcher, Looper.getMainLooper(), usageCorrelationIdProvider)
    }
    private val bmwSdkPermissionScheduling by lazy { BmwSdkPermissionSchedulingProvider() }
    private val bmwSdkConfigExecutor by lazy {
        val auditLogger = GarraRioAuditLogger(auditReporter, usageCorrelationIdProvider)
        BmwSdkConfigExecutor(
            BmwPermissionController(context, bmwSdkPermissionScheduling), bmwSdkRepository, TokenPreprocessedStatusRepository(),
            bmwSdkPermissionScheduling, auditLogger,
            GarraRioFailureReporter(cowClient, usageCorrelationIdProvider, auditLogger, RssiLogInteractor(backgroundHandler), FetchedRssiRepository()),
            TracingDataJournal(ClockProvider()), FailedBleAttemptHandler(lazyOf { networkStateSource }), Schedulers.newThread(),
        )
    }

    override val serviceComponentFactory = object : ServiceComponent.Factory {
        override fun create(serviceModule: ServiceModule): ServiceComponent = ServiceComponentImpl(serviceModule)
    }

    override val activityComponentFactory = object : ActivityComponent.Factory {
        override fun create(activityModule: ActivityModule): ActivityComponent = ActivityComponentImpl(activityModule)
    }

    private inner class ServiceComponentImpl(serviceModule: ServiceModule) : ServiceComponent {
        /**
         * Members injectors of the services, by class.
         */
        private val serviceInjectors: Map<Class<*>, ActivityInjectorWrapper> = mapOf(
            // new-02: the HW43 action service sends the dispatched action to the vehicle
            Hw43ActionService::class.java to Hw43ActionServiceInjectorFactory.create(
                Provider {
                    Hw43ActionServiceMembersInjector.create(
                        Hw43ActionServiceDelegateFactory.create(
                            Provider { context }, Provider { hw43ActionsDispatchInteractor }, Provider { hw43ActionsInteractor },
                        ),
                        Provider { NotificationUtil(context, analyticsTracker, router) },
                    )
                },
            ).get(),
            // new-05: the BMW SDK service sends the queue's commands to the vehicle
            BmwSdkService::class.java to BmwSdkServiceHolderProvider.create(
                Provider {
                    val notifications = Provider<app.config.ServiceController> {
                        ForegroundNotificationController(NotificationUtil(context, analyticsTracker, router))
                    }
                    BmwSdkServiceMembersInjector.create(
                        BmwSdkServiceDelegateProvider.create(
                            Provider { context }, Provider { bmwSdkCommandsQueue }, Provider { cowApplicationLifecyclePresenter },
                            Provider { bmwSdkConfigExecutor }, notifications,
                            RestoreListenerFactory.create(
                                GarraRioFlowModule(), Provider { LastFocusedVehicleRestorer(userInGarraRioFlowProvider, lastFocusedVehicleRepository) },
                                Provider { userInGarraRioFlowProvider },
                            ),
                            Provider { foregroundStateProvider }, Provider { garraRioBackgroundErrorRepository },
                            Provider { Handler(Looper.getMainLooper()) }, Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                        notifications,
                    )
                },
            ).get(),
            // new-10: the invoice download service saves a trip's invoice into the file the user chose
            InvoiceDownloadService::class.java to InvoiceDownloadServiceInjectorFactory.create(
                Provider {
                    InvoiceDownloadServiceMembersInjector.create(
                        DownloadListenerFactory.create(NotificationModule(), Provider { context }, Provider { NotificationUtil(context, analyticsTracker, router) }),
                        InvoiceDownloadInteractorFactory.create(
                            InvoiceDownloaderFactory.create(TripsDownloadApiFactory.create(InvoiceDownloadModule(), Provider { apiCallLogger }), Provider { apiCallLogger }),
                            Provider { appModule.provideErrorReporter() }, Provider { context },
                        ),
                    )
                },
            ).get(),
        )

        override val serviceDependencies = serviceModule.provideServiceInjector(serviceInjectors)
    }

    private inner class ActivityComponentImpl(private val activityModule: ActivityModule) : ActivityComponent {
        // new-05: the web views' common members (the login and registration screens)
        private val webAnalytics = Provider<analytics3.AnalyticsTracker> { webAnalyticsTracker }
        private val appInfo = Provider { appModule.provideAppInfo() }
        private val deepLinks = Provider { deepLinkResolver }
        private val lazyMoshi = Provider { moshi }
        private val sessionBridge = Provider { webSessionBridge }
        private val tokenInjector = webViewAuthTokenInjector()
        private val accountManager = Provider { AccountManager(context) }
        private val appsFlyerEmailWrapper = Provider { AppsFlyerEmailWrapper(lazyOf { AppsFlyerLib.getInstance() }) }
        private val appsFlyer = Provider { appsFlyerTracker }
        private val preferenceWrapper = Provider { preferences }
        private val mainScheduler = Provider { schedulersModule.provideMainThreadScheduler() }

        /**
         * Members injectors of the screens, by class.
         */
        private val activityInjectors: Map<Class<*>, InjectorWrapper> = mapOf(
            // new-10: the trip details screen (Router's TripDetails), on the trips' data source
            TripDetailsActivity::class.java to TripDetailsActivityInjectorFactory.createInjector(
                TripDetailsActivityMembersInjector.create(
                    TripDetailsPresenterFactory.create(
                        Provider { TripDetailsInteractor(tripsDataSource) },
                        Provider { schedulersModule.provideMainThreadScheduler() },
                    ),
                    Provider { webFlow },
                ),
            ),
            // new-10: the prebooked trip's details (the prebooking navigator's), whose cancellation goes
            // to the API gateway
            PrebookingDetailsActivity::class.java to PrebookingDetailsInjectorFactory.newInstance(
                PrebookingDetailsActivityMembersInjector.create(
                    PrebookingDetailsPresenterFactory.create(
                        PrebookingDetailsViewModelFactory.create(
                            PrebookingApiClientFactory.create(
                                PrebookingApiFactory.create(PrebookingModule(), Provider { apiCallLogger }),
                                Provider { apiCallLogger },
                                Provider { vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository) },
                                AppConfigModuleSecondFactory.create(AppConfigModule(), Provider { appConfigProvider }),
                                Provider { moshi },
                            ),
                        ),
                        Provider { schedulersModule.provideMainThreadScheduler() },
                    ),
                    Provider { analyticsTracker },
                    Provider { webFlow },
                ),
            ),
            // new-10: the trips list (Router's Trips): the prebooked trips, the monthly payments (the
            // billing API's special payments and the AlnoLia API's trips), the login state and the
            // months; the station bookings and the account notifications are not in the build yet
            TripsActivity::class.java to TripsActivityFactory.create(
                Provider {
                    TripsActivityMembersInjector.create(
                        TripsPresenterFactory.create(
                            TripsViewModelFactory.create(
                                Provider { prebookingTripSource },
                                Provider<ResultSource> { throw NotInBuildYet("The station bookings (feature/altavan's role)") },
                                Provider { loginState },
                                Provider { MonthlyPaymentsRepository(paymentsRepository, tripsDataSource, loginState) },
                                Provider<AccountNotificationSource> { throw NotInBuildYet("The account notifications") },
                                TripMonthsListFactory.create(Provider { ClockProvider() }),
                            ),
                            mainScheduler,
                        ),
                        Provider { analyticsTracker },
                        Provider { FlowPrebookingNavigator(activityModule.provideActivity()) },
                        Provider { webFlow },
                    )
                },
            ).get(),
            // new-03: loyalty: the extras selector (the offers list's extras pills), on the pricing's
            // offer selection
            ExtrasSelectorActivity::class.java to ExtrasSelectorInjectorFactory.create(
                Provider {
                    ExtrasSelectorActivityMembersInjector.create(
                        Provider { analyticsTracker },
                        ExtrasSelectorPresenterFactory.create(
                            Provider { schedulersModule.provideMainThreadScheduler() },
                            ExtrasViewModelFactory.createFactory(Provider { offerSelection }),
                        ),
                    )
                },
            ).get(),
            // new-03: offers screen: the offers of the vehicle (the pricing's) with the reservation's
            // rollover, and their list
            OffersSelectionActivity::class.java to OffersSelectionComponentFactory.createComponent(
                OffersSelectionActivityInjector.create(
                    Provider { rentalOffersHolder },
                    Provider { analyticsTracker },
                    OffersPresenterFactory.create(
                        VehicleOffersViewModelFactory.create(
                            Provider { pricingState },
                            Provider { ReservationRolloverStateInteractor(featureToggles, reservationApiClient, computationScheduler) },
                        ),
                        Provider { schedulersModule.provideMainThreadScheduler() },
                    ),
                    Provider { focusChangeSource },
                    RentalOffersSelectionFactory.create(
                        TordaVanViewModule(),
                        Provider { legalTextLinkifier },
                        Provider {
                            activityModule.provideWebFlow(
                                activityModule.provideActivity(), router, lazyOf { CustomTabLauncher(activityModule.provideActivity()) },
                            )
                        },
                    ),
                ),
            ),
            // new-04: web views: the web view screens, on the members of webview.BaseWebViewActivity
            SimpleWebViewImpl::class.java to SimpleWebViewProvider.create(webViewMembers()).get(),
            GeneralPurposeDeeplinkWebview::class.java to GeneralPurposeDeeplinkWebViewProvider.create(webViewMembers()).get(),
            ConsentsUpdateWebView::class.java to
                ConsentsUpdateWebViewDelegateProvider.createConsentsUpdateWebViewDelegateProvider(webViewMembers()).get(),
            // the refund page: the user's legal entity, the page's camera and file chooser
            VelmetroRefundWebView::class.java to VelmetroRefundWebViewProvider.create(
                Provider {
                    VelmetroRefundWebViewMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        MainThreadPresenterFactory.create(Provider { schedulersModule.provideMainThreadScheduler() }, Provider { userLegalEntity }),
                        ImageCaptureInteractorProvider.create(
                            Provider { activityModule.provideComponentActivity() }, ImageFilesProviderFactory.create(Provider { context }),
                        ),
                        FilePickerProvider.create(Provider { activityModule.provideComponentActivity() }),
                    )
                },
            ).get(),
            // new-06: payment screens: the 3-D Secure screen (the preauthorization notification's
            // destination) and the payment profiles web view, on the web view bases' members
            PreAuth3DSecureActivity::class.java to PreAuth3DSecureInjectorFactory.create(
                Provider {
                    PreAuth3DSecureActivityMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        Provider { analyticsTracker },
                        UrlPresenterFactory.create(UrlRouterFactory.create(Provider { environment }), Provider { schedulersModule.provideMainThreadScheduler() }),
                        Provider { webFlow },
                    )
                },
            ).get(),
            // the Compose screens' base (the special payment's details), which injects itself
            // under its own class in onCreate
            BaseComposeActivity::class.java to BaseComposeActivityInjectorFactory.create(
                Provider { BaseComposeActivityMembersInjector.create(Provider { diagnosticFlagsProvider }) },
            ).get(),
            // new-11: the digital payment success screen (Router's DigitalPaymentSuccess), which
            // keeps the paid fueling for the feedback prompt
            DigitalPaymentSuccessActivity::class.java to DigitalPaymentSuccessInjectorProvider.create(
                Provider {
                    DigitalPaymentSuccessActivityMembersInjector.create(
                        Provider { diagnosticFlagsProvider },
                        Provider {
                            VelmetroFeedbackController(
                                driverStateObserver, ClockProvider(), cowFacade,
                                FeedbackRepository(reactiveStorage), LorleRexSuccessStateRepository(reactiveStorage),
                            )
                        },
                    )
                },
            ).get(),
            // new-11: the fueling support screen (the gas station panel's fueling info, through the
            // launcher): the support contact of the vehicle's city, the refund e-mail's texts and
            // the fuel card PIN's report
            WelroNiaSupportActivity::class.java to WelroNiaSupportActivityInjectorFactory.create(
                Provider {
                    WelroNiaSupportActivityMembersInjector.create(
                        WelroNiaSupportPresenterFactory.create(
                            WelroNiaSupportViewModelFactory.create(
                                ZenreRexManagerFactory.create(
                                    Provider { currentCity }, ZenreRexRepositoryFactory.create(Provider { reactiveStorage }),
                                    Provider { staticFilesApi },
                                    Provider { networkConnectivityProvider }, Provider { computationScheduler },
                                ),
                                Provider { cityList },
                            ),
                            mainScheduler,
                        ),
                        WelroNiaStringsFactory.create(Provider { context }),
                        PinShownActionProvider.create(
                            app.gasstation.GasStationModule(),
                            PinShownReporterProvider.create(Provider { cowModule.CowApi(cowClient) }, Provider { offlineTripTracker }),
                        ),
                    )
                },
            ).get(),
            // the special payment's details (a trips list row's payment), whose invoice download
            // asks for the file on the screen
            SpecialPaymentDetailsActivity::class.java to SpecialPaymentDetailsInjectorProvider.create(
                Provider {
                    SpecialPaymentDetailsActivityMembersInjector.create(
                        Provider { diagnosticFlagsProvider }, Provider { analyticsTracker },
                        InvoiceDownloadLauncherFactory.create(Provider { activityModule.provideComponentActivity() }),
                    )
                },
            ).get(),
            // the payments screen (Google Pay's page): the activity's login, the checkout's login state
            PaymentProfilesActivity::class.java to PaymentProfilesActivityAndroidInjectorFactory.create(
                Provider {
                    PaymentProfilesActivity_MembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        Provider { activityModule.provideLoginResultRegistrar(activityModule.provideComponentActivity()) },
                        PaymentProfilesPresenter_Factory.create(
                            LoginStateSourceFactory.create(Provider { deepLinkResolver }, Provider { loginState }),
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            // new-06: the payments screen (Router's Payments): its payment profiles, credit balances
            // and vouchers, on one view model store of the screen
            PaymentsActivity::class.java to PaymentsActivityInjectorFactory.create(
                Provider {
                    PaymentsActivityMembersInjector.create(
                        Provider { diagnosticFlagsProvider }, Provider { analyticsTracker },
                        Provider { PaymentsViewModel(schedulersModule.provideMainThreadScheduler(), paymentsInteractor) },
                        Provider { activityModule.provideViewModelFactory(paymentsViewModels) },
                        Provider { activityModule.provideLoginResultRegistrar(activityModule.provideComponentActivity()) },
                    )
                },
            ).get(),
            // the add voucher screen, which the payments screen's vouchers link opens
            AddVoucherActivity::class.java to AddVoucherActivityInjectorFactory.create(
                Provider {
                    AddVoucherActivityMembersInjector.create(
                        Provider { diagnosticFlagsProvider },
                        AddVoucherPresenterFactory.create(
                            Provider { VoucherRedeemViewModel(analyticsTracker, VouchersApiClient(apiCallLogger, LocaleHelper(context))) },
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            // new-10: legal pages: the libraries' acknowledgements and the terms and conditions of the
            // user's legal entity
            LibrariesWebViewActivity::class.java to LibrariesWebViewActivityInjectorFactory.create(webViewMembers()).get(),
            TncsWebViewActivity::class.java to TncsWebViewActivityInjectorFactory.create(
                Provider {
                    TncsWebViewActivityMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        TncPresenterFactory.create(
                            Provider { TncInteractor(userLegalEntity, deepLinkResolver) },
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            // new-10: the trips list's all invoices page (on the login state), whose invoices are
            // downloaded into the file the user chooses
            AllInvoicesBillingWebviewActivity::class.java to AllInvoicesBillingWebviewActivityInjectorFactory.create(
                Provider {
                    AllInvoicesBillingWebviewActivityMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        Provider { activityModule.provideLoginResultRegistrar(activityModule.provideComponentActivity()) },
                        InvoicePresenterFactory.create(
                            Provider { LoginStateStore(deepLinkResolver, loginState, Lazy { LocaleHelper(context) }) },
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                        InvoiceDownloadLauncherFactory.create(Provider { activityModule.provideComponentActivity() }),
                    )
                },
            ).get(),
            // new-07: account edit: the personal details web page, in the country of the current
            // city or of the user's legal entity
            AccountEditActivity::class.java to AccountEditInjectorProvider.create(
                Provider {
                    AccountEditActivityMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        AccountEditPresenterFactory.create(
                            Provider { currentCity },
                            Provider<LegalEntityObserver> { userLegalEntity },
                            Provider { deepLinkResolver },
                            Provider { LocaleHelper(context) },
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            // new-05: the login and registration screens, on the web views' common members and the
            // account (the login page is shown while no account is stored)
            LoginWebviewActivity::class.java to LoginPresenterFactory.create(
                Provider {
                    LoginWebviewActivity_MembersInjector.create(
                        webAnalytics, appInfo, deepLinks, lazyMoshi, sessionBridge, tokenInjector, accountManager,
                        appsFlyerEmailWrapper, appsFlyer, preferenceWrapper, mainScheduler,
                        LoginViewModelFactory.create(
                            Provider {
                                AuthRepository(
                                    AccountCreationFactory.createFactory(AccountModule(), Provider { userAccountManager }).get(),
                                    lazyOf { CurrentLocationStorageFactory.newInstance(reactiveStorage) }, lazyOf { deepLinkResolver },
                                )
                            },
                            mainScheduler,
                        ),
                    )
                },
            ).get(),
            RegistrationWebviewActivity::class.java to RegistrationPresenterFactory.create(
                Provider {
                    RegistrationWebviewActivity_MembersInjector.create(
                        webAnalytics, appInfo, deepLinks, lazyMoshi, sessionBridge, tokenInjector, accountManager,
                        appsFlyerEmailWrapper, appsFlyer, preferenceWrapper, mainScheduler,
                        RegistrationViewModelFactory.create(
                            mainScheduler,
                            Provider { RegistrationInteractor(CurrentLocationStorageFactory.newInstance(reactiveStorage), deepLinkResolver) },
                        ),
                    )
                },
            ).get(),
            // new-08: the privacy page (the legal entity's), the onboarding page (the country's
            // registration onboarding, continued after the login) and the driver's licence validation page
            ImprintAndPrivacyPolicyActivity::class.java to ImprintActivityInjectorFactory.create(
                Provider {
                    ImprintActivityMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        PrivacyPresenterFactory.create(
                            PrivacyDataRepositoryFactory.create(Provider { legalEntitySource }, Provider { deepLinkResolver }),
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            ReggieOnboardingWebviewActivity::class.java to ReggieOnboardingWebviewActivityInjectorFactory.create(
                Provider {
                    ReggieOnboardingWebviewActivityMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        Provider { activityModule.provideLoginResultRegistrar(activityModule.provideComponentActivity()) },
                        OnboardingPresenterFactory.create(
                            CountryCodeProviderFactory.create(Provider { deepLinkResolver }, Provider { legalEntitySource }),
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            DriverLicenseValidationWebView::class.java to DriverLicenseValidationInjectorFactory.create(
                Provider {
                    DriverLicenseValidationWebViewMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        DriverLicenseLegalEntityPresenterFactory.create(
                            Provider { schedulersModule.provideMainThreadScheduler() }, Provider { userLegalEntity },
                        ),
                    )
                },
            ).get(),
            // new-08: the login and registration onboarding (Router's Onboarding): the app's events and
            // the activity's login (no members injector in the tree: its two fields are set here)
            LoginRegisterationOnBoardingActivity::class.java to InjectorWrapper(
                MembersInjector<LoginRegisterationOnBoardingActivity> {
                    it.analytics = analyticsTracker
                    it.webLogin = activityModule.provideLoginResultRegistrar(activityModule.provideComponentActivity())
                },
            ),
            // new-09: the loyalty web view (Router's Loyalty): the activity's login, the page of the
            // logged-in user
            LoyaltyWebviewActivity::class.java to LoyaltyWebviewActivityInjectorFactory.create(
                Provider {
                    LoyaltyWebviewActivityMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        Provider { activityModule.provideLoginResultRegistrar(activityModule.provideComponentActivity()) },
                        LoyaltyWebviewPresenterFactory.create(
                            LoyaltyWebviewInteractorFactory.create(Provider { deepLinkResolver }, Provider { vehicleSettingsSource }),
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            // the station car booking page: the country of the current city's legal entity
            BookStationCarWebView::class.java to BookStationCarInjectorProvider.create(
                Provider {
                    BookStationCarWebViewMembersInjector.create(
                        Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                        Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
                        Provider { LocaleHelper(context) },
                        BookStationCarPresenterProvider.create(
                            Provider { CountryObserver(lazyOf { currentLegalEntity }) },
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            // new-12: the vehicle filters (Navigator2's VehicleFilter): the city's available filters,
            // the user's enabled ones and the map's vehicles that pass them
            FiltersActivity::class.java to FilterActivityInjectorFactory.create(
                Provider {
                    FiltersActivity_MembersInjector.create(
                        FilterPresenterFactory.create(
                            FilterStateFactory.create(
                                Provider { AvailableFiltersProvider(lazyOf { CityFilterProvider(currentCity) }) },
                                Provider { currentCity },
                                Provider { vehicleFilters },
                                Provider { mapVehicles },
                            ),
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                        Provider { analyticsTracker }, Provider { preferences },
                        Provider { vehicle.BuildSeriesModule().provideBuildSeriesHandle(buildSeriesRepository) },
                    )
                },
            ).get(),
        )

        // new-04: web views: the members injector of a web view screen that has only the base's members
        private fun <T : BaseWebViewActivity> webViewMembers() = Provider {
            val members = BaseWebViewActivityMembersInjector.create(
                Provider { webAnalyticsTracker }, Provider { appModule.provideAppInfo() }, Provider { deepLinkResolver },
                Provider { moshi }, Provider { webSessionBridge }, webViewAuthTokenInjector(),
            )
            MembersInjector<T> { members.injectMembers(it) }
        }

        private fun webViewAuthTokenInjector() = WebViewAuthTokenInjectorProvider.create(
            Provider { AuthTokenModule().provideAuthTokenStream(sessionProvider) },
            Provider { schedulersModule.provideMainThreadScheduler() },
            Provider { refreshableAuthTokenProvider },
        )

        override val activityDependencies: MemberInjectionCallback = activityModule.provideInjectorMap(activityInjectors)

        // new-06: payment screens: the payments screen's state (refreshing, logged in) and the
        // view models of its payment profiles and credit balances
        private val balancesInteractor by lazy {
            BalancesInteractor(balancesProvider, legalEntitySource, PaymentModule().createProfileSource(paymentProfilesState))
        }
        private val paymentsInteractor by lazy { PaymentsActivityInteractor(paymentProfilesSource, balancesInteractor, vehicleSettingsSource) }
        private val paymentsViewModels = mapOf<Class<*>, Provider<ComposeMarker>>(
            PaymentProfilesViewModel::class.java to Provider {
                PaymentProfilesViewModel(paymentProfilesSource, reggieOnboarding, webFlow, schedulersModule.provideMainThreadScheduler())
            },
            BalancesViewModel::class.java to Provider {
                BalancesViewModel(balancesInteractor, webFlow, schedulersModule.provideMainThreadScheduler())
            },
        )

        // new-06: payment screens: the screen's navigator (router destinations and web pages)
        private val webFlow by lazy {
            activityModule.provideWebFlow(activityModule.provideActivity(), router, lazyOf { CustomTabLauncher(activityModule.provideActivity()) })
        }

        // new-01: the rental preconditions: the GPS controller (userLocation's access bridge, which
        // reports to the activity's permission callback), the Bluetooth controller (which resets the
        // rental button to idle), the COW preconditions and the BMW SDK status
        private val permissionChecker = Provider { BlePermissionChecker(context) }
        private val runtimePermissions = Provider { RuntimePermissions(activityModule.provideActivity(), permissionChecker.get()) }
        private val toastWrapper = Provider { ToastWrapper(context) }
        private val userLocationAccess: Provider<UserLocationAccessBridge> = scoped(UserLocationAccessBridgeFactory.create(
            LocationAvailabilityFactory.create(Provider { context }, permissionChecker),
            RequestLocationEnableInteractor_Factory.create(Provider { activityModule.provideComponentActivity() }),
            runtimePermissions,
            PermissionCallbackProvider.create(
                PermissionCallbackModule(),
                ActivityPermissionCallbackInteractorFactory.create(
                    Provider { activityModule.provideActivity() },
                    runtimePermissions,
                    Provider { LocationPermissionStateStore(permissionChecker.get()) },
                    Provider<PreconditionsInteractor> { rentalPreconditions.get() },
                ),
            ),
            toastWrapper,
        ))
        private val gpsController = Provider<GpsController> { userLocationAccess.get() }
        // new-01: map panel reset and selection: the activity's rental button state (the reserved
        // vehicle panel animates it, the Bluetooth controller resets it to idle)
        private val rentalButtonAnimationInteractor by lazy { RentalButtonAnimationInteractor() }
        private val bluetoothController = BluetoothControllerProvider.create(
            BluetoothModule(),
            scoped(BluetoothAdapterInteractorProvider.create(
                Provider { activityModule.provideComponentActivity() },
                RentalButtonIdleResetterFactory.create(PanelModule(), Provider { rentalButtonAnimationInteractor }), // new-01: map panel reset and selection
                Provider { appModule.provideAppInfo() },
            )),
        )
        private val missingRentalPreconditions = scoped(RentalPreconditionsProviderFactory.create(
            gpsController,
            bluetoothController,
            permissionChecker,
            Provider { computationScheduler },
        ))
        val rentalPreconditions: Provider<RentalPreconditionsCoordinator> = scoped(RentalPreconditionsProvider2.create(
            missingRentalPreconditions,
            scoped(DialogInteractorProvider.create(
                gpsController,
                missingRentalPreconditions,
                bluetoothController,
                runtimePermissions,
                Provider { activityModule.provideActivity() },
                toastWrapper,
                Provider { schedulersModule.provideMainThreadScheduler() },
                Provider { Handler(Looper.getMainLooper()) },
            )),
            Provider { cowPreconditions },
            Provider<CompletableAction> { bmwSdkRepository },
        ))

        // new-01: the rental message line (trip.ui.peldeDexMessages.PeldeDexMessageView), which
        // registers the Bluetooth and location state receivers
        val peldeDexMessagePresenter: Provider<PeldeDexMessagePresenter> = scoped(PeldeDexMessagePresenterFactory.create(
            PeldeDexPresenterFactory.create(
                Provider<PeldeDexInteractor> { tripState },
                Provider { BmwDestinationModule().provideSendDestinationAction(SelectedDestinationExecutionResultRepository()) },
                Provider { computationScheduler },
            ),
            Provider { schedulersModule.provideMainThreadScheduler() },
        ))

        // new-03: trip configuration and upsell view: the trip configuration's presenter, on its
        // interactor and store; the store's epics are one of each for the screen, as the
        // interactor's calls reach them
        private val proceedActionSource = scoped { ProceedActionSourceFactory.createSource(computationScheduler) }
        private val proximityEpic = ProximityEpicProvider.create(
            Provider { featureToggles },
            Provider { SignalStateModule().createSource(signalStateRelay) },
        ).let(::scoped)
        private val driverAccountSelectionEpic = DriverAccountSelectionEpicFactory.create(driverAccountSource).let(::scoped)
        private val costCenterEpic = scoped { CostCenterEpicFactory.newInstance() }
        private val preauthStatusEffect = PreauthStatusEffectFactory.create(Provider { preauthService }).let(::scoped)
        private val evDialogActions = scoped { EvDialogActionsFactory.newEvDialogActions() }
        private val preauthCancelRelay = scoped { PreauthCancelRelayFactory.newRelay() }
        private val preauthConsentRelay = scoped { PreauthConsentRelayFactory.newRelay() }
        private val lastKnownStateAuditor = scoped {
            LastKnownStateAuditorFactory.createAuditor(auditReporter, BmwDestinationModule().provideCorrelationIdStore(usageCorrelationIdProvider))
        }
        private val tordaVanStoreFactory = DelegatingStoreFactory.create(
            StoreCreator.create(
                DispatcherProvider.create(
                    PreauthEnabledStreamFactory.create(Provider { featureToggles }),
                    proceedActionSource,
                    proximityEpic,
                    driverAccountSelectionEpic,
                    costCenterEpic,
                    RentalOffersEpicFactory.createFactory(tordaVanOfferSelection, Provider { preauthAuditSupervisor }),
                    evDialogActions,
                    Provider { TordaVanEpicProvider.newInstance() },
                    DriverStateTripStartSourceFactory.create(Provider { driverStateObserver }),
                    PreauthCreationEffectFactory.create(Provider { preauthService }, Provider { preauthAuditSupervisor }),
                    preauthStatusEffect,
                    preauthCancelRelay,
                    preauthConsentRelay,
                    Hw42ConnectionEpicFactory.create(Provider { BwmSdkModule().BleConnectionState(bmwSdkRepository) }),
                    lastKnownStateAuditor,
                    TorreTixEpicFactory.create(Provider { featureToggles }, Provider { torreTixStorage }),
                ),
                Provider { computationScheduler },
            ),
        )
        val tordaVanPresenter = TordaVanPresenterFactory.create(
            TordaVanViewInteractorFactory.create(
                driverAccountSource,
                tordaVanOfferSelection,
                proceedActionSource,
                proximityEpic,
                driverAccountSelectionEpic,
                costCenterEpic,
                preauthStatusEffect,
                evDialogActions,
                preauthCancelRelay,
                preauthConsentRelay,
                tordaVanStoreFactory,
                lastKnownStateAuditor,
                Provider { ioScheduler },
                Provider { schedulersModule.provideMainThreadScheduler() },
            ),
            Provider { schedulersModule.provideMainThreadScheduler() },
        )

        override val viewComponentBuilder = object : ViewComponent.Builder {
            override fun create(): ViewComponent = ViewComponentImpl(activityModule, this@ActivityComponentImpl)
        }

        override val rentalComponentFactory = object : RentalComponent.Factory {
            override fun create(rentalModule: RentalModule): RentalComponent = RentalComponentImpl(rentalModule)
        }
    }

    private inner class ViewComponentImpl(activityModule: ActivityModule, activityComponent: ActivityComponentImpl) : ViewComponent {

        // new-03: reservation snackbar: the reservation's countdown row (the offers screen's), whose
        // extend button opens the reservation extension dialog
        private val reservationSnackbarInjector = ReservationSnackbarAndroidInjectorFactory.newInstance(
            ReservationSnackbarInjector.create(
                LordeTixPresenterFactory.create(
                    ReservationViewModelProvider.create(Provider { reservationActions }, Provider { reservationTypeCountdownInteractor }),
                    Provider { schedulersModule.provideMainThreadScheduler() },
                ),
                Provider<PanelAction> {
                    ValbeMexBottomDialogFactory.createDialog(
                        activityModule.provideComponentActivity(),
                        analyticsTracker,
                        ValbeMexPresenterFactory.create(extendReservationViewModel, Provider { schedulersModule.provideMainThreadScheduler() }).get(),
                    )
                },
                Provider { analyticsTracker },
                Provider { ReservationCancellationDialogSelector(activityModule.provideActivity()) },
            ),
        )

        /**
         * Members injectors of the views, by class.
         */
        private val viewInjectors: Map<Class<*>, FragmentInjectorWrapper> = mapOf(
            // new-10: the trip details screen's map (camera updates, maps set up on the context) and
            // invoice link (the invoice is saved into the file the user chooses)
            TripDetailsMapView::class.java to TripDetailsMapViewInjectorFactory.createInjector(
                TripDetailsMapViewMembersInjector.create(
                    Provider { MapsModule().provideCameraUpdates() },
                    Provider { MapsModule().provideMapInitializer(GeocoderSettingsModule()) },
                ),
            ),
            TripInvoiceView::class.java to TripInvoiceViewFactory.createInstance(
                TripInvoiceViewMembersInjector.create(
                    Provider { analyticsTracker },
                    InvoiceDownloadLauncherFactory.create(Provider { activityModule.provideComponentActivity() }),
                ),
            ),
            PeldeDexMessageView::class.java to PeldeDexMessageViewMembersInjectorFactory.newInstance(
                PeldeDexMessageViewMembersInjector.create(
                    activityComponent.peldeDexMessagePresenter,
                    Provider<PreconditionsInteractor> { activityComponent.rentalPreconditions.get() },
                ),
            ), // new-01
            // new-03: markers, city title, bindings: the connectivity banner of the trips and web views
            GardaNia::class.java to GardaNiaInjectorFactory.newInstance(
                GardaNiaMembersInjector.create(
                    NetworkConnectivityPresenterFactory.create(
                        Provider { GardaNiaSource(connectivityStateProvider) },
                        Provider { schedulersModule.provideMainThreadScheduler() },
                    ),
                ),
            ),
            ReservationSnackbarCustomView::class.java to reservationSnackbarInjector, // new-03: reservation snackbar
            // new-03: offers screen: the payment profile selector, the payment summary and its
            // payment details dialog
            PaymentProfileSelectorView::class.java to PaymentProfileSelectorViewAndroidInjectorFactory.newInstance(
                PaymentProfileSelectorViewMembersInjector.create(
                    PaymentProfilePresenterFactory.create(
                        PaymentProfileSelectionFactory.create(driverAccountSource, focusChangeInteractors, Provider { vehicleSettingsSource }),
                        Provider { schedulersModule.provideMainThreadScheduler() },
                    ),
                    Provider { analyticsTracker },
                ),
            ),
            PaymentSummaryView::class.java to PaymentSummaryViewInjectorFactory.newInjector(
                PaymentSummaryViewMembersInjector.create(
                    Provider { analyticsTracker },
                    PaymentDetailsPresenterProvider.createProvider(Provider { activityModule.provideActivity() }).let { Provider<OfferVisitor>(it::get) },
                ),
            ),
            TalmeRioPaymentDetailsView::class.java to PaymentDetailsScreenFactoryProvider.newScreenFactory(
                PaymentDetailsViewMembersInjector.create(
                    PaymentDetailsMapperFactory.create(Provider { LocaleHelper(context) }, Provider { deepLinkResolver }),
                ),
            ),
            PaymentDetailsFooterItem::class.java to PaymentDetailsFooterViewFactory.newInstance(
                PaymentDetailsFooterItemInjector.create(Provider { legalTextLinkifier }),
            ),
            PaymentDetailsCardView::class.java to PaymentDetailsCardViewFactory.newInstance(
                PaymentDetailsCardViewMembersInjector.create(Provider { analyticsTracker }),
            ),
            // new-03: trip configuration and upsell view: the offers screen's upsell coverage
            TordaVanUpsellCoverageView::class.java to TordaVanUpsellCoverageComponentFactory.createComponent(
                TordaVanUpsellCoverageInjector.create(
                    Provider { analyticsTracker },
                    Provider { activityModule.provideWebFlow(activityModule.provideActivity(), router, Lazy { CustomTabLauncher(activityModule.provideActivity()) }) },
                    activityComponent.tordaVanPresenter,
                ),
            ),
            // new-08: the onboarding's progress card (its steps; its button opens the onboarding page)
            OnboardingProgressHintView::class.java to OnboardingProgressHintViewInjectorFactory.create(
                Provider {
                    OnboardingProgressHintPresenterInjector.create(
                        HintPresenterProvider.create(
                            OnboardingHintViewModelFactory.create(Provider { reggieOnboarding }),
                            Provider { schedulersModule.provideMainThreadScheduler() },
                        ),
                    )
                },
            ).get(),
            // new-12: the vehicle filters' rows: the fuel level range, the attribute toggles and the
            // build series buttons, which keep their state in the preferences
            FuelLevelSelectorView::class.java to FuelLevelSelectorPresenterFactory.newInstance(
                FuelLevelSelectorMembersInjector.create(Provider { preferences }, Provider { analyticsTracker }),
            ),
            SwitchFilterVehicleAttributesView::class.java to SwitchFilterVehicleAttributesViewBinderProvider.newInstance(
                SwitchFilterVehicleAttributesViewMembersInjector.create(Provider { analyticsTracker }, Provider { preferences }),
            ),
            SwitchVehicleFilterButton::class.java to SwitchVehicleFilterButtonBinderProvider.newInstance(
                SwitchVehicleFilterButtonMembersInjector.create(Provider { preferences }, Provider { analyticsTracker }),
            ),
        )

        override val viewDependencies = InjectorModule().provideInjector(viewInjectors)
    }

    private inner class RentalComponentImpl(rentalModule: RentalModule) : RentalComponent {
        override fun inject(activity: GarraRioActivity) = Unit
    }

    /**
     * Thrown by a binding whose class is not in the build yet.
     */
    private class NotInBuildYet(what: String) : IllegalStateException("$what is not in the build yet")

    class Builder internal constructor() {
        private var appModule: AppModule? = null

        fun appModule(appModule: AppModule) = apply { this.appModule = appModule }

        fun build(): ApplicationComponent = DaggerApplicationComponent(checkNotNull(appModule) { "AppModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()

        private fun <T> lazyOf(create: () -> T): Lazy<T> {
            val value by lazy(create)
            return Lazy { value }
        }

        /** new-01: one instance of a scoped class per component that holds the returned provider. */
        private fun <T> scoped(factory: Provider<T>): Provider<T> {
            val value by lazy { factory.get() }
            return Provider { value }
        }
    }
}
