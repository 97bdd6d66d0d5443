/*
 * Presents the first outage message for the current city. While started, it subscribes to the
 * city's outage lists; for each list it merges location updates with user clicks, turns each event
 * into a state, and on the main thread tells the view to show that state or hide the outage.
 * onStop clears the subscription. Each state carries the message and whether a click forced it,
 * which decides whether the dialog may repeat an already seen message.
 */
package com.prironia.communication.api.outage;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.prironia.framework.PresenterView;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.OutageMessage;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;

import java.beans.ConstructorProperties;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class OutageMessagePresenter {

  private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();
  private final PublishSubject<Void> onOutageClicked = PublishSubject.create();

  private final OutageMessageView view;
  private final OutageMessageProvider outageMessageProvider;
  private final CurrentLocationProvider currentLocationProvider;

  public OutageMessagePresenter(Fragment fragment, OutageMessageProvider outageMessageProvider,
      CurrentLocationProvider currentLocationProvider) {
    // The fragment must implement OutageMessageView, otherwise this cast throws
    // ClassCastException.
    this.view = (OutageMessageView) fragment;
    this.outageMessageProvider = outageMessageProvider;
    this.currentLocationProvider = currentLocationProvider;
  }

  public void onStart(PresenterView view) {
    startStopSubscriptions.add(subscribeToOutageMessages());
  }

  public void onStop() {
    // clear() unsubscribes everything but leaves the composite usable, so a later onStart can add
    // a new subscription.
    startStopSubscriptions.clear();
  }

  private Subscription subscribeToOutageMessages() {
    // switchMap drops the previous list's location and click stream when a new list arrives, so
    // every state is built from the latest outages.
    return outageMessageProvider.getCurrentCityOutages()
        .switchMap(outageMessages -> outageMessageDisplayCauses(outageMessages)
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ViewActionSubscriber.create(this::consumeState, "Failed to observe on outage model"));
  }

  final Observable<OutageMessageState> outageMessageDisplayCauses(List<OutageMessage> outageMessages) {
    return Observable.merge(
        currentLocationProvider.getCurrentLocationNullableWithRefresh()
            .map((Location location) -> location == null ? Cause.NULL_LOCATION : Cause.LOCATION_UPDATE),
        onOutageClicked.map(v -> Cause.USER_CLICK)
    ).map(cause -> OutageMessageState.create(cause, outageMessages));
  }

  public void onOutageClicked() {
    AnalyticsUtil.trackOutageMessageMapButtonClicked();
    // A PublishSubject only reaches current subscribers, so clicks made while stopped are not
    // replayed.
    onOutageClicked.onNext(null);
  }

  final void consumeState(@Nullable OutageMessageState state) {
    if (state == null) {
      view.hideOutage();
    } else {
      view.showOutage(state);
    }
  }

  @Getter
  @EqualsAndHashCode
  @ToString
  public static class OutageMessageState {
    private OutageMessage outageMessage;
    private boolean forceShow;

    @ConstructorProperties({"outageMessage", "forceShow"})
    public OutageMessageState(OutageMessage outageMessage, boolean forceShow) {
      this.outageMessage = outageMessage;
      this.forceShow = forceShow;
    }

    static OutageMessageState create(Cause cause, List<OutageMessage> outageMessages) {
      // Examples: an empty list or a null location gives null, which hides the outage; a click
      // with messages gives the first message with forceShow true.
      return outageMessages.isEmpty() || cause == Cause.NULL_LOCATION ?
          null : new OutageMessageState(outageMessages.get(0), cause == Cause.USER_CLICK);
    }

    public boolean shouldShowDialog(SharedPreferenceWrapper sharedPreferenceWrapper) {
      boolean shouldShow = true;
      try {
        // Forced states skip the check; otherwise a message whose id matches the stored one is not
        // shown again. If the stored value is not a string, the key is cleared and the dialog
        // still shows.
        if (!forceShow && outageMessage.id.equals(sharedPreferenceWrapper.getString("LAST_OUTAGE_MESSAGE", ""))) {
          shouldShow = false;
        }
      } catch (ClassCastException e) {
        sharedPreferenceWrapper.clear("LAST_OUTAGE_MESSAGE");
      }
      return shouldShow;
    }
  }

  enum Cause {
    LOCATION_UPDATE, NULL_LOCATION, USER_CLICK;
  }

  public interface OutageMessageView extends PresenterView {
    void showOutage(OutageMessageState outage);
    void hideOutage();
  }

}
