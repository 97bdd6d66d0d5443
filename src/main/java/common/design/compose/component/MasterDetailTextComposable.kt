/*
 * Draws one full-width list row in a ConstraintLayout: an optional leading icon, a title with an
 * optional subtitle below it on the left, an optional value with an optional sub value below it on
 * the right, and an optional trailing chevron. Each optional part is drawn only when its input is
 * present: a non-zero icon id, a non-blank string, or hasChevron set. The has* flags pick which
 * element each left-hand text ends against, so titles wrap and ellipsize before reaching the
 * right-hand content. The row reacts to taps only when onClick is given.
 */
package common.design.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import common.design.R
import common.design.compose.theme.AppTheme

/**
 * An iconId of 0 means no icon, which is the default.
 */
@Composable
fun MasterDetailTextComposable(
  modifier: Modifier = Modifier,
  @DrawableRes iconId: Int = 0,
  title: String,
  subtitle: String? = null,
  value: String? = null,
  subValue: String? = null,
  hasChevron: Boolean = false,
  @DrawableRes chevronId: Int = R.drawable.ic_chevron,
  onClick: (() -> Unit)? = null,
) {
  val sizeOne = dimensionResource(id = R.dimen.v_margin)
  val sizeTwo = dimensionResource(id = R.dimen.m_margin)
  val verticalMargin = dimensionResource(id = R.dimen.vertical_margin)

  val hasIcon = iconId != 0
  // Blank strings count as absent, the same test the takeIf calls below use, so the constraint
  // choices match what is actually drawn.
  val hasValue = !value.isNullOrBlank()
  val hasSubValue = !subValue.isNullOrBlank()

  // Clicks are disabled when onClick is null; the empty lambda only satisfies the non-null
  // parameter. Padding is sizeTwo at the start and sizeOne on the other three sides.
  ConstraintLayout(
    modifier = modifier
      .fillMaxWidth()
      .clickable(enabled = onClick != null, onClick = onClick ?: {})
      .padding(sizeTwo, sizeOne, sizeOne, sizeOne)
      .sizeIn(minHeight = verticalMargin)) {
    // All six refs are always created, even for parts that may not be drawn.
    val (iconElement, titleElement, subtitleElement, valueElement, subValueElement, chevronElement) = createRefs()
    // Stack title over subtitle and value over sub value
    createVerticalChain(titleElement, subtitleElement, chainStyle = ChainStyle.Packed)
    createVerticalChain(valueElement, subValueElement, chainStyle = ChainStyle.Packed)
    if (hasIcon) {
      Image(
        painter = painterResource(id = iconId),
        contentDescription = null,
        modifier = Modifier
          .size(dimensionResource(id = R.dimen.vertical_margin))
          .constrainAs(iconElement) {
            // The icon is centred vertically against the row's start edge.
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
          }
      )
    }
    Text(
      text = title,
      modifier =
        Modifier
          .constrainAs(titleElement) {
            // The nearest right-hand element wins. For example, with value "12" and a chevron, the
            // title ends at the value's start, because the value already sits left of the chevron.
            val chevronRef = when {
              hasValue -> valueElement.start
              hasChevron -> chevronElement.start
              else -> parent.end
            }
            top.linkTo(parent.top)
            bottom.linkTo(subtitleElement.top)
            start.linkTo(if (hasIcon) iconElement.end else parent.start, margin = sizeOne)
            end.linkTo(chevronRef, margin = sizeOne)

            // fillToConstraints stretches the title between its start and end links, so text
            // longer than that space wraps to two lines and then ellipsizes.
            width = Dimension.fillToConstraints
          },
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      style = AppTheme.typography.subtitle.primaryStyle
    )
    subtitle
      ?.takeIf { it.isNotBlank() }
      ?.let { subtitle ->
        Text(
          text = subtitle,
          modifier =
            Modifier
              .constrainAs(subtitleElement) {
                // The sub value is checked first because it shares the subtitle's line. Otherwise
                // the choice falls back like the title's.
                val chevronRefEnd = when {
                  hasSubValue -> subValueElement.start
                  hasValue -> valueElement.start
                  hasChevron -> chevronElement.start
                  else -> parent.end
                }

                top.linkTo(titleElement.bottom)
                // Starting at the title's start keeps the icon offset and margin without repeating
                // them.
                start.linkTo(titleElement.start)
                bottom.linkTo(parent.bottom)
                end.linkTo(chevronRefEnd, margin = sizeOne)

                width = Dimension.fillToConstraints
              },
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = AppTheme.typography.body.secondaryStyle
        )
      }
    value
      ?.takeIf { it.isNotBlank() }
      ?.let { value ->
        Text(
          text = value,
          modifier =
            Modifier
              .constrainAs(valueElement) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)

                // Next to a chevron the value sits flush against it. Without one, it keeps a
                // sizeTwo gap from the row's end.
                if (hasChevron) {
                  end.linkTo(chevronElement.start)
                } else {
                  end.linkTo(parent.end, margin = sizeTwo)
                }
              },
          style = AppTheme.typography.subtitle.primaryStyle,
        )
      }
    subValue
      ?.takeIf { it.isNotBlank() }
      ?.let { subValue ->
        Text(
          text = subValue,
          modifier =
            Modifier
              .constrainAs(subValueElement) {
                top.linkTo(titleElement.bottom)
                bottom.linkTo(parent.bottom)
                // Ending at the value's end keeps the right edges of the two right-hand texts
                // aligned.
                end.linkTo(valueElement.end)

                width = Dimension.fillToConstraints
              },
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = AppTheme.typography.body.secondaryStyle,
        )
      }
    if (hasChevron) {
      Image(
        painter = painterResource(id = chevronId),
        contentDescription = null,
        modifier =
          Modifier
            .constrainAs(chevronElement) {
              top.linkTo(parent.top)
              bottom.linkTo(parent.bottom)
              // The chevron is pinned to the row's end and centred vertically.
              end.linkTo(parent.end)
            }
      )
    }
  }
}
