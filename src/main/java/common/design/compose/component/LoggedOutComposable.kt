/*
 * Fills the available space with a single centered, uppercase log-in label, and tapping the label
 * calls the caller's onClick.
 */
package common.design.compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import common.design.R
import common.design.compose.extensions.defineId
import common.design.compose.theme.AppTheme

@Composable
fun LoggedOutComposable(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // fillMaxSize together with center alignment and arrangement places the label in the middle of
    // the whole area on both axes.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Because clickable comes before padding, the inner padding is also part of the tap
        // target; uppercase is applied to the already resolved localized string.
        Text(
            modifier = Modifier.clickable { onClick() }.padding(dimensionResource(R.dimen.spacing_inner)).defineId("loginRequired"),
            text = stringResource(R.string.log_in).uppercase(),
            style = AppTheme.typography.button.primaryStyle
        )
    }
}
