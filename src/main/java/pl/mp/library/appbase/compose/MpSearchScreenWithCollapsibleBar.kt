/*
 * Builds a search screen whose toolbar title, subtitle header and search bar collapse and reappear
 * as a list scrolls, driven by a LazyListState that it creates and hands to the caller's content.
 * A LaunchedEffect reads the list's first visible index and offset and turns them into two
 * remembered flags, search visible and title collapsed, using pixel thresholds with a hysteresis
 * band. Animated heights and alphas follow those two flags. The query and suggestions come in as
 * StateFlows, and typing updates a local TextFieldValue while only the text goes back through
 * onQueryChange. A dropdown under the field shows suggestions while the query is non-blank, the
 * bar is visible and the field has been measured, and hiding the bar also closes the dropdown,
 * clears focus and hides the keyboard.
 */
package pl.mp.library.appbase.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import pl.mp.library.appbase.R

/**
 * Ekran z paskiem narzędzi, nagłówkiem i belką wyszukiwania, które chowają się
 * i pokazują zależnie od przewijania listy przekazanej do [content].
 *
 * @param onBack callback powrotu
 * @param title tytuł paska narzędzi, widoczny gdy nagłówek jest zwinięty
 * @param subtitle tekst nagłówka pod paskiem narzędzi
 * @param query aktualne zapytanie
 * @param onQueryChange callback zmiany zapytania
 * @param suggestions lista podpowiedzi
 * @param onSuggestionClick callback wyboru podpowiedzi
 * @param suggestionContent wygląd pojedynczej podpowiedzi
 * @param content zawartość ekranu, otrzymuje stan listy
 */
@Composable
fun <T> SearchScreenWithCollapsibleBar(
    onBack: () -> Unit,
    title: String,
    subtitle: String,
    query: StateFlow<String>,
    onQueryChange: (String) -> Unit,
    suggestions: StateFlow<List<T>>,
    onSuggestionClick: (T) -> Unit,
    suggestionContent: @Composable (T) -> Unit,
    content: @Composable (LazyListState) -> Unit
) {
    // The scroll logic only reacts if content attaches this same state to its lazy list, because
    // the effect below observes nothing else.
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // The thresholds are converted to pixels because the list offsets they are compared with are
    // in pixels; at density 2 they come to 24px, 240px and 32px.
    val searchHideThresholdPx = with(density) { 12.dp.toPx() }
    val titleCollapseThresholdPx = with(density) { 120.dp.toPx() }
    val hysteresisPx = with(density) { 16.dp.toPx() }

    // These four values survive recomposition and are written only inside the collector, which
    // also reads the two flags back to keep them unchanged inside the hysteresis band.
    var lastTotalScroll by remember { mutableFloatStateOf(0f) }
    var isScrollingUp by remember { mutableStateOf(false) }
    var searchVisibleState by remember { mutableStateOf(true) }
    var titleCollapsedState by remember { mutableStateOf(false) }

    // Widoczność belki i zwijanie nagłówka z histerezą względem pozycji listy
    LaunchedEffect(listState) {
        // The index and offset are merged into one number, so index 2 with offset 30 gives 20030;
        // this order holds while an item's scroll offset stays under 10000 pixels, and
        // distinctUntilChanged drops repeated values.
        snapshotFlow { listState.firstVisibleItemIndex * 10000f + listState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collect { totalScroll ->
                isScrollingUp = totalScroll < lastTotalScroll - 1f
                lastTotalScroll = totalScroll

                // Once the first item has scrolled away, the offset becomes MAX_VALUE, so every
                // "greater than" test below passes and every "less than" test fails.
                val firstItemOffset = if (listState.firstVisibleItemIndex == 0) {
                    listState.firstVisibleItemScrollOffset.toFloat()
                } else {
                    Float.MAX_VALUE
                }

                // At density 2 the bar shows below 24px or on any upward scroll and hides above
                // 56px; between 24 and 56px it keeps its last value, and showing wins because it
                // is checked first.
                val shouldShowSearch = isScrollingUp || firstItemOffset < searchHideThresholdPx
                val shouldHideSearch = firstItemOffset > searchHideThresholdPx + hysteresisPx
                searchVisibleState = when {
                    shouldShowSearch -> true
                    shouldHideSearch -> false
                    else -> searchVisibleState
                }

                // At density 2 the title collapses past item 0 or above 272px and expands only on
                // item 0 below 208px; from 208 to 272px the previous state stays, which stops the
                // title flickering at the edge.
                val shouldCollapseTitle = listState.firstVisibleItemIndex != 0 ||
                    firstItemOffset > titleCollapseThresholdPx + hysteresisPx
                val shouldExpandTitle = listState.firstVisibleItemIndex == 0 &&
                    firstItemOffset < titleCollapseThresholdPx - hysteresisPx
                titleCollapsedState = when {
                    shouldCollapseTitle -> true
                    shouldExpandTitle -> false
                    else -> titleCollapsedState
                }
            }
    }

    // Each flag switch starts an animation instead of a jump, so heights and alphas pass through
    // in-between values for a short time.
    val searchBarHeight by animateDpAsState(if (searchVisibleState) 64.dp else 0.dp)
    val searchBarAlpha by animateFloatAsState(if (searchVisibleState) 1f else 0f)
    // The toolbar title is transparent exactly when the subtitle is shown, because both depend on
    // the same condition, so one fades in as the other fades out.
    val showSubtitle = searchVisibleState && !titleCollapsedState
    val subtitleHeight by animateDpAsState(if (showSubtitle) 56.dp else 0.dp)
    val subtitleAlpha by animateFloatAsState(if (showSubtitle) 1f else 0f)
    val toolbarTitleAlpha by animateFloatAsState(
        if (!titleCollapsedState && searchVisibleState) 0f else 1f
    )

    // The composable recomposes whenever either flow emits; the current values serve as the flows'
    // starting states.
    val currentQuery by query.collectAsState()
    val currentSuggestions by suggestions.collectAsState()

    // Both anchor values stay null until the search field has been laid out; the suggestion effect
    // treats a null anchorSize as "cannot open yet".
    var anchorOffset by remember { mutableStateOf<Offset?>(null) }
    var anchorSize by remember { mutableStateOf<IntSize?>(null) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The local field is seeded from currentQuery only on the first composition, and later
    // emissions of query do not overwrite it, so the field keeps its own text and cursor, and only
    // the clear button resets it.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(currentQuery)) }
    var expanded by remember { mutableStateOf(false) }

    // Lista podpowiedzi rozwinięta tylko przy niepustym zapytaniu i widocznej belce
    LaunchedEffect(currentQuery, currentSuggestions, searchVisibleState, anchorSize) {
        // The effect restarts whenever the query, the suggestions, the bar visibility or the
        // anchor size changes, so a dropdown closed by a dismiss can reopen on the next change.
        expanded =
            currentQuery.isNotBlank() &&
                currentSuggestions.isNotEmpty() &&
                searchVisibleState &&
                anchorSize != null

        if (!searchVisibleState || anchorSize == null) {
            expanded = false
        }
    }

    // Po schowaniu belki zamknięcie podpowiedzi, fokusu i klawiatury
    LaunchedEffect(searchVisibleState) {
        // The key is true on first composition, so nothing happens then; it acts only when
        // scrolling hides the bar.
        if (!searchVisibleState) {
            expanded = false
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    Scaffold(
        topBar = {
            Column {
                MpAppToolbar(
                    { Text(title, modifier = Modifier.alpha(toolbarTitleAlpha)) },
                    onBack
                )

                // The subtitle's height animates to zero as well as its alpha, so the space it
                // used is given back to the top bar instead of staying empty.
                Surface(
                    modifier = Modifier.fillMaxWidth().height(subtitleHeight),
                    color = MaterialTheme.colorScheme.primary,
                    shadowElevation = 0.dp
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            subtitle,
                            modifier = Modifier.alpha(subtitleAlpha),
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }

                // The search bar's height and alpha animate in parallel from the same flag, so the
                // bar fades and shrinks together.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(searchBarHeight)
                        .alpha(searchBarAlpha),
                    color = MaterialTheme.colorScheme.primary,
                    shadowElevation = 0.dp
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Box {
                            // onGloballyPositioned runs after each layout and stores the field's
                            // window position and size, and the first run is what lets the
                            // dropdown open.
                            Surface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .onGloballyPositioned { coordinates ->
                                        anchorOffset = coordinates.localToWindow(Offset.Zero)
                                        anchorSize = coordinates.size
                                    },
                                shape = RoundedCornerShape(24.dp),
                                color = MaterialTheme.colorScheme.surface,
                                shadowElevation = 2.dp
                            ) {
                                Row(
                                    modifier = Modifier.padding(horizontal = 12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(Icons.Filled.Search, contentDescription = "")
                                    Spacer(Modifier.width(8.dp))
                                    Box(
                                        modifier = Modifier.weight(1f).fillMaxHeight(),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        // The whole TextFieldValue, including the selection, stays
                                        // local, and only the plain text is passed to
                                        // onQueryChange.
                                        BasicTextField(
                                            value = textFieldValue,
                                            onValueChange = { newValue ->
                                                textFieldValue = newValue
                                                onQueryChange(newValue.text)
                                            },
                                            modifier = Modifier.fillMaxWidth().padding(vertical = 0.dp)
                                                .focusRequester(focusRequester),
                                            textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface)
                                        )
                                        // The placeholder depends on the query from the flow, not
                                        // on the local text, so it disappears only after the
                                        // caller's flow reflects the typed text.
                                        if (currentQuery.isEmpty()) {
                                            Text(
                                                stringResource(R.string.search),
                                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                                style = MaterialTheme.typography.bodyMedium
                                            )
                                        }
                                    }
                                    // The clear button depends on the local text instead, so it
                                    // appears as soon as a character is typed.
                                    if (textFieldValue.text.isNotEmpty()) {
                                        // Clearing resets the local field, reports an empty query,
                                        // closes the dropdown and then puts focus and the keyboard
                                        // back on the field.
                                        IconButton(
                                            onClick = {
                                                textFieldValue = TextFieldValue("")
                                                onQueryChange("")
                                                expanded = false
                                                focusRequester.requestFocus()
                                                keyboardController?.show()
                                            }
                                        ) {
                                            Icon(Icons.Filled.Close, contentDescription = null)
                                        }
                                    }
                                }
                            }

                            // A non-focusable popup leaves focus and the keyboard on the text
                            // field while suggestions are shown; onDismissRequest only closes the
                            // menu until the suggestion effect runs again.
                            DropdownMenu(
                                expanded = expanded,
                                onDismissRequest = { expanded = false },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .heightIn(max = 320.dp),
                                properties = PopupProperties(focusable = false)
                            ) {
                                if (currentSuggestions.isEmpty()) {
                                    DropdownMenuItem(
                                        text = { Text("Brak wyników") },
                                        onClick = { }
                                    )
                                } else {
                                    for (suggestion in currentSuggestions) {
                                        // Picking a suggestion does not change the field's text:
                                        // it calls onSuggestionClick, closes the dropdown and
                                        // keeps the field focused with the keyboard shown.
                                        DropdownMenuItem(
                                            text = { suggestionContent(suggestion) },
                                            onClick = {
                                                onSuggestionClick(suggestion)
                                                expanded = false
                                                focusRequester.requestFocus()
                                                keyboardController?.show()
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // content receives the same list state the scroll effect watches, so its scrolling
            // drives every collapse and reveal above.
            content(listState)
        }
    }
}
