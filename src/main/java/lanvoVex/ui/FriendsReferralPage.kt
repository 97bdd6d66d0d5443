/*
 * Draws the friend-referral screen in Jetpack Compose from a FriendReferralState and reports user
 * actions through the three callbacks it is given. FriendsReferralPage picks between a login link
 * and the full page. On the full page, the benefits card and the terms row each switch on the
 * state again, drawing shimmer placeholders while Loading and real content when LoggedIn. The
 * terms row goes through LegalText, which turns the underscore-marked part of a string resource
 * into an underlined link that opens the terms URL. No screen state is stored here: checkbox ticks
 * and share taps go out through the callbacks, and the page shows whatever state the caller passes
 * next.
 */
package lanvoVex.ui

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.ClickableText
import common.design.compose.elements.shimmerBrush
import common.design.compose.elements.SNCheckBox
import common.design.compose.elements.StateButton
import common.design.compose.theme.AppTheme
import feature.friendreferral.R
import lanvoVex.domain.ReferralTermsState
import java.util.regex.Pattern
import referral.FriendReferralState
import app.ui.theme.GardaNiaColors

/**
 * Reads the state it is given and never changes it, so a tick or a share only shows up on screen
 * once the caller passes a new FriendReferralState.
 */
@Composable
fun FriendsReferralPage(
    state: FriendReferralState,
    onShareCodeButtonClicked: (String) -> Unit,
    onTermsChecked: (checked: Boolean) -> Unit,
    onLoginClicked: () -> Unit
) {
    GardaNiaColors()

    // Loading and LoggedIn both take this branch, so the outer layout is the same in both and only
    // the inner sections swap to shimmers; LoggedOut shows just the login link.
    if (state != FriendReferralState.LoggedOut) {
        // The outer padding leaves out the top edge because the title adds its own top padding;
        // verticalScroll lets the whole column scroll when it is taller than the screen.
        Column(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen.spacing_large),
                    start = dimensionResource(id = R.dimen.spacing_large),
                    end = dimensionResource(id = R.dimen.spacing_large)
                )
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(id = R.string.referral_title),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.spacing_large)
                    ),
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(id = R.string.referral_subtitle),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.spacing_medium)
                    ),
                style = AppTheme.typography.subtitle.primaryStyle
            )
            Image(
                painter = painterResource(id = R.drawable.referral_illustration),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.illustration_top_padding)
                    )
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            // Card holding the benefits, terms and share button. Clip comes before background so
            // the fill takes the rounded shape, and the padding after them insets the children.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.spacing_small)))
                    .background(color = colorResource(id = R.color.section_background))
                    .padding(dimensionResource(id = R.dimen.spacing_medium))
            ) {
                BenefitsSection(state)
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.spacing_medium),
                            vertical = dimensionResource(id = R.dimen.spacing_small)
                        )
                ) {
                    TnCs(state, onTermsChecked)
                }
                // onClick forwards the share code only when the state is LoggedIn; a tap in any
                // other state is ignored, though isEnabled already keeps the button off then.
                StateButton(
                    buttonType = ButtonType.Primary,
                    buttonState = ButtonState.Default,
                    onClick = {
                        if (state is FriendReferralState.LoggedIn) onShareCodeButtonClicked(
                            state.shareCode
                        )

                    },
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                        .padding(bottom = dimensionResource(id = R.dimen.spacing_medium))
                        .fillMaxWidth(),
                    buttonText = stringResource(id = R.string.share_code_button),
                    isEnabled = (state as? FriendReferralState.LoggedIn)?.let {
                        // Enabled unless the terms are NotAccept: Accepted, AutomaticallyAccepted,
                        // Hidden or any other value enable it. A state that is not LoggedIn makes
                        // the safe cast null, so the ?: gives false.
                        it.termsState != ReferralTermsState.NotAccept
                    } ?: false
                )
            }
            Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_large)))
            Text(
                text = stringResource(id = R.string.referral_footer),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium)),
                style = AppTheme.typography.body.primaryStyle
            )
        }
    } else {
        LoggedOutView(onLoginClicked = onLoginClicked)
    }
}

@Composable
private fun BenefitsSection(state: FriendReferralState) {
    // Loading keeps the real headers and swaps only the content for placeholders; LoggedOut draws
    // nothing, and FriendsReferralPage never calls this for it anyway.
    when (state) {
        FriendReferralState.Loading -> {
            LanvoVexSectionItemShimmer(stringResource(R.string.my_benefits_header))
            Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            LanvoVexSectionItemShimmer(stringResource(R.string.friend_benefits_header))
        }
        FriendReferralState.LoggedOut -> Unit
        is FriendReferralState.LoggedIn -> {
            // Only the first entry of each benefit list is shown. first() throws
            // NoSuchElementException on an empty list, so LoggedIn needs at least one entry in
            // both myBenefits and friendBenefits.
            LanvoVexSectionItem(
                stringResource(R.string.my_benefits_header),
                state.myBenefits.first().title,
                state.myBenefits.first().description
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            LanvoVexSectionItem(
                stringResource(R.string.friend_benefits_header),
                state.friendBenefits.first().title,
                state.friendBenefits.first().description
            )
        }
    }
}

@Composable
private fun TnCs(state: FriendReferralState, onTermsChecked: (checked: Boolean) -> Unit) {
    // Maps the state to a look. Loading gets a shimmer, AutomaticallyAccepted gets a notice with
    // no checkbox, and Accepted or NotAccept get a checkbox ticked or unticked to match. Hidden
    // and any other value draw nothing.
    when (state) {
        FriendReferralState.Loading -> TnCShimmer()
        FriendReferralState.LoggedOut -> Unit
        is FriendReferralState.LoggedIn -> when (state.termsState) {

            // termsUrl is parsed into a Uri on each composition, and LegalText turns it back into
            // a string for the link annotation.
            ReferralTermsState.AutomaticallyAccepted -> AutoAcceptedTnCs(Uri.parse(state.termsUrl))
            ReferralTermsState.NotAccept -> TnCsCheckBox(Uri.parse(state.termsUrl), false, onTermsChecked)
            ReferralTermsState.Accepted -> TnCsCheckBox(Uri.parse(state.termsUrl), true, onTermsChecked)
            ReferralTermsState.Hidden -> Unit
            else -> Unit
        }
    }
}

@Composable
private fun AutoAcceptedTnCs(termsUri: Uri) {
    LegalText(stringResource(id = R.string.terms_auto_accepted_text), termsUri)
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun TnCsCheckBox(termsUri: Uri, accepted: Boolean, onTermsChecked: (checked: Boolean) -> Unit) {
    // The checkbox state is created from accepted on each composition rather than remembered, so
    // every redraw starts the box from the termsState the caller passed; taps go out through
    // onTermsChecked.
    val isChecked = mutableStateOf(accepted)
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        SNCheckBox(isChecked = isChecked, checkCallback = {
            onTermsChecked(it)
        })
        LegalText(stringResource(R.string.terms_checkbox_text), termsUri)
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun TnCShimmer() {
    // A false isEnabled gives a disabled checkbox next to a shimmer bar, standing in for the terms
    // row while Loading.
    val isEnabled = mutableStateOf(false)
    Row {
        SNCheckBox(isEnabled = isEnabled)
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(dimensionResource(id = R.dimen.terms_shimmer_width))
                .height(dimensionResource(id = R.dimen.spacing_small))
                .background(shimmerBrush())
                .padding(
                    horizontal = dimensionResource(id = R.dimen.spacing_small),
                    vertical = dimensionResource(id = R.dimen.spacing_xsmall)
                )
        )
    }
}

@Composable
private fun LegalText(title: String, uri: Uri) {
    // Captures the first span wrapped in underscores, e.g. "_terms_" in "Read the _terms_ now".
    // find returns only the first match, or null when the title has no such span.
    val pattern = Pattern.compile("_([^_]*)_")
    val regex = pattern.toRegex()
    val result = regex.find(title)
    val TAG = "TnCs"

    // Parts wrapped in underscores become an underlined link to the terms
    val annotatedString = buildAnnotatedString {
        // Splitting on "_" drops every underscore. Example: "Read the _terms_ now" gives "Read the
        // ", "terms" and " now"; only "terms" is a substring of "_terms_", so only it is
        // underlined and annotated. The test is substring containment against the match, and when
        // result is null every piece is appended plain.
        title.split("_").forEach {
            if (result?.value?.contains(it) == true) {
                val termsUrl = uri.toString()
                // The annotation covers exactly the text appended between push and pop, so only
                // taps on the underlined characters find the URL.
                pushStringAnnotation(TAG, termsUrl)
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(it)
                }
                pop()
            } else {
                append(it)
            }
        }
    }
    // LocalUriHandler is read here during composition because a CompositionLocal cannot be read
    // inside the onClick lambda, which runs outside composition.
    val urlHandler = LocalUriHandler.current

    // getStringAnnotations(TAG, it, it) returns the annotations covering the tapped character
    // offset. A tap on plain text finds none and does nothing, while a hit opens the terms URL
    // through the URI handler.
    ClickableText(
        text = annotatedString,
        style = AppTheme.typography.body.primaryStyle.copy(fontWeight = FontWeight.Bold),
        onClick = {
            annotatedString.getStringAnnotations(TAG, it, it)
                .firstOrNull()?.let { range ->
                    urlHandler.openUri(range.item)
                }
        }
    )
}

/**
 * Card for one benefit: a bold header, then a row with the title drawn as a coloured chip followed
 * by the description.
 */
@Composable
private fun LanvoVexSectionItem(header: String, title: String, description: String) {
    // Clip before background rounds the white fill; this padding adds to the padding each child
    // sets for itself.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_small)))
            .background(color = Color.White)
            .padding(dimensionResource(R.dimen.spacing_medium))
    ) {
        Text(
            text = header,
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.spacing_medium),
                    start = dimensionResource(id = R.dimen.spacing_medium),
                    end = dimensionResource(id = R.dimen.spacing_medium)
                ),
            style = AppTheme.typography.body.primaryStyle.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.spacing_medium),
                )
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_small)))
                    .background(color = colorResource(R.color.benefit_chip_background))
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing_small),
                        vertical = dimensionResource(id = R.dimen.spacing_xsmall)
                    ),
                color = colorResource(id = R.color.benefit_chip_text),
                style = AppTheme.typography.title
            )
            Text(
                text = description,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.spacing_small),
                    bottom = dimensionResource(R.dimen.spacing_medium)
                ),
                style = AppTheme.typography.body.primaryStyle
            )
        }
    }
}

/**
 * Follows LanvoVexSectionItem's layout but uses fixed-size placeholders, keeping the real header
 * text so that only the chip and the description shimmer.
 */
@Composable
private fun LanvoVexSectionItemShimmer(header: String) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_small)))
            .background(color = Color.White)
            .padding(dimensionResource(R.dimen.spacing_medium))
    ) {
        Text(
            text = header,
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.spacing_medium),
                    start = dimensionResource(id = R.dimen.spacing_medium),
                    end = dimensionResource(id = R.dimen.spacing_medium)
                ),
            style = AppTheme.typography.body.primaryStyle.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.spacing_medium)
                )
        ) {
            // The outer box gives the chip its rounded shape and colour. Because its padding comes
            // after width and height, the inner shimmer box fills a smaller area and leaves a
            // chip-coloured border around it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.spacing_small)))
                    .background(color = colorResource(id = R.color.benefit_chip_background))
                    .width(dimensionResource(id = R.dimen.shimmer_chip_width))
                    .height(dimensionResource(id = R.dimen.shimmer_chip_height))
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.spacing_small),
                        vertical = dimensionResource(id = R.dimen.spacing_xsmall)
                    )
            ) {
                Box(
                    modifier = Modifier
                        .background(shimmerBrush(baseColor = colorResource(id = R.color.benefit_chip_background)))
                        .fillMaxSize()
                )
            }
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.spacing_small)
                    )
            ) {
                // The long and short bars stand in for the description lines; the padding after
                // background does not shrink them, because these boxes have no children.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.shimmer_long_line_width))
                        .height(dimensionResource(id = R.dimen.spacing_small))
                        .background(shimmerBrush())
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.spacing_small),
                            vertical = dimensionResource(id = R.dimen.spacing_xsmall)
                        )
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_xsmall)))
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.shimmer_short_line_width))
                        .height(dimensionResource(id = R.dimen.spacing_small))
                        .background(shimmerBrush())
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.spacing_small),
                            vertical = dimensionResource(id = R.dimen.spacing_xsmall)
                        )
                )
            }
        }
    }
}

@Composable
private fun LoggedOutView(
    onLoginClicked: () -> Unit
) {
    Box {
        // This is the design-system ClickableText, called with a string resource id and centred in
        // the Box; each tap invokes onLoginClicked.
        ClickableText(
            modifier = Modifier.align(Alignment.Center),
            textRes = R.string.login_button,
            onClick = { onLoginClicked() }
        )
    }
}
