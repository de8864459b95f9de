package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Trace;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import android.view.View;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;

import it.zaldeza.musyx.tv.R;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Holds only static fields and functions; being abstract, it cannot be instantiated directly.
 */
public abstract class MusicPlayerUi {
    /**
     * Attribute id lists for vector drawable, group, path, clip-path, animated-vector target,
     * animator, keyframe and path-morph tags. When such an array is passed to
     * obtainStyledAttributes, each attribute's index in the returned TypedArray is its position
     * here, so any index used with that TypedArray must match this order and entries cannot be
     * reordered freely.
     */
    public static final int[] VECTOR_DRAWABLE_ATTRS = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] VECTOR_GROUP_ATTRS = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] VECTOR_PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] VECTOR_CLIP_PATH_ATTRS = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] VECTOR_DRAWABLE_REF_ATTRS = {android.R.attr.drawable};
    public static final int[] ANIMATED_VECTOR_TARGET_ATTRS = {android.R.attr.name, android.R.attr.animation};
    public static final int[] ANIMATOR_ATTRS = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset,
            android.R.attr.repeatCount, android.R.attr.repeatMode, android.R.attr.valueFrom, android.R.attr.valueTo,
            android.R.attr.valueType};
    public static final int[] ANIMATOR_ORDERING_ATTRS = {android.R.attr.ordering};
    public static final int[] PROPERTY_VALUES_HOLDER_ATTRS = {android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType,
            android.R.attr.propertyName};
    public static final int[] KEYFRAME_ATTRS = {android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType,
            android.R.attr.fraction};
    public static final int[] PATH_MORPH_ATTRS = {android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName,
            android.R.attr.propertyYName};
    /**
     * Composable lambdas created once in the static initializer, each pairing a fixed key with a
     * SingletonLambda picked by a byte tag from 7 to 15; as static final fields every user gets
     * the same instance.
     */
    public static final ComposableLambda LAMBDA_VARIANT_7;
    public static final ComposableLambda LAMBDA_VARIANT_8;
    public static final ComposableLambda LAMBDA_VARIANT_9;
    public static final ComposableLambda LAMBDA_VARIANT_10;
    public static final ComposableLambda LAMBDA_VARIANT_11;
    public static final ComposableLambda LAMBDA_VARIANT_12;
    public static final ComposableLambda LAMBDA_VARIANT_13;
    public static final ComposableLambda LAMBDA_VARIANT_14;
    public static final ComposableLambda LAMBDA_VARIANT_15;
    /**
     * The classes canBeSaved accepts through isInstance; its loop runs over exactly seven entries,
     * so this array's length and that bound must change together.
     */
    public static final Class[] SUPPORTED_PARCEL_TYPES;
    public static final VariantObject VARIANT_OBJECT_12;
    public static final VariantObject VARIANT_OBJECT_13;
    public static final OwnerToken NO_OWNER_TOKEN;
    /**
     * Fallback 10 by 10 rectangle at the origin that addNodeWithParentBounds reports for a node
     * whose parent is missing or not placed.
     */
    public static final GeometryRect DEFAULT_BOUNDS;
    public static final EmptyHolder EMPTY_HOLDER;

    static {
        // These are the only assignments of the static final fields, so they run once when the
        // class is first initialized; each lambda field gets its own SingletonLambda tag and its
        // own key.
        SingletonLambda block7 = new SingletonLambda((byte) 7);
        LAMBDA_VARIANT_7 = new ComposableLambda(2080069160, false, block7);
        SingletonLambda block8 = new SingletonLambda((byte) 8);
        LAMBDA_VARIANT_8 = new ComposableLambda(-957802440, false, block8);
        SingletonLambda block9 = new SingletonLambda((byte) 9);
        LAMBDA_VARIANT_9 = new ComposableLambda(1584898037, false, block9);
        SingletonLambda block10 = new SingletonLambda((byte) 10);
        LAMBDA_VARIANT_10 = new ComposableLambda(1742363757, false, block10);
        SingletonLambda block11 = new SingletonLambda((byte) 11);
        LAMBDA_VARIANT_11 = new ComposableLambda(1958888458, false, block11);
        SingletonLambda block12 = new SingletonLambda((byte) 12);
        LAMBDA_VARIANT_12 = new ComposableLambda(-1124134086, false, block12);
        SingletonLambda block13 = new SingletonLambda((byte) 13);
        LAMBDA_VARIANT_13 = new ComposableLambda(-392450723, false, block13);
        SingletonLambda block14 = new SingletonLambda((byte) 14);
        LAMBDA_VARIANT_14 = new ComposableLambda(-428687904, false, block14);
        SingletonLambda block15 = new SingletonLambda((byte) 15);
        LAMBDA_VARIANT_15 = new ComposableLambda(1951959353, false, block15);
        // Order does not change the result, because canBeSaved returns true on the first entry
        // that matches.
        SUPPORTED_PARCEL_TYPES = new Class[]{Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class,
                SizeF.class};
        VARIANT_OBJECT_12 = new VariantObject((byte) 12);
        VARIANT_OBJECT_13 = new VariantObject((byte) 13);
        NO_OWNER_TOKEN = new OwnerToken("NO_OWNER", (byte) 2);
        DEFAULT_BOUNDS = new GeometryRect(0.0F, 0.0F, 10.0F, 10.0F);
        EMPTY_HOLDER = new EmptyHolder();
    }

    /**
     * Lays out the track details as a column with gaps of 10: an optional format badge, the title,
     * the artist line, an optional album and year line, an optional playback notice, and the like
     * and more buttons. Colors and typography come from composition locals, and a single layout
     * node wraps all the children.
     */
    public static final void TrackItem(MusicViewModel viewModel, PlaybackState state, Track track, Modifier modifier, Composer composer, int changed) {
        // The restart group opened here is closed by endRestartGroup at the end; its key is fixed
        // for this function so the composer can match its slots between compositions.
        composer.startRestartGroup(1634122108);
        // Each argument owns three bits of the mask starting at bit 1: the low bit of a slot means
        // unchanged and the next bit means changed. Example: a new viewModel instance sets 4
        // instead of 2, a changed state 32 instead of 16, and track and modifier use 256 or 128
        // and 2048 or 1024. Bits the caller passed in changed are kept.
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changed(state) ? 32 : 16)
                | (composer.changedInstance(track) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        // The mask 0x493 keeps bit 0 plus the low bit of each of the four slots; 1170 is 2 + 16 +
        // 128 + 1024, the value when every argument reported unchanged and bit 0 is clear. Any
        // other value runs the body; otherwise the composer skips to the group end and keeps the
        // previous output.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            // Children are spaced 10 apart vertically and aligned to the start edge.
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(10.0F, true, new Logger((byte) 3)), CoroutineKeys.StartAlignment, composer, 6);
            long compositeKey = composer.compositeKey;
            // Folds the 64-bit composite key into an int by XOR of its high and low halves;
            // example: 0x0000000100000002 gives 1 ^ 2 = 3. This hash is what the SetSize setter
            // stores on the node below.
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            Modifier materialized = Modifiers.materialize(composer, modifier);
            NodeCompanion.INSTANCE.getClass();
            // The node is created when this position is being inserted for the first time and
            // reused on later compositions, so the setters below update an existing node instead
            // of building a new one.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals and key hash are set before initNode and the
            // materialized modifier after it; the same sequence is used for the node in each
            // composable of this file that emits one directly.
            ComposerOps.set(CoroutineKeys.SetLayout, composer, columnPolicy);
            ComposerOps.set(CoroutineKeys.SetDensity, composer, localMap);
            ComposerOps.set(CoroutineKeys.SetSize, composer, keyHash);
            ComposerOps.initNode(composer);
            ComposerOps.set(CoroutineKeys.SetModifier, composer, materialized);
            StreamInfo format = state.stream;
            // Both branches open a replaceable group with its own key, even the empty one, so
            // switching between having a stream and not replaces one group instead of shifting the
            // slots of the text that follows.
            if (format == null) {
                composer.startReplaceableGroup(-239999969);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-239999968);
                String badge;
                // Preview streams show a fixed resource label instead of the codec name.
                if (format.preview) {
                    badge = Texts.stringRes(composer, -1201444133, R.string.badge_preview, composer, false);
                } else {
                    composer.startReplaceableGroup(-1201442694);
                    composer.endGroup(false);
                    // The label is the codec with a trailing -mp4 removed, upper-cased with
                    // Locale.ROOT so it does not depend on the device language. Example: codec
                    // aac-mp4 becomes AAC; if that stream is not lossless and has bitDepth 16 it
                    // becomes AAC 16, while a lossless stream or bitDepth 0 keeps just the codec
                    // name.
                    badge = StringsKt.removeSuffix(format.codec, "-mp4").toUpperCase(Locale.ROOT);
                    badge.getClass();
                    // Bit depth is appended only for streams that are not lossless and report a
                    // non-zero depth.
                    if (!format.isLossless()) {
                        int bitDepth = format.bitDepth;
                        if (bitDepth != 0) {
                            badge = new StringBuilder(badge).append(" ").append(bitDepth).toString();
                        }
                    }
                }
                // The badge text uses the overline style from the typography local.
                TextStyle overline = ((MusicThemeController) composer.consume(Locals.LocalTypography)).overline;
                // Lossless formats use the on-accent text color on the accent background. Others use
                // the secondary text color on the badge background.
                long textColor = format.isLossless() ? colors.onAccent : colors.textSecondary;
                long badgeColor = format.isLossless() ? colors.accent : colors.badgeBackground;
                Shape badgeShape = Shapes.rounded(4.0F);
                SolidBrush badgeBrush = new SolidBrush(badgeColor);
                // The badge is padded text, symmetric padding of 8 and 2, over a solid brush
                // clipped to a rounded shape of radius 4.
                Text.basic(badge, Layouts.paddingSymmetric(new BackgroundModifier(1.0F, badgeBrush, badgeShape), 8.0F, 2.0F), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, overline, composer, 0,
                        0, 65528);
                composer.endGroup(false);
            }
            // Title and artist share the primary text color; they differ only in typography and
            // the numeric text options passed to Text.basic.
            String title = track.title();
            LocalProvidable typographyLocal = Locals.LocalTypography;
            TextStyle titleStyle = ((MusicThemeController) composer.consume(typographyLocal)).title;
            Text.basic(title, null, colors.textPrimary, 0L, 0L, null, 0L, 2, false, 3, 0, null, titleStyle, composer, 0, 3120, 55290);
            // Layouts.artistLine builds the artist text from the track within the current
            // composition.
            String artist = Layouts.artistLine(track, composer);
            TextStyle bodyStyle = ((MusicThemeController) composer.consume(typographyLocal)).body;
            Text.basic(artist, null, colors.textPrimary, 0L, 0L, null, 0L, 2, false, 1, 0, null, bodyStyle, composer, 0, 3120, 55290);
            AlbumRef album = track.album;
            if (album == null) {
                // Tracks without an album get an empty group so the following notice keeps its
                // slot position.
                composer.startReplaceableGroup(-239253923);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-239253922);
                String albumTitle = album.title;
                // A blank album title is treated as missing, so it is dropped from the joined
                // line.
                String shownTitle = StringsKt.isBlank(albumTitle) ? null : albumTitle;
                Integer year = album.year;
                // listOfNotNull drops missing parts before joining with a middle dot. Example:
                // title Blue and year 1999 give Blue · 1999; a blank title with year 2001 gives
                // 2001; no title and no year give an empty string, handled below.
                String albumLine = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{shownTitle, year != null ? String.valueOf(year.intValue()) : null}),
                        " \u00b7 ", "", "", -1, "...", null);
                // An empty line draws nothing, but a different group key is still opened so each
                // outcome keeps its own slot layout.
                if (albumLine.length() > 0) {
                    composer.startReplaceableGroup(-688083425);
                    TextStyle captionStyle = ((MusicThemeController) composer.consume(typographyLocal)).caption;
                    Text.basic(albumLine, null, colors.textSecondary, 0L, 0L, null, 0L, 2, false, 1, 0, null, captionStyle, composer, 0, 3120, 55290);
                } else {
                    composer.startReplaceableGroup(-687982520);
                }
                composer.endGroup(false);
                // Closes the caption group first, then the album group opened above.
                composer.endGroup(false);
            }
            NoticeState notice = state.notice;
            // A notice is shown only while status is Loading or Paused; any other status and the
            // no-notice case open the same empty group key.
            if (notice != null) {
                PlaybackStatus playState = state.status;
                if (playState == PlaybackStatus.Loading || playState == PlaybackStatus.Paused) {
                    composer.startReplaceableGroup(-238843544);
                    String noticeText = noticeMessage(notice, composer);
                    TextStyle labelStyle = ((MusicThemeController) composer.consume(typographyLocal)).label;
                    // Notice text uses the warning color and the label style.
                    Text.basic(noticeText, null, colors.warning, 0L, 0L, null, 0L, 0, false, 2, 0, null, labelStyle, composer, 0, 3072, 57338);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(-238752900);
                    composer.endGroup(false);
                }
            } else {
                composer.startReplaceableGroup(-238752900);
                composer.endGroup(false);
            }
            // The flags pass this function's viewModel slot through as is and shift the track slot
            // right by three bits into the callee's second slot; example: a changed track's 256
            // arrives as 32.
            LikeAndMoreButtons(viewModel, track, Layouts.paddingEdges(ModifierCompanion.INSTANCE, 0.0F, 6.0F, 0.0F, 13), composer, dirty & 0xe | 0x1c8 | dirty >> 3 & 0x70);
            // endGroup(true) here pairs with startReusableNode above and closes the column node.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, the restart object stores the original arguments
        // and the caller's changed value so the composer can call TrackItem again with them.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TrackInfoRestart(viewModel, state, track, modifier, changed);
        }
    }

    /**
     * Lays out a row of shuffle, previous, play or pause, next and repeat controls, spaced 12
     * apart and centered vertically, each wired to a method of the view model's playback
     * controller.
     */
    public static final void PlaybackControls(MusicViewModel viewModel, PlaybackState state, FocusHandle focusRequester, Composer composer, int changed) {
        composer.startRestartGroup(1693864810);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed | (composer.changed(state) ? 32 : 16);
        // The focusRequester slot is compared only when the caller left its bits (0x180) clear;
        // otherwise the caller's verdict is used.
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(focusRequester) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the low bits of the three slots; 146 is 2 + 16 + 128, all
        // unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            // The controller is read once and every remembered action below is keyed on this
            // instance.
            PlaybackController player = viewModel.playback;
            PlaybackStatus playState = state.status;
            // Loading counts as playing, so the center button's content receives true both while
            // loading and while playing.
            boolean playing = playState == PlaybackStatus.Playing || playState == PlaybackStatus.Loading;
            VerticalAlignment centerVertically = CoroutineKeys.CenterVertically;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(12.0F, true, new Logger((byte) 3)), centerVertically, composer, 54);
            long compositeKey = composer.compositeKey;
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            ModifierCompanion root = ModifierCompanion.INSTANCE;
            Modifier materialized = Modifiers.materialize(composer, root);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(CoroutineKeys.SetLayout, composer, rowPolicy);
            ComposerOps.set(CoroutineKeys.SetDensity, composer, localMap);
            ComposerOps.set(CoroutineKeys.SetSize, composer, keyHash);
            ComposerOps.initNode(composer);
            ComposerOps.set(CoroutineKeys.SetModifier, composer, materialized);
            boolean shuffle = state.shuffle;
            // Each action is a remembered method reference on the current controller: created when
            // the slot is still EMPTY or the controller instance changed, reused otherwise so
            // buttons get the same action object across recompositions. Each rememberedValue call
            // reads the next slot, so the five actions must keep this order.
            boolean playerChanged = composer.changedInstance(player);
            Object shuffleAction = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (playerChanged || shuffleAction == empty) {
                shuffleAction = new MethodReference(0, player, PlaybackController.class, "toggleShuffle", "toggleShuffle()V", 0, (byte) 17);
                composer.updateRememberedValue(shuffleAction);
            }
            // The fourth argument becomes IconToggle's showDot, so the active dot next to shuffle
            // appears only when no station is set.
            IconToggle(R.drawable.ic_shuffle, shuffle, (ClickAction) shuffleAction, state.station == null, composer, 0, 0);
            boolean playerChanged1 = composer.changedInstance(player);
            Object previousAction = composer.rememberedValue();
            if (playerChanged1 || previousAction == empty) {
                previousAction = new MethodReference(0, player, PlaybackController.class, "previous", "previous()V", 0, (byte) 18);
                composer.updateRememberedValue(previousAction);
            }
            // Previous and next are plain icon buttons in the primary text color; only the center
            // button carries the focus requester.
            ComponentLibrary.iconButton(R.drawable.ic_skip_back, (ClickAction) previousAction, null, colors.textPrimary, 0.0F, 0.0F, false, composer, 0, 116);
            boolean playerChanged2 = composer.changedInstance(player);
            Object toggleAction = composer.rememberedValue();
            if (playerChanged2 || toggleAction == empty) {
                toggleAction = new MethodReference(0, player, PlaybackController.class, "toggle", "toggle()V", 0, (byte) 19);
                composer.updateRememberedValue(toggleAction);
            }
            // The center button is circular with accent fill and on-accent content; the
            // focusRequester modifier lets the caller move focus straight to it.
            ComponentLibrary.surfaceButton((ClickAction) toggleAction, FocusModifiers.focusRequester(root, focusRequester), null, false, Shapes.CIRCLE, colors.accent, colors.onAccent, 1.08F, false,
                    Compose.rememberLambda(946835583, new PlayIconContent(playing), composer), composer, 817889280, 268);
            boolean playerChanged3 = composer.changedInstance(player);
            Object nextAction = composer.rememberedValue();
            if (playerChanged3 || nextAction == empty) {
                nextAction = new MethodReference(0, player, PlaybackController.class, "next", "next()V", 0, (byte) 20);
                composer.updateRememberedValue(nextAction);
            }
            ComponentLibrary.iconButton(R.drawable.ic_skip_forward, (ClickAction) nextAction, null, colors.textPrimary, 0.0F, 0.0F, false, composer, 0, 116);
            RepeatMode repeatMode = state.repeatMode;
            // RepeatMode.One swaps in the single-repeat icon; any mode other than Off marks the
            // toggle active.
            int repeatIcon = repeatMode == RepeatMode.One ? R.drawable.ic_repeat_1 : R.drawable.ic_repeat;
            boolean repeatActive = repeatMode != RepeatMode.Off;
            boolean playerChanged4 = composer.changedInstance(player);
            Object repeatAction = composer.rememberedValue();
            if (playerChanged4 || repeatAction == empty) {
                repeatAction = new MethodReference(0, player, PlaybackController.class, "cycleRepeat", "cycleRepeat()V", 0, (byte) 21);
                composer.updateRememberedValue(repeatAction);
            }
            // Defaults bit 8 leaves showDot unset, so IconToggle substitutes true and the dot
            // appears whenever repeat is active.
            IconToggle(repeatIcon, repeatActive, (ClickAction) repeatAction, false, composer, 0, 8);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // Tag 0 separates this restart from the one LikeAndMoreButtons registers with tag 1 on
            // the same restart class.
            scope.updateBlock = new PlayerPartRestart(viewModel, state, focusRequester, changed, (byte) 0);
        }
    }

    /**
     * Attaches the saved-state handle controller stored in the view model's closeables under the
     * saved-state tag, once, then arranges recreation: scheduled immediately when the lifecycle is
     * INITIALIZED or at least STARTED, deferred to an observer otherwise.
     */
    public static final void attachSavedStateHandle(ViewModelBase viewModel, StateRegistry registry, AppLifecycle lifecycle) {
        // getClass only forces a NullPointerException when registry or lifecycle is null.
        registry.getClass();
        lifecycle.getClass();
        CloseableStore store = viewModel.impl;
        AutoCloseable closeable;
        // The map lookup holds store.lock for its duration.
        synchronized (store.lock) {
            closeable = (AutoCloseable) store.closeables.get("androidx.lifecycle.savedstate.vm.tag");
        }
        HandleController controller = (HandleController) closeable;
        // A missing controller or one already attached ends the method with no effect, so repeated
        // calls attach at most once.
        if (controller != null && !controller.attached) {
            controller.attach(registry, lifecycle);
            LifecycleStage stage = lifecycle.currentState;
            if (stage != LifecycleStage.INITIALIZED && stage.compareTo(LifecycleStage.STARTED) < 0) {
                // The observer receives the lifecycle and the registry, and nothing is scheduled
                // now.
                lifecycle.addObserver(new RecreateObserver(lifecycle, registry, (byte) 1));
                return;
            }
            registry.scheduleRecreation();
        }
    }

    /**
     * Adds a ParamsElement wrapping params after the existing modifier chain and returns the
     * combined modifier.
     */
    public static final Modifier thenParams(Modifier modifier, ElementParams params) {
        return modifier.then(new ParamsElement(params));
    }

    /**
     * Sums the distances between the centers of consecutive nodes and tells whether they spread
     * further horizontally than vertically. Lists with fewer than two nodes count as horizontal.
     */
    public static final boolean isHorizontalLayout(ArrayList nodes) {
        // With two or more nodes, the result is true only when the summed horizontal distance
        // exceeds the summed vertical one.
        if (nodes.size() >= 2) {
            List deltas;
            if (nodes.size() <= 1) {
                deltas = CollectionsKt.emptyList();
            } else {
                ArrayList result = new ArrayList<>();
                // Walks consecutive pairs, so n nodes yield n - 1 deltas.
                Object previous = nodes.get(0);
                int last = nodes.size() - 1;
                int index = 0;
                while (index < last) {
                    index++;
                    Object current = nodes.get(index);
                    SemanticsItem currentNode = (SemanticsItem) current;
                    SemanticsItem previousNode = (SemanticsItem) previous;
                    // center() packs a point into one long, x as float bits in the high 32 bits
                    // and y in the low 32 bits, so shifting or masking recovers each coordinate.
                    float dx = Math.abs(Float.intBitsToFloat((int) (previousNode.boundsInRoot().center() >> 32))
                            - Float.intBitsToFloat((int) (currentNode.boundsInRoot().center() >> 32)));
                    float dy = Math.abs(Float.intBitsToFloat((int) (previousNode.boundsInRoot().center() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (currentNode.boundsInRoot().center() & 0xffffffffL)));
                    // Repacks the absolute differences into the same x-high, y-low layout for
                    // PackedOffset.
                    long packed = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xffffffffL;
                    result.add(new PackedOffset(packed));
                    previous = current;
                }
                deltas = result;
            }
            long total;
            // A single delta is the total; otherwise the deltas are summed from the first onward
            // with PackedOffset.plus.
            if (deltas.size() == 1) {
                total = ((PackedOffset) CollectionsKt.first(deltas)).packedValue;
            } else {
                if (deltas.isEmpty()) {
                    CollectionErrors.empty("Empty collection can't be reduced.");
                }
                Object accumulator = CollectionsKt.first(deltas);
                int last = deltas.size() - 1;
                if (1 <= last) {
                    int index = 1;
                    while (true) {
                        long value = ((PackedOffset) deltas.get(index)).packedValue;
                        long sum = PackedOffset.plus(((PackedOffset) accumulator).packedValue, value);
                        accumulator = new PackedOffset(sum);
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                total = ((PackedOffset) accumulator).packedValue;
            }
            float totalX = Float.intBitsToFloat((int) (total >> 32));
            // Returns false unless total y is strictly below total x, so ties and NaN sums count
            // as vertical. Example: centers (0,0), (100,10) and (200,0) give deltas (100,10)
            // twice, total (200,20), so the list is horizontal.
            if (!(Float.intBitsToFloat((int) (0xffffffffL & total)) < totalX)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells by type whether a value can go into saved state. Example: a String or any Serializable
     * such as an Integer passes, while a plain Object or null does not.
     */
    public static final boolean canBeSaved(Object value) {
        if (!(value instanceof MutableStateImpl)) {
            // Serializable lambdas are refused even though Serializable is in the accepted list,
            // so this check must stay before the loop.
            if (value instanceof LambdaType && value instanceof Serializable) {
                return false;
            }
            // Checks the seven SUPPORTED_PARCEL_TYPES in order and accepts on the first match.
            for (int index = 0; index < 7; index++) {
                if (SUPPORTED_PARCEL_TYPES[index].isInstance(value)) {
                    return true;
                }
            }
            return false;
        }
        MutableStateImpl state = (MutableStateImpl) value;
        // A state object passes only with the structural, referential or never-equal policy; any
        // other policy makes it unsaveable whatever it holds.
        if (state.policy() != StatePolicies.STRUCTURAL && state.policy() != StatePolicies.REFERENTIAL && state.policy() != StatePolicies.NEVER_EQUAL) {
            return false;
        }
        // A state holding null is saveable; otherwise the held value must pass too, checked
        // recursively, so nested states are unwrapped one level per call.
        Object stateValue = state.getValue();
        if (stateValue != null) {
            return canBeSaved(stateValue);
        }
        return true;
    }

    /**
     * Adds to nodes, in group order, each node reachable from group in the reader's slot table
     * without descending into node groups.
     */
    public static final void collectNodes(SlotReader reader, ArrayList nodes, int group) {
        boolean isNode = reader.isNode(group);
        int[] groups = reader.groups;
        if (isNode) {
            // A node group contributes only its node; nodes nested inside it are not searched.
            nodes.add(reader.node(group));
            return;
        }
        // Each group occupies five ints, and the int at offset 3 is the group's span in groups
        // including itself. Example: group 4 with span 3 ends before 7; the first child is 5 and
        // each step advances by that child's span, so grandchildren are reached only through
        // recursion.
        int end = groups[group * 5 + 3] + group;
        for (int child = group + 1; child < end; child += groups[child * 5 + 3]) {
            collectNodes(reader, nodes, child);
        }
    }

    /**
     * Returns an int[] widened element by element into a new long[], a long[] as the same array
     * object, and null for any other value, including null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] source = (int[]) serializable;
            long[] result = new long[source.length];
            for (int index = 0; index < source.length; index++) {
                result[index] = source[index];
            }
            return result;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }

    /** Draws a black circle of the given radius into a cached bitmap, reusing the bitmap when it is big enough. */
    public static final BitmapImage createHandleImage(DrawCacheScope scope, float radius) {
        // The side is twice the rounded-up radius, cast to int before the multiply; example:
        // radius 7.3 gives ceil 8 and size 16.
        int size = (int) (float) Math.ceil(radius) * 2;
        // The bitmap, its canvas and the draw scope are cached in static fields of SharedUtils
        // across calls, so the returned bitmap is the cached one and a later call draws over it.
        BitmapImage bitmap = SharedUtils.cachedBitmap;
        AndroidDrawCanvas canvas = SharedUtils.cachedCanvas;
        CanvasDrawScope drawScope = SharedUtils.cachedDrawScope;
        reuse: {
            // The cached bitmap is kept when both sides are at least size, so it may be larger
            // than the circle; otherwise a new square bitmap of side size replaces it, with a
            // fresh canvas drawing into it.
            if (bitmap != null && canvas != null) {
                Bitmap androidBitmap = bitmap.bitmap;
                if (size <= androidBitmap.getWidth() && size <= androidBitmap.getHeight()) {
                    break reuse;
                }
            }
            bitmap = Graphics.createBitmap(size, size, 1);
            SharedUtils.cachedBitmap = bitmap;
            canvas = new AndroidDrawCanvas();
            canvas.canvas = new Canvas(ImageUtils.toBitmap(bitmap));
            SharedUtils.cachedCanvas = canvas;
        }
        // The draw scope is created once; its parameters are borrowed for this call only.
        if (drawScope == null) {
            drawScope = new CanvasDrawScope();
            SharedUtils.cachedDrawScope = drawScope;
        }
        DrawParams params = drawScope.drawParams;
        LayoutDirection layoutDirection = scope.host.getLayoutDirection();
        Bitmap androidBitmap = bitmap.bitmap;
        float width = androidBitmap.getWidth();
        float height = androidBitmap.getHeight();
        // Packs width into the high and height into the low 32 bits as float bits, the layout
        // params.size uses.
        long bitmapSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        // Density, direction, canvas and size are saved here and put back at the end, so the
        // shared draw scope returns to its prior state after drawing.
        Density savedDensity = params.density;
        LayoutDirection savedDirection = params.layoutDirection;
        DrawCanvas savedCanvas = params.canvas;
        long savedSize = params.size;
        params.density = scope;
        params.layoutDirection = layoutDirection;
        params.canvas = canvas;
        params.size = bitmapSize;
        // save and restore bracket the drawing so clip or transform changes do not stay on the
        // cached canvas.
        canvas.save();
        // Draws a black rectangle over the whole draw size, then one of radius by radius at the
        // origin, each with its own flags, before the circle.
        Texts.drawRect(drawScope, Colors.BLACK, 0L, drawScope.drawContext.size(), 0.0F, 58);
        long black = Colors.BLACK;
        long radiusBits = Float.floatToRawIntBits(radius);
        Texts.drawRect(drawScope, black, 0L, Float.floatToRawIntBits(radius) & 0xffffffffL | radiusBits << 32, 0.0F, 120);
        long circleColor = Colors.BLACK;
        // The circle is centered at (radius, radius), both coordinates packed as float bits, and
        // filled black through a paint configured on the draw scope.
        long center = (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL;
        DrawStyle fill = DrawStyle.FILL;
        params.canvas.drawCircle(radius, center, CanvasDrawScope.configurePaint(drawScope, circleColor, fill, 1.0F, 3));
        canvas.restore();
        params.density = savedDensity;
        params.layoutDirection = savedDirection;
        params.canvas = savedCanvas;
        params.size = savedSize;
        return bitmap;
    }

    /**
     * Converts one hex digit to 0 to 15. ':' follows '9', so the first test covers 0 to 9 and
     * returns c - 48; a to f return c - 87 (a is 97, giving 10) and A to F return c - 55 (A is 65,
     * giving 10). Example: f gives 15. Any other character throws IllegalArgumentException.
     */
    public static final int hexDigitValue(char c) {
        if ('0' <= c && c < ':') {
            return c - 48;
        }
        if ('a' <= c && c < 'g') {
            return c - 87;
        }
        if ('A' > c || c >= 'G') {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return c - 55;
    }

    /**
     * Draws a graphics layer on the current canvas and records it as a dependency of the enclosing
     * layer. A software canvas emulates the layer with a save or a saveLayer, a move to its outset
     * bounds and its matrix; a hardware canvas hands drawing to the layer implementation.
     */
    public static final void drawLayer(LayerScope scope, GraphicsLayer layer) {
        DrawCanvas canvas = scope.drawContext().canvas();
        GraphicsLayer parentLayer = (GraphicsLayer) scope.drawContext().graphicsLayer;
        LayerImpl impl = layer.impl;
        // A released layer draws nothing and leaves its fields unchanged.
        if (layer.released) {
            return;
        }
        // The offset is saved because the software path shifts it by the outsets; it is put back
        // as the last step.
        long savedOffset = layer.offset;
        Canvas nativeCanvas = CanvasUtils.nativeCanvas(canvas);
        boolean hardwareAccelerated = nativeCanvas.isHardwareAccelerated();
        // topLeft and size pack two ints, x or width high and y or height low. Example: top-left
        // (10, 20), size 100 by 50 and outsets of 4 on every side give bounds left 6, top 16,
        // right 114, bottom 74.
        if (!hardwareAccelerated) {
            long topLeft = layer.topLeft;
            float x = (int) (topLeft >> 32);
            float left = x - layer.outsetLeft;
            float y = (int) (topLeft & 0xffffffffL);
            float top = y - layer.outsetTop;
            long size = layer.size;
            float right = x + (int) (size >> 32) + layer.outsetRight;
            float bottom = y + (int) (size & 0xffffffffL) + layer.outsetBottom;
            float alpha = impl.alpha();
            ColorFilterRef colorFilter = impl.colorFilter();
            int blendMode = impl.blendMode();
            // A plain save suffices when alpha is 1, blend mode is 3 (SrcOver in blendModeName),
            // there is no color filter and the compositing strategy is not 1; otherwise saveLayer
            // over the outset bounds applies alpha, blend mode and filter to the whole layer.
            if (!(alpha < 1.0F) && blendMode == 3 && colorFilter == null && impl.compositingStrategy() != 1) {
                nativeCanvas.save();
            } else {
                PaintWrapper paint = layer.paint;
                // The paint is created on first need and kept on the layer for later draws.
                if (paint == null) {
                    paint = NodeUtils.newPaint();
                    layer.paint = paint;
                }
                paint.setAlpha(alpha);
                paint.setBlendMode(blendMode);
                paint.setColorFilter(colorFilter);
                nativeCanvas.saveLayer(left, top, right, bottom, NodeUtils.frameworkPaint(paint));
            }
            // Moves the origin to the outset top-left, then concatenates the layer matrix after
            // pre-translating it by the outsets.
            nativeCanvas.translate(left, top);
            Matrix matrix = impl.matrix();
            matrix.preTranslate(layer.outsetLeft, layer.outsetTop);
            nativeCanvas.concat(matrix);
            long offset = layer.offset;
            float outsetLeft = layer.outsetLeft;
            float outsetTop = layer.outsetTop;
            long leftBits = Float.floatToRawIntBits(outsetLeft);
            // Shifts the stored offset by (outsetLeft, outsetTop), packed x-high and y-low, for
            // the rest of the draw.
            layer.offset = PackedOffset.shift(offset, Float.floatToRawIntBits(outsetTop) & 0xffffffffL | leftBits << 32);
        }
        // prepare runs before the display list check; with no display list the draw block is
        // recorded with the layer's density and direction, and a Throwable from recording is
        // caught and not rethrown.
        layer.prepare();
        if (!impl.hasDisplayList()) {
            try {
                layer.impl.record(layer.density, layer.layoutDirection, layer, layer.drawBlock);
            } catch (Throwable e) {}
        }
        // Positive shadow elevation enables Z ordering until the matching disableZ below.
        boolean elevated = impl.shadowElevation() > 0.0F;
        if (elevated) {
            canvas.enableZ();
        }
        // Outline clipping happens here only on the software path: a rectangle clips directly, a
        // rounded rectangle is added to the layer's clip path after rewinding it or creating it,
        // and a path outline clips with its own path.
        boolean clip = !hardwareAccelerated && layer.clipToOutline;
        if (clip) {
            canvas.save();
            Outline outline = layer.outline();
            if (outline instanceof RectOutline) {
                canvas.clipRect(((RectOutline) outline).rect);
            } else if (outline instanceof RoundedOutline) {
                PathWrapper path = layer.clipPath;
                if (path != null) {
                    path.androidPath.rewind();
                } else {
                    path = PathFactory.create();
                    layer.clipPath = path;
                }
                ModifierUtils.addRoundRect(path, ((RoundedOutline) outline).roundRect);
                canvas.clipPath(path);
            } else {
                if (!(outline instanceof PathOutline)) {
                    Logger.noWhenBranch();
                    return;
                }
                canvas.clipPath(((PathOutline) outline).path);
            }
        }
        // With an enclosing layer, this layer becomes its dependency: the tracker keeps one layer
        // in single and switches to a NodeSet when a second arrives. The tracker must be in
        // tracking mode, or illegalState is raised.
        if (parentLayer != null) {
            DependencyTracker tracker = parentLayer.tracker;
            if (!tracker.tracking) {
                StateErrors.illegalState("Only add dependencies during a tracking");
            }
            NodeSet dependencies = (NodeSet) tracker.dependencies;
            if (dependencies != null) {
                dependencies.add(layer);
            } else if (tracker.single != null) {
                NodeSet set = new NodeSet();
                GraphicsLayer single = (GraphicsLayer) tracker.single;
                single.getClass();
                set.add(single);
                set.add(layer);
                tracker.dependencies = set;
                tracker.single = null;
            } else {
                tracker.single = layer;
            }
            // A layer counts as new unless it was in the previous dependency set or was the
            // previous single dependency, in which case previousSingle is cleared. Only new
            // dependencies increment parentRefCount, so a layer already known to this parent is
            // not counted twice.
            NodeSet previousDependencies = (NodeSet) tracker.previousDependencies;
            boolean newDependency;
            if (previousDependencies != null) {
                newDependency = !previousDependencies.remove(layer);
            } else if (tracker.previousSingle != layer) {
                newDependency = true;
            } else {
                tracker.previousSingle = null;
                newDependency = false;
            }
            if (newDependency) {
                layer.parentRefCount++;
            }
        }
        // On a software canvas the content is drawn through the layer's own draw scope, created
        // once, with the layer's density, direction, size and itself as graphicsLayer; finally
        // restores the previous context even when drawContent throws.
        if (!((AndroidDrawCanvas) canvas).canvas.isHardwareAccelerated()) {
            CanvasDrawScope drawScope = layer.drawScope;
            if (drawScope == null) {
                drawScope = new CanvasDrawScope();
                layer.drawScope = drawScope;
            }
            DrawContextImpl context = drawScope.drawContext;
            Density density = layer.density;
            LayoutDirection layoutDirection = layer.layoutDirection;
            long size = Effects.toSize(layer.size);
            Density savedDensity = context.density();
            LayoutDirection savedDirection = context.layoutDirection();
            DrawCanvas savedCanvas = context.canvas();
            long savedSize = context.size();
            GraphicsLayer savedLayer = (GraphicsLayer) context.graphicsLayer;
            context.setDensity(density);
            context.setLayoutDirection(layoutDirection);
            context.setCanvas(canvas);
            context.setSize(size);
            context.graphicsLayer = layer;
            canvas.save();
            try {
                layer.drawContent(drawScope);
            } finally {
                canvas.restore();
                context.setDensity(savedDensity);
                context.setLayoutDirection(savedDirection);
                context.setCanvas(savedCanvas);
                context.setSize(savedSize);
                context.graphicsLayer = savedLayer;
            }
        } else {
            // A hardware canvas draws the implementation's recorded content directly.
            impl.draw(canvas);
        }
        // Unwinds in reverse order of setup: clip, Z, the software save, then the offset.
        if (clip) {
            canvas.restore();
        }
        if (elevated) {
            canvas.disableZ();
        }
        if (!hardwareAccelerated) {
            nativeCanvas.restore();
        }
        layer.offset = savedOffset;
    }

    /**
     * Compares two packed values bit for bit.
     */
    public static final boolean longEquals(long first, long second) {
        return first == second;
    }

    /**
     * Compares two strings ignoring case only for ASCII letters; the same object matches at once
     * and different lengths never match.
     */
    public static boolean equalsIgnoreCase(String left, String right) {
        int length = left.length();
        if (left != right) {
            if (length == right.length()) {
                for (int index = 0; index < length; index++) {
                    char leftChar = left.charAt(index);
                    char rightChar = right.charAt(index);
                    if (leftChar != rightChar) {
                        // OR with 0x20 and minus 97 maps A to Z and a to z to 0 to 25; example: A
                        // and a both give 0. Any other character wraps in char arithmetic to 26 or
                        // more and fails, e.g. @ gives 65535, so differing non-ASCII letters never
                        // match.
                        char letterIndex = (char) ((leftChar | 0x20) - 97);
                        if (letterIndex >= '\u001a' || letterIndex != (char) ((rightChar | 0x20) - 97)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the owner's active focus target while it is attached, and null when there is none or
     * it is detached.
     */
    public static final FocusTarget findFocusedTarget(FocusTarget target) {
        FocusTarget active = ((FocusOwnerImpl) ((OwnerView) NodeUtils.requireOwner(target)).getFocusOwner()).activeFocusTarget();
        if (active != null && active.attached) {
            return active;
        }
        return null;
    }

    /** Binary search over entries sorted by offset; returns -(insertion point + 1) when absent. */
    public static final int binarySearchLine(int offset, List entries) {
        int high = entries.size() - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum without overflow, so mid cannot turn negative for
            // large indices.
            int mid = low + high >>> 1;
            int comparison = Intrinsics.compare(((LineEntry) entries.get(mid)).offset, offset);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        // low is the insertion point and the result is -(low + 1). Example: offsets 0, 10, 20
        // searched for 15 end with low 2 and return -3.
        low++;
        return -low;
    }

    /**
     * Returns the target's bounds through its coordinator's coordinates only when the target, the
     * coordinator and those coordinates are all attached; every other case returns
     * GeometryRect.ZERO.
     */
    public static final GeometryRect focusBounds(FocusTarget target) {
        if (target.attached) {
            NodeCoordinator coordinator = target.coordinator;
            if (coordinator != null) {
                Coordinates coordinates = Compose.findCoordinates(coordinator);
                if (!coordinates.isAttached()) {
                    coordinates = null;
                }
                if (coordinates != null) {
                    return target.boundsOf(coordinates);
                }
            }
        }
        return GeometryRect.ZERO;
    }

    /**
     * Searches the target's subtree depth first, last-pushed branch first, for an attached
     * FocusTarget whose focus state ordinal is 0, 1 or 2 and returns the first found; a detached
     * target returns null at once.
     */
    public static final FocusTarget findActiveChild(FocusTarget target) {
        boolean attached = target.node.attached;
        if (attached) {
            if (!attached) {
                NodeErrors.illegalState("visitChildren called on an unattached node");
            }
            // branches is a stack starting with an array of 16; it begins with the direct child,
            // or with the node's children when there is no child.
            NodeVector branches = new NodeVector(new ModifierNode[16]);
            ModifierNode node = target.node;
            ModifierNode child = node.child;
            if (child == null) {
                NodeUtils.addChildren(branches, node);
            } else {
                branches.add(child);
            }
            while (true) {
                int size = branches.size;
                if (size == 0) {
                    return null;
                }
                size--;
                ModifierNode branch = (ModifierNode) branches.removeAt(size);
                // Bit 0x400 marks focus-target nodes. When a branch's aggregate mask lacks it,
                // only the branch's children are pushed and its own chain is not scanned.
                if ((branch.aggregateKinds & 0x400) == 0) {
                    NodeUtils.addChildren(branches, branch);
                    continue;
                }
                // Walks down the child chain to the first node with the kind bit, examines it,
                // then stops with this chain.
                for (; branch != null; branch = branch.child) {
                    if ((branch.kinds & 0x400) != 0) {
                        NodeVector stack = null;
                        while (branch != null) {
                            if (branch instanceof FocusTarget) {
                                FocusTarget focusTarget = (FocusTarget) branch;
                                if (focusTarget.node.attached) {
                                    int ordinal = focusTarget.focusState().ordinal();
                                    // Ordinals 0 to 2 end the search with this target; ordinal 3
                                    // lets the search go on; any other value calls
                                    // Logger.noWhenBranch and returns null.
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return focusTarget;
                                    }
                                    if (ordinal != 3) {
                                        Logger.noWhenBranch();
                                        return null;
                                    }
                                }
                            } else if ((branch.kinds & 0x400) != 0 && branch instanceof DelegatingNode) {
                                // A delegating node is expanded into delegates with the kind bit:
                                // with exactly one the loop continues on it in place; with several
                                // they go onto a local stack and are popped one at a time.
                                ModifierNode delegate = ((DelegatingNode) branch).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kinds & 0x400) != 0) {
                                        if (++count == 1) {
                                            branch = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(new ModifierNode[16]);
                                            }
                                            if (branch != null) {
                                                stack.add(branch);
                                                branch = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending delegate, or null when none remain, which
                            // ends this chain.
                            branch = NodeUtils.popOrNull(stack);
                        }
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps semantics node ids to the still-visible part of each node inside a trace section.
     * Starting from the root bounds as the uncovered region, the walk records each node's visible
     * rectangle and subtracts important nodes, leaving out nodes hidden behind them. The root is
     * stored under -1; an unplaced or detached root gives the shared empty map.
     */
    public static final IntObjectMap getAllUncoveredSemanticsNodes(SemanticsOwner owner, Callback filter) {
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap");
        IntObjectMap result;
        try {
            SemanticsItem root = owner.rootNode();
            LayoutNode layoutNode = root.layoutNode;
            if (layoutNode.isPlaced() && layoutNode.isAttached()) {
                GeometryRect bounds = root.boundsInRoot();
                // The first RegionHolder passed is scratch space reused as the clip for every
                // node, while uncovered shrinks as nodes are visited.
                IntObjectMap nodes = new IntObjectMap(48);
                RegionHolder uncovered = new RegionHolder((byte) 0);
                uncovered.set(Graphics.roundToIntRect(bounds));
                collectUncoveredSemanticsNodes(filter, nodes, new RegionHolder((byte) 0), uncovered, root, root);
                return nodes;
            }
            result = EmptyMaps.INT_OBJECT;
            result.getClass();
        } finally {
            // endSection runs in finally, so the trace section closes on both returns.
            Trace.endSection();
        }
        return result;
    }

    /**
     * Records visible bounds of node and its subtree against the given uncovered region;
     * collectUncoveredSemanticsNodes uses it for children of a merged node clipped by a scrolling
     * ancestor, passing that node's own bounds as the region.
     */
    public static final void addUncoveredInClip(Callback filter, IntObjectMap nodes, RegionHolder clip, RegionHolder uncovered, SemanticsItem root, SemanticsItem node) {
        Region clipRegion = (Region) clip.region;
        Region uncoveredRegion = (Region) uncovered.region;
        LayoutNode layoutNode = node.layoutNode;
        // Unplaced, detached or fully covered nodes are skipped; a fake node among them falls back
        // to its parent's bounds.
        if (layoutNode.isPlaced() && layoutNode.isAttached() && !uncoveredRegion.isEmpty()) {
            GeometryRect bounds = node.boundsInWindow();
            // Empty window bounds fall back to the touch bounds of the outer semantics node, with
            // a flag set when MIN_TOUCH_TARGET has a value, or to the inner coordinator's bounding
            // box when there is no outer node.
            if (bounds.isEmpty()) {
                SemanticsModifierNode outer = node.outerSemanticsNode();
                if (outer == null) {
                    InnerCoordinator inner = layoutNode.nodes.innerCoordinator;
                    bounds = Compose.findCoordinates(inner).localBoundingBoxOf(inner, false);
                } else {
                    ModifierNode outerNode = ((ModifierNode) outer).node;
                    SemanticsConfig config = node.config;
                    PropKey key = SemanticsProps.MIN_TOUCH_TARGET;
                    Object value = config.props.get(key);
                    bounds = SemanticsBounds.touchBounds(outerNode, (value == null ? null : value) != null, false);
                }
            }
            IntRect nodeRect = Graphics.roundToIntRect(bounds);
            // The clip is reset to the node's rectangle and intersected with the uncovered region;
            // op returns false when nothing is left, and then nothing is recorded.
            clip.set(nodeRect);
            if (clipRegion.op(uncoveredRegion, Region.Op.INTERSECT)) {
                int id = node.id;
                // The root is stored under -1 instead of its own id.
                int key = id == root.id ? -1 : id;
                Rect visible = clipRegion.getBounds();
                int left = visible.left;
                int top = visible.top;
                int right = visible.right;
                int bottom = visible.bottom;
                IntRect visibleRect = new IntRect(left, top, right, bottom);
                nodes.put(key, new NodeBounds(node, visibleRect));
                List children = SemanticsItem.children(4, node);
                // Children are visited from last to first and skipped when filter returns true, so
                // later children claim shared area before earlier ones.
                for (int index = children.size() - 1; -1 < index; index--) {
                    if (!(Boolean) filter.invoke(children.get(index))) {
                        addUncoveredInClip(filter, nodes, clip, uncovered, root, (SemanticsItem) children.get(index));
                    }
                }
                // Only nodes important for accessibility subtract their rectangle from the
                // uncovered region; others leave the area to nodes visited after them.
                if (isImportantForAccessibility(node)) {
                    uncoveredRegion.op(nodeRect.left, nodeRect.top, nodeRect.right, nodeRect.bottom, Region.Op.DIFFERENCE);
                    return;
                }
            }
        } else if (node.isFake()) {
            addNodeWithParentBounds(nodes, root, node);
        }
    }

    /**
     * Records a node with its parent's bounds in root when the parent exists and is placed,
     * otherwise with DEFAULT_BOUNDS, rounded to integers; the root again goes under -1.
     */
    public static final void addNodeWithParentBounds(IntObjectMap nodes, SemanticsItem root, SemanticsItem node) {
        SemanticsItem parent = node.parent();
        LayoutNode layoutNode;
        GeometryRect bounds;
        if (parent != null && (layoutNode = parent.layoutNode) != null && layoutNode.isPlaced()) {
            bounds = parent.boundsInRoot();
        } else {
            bounds = DEFAULT_BOUNDS;
        }
        int id = node.id;
        nodes.put(id == root.id ? -1 : id, new NodeBounds(node, Graphics.roundToIntRect(bounds)));
    }

    /**
     * Recursive walk for getAllUncoveredSemanticsNodes that shares one clip and one uncovered
     * region across the whole tree.
     */
    public static final void collectUncoveredSemanticsNodes(Callback filter, IntObjectMap nodes, RegionHolder clip, RegionHolder uncovered, SemanticsItem root, SemanticsItem node) {
        int rootId = root.id;
        Region clipRegion = (Region) clip.region;
        Region uncoveredRegion = (Region) uncovered.region;
        LayoutNode layoutNode = node.layoutNode;
        SemanticsConfig config = node.config;
        int id = node.id;
        boolean notShown = !(layoutNode.isPlaced() && layoutNode.isAttached());
        // A node is processed when some area is still uncovered or it is the root, and when it is
        // placed and attached or is fake.
        if ((!uncoveredRegion.isEmpty() || id == rootId) && (!notShown || node.isFake())) {
            IntRect nodeRect = Graphics.roundToIntRect(node.boundsInWindow());
            clip.set(nodeRect);
            if (id == rootId) {
                id = -1;
            }
            // When part of the node is uncovered it is recorded with the intersection's bounds and
            // its children are visited.
            if (clipRegion.op(uncoveredRegion, Region.Op.INTERSECT)) {
                Rect visible = clipRegion.getBounds();
                int left = visible.left;
                int top = visible.top;
                int right = visible.right;
                int bottom = visible.bottom;
                IntRect visibleRect = new IntRect(left, top, right, bottom);
                nodes.put(id, new NodeBounds(node, visibleRect));
                List children = SemanticsItem.children(4, node);
                children: {
                    // A merging node looks for its nearest ancestor with horizontal or vertical
                    // scroll props and counts as clipped when its bounding box in that ancestor's
                    // coordinates is not fully inside the ancestor's measured size. Example:
                    // ancestor width 300 and child box from x 250 to 350 intersect to 250 to 300,
                    // which differs, so it is clipped.
                    if (config.mergeDescendants) {
                        SemanticsItem scrollParent = node.parent();
                        while (true) {
                            if (scrollParent == null) {
                                scrollParent = null;
                                break;
                            }
                            PropsMap props = scrollParent.config.props;
                            if (props.contains(SemanticsKeys.HORIZONTAL_SCROLL) || props.contains(SemanticsKeys.VERTICAL_SCROLL)) {
                                break;
                            }
                            scrollParent = scrollParent.parent();
                        }
                        boolean clippedByScroll;
                        if (scrollParent != null) {
                            NodeCoordinator nodeCoordinator = node.findCoordinator();
                            // A coordinator whose tail is not attached is treated as absent, and
                            // then the node is not considered clipped.
                            if (nodeCoordinator != null && !nodeCoordinator.tail().attached) {
                                nodeCoordinator = null;
                            }
                            NodeCoordinator parentCoordinator = scrollParent.findCoordinator();
                            if (parentCoordinator != null && !parentCoordinator.tail().attached) {
                                parentCoordinator = null;
                            }
                            if (nodeCoordinator != null && parentCoordinator != null) {
                                GeometryRect childBounds = parentCoordinator.localBoundingBoxOf(nodeCoordinator, false);
                                clippedByScroll = !childBounds.equals(childBounds.intersect(LayoutHelpers.rectOf(0L, Effects.toSize(parentCoordinator.measuredSize))));
                            } else {
                                clippedByScroll = false;
                            }
                        } else {
                            clippedByScroll = false;
                        }
                        // A clipped merging node collects its children against a fresh region set
                        // to its own bounds instead of the shared uncovered region, and the
                        // regular child walk below is skipped.
                        if (clippedByScroll) {
                            RegionHolder ownBounds = new RegionHolder((byte) 0);
                            SemanticsModifierNode outer = node.outerSemanticsNode();
                            GeometryRect bounds;
                            if (outer == null) {
                                InnerCoordinator inner = layoutNode.nodes.innerCoordinator;
                                bounds = Compose.findCoordinates(inner).localBoundingBoxOf(inner, false);
                            } else {
                                ModifierNode outerNode = ((ModifierNode) outer).node;
                                PropKey key = SemanticsProps.MIN_TOUCH_TARGET;
                                Object value = config.props.get(key);
                                bounds = SemanticsBounds.touchBounds(outerNode, (value == null ? null : value) != null, false);
                            }
                            ownBounds.set(Graphics.roundToIntRect(bounds));
                            for (int index = children.size() - 1; -1 < index; index--) {
                                if (!(Boolean) filter.invoke(children.get(index))) {
                                    SemanticsItem child = (SemanticsItem) children.get(index);
                                    addUncoveredInClip(filter, nodes, new RegionHolder((byte) 0), ownBounds, root, child);
                                }
                            }
                            break children;
                        }
                    }
                    // Regular case: children from last to first, skipping those the filter
                    // accepts, sharing the same clip and uncovered regions.
                    for (int index = children.size() - 1; -1 < index; index--) {
                        if (!(Boolean) filter.invoke(children.get(index))) {
                            collectUncoveredSemanticsNodes(filter, nodes, clip, uncovered, root, (SemanticsItem) children.get(index));
                        }
                    }
                }
                if (isImportantForAccessibility(node)) {
                    uncoveredRegion.op(nodeRect.left, nodeRect.top, nodeRect.right, nodeRect.bottom, Region.Op.DIFFERENCE);
                    return;
                }
            } else {
                // With no visible part, a fake node still gets its parent's bounds, and the root
                // is recorded with the clip's bounds so it still has an entry under -1.
                if (node.isFake()) {
                    addNodeWithParentBounds(nodes, root, node);
                    return;
                }
                if (id == -1) {
                    Rect visible = clipRegion.getBounds();
                    int left = visible.left;
                    int top = visible.top;
                    int right = visible.right;
                    int bottom = visible.bottom;
                    IntRect visibleRect = new IntRect(left, top, right, bottom);
                    nodes.put(id, new NodeBounds(node, visibleRect));
                }
            }
        }
    }

    /**
     * Invalidates the layer of the node's coordinator only while the node is attached.
     */
    public static final void invalidateDrawLayer(DrawNode node) {
        if (((ModifierNode) node).node.attached) {
            NodeUtils.requireCoordinator(node, 1).invalidateLayer();
        }
    }

    /**
     * True only when the target has a coordinator whose layout node is both placed and attached.
     */
    public static final boolean isNodePlaced(FocusTarget target) {
        NodeCoordinator coordinator = target.coordinator;
        if (coordinator != null) {
            LayoutNode layoutNode = coordinator.layoutNode;
            if (layoutNode != null && layoutNode.isPlaced()) {
                NodeCoordinator coordinator1 = target.coordinator;
                if (coordinator1 != null) {
                    LayoutNode layoutNode1 = coordinator1.layoutNode;
                    if (layoutNode1 != null && layoutNode1.isAttached()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the coordinator is transparent or the semantics carry INVISIBLE or HIDDEN; without
     * a coordinator only the props decide.
     */
    public static final boolean isInvisible(SemanticsItem node) {
        NodeCoordinator coordinator = node.findCoordinator();
        PropsMap props = node.config.props;
        return (coordinator != null ? coordinator.isTransparent() : false) || props.contains(SemanticsKeys.INVISIBLE) || props.contains(SemanticsKeys.HIDDEN);
    }

    /**
     * Visible nodes count when they merge descendants or hold at least one property key marked
     * accessibilityRelevant; invisible nodes never count.
     */
    public static final boolean isImportantForAccessibility(SemanticsItem node) {
        if (!isInvisible(node)) {
            SemanticsConfig config = node.config;
            if (!config.mergeDescendants) {
                PropsMap props = config.props;
                Object[] keys = props.keys;
                Object[] values = props.values;
                long[] metadata = props.metadata;
                // The property map keeps eight control bytes per long in metadata; lastGroup is
                // the index of the last word scanned.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        // Each byte of word is one slot's control byte. The test below gives 0x80
                        // in a byte exactly when that byte has its top bit set and lowest bit
                        // clear, so a group whose result is 0x80 in all eight bytes has no filled
                        // slot and is skipped.
                        long word = metadata[group];
                        // Scan each 8-slot group of the hash map for occupied entries.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // Earlier groups scan 8 slots and the final group 7: for group equal
                            // to lastGroup, ~0 >>> 31 is 1, while for an earlier group the
                            // complement of the negative difference is non-negative and gives 0.
                            int slots = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // A control byte below 128 marks a filled slot whose key and value
                                // sit at group * 8 + slot; example: slot 3 of group 2 is index 19.
                                if ((0xffL & word) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Object value = values[index];
                                    if (((PropKey) key).accessibilityRelevant) {
                                        return true;
                                    }
                                }
                                word >>= 8;
                            }
                            // A partial group is the final one, so finishing it without a match
                            // ends the scan with false.
                            if (slots != 8) {
                                return false;
                            }
                        }
                        if (group == lastGroup) {
                            return false;
                        }
                        group++;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True when the node has a lookahead root and either it has no parent, its parent has none, or
     * its layout delegate is detached.
     */
    public static final boolean hasLookaheadRoot(LayoutNode node) {
        if (node.lookaheadRoot != null) {
            LayoutNode parent = node.parent();
            if ((parent != null ? parent.lookaheadRoot : null) == null || node.layoutDelegate.detached) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only A to Z count; accented and other non-ASCII capitals return false.
     */
    public static boolean isUpperAsciiLetter(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * Turns a notice into display text: three singleton notices map to fixed string resources and
     * a SkippedNotice formats its title into the skipped message. Singletons match by equals and
     * the skipped case by type; any other notice falls to Logger.noWhenBranch and the method
     * returns null.
     */
    public static final String noticeMessage(NoticeState notice, Composer composer) {
        notice.getClass();
        if (notice.equals(StationDryNotice.INSTANCE)) {
            return Texts.stringRes(composer, 1537639860, R.string.notice_station_dry, composer, false);
        }
        if (notice.equals(TooManyNotice.INSTANCE)) {
            return Texts.stringRes(composer, 1537642225, R.string.notice_too_many, composer, false);
        }
        if (notice instanceof SkippedNotice) {
            // The formatted case wraps stringResource in its own replaceable group, keeping its
            // slots apart from the other branches.
            composer.startReplaceableGroup(1537644350);
            String message = MusicUtilKt.stringResource(R.string.notice_skipped, new Object[]{((SkippedNotice) notice).title}, composer);
            composer.endGroup(false);
            return message;
        }
        if (notice.equals(NothingDownloadedNotice.INSTANCE)) {
            return Texts.stringRes(composer, 1537647099, R.string.notice_nothing_downloaded, composer, false);
        }
        composer.startReplaceableGroup(1537638824);
        composer.endGroup(false);
        Logger.noWhenBranch();
        return null;
    }

    /**
     * Reads the marker int that writeParcelable writes first: 0 means null, any other value means
     * the creator reads the object that follows.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Takes the value at the data slot for index and clears that slot to EMPTY before comparing,
     * so it is cleared even when the check fails. The comparison is by identity; a mismatch calls
     * ComposeErrors.fail with both values in the message.
     */
    public static final void checkSlotValue(SlotWriter writer, int index, Object expected) {
        int slot = writer.dataIndex(index);
        Object[] slots = writer.slots;
        Object actual = slots[slot];
        slots[slot] = ComposerSlots.EMPTY;
        if (expected == actual) {
            return;
        }
        ComposeErrors.fail("Slot table is out of sync (expected " + expected + ", got " + actual + ")");
    }

    /**
     * Removes entries whose offset is at least start and below end from a list sorted by offset.
     * Example: offsets 0, 10, 20, 30 with start 5 and end 25: the search returns -2, which becomes
     * insertion point 1, and 10 and 20 are removed, leaving 0 and 30.
     */
    public static final void removeEntriesBefore(int start, int end, List entries) {
        int index = binarySearchLine(start, entries);
        // A negative result is -(insertion point + 1); adding 1 and negating recovers the
        // insertion point.
        if (index < 0) {
            index++;
            index = -index;
        }
        // Removing at index shifts the next entry into that position, so index does not advance.
        while (index < entries.size() && ((LineEntry) entries.get(index)).offset < end) {
            entries.remove(index);
        }
    }

    /**
     * Returns the Android View that hosts the node's layout node; a detached node raises
     * illegalState first.
     */
    public static final View requireView(ViewNode node) {
        if (!((ModifierNode) node).node.attached) {
            NodeErrors.illegalState("Cannot get View because the Modifier node is not currently attached.");
        }
        return (View) OwnerViews.viewOf(NodeUtils.requireLayoutNode(node));
    }

    /**
     * True when data begins with every byte of prefix; a null prefix or data shorter than prefix
     * gives false, and an empty prefix gives true because the loop never runs.
     */
    public static boolean startsWithBytes(byte[] data, byte[] prefix) {
        if (prefix != null && data.length >= prefix.length) {
            for (int index = 0; index < prefix.length; index++) {
                if (data[index] != prefix[index]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Fills the space with the track's artwork, blurred from Android 12 (API 31) on, and overlays
     * a vertical gradient of the background color.
     */
    public static final void BlurredArtworkBackground(Track track, Composer composer, int changed) {
        composer.startRestartGroup(-467459902);
        int dirty = (composer.changedInstance(track) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            boolean canBlur;
            // Blur is only applied from Build.VERSION_CODES.S on; older devices get the plain
            // image and a more opaque overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                canBlur = true;
            } else {
                canBlur = false;
            }
            // Requests the artwork URL sized 400.
            String artworkUrl = ComposeHelpers.artworkUrl(track.artworkUrl, 400);
            FillElement fillMaxSize = Layouts.FILL_MAX_SIZE;
            Modifier imageModifier = ModifierCompanion.INSTANCE;
            if (canBlur) {
                if (Float.compare(90.0F, 0.0F) > 0) {
                    Float.compare(90.0F, 0.0F);
                }
                // BlurElement is appended only on the blur path; otherwise the image modifier
                // stays the empty companion modifier.
                imageModifier = imageModifier.then(new BlurElement(0, true));
            }
            fillMaxSize.getClass();
            Images.asyncImage(artworkUrl, fillMaxSize.then(imageModifier), composer, 1572912, 1976);
            Float topStop = 0.0F;
            // From top to bottom, the background alpha runs from 0.62 to 0.9 with blur and from
            // 0.9 to 0.96 without.
            long topColor = Colors.withAlpha(canBlur ? 0.62F : 0.9F, colors.background);
            Colors topColorValue = new Colors(topColor);
            Pair top = new Pair(topStop, topColorValue);
            Float bottomStop = 1.0F;
            long bottomColor = Colors.withAlpha(!canBlur ? 0.96F : 0.9F, colors.background);
            Colors bottomColorValue = new Colors(bottomColor);
            BoxLayout.box(Compose.verticalGradient(fillMaxSize, Arrays.asList(new Pair[]{top, new Pair(bottomStop, bottomColorValue)}), null, 6), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SingleArgRestart(track, changed, (byte) 17);
        }
    }

    /**
     * The low six bits of a packed color hold its color space id. Ids up to 15 come back
     * unchanged; extended linear sRGB is remapped; BT2020 HLG and PQ are remapped before Android
     * 14; LATE_ADDED is remapped below API 36; any other id is lowered by one. Example: id 20
     * becomes 19.
     */
    public static final long adjustColorSpace(long color) {
        long spaceBits = 0x3fL & color;
        int space = (int) spaceBits;
        if (space <= 15) {
            return color;
        }
        if (space == ColorSpaces.LINEAR_EXTENDED_SRGB.id) {
            return Graphics.remapColor(color);
        }
        if (space != ColorSpaces.BT2020_HLG.id && space != ColorSpaces.BT2020_PQ.id || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (space == ColorSpaces.LATE_ADDED.id && Build.VERSION.SDK_INT < 36) {
                return Graphics.remapColor(color);
            }
            // ~0x3f clears the id bits and spaceBits - 1 writes the lowered id back, keeping all
            // other bits.
            return color & ~0x3fL | spaceBits - 1L;
        }
        return Graphics.remapColor(color);
    }

    /**
     * Lowers ASCII capitals only: XOR with 0x20 turns A to Z into a to z and leaves other
     * characters, so lower-case letters are never raised. Example: AbC1 becomes abc1. Without a
     * capital the same String is returned; otherwise copying starts at the first capital.
     */
    public static String swapAsciiCase(String value) {
        int length = value.length();
        for (int index = 0; index < length; index++) {
            if (isUpperAsciiLetter(value.charAt(index))) {
                char[] chars = value.toCharArray();
                for (; index < length; index++) {
                    char c = chars[index];
                    if (isUpperAsciiLetter(c)) {
                        chars[index] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return value;
    }

    /**
     * Emits a spacer whose modifier draws content over what modifier supplies, so the drawing area
     * comes from that modifier.
     */
    public static final void Canvas(Modifier modifier, Callback content, Composer composer, int changed) {
        composer.startRestartGroup(-932836462);
        int dirty;
        // Each slot is compared only when the caller left its bits clear: 6 for modifier, 0x30 for
        // content.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Spacers.spacer(composer, DrawModifiers.drawOver(modifier, content));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ModifierContentRestart((byte) 0, changed, modifier, content);
        }
    }

    /**
     * Maps blend mode ids 0 to 28 to names in this fixed order; any other value, negatives
     * included, gives Unknown.
     */
    public static String blendModeName(int value) {
        if (value == 0) {
            return "Clear";
        }
        if (value == 1) {
            return "Src";
        }
        if (value == 2) {
            return "Dst";
        }
        if (value == 3) {
            return "SrcOver";
        }
        if (value == 4) {
            return "DstOver";
        }
        if (value == 5) {
            return "SrcIn";
        }
        if (value == 6) {
            return "DstIn";
        }
        if (value == 7) {
            return "SrcOut";
        }
        if (value == 8) {
            return "DstOut";
        }
        if (value == 9) {
            return "SrcAtop";
        }
        if (value == 10) {
            return "DstAtop";
        }
        if (value == 11) {
            return "Xor";
        }
        if (value == 12) {
            return "Plus";
        }
        if (value == 13) {
            return "Modulate";
        }
        if (value == 14) {
            return "Screen";
        }
        if (value == 15) {
            return "Overlay";
        }
        if (value == 16) {
            return "Darken";
        }
        if (value == 17) {
            return "Lighten";
        }
        if (value == 18) {
            return "ColorDodge";
        }
        if (value == 19) {
            return "ColorBurn";
        }
        if (value == 20) {
            return "HardLight";
        }
        if (value == 21) {
            return "Softlight";
        }
        if (value == 22) {
            return "Difference";
        }
        if (value == 23) {
            return "Exclusion";
        }
        if (value == 24) {
            return "Multiply";
        }
        if (value == 25) {
            return "Hue";
        }
        if (value == 26) {
            return "Saturation";
        }
        if (value == 27) {
            return "Color";
        }
        if (value == 28) {
            return "Luminosity";
        }
        return "Unknown";
    }

    /**
     * Shows content in a popup placed by an AnchoredPosition built from anchor and sheetHost.
     */
    public static final void HandlePopup(SheetHost sheetHost, SheetBody anchor, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1090171650);
        int dirty;
        if ((changed & 6) == 0) {
            // The 8 bit of changed selects instance comparison for sheetHost. Without it, equality
            // comparison through changed() is used.
            dirty = (((changed & 8) == 0 ? composer.changed(sheetHost) : composer.changedInstance(sheetHost)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // anchor and content are compared only when the caller left their slot bits, 0x30 and
        // 0x180, clear.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(anchor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The anchored position is rebuilt when anchor's slot reports a change or sheetHost
            // reports one, either through its flag bits or, when the 8 bit asks for an instance check,
            // through changed().
            boolean invalid = (dirty & 0x70) == 32 || (dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.changed(sheetHost);
            Object position = composer.rememberedValue();
            if (invalid || position == ComposerSlots.EMPTY) {
                // The position is rebuilt only when the checks above report a change or the slot
                // is still EMPTY; otherwise the remembered one is reused.
                position = new AnchoredPosition(anchor, sheetHost);
                composer.updateRememberedValue(position);
            }
            // The popup settings are built with false, Inherit and false. Shifting dirty left by
            // three moves content's slot (0x380) into the callee's 0x1c00 slot; example: a changed
            // content's 256 arrives as 2048.
            PopupHost.popup((AnchoredPosition) position, null, new PopupSettings(false, SecurePolicy.Inherit, false), content, composer, dirty << 3 & 0x1c00 | 0x180, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SheetRestart(sheetHost, anchor, content, changed, (byte) 0);
        }
    }

    /**
     * Unpacks x from the high and y from the low 32 bits as floats; equal values print the
     * circular form with one number, different ones the elliptical form with both. NaN never
     * equals itself, so a NaN radius prints the elliptical form.
     */
    public static String cornerRadiusToString(long packed) {
        int xBits = (int) (packed >> 32);
        float x = Float.intBitsToFloat(xBits);
        int yBits = (int) (packed & 0xffffffffL);
        if (x == Float.intBitsToFloat(yBits)) {
            return Texts.concat("CornerRadius.circular(", Compose.formatFloat(Float.intBitsToFloat(xBits)), ")");
        }
        return ModifierUtils.concat("CornerRadius.elliptical(", Compose.formatFloat(Float.intBitsToFloat(xBits)), ", ", Compose.formatFloat(Float.intBitsToFloat(yBits)),
                ")");
    }

    /**
     * Shows title as overline text in the secondary text color; the title's slot bits pass through
     * unchanged.
     */
    public static final void SectionTitle(String title, Composer composer, int changed) {
        composer.startRestartGroup(1667910468);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            TextStyle overline = ((MusicThemeController) composer.consume(Locals.LocalTypography)).overline;
            long color = ((AppColors) composer.consume(Locals.LocalColors)).textSecondary;
            Text.basic(title, Layouts.paddingEdges(ModifierCompanion.INSTANCE, 8.0F, 12.0F, 6.0F, 4), color, 0L, 0L, null, 0L, 0, false, 0, 0, null, overline, composer,
                    dirty & 0xe | 0x30, 0, 65528);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextLineRestart(title, changed, (byte) 1);
        }
    }

    /**
     * LATE_ADDED, CIE XYZ and CIE Lab colors are converted to sRGB before adjustColorSpace; every
     * other space goes there as is.
     */
    public static final long normalizeColorSpace(long color) {
        int space = (int) (0x3fL & color);
        if (space != ColorSpaces.LATE_ADDED.id && space != ColorSpaces.CIE_XYZ.id && space != ColorSpaces.CIE_LAB.id) {
            return adjustColorSpace(color);
        }
        return adjustColorSpace(Colors.convert(color, ColorSpaces.Srgb));
    }

    /**
     * Builds a JSON format from the defaults after builderAction edits a builder. Only
     * encodeDefaults and ignoreUnknownKeys are read back from the builder; leniency, indent,
     * discriminator and its mode, array polymorphism, case-insensitive enums and the serializers
     * module keep the values read from the defaults before the action ran.
     */
    public static JsonFormatImpl buildJson(Callback builderAction) {
        JsonFormat defaults = JsonFormat.DEFAULT;
        defaults.getClass();
        JsonSettingsBuilder builder = new JsonSettingsBuilder();
        JsonSettings settings = defaults.settings;
        boolean lenient = settings.isLenient;
        builder.encodeDefaults = settings.encodeDefaults;
        builder.ignoreUnknownKeys = settings.ignoreUnknownKeys;
        String indent = settings.prettyPrintIndent;
        String discriminator = settings.classDiscriminator;
        DiscriminatorMode discriminatorMode = settings.discriminatorMode;
        boolean arrayPolymorphism = settings.useArrayPolymorphism;
        SerializersModuleRef module = defaults.module;
        boolean caseInsensitiveEnums = settings.decodeEnumsCaseInsensitive;
        builderAction.invoke(builder);
        // The format is built only when the default indent equals four spaces; any other indent
        // calls Logger.illegalArgument and the method returns null.
        if (indent.equals("    ")) {
            JsonSettings configured = new JsonSettings(builder.encodeDefaults, builder.ignoreUnknownKeys, lenient, indent, discriminator, arrayPolymorphism, discriminatorMode, caseInsensitiveEnums);
            return new JsonFormatImpl(configured, Objects.requireNonNull(module));
        }
        Logger.illegalArgument("Indent should not be specified when default printing mode is used");
        return null;
    }

    /**
     * Raises ASCII a to z by XOR with 0x20 and leaves everything else, so characters outside ASCII
     * keep their case. Example: ab-C gives AB-C. Without a lower-case letter the same String is
     * returned.
     */
    public static String toUpperCaseAscii(String value) {
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char current = value.charAt(index);
            if (current >= 'a' && current <= 'z') {
                char[] chars = value.toCharArray();
                for (; index < length; index++) {
                    char c = chars[index];
                    if (c >= 'a' && c <= 'z') {
                        chars[index] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return value;
    }

    /**
     * Lists lyric lines in a lazy column and launches an effect built from the current line index
     * and the list state.
     */
    public static final void LyricsPanel(MusicViewModel viewModel, Lyrics lyrics, Composer composer, int changed) {
        composer.startRestartGroup(322300545);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed | (composer.changed(lyrics) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            // The index comes from the playback position read as a long and may be null; changed
            // compares the boxed value, so null and any number differ.
            Integer currentLine = lyrics.lineIndexAt(viewModel.playback.position.longValue());
            LazyListState listState = LazyListStates.remember(composer);
            // The effect object is rebuilt when the line index or the list state changes, and
            // launchedEffect receives currentLine as its key.
            boolean effectInvalid = composer.changed(currentLine) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (effectInvalid || scrollEffect == empty) {
                scrollEffect = new ScrollToLineEffect(currentLine, listState, null, (byte) 23);
                composer.updateRememberedValue(scrollEffect);
            }
            Effects.launchedEffect((SuspendBlock) scrollEffect, composer, currentLine);
            PaddingValues padding = new PaddingValues(8.0F, 8.0F, 8.0F, 8.0F);
            SpacedArrangement spacing = new SpacedArrangement(2.0F, true, new Logger((byte) 3));
            // Lyric items are rebuilt when lyrics, the current line, the colors or the view
            // model changes.
            boolean itemsInvalid = (dirty & 0x70) == 32 | composer.changed(currentLine) | composer.changed(colors) | ((dirty & 0xe) == 4 || composer.changedInstance(viewModel));
            Object items = composer.rememberedValue();
            if (itemsInvalid || items == empty) {
                // Items capture lyrics, the current line, colors and the view model, which is why
                // each of them is part of the check above.
                LyricsItems lyricsItems = new LyricsItems(lyrics, currentLine, colors, viewModel, (byte) 5);
                composer.updateRememberedValue(lyricsItems);
                items = lyricsItems;
            }
            Modifiers.lazyColumn(null, listState, padding, spacing, null, null, false, null, (Callback) items, composer, 24960, 489);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PairArgsRestart((byte) 20, changed, viewModel, lyrics);
        }
    }

    /**
     * Records a diagnostic exception as suppressed on the given throwable unless one is already attached.
     * Returns whether diagnostics were available.
     */
    public static final boolean attachDiagnostics(Throwable error, ClickAction diagnosticsSource) {
        try {
            error.getClass();
            Integer apiVersion = Platform.apiVersion;
            Throwable failure = null;
            List suppressedList;
            // Below KITKAT the suppressed array is read through the reflected getSuppressed
            // Method, and a missing Method or null result means no suppressed exceptions; a null
            // apiVersion uses the direct call.
            if (apiVersion != null && apiVersion.intValue() < Build.VERSION_CODES.KITKAT) {
                Method getSuppressed = Reflection.getSuppressed;
                if (getSuppressed != null) {
                    Object suppressedArray = getSuppressed.invoke(error, null);
                    if (suppressedArray != null) {
                        suppressedList = Arrays.asList((Throwable[]) suppressedArray);
                        suppressedList.getClass();
                    } else {
                        suppressedList = CollectionsKt.emptyList();
                    }
                } else {
                    suppressedList = CollectionsKt.emptyList();
                }
            } else {
                Throwable[] suppressed = error.getSuppressed();
                suppressed.getClass();
                suppressedList = Arrays.asList(suppressed);
                suppressedList.getClass();
            }
            int size = suppressedList.size();
            boolean attached = false;
            // An already attached DiagnosticException makes the call return false without changes.
            for (int index = 0; index < size; index++) {
                if (suppressedList.get(index) instanceof DiagnosticException) {
                    return false;
                }
            }
            collect: {
                DiagnosticInfo info;
                read: {
                    boolean flag;
                    try {
                        // A failure while obtaining or checking the info is not thrown; it is kept
                        // in failure and added as suppressed on error.
                        info = (DiagnosticInfo) diagnosticsSource.invoke();
                        if (info == null) {
                            break read;
                        }
                        flag = info.flag;
                    } catch (Throwable e) {
                        failure = e;
                        break collect;
                    }
                    List entries = info.entries;
                    try {
                        // With info.flag set, the entries are only null-checked and attached stays
                        // false; otherwise any entry makes attached true. A null info also leaves
                        // attached false.
                        if (flag) {
                            int count = entries.size();
                            for (int index = 0; index < count; index++) {
                                ((DiagnosticEntry) entries.get(index)).getClass();
                            }
                        } else if (!entries.isEmpty()) {
                            attached = true;
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break collect;
                    }
                }
                try {
                    if (attached) {
                        // A DiagnosticException wrapping info becomes the suppressed exception
                        // only when attached is true.
                        failure = new DiagnosticException(Objects.requireNonNull(info));
                    }
                } catch (Throwable e) {
                    failure = e;
                }
            }
            if (failure != null) {
                NodeUtils.addSuppressed(error, failure);
            }
            return attached;
        } catch (Throwable undeclared) {
            // Exceptions from the reflective invoke leave unchanged through sneakyThrow, which
            // needs no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Shows a full-width bar for the current track: a progress strip of height 2 across the top
     * and, below, a row with the track content as one button opening the player, then play or
     * pause and next buttons.
     */
    public static final void NowPlayingBar(MusicViewModel viewModel, Composer composer, int changed) {
        PlaybackController player = viewModel.playback;
        composer.startRestartGroup(2043535095);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            PlaybackState state = player.state();
            Track track = state.track;
            long duration = state.duration;
            // With no track the restart is registered and the function returns at once; no node is
            // emitted.
            if (track == null) {
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new NowPlayingRestart(viewModel, changed, (byte) 6);
                    return;
                }
                return;
            }
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            Dimens dimens = (Dimens) composer.consume(Locals.LocalDimens);
            PlaybackStatus playState = state.status;
            boolean playing = playState == PlaybackStatus.Playing || playState == PlaybackStatus.Loading;
            float progress;
            // Progress is position over duration, 0 when duration is 0 or negative; it is clamped
            // to 0 to 1 only where it sets the fill width. Example: position 30000 and duration
            // 120000 give 0.25.
            if (duration > 0L) {
                progress = (float) player.position.longValue() / duration;
            } else {
                progress = 0.0F;
            }
            ModifierCompanion root = ModifierCompanion.INSTANCE;
            Modifier fullWidth = Layouts.fillMaxWidth(root, 1.0F);
            long surface = colors.surface;
            Shape rectangle = Shapes.NONE;
            Modifier barModifier = Compose.background(fullWidth, surface, rectangle);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Layouts.ARRANGE_TOP, CoroutineKeys.StartAlignment, composer, 0);
            long compositeKey = composer.compositeKey;
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            Modifier materialized = Modifiers.materialize(composer, barModifier);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = CoroutineKeys.SetLayout;
            ComposerOps.set(setPolicy, composer, columnPolicy);
            NodeSetter setLocals = CoroutineKeys.SetDensity;
            ComposerOps.set(setLocals, composer, localMap);
            NodeSetter setKeyHash = CoroutineKeys.SetSize;
            ComposerOps.set(setKeyHash, composer, keyHash);
            ComposerOps.initNode(composer);
            NodeSetter setModifier = CoroutineKeys.SetModifier;
            ComposerOps.set(setModifier, composer, materialized);
            // The strip is a box filled with surfaceVariant; inside it a second box fills that
            // fraction of the width in the accent color.
            Modifier trackModifier = Compose.background(Layouts.height(Layouts.fillMaxWidth(root, 1.0F), 2.0F), colors.surfaceVariant, rectangle);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(CoroutineKeys.TopStart, false);
            long compositeKey1 = composer.compositeKey;
            int keyHash1 = (int) (compositeKey1 ^ compositeKey1 >>> 32);
            Rebinder localMap1 = composer.compositionContext();
            Modifier materialized1 = Modifiers.materialize(composer, trackModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, boxPolicy);
            ComposerOps.set(setLocals, composer, localMap1);
            // Inner nodes pass their key hash through Texts.setKeyHash with the same SetSize
            // setter.
            Texts.setKeyHash(keyHash1, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, materialized1);
            BoxLayout.box(Compose.background(Layouts.height(Layouts.fillMaxWidth(root, RangesKt.coerceIn(progress, 0.0F, 1.0F)), 2.0F), colors.accent, rectangle), composer, 0);
            // Closes the strip node before the row begins.
            composer.endGroup(true);
            dimens.getClass();
            Modifier rowModifier = Layouts.paddingSymmetric(root, 38.0F, 6.0F);
            VerticalAlignment centerVertically = CoroutineKeys.CenterVertically;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(8.0F, true, new Logger((byte) 3)), centerVertically, composer, 48);
            long compositeKey2 = composer.compositeKey;
            int keyHash2 = (int) (compositeKey2 ^ compositeKey2 >>> 32);
            Rebinder localMap2 = composer.compositionContext();
            Modifier materialized2 = Modifiers.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, rowPolicy);
            ComposerOps.set(setLocals, composer, localMap2);
            Texts.setKeyHash(keyHash2, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, materialized2);
            // Pattern 4 in the viewModel slot already means changed; otherwise the instance is
            // compared again.
            boolean viewModelChanged = (dirty & 0xe) == 4 || composer.changedInstance(viewModel);
            Object openAction = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (viewModelChanged || openAction == empty) {
                openAction = new OpenPlayerAction(viewModel, (byte) 17);
                composer.updateRememberedValue(openAction);
            }
            // The track button takes weight 1, so it fills the row's free width beside the two
            // icon buttons.
            ComponentLibrary.surfaceButton((ClickAction) openAction, new WeightElement(1.0F, true), null, false, null, 0L, 0L, 0.0F, false,
                    Compose.rememberLambda(-1953912490, new ContentBlockLambda(track, colors, state), composer), composer, 805306368, 508);
            // Pause icon while playing or loading, play icon otherwise.
            int playIcon = playing ? R.drawable.ic_pause_fill : R.drawable.ic_play_fill;
            PlaybackController togglePlayer = viewModel.playback;
            boolean togglePlayerChanged = composer.changedInstance(togglePlayer);
            Object toggleAction = composer.rememberedValue();
            if (togglePlayerChanged || toggleAction == empty) {
                MethodReference reference = new MethodReference(0, togglePlayer, PlaybackController.class, "toggle", "toggle()V", 0, (byte) 15);
                composer.updateRememberedValue(reference);
                toggleAction = reference;
            }
            ComponentLibrary.iconButton(playIcon, (ClickAction) toggleAction, null, colors.textPrimary, 0.0F, 0.0F, false, composer, 0, 116);
            PlaybackController nextPlayer = viewModel.playback;
            boolean nextPlayerChanged = composer.changedInstance(nextPlayer);
            Object nextAction = composer.rememberedValue();
            if (nextPlayerChanged || nextAction == empty) {
                MethodReference reference = new MethodReference(0, nextPlayer, PlaybackController.class, "next", "next()V", 0, (byte) 16);
                composer.updateRememberedValue(reference);
                nextAction = reference;
            }
            ComponentLibrary.iconButton(R.drawable.ic_skip_forward, (ClickAction) nextAction, null, colors.textPrimary, 0.0F, 0.0F, false, composer, 0, 116);
            composer.endGroup(true);
            // Closes the row and then the outer column.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new NowPlayingRestart(viewModel, changed, (byte) 7);
        }
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Root player screen. Without a track it shows a loading text while loading, else a
     * nothing-playing message with a hint. With a track it draws the blurred background, a column
     * with artwork and track info, the progress row and a control row with two panel tabs, and
     * slides a side panel up when a tab is open.
     */
    public static final void PlayerScreen(MusicViewModel viewModel, FocusHandle focusRequester, Composer composer, int changed) {
        NodeSetter setModifier = CoroutineKeys.SetModifier;
        NodeSetter setKeyHash = CoroutineKeys.SetSize;
        NodeSetter setLocals = CoroutineKeys.SetDensity;
        NodeSetter setPolicy = CoroutineKeys.SetLayout;
        FillElement fillMaxSize = Layouts.FILL_MAX_SIZE;
        HorizontalAlignment start = CoroutineKeys.StartAlignment;
        focusRequester.getClass();
        composer.startRestartGroup(-589414359);
        int dirtyBase = (composer.changedInstance(viewModel) ? 4 : 2) | changed;
        // focusRequester is compared only when the caller left its slot bits (0x30) clear.
        int dirty = (changed & 0x30) == 0 ? dirtyBase | (composer.changed(focusRequester) ? 32 : 16) : dirtyBase;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            PlaybackState state = viewModel.playback.state();
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            Dimens dimens = (Dimens) composer.consume(Locals.LocalDimens);
            Track track = state.track;
            ModifierCompanion root = ModifierCompanion.INSTANCE;
            // Loading with no track yet shows only the loading text and returns after registering
            // restart tag 5.
            if (track == null && state.status == PlaybackStatus.Loading) {
                composer.startReplaceableGroup(-1416537915);
                String loadingText = MusicUtilKt.stringResource(R.string.loading_wave, composer);
                dimens.getClass();
                LayoutHelpers.loadingText(loadingText, Layouts.paddingSymmetric(root, 0.0F, 27.0F, 1), composer, 0, 0);
                composer.endGroup(false);
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new PlayerScreenRestart(viewModel, focusRequester, changed, (byte) 5);
                    return;
                }
                return;
            }
            composer.startReplaceableGroup(-1416426439);
            composer.endGroup(false);
            // No track and a status other than Loading shows a headline plus the notice text, or
            // the pick-a-track hint when there is none, and returns with restart tag 7.
            if (track == null) {
                composer.startReplaceableGroup(-1416388216);
                dimens.getClass();
                Modifier emptyModifier = Layouts.paddingSymmetric(fillMaxSize, 48.0F, 27.0F);
                ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(12.0F, true, new Logger((byte) 3)), start, composer, 0);
                long compositeKey = composer.compositeKey;
                int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
                Rebinder localMap = composer.compositionContext();
                Modifier materialized = Modifiers.materialize(composer, emptyModifier);
                NodeCompanion.INSTANCE.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode();
                } else {
                    composer.useNode();
                }
                ComposerOps.set(setPolicy, composer, columnPolicy);
                ComposerOps.set(setLocals, composer, localMap);
                Texts.setKeyHash(keyHash, composer, setKeyHash, composer);
                ComposerOps.set(setModifier, composer, materialized);
                String nothingPlaying = MusicUtilKt.stringResource(R.string.nothing_playing, composer);
                LocalProvidable typographyLocal = Locals.LocalTypography;
                TextStyle headline = ((MusicThemeController) composer.consume(typographyLocal)).headline;
                Text.basic(nothingPlaying, null, colors.textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, null, headline, composer, 0, 0, 65530);
                NoticeState notice = state.notice;
                String hint;
                if (notice == null) {
                    composer.startReplaceableGroup(-1693909350);
                    composer.endGroup(false);
                    hint = null;
                } else {
                    composer.startReplaceableGroup(-1693909349);
                    hint = noticeMessage(notice, composer);
                    composer.endGroup(false);
                }
                // A notice whose message is null also falls back to the hint.
                if (hint == null) {
                    hint = Texts.stringRes(composer, 83905942, R.string.pick_a_track, composer, false);
                } else {
                    composer.startReplaceableGroup(83904826);
                    composer.endGroup(false);
                }
                TextStyle caption = ((MusicThemeController) composer.consume(typographyLocal)).caption;
                Text.basic(hint, null, colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, null, caption, composer, 0, 0, 65530);
                composer.endGroup(true);
                composer.endGroup(false);
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new PlayerScreenRestart(viewModel, focusRequester, changed, (byte) 7);
                    return;
                }
                return;
            }
            composer.startReplaceableGroup(-1415941351);
            composer.endGroup(false);
            // Each rememberedValue call below reads the next slot in order, so adding, removing or
            // reordering one changes which stored value every later call receives.
            Object[] saveableInputs = new Object[0];
            Object initialFactory = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (initialFactory == empty) {
                initialFactory = new InitialTabFactory((byte) 19);
                composer.updateRememberedValue(initialFactory);
            }
            // The open tab starts from the value the remembered factory creates and is held
            // through rememberSaveable; a null value means no panel is open.
            MutableState openTab = (MutableState) ComposeHelpers.rememberSaveable(saveableInputs, (ClickAction) initialFactory, composer);
            Object contentRequesterValue = composer.rememberedValue();
            if (contentRequesterValue == empty) {
                contentRequesterValue = new FocusHandle();
                composer.updateRememberedValue(contentRequesterValue);
            }
            FocusHandle contentRequester = (FocusHandle) contentRequesterValue;
            Object requestersValue = composer.rememberedValue();
            PanelTab lyricsTab = PanelTab.Lyrics;
            PanelTab queueTab = PanelTab.Queue;
            if (requestersValue == empty) {
                FocusHandle queueRequester = new FocusHandle();
                Pair queueEntry = new Pair(queueTab, queueRequester);
                FocusHandle lyricsRequester = new FocusHandle();
                // One FocusHandle per tab, created on first composition and kept in this slot
                // afterwards.
                requestersValue = MapUtils.mapOf(queueEntry, new Pair(lyricsTab, lyricsRequester));
                composer.updateRememberedValue(requestersValue);
            }
            Map tabRequesters = (Map) requestersValue;
            Object lastTabValue = composer.rememberedValue();
            if (lastTabValue == empty) {
                // lastTab holds a PanelTab or null, starts as null, and is handed to the closer
                // and the focus effect.
                lastTabValue = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(lastTabValue);
            }
            State lastTab = (MutableState) lastTabValue;
            boolean openTabChanged = composer.changed(openTab);
            Object selectorValue = composer.rememberedValue();
            if (openTabChanged || selectorValue == empty) {
                selectorValue = new TabSelector(contentRequester, openTab, (byte) 23);
                composer.updateRememberedValue(selectorValue);
            }
            Callback selectTab = (Callback) selectorValue;
            boolean openTabChanged1 = composer.changed(openTab);
            Object closerValue = composer.rememberedValue();
            if (openTabChanged1 || closerValue == empty) {
                closerValue = new PanelCloser(openTab, lastTab, (byte) 1);
                composer.updateRememberedValue(closerValue);
            }
            ClickAction closePanel = (ClickAction) closerValue;
            boolean panelOpen = openTab.getValue() != null;
            boolean closeChanged = composer.changed(closePanel);
            Object backAction = composer.rememberedValue();
            if (closeChanged || backAction == empty) {
                backAction = new ActionWrapper(closePanel, (byte) 2);
                composer.updateRememberedValue(backAction);
            }
            // The back handler is enabled only while a panel is open, and its action runs the
            // closer.
            UiDefaults.backHandler(panelOpen, (ClickAction) backAction, composer, 0, 0);
            PanelTab lastTabValueNow = (PanelTab) lastTab.getValue();
            boolean requestersChanged = composer.changedInstance(tabRequesters);
            Object focusEffect = composer.rememberedValue();
            if (requestersChanged || focusEffect == empty) {
                focusEffect = new TabFocusEffect(lastTab, tabRequesters, null, (byte) 4);
                composer.updateRememberedValue(focusEffect);
            }
            // The focus effect uses lastTab and the tab requesters and is keyed on lastTab's
            // current value.
            Effects.launchedEffect((SuspendBlock) focusEffect, composer, lastTabValueNow);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(CoroutineKeys.TopStart, false);
            long compositeKey = composer.compositeKey;
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            Modifier materialized = Modifiers.materialize(composer, fillMaxSize);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, boxPolicy);
            ComposerOps.set(setLocals, composer, localMap);
            Texts.setKeyHash(keyHash, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, materialized);
            BlurredArtworkBackground(track, composer, 8);
            dimens.getClass();
            Modifier contentPadding = Layouts.paddingSymmetric(fillMaxSize, 48.0F, 27.0F);
            boolean openTabChanged2 = composer.changed(openTab);
            Object keyHandler = composer.rememberedValue();
            if (openTabChanged2 || keyHandler == empty) {
                keyHandler = new KeyHandler(openTab, (byte) 4);
                composer.updateRememberedValue(keyHandler);
            }
            // The content column handles key events through a handler built on openTab and groups
            // its children for focus.
            Modifier contentModifier = FocusModifiers.focusGroup(FocusModifiers.onKeyEvent(contentPadding, (Callback) keyHandler));
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Layouts.ARRANGE_TOP, start, composer, 0);
            long compositeKey1 = composer.compositeKey;
            int keyHash1 = (int) (compositeKey1 ^ compositeKey1 >>> 32);
            Rebinder localMap1 = composer.compositionContext();
            Modifier materialized1 = Modifiers.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, columnPolicy);
            ComposerOps.set(setLocals, composer, localMap1);
            Texts.setKeyHash(keyHash1, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, materialized1);
            // The header row takes weight 1 in the column and spaces the 320-sized artwork and the
            // track info 40 apart; shadow and clip share a rounded shape of radius 10.
            Modifier headerModifier = Layouts.fillMaxWidth(new WeightElement(1.0F, true), 1.0F);
            SpacedArrangement headerSpacing = new SpacedArrangement(40.0F, true, new Logger((byte) 3));
            VerticalAlignment centerVertically = CoroutineKeys.CenterVertically;
            RowMeasurePolicy headerPolicy = RowLayouts.measurePolicy(headerSpacing, centerVertically, composer, 48);
            long compositeKey2 = composer.compositeKey;
            int keyHash2 = (int) (compositeKey2 ^ compositeKey2 >>> 32);
            Rebinder localMap2 = composer.compositionContext();
            Modifier materialized2 = Modifiers.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, headerPolicy);
            ComposerOps.set(setLocals, composer, localMap2);
            Texts.setKeyHash(keyHash2, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, materialized2);
            String artworkUrl = ComposeHelpers.artworkUrl(track.artworkUrl, 400);
            Pair artworkSources = track.artworkSources();
            Modifier artworkSize = Layouts.size(root, 320.0F);
            LocalProvidable shapesLocal = Locals.LocalShapes;
            ((ShapeTokens) composer.consume(shapesLocal)).getClass();
            Modifier artworkModifier = Compose.shadow(artworkSize, 28.0F, Shapes.rounded(10.0F), 24);
            ((ShapeTokens) composer.consume(shapesLocal)).getClass();
            MediaUiUtils.DrawShapedArtwork(artworkUrl, artworkSources, artworkModifier, Shapes.rounded(10.0F), composer, 0);
            Modifier infoModifier = new WeightElement(1.0F, true);
            int viewModelBits = dirty & 0xe;
            int stableBits = 8 | viewModelBits;
            // TrackItem takes the rest of the row with weight 1; only this screen's viewModel bits
            // are forwarded, the other bits are fixed.
            TrackItem(viewModel, state, track, infoModifier, composer, viewModelBits | 0x208);
            composer.endGroup(true);
            ProgressRow(viewModel, state, Layouts.paddingEdges(root, 0.0F, 22.0F, 0.0F, 13), composer, stableBits);
            Modifier controlsModifier = Layouts.paddingEdges(Layouts.fillMaxWidth(root, 1.0F), 0.0F, 8.0F, 0.0F, 13);
            RowMeasurePolicy controlsPolicy = RowLayouts.measurePolicy(Layouts.SPACE_BETWEEN, centerVertically, composer, 48);
            long compositeKey3 = composer.compositeKey;
            int keyHash3 = (int) (compositeKey3 ^ compositeKey3 >>> 32);
            Rebinder localMap3 = composer.compositionContext();
            Modifier materialized3 = Modifiers.materialize(composer, controlsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, controlsPolicy);
            ComposerOps.set(setLocals, composer, localMap3);
            Texts.setKeyHash(keyHash3, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, materialized3);
            // Shifting dirty left by three moves focusRequester's slot (bits 4 to 6) into
            // PlaybackControls' third slot (bits 7 to 9); example: 32 becomes 256.
            PlaybackControls(viewModel, state, focusRequester, composer, dirty << 3 & 0x380 | stableBits);
            // A weighted spacer pushes the two tab buttons to the end of the row.
            Spacers.spacer(composer, new WeightElement(1.0F, true));
            boolean queueSelected = openTab.getValue() == queueTab;
            FocusHandle queueRequester = (FocusHandle) MapUtils.getValue(queueTab, tabRequesters);
            // Each tab's click action is rebuilt when openTab, the closer or the selector changes;
            // both use TabClickAction and differ only by tag 0 or 1.
            boolean queueInvalid = composer.changed(openTab) | composer.changed(closePanel) | composer.changed(selectTab);
            Object queueClick = composer.rememberedValue();
            if (queueInvalid || queueClick == empty) {
                queueClick = new TabClickAction(closePanel, selectTab, openTab, (byte) 0);
                composer.updateRememberedValue(queueClick);
            }
            QueueTab(R.drawable.ic_list_music, R.string.panel_queue, queueSelected, queueRequester, (ClickAction) queueClick, composer, 0);
            boolean lyricsSelected = openTab.getValue() == lyricsTab;
            FocusHandle lyricsRequester = (FocusHandle) MapUtils.getValue(lyricsTab, tabRequesters);
            boolean lyricsInvalid = composer.changed(openTab) | composer.changed(closePanel) | composer.changed(selectTab);
            Object lyricsClick = composer.rememberedValue();
            if (lyricsInvalid || lyricsClick == empty) {
                lyricsClick = new TabClickAction(closePanel, selectTab, openTab, (byte) 1);
                composer.updateRememberedValue(lyricsClick);
            }
            QueueTab(R.drawable.ic_mic_vocal, R.string.panel_lyrics, lyricsSelected, lyricsRequester, (ClickAction) lyricsClick, composer, 0);
            composer.endGroup(true);
            composer.endGroup(true);
            // The panel is visible whenever a tab is open and is aligned to the bottom center of
            // the box.
            boolean panelVisible = openTab.getValue() != null;
            BoxAlignment bottomCenter = CoroutineKeys.BottomCenter;
            Modifier panelModifier = BoxScopes.INSTANCE.align(bottomCenter);
            // Entering slides by an OffsetLambda offset and fades in, both with tweens of 220;
            // exit is built the same way with a fade out, each with its own remembered
            // OffsetLambda.
            TweenSpec enterSpec = UiDefaults.tween(220, 6, null);
            Object enterOffsetValue = composer.rememberedValue();
            if (enterOffsetValue == empty) {
                enterOffsetValue = new OffsetLambda((byte) 13);
                composer.updateRememberedValue(enterOffsetValue);
            }
            Callback enterOffset = (Callback) enterOffsetValue;
            SlideOffsetTransform enterSlide = new SlideOffsetTransform(enterOffset, (byte) 0);
            EnterTransitionImpl enter = new EnterTransitionImpl(new TransitionData(null, new SlideSpec(enterSlide, enterSpec), null, null, null, 125)).plus(Transitions.fadeIn(UiDefaults.tween(220, 6, null), 2));
            TweenSpec exitSpec = UiDefaults.tween(220, 6, null);
            Object exitOffsetValue = composer.rememberedValue();
            if (exitOffsetValue == empty) {
                exitOffsetValue = new OffsetLambda((byte) 13);
                composer.updateRememberedValue(exitOffsetValue);
            }
            Callback exitOffset = (Callback) exitOffsetValue;
            SlideOffsetTransform exitSlide = new SlideOffsetTransform(exitOffset, (byte) 1);
            Effects.animatedVisibility(panelVisible, panelModifier, enter,
                    new ExitTransitionImpl(new TransitionData(null, new SlideSpec(exitSlide, exitSpec), null, null, null, 125)).plus(Transitions.fadeOut(UiDefaults.tween(220, 6, null), 2)),
                    null, Compose.rememberLambda(274841863, new SidePanelContent(viewModel, state, openTab, contentRequester, closePanel), composer), composer, 200064, 16);
            // Closes the outer box.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlayerScreenRestart(viewModel, focusRequester, changed, (byte) 6);
        }
    }

    /**
     * Shows text in label style and the secondary text color with padding 16 on all sides.
     */
    public static final void Caption(String text, Composer composer, int changed) {
        composer.startRestartGroup(-1428388136);
        int dirty = changed | (composer.changed(text) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            TextStyle label = ((MusicThemeController) composer.consume(Locals.LocalTypography)).label;
            long color = ((AppColors) composer.consume(Locals.LocalColors)).textSecondary;
            Text.basic(text, Layouts.paddingAll(ModifierCompanion.INSTANCE, 16.0F), color, 0L, 0L, null, 0L, 0, false, 0, 0, null, label, composer, dirty & 0xe | 0x30, 0, 65528);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextLineRestart(text, changed, (byte) 0);
        }
    }

    /**
     * Pill-shaped panel tab button (corner radius 999): selected tabs use a surfaceVariant
     * background and accent content, others a transparent background and primary text content;
     * requester lets focus move to it.
     */
    public static final void QueueTab(int iconRes, int labelRes, boolean selected, FocusHandle requester, ClickAction onClick, Composer composer, int changed) {
        composer.startRestartGroup(467240253);
        int dirty = changed | (composer.changed(iconRes) ? 4 : 2) | (composer.changed(labelRes) ? 32 : 16) | (composer.changed(selected) ? 256 : 128) | (composer.changed(requester) ? 2048 : 1024)
                | (composer.changedInstance(onClick) ? 16384 : 8192);
        // 0x2493 covers bit 0 and five slots; 9362 is 2 + 16 + 128 + 1024 + 8192.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            Modifier tabModifier = FocusModifiers.focusRequester(ModifierCompanion.INSTANCE, requester);
            ((ShapeTokens) composer.consume(Locals.LocalShapes)).getClass();
            // dirty >> 12 & 0xe moves onClick's slot (bits 13 to 15) to the first slot; example: a
            // changed onClick's 16384 becomes 4.
            ComponentLibrary.surfaceButton(onClick, tabModifier, null, false, Shapes.rounded(999.0F), selected ? colors.surfaceVariant : Colors.TRANSPARENT, selected ? colors.accent : colors.textPrimary, 1.05F, false,
                    Compose.rememberLambda(594140580, new TabContent(iconRes, labelRes), composer), composer, dirty >> 12 & 0xe | 0x30c00000, 268);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PanelTabRestart(iconRes, labelRes, selected, requester, onClick, changed);
        }
    }

    /**
     * One queue entry as a full-width button; its content gets the track, whether it is current
     * and the colors.
     */
    public static final void QueueRow(Track track, boolean current, ClickAction onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1023414520);
        int dirty = (composer.changedInstance(track) ? 4 : 2) | changed;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            // The wrapping action is rebuilt only when onClick's slot reads 256, the changed
            // value.
            boolean clickChanged = (dirty & 0x380) == 256;
            Object clickAction = composer.rememberedValue();
            if (clickChanged || clickAction == ComposerSlots.EMPTY) {
                clickAction = new ActionWrapper(onClick, (byte) 1);
                composer.updateRememberedValue(clickAction);
            }
            ComponentLibrary.surfaceButton((ClickAction) clickAction, Layouts.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), null, false, null, 0L, 0L, 0.0F, false,
                    Compose.rememberLambda(978115073, new QueueRowContent(track, current, colors), composer), composer, 805306416, 508);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new QueueRowRestart(track, current, onClick, changed);
        }
    }

    /**
     * Lists the queue in a lazy column, or shows the empty-queue caption when no track is set.
     */
    public static final void QueuePanel(MusicViewModel viewModel, PlaybackState state, Composer composer, int changed) {
        composer.startRestartGroup(1920482536);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed | (composer.changed(state) ? 32 : 16);
        ScopeUpdate scope;
        QueuePanelRestart restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Track track = state.track;
            if (track == null) {
                composer.startReplaceableGroup(-164020404);
                Caption(MusicUtilKt.stringResource(R.string.queue_empty, composer), composer, 0);
                composer.endGroup(false);
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new QueuePanelRestart(viewModel, state, changed, (byte) 0);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            composer.startReplaceableGroup(-163945446);
            composer.endGroup(false);
            PaddingValues padding = new PaddingValues(8.0F, 8.0F, 8.0F, 8.0F);
            SpacedArrangement spacing = new SpacedArrangement(2.0F, true, new Logger((byte) 3));
            // Items capture state, track and viewModel and are rebuilt when any of them changes.
            boolean itemsInvalid = (dirty & 0x70) == 32 | composer.changedInstance(track) | ((dirty & 0xe) == 4 || composer.changedInstance(viewModel));
            Object items = composer.rememberedValue();
            if (itemsInvalid || items == ComposerSlots.EMPTY) {
                items = new QueueItems(state, track, viewModel, (byte) 9);
                composer.updateRememberedValue(items);
            }
            Modifiers.lazyColumn(null, null, padding, spacing, null, null, false, null, (Callback) items, composer, 24960, 491);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Tag 1 marks the normal restart; the empty-queue path registers tag 0.
        restart = new QueuePanelRestart(viewModel, state, changed, (byte) 1);
        scope.updateBlock = restart;
    }

    /**
     * Shows elapsed time, a draggable and focusable progress bar, and total time in a row spaced
     * 14 apart.
     */
    public static final void ProgressRow(MusicViewModel viewModel, PlaybackState state, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1554304347);
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changed(state) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            long position = viewModel.playback.position.longValue();
            long duration = state.duration;
            // Position is capped at duration so the bar and the elapsed text stop at the end;
            // example: position 185000 with duration 180000 shows 180000.
            if (position > duration) {
                position = duration;
            }
            Object sourceValue = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            // The interaction source is created once; collectIsDragged turns its drag interactions
            // into state the bar content reads.
            if (sourceValue == empty) {
                sourceValue = new InteractionState();
                composer.updateRememberedValue(sourceValue);
            }
            InteractionState interactionSource = (InteractionState) sourceValue;
            MutableState dragged = Interactions.collectIsDragged(interactionSource, composer, 6);
            // A zero or negative duration gives progress 0 instead of dividing by it.
            float progress = duration > 0L ? (float) position / duration : 0.0F;
            VerticalAlignment centerVertically = CoroutineKeys.CenterVertically;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(14.0F, true, new Logger((byte) 3)), centerVertically, composer, 54);
            long compositeKey = composer.compositeKey;
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            Modifier materialized = Modifiers.materialize(composer, modifier);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(CoroutineKeys.SetLayout, composer, rowPolicy);
            ComposerOps.set(CoroutineKeys.SetDensity, composer, localMap);
            ComposerOps.set(CoroutineKeys.SetSize, composer, keyHash);
            ComposerOps.initNode(composer);
            ComposerOps.set(CoroutineKeys.SetModifier, composer, materialized);
            String positionText = Layouts.formatTime(position);
            LocalProvidable typographyLocal = Locals.LocalTypography;
            TextStyle positionStyle = Locals.timeStyle(((MusicThemeController) composer.consume(typographyLocal)).label);
            Text.basic(positionText, null, colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, null, positionStyle, composer, 0, 0, 65530);
            Modifier barModifier = Layouts.height(new WeightElement(1.0F, true), 28.0F);
            boolean viewModelChanged = (dirty & 0xe) == 4 || composer.changedInstance(viewModel);
            Object dragHandler = composer.rememberedValue();
            // The drag handler depends only on viewModel and is rebuilt when its instance changes.
            if (viewModelChanged || dragHandler == empty) {
                dragHandler = new SeekDragHandler(viewModel, (byte) 3);
                composer.updateRememberedValue(dragHandler);
            }
            // The bar takes weight 1 and height 28, reacts to drags through onDrag and can take
            // focus with the shared interaction source.
            BoxLayout.box(FocusModifiers.focusable(Compose.onDrag(barModifier, (Callback) dragHandler), true, interactionSource), CoroutineKeys.CenterStart, Compose.rememberLambda(-644028703, new ProgressContent(progress, colors, dragged), composer), composer, 3120, 4);
            String durationText = Layouts.formatTime(duration);
            TextStyle durationStyle = Locals.timeStyle(((MusicThemeController) composer.consume(typographyLocal)).label);
            Text.basic(durationText, null, colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, null, durationStyle, composer, 0, 0, 65530);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ComposeLambda(viewModel, state, modifier, changed, (byte) 13);
        }
    }

    /**
     * Shows a popup anchored to the leading or trailing side, chosen from which handle this is,
     * the direction and mirroring, with semantics built from sheetHost, start and that side.
     */
    public static final void SelectionHandle(SheetHost sheetHost, boolean start, SheetDirection direction, boolean mirrored, long offset, float elevation, SheetShape modifier, Composer composer, int changed) {
        composer.startRestartGroup(-466280168);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(sheetHost) : composer.changedInstance(sheetHost)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(start) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Direction is compared by its ordinal.
            dirty |= composer.changed(direction.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(mirrored) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // The offset slot is marked unchanged unless the caller supplied its bits, and those
            // bits are cleared from resolved below.
            dirty |= 0x2000;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        long usedOffset;
        if (composer.shouldExecute(dirty & 1, (0x82493 & dirty) != 533650)) {
            composer.startDefaults();
            int resolved;
            // When the caller's bit 0 is set and defaults are still valid, the defaults group is
            // skipped and offset keeps the passed value; otherwise offset is replaced by the fixed
            // default constant.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolved = dirty & ~0xe000;
            } else {
                resolved = dirty & ~0xe000;
                offset = 9205357640488583168L;
            }
            composer.endDefaults();
            SheetDirection rtl = SheetDirection.Rtl;
            SheetDirection ltr = SheetDirection.Ltr;
            boolean leading;
            // The start handle is leading when Ltr is not mirrored or Rtl is mirrored; the end
            // handle takes the opposite side. Example: start with Rtl mirrored is leading, end
            // with Ltr not mirrored is trailing.
            if (start) {
                leading = direction == ltr && !mirrored || direction == rtl && mirrored;
            } else {
                if (direction == ltr && !mirrored || direction == rtl && mirrored) {
                    leading = false;
                } else {
                    leading = true;
                }
            }
            SheetAnim anchor = leading ? SheetAnchors.LEADING : SheetAnchors.TRAILING;
            int hostBits = resolved & 0xe;
            // Semantics are rebuilt when sheetHost or start changed or when leading flips.
            boolean invalid = (hostBits == 4 || (resolved & 8) != 0 && composer.changedInstance(sheetHost)) | ((resolved & 0x70) == 32) | composer.changed(leading);
            Object semantics = composer.rememberedValue();
            if (invalid || semantics == ComposerSlots.EMPTY) {
                semantics = new SheetSemantics(sheetHost, start, leading);
                composer.updateRememberedValue(semantics);
            }
            Modifier sheetModifier = SemanticsModifiers.semantics(modifier, (Callback) semantics);
            ViewSettings viewSettings = (ViewSettings) composer.consume(UiLocals.LocalConfig);
            usedOffset = offset;
            // The content lambda captures view settings, the offset in use, the side, the
            // semantics modifier and sheetHost; HandlePopup gets the sheetHost bits plus 0x180.
            HandlePopup(sheetHost, anchor, Compose.rememberLambda(1365123137, new SheetContent(viewSettings, usedOffset, leading, sheetModifier, sheetHost), composer), composer, hostBits | 0x180);
        } else {
            composer.skipToGroupEnd();
            usedOffset = offset;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AnimatedSheetRestart(sheetHost, start, direction, mirrored, usedOffset, elevation, modifier, changed);
        }
    }

    /**
     * A spacer of required size 25 with a BadgeDrawer, built from action and active, drawn over
     * it.
     */
    public static final void SelectionHandleIcon(Modifier modifier, ClickAction action, boolean active, Composer composer, int changed) {
        composer.startRestartGroup(2111672474);
        int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | (composer.changedInstance(action) ? 32 : 16) | (composer.changed(active) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Spacers.spacer(composer, DrawModifiers.drawOver(Layouts.requiredSize(modifier, 25.0F), new BadgeDrawer((byte) 0, action, active)));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BadgeRestart(modifier, action, active, changed);
        }
    }

    /**
     * Panel with shadow, surface background and header; the Queue tab shows the queue, any other
     * tab the current track's lyrics in their loading, loaded or failed form.
     */
    public static final void SidePanel(MusicViewModel viewModel, PlaybackState playbackState, PanelTab panelTab, Callback onTabSelected, FocusHandle panelRequester, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(953097956);
        // panelTab is compared by its ordinal.
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changed(playbackState) ? 32 : 16) | (composer.changed(panelTab.ordinal()) ? 256 : 128)
                | (composer.changedInstance(onTabSelected) ? 2048 : 1024) | (composer.changed(modifier) ? 131072 : 65536);
        // 0x12493 covers bit 0 and six slots; 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536. The
        // fifth slot's bits come only from changed, since panelRequester is not compared here.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            LocalProvidable shapesLocal = Locals.LocalShapes;
            ((ShapeTokens) composer.consume(shapesLocal)).getClass();
            ((ShapeTokens) composer.consume(shapesLocal)).getClass();
            Modifier shadowed = Compose.shadow(modifier, 24.0F, Shapes.panel(), 28);
            long surface = colors.surface;
            ((ShapeTokens) composer.consume(shapesLocal)).getClass();
            ((ShapeTokens) composer.consume(shapesLocal)).getClass();
            Modifier panelModifier = FocusModifiers.focusGroup(Layouts.paddingSymmetric(Compose.background(shadowed, surface, Shapes.panel()), 8.0F, 20.0F));
            Arrangement arrangeTop = Layouts.ARRANGE_TOP;
            HorizontalAlignment start = CoroutineKeys.StartAlignment;
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(arrangeTop, start, composer, 0);
            long compositeKey = composer.compositeKey;
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            Modifier materialized = Modifiers.materialize(composer, panelModifier);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = CoroutineKeys.SetLayout;
            ComposerOps.set(setPolicy, composer, columnPolicy);
            NodeSetter setLocals = CoroutineKeys.SetDensity;
            ComposerOps.set(setLocals, composer, localMap);
            NodeSetter setKeyHash = CoroutineKeys.SetSize;
            ComposerOps.set(setKeyHash, composer, keyHash);
            ComposerOps.initNode(composer);
            NodeSetter setModifier = CoroutineKeys.SetModifier;
            ComposerOps.set(setModifier, composer, materialized);
            ModifierCompanion root = ModifierCompanion.INSTANCE;
            ComponentLibrary.panelHeader(Layouts.paddingSymmetric(root, 8.0F, 0.0F, 2), Compose.rememberLambda(325178278, new ComposeLambda(panelTab, onTabSelected, panelRequester, (byte) 12), composer), composer, 54);
            Track track = playbackState.track;
            if (panelTab == PanelTab.Queue) {
                composer.startReplaceableGroup(427029197);
                QueuePanel(viewModel, playbackState, composer, dirty & 0xe | 8 | dirty & 0x70);
                composer.endGroup(false);
            } else if (track == null) {
                composer.startReplaceableGroup(427030799);
                Caption(MusicUtilKt.stringResource(R.string.lyrics_play_first, composer), composer, 0);
                composer.endGroup(false);
            } else {
                String trackId = track.id;
                composer.startReplaceableGroup(353148673);
                int viewModelBits = dirty & 0xe;
                boolean fetchInvalid = (viewModelBits == 4 || composer.changedInstance(viewModel)) | composer.changedInstance(track);
                Object fetchEffect = composer.rememberedValue();
                EmptyMarker empty = ComposerSlots.EMPTY;
                Unit shown = null;
                if (fetchInvalid || fetchEffect == empty) {
                    fetchEffect = new LyricsFetchEffect(viewModel, track, null, (byte) 5);
                    composer.updateRememberedValue(fetchEffect);
                }
                // The fetch effect is keyed on the track id and rebuilt when the viewModel or
                // track instance changes.
                Effects.launchedEffect((SuspendBlock) fetchEffect, composer, trackId);
                // A track missing from the cache is treated as LyricsIdle, which ends in the
                // loading caption below.
                LyricsLoadState loadState = (LyricsLoadState) viewModel.lyricsCache.get(trackId);
                if (loadState == null) {
                    loadState = LyricsIdle.INSTANCE;
                }
                // Loaded lyrics draw LyricsPanel; a loaded state with null lyrics draws the
                // no-lyrics caption, decided through shown.
                if (loadState instanceof LyricsLoaded) {
                    composer.startReplaceableGroup(353314895);
                    Lyrics lyrics = ((LyricsLoaded) loadState).lyrics;
                    if (lyrics == null) {
                        composer.startReplaceableGroup(353321962);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(353321963);
                        LyricsPanel(viewModel, lyrics, composer, 8 | viewModelBits);
                        composer.endGroup(false);
                        shown = Unit.INSTANCE;
                    }
                    if (shown == null) {
                        composer.startReplaceableGroup(427040553);
                        Caption(MusicUtilKt.stringResource(R.string.lyrics_none, composer), composer, 0);
                    } else {
                        composer.startReplaceableGroup(427039251);
                    }
                    composer.endGroup(false);
                    composer.endGroup(false);
                } else if (loadState instanceof LyricsFailed) {
                    composer.startReplaceableGroup(427043729);
                    Modifier errorModifier = Layouts.paddingAll(root, 16.0F);
                    ColumnMeasurePolicy errorPolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(12.0F, true, new Logger((byte) 3)), start, composer, 6);
                    long compositeKey1 = composer.compositeKey;
                    int keyHash1 = (int) (compositeKey1 ^ compositeKey1 >>> 32);
                    Rebinder localMap1 = composer.compositionContext();
                    Modifier materialized1 = Modifiers.materialize(composer, errorModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(setPolicy, composer, errorPolicy);
                    ComposerOps.set(setLocals, composer, localMap1);
                    Texts.setKeyHash(keyHash1, composer, setKeyHash, composer);
                    ComposerOps.set(setModifier, composer, materialized1);
                    String failedText = MusicUtilKt.stringResource(R.string.lyrics_failed, composer);
                    TextStyle label = ((MusicThemeController) composer.consume(Locals.LocalTypography)).label;
                    Text.basic(failedText, null, colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, null, label, composer, 0, 0, 65530);
                    String retryText = MusicUtilKt.stringResource(R.string.action_try_again, composer);
                    boolean viewModelChanged = viewModelBits == 4 || composer.changedInstance(viewModel);
                    boolean retryInvalid = composer.changedInstance(track) | viewModelChanged;
                    Object retryAction = composer.rememberedValue();
                    if (retryInvalid || retryAction == empty) {
                        retryAction = new TrackAction(viewModel, track, (byte) 1);
                        composer.updateRememberedValue(retryAction);
                    }
                    ComponentLibrary.textButton(retryText, (ClickAction) retryAction, null, null, false, composer, 0, 28);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(427055340);
                    Caption(MusicUtilKt.stringResource(R.string.lyrics_loading, composer), composer, 0);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SidePanelRestart(viewModel, playbackState, panelTab, onTabSelected, panelRequester, modifier, changed);
        }
    }

    /**
     * Icon button tinted accent when active, with an accent dot of size 5 drawn in the same box
     * when active and showDot are both true.
     */
    public static final void IconToggle(int iconRes, boolean active, ClickAction onClick, boolean showDot, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-579830180);
        int dirtyBase = changed | (composer.changed(iconRes) ? 4 : 2) | (composer.changed(active) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        int dotDefault = defaults & 8;
        int dirty;
        // The 8 bit of defaults means showDot was not supplied. Its slot is then marked static (0xc00)
        // and the value becomes true below.
        if (dotDefault != 0) {
            dirty = dirtyBase | 0xc00;
        } else {
            dirty = dirtyBase | (composer.changed(showDot) ? 2048 : 1024);
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (dotDefault != 0) {
                showDot = true;
            }
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(CoroutineKeys.Center, false);
            long compositeKey = composer.compositeKey;
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            ModifierCompanion root = ModifierCompanion.INSTANCE;
            Modifier materialized = Modifiers.materialize(composer, root);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(CoroutineKeys.SetLayout, composer, boxPolicy);
            ComposerOps.set(CoroutineKeys.SetDensity, composer, localMap);
            ComposerOps.set(CoroutineKeys.SetSize, composer, keyHash);
            ComposerOps.initNode(composer);
            ComposerOps.set(CoroutineKeys.SetModifier, composer, materialized);
            // Flags keep iconRes's slot, move onClick from bits 7 to 9 down to bits 4 to 6 and
            // showDot from bits 10 to 12 up to bits 19 to 21; example: a changed showDot's 2048
            // becomes 1048576.
            ComponentLibrary.iconButton(iconRes, onClick, null, active ? colors.accent : colors.textPrimary, 0.0F, 0.0F, showDot, composer, dirty & 0xe | dirty >> 3 & 0x70 | dirty << 9 & 0x380000, 52);
            // Each outcome opens its own group key so the dot's slots do not mix with the empty
            // branch.
            if (active && showDot) {
                composer.startReplaceableGroup(-8615917);
                BoxLayout.box(Compose.background(Layouts.size(Layouts.paddingEdges(root, 0.0F, 0.0F, 1.0F, 7), 5.0F), colors.accent, Shapes.CIRCLE), composer, 0);
            } else {
                composer.startReplaceableGroup(-267015584);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IconToggleRestart(iconRes, active, onClick, showDot, changed, defaults);
        }
    }

    /**
     * Row of a favorite toggle and a more-options button for the track, spaced 4 apart.
     */
    public static final void LikeAndMoreButtons(MusicViewModel viewModel, Track track, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-1126691907);
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(track) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
            // Favorite state is looked up by track id in the view model's favorite ids each time
            // the body runs.
            boolean liked = viewModel.favoriteIds().contains(track.id);
            VerticalAlignment centerVertically = CoroutineKeys.CenterVertically;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(4.0F, true, new Logger((byte) 3)), centerVertically, composer, 54);
            long compositeKey = composer.compositeKey;
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            Rebinder localMap = composer.compositionContext();
            Modifier materialized = Modifiers.materialize(composer, modifier);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(CoroutineKeys.SetLayout, composer, rowPolicy);
            ComposerOps.set(CoroutineKeys.SetDensity, composer, localMap);
            ComposerOps.set(CoroutineKeys.SetSize, composer, keyHash);
            ComposerOps.initNode(composer);
            ComposerOps.set(CoroutineKeys.SetModifier, composer, materialized);
            int heartIcon = liked ? R.drawable.ic_heart_fill : R.drawable.ic_heart;
            int viewModelBits = dirty & 0xe;
            boolean viewModelChanged = viewModelBits == 4 || composer.changedInstance(viewModel);
            int trackBits = dirty & 0x70;
            // The toggle captures liked, so it is rebuilt when liked flips as well as when
            // viewModel or track change.
            boolean favoriteInvalid = viewModelChanged | (trackBits == 32 || composer.changedInstance(track)) | composer.changed(liked);
            Object favoriteAction = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (favoriteInvalid || favoriteAction == empty) {
                favoriteAction = new FavoriteToggle((byte) 0, viewModel, track, liked);
                composer.updateRememberedValue(favoriteAction);
            }
            // Filled heart in the warning color when liked, plain heart in the primary text color
            // otherwise.
            ComponentLibrary.iconButton(heartIcon, (ClickAction) favoriteAction, null, liked ? colors.warning : colors.textPrimary, 0.0F, 0.0F, false, composer, 0, 116);
            // The two checks fold into an int that is non-zero when viewModel or track changed,
            // rebuilding the more action.
            int moreInvalid = (viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1) | (trackBits == 32 || composer.changedInstance(track) ? 1 : 0);
            Object moreAction = composer.rememberedValue();
            if (moreInvalid != 0 || moreAction == empty) {
                moreAction = new TrackAction(viewModel, track, (byte) 2);
                composer.updateRememberedValue(moreAction);
            }
            ComponentLibrary.iconButton(R.drawable.ic_ellipsis, (ClickAction) moreAction, null, colors.textPrimary, 0.0F, 0.0F, false, composer, 0, 116);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlayerPartRestart(viewModel, track, modifier, changed, (byte) 1);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is
     * without a throws clause at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
