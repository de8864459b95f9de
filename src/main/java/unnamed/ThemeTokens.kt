package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/*
 * The theme's token objects (AppTheme.LocalDimens, LocalShapes and LocalStates). They carry no
 * values: the composables only read them. The interfaces are the other names the files read the same objects by.
 */

/** Spacing and elevation tokens (AppTheme.LocalDimens). */
class ElevationScale : Metrics, Dimensions, Dimens, Spacing, ThemeTypography, SearchNavigator

/** Shape tokens (AppTheme.LocalShapes). */
class ShapeScale : ShapeTokens, ThemeOptions

/** State-layer tokens (AppTheme.LocalStates): the colour of a focused surface's border. */
class StateScale {
    @JvmField val accentColor: State<Colors> = mutableStateOf(Colors(Markers.argb(4293964350L)))
}

/** ElevationScale under the names the files read it by. */
interface Metrics
interface Dimensions
interface Dimens
interface Spacing
interface ThemeTypography

/** ShapeScale under the names the files read it by. */
interface ShapeTokens
interface ThemeOptions
