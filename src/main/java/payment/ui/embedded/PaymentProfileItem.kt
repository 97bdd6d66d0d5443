/*
 * Renders one saved payment profile as a list row: the payment type icon, sometimes with a badge
 * over it, then a text column, then a trailing label chosen by ProfileIdentifierView. The row
 * reads isOwnProfile in two places, once for the icon badge and once for the label. A profile that
 * belongs to someone else is therefore marked twice, unless it is the default, in which case the
 * badge appears alongside the default label.
 */
package payment.ui.embedded

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import common.design.compose.theme.getSpDimen
import feature.payment.R
import payment.data.dto.icon
import payment.data.dto.toText
import payment.profiles.model.PaymentProfile
import common.design.R as DesignR

@Composable
fun PaymentProfileListItem(paymentProfile: PaymentProfile) {
    Row(
        modifier = Modifier.padding(
            top = dimensionResource(id = R.dimen.payment_profile_vertical_padding),
            bottom = dimensionResource(id = R.dimen.payment_profile_vertical_padding)
        )
    ) {
        // The Box stacks its children, so the badge is drawn over the icon and pinned to its
        // bottom-end corner rather than placed beside it.
        Box {
            Image(
                painter = painterResource(id = paymentProfile.paymentType.icon()),
                contentDescription = null
            )

            if (!paymentProfile.isOwnProfile) {
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_badge),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
        // weight(1f) gives the text column all the width left after the icon and the trailing
        // label, which pushes the label to the row's end edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        ) {
            // The headline comes from toText, which needs the current Context, and the profile
            // name sits below it in caption style.
            Text(
                text = paymentProfile.toText(LocalContext.current),
                style = AppTheme.typography.subtitle.primaryStyle
            )
            Text(
                text = paymentProfile.profileName,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.captionStyle
            )
        }
        ProfileIdentifierView(paymentProfile)
    }
}

@Composable
private fun ProfileIdentifierView(profile: PaymentProfile) {
    // Branch order matters: isDefaultMethod is tested first, so a default profile owned by someone
    // else shows the default label rather than the other-owner one; for example
    // isDefaultMethod=true with isOwnProfile=false yields the default label.
    when {
        profile.isDefaultMethod -> {
            Text(
                text = stringResource(R.string.payment_profile_default_label),
                modifier = Modifier
                    .background(
                        color = AppColors.primaryText,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 3.dp
                    ),
                color = Color.White,
                fontSize = getSpDimen(R.dimen.payment_profile_label_text_size)
            )
        }
        // This label uses the same pill shape and padding as the default label, but with a black
        // background and the shared design label text size instead of the payment-specific one.
        !profile.isOwnProfile -> {
            Text(
                text = stringResource(id = R.string.payment_profile_other_owner_label),
                modifier = Modifier
                    .background(
                        color = Color.Black,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 3.dp
                    ),
                color = Color.White,
                fontSize = getSpDimen(DesignR.dimen.label_text_size)
            )
        }
        else -> {
            // Own profiles that are not the default get no label
        }
    }
}
