/*
 * Shows a dismissible cleanliness rating card while ReportViewModel's state is
 * VisibilityState.Show. ValroLixBanner decides visibility and passes view model methods as
 * callbacks. ValroLixContent holds the currently chosen rating and shares it with
 * EmojiRatingSelector. The right-hand button shows skip until a rating other than NONE is chosen,
 * then submit. All buttons share one theme-based color scheme from getButtonColors.
 */
package cleanliness.ui.report

import valrolix.ReportViewModel
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.StateButton
import common.design.compose.theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModelProvider
import feature.views.R

@Composable
fun ValroLixBanner(
    viewModelProvider: ViewModelProvider,
    modifier: Modifier = Modifier,
) {
    // The provider returns the instance already held for its owner, or creates one, so the banner
    // shares state with any other screen using the same provider.
    val viewModel = viewModelProvider[ReportViewModel::class.java]

    // Reading through delegation subscribes this composable to the state, so a change in
    // visibility recomposes it and adds or removes the banner.
    val dialogState by viewModel.getState()

    // The banner is only rendered while the view model asks for it to be shown
    if (dialogState is VisibilityState.Show) {
        // The three callbacks are bound method references on the same view model instance fetched
        // above.
        ValroLixContent(
            modifier = modifier,
            helpCallback = viewModel::onCancel,
            skipCallback = viewModel::onSubmit,
            submitCallback = viewModel::onRatingSelected,
        )
    }
}

@Composable
private fun ValroLixContent(
    modifier: Modifier = Modifier,
    helpCallback: () -> Unit = {},
    skipCallback: () -> Unit = {},
    submitCallback: (EmojiRating) -> Unit = {},
) {
    // The remembered selection survives recomposition but starts again at NONE whenever the
    // content leaves composition and returns, for example after the banner is hidden and shown
    // again.
    val selectedRating = remember { mutableStateOf(EmojiRating.NONE) }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.banner_small_spacing)),
        color = AppTheme.colors.componentStyles.cleanlinessRating.background,
        elevation = dimensionResource(R.dimen.banner_elevation)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.banner_padding),
                    end = dimensionResource(R.dimen.banner_padding),
                    top = dimensionResource(R.dimen.banner_padding),
                    bottom = dimensionResource(R.dimen.banner_padding_bottom),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(id = R.string.cleanliness_report_title),
                color = AppTheme.colors.componentStyles.cleanlinessRating.content,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )

            EmojiRatingSelector(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.rating_padding_top),
                        bottom = dimensionResource(R.dimen.banner_padding)
                    )
                    .fillMaxWidth(),
                selectedRating = selectedRating,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each button in the row has weight 1, so the two buttons split the remaining
                // width evenly after their horizontal padding.
                StateButton(
                    buttonType = ButtonType.TextButton,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.banner_small_spacing))
                        .weight(1.0f),
                    buttonState = ButtonState.Default,
                    onClick = helpCallback,
                    buttonText = stringResource(id = R.string.cleanliness_report_help),
                    buttonColors = getButtonColors()
                )

                // Reading the state value here makes the row recompose when the selection changes,
                // swapping skip for submit. For example, NONE shows skip, and any other rating
                // shows submit.
                when (selectedRating.value) {
                    EmojiRating.NONE -> {
                        StateButton(
                            buttonType = ButtonType.TextButton,
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(R.dimen.banner_small_spacing))
                                .weight(1.0f),
                            buttonState = ButtonState.Default,
                            onClick = skipCallback,
                            buttonText = stringResource(id = R.string.cleanliness_report_skip),
                            buttonColors = getButtonColors()
                        )
                    }

                    else -> {
                        StateButton(
                            buttonType = ButtonType.TextButton,
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(R.dimen.banner_small_spacing))
                                .weight(1.0f),
                            buttonState = ButtonState.Default,
                            onClick = {
                                submitCallback(selectedRating.value)
                            },
                            buttonText = stringResource(id = R.string.cleanliness_report_submit),
                            buttonColors = getButtonColors()
                        )
                    }
                }
            }
        }
    }
}

/**
 * A new ButtonColors object is built on every call, so each button gets its own instance with
 * identical colors.
 */
@Composable
private fun getButtonColors() =
    object : ButtonColors {

        // The enabled flag is ignored, so disabled and enabled buttons look the same.
        @Composable
        override fun backgroundColor(
            enabled: Boolean
        ): State<Color> {
            // rememberUpdatedState keeps one State per call site and updates its value on each
            // recomposition, so a theme change reaches the button without a new State object.
            return rememberUpdatedState(AppTheme.colors.componentStyles.cleanlinessRating.background)
        }

        @Composable
        override fun contentColor(
            enabled: Boolean
        ): State<Color> {
            return rememberUpdatedState(AppTheme.colors.componentStyles.cleanlinessRating.content)

        }
    }
