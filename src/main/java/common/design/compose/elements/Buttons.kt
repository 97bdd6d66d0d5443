/*
 * Builds reusable Compose controls: a card with a title, an action label and a picture; clickable
 * text; a full-width navigation row; and a pill-shaped button whose colors, border and content
 * follow a ButtonType and ButtonState. StateButton gets its default ButtonColors from
 * getButtonColorsForState and its border from getButtonBorderColorForState. Both look up the theme
 * palette for the type and pick the normal, error or success entry for the state. Loading uses the
 * normal colors. For a disabled look, the button helpers lay a 40%-alpha primary text color over
 * the base color, while ClickableText sets its text alpha to 0.4.
 */
@file:JvmName("Buttons")

package common.design.compose.elements

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import common.resources.R

/**
 * Draws a surface-colored card in which one clickable row holds a text column on the left and the
 * picture on the right. The column shows the title, at most two lines, above the uppercased action
 * label and a brand-tinted arrow.
 */
@Composable
fun CardButton(
    titleText: String,
    buttonText: String,
    imageRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Card draws its shape and background inside its modifier chain, so this padding becomes an
    // outer margin around the card surface.
    val finalModifier = modifier
        .padding(
            horizontal = dimensionResource(R.dimen.padding_small),
            vertical = dimensionResource(R.dimen.padding_medium),
        )
    Card(
        modifier = finalModifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.padding_small)),
        backgroundColor = AppTheme.colors.surface,
        elevation = dimensionResource(R.dimen.card_elevation),
    ) {
        // The caller's modifier is used once, with padding on the Card. This Row takes only the
        // click handler.
        Row(
            modifier = Modifier.clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Row measures weighted children after the others, so the image takes its own
            // width first and the text column fills what is left. SpaceBetween keeps the title at
            // the top and the action label at the bottom when the image makes the row taller than
            // the text.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.padding_small))
                    .padding(
                        top = dimensionResource(R.dimen.padding_large),
                        bottom = dimensionResource(R.dimen.padding_small),
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = titleText,
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.padding_small)),
                    maxLines = 2,
                    style = AppTheme.typography.title,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = buttonText.uppercase(),
                        style = AppTheme.typography.button.primaryStyle,
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppColors.brandPrimary),
                    )
                }
            }
            // FillHeight scales the picture to the row height, which the text column sets or the
            // picture's own height sets, whichever is larger.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}

/**
 * Resolves the string resource, uppercasing it if asked, and draws it with theme padding. It is
 * clickable only when enabled.
 */
@Composable
fun ClickableText(
    modifier: Modifier = Modifier,
    textRes: Int,
    textAlign: TextAlign? = null,
    style: TextStyle = AppTheme.typography.body.primaryStyle,
    isEnabled: Boolean = true,
    textAllCaps: Boolean = false,
    fillMaxWith: Boolean = true,
    onClick: () -> Unit = {},
) {
    val text = if (textAllCaps) {
        stringResource(textRes).uppercase()
    } else {
        stringResource(textRes)
    }
    // When disabled, no click handler is attached, so taps are ignored and the text is only shown
    // dimmed.
    val newModifier = if (isEnabled) modifier.clickable(onClick = onClick) else modifier
    // Because clickable comes before fillMaxWidth and padding, the touch area covers the full
    // width and the padding, not just the glyphs.
    Text(
        text = text,
        modifier = (if (fillMaxWith) newModifier.fillMaxWidth() else newModifier)
            .padding(
                horizontal = dimensionResource(R.dimen.padding_large),
                vertical = dimensionResource(R.dimen.padding_small),
            ),
        textAlign = textAlign,
        style = if (isEnabled) {
            style
        } else {
            // This sets the alpha to 0.4 rather than multiplying it, so a style color with alpha
            // 0.8 also ends up at 0.4.
            style.copy(
                color = style.color.copy(
                    alpha = 0.4F,
                ),
            )
        },
    )
}

/**
 * The caller's modifier does not go to the outer Row. It becomes the receiver of IconImage, so
 * only a custom icon that uses `this` applies it. The default icon ignores it and is just an empty
 * box the size of a border width.
 */
@Composable
fun NavigationButton(
    modifier: Modifier = Modifier,
    IconImage: @Composable Modifier.() -> Unit = {
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.border_width))
        )
    },
    text: String = stringResource(R.string.navigation_button_text),
    testTag: String = "",
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .testTag(testTag)
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.padding_medium)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Calling the extension lambda on `modifier` is what hands the caller's modifier to the
        // icon slot.
        modifier.IconImage()
        // weight(1f) lets the label take the free width, which pushes the arrow to the end of the
        // row.
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.padding_medium),
                )
                .weight(1f),
            style = AppTheme.typography.title,
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.iconsTint),
        )
    }
}

/**
 * Shows a progress indicator while Loading. In Success with no text it shows a check mark. In
 * every other case it shows the optional left icon, the text and the optional right icon. The
 * default colors are computed from the same state and type, so a caller who passes buttonColors
 * replaces that state-driven palette.
 */
@Composable
fun StateButton(
    buttonType: ButtonType,
    buttonState: ButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonText: String? = null,
    isAllCaps: Boolean = true,
    maxTextLines: Int = Int.MAX_VALUE,
    minTextLines: Int = 1,
    isEnabled: Boolean = true,
    useColorAnimation: Boolean = true,
    leftIcon: @Composable (Color) -> Unit = {
        Spacer(modifier = Modifier.size(3.dp))
    },
    rightIcon: @Composable (Color) -> Unit = {},
    imagesArrangement: Arrangement.Horizontal? = null,
    buttonColors: ButtonColors = getButtonColorsForState(
        state = buttonState,
        type = buttonType,
        useColorAnimation = useColorAnimation,
    ),
    textPaddingValues: PaddingValues = PaddingValues(0.dp),
    fillMaxWidth: Boolean = true,
) {
    // Only Outlined buttons can get a border. A null color here means no BorderStroke is passed to
    // Button.
    val borderColor = getButtonBorderColorForState(
        state = buttonState,
        type = buttonType,
        isEnabled = isEnabled,
    )
    val border = borderColor?.let {
        BorderStroke(
            width = dimensionResource(R.dimen.border_width),
            color = it
        )
    }

    // RoundedCornerShape(100) is a percentage, which gives fully rounded ends. defaultMinSize sets
    // only a floor, so a larger height from the caller still applies. Elevation is null, so the
    // button has no shadow.
    Button(
        modifier = modifier
            .defaultMinSize(minHeight = dimensionResource(R.dimen.button_min_height)),
        enabled = isEnabled,
        onClick = onClick,
        elevation = null,
        border = border,
        shape = RoundedCornerShape(100),
        colors = buttonColors,
    ) {
        when {
            buttonState == ButtonState.Loading -> {
                ProgressBar(
                    buttonColors = buttonColors
                )
            }
            // Success with text is not caught here and falls to the text row, so a check mark
            // replaces only a textless button.
            buttonState == ButtonState.Success && buttonText == null -> {
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_size)),
                    colorFilter = ColorFilter.tint(
                        buttonColors.contentColor(true).value,
                    ),
                )
            }
            else -> {
                // A null buttonText becomes an empty string, so a Default button without text
                // still lays out its icons around an empty Text.
                val text = buttonText?.let { if (isAllCaps) it.uppercase() else it } ?: ""
                // With fillMaxWidth the row spans the button, so an arrangement such as
                // SpaceBetween pushes the icons to the edges. Without it, the row wraps its
                // content and Button centers it.
                Row(
                    modifier = if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier,
                    horizontalArrangement = imagesArrangement ?: Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each icon slot gets the same content color as the text, so icons dim
                    // together with the text when disabled.
                    leftIcon(buttonColors.contentColor(isEnabled).value)
                    Text(
                        text = text,
                        modifier = Modifier.padding(textPaddingValues),
                        color = buttonColors.contentColor(isEnabled).value,
                        style = AppTheme.typography.button.primaryStyle,
                        maxLines = maxTextLines,
                        minLines = minTextLines
                    )
                    rightIcon(buttonColors.contentColor(isEnabled).value)
                }
            }
        }
    }
}

/**
 * Returns null for Primary, TextButton and Secondary. For Outlined it picks the theme border for
 * the state. The theme may define no border, and then there is none.
 */
@Composable
private fun getButtonBorderColorForState(
    state: ButtonState,
    type: ButtonType,
    isEnabled: Boolean,
): Color? = when (type) {
    ButtonType.Primary -> {
        null
    }
    ButtonType.TextButton -> {
        null
    }
    ButtonType.Secondary -> {
        null
    }
    ButtonType.Outlined -> {
        val resultColor = when (state) {
            ButtonState.Default, ButtonState.Loading -> AppTheme.colors.outlineButton.border?.normal
            ButtonState.Error -> AppTheme.colors.outlineButton.border?.error
            ButtonState.Success -> AppTheme.colors.outlineButton.border?.success
        }
        // Disabled colors are blended under a translucent primary text color.
        if (!isEnabled && resultColor != null) {
            AppColors.primaryText.copy(alpha = 0.4f).compositeOver(resultColor)
        } else {
            resultColor
        }
    }
}

/**
 * Returns a ButtonColors object that stores only state, type and the animation flag. Theme colors
 * are read each time Button asks for a color inside composition, so theme changes show on
 * recomposition.
 */
private fun getButtonColorsForState(
    state: ButtonState,
    type: ButtonType,
    useColorAnimation: Boolean
) = object : ButtonColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        val buttonColors = when (type) {
            ButtonType.Primary -> AppTheme.colors.primaryButton
            ButtonType.TextButton -> AppTheme.colors.textButton
            ButtonType.Secondary -> AppTheme.colors.secondaryButton
            ButtonType.Outlined -> AppTheme.colors.outlineButton
        }
        // The background entry may be missing. Then resultColor is null, the disabled blend is
        // skipped, and the surface color is used instead.
        val resultColor = when (state) {
            ButtonState.Default, ButtonState.Loading -> buttonColors.background?.normal
            ButtonState.Error -> buttonColors.background?.error
            ButtonState.Success -> buttonColors.background?.success
        }
        val finalColor = if (!enabled && resultColor != null) {
            AppColors.primaryText.copy(alpha = 0.4f).compositeOver(resultColor)
        } else {
            resultColor
        } ?: AppTheme.colors.surface


        // The animation is a 200 ms tween that starts after a 100 ms delay. rememberUpdatedState
        // instead returns a State that takes the new color at once.
        if (useColorAnimation) {
            return animateColorAsState(
                finalColor,
                tween(200, 100, LinearOutSlowInEasing),
                label = "Text color change animation"
            )
        } else {
            return rememberUpdatedState(finalColor)
        }
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        val buttonColors = when (type) {
            ButtonType.Primary -> AppTheme.colors.primaryButton
            ButtonType.TextButton -> AppTheme.colors.textButton
            ButtonType.Secondary -> AppTheme.colors.secondaryButton
            ButtonType.Outlined -> AppTheme.colors.outlineButton
        }
        // Content colors are never null, unlike backgrounds, so there is no surface fallback here.
        val buttonTextColor = when (state) {
            ButtonState.Default, ButtonState.Loading -> buttonColors.content.normal
            ButtonState.Error -> buttonColors.content.error
            ButtonState.Success -> buttonColors.content.success
        }
        // Every disabled state gets the blend. For example, the content color in Error is dimmed
        // by the same 40% primary-text overlay as in Default.
        val finalColor = if (!enabled) {
            AppColors.primaryText.copy(alpha = 0.4f).compositeOver(buttonTextColor)
        } else {
            buttonTextColor
        }
        // This uses the same timing as the background, so text and background change color
        // together.
        if (useColorAnimation) {
            return animateColorAsState(
                finalColor,
                tween(200, 100, LinearOutSlowInEasing),
                label = "Text color change animation"
            )
        } else {
            return rememberUpdatedState(finalColor)
        }

    }
}
