package com.ixtatia.tutorialoverlay;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Set;

/**
 * Use this class for showing tutorial screens depending on {@link View} components located
 * on displaying {@link Activity}'s root {@link ViewGroup} and on {@link SharedPreferences}.
 *
 * Once the tutorial is shown and dismissed, a row is added to shared preferences to signal that it
 * has been shown.
 *
 * <p>
 * Sample SharedPreferences:
 * <pre>
 * 1st Row:
 *   Key: is_first_run_passed
 *   Value: true / false (boolean)
 * 2nd Row:
 *   Key: is_add_button_tutorial_shown
 *   Value: true / false (boolean)
 * </pre>
 */
public abstract class TutorialController {

  public interface Listener {
    /**
     * Is called when tutorial appears or disappears.
     * @param showing true if tutorial appears, false if disappears.
     */
    void onChanged(boolean showing);
  }

  private static final String TAG = TutorialController.class.getSimpleName();

  protected Activity activity;
  protected SharedPreferences preferences;

  /**
   * This set is used for validating existing PreferenceKeys.
   */
  private Set<String> preferenceKeys;

  /**
   * Is notified when the list of shown tutorial changes or tutorial view is dismissed.
   */
  private Listener listener;

  /**
   * Creates {@link TutorialController} with custom implemented preconditions or showing methods.
   *
   * @param activity that is currently logged into.
   * @param preferenceKeys keys preference that are used for checking whether the tutorial screen should be displayed or not.
   */
  protected TutorialController(Activity activity, SharedPreferences sp, Set<String> preferenceKeys) {
    this.activity = activity;
    this.preferences = sp;
    this.preferenceKeys = preferenceKeys;
  }

  /**
   * @param listener of displayed tutorials.
   */
  public final void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Returns the view, already attached to view hierarchy and shown.
   * @param preferenceKey key.
   * @param layoutId layout resource id.
   * @return inflated view.
   */
  protected TutorialView createAndAttach(String preferenceKey, int layoutId) {
    // Runs before anything is removed or created, so an unregistered key leaves the current
    // overlay untouched.
    validatePreferenceKey(preferenceKey);
    // Removes any overlay already shown so at most one view with the tutorial_overlay id exists;
    // dismiss() and cancel() look it up by that id. This also fires onChanged(false) just before
    // the onChanged(true) below.
    cancel();
    ViewGroup view = (ViewGroup) activity.findViewById(android.R.id.content);
    final TutorialView tutorialView = new TutorialView(activity, layoutId);
    tutorialView.setId(R.id.tutorial_overlay);
    tutorialView.setTag(preferenceKey);
    // The listener hears about showing before the view is actually added to the content view.
    if (listener != null) {
      listener.onChanged(true);
    }
    tutorialView.addDismissListener(new TutorialView.DismissListener() {
      @Override
      public void onDismiss() {
        Log.d(TAG, "Tutorial is dismissed");
        if (listener != null) {
          listener.onChanged(false);
        }
        // Only a dismiss records the key as shown; cancel() removes the view without writing it,
        // so that tutorial can appear again.
        preferences.edit().putBoolean(preferenceKey, true).apply();
      }
    });

    view.addView(tutorialView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    Log.d(TAG, "TutorialView is created and attached");
    return tutorialView;
  }

  /**
   * Validates provided key.
   * @param key Preference key to be validated. Must be registered before in
   *     {@linkplain #TutorialController(Activity, SharedPreferences, Set)} constructor.
   */
  private void validatePreferenceKey(String key) {
    // Throws IllegalArgumentException for any key not given to the constructor, including null
    // when the set does not contain null.
    if (!preferenceKeys.contains(key)) {
      throw new IllegalArgumentException(key + " is not added to tutorial controller list.");
    }
  }

  /**
   * Dismisses all presented tutorials.
   * @return true if there is a tutorial dismissed.
   */
  public boolean dismiss() {
    // Finds only the first view with the overlay id; returns false when none is attached.
    TutorialView tutorialView = (TutorialView) activity.findViewById(R.id.tutorial_overlay);
    if (tutorialView == null) {
      return false;
    }
    tutorialView.dismiss();
    return true;
  }

  /**
   * Just hides all presented tutorials. It is not marking them read and will show it next time.
   */
  public void cancel() {
    // Notifies onChanged(false) even when no overlay is present.
    if (listener != null) {
      listener.onChanged(false);
    }

    View existingTutorialView = activity.findViewById(R.id.tutorial_overlay);
    if (existingTutorialView != null) {
      ViewParent parent = existingTutorialView.getParent();
      if (!(parent instanceof ViewGroup)) {
        // A view with the overlay id that is not inside a ViewGroup is treated as an error rather
        // than skipped.
        throw new IllegalStateException("Parent view should be instance of ViewGroup");
      } else {
        ((ViewGroup) parent).removeView(existingTutorialView);
      }
    }
  }

  /**
   * Mark provided key as read (i.e. {@link TutorialView} was already shown to user).
   */
  public void markAsShown(String key) {
    validatePreferenceKey(key);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, true);
    editor.apply();
  }

  /**
   * Resets all preference marked as read.
   * All tutorials will be displayed next time.
   */
  public void reset() {
    SharedPreferences.Editor editor = preferences.edit();
    // Writes false for every registered key instead of removing them; keys outside the set keep
    // their values.
    for (String key : preferenceKeys) {
      editor.putBoolean(key, false);
    }
    editor.apply();
  }
}
