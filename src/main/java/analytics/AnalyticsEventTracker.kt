/*
 * Turns each AnalyticsEvent into calls on one or more tracking sinks: the injected Analytics, an
 * AppsFlyer tracker and the BAT tracker. Callers pass events to trackEvents, which hands each one
 * to a single when that picks an action name and builds its parameters as pairs, lists or maps.
 * Private helpers build the larger reservation payload, filter package clicks, describe offers and
 * adapt vararg pairs to the AppsFlyer call. Every dependency except Analytics is a Dagger Lazy, so
 * it is created the first time a branch calls get() and reused after that. Screen and raw-key
 * tracking pass straight through to Analytics.
 */
package analytics

import analytics.appsflyer.AppsFlyerTracker
import analytics.bat.BatAnalytics
import analytics.vehiclesClicked.VehiclesClickedCounter
import android.annotation.SuppressLint
import android_base.ActivityEvent
import dagger.Lazy
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.config.AnalyticsTracker.AnalyticsEvent.*
import com.google.maps.android.SphericalUtil
import maps.model.toLatLng
import model.Vehicle
import pricing.data.FlexPriceOffer
import security.HashedDeviceIdentifierProvider
import java.util.Locale

/**
 * Forwards [AnalyticsEvent]s to [Analytics], AppsFlyer and the BAT tracking.
 */
@SuppressLint("MissingDoc")
class AnalyticsEventTracker(
    private val analytics: Analytics,
    private val appsFlyer: Lazy<AppsFlyerTracker>,
    private val batTracking: Lazy<BatAnalytics>,
    private val deviceId: Lazy<HashedDeviceIdentifierProvider>,
    private val counter: Lazy<VehiclesClickedCounter>,
) : AnalyticsTracker {

    /**
     * Sends the events one at a time, in argument order, through trackEvent; an empty call does
     * nothing. Nothing here catches exceptions, so if tracking one event throws, the events after
     * it in the same call are not tracked.
     */
    override fun trackEvents(vararg event: AnalyticsEvent) {
        for (analyticsEvent in event) {
            trackEvent(analyticsEvent)
        }
    }

    /**
     * Chooses exactly one branch per event. Most branches only call analytics, while some also
     * call, or only call, AppsFlyer or BAT. Each sink's Lazy is resolved inside its branch, so an
     * event that never uses AppsFlyer never causes it to be created.
     */
    private fun trackEvent(event: AnalyticsEvent) {
        // Events that carry data are matched with is and read their fields; data-free events are
        // singleton objects matched by equality and usually send a fixed name with no parameters.
        when (event) {
            is AnalyticsEvent.ActivityLifecycleEvent -> {
                // The lifecycle state picks the action name. Created is matched with is and the
                // other states by equality. The when has no else branch, so it only compiles while
                // these six cases cover every ActivityEvent.
                val name = when (event.instanceId) {
                    is ActivityEvent.Created -> "activity_on_create"
                    ActivityEvent.Destroyed -> "activity_on_destroy"
                    ActivityEvent.Paused -> "activity_on_pause"
                    ActivityEvent.Resumed -> "activity_on_resume"
                    ActivityEvent.Started -> "activity_on_start"
                    ActivityEvent.Stopped -> "activity_on_stop"
                }
                // The two instance values go as an ordered list of pairs: event.event under
                // dispatcher_instance and event.instance under activity_instance.
                analytics.trackActionWithPairs(
                    name,
                    listOf(
                        "dispatcher_instance" to event.event,
                        "activity_instance" to event.instance
                    )
                )
            }
            is AnalyticsEvent.ConfirmedSelectedOffer -> {
                // The newly confirmed offer and the previous selection are both described with the
                // same vehicle, so the two strings can differ only in their offer parts;
                // describeOffer defines the format.
                analytics.trackActionWithVarargs(
                    "action_confirmed_selected_offer_on_trip_configuration",
                    "offer_selected" to describeOffer(event.offer, event.vehicle),
                    "offer_previous_selection" to describeOffer(event.initialOffer, event.vehicle)
                )
            }
            is AnalyticsEvent.GeocodeUsage -> {
                // One event type covers forward and reverse lookups. isReverse picks the action
                // name, and usageHint is attached as source in both cases.
                analytics.trackActionWithPair(
                    if (event.isReverse) "reverse_geocoder_usage" else "geocoder_usage",
                    "source" to event.usageHint
                )
            }
            is AnalyticsEvent.OpenVehiclePanel -> {
                // Goes to AppsFlyer only. When there are no offers or no selected offer, price and
                // currency are sent as the literal string null, so all four keys are always
                // present; for example, offers == null gives af_price = "null".
                trackAppsFlyerEvent(
                    "open_vehicle_panel",
                    "af_content" to event.vehicle.buildSeries.buildSeriesId.uppercase(Locale.getDefault()),
                    "af_price" to (event.offers?.selectedOffer?.price?.value ?: "null"),
                    "af_currency" to (event.offers?.selectedOffer?.price?.currency ?: "null"),
                    "af_param_1" to if (event.isUserLoggedIn) "logged_in" else "logged_out"
                )
            }
            is AnalyticsEvent.PackageSelection -> {
                // Delegated because package clicks are first filtered by the minute-price rule in
                // trackPackageClick.
                trackPackageClick(event)
            }
            is AnalyticsEvent.RadarFoundVehicle -> {
                // Calling get() here creates the hashed device identifier provider on first use.
                // The device id and the vehicle VIN are sent as two pairs.
                analytics.trackActionWithVarargs(
                    "radar_found_vehicle",
                    "device.uuid" to deviceId.get().analyticsDeviceId,
                    "vehicle.vin" to event.vehicle.vin
                )
            }
            is AnalyticsEvent.SensorTested -> {
                // Sent under the same name to Analytics and then to AppsFlyer. The AppsFlyer call
                // receives only the name, with no parameters.
                analytics.trackAction("registration_click")
                appsFlyer.get().track("registration_click")
            }
            is AnalyticsEvent.StatusRefreshed -> {
                analytics.trackAction("REPLACED_APP_SIGNATURE")
            }
            is AnalyticsEvent.GarraRio -> {
                // Goes to AppsFlyer only, with the offer's price value and currency sent as they
                // are. Kotlin's uppercase() without a locale uses locale-independent rules, while
                // the vehicle panel branch uses the device's default locale. On a Turkish-locale
                // device, an id containing i can therefore give different af_content values in the
                // two branches.
                trackAppsFlyerEvent(
                    "book_package",
                    "af_content_type" to event.offer.name,
                    "af_price" to event.offer.price.value,
                    "af_content" to event.vehicle.buildSeries.buildSeriesId.uppercase(),
                    "af_currency" to event.offer.price.currency
                )
            }
            is AnalyticsEvent.SuccessfulReservation -> {
                // Analytics first receives the full parameter map built by trackReservationClick,
                // and AppsFlyer then receives only the event name. If building that map throws,
                // the AppsFlyer call is skipped.
                trackReservationClick(event)

                appsFlyer.get().track("click_reservation")
            }
            is AnalyticsEvent.SwitchSelectedOffer -> {
                // Unlike the confirm branch, only the newly selected offer is described, under
                // offer_selected.
                analytics.trackActionWithPair(
                    "action_switched_selected_offer_on_trip_configuration",
                    "offer_selected" to describeOffer(event.offer, event.vehicle)
                )
            }
            is AnalyticsEvent.MultiWindowMode -> {
                // screen_class comes from this tracker's own class, so its value is the same
                // constant simple name, AnalyticsEventTracker, for every event of this type.
                analytics.trackActionWithPair(
                    "multi_window_mode",
                    "screen_class" to AnalyticsEventTracker::class.java.simpleName
                )
            }
            // From here on, each data-free event object maps to a fixed action name sent with no
            // parameters. Several names are shared by more than one event, for example
            // click_show_pin and station_booking_cancel_button_tap, so Analytics receives
            // identical actions for those events.
            InboxOpened -> analytics.trackAction("deeplink_contact_us")
            HomeOpened -> analytics.trackAction("deeplink_contact_form")
            LocationSelected -> analytics.trackAction("deeplink_login")
            MapLoaded -> analytics.trackAction("deeplink_registration")
            is DeeplinkVehicle -> {
                // The VIN is always sent. The map is mutable so that the location id can be added
                // afterwards.
                val params = mutableMapOf<String, Any>("deeplink_vehicle_VIN" to event.vin)

                // The location id is added only when it is present, converted with toLong();
                // without it the event carries just the VIN.
                event.locationId?.run {
                    params["deeplink_locationID"] = this.toLong()
                }

                // Analytics receives either one or two entries, depending on whether a location id
                // was present.
                analytics.trackActionWithData("deeplink_vehicle", params)
            }
            NotificationOpened -> analytics.trackAction("deeplink_vehicle_list")
            TransmissionFilterSet -> analytics.trackAction("rewards_explore_button_click")
            VehicleListRefreshed -> analytics.trackAction("rewards_unlock_button_click")
            VehicleDetailOpened -> analytics.trackAction("rewards_reservation_info_click")
            WelcomeDismissed -> analytics.trackAction("action_vehiclesecured_push_clicked")
            ModalDismissed -> analytics.trackAction("search_tap_add_favourite")
            ChargingStationListOpened -> analytics.trackAction("search_tap_choose_contact")
            FilterReset -> analytics.trackAction("search_contact_selected")
            NavigationStarted -> analytics.trackAction("search_tap_nearest_vehicle")
            ReturnCompleted -> analytics.trackAction("search_tap_recent_destination")
            StationDetailOpened -> analytics.trackAction("search_tap_remove_favourite")
            MessageSent -> analytics.trackAction("action_button_map_incomplete_profile")
            PickupCompleted -> analytics.trackAction("action_outstanding_balances_tapped")
            WizardStepCompleted -> analytics.trackAction("map_balance_settle_payment_tap")
            SearchOpened -> analytics.trackAction("filter_button_click")
            LocationPermissionRequested -> analytics.trackAction("list_button_click")
            TripEnded -> analytics.trackAction("radar_button_click")
            VehicleSelected2 -> analytics.trackAction("search_button_click")
            ToggleFavorite -> analytics.trackAction("station_endtime_past_error")
            TimelineOpened -> analytics.trackAction("station_end_time_chosen")
            UnlockConfirmed -> analytics.trackAction("station_starttime_past_error")
            TripSummaryOpened -> analytics.trackAction("station_start_time_chosen")
            UpdateDismissed -> analytics.trackAction("station_start_time_quick1_click")
            UploadStarted -> analytics.trackAction("station_start_time_quick2_click")
            UsageTracked -> analytics.trackAction("station_start_time_quick3_click")
            VehicleAdded -> analytics.trackAction("station_start_time_quick4_click")
            VehicleRemoved -> analytics.trackAction("station_start_time_unknown_time")
            UpgradeOffered -> analytics.trackAction("inapp_update_available_dismissed")
            UpgradeAccepted -> analytics.trackAction("inapp_update_available_shown")
            UpgradeDeclined -> analytics.trackAction("inapp_update_installation_started")
            ChargingMapOpened -> analytics.trackAction("ev_charge_notification_cancel_tap")
            EditBookingClicked -> analytics.trackAction("ev_charge_notification_continue_tap")
            CallClicked -> analytics.trackAction("TRIP_CONFIG_OFFER_LOAD_FAILED")
            SettingsOpened -> analytics.trackAction("client_consent")
            ShareClicked -> analytics.trackAction("preauth_requested")
            ChatClicked -> analytics.trackAction("trip_config_clicked")
            is GarraRioWithNoPriceId -> analytics.trackActionWithData(
                "start_rental_with_no_price_id",
                mapOf("state" to event.state)
            )
            TaxInfoOpened -> analytics.trackAction("station_booking_start_button_tap")
            is FilterStateChangedBikeRack -> analytics.trackActionWithData(
                "filter_bike_rack",
                mapOf("active" to event.isChecked.toString())
            )
            is FilterStateChangedChildSeat -> analytics.trackActionWithData(
                "filter_child_seat",
                mapOf("active" to event.isChecked.toString())
            )
            is FilterStateChangedCombustionVehicle -> analytics.trackActionWithData(
                "filter_combustion_vehicle",
                mapOf("active" to event.isChecked.toString())
            )
            is FilterStateChangedElectricVehicle -> analytics.trackActionWithData(
                "filter_electric_vehicle",
                mapOf("active" to event.isChecked.toString())
            )
            is FilterStateChangedFiveSeats -> analytics.trackActionWithData(
                "filter_five_seats",
                mapOf("active" to event.isChecked.toString())
            )
            is FilterStateChangedFourSeats -> analytics.trackActionWithData(
                "filter_four_seats",
                mapOf("active" to event.isChecked.toString())
            )
            is FilterStateChangedTwoSeats -> analytics.trackActionWithData(
                "filter_two_seats",
                mapOf("active" to event.isChecked.toString())
            )
            PlanSelected -> analytics.trackAction("daltemex_panel_filter_clicked")
            QrCodeScanned -> analytics.trackAction("daltemex_panel_search_clicked")
            RatingSubmitted -> analytics.trackAction("daltemex_sort_distance_click")
            ReceiptShared -> analytics.trackAction("daltemex_sort_fuel_level_clicked")
            RefundRequested -> analytics.trackAction("daltemex_sort_license_plate_click")
            is EventFullscreenButtonCreated -> {
                // Both instance values are sent as an ordered list of pairs, reusing the
                // dispatcher_instance key from the lifecycle branch.
                analytics.trackActionWithPairs(
                    "fullscreen_button_created",
                    listOf(
                        "fullscreen_button_instance" to event.fullscreenButtonInstance,
                        "dispatcher_instance" to event.dispatcherInstance
                    )
                )
            }
            is AnalyticsEvent.EventMarketingMessageDismissed -> {
                // event.data is passed through unchanged as the parameter map, so its keys are
                // whatever the event's creator put in it.
                analytics.trackActionWithData(
                    "marketing_message_dismissed",
                    event.data
                )
            }
            is AnalyticsEvent.EventMarketingMessageLinkClicked -> {
                // The clicked URL is the value of a dotted key; the outage link branch further
                // down uses the same pattern.
                analytics.trackActionWithPair(
                    "marketing_message_clicked",
                    "marketing.message.clicked" to event.url
                )
            }
            PaymentOptionSelected -> analytics.trackAction("outage_message_map_button_clicked")
            VehicleSearched -> analytics.trackAction("search_result_clicked_address")
            VideoWatched -> analytics.trackAction("search_result_clicked_home_address")
            WalletOpened -> analytics.trackAction("search_result_clicked_daltemex")
            WelcomeShown -> analytics.trackAction("search_result_clicked_vehicle")
            StatusBannerDismissed -> analytics.trackAction("station_booking_directions_button_tap")
            StepBackClicked -> analytics.trackAction("station_booking_help_button_tap")
            SyncRequested -> analytics.trackAction("station_booking_screen_opened")
            TollInfoOpened -> analytics.trackAction("station_onboarding_close_tap")
            TripDetailsOpened -> analytics.trackAction("station_onboarding_completed")
            TripHistoryOpened -> analytics.trackAction("station_onboarding_shown")
            TripShared -> analytics.trackAction("station_onboarding_skip_tap")
            is ContactCall -> {
                // Calls AppsFlyer directly rather than through trackAppsFlyerEvent, passing a
                // one-entry map with the caller's openedBy value. The email contact branch sends
                // the same action_contact name with af_content fixed to email. Analytics gets a
                // separate action whose origin is always call.
                appsFlyer.get().track(eventName = "action_contact", mutableMapOf("af_content" to event.openedBy))
                analytics.trackActionWithData(
                    "action_contact_call",
                    mapOf("origin" to "call")
                )
            }
            is FriendsReferralShared -> analytics.trackActionWithData(
                "friends_referral_shared",
                mapOf("selected_app" to event.selectedApp)
            )
            is AnalyticsEvent.ApplicationOpened -> {
                // A HashMap is used because addEventData and the language step write into it, and
                // the same map then feeds both Analytics and BAT.
                val params = HashMap<String, Any>()

                // Fills the map from the hashed device id, location and accuracy carried by the
                // event. The reservation path instead takes the id from the deviceId provider.
                params.addEventData(event.hashedDeviceId, location = event.userLocation, accuracy = event.locationAccuracy)
                // A missing language becomes an empty string, because the map's values are
                // non-null Any.
                params["DEVICE_LANGUAGE"] = event.deviceLanguage ?: ""
                analytics.trackActionWithData("app_open", params, false)
                // BAT receives the same action name, the raw user location, the location id and
                // every entry of params spread as Pair varargs. toList().toTypedArray() turns each
                // map entry into one Pair, in the HashMap's unspecified iteration order. The false
                // passed to Analytics just above is the same flag the 3-D Secure URL branch
                // passes.
                batTracking.get().logLocationEvent(
                    "app_open",
                    event.userLocation,
                    event.locationId,
                    *params.toList().toTypedArray()
                )
            }
            is AnalyticsEvent.ApplicationOpenedForCustomer ->
                batTracking.get().logEventForCustomer(
                    "app_open_customer",
                    event.customerUuid,
                    event.deviceUuid
                )

            AppStarted -> analytics.trackAction("accept_push_consent")
            AppBackgrounded -> analytics.trackAction("delete_account_button_tap")
            AppForegrounded -> analytics.trackAction("keep_account_button_tap")
            ScreenClosed -> analytics.trackAction("action_account_status_contact_cs")
            CheckoutStarted -> analytics.trackAction("upcoming_trip_reservation_rebooked")
            DataLoaded -> analytics.trackAction("action_button_personal_data_webview")
            ConfirmPressed -> analytics.trackAction("click_yes_cancel_reservation")
            ConfirmationShown -> analytics.trackAction("click_no_keep_reservation")
            DropoffCompleted -> analytics.trackAction("action_code_redeem")
            LoginStarted -> analytics.trackAction("deeplink_payment")
            InvoiceOpened -> analytics.trackAction("deeplink_last_trips")
            LicenseUploaded -> analytics.trackAction("action_jobs_clicked")
            PaymentFailed -> analytics.trackAction("action_car_panel_open_packages")
            ResetFunnelTriggered -> analytics.trackAction("extras_checkbox_changed")
            ReservationCancelled -> analytics.trackAction("click_sharenow_pass")
            // Goes to AppsFlyer first with no parameters, so trackAppsFlyerEvent passes null, and
            // then to Analytics under the same name.
            StationSearched -> {
                trackAppsFlyerEvent("rental_end")
                analytics.trackAction("rental_end")
            }
            ChargingStationFiltersOpened -> analytics.trackAction("trip_config_choose_payment_tap")
            is DriverState -> analytics.trackActionWithData(
                "topic_data_driver_state",
                mapOf(Pair("driver_state", event.driverStateValue))
            )
            is DeeplinkReceived -> analytics.trackActionWithData(
                "deep_link_received",
                mapOf("CONTENT" to event.content)
            )
            is VehicleListToggled -> analytics.trackActionWithData(
                "vehicle_list_selected",
                mapOf("vehicle_is_discounted" to event.isDiscounted.toString())
            )
            SignInStarted -> analytics.trackAction("prebooking_profile_change_requested")

            CarouselSwiped -> analytics.trackAction("click_apply_filter")
            ClosePressed -> analytics.trackAction("click_cancel_contracts_link")
            CookiesAccepted -> analytics.trackAction("click_login_onboarding")
            // Follows the same two-sink pattern, with identical names in AppsFlyer and Analytics;
            // the FAQ and both referral branches do the same.
            TorreTixSubmitted -> {
                trackAppsFlyerEvent("click_register_onboarding")
                analytics.trackAction("click_register_onboarding")
            }
            DocumentsOpened -> analytics.trackAction("click_show_pin")
            DrivingLicenseChecked -> analytics.trackAction("action_click_dl_upload")
            FaqOpened -> analytics.trackAction("contact_title")
            is CowSync -> analytics.trackActionWithData(
                "COW_SYNC",
                mapOf(
                    "COW_CONNECTED_FROM_START_SEC" to event.seconds,
                    "COW_CONNECTED_FROM_CONNECTIVITY_SEC" to event.secondsFromConnectivity,
                    "COW_CONNECTED_FROM_START_PCT" to event.seconds.toDurationRange(),
                    "COW_CONNECTED_FROM_CONNECTIVITY_PCT" to event.secondsFromConnectivity.toDurationRange()
                )
            )
            is CowVehicles -> analytics.trackActionWithData(
                "COW_VEHICLES",
                mapOf(
                    "VEHICLES_LOADED_REQUEST_SEC" to event.seconds,
                    "VEHICLES_LOADED_FROM_CONNECTIVITY_SEC" to event.secondsFromConnectivity,
                    "VEHICLES_LOADED_REQUEST_PCT" to event.seconds.toDurationRange(),
                    "VEHICLES_LOADED_FROM_CONNECTIVITY_PCT" to event.secondsFromConnectivity.toDurationRange()
                )
            )
            GpsPermissionGranted -> analytics.trackAction("damage_report_close_webview")
            HelpOpened -> analytics.trackAction("deeplink_profile")
            PaymentOpened -> analytics.trackAction("directions_usage")
            ProfileOpened -> analytics.trackAction("drive_tab_click")
            ReminderSet -> analytics.trackAction("action_endrentalwarning_push_clicked")
            ScreenAppeared -> analytics.trackAction("action_account_status_scan_again")
            ContactSupportClicked -> analytics.trackAction("action_payment_add_or_edit_payment")
            ConnectorSelected -> {
                trackAppsFlyerEvent("click_faq")
                analytics.trackAction("click_faq")
            }
            // Uses the same AppsFlyer action_contact name as the call branch, but af_content is
            // fixed to email and Analytics is called first.
            ExtensionOpened -> {
                analytics.trackAction("action_contact_email")
                appsFlyer.get()
                    .track(eventName = "action_contact", mutableMapOf("af_content" to "email"))
            }
            OptionsOpened -> analytics.trackAction("action_notification_button_payment_info")
            RatingDismissed -> analytics.trackAction("action_rate_trip")
            ReturnStarted -> analytics.trackAction("action_rate_trip_success")
            RegistrationCompleted -> analytics.trackAction("action_rate_trip_skip")
            is AnalyticsEvent.RateTripFailed ->
                analytics.trackActionWithData("action_rate_trip_failed", event.eventData)
            is AnalyticsEvent.AdhocRadarSet ->
                analytics.trackActionWithData("adhoc_radar_set", event.eventData)
            is AnalyticsEvent.AdvancedRadarSet ->
                analytics.trackActionWithData("advanced_radar_set", event.eventData)
            RadarDismissed -> analytics.trackAction("all_invoices_link_tap")
            ChargingPriceShown -> analytics.trackAction("free_charging_learn_more_tap")
            TorreTixOpened -> analytics.trackAction("profile_no_licence_notification_tap")
            DeeplinkOpened -> analytics.trackAction("profile_revalidation_notification_tap")
            DropoffStarted -> analytics.trackAction("click_vehicle_flash")
            PhotoTaken -> analytics.trackAction("action_dl_legal_cancel")
            GalleryOpened -> analytics.trackAction("unlock_pin_too_many_attempts_error")
            PaymentMethodAdded -> analytics.trackAction("action_download_invoice_pdf_from_trips")
            is FilterStateChangedBuildSeries -> analytics.trackActionWithData(
                "filter_{build_series_placeholder}".replace(
                    "{build_series_placeholder}",
                    event.buildSeriesId
                ),
                mapOf("active" to event.isSelected.toString())
            )
            HelpSearched -> analytics.trackAction("free_fuel_learn_more_tap")
            GeocodeResultShown -> analytics.trackAction("how_to_charge_clicked")
            InsuranceDetailsOpened -> analytics.trackAction("click_keys_return")
            InvoiceDownloaded -> analytics.trackAction("info_home_area_end_rental")
            OpenInMapsClicked -> analytics.trackAction("launch_without_play_services")
            is AnalyticsEvent.OutageMessageDismissed -> {
                // A one-entry HashMap holds the dismissal duration. The in-app message and review
                // dialog branches near the end build the same shape with mapOf.
                analytics.trackActionWithData(
                    "outage_message_dismissed",
                    HashMap<String, Any>().apply {
                        put("outage_message_dismissed_duration", event.duration)
                    }
                )
            }
            is AnalyticsEvent.OutageMessageLinkClicked -> {
                analytics.trackActionWithPair(
                    "outage_message_clicked",
                    "outage.message.clicked" to event.url
                )
            }
            PhotoDeleted -> analytics.trackAction("outage_message_map_button_clicked")
            RentalStarted -> analytics.trackAction("free_parking_learn_more_tap")
            RentalExtended -> analytics.trackAction("action_daltemex_panel_navigation_to_car")
            is AnalyticsEvent.RadarCreated ->
                analytics.trackActionWithData("radar_created", event.eventData)
            UnlockRequested -> analytics.trackAction("radar_created_prompt")
            is AnalyticsEvent.RadarUpdated ->
                analytics.trackActionWithData("radar_updated", event.eventData)
            ThemeChanged -> analytics.trackAction("same_vehicle_reservation_requested")
            WidgetAdded -> analytics.trackAction("search_result_clicked_voice_search")
            WizardStepSkipped -> analytics.trackAction("click_show_pin")
            ZoomChanged -> analytics.trackAction("skip_button_cleanliness")
            VehicleMapOpened -> analytics.trackAction("unlock_pin_submit_driver_license_number")
            VoucherRemoved -> analytics.trackAction("submit_cleanliness")
            WarningShown -> analytics.trackAction("cleanliness_clean")
            VehicleFiltersToggledKey -> analytics.trackAction("cleanliness_dirty")
            VehicleListClicked -> analytics.trackAction("cleanliness_neutral")
            // Both zoom directions send one shared action name, so the action does not record
            // which way the map was zoomed; the other comma-separated branches below behave the
            // same way.
            ZoomIn, ZoomOut -> analytics.trackAction("action_track_city_icon_click")
            BookingConfirmed -> analytics.trackAction("action_track_locate_me")
            TripSummaryReceipt -> analytics.trackAction("trips_balance_settle_payment_tap")
            WalletAdded -> analytics.trackAction("action_vehicle_panel_navigation_to_car")
            WalletRemoved -> analytics.trackAction("daltemex_vehicle_panel_opened")
            is AnalyticsEvent.FilterFuelLevel ->
                analytics.trackActionWithData(
                    "filter_fuel_level",
                    mapOf(event.leftValue to event.rightValue)
                )
            // Same two-sink pattern again: AppsFlyer receives null params, then Analytics receives
            // the identical name.
            FilterApplied -> {
                trackAppsFlyerEvent("friends_referral_button_share")
                analytics.trackAction("friends_referral_button_share")
            }
            FilterCleared -> {
                trackAppsFlyerEvent("menu_cell_friends_referral_tap")
                analytics.trackAction("menu_cell_friends_referral_tap")
            }
            TripSummaryRebooked, InsurancePolicyOpened -> analytics.trackAction("action_stopover_push_clicked")
            InAppReviewRequested -> analytics.trackAction("unlock_pin_incorrect_licence_error")
            NetworkRetried -> analytics.trackAction("NETVERIFY_SCAN_FAILED")
            VehicleZoomed -> analytics.trackAction("KEY_TOPIC_HARDWARE_VERSION_FAILED")
            PickupStarted, LockPressed -> analytics.trackAction("daltemex_load_more_vehicles")
            SplashShown -> analytics.trackAction("login_onboarding_close")
            TechnicalSupportOpened, MapZoomed -> analytics.trackAction("login_onboarding_from_menu_tap")
            NavigateToQuariVanStationClicked, LogoutConfirmed -> analytics.trackAction("login_onboarding_from_vehicle_panel_tap")
            ProfileEdited, MessageRead -> analytics.trackAction("mandatory_dialog_no_damages_clicked")
            PlanCancelled, MileageEdited -> analytics.trackAction("map_tools_menu_opened")
            StationNavigated -> analytics.trackAction("no_dl_validation_rooted_device")
            OnboardingSkipped -> analytics.trackAction("NO_LEGAL_ID")
            PreAuth3DSecureNotificationClicked, OrderPlaced -> analytics.trackAction("mandatory_damage_reporting_web_opened")
            PlanSelectedKey -> analytics.trackAction("plan_tab_click")
            TariffOpened -> analytics.trackAction("promocode_result_notification_clicked")
            SignUpStarted -> analytics.trackAction("credit_open_general_info_webview_from_qm")
            SearchResultsShown -> analytics.trackAction("reduced_packages_message_shown")
            SearchCleared -> analytics.trackAction("reduced_packages_message_tap")
            PriviVanSelected -> analytics.trackAction("reject_push_consent")
            SurveyCompleted -> analytics.trackAction("tap_report_damage_card")
            SurveySkipped -> analytics.trackAction("request_push_consent")
            SyncRequestedKey -> analytics.trackAction("profile_resend_email_notification_tap")
            TooltipDismissed -> analytics.trackAction("reserve_closest_vehicle")
            RewardsLoadingFailed -> analytics.trackAction("rewards_loading_failed")
            RentalStartPressed -> analytics.trackAction("START_RENTAL_FAST_REQUESTS")
            PriviVanCancel -> analytics.trackAction("station_booking_cancel_button_tap")
            PriviVanCancelKey -> analytics.trackAction("station_booking_cancel_button_tap")
            SwapClicked -> analytics.trackAction("station_booking_price_details_opened")
            TicketOpened -> analytics.trackAction("station_booking_webview_opened")
            TutorialSkipped -> analytics.trackAction("station_panel_closed")
            TripSummaryShared -> analytics.trackAction("station_panel_opened")
            VehicleReturned -> analytics.trackAction("station_upcoming_booking_cancel_tap")
            VehicleSharedLink -> analytics.trackAction("station_upcoming_booking_fuel_learn_more")
            VehicleSwapped -> analytics.trackAction("station_upcoming_booking_help_tap")
            VoucherApplied -> analytics.trackAction("station_upcoming_booking_navigate_tap")
            is GarraRioRequestKey -> analytics.trackActionWithPairs(
                "start_rental_request",
                listOf("price" to event.garraRioType),
            )
            CreditChargeWebview -> analytics.trackAction("credit_open_webview_charge")
            CreditFuelWebview -> analytics.trackAction("credit_open_webview_fuel")
            TripSummaryRoute -> analytics.trackAction("unlock_pin_message_shown")
            TripSummaryShareSheet -> analytics.trackAction("unlock_pin_tapped")
            VehicleReserved -> analytics.trackAction("username_menu_header_tap")
            is VehicleFiltersToggled -> {
                // Sends the toggle state as data and then a second, parameterless action with the
                // same name, so each toggle produces two VEHICLE_FILTERS_TOGGLED entries in
                // Analytics.
                analytics.trackActionWithData(
                    "VEHICLE_FILTERS_TOGGLED",
                    mapOf("ENABLED" to event.isChecked.toString())
                )
                analytics.trackAction("VEHICLE_FILTERS_TOGGLED")
            }
            VehicleNotFound -> analytics.trackAction("VEHICLE_NOT_FOUND")
            LorleRexHowtoFuel -> analytics.trackAction("digital_velmetro_howto_fuel")
            LorleRexHowtoTerminal -> analytics.trackAction("digital_velmetro_howto_terminal")
            LorleRexEarnCredit -> analytics.trackAction("digital_velmetro_earn_credit")
            SupportChatOpened -> analytics.trackAction("velmetro_show_pin")
            RefreshRequested -> analytics.trackAction("action_contact")
            NetworkRetriedKey -> analytics.trackAction("mobile_vcs_contact_form")
            NotificationDismissed -> analytics.trackAction("mobile_vcs_cs_call")
            UpsellViewed -> analytics.trackAction("loyalty_map_hint_shown")
            PushPermissionGranted -> analytics.trackAction("loyalty_map_hint_unlock")
            PriceBreakdownOpened -> analytics.trackAction("loyalty_map_hint_explore")
            PlanCancelledKey -> analytics.trackAction("loyalty_map_hint_dismissed")
            TripSummaryDistance -> analytics.trackAction("trip_summary_distance")
            TripSummaryDuration -> analytics.trackAction("trip_summary_duration")
            TripSummaryPrice -> analytics.trackAction("trip_summary_price")
            TripSummaryClosePage -> analytics.trackAction("trip_summary_close_page")
            TripSummaryFeedbackDisabled -> analytics.trackAction("trip_summary_feedback_disabled")
            is InAppMessageDismissed -> analytics.trackActionWithData("inapp_message_dismissed", mapOf("inapp_message_dismissed_duration" to event.duration))
            TripSummaryLoyaltyBanner -> analytics.trackAction("trip_summary_loyalty_program")
            InAppMessageShown -> analytics.trackAction("inapp_message_shown")
            is InAppReviewDialogShown -> analytics.trackActionWithData("in_app_review_dialog_shown", mapOf("in_app_review_dialog_duration" to event.duration))
            PickupStartedKey -> analytics.trackAction("outage_message_shown")

            is CustomEvent -> batTracking.get()
                .logEventWithAttributes(event.eventName, event.data)

            LanguageChanged -> analytics.trackAction("invoice_available_push_shown")
            RouteSelected -> analytics.trackAction("payable_invoice_available_push_shown")
            KeyboardShown -> analytics.trackAction("invoice_available_push_click")
            ReservationConfirmed -> analytics.trackAction("payable_invoice_available_push_click")
            is LoginStatusChanged -> analytics.trackActionWithPairs(
                "click_f2m_rent",
                listOf("loginState" to if (event.isUserLoggedIn) "logged_in" else "logged_out")
            )

            is ThreeDSecureUrlOpened ->
                analytics.trackActionWithData(
                    "sca_required_push_invalid_url",
                    mapOf("url" to event.url),
                    false
                )

            TripSummaryRated -> analytics.trackAction("sca_required_push_click")

            SeatFilterOpened -> analytics.trackAction("trip_config_upsell_information")
            BookingCancelled -> analytics.trackAction("trip_config_coverage_upsell_toggle")
            BookingCancelledKey -> analytics.trackAction("additional_options_plus_coverage_select")
            ChargingStationSelected -> analytics.trackAction("charging_panel_navigation")
            ChargingStationHowToChargeClicked -> analytics.trackAction("charging_panel_howto_charge")
            StartChargingClicked -> analytics.trackAction("charging_panel_start_charging")
            StopQuariVan -> analytics.trackAction("ongoing_rental_start_end_charging")
            CancelQuariVanClicked -> analytics.trackAction("charging_panel_close")
            ChargingStationSelected2 -> analytics.trackAction("charging_station_pin_map")
            ChargingStationDismissed -> analytics.trackAction("charging_backto_rental")
            QuariVanDropdownClicked -> analytics.trackAction("list_charging_port")
            DigitalEndChargingConfirm -> analytics.trackAction("digital_end_charging_confirm")
            DigitalEndChargingIdleClose -> analytics.trackAction("digital_end_charging_close_confirm")
            DigitalEndChargingErrorClose -> analytics.trackAction("digital_end_charging_close_error_page")
            DigitalEndChargingSuccessClose -> analytics.trackAction("digital_end_charging_close_success_page")
            DigitalEndChargingRetry -> analytics.trackAction("digital_end_charging_retry_error_page")
            DigitalEndChargingSupport -> analytics.trackAction("digital_end_charging_customer_support")

            is QuariVanStartSuccess -> analytics.trackActionWithData(
                "digital_charging_close_success_page",
                mapOf("digital_charging_start_loading_time" to event.timeStamp)
            )
            is QuariVanStartRetry -> analytics.trackActionWithData(
                "digital_charging_retry_error_page",
                mapOf("digital_charging_start_loading_time" to event.timeStamp)
            )
            is QuariVanStartError -> analytics.trackActionWithData(
                "digital_charging_close_error_page",
                mapOf("digital_charging_start_loading_time" to event.timeStamp)
            )
            is QuariVanStartHelp -> analytics.trackActionWithData(
                "digital_charging_customer_support_error_page",
                mapOf("digital_charging_start_loading_time" to event.timeStamp)
            )
        }.let { /* makes the "when" an exhaustive expression */ }
    }

    /**
     * Builds the click_reservation payload from the device id, the user's location and the
     * reserved vehicle. The deviceId and counter Lazies are resolved here, so if nothing used them
     * before, they are first created on the first reservation.
     */
    private fun trackReservationClick(event: AnalyticsEvent.SuccessfulReservation) {
        val uuid = deviceId.get().analyticsDeviceId
        val vehicle = event.reservation.vehicle
        // When the event has no user location, both the location and its accuracy are null, and
        // addEventData receives those nulls.
        val deviceLocation = event.userLocation?.toLatLng()
        val deviceLocationAccuracy = event.userLocation?.accuracy
        val preselectionCount = counter.get().takeCount()
        val params = HashMap<String, Any>()
        params.addEventData(uuid, location = deviceLocation, accuracy = deviceLocationAccuracy)
        // The vehicle's coordinates are sent whether or not the user's location is known.
        params["vehicle.location.lat"] = vehicle.coordinates.latitude
        params["vehicle.location.lon"] = vehicle.coordinates.longitude

        // Distance is added only when the user location exists, so otherwise the key is absent
        // rather than zero. computeDistanceBetween returns metres over the sphere: a vehicle at
        // 52.52, 13.40 and a user at 52.53, 13.40 are about 1112 m apart.
        if (deviceLocation != null) {
            params["vehicle.distance"] =
                SphericalUtil.computeDistanceBetween(vehicle.coordinates, deviceLocation)
        }
        params["vehicle.vin"] = vehicle.vin
        params["vehicle.preselection.count"] = preselectionCount

        // The whole map goes to Analytics; the caller then sends AppsFlyer only the bare event
        // name.
        analytics.trackActionWithData("click_reservation", params)
    }

    /**
     * Tracks to AppsFlyer only. The event is dropped just when the offer is a per-minute price and
     * the event does not allow minute prices. For example, a minute offer with isAllowMinutePrice
     * false is dropped, the same offer with true is sent, and a non-minute offer is sent either
     * way.
     */
    private fun trackPackageClick(event: AnalyticsEvent.PackageSelection) {
        if (!event.offer.isMinutePrice() || event.isAllowMinutePrice) {
            trackAppsFlyerEvent(
                "click_packages",
                "af_content_type" to event.offer.name,
                "af_param_1" to event.source.trackingKey
            )
        }
    }

    /**
     * Adapts the vararg pairs to the AppsFlyer call. When a key repeats, converting to a map keeps
     * the last value, so ("a" to 1, "a" to 2) sends a = 2.
     */
    private fun trackAppsFlyerEvent(eventName: String, vararg params: Pair<String, Any>) {
        // takeIf yields null when there are zero pairs, so trackAppsFlyerEvent("rental_end")
        // passes null params instead of an empty map.
        val params = params.toMap().takeIf { it.isNotEmpty() }
        // toMutableMap hands AppsFlyer a new mutable map, matching the mutable maps that the
        // direct track calls pass.
        appsFlyer.get().track(eventName, params?.toMutableMap())
    }

    /**
     * Packs an offer and its vehicle into one hyphen-separated string of key:value parts in a
     * fixed order. A minute offer at 0.29 EUR, for build series X at location 12, gives
     * isperminute:true-currency:EUR-price:0.29-model:X-loc:12. The price text is the string form
     * of the value's type.
     */
    private fun describeOffer(offer: FlexPriceOffer, vehicle: Vehicle): String {
        return "isperminute:${offer.isMinutePrice()}-" +
                "currency:${offer.price.currency}-" +
                "price:${offer.price.value}-" +
                "model:${vehicle.buildSeries.buildSeriesId}-" +
                "loc:${vehicle.location.id}"
    }

    /**
     * Passes the screen key straight to Analytics; screen tracking never reaches AppsFlyer or BAT
     * here.
     */
    override fun trackScreen(screenKey: AnalyticScreens) {
        analytics.trackScreen(screenKey)
    }

    /**
     * Tracks any action name with no parameters, bypassing the event mapping in trackEvent.
     */
    override fun trackKey(analyticsKey: String) {
        analytics.trackAction(analyticsKey)
    }

    private companion object
}
