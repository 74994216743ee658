/*
 * Shows an embedded YouTube player with a title, a full-screen host for the player's fullscreen
 * view, and a consent card with a privacy link and an accept button. VideoPlayer builds the player
 * view once, starts it by hand with IFrame options that show controls and the fullscreen button,
 * and cues the given id when the player is ready. Entering and leaving fullscreen are reported
 * through the two callbacks, with true on enter and false on exit. The caller gets the fullscreen
 * View and can pass it to FullScreenVideoView, which puts it inside a FrameLayout that fills the
 * screen. VideoPlayerOverlay only draws its content and hands both taps to the caller.
 */
package de.obnoza.view.travelguide

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun VideoPlayer(
  title: String,
  youtubeId: String?,
  onEnterFullScreenMode: (View, Boolean) -> Unit,
  onExitFullScreenMode: (Boolean) -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {

    // The player follows the screen's lifecycle and is released when the screen is destroyed, not
    // when it leaves the composition for fullscreen.
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // The factory runs only once, when the view first enters composition, and there is no update
    // block. A later recomposition with a different youtubeId therefore does not cue the new
    // video.
    AndroidView(
      factory = { context ->
        YouTubePlayerView(context).apply {
          val youTubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
              // Cueing loads the video at second 0 without starting playback. A null id is passed
              // on as an empty string.
              youTubePlayer.cueVideo(
                youtubeId ?: "",
                startSeconds = 0f
              )
            }
          }
          val iframeOptions = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)
            .build()
          // This must be false before initialize is called, so the view starts with these options
          // instead of initializing itself with defaults.
          enableAutomaticInitialization = false
          initialize(youTubePlayerListener, iframeOptions)
          lifecycle.addObserver(this)
          addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(
              fullscreenView: View,
              exitFullscreen: () -> Unit
            ) {
              // The exitFullscreen lambda is not kept, so this code never ends fullscreen itself.
              // Leaving fullscreen is only reported back through onExitFullscreen.
              onEnterFullScreenMode(fullscreenView, true)
            }

            override fun onExitFullscreen() {
              onExitFullScreenMode(false)
            }
          })
        }
      },
      modifier = Modifier.clip(RoundedCornerShape(7.dp))
    )

    Spacer(modifier = Modifier.height(4.dp))
    Text(
      text = title,
      color = LtTheme.colors.dark,
      style = LtTheme.typography.headline2
    )
  }
}

@Composable
fun FullScreenVideoView(fullScreenView: View) {
  AndroidView(
    factory = { context ->
      FrameLayout(context).apply { addView(fullScreenView) }
    },
    modifier = Modifier.fillMaxSize()
  )
}


@Composable
fun VideoPlayerOverlay(
  onAcceptDataPrivacyClick: () -> Unit,
  onOpenDataPrivacyClick: () -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .height(180.dp)
      .clip(RoundedCornerShape(7.dp))
      .background(LtTheme.colors.light),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(R.string.youtube_consent_title),
      modifier = Modifier.fillMaxWidth(),
      style = LtTheme.typography.headline2,
      color = LtTheme.colors.dark,
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier
      .fillMaxWidth()
      .height(8.dp))
    Text(
      text = stringResource(R.string.youtube_consent_message),
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
      style = LtTheme.typography.copy,
      color = LtTheme.colors.dark,
    )
    // Tag marking the clickable privacy policy link inside the text
    val privacyPolicyTag = "Datenschutzerklärung"
    // The annotation covers exactly the appended link text, from pushStringAnnotation up to pop.
    // The privacy URL is stored as its value but is never read by the click handler below.
    val privacyPolicyAnnotatedString = buildAnnotatedString {
      pushStringAnnotation(
        tag = privacyPolicyTag,
        annotation = stringResource(R.string.privacy_url)
      )
      withStyle(
        style = SpanStyle(
          color = LtTheme.colors.plasticPink
        )
      ) {
        append(stringResource(R.string.youtube_consent_link_button_title))
      }
      pop()
    }
    Spacer(modifier = Modifier
      .fillMaxWidth()
      .height(8.dp))
    // onClick receives the character offset that was tapped, and the lookup with start and end
    // both set to that offset returns the annotations covering that character. This string holds
    // only the link text, so every tap on a character matches. For example, with a 20-character
    // label a tap at offset 5 lies inside range 0 to 20 and calls onOpenDataPrivacyClick. The
    // caller decides what to open.
    ClickableText(
      text = privacyPolicyAnnotatedString,
      modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
      style = LtTheme.typography.copy,
      onClick = { offset ->
        privacyPolicyAnnotatedString.getStringAnnotations(
          tag = privacyPolicyTag,
          start = offset,
          end = offset,
        ).firstOrNull()?.let { _ ->
          onOpenDataPrivacyClick()
        }
      })
    Spacer(modifier = Modifier
      .fillMaxWidth()
      .height(8.dp))
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.Top,
    ) {
      // Accepting only forwards to the caller. The overlay keeps no consent state of its own.
      MediumPrimaryButton(stringResource(R.string.youtube_consent_confirm_button_title)) {
        onAcceptDataPrivacyClick()
      }
    }
  }
}
