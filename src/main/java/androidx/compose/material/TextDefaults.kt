/*
 * Builds themed link text for Compose. Each helper gathers its three optional SpanStyles into one
 * TextLinkStyles and hands it, with an optional interaction listener, to the matching ui.text
 * factory. The default link style reads the primary color from MaterialTheme, and that read needs
 * a composition, so each helper is marked composable.
 */
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml

object TextDefaults {
    /**
     * Parses html into an AnnotatedString whose links use these styles. A null style leaves that
     * link state without any extra styling.
     */
    @Composable
    public fun fromHtml (
        html: String,
        linkStyle: SpanStyle? = SpanStyle(color = MaterialTheme.colors.primary),
        focusedStyle: SpanStyle? = null,
        hoveredStyle: SpanStyle? = null,
        linkInteractionListener: LinkInteractionListener? = null,
    ): AnnotatedString = AnnotatedString.fromHtml(
        html,
        TextLinkStyles(linkStyle,
        focusedStyle,
        hoveredStyle,
        null),
        linkInteractionListener
    )

    /**
     * Builds a Url annotation to attach to a span of an AnnotatedString. Focused and hovered
     * styles default to null, so only the base style shows unless they are given.
     */
    @Composable
    public fun Url(
        url: String,
        linkStyle: SpanStyle? = SpanStyle(color = MaterialTheme.colors.primary),
        focusedStyle: SpanStyle? = null,
        hoveredStyle: SpanStyle? = null,
        linkInteractionListener: LinkInteractionListener? = null,
    ): LinkAnnotation.Url{
        // The pressed style is always null here, so callers cannot set it.
        return LinkAnnotation.Url(
            url,
            TextLinkStyles(linkStyle,
            focusedStyle,
            hoveredStyle,
            null),
            linkInteractionListener
        )
    }

    /**
     * Unlike Url, the listener here has no default, so callers must name it, though null is still
     * accepted.
     */
    @Composable
    public fun Clickable(
        tag: String,
        linkStyle: SpanStyle? = SpanStyle(color = MaterialTheme.colors.primary),
        focusedStyle: SpanStyle? = null,
        hoveredStyle: SpanStyle? = null,
        linkInteractionListener: LinkInteractionListener?,
    ): LinkAnnotation.Clickable{
        // Same positional order as Url; the pressed style is always null.
        return LinkAnnotation.Clickable(
            tag,
            TextLinkStyles(linkStyle,
            focusedStyle,
            hoveredStyle,
            null),
            linkInteractionListener
        )
    }
}
