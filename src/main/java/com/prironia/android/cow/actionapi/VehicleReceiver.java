/*
 * Receives app broadcasts about vehicle rentals and related vehicle requests, picks a handler by
 * the intent's action string and forwards the extracted extras to VehicleController. Call init
 * first so the receiver is registered with the BroadcastManager for the nine actions it handles,
 * and call shutdown to remove it. Within this class, only the missing-criteria request builds its
 * reply here through VehicleIntentSender; the other handlers pass the request on to the
 * controller. When the controller throws ClientNotConnectedException during start rent, end rent
 * or show-up, the error is logged and a driver-not-connected intent is sent back to the app
 * instead of the exception escaping.
 */
package com.prironia.android.cow.actionapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.communication.ClientNotConnectedException;
import com.prironia.android.alvarix.geo.CustomerGeoCoordinateDto;
import com.prironia.android.alvarix.util.BroadcastManager;
import com.prironia.android.alvarix.util.BroadcastManagerFactory;
import com.prironia.android.cow.intents.vehicle.EndVehicleRentIntent;
import com.prironia.android.cow.intents.vehicle.RequestDamagesIntent;
import com.prironia.android.cow.intents.vehicle.RequestMissingSyveFenCriteriaIntent;
import com.prironia.android.cow.intents.vehicle.RequestMissingSyveFenCriteriaV2Intent;
import com.prironia.android.cow.intents.vehicle.RequestVehicleInfoIntent;
import com.prironia.android.cow.intents.vehicle.RequestVehicleListIntent;
import com.prironia.android.cow.intents.vehicle.ShowUpVehicleIntent;
import com.prironia.android.cow.intents.vehicle.GarraRioIntent;
import com.prironia.android.cow.intents.vehicle.GarraRioV2Intent;
import com.prironia.android.cow.workflow.SyveFenCriteria;
import com.prironia.android.cow.workflow.VehicleController;

import java.text.MessageFormat;

/**
 * Holds its controller and sender for its whole lifetime; both come from the constructor and are
 * never replaced.
 */
public class VehicleReceiver extends BroadcastReceiver {
    private static String TAG = VehicleReceiver.class.getName();

    /**
     * Does the actual work for every handled action.
     */
    private VehicleController vehicleController;
    /**
     * Sends replies and error notices back to the app.
     */
    private VehicleIntentSender vehicleIntentSender;

    public VehicleReceiver(VehicleController vehicleController, VehicleIntentSender vehicleIntentSender) {
        this.vehicleController = vehicleController;
        this.vehicleIntentSender = vehicleIntentSender;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logs before dispatch, so unknown actions also show up in the log.
        CowLog.d(TAG, "Received intent from app: " + intent.getAction());
        String action = intent.getAction();

        if (EndVehicleRentIntent.ACTION.equals(action)) {
            endVehicleRent(context, intent);
        } else if (GarraRioV2Intent.ACTION.equals(action)) {
            startVehicleRentV2(context, intent);
        } else if (GarraRioIntent.ACTION.equals(action)) {
            startVehicleRent(context, intent);
        } else if (RequestDamagesIntent.ACTION.equals(action)) {
            requestDamages(intent);
        } else if (RequestVehicleListIntent.ACTION.equals(action)) {
            // The location id is taken out through the intent class's own accessor, not a raw
            // extra key as the other handlers use.
            requestVehicleList(RequestVehicleListIntent.getLocationId(intent));
        } else if (RequestMissingSyveFenCriteriaIntent.ACTION.equals(action)) {
            // Both missing-criteria actions share one handler and differ only in this flag.
            requestMissingSyveFenCriteriaIntent(context, false);
        } else if (RequestMissingSyveFenCriteriaV2Intent.ACTION.equals(action)) {
            requestMissingSyveFenCriteriaIntent(context, true);
        } else if (RequestVehicleInfoIntent.ACTION.equals(action)) {
            requestVehicleInfo();
        } else if (ShowUpVehicleIntent.ACTION.equals(action)) {
            requestShowUpVehicle(context, intent);
        } else {
            // Unknown actions are only logged and then ignored; nothing is sent back.
            CowLog.w(TAG, "Unknown intent action: " + action);
        }
    }

    /**
     * Initialize this component so that it is ready to receive intents.
     */
    public void init(Context context) {
        CowLog.d(TAG, "init");
        BroadcastManager bcm = BroadcastManagerFactory.getBroadcastManager(context);

        // Each action gets its own IntentFilter, so one receiver instance is registered nine
        // times; adding a new action needs a line here as well as a branch in onReceive.
        bcm.registerReceiver(this, new IntentFilter(GarraRioIntent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(GarraRioV2Intent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(EndVehicleRentIntent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(RequestDamagesIntent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(RequestVehicleListIntent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(RequestMissingSyveFenCriteriaIntent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(RequestMissingSyveFenCriteriaV2Intent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(RequestVehicleInfoIntent.ACTION));
        bcm.registerReceiver(this, new IntentFilter(ShowUpVehicleIntent.ACTION));
    }

    private void requestMissingSyveFenCriteriaIntent(Context context, boolean useV2) {
        // The same flag goes to both the controller query and the reply, so a V2 request gets a V2
        // answer.
        SyveFenCriteria[] missingSyveFenCriteria = vehicleController.getMissingSyveFenCriteria(useV2);
        vehicleIntentSender.sendMissingSyveFenCriteriaIntent(context, missingSyveFenCriteria, useV2);
    }

    private void requestDamages(Intent intent) {
        // If the VIN extra is absent this is null and is passed on unchanged.
        String vin = intent.getStringExtra("VIN");
        vehicleController.requestDamages(vin);
    }

    private void requestVehicleList(long locationId) {
        vehicleController.sendVehicleList(locationId);
    }

    private void requestVehicleInfo() {
        vehicleController.sendVehicleInfo();
    }

    private void endVehicleRent(Context context, Intent intent) {
        // Null when the extra is missing; a Serializable of another type would make this cast
        // throw ClassCastException.
        CustomerGeoCoordinateDto applicationGpsPosition = (CustomerGeoCoordinateDto) intent.getSerializableExtra("CUSTOMER_GPS_POSITION");
        try {
            vehicleController.endVehicleRent(applicationGpsPosition);
        } catch (ClientNotConnectedException e) {
            CowLog.e(TAG, "Error while executing end rent.", e);
            vehicleIntentSender.sendDriverNotConnectedIntent(context);
        }
    }

    private void startVehicleRentV2(Context context, Intent intent) {
        String pin = intent.getStringExtra("PIN");
        String lvc = intent.getStringExtra("LVC");
        String vin = intent.getStringExtra("VIN");
        // When ACCOUNT_ID is absent, -1 is used and passed to the controller without a check.
        long accountId = intent.getLongExtra("ACCOUNT_ID", -1);

        CowLog.i(TAG, MessageFormat.format("Processing GarraRioIntent, params: vin={0}, accountId={1}", vin, accountId));
        try {
            // Apart from passing 3 as the last argument, this matches the V1 path, which passes
            // null.
            vehicleController.startVehicleRent(pin, lvc, vin, accountId, 3);
        } catch (ClientNotConnectedException e) {
            CowLog.e(TAG, MessageFormat.format("Error while executing action: {0}", intent.getAction()), e);
            vehicleIntentSender.sendDriverNotConnectedIntent(context);
        }
    }

    private void startVehicleRent(Context context, Intent intent) {
        String pin = intent.getStringExtra("PIN");
        String lvc = intent.getStringExtra("LVC");
        String vin = intent.getStringExtra("VIN");
        long accountId = intent.getLongExtra("ACCOUNT_ID", -1);

        // The log message names GarraRioIntent for both the V1 and V2 paths, so the logged
        // action in the error case is what tells them apart.
        CowLog.i(TAG, MessageFormat.format("Processing GarraRioIntent, params: vin={0}, accountId={1}", vin, accountId));
        try {
            // The V1 path passes null as the last argument.
            vehicleController.startVehicleRent(pin, lvc, vin, accountId, null);
        } catch (ClientNotConnectedException e) {
            CowLog.e(TAG, MessageFormat.format("Error while executing action: {0}", intent.getAction()), e);
            vehicleIntentSender.sendDriverNotConnectedIntent(context);
        }
    }

    private void requestShowUpVehicle(Context context, Intent intent) {
        try{
            // Reading the VIN cannot throw the caught exception; only the controller call can.
            String vin = intent.getStringExtra("VIN");
            vehicleController.requestShowUpVehicle(vin);
        } catch (ClientNotConnectedException e) {
            CowLog.e(TAG, MessageFormat.format("Error while executing action: {0}", intent.getAction()), e);
            vehicleIntentSender.sendDriverNotConnectedIntent(context);
        }

    }

    /**
     * Terminate this component.
     */
    public void shutdown(Context context) {
        CowLog.d(TAG, "shutdown");
        BroadcastManager bcm = BroadcastManagerFactory.getBroadcastManager(context);

        // One call unregisters the receiver that init registered once per action.
        bcm.unregisterReceiver(this);
    }
}
