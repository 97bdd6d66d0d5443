/*
 * Vehicle action carrying one LanguageKey for the in-car language. It is built only through get,
 * which passes the key to a private constructor that rejects null. Equality and hashing combine
 * the base class result with the key, and simpleName prints the key's constant name.
 */
package de.sysalio.odm.techonlysdk.components.actions;

import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.Objects;

/**
 * VehicleAction that sets the In Car language.
 */
public class SetInCarLanguageAction extends BaseVehicleAction implements VehicleAction {

  private final LanguageKey languageKey;

  /**
   * Language codes (ISO639 code combined with the ISO 3166)
   */
  public enum LanguageKey {
    AR_AE,
    CS_CZ,
    DA_DK,
    DE_DE,
    DI_DE,
    EL_GR,
    EN_GB,
    EN_US,
    ES_ES,
    ES_MX,
    FI_FI,
    FR_CA,
    FR_FR,
    HE_IL,
    HU_HU,
    ID_ID,
    IT_IT,
    JA_JP,
    KO_KR,
    NL_BE,
    NL_NL,
    NO_NO,
    PL_PL,
    PT_BR,
    PT_PT,
    RO_RO,
    RU_RU,
    SK_SK,
    SL_SI,
    SV_SE,
    TH_TH,
    TR_TR,
    UK_UA,
    VI_VN,
    ZH_CN,
    ZH_TW,
    ZH_YUE_HANS_CN,
    ZH_YUE_HANT_CN
  }

  private SetInCarLanguageAction(final LanguageKey key) {
    // Null is the only rejected input; it throws ValueNullException, so getLanguageKey never
    // returns null.
    if (key == null) {
      throw new ValueNullException("A valid Language Key must be provided for the In Car Language "
          + "Action.");
    }
    this.languageKey = key;
  }

  /**
   * Static factory for vehicle action see {@link SetInCarLanguageAction}.
   *
   * @param key language key provided in a {@link LanguageKey}
   * @return {@link SetInCarLanguageAction}
   */
  public static SetInCarLanguageAction get(final LanguageKey key) {
    return new SetInCarLanguageAction(key);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SetInCarLanguageAction)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SetInCarLanguageAction that = (SetInCarLanguageAction) o;
    // Enum constants are singletons, so == compares keys exactly.
    return getLanguageKey() == that.getLanguageKey();
  }

  public LanguageKey getLanguageKey() {
    return languageKey;
  }

  @Override
  public int hashCode() {
    // An enum's hashCode is Object's identity hash, so this value can differ between JVM runs and
    // should not be stored.
    return Objects.hash(super.hashCode(), getLanguageKey());
  }

  @Override
  public String simpleName() {
    // For DE_DE this yields "Set In Car Language to DE_DE".
    return "Set In Car Language to " + languageKey;
  }

  @Override
  public String toString() {
    return "SetInCarLanguageAction{"
        + "languageKey=" + languageKey
        + '}';
  }
}
