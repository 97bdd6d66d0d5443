/*
 * Turns the mandatory damage reporting layout into one object. Its constructor looks up the header
 * and body texts, the check-damages and no-damages buttons, and the report button with its layout.
 * bind only casts the root and constructs the object, so all lookups happen in one place. inflate
 * creates the layout with no parent and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import feature.trip.damages.R;

/**
 * ViewBinding for damage_reporting_mandatory.xml.
 */
public final class DamageReportingMandatoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView header;
  @NonNull
  public final TextView body;
  @NonNull
  public final Button checkDamages;
  @NonNull
  public final Button noDamagesFound;
  @NonNull
  public final LinearLayout reportDamageLayout;
  @NonNull
  public final Button reportDamage;

  private DamageReportingMandatoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup uses the root's own findViewById, which checks the root itself as well as its
    // descendants.
    this.header = rootView.findViewById(R.id.header);
    this.body = rootView.findViewById(R.id.body);
    this.checkDamages = rootView.findViewById(R.id.check_damages);
    this.noDamagesFound = rootView.findViewById(R.id.no_damages_found);
    this.reportDamageLayout = rootView.findViewById(R.id.report_damage_layout);
    this.reportDamage = rootView.findViewById(R.id.report_damage);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportingMandatoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached
    // for the caller to place.
    return bind(inflater.inflate(R.layout.damage_reporting_mandatory, null, false));
  }

  @NonNull
  public static DamageReportingMandatoryBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout; the child lookups then run in the
    // constructor.
    return new DamageReportingMandatoryBinding((LinearLayout) rootView);
  }
}
