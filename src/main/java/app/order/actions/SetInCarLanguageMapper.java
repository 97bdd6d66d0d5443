/*
 * Converts an SDK request to change the in-car language into an OrderAction that carries an
 * InCarLanguageAction. The SDK's own LanguageKey enum is first translated into the proto
 * LanguageKey by an exhaustive switch, and the resulting constant is then placed into the message.
 * The translation runs before any builder is created, so an unmapped key aborts the call without
 * producing a partial order.
 */
package app.order.actions;

import app.order.actions.ActionMappers.ActionMapper;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.actions.InCarLanguageActionOuterClass.InCarLanguageAction;
import de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey;
import de.sysalio.odm.techonlysdk.components.actions.SetInCarLanguageAction;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

/**
 * Maps the SDK language key to the proto compatible language key Enum value.
 */
class SetInCarLanguageMapper implements ActionMapper<SetInCarLanguageAction> {

  /**
   * Each case returns the proto constant with the same name as the SDK constant; for example, SDK
   * PT_BR becomes LanguageKey.PT_BR. The two enums are separate types, so a constant added to the
   * SDK enum is not matched until a case for it is added here, and it falls into the default
   * branch until then.
   */
  private LanguageKey toLanguageKey(SetInCarLanguageAction.LanguageKey languageKey) {
    switch (languageKey) {
      case AR_AE:
        return LanguageKey.AR_AE;
      case CS_CZ:
        return LanguageKey.CS_CZ;
      case DA_DK:
        return LanguageKey.DA_DK;
      case DE_DE:
        return LanguageKey.DE_DE;
      case DI_DE:
        return LanguageKey.DI_DE;
      case EL_GR:
        return LanguageKey.EL_GR;
      case EN_GB:
        return LanguageKey.EN_GB;
      case EN_US:
        return LanguageKey.EN_US;
      case ES_ES:
        return LanguageKey.ES_ES;
      case ES_MX:
        return LanguageKey.ES_MX;
      case FI_FI:
        return LanguageKey.FI_FI;
      case FR_CA:
        return LanguageKey.FR_CA;
      case FR_FR:
        return LanguageKey.FR_FR;
      case HE_IL:
        return LanguageKey.HE_IL;
      case HU_HU:
        return LanguageKey.HU_HU;
      case ID_ID:
        return LanguageKey.ID_ID;
      case IT_IT:
        return LanguageKey.IT_IT;
      case JA_JP:
        return LanguageKey.JA_JP;
      case KO_KR:
        return LanguageKey.KO_KR;
      case NL_BE:
        return LanguageKey.NL_BE;
      case NL_NL:
        return LanguageKey.NL_NL;
      case NO_NO:
        return LanguageKey.NO_NO;
      case PL_PL:
        return LanguageKey.PL_PL;
      case PT_BR:
        return LanguageKey.PT_BR;
      case PT_PT:
        return LanguageKey.PT_PT;
      case RO_RO:
        return LanguageKey.RO_RO;
      case RU_RU:
        return LanguageKey.RU_RU;
      case SK_SK:
        return LanguageKey.SK_SK;
      case SL_SI:
        return LanguageKey.SL_SI;
      case SV_SE:
        return LanguageKey.SV_SE;
      case TH_TH:
        return LanguageKey.TH_TH;
      case TR_TR:
        return LanguageKey.TR_TR;
      case UK_UA:
        return LanguageKey.UK_UA;
      case VI_VN:
        return LanguageKey.VI_VN;
      case ZH_CN:
        return LanguageKey.ZH_CN;
      case ZH_TW:
        return LanguageKey.ZH_TW;
      case ZH_YUE_HANS_CN:
        return LanguageKey.ZH_YUE_HANS_CN;
      case ZH_YUE_HANT_CN:
        return LanguageKey.ZH_YUE_HANT_CN;
      // Any SDK constant without a case ends here with InternalVelbeTiaException. A null argument
      // never reaches this branch, because switching on a null enum reference throws a
      // NullPointerException first.
      default:
        throw new InternalVelbeTiaException("No valid language key was provided or the language "
            + "key is missing");
    }
  }

  @Override
  public OrderAction toOrderAction(SetInCarLanguageAction action) {
    // The key is resolved before the builders are opened, so a failing lookup propagates to the
    // caller and no OrderAction is returned.
    LanguageKey languageKey = toLanguageKey(action.getLanguageKey());
    return OrderAction.newBuilder()
        .setInCarLanguageAction(InCarLanguageAction.newBuilder()
            .setLanguageKey(languageKey)
            .build())
        .build();
  }
}
