/*
 * Holds the JavaScript that the player bridge runs in the page. The event script wires the page's
 * first audio element to the AndroidPlayer object. The two one-line commands reuse its
 * mpAudioPlayer constant, so the event script must run before them.
 */
@file:JvmName("PlayerJsInterfaceKt")

package pl.mp.library.appbase.web

/**
 * If the page has no audio element, nothing is wired. timeupdate fires again and again during
 * playback, so saveProgress drops calls that come within 2000 ms of the last write; seeked reports
 * a jump at once.
 */
const val JS_PLAYER_EVENTS = """
    const mpAudioPlayer = document.querySelector("audio");

    if( mpAudioPlayer ) {
        mpAudioPlayer.addEventListener("playing", (event) => {
            AndroidPlayer.playing(mpAudioPlayer.currentTime, mpAudioPlayer.duration);
        });
        
        mpAudioPlayer.addEventListener("seeked", (event) => {
            AndroidPlayer.postMessage(mpAudioPlayer.currentTime, mpAudioPlayer.duration);
        });
        
        mpAudioPlayer.addEventListener("ended", (event) => {
            AndroidPlayer.ended();
        });
        
        mpAudioPlayer.addEventListener("timeupdate", (event) => {
            AndroidPlayer.postMessage(mpAudioPlayer.currentTime, mpAudioPlayer.duration);
        });
    }
"""

/**
 * The position in seconds; formatted with a decimal point whatever the user's locale.
 */
const val JS_PLAYER_SET_TIME = "mpAudioPlayer.currentTime = %f;"
const val JS_PLAYER_PLAY = "mpAudioPlayer.play();"
