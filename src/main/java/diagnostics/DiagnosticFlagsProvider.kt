package diagnostics

import android.content.SharedPreferences
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import storage.SharedPreferenceWrapper

/** Provider for diagnostic flags. */
@Singleton
class DiagnosticFlagsProvider(
    private val preferences: SharedPreferenceWrapper,
) : SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Receives every changed preference key; nothing in this class subscribes to it.
   */
  private val changeRelay = PublishRelay.create<String>()

  init {
    // Registering in init ties the listener to this instance for its whole lifetime.
    preferences.registerListener(this)
  }

  /** Reads the value of the flag, which is its default value. */
  fun <StoredType, ValueType> readFlag(key: FeatureFlag<StoredType, ValueType>): ValueType {
    // Stored values are never read; every flag yields its default.
    return key.defaultValue
  }

  /**
   * Observes the value of the flag.
   *
   * This will immediately provide the current value and then complete.
   */
  fun <StoredType, ValueType> observe(
      key: FeatureFlag<StoredType, ValueType>
  ): Observable<FlagUpdate<ValueType>> {
    // Emits exactly one update with the default value, then completes; later changes are not
    // emitted.
    return Observable.just(FlagUpdate(readFlag(key)))
        .concatWith(Observable.empty())
  }

  override fun onSharedPreferenceChanged(
      sharedPreferences: SharedPreferences,
      keyOrNull: String?
  ) {
    // A null key carries nothing to relay, so it is dropped.
    keyOrNull ?: return
    changeRelay.accept(keyOrNull)
  }

  /**
   * The constructor is internal, so only this module creates updates.
   */
  @ConsistentCopyVisibility
  data class FlagUpdate<ValueType> internal constructor(val value: ValueType)
}
