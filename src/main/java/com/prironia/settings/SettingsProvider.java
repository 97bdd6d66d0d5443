/*
 * Keeps the boolean toggle settings in storage and in one BehaviorSubject per key. The constructor
 * reads every entry of SettingsPresenter.TOGGLE_PREFERENCES once. setTogglePreference writes to
 * storage and then pushes the value to that key's subject. observeToggle returns the same subject,
 * so watchers receive later writes.
 */
package com.prironia.settings;

import com.prironia.persist.Settings;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SettingsProvider {

    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    /**
     * Filled only in the constructor, so it has entries only for keys listed in
     * TOGGLE_PREFERENCES.
     */
    private Map<String, BehaviorSubject<Boolean>> map = new HashMap<>();

    public SettingsProvider(SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;

        for(Settings.BooleanPreference pref : SettingsPresenter.TOGGLE_PREFERENCES) {
            // A key that has never been stored yields pref.defaultState.
            boolean value = sharedPreferenceWrapper.getBoolean(pref.key, pref.defaultState);
            map.put(pref.key, BehaviorSubject.a(value));
        }
    }

    void setTogglePreference(Settings.BooleanPreference preference, boolean value) {
        sharedPreferenceWrapper.setBoolean(preference.key, value);
        // map.get finds a subject only for preferences from TOGGLE_PREFERENCES, and storage is
        // written before onNext runs.
        map.get(preference.key).onNext(value);

    }

   public Observable<Boolean> observeToggle(Settings.BooleanPreference preference){
       return map.get(preference.key);
   }

}
