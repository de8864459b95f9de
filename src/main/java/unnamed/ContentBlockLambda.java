/*
 * Holds three captured objects and a kind byte. When called as a three-argument Kotlin function,
 * it emits one of several UI blocks through the passed composer: artwork tiles, a lyrics overlay,
 * artist and album header rows, chip rows, search bars and buttons, a mini player row, settings
 * sections and playlist buttons. The kind byte picks the branch and fixes how first, second and
 * third are cast, so whoever builds an instance must supply the objects in the order that branch
 * reads them. Every branch first asks composer.shouldExecute using bits of the changed argument
 * and otherwise calls skipToGroupEnd. When a branch runs, it opens layout nodes and groups that it
 * closes in reverse order before returning Unit. Where a branch builds a click, change or submit
 * callback, it keeps it in a composer remembered slot and rebuilds it only when its inputs report
 * a change or the slot holds the empty marker.
 */
package unnamed;

import it.zaldeza.musyx.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Function3 whose invoke takes a scope value, a composer and an Integer of change bits. Only
 * kind 1 reads the scope argument, which it treats as a Boolean expanded flag; the other branches
 * and both helpers ignore it.
 */
public final class ContentBlockLambda implements Function3 {
    /**
     * Selects the branch of invoke. Kinds 0 to 13 each have their own branch, and any other value
     * runs the default playlist-entry block, so no range check is needed.
     */
    public final byte kind;
    /**
     * First captured object; its type depends on kind. Examples: TrackInfo for kind 0, Lyrics for
     * 1, ArtistInfo for 2, Album for 3, Dimens for 4, 5, 10 and 11, Track for 7, and SectionEntry
     * for the default branch.
     */
    public final Object first;
    /**
     * Second captured object. It is a MusicViewModel for kinds 1, 5, 8, 12, 13 and the default
     * branch. Other kinds use it differently: a Shape for kind 0, the PlaybackState for kind 7,
     * the Action for kind 9 and the SearchState for kind 10.
     */
    public final Object second;
    /**
     * Third captured object. It is a ColorPalette for kinds 0, 7 and 9, a FocusTarget for kinds 5,
     * 6, 10 and 12, and a PlaylistState for kind 13 and the default branch.
     */
    public final Object third;

    /**
     * General constructor. The caller must match the order of the objects to the casts of the
     * chosen kind; an object of the wrong type makes the cast in that branch throw
     * ClassCastException when invoke runs.
     */
    public ContentBlockLambda(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the kind 7 mini player row. The playback state goes into second and the color scheme
     * into third, which is the reverse of the parameter order, because the kind 7 branch reads
     * them from exactly those fields.
     */
    public ContentBlockLambda(Track track, AppColors colorScheme, PlaybackState playbackState) {
        this.kind = (byte) 7;
        this.first = track;
        this.third = colorScheme;
        this.second = playbackState;
    }

    /**
     * Copies kind and the three captured objects into locals, then runs the branch for kind. Each
     * branch casts composerArg to Composer and changedArg to Integer. The test (changed & 0x11) !=
     * 16 is false only when bit 4 is set and bit 0 is clear: changed = 16 yields false, while 0 or
     * 17 yields true. When shouldExecute returns false, the branch calls skipToGroupEnd and
     * returns Unit without emitting anything.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        // Value that rememberedValue returns for a slot that was never filled. The chip, search
        // and playlist branches compare it by identity to decide whether a callback must be
        // created.
        EmptyMarker empty = ComposerSlots.EMPTY;
        // Base modifier from which the padding, size and width chains start in branches that build
        // their own modifier.
        Modifier modifier = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Every branch, including the two helper calls, returns Unit.INSTANCE, so callers get the
        // same result whether or not the block ran.
        switch (kind) {
            case 0: {
                // Kind 0 draws a track tile in a box that fills its bounds. The tile holds shaped
                // artwork, an optional text badge at bottom start, a playing badge at top start
                // when hasAudio is set, and a heart icon at top end when liked is TRUE.
                TrackInfo trackInfo = (TrackInfo) first;
                Shape shape = (Shape) second;
                ColorPalette colorScheme = (ColorPalette) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    FillElement fill = Layouts.FILL_MAX_SIZE;
                    BoxAlignment topStart = CoroutineKeys.TOP_START;
                    BoxMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
                    long keyHash = composer.contextLong;
                    // Folds the composer's 64-bit contextLong into an int by XOR-ing its high and
                    // low halves. For 0x0000000100000002 the halves are 1 and 2, giving 3.
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    Rebinder localMap = composer.localMap();
                    Modifier materialized = UiSupport.materialize(composer, fill);
                    // getClass throws NullPointerException if the constructor field is null; its
                    // result is discarded.
                    LayoutNodes.CONSTRUCTOR.getClass();
                    // Node setup order: start the reusable node, create it when inserting or reuse
                    // the existing one, then set the measure policy, local map and key hash,
                    // commit, and set the materialized modifier last. The endGroup(true) at the
                    // end of the branch closes this node, so everything emitted in between belongs
                    // to its group.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, measurePolicy);
                    ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, localMap);
                    ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, hash);
                    ComposerOps.commit(composer);
                    ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materialized);
                    // Draws the artwork before the overlays, so the badges emitted later in the
                    // same box come after it. The shape from second decides its outline.
                    MediaUiUtils.DrawShapedArtwork(trackInfo.image, trackInfo.gradient, fill, shape, composer, 384);
                    String badge = trackInfo.badge;
                    BoxScopes boxScope = BoxScopes.INSTANCE;
                    // Both sides of the badge choice open a group with its own key and close it,
                    // so a group exists in this position whether or not the badge is shown.
                    if (badge == null) {
                        composer.startReplaceableGroup(-505404946);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-505404945);
                        TextStyle textStyle = ((MusicTheme) composer.consume(Locals.THEME)).label;
                        long white = Colors.WHITE;
                        // Aligns the badge to the bottom start of the box with an inset of 10. Its
                        // background is black at 55% alpha, drawn in an 8-rounded shape and padded
                        // by 10 and 4 around the white label text.
                        Modifier badgeModifier = Layouts.padding(boxScope.resolve(CoroutineKeys.BOTTOM_START), 10.0F);
                        long background = Colors.withAlpha(0.55F, Colors.BLACK);
                        ((Density) composer.consume(Locals.DENSITY)).getClass();
                        Text.BasicText(badge, Layouts.paddingSymmetric(Compose.background(badgeModifier, background, Shapes.rounded(8.0F)), 10.0F, 4.0F), white, 0L, 0L, null, 0L, 0, false, 0,
                                0, null, textStyle, composer, 384, 0, 65528);
                        composer.endGroup(false);
                    }
                    // Unlike the badge and heart choices, this pair opens a group in each branch
                    // and shares the single endGroup after the if.
                    if (trackInfo.hasAudio) {
                        composer.startReplaceableGroup(399356999);
                        MediaUiUtils.DrawPlayingBadge(Layouts.padding(boxScope.resolve(topStart), 10.0F), composer, 0);
                    } else {
                        composer.startReplaceableGroup(-504774374);
                    }
                    composer.endGroup(false);
                    // Intrinsics.areEqual against Boolean.TRUE treats a null liked as not liked.
                    // Only an explicit true shows the heart, tinted with the palette's accent.
                    if (Intrinsics.areEqual(trackInfo.liked, Boolean.TRUE)) {
                        composer.startReplaceableGroup(-504705523);
                        long accent = colorScheme.accent;
                        ComponentLibrary.tintedIcon(R.drawable.ic_heart_fill, Layouts.padding(boxScope.resolve(CoroutineKeys.TOP_END), 10.0F), accent, 0.0F, composer, 0, 8);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-504490662);
                        composer.endGroup(false);
                    }
                    // Closes the box node opened at the start of the branch. It passes true,
                    // whereas the replaceable groups inside were closed with false.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Kind 1 draws the lyrics overlay. It emits a gradient scrim when lyrics exist,
                // then a padded inner box holding a column with the lyrics panel and the track
                // caption. The scope argument supplies the expanded flag.
                Lyrics lyrics = (Lyrics) first;
                MusicViewModel viewModel = (MusicViewModel) second;
                Track track = (Track) third;
                boolean expanded = (Boolean) scope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // When bits 1 and 2 of changed are clear, the caller has not said whether expanded
                // changed, so the composer is asked: 4 marks it changed and 2 marks it unchanged.
                // For changed = 0 with a new value, changed becomes 4.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(expanded) ? 4 : 2;
                }
                // The skip test now also covers bit 1. (changed & 0x13) equals 18 only when bits 1
                // and 4 are set and bit 0 is clear; for example, changed = 16 becomes 18 after the
                // step above finds expanded unchanged, and the second argument is then false.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    FillElement fill = Layouts.FILL_MAX_SIZE;
                    BoxAlignment topStart = CoroutineKeys.TOP_START;
                    BoxMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
                    long keyHash = composer.contextLong;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    Rebinder localMap = composer.localMap();
                    Modifier materialized = UiSupport.materialize(composer, fill);
                    LayoutNodes.CONSTRUCTOR.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    // The four setters are kept in locals because the inner box and the column
                    // below reuse them.
                    NodeSetter setMeasurePolicy = CoroutineKeys.SET_MEASURE_POLICY;
                    ComposerOps.set(setMeasurePolicy, composer, measurePolicy);
                    NodeSetter setLocalMap = CoroutineKeys.SET_LOCAL_MAP;
                    ComposerOps.set(setLocalMap, composer, localMap);
                    NodeSetter setKeyHash = CoroutineKeys.SET_KEY_HASH;
                    ComposerOps.set(setKeyHash, composer, hash);
                    ComposerOps.commit(composer);
                    NodeSetter setModifier = CoroutineKeys.SET_MODIFIER;
                    ComposerOps.set(setModifier, composer, materialized);
                    // Both sides open and close a keyed group. Without lyrics, no scrim is emitted
                    // before the panel.
                    if (lyrics != null) {
                        composer.startReplaceableGroup(1398082010);
                        long shade = Colors.withAlpha(0.6F, Colors.BLACK);
                        Brush brush;
                        // Expanded places the scrim at the top, from 60% black at offset 0 to
                        // transparent at 0.6. Collapsed places it at the bottom, from transparent
                        // at 0.4 to 60% black at 1.0.
                        if (expanded) {
                            Float startOffset = 0.0F;
                            Colors startColor = new Colors(shade);
                            Pair startStop = new Pair(startOffset, startColor);
                            Float endOffset = 0.6F;
                            long transparent = Colors.TRANSPARENT;
                            Colors endColor = new Colors(transparent);
                            brush = Brushes.verticalGradient(new Pair[]{startStop, new Pair(endOffset, endColor)});
                        } else {
                            Float startOffset = 0.4F;
                            long transparent = Colors.TRANSPARENT;
                            Colors startColor = new Colors(transparent);
                            Pair startStop = new Pair(startOffset, startColor);
                            Float endOffset = 1.0F;
                            Colors endColor = new Colors(shade);
                            brush = Brushes.verticalGradient(new Pair[]{startStop, new Pair(endOffset, endColor)});
                        }
                        // The gradient fills the whole box as its own child, emitted before the
                        // padded inner box that follows.
                        BoxLayouts.Box(Compose.background(fill, brush, null, 6), composer, 0);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(1398578847);
                        composer.endGroup(false);
                    }
                    // The DIMENS local is read twice here and once more before the lyrics panel.
                    // Each read is followed by getClass, which throws if the consumed value is
                    // null.
                    LocalProvidable dimensKey = Locals.DIMENS;
                    ((Dimens) composer.consume(dimensKey)).getClass();
                    ((Dimens) composer.consume(dimensKey)).getClass();
                    // The inner box is inset by 48 and 27 inside the full-size box. It goes
                    // through updateKeyHash instead of a separate set and commit.
                    Modifier padded = Layouts.paddingSymmetric(fill, 48.0F, 27.0F);
                    BoxMeasurePolicy innerPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
                    long innerKeyHash = composer.contextLong;
                    int innerHash = (int) (innerKeyHash ^ innerKeyHash >>> 32);
                    Rebinder innerLocalMap = composer.localMap();
                    Modifier innerMaterialized = UiSupport.materialize(composer, padded);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(setMeasurePolicy, composer, innerPolicy);
                    ComposerOps.set(setLocalMap, composer, innerLocalMap);
                    ComposeHelpers.updateKeyHash(innerHash, composer, setKeyHash, composer);
                    ComposerOps.set(setModifier, composer, innerMaterialized);
                    // Expanded aligns the panel at bottom start with start-aligned children;
                    // otherwise the panel sits at bottom end with end-aligned children. Its width
                    // is 620 when lyrics exist and 560 when they do not.
                    BoxAlignment panelAlignment = expanded ? CoroutineKeys.BOTTOM_START : CoroutineKeys.BOTTOM_END;
                    Modifier panelModifier = Layouts.width(BoxScopes.INSTANCE.resolve(panelAlignment), lyrics != null ? 620.0F : 560.0F);
                    HorizontalAlignment horizontal = expanded ? CoroutineKeys.START : CoroutineKeys.END;
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Layouts.VERTICAL_TOP, horizontal, composer, 0);
                    long columnKeyHash = composer.contextLong;
                    int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                    Rebinder columnLocalMap = composer.localMap();
                    Modifier columnMaterialized = UiSupport.materialize(composer, panelModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(setMeasurePolicy, composer, columnPolicy);
                    ComposerOps.set(setLocalMap, composer, columnLocalMap);
                    ComposeHelpers.updateKeyHash(columnHash, composer, setKeyHash, composer);
                    ComposerOps.set(setModifier, composer, columnMaterialized);
                    // The lyrics panel is emitted only with lyrics; the track caption below is
                    // emitted in both cases, so the column never ends up empty.
                    if (lyrics != null) {
                        composer.startReplaceableGroup(1901929996);
                        Modifier lyricsModifier = Layouts.fillMaxWidth(modifier, 1.0F);
                        ((Dimens) composer.consume(dimensKey)).getClass();
                        // Both draw calls pass changed shifted left by 6 and masked to 0x380,
                        // which moves the expanded bits 1 to 3 into bits 7 to 9. With changed = 4,
                        // the shift gives 256, so this call gets 8 | 256 = 264 and the caption
                        // call gets 0xc48 | 256 = 0xd48.
                        MediaUiUtils.DrawLyricsPanel(viewModel, lyrics, expanded, Layouts.paddingEdges(lyricsModifier, 0.0F, 0.0F, 22.0F, 7), composer,
                                8 | changed << 6 & 0x380);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(1902075107);
                        composer.endGroup(false);
                    }
                    Modifier controlsModifier = Layouts.fillMaxWidth(modifier, 1.0F);
                    MediaUiUtils.DrawTrackCaption(viewModel, track, expanded, controlsModifier, composer, 0xc48 | changed << 6 & 0x380);
                    // The three endGroup(true) calls close, innermost first, the column, the inner
                    // box and the outer box. Dropping one would leave the group structure
                    // unbalanced.
                    composer.endGroup(true);
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Kind 2 draws an artist header row. It shows a kind label, the artist name, a
                // listeners-or-likes subtitle and, only when artistState has no items, an actions
                // slot. The first and second objects are both ArtistInfo and serve different
                // fields.
                ArtistInfo artistInfo = (ArtistInfo) first;
                long artistId = artistInfo.id;
                ArrayList genres = artistInfo.genres;
                ArtistInfo artistState = (ArtistInfo) second;
                MusicViewModel musicViewModel = (MusicViewModel) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String kindLabel;
                    // An empty genres list gives the plain artist label. Otherwise the genres are
                    // joined with ", " into the genre format string; for example, genres g1 and g2
                    // give "g1, g2".
                    if (genres.isEmpty()) {
                        kindLabel = ComposeHelpers.resolveString(composer, -614701040, R.string.kind_artist, composer, false);
                    } else {
                        composer.startReplaceableGroup(-614699404);
                        kindLabel = Strings.formatStringRes(R.string.kind_artist_genres, new Object[]{ListUtils.joinToString(genres, ", ", null, null, null, 62)},
                                composer);
                        composer.endGroup(false);
                    }
                    // Listeners come from the second object and likes from the first. The
                    // listeners plural wins. The likes plural is used only when listeners is null,
                    // and the subtitle falls back to an empty string when both are null.
                    Number listeners = artistState.listeners;
                    String stats;
                    if (listeners == null) {
                        composer.startReplaceableGroup(-1875699003);
                        composer.endGroup(false);
                        stats = null;
                    } else {
                        composer.startReplaceableGroup(-1875699002);
                        stats = Layouts.pluralString(listeners.longValue(), R.plurals.listeners_a_month, composer);
                        composer.endGroup(false);
                    }
                    // The outer group opened here, or the one in the else branch, is closed by the
                    // single endGroup after this if. The inner likes groups are closed inside
                    // their own branches.
                    if (stats == null) {
                        composer.startReplaceableGroup(-1875626958);
                        Number likes = artistInfo.likes;
                        if (likes == null) {
                            composer.startReplaceableGroup(-1875626959);
                            composer.endGroup(false);
                            stats = null;
                        } else {
                            composer.startReplaceableGroup(-1875626958);
                            stats = Layouts.pluralString(likes.longValue(), R.plurals.likes, composer);
                            composer.endGroup(false);
                        }
                    } else {
                        composer.startReplaceableGroup(-614696400);
                    }
                    composer.endGroup(false);
                    String subtitle = stats == null ? "" : stats;
                    // Followed is true when the view model's library lists this artist id. It is
                    // captured by the actions lambda.
                    boolean followed = musicViewModel.library().artistIds.contains(artistId);
                    String image = MediaFormat.truncate(artistInfo.image, 400);
                    // The image passes through truncate with 400. The gradient seed is the id
                    // XOR-ed with a fixed constant, unlike the album branch, which passes its id
                    // unchanged.
                    Pair gradient = Backgrounds.gradientFor(artistId ^ 0x5bd1e995L);
                    String name = artistInfo.name;
                    ComposableLambda actions;
                    // Actions are built only when artistState.items is empty; otherwise the row
                    // receives null actions.
                    if (artistState.items.isEmpty()) {
                        composer.startReplaceableGroup(-614683228);
                        // The action lambda captures the view model, the first ArtistInfo and the
                        // followed flag as computed on this pass.
                        actions = ModifierKit.composableLambda(-1922368739, new ArtistActionLambda((byte) 1, musicViewModel, artistInfo, followed), composer);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1875249999);
                        composer.endGroup(false);
                        actions = null;
                    }
                    // The third argument is true here and false in the album header call.
                    UiSupport.DrawTitledRow(image, gradient, true, kindLabel, name, null, subtitle, actions, composer, 196992);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                // Kind 3 draws an album header row. It shows the type and year, the title, the
                // artist names, and a details line with track count, total duration and the
                // listing footnote. An artist action is added when some credited artist has an id.
                Album album = (Album) first;
                TrackListing trackListing = (TrackListing) second;
                MusicViewModel musicViewModel = (MusicViewModel) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(1 & changed, (changed & 0x11) != 16)) {
                    AlbumType albumType = album.type;
                    List artists = album.artists;
                    String typeLabel = Layouts.albumTypeLabel(albumType, composer);
                    Integer year = album.year;
                    // The heading joins the type label and year with a middle dot: label L and
                    // year y give "L · y". Without a year, the heading is the type label alone.
                    String heading = year != null ? typeLabel + " \u00b7 " + year : typeLabel;
                    String countLabel = Layouts.trackCountLabel(trackListing.tracks.size(), composer);
                    ArrayList tracks = trackListing.tracks;
                    int size = tracks.size();
                    // Sums the duration of every track into a long with an indexed loop. Three
                    // tracks of 180, 200 and 220 give 600, which durationLabel formats after the
                    // count label.
                    long totalDuration = 0L;
                    int index = 0;
                    while (index < size) {
                        Object item = tracks.get(index);
                        index++;
                        totalDuration += ((Track) item).duration;
                    }
                    String summary = countLabel + " \u00b7 " + Layouts.durationLabel(totalDuration, composer);
                    int artistCount = artists.size();
                    int artistIndex = 0;
                    Object found;
                    // first artist that has an id
                    do {
                        // An empty list, or one in which no credit has an id, leaves found null.
                        // Otherwise the loop stops at the first credit with a non-null id; for
                        // example, ids null, 7, 9 select the credit with 7.
                        if (artistIndex >= artistCount) {
                            found = null;
                            break;
                        }
                        found = artists.get(artistIndex);
                        artistIndex++;
                    } while (((ArtistCredit) found).id == null);
                    ArtistCredit artist = (ArtistCredit) found;
                    String cover = MediaFormat.truncate(album.cover, 400);
                    Pair gradient = Backgrounds.gradientFor(album.id);
                    String title = album.title();
                    String artistNames = MediaFormat.listSummary(artists);
                    // Joins the summary and trackListing.footnote with a middle dot into the
                    // details line.
                    String details = ListUtils.joinToString(CollectionsKt.listOf(new String[]{summary, trackListing.footnote}), " \u00b7 ", null, null, null, 62);
                    ComposableLambda actions;
                    // A null artist gives null actions. Otherwise the action lambda captures that
                    // artist and the view model.
                    if (artist == null) {
                        composer.startReplaceableGroup(43945744);
                        composer.endGroup(false);
                        actions = null;
                    } else {
                        composer.startReplaceableGroup(43945745);
                        actions = ModifierKit.composableLambda(-1923228678, new TrackRowLambda(artist, musicViewModel, (byte) 9), composer);
                        composer.endGroup(false);
                    }
                    UiSupport.DrawTitledRow(cover, gradient, false, heading, title, artistNames, details, actions, composer, 384);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            case 4: {
                // Kind 4 draws a row of up to eight chips. The chips are spaced 8 apart inside
                // horizontal padding of 48, with one chip per indexed entry.
                Dimens dimens = (Dimens) first;
                ArrayList chips = (ArrayList) second;
                MusicViewModel musicViewModel = (MusicViewModel) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // getClass throws NullPointerException when dimens is null, so this branch
                    // requires a non-null first object. Kinds 5, 10 and 11 have the same
                    // requirement.
                    dimens.getClass();
                    Modifier rowModifier = Layouts.horizontalPadding(modifier, 48.0F, 0.0F, 2);
                    RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacedArrangement(8.0F, true, new Logger((byte) 3)), CoroutineKeys.TOP, composer, 0);
                    long keyHash = composer.contextLong;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    Rebinder localMap = composer.localMap();
                    Modifier materialized = UiSupport.materialize(composer, rowModifier);
                    LayoutNodes.CONSTRUCTOR.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, rowPolicy);
                    ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, localMap);
                    ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, hash);
                    ComposerOps.commit(composer);
                    ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materialized);
                    // This replaceable group wraps the loop, so the varying number of chips stays
                    // inside one group.
                    composer.startReplaceableGroup(162508928);
                    // ListUtils.take with 8 limits the row to the first eight pairs. Each pair
                    // carries the chip's index as a Number and its ChipEntry.
                    for (Pair indexedChip : (List<Pair>) ListUtils.take(chips, 8)) {
                        int chipIndex = ((Number) indexedChip.first).intValue();
                        String label = ((ChipEntry) indexedChip.second).label;
                        // The non-short-circuit | makes both changed calls run on every pass, so
                        // the composer sees the same sequence of calls whether or not the first
                        // one reports a change. The handler is rebuilt when the view model or the
                        // index changed, or when the slot is still empty, and is then stored back.
                        boolean invalid = composer.changed(musicViewModel) | composer.changed(chipIndex);
                        Object onClick = composer.rememberedValue();
                        if (invalid || onClick == empty) {
                            onClick = new ChipClick(musicViewModel, chipIndex, (byte) 1);
                            composer.updateRememberedValue(onClick);
                        }
                        // Every chip is shown unselected; the remembered handler is its click
                        // action.
                        ComponentLibrary.selectableChip(label, false, (Function0) onClick, null, false, composer, 48, 24);
                    }
                    composer.endGroup(false);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                // Kind 5 draws a top bar with horizontal padding of 34. Its content is a
                // composable lambda that captures the view model and the focus target.
                Dimens dimens = (Dimens) first;
                MusicViewModel musicViewModel = (MusicViewModel) second;
                FocusTarget focusTarget = (FocusTarget) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    dimens.getClass();
                    ComponentLibrary.TopBar(Layouts.horizontalPadding(modifier, 34.0F, 0.0F, 2), ModifierKit.composableLambda(1865149445, new SectionLambda(musicViewModel, focusTarget, (byte) 3), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                // Kind 6 shows the chart list, built from the view model, its entries, the chart
                // blurb string and the focus target.
                MusicViewModel musicViewModel = (MusicViewModel) first;
                ArrayList entries = (ArrayList) second;
                FocusTarget focusTarget = (FocusTarget) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Strings.ChartList(musicViewModel, entries, null, Strings.getStringRes(R.string.chart_blurb, composer), focusTarget, null, composer, 8, 36);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                // Kind 7 draws the mini player row, centered vertically and spaced 14 apart. It
                // contains artwork of size 44, a weighted column with title and subtitle, and a
                // trailing list icon.
                Track track = (Track) first;
                ColorPalette colorScheme = (ColorPalette) third;
                PlaybackState playbackState = (PlaybackState) second;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Modifier padded = Layouts.paddingSymmetric(modifier, 10.0F, 6.0F);
                    VerticalAlignment centerVertically = CoroutineKeys.CENTER_VERTICALLY;
                    RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacedArrangement(14.0F, true, new Logger((byte) 3)), centerVertically, composer, 54);
                    long keyHash = composer.contextLong;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    Rebinder localMap = composer.localMap();
                    Modifier materialized = UiSupport.materialize(composer, padded);
                    LayoutNodes.CONSTRUCTOR.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = CoroutineKeys.SET_MEASURE_POLICY;
                    ComposerOps.set(setMeasurePolicy, composer, rowPolicy);
                    NodeSetter setLocalMap = CoroutineKeys.SET_LOCAL_MAP;
                    ComposerOps.set(setLocalMap, composer, localMap);
                    NodeSetter setKeyHash = CoroutineKeys.SET_KEY_HASH;
                    ComposerOps.set(setKeyHash, composer, hash);
                    ComposerOps.commit(composer);
                    NodeSetter setModifier = CoroutineKeys.SET_MODIFIER;
                    ComposerOps.set(setModifier, composer, materialized);
                    // The artwork URL passes through truncate with 100, a smaller value than the
                    // 400 used by the header rows.
                    MediaUiUtils.DrawArtwork(MediaFormat.truncate(track.artwork, 100), track.gradient(), 44.0F, composer, 384);
                    // Weight 1 lets the text column take the width left between the artwork and
                    // the icon.
                    WeightElement weight = new WeightElement(1.0F, true);
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Layouts.VERTICAL_TOP, CoroutineKeys.START, composer, 0);
                    long columnKeyHash = composer.contextLong;
                    int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                    Rebinder columnLocalMap = composer.localMap();
                    Modifier columnMaterialized = UiSupport.materialize(composer, weight);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(setMeasurePolicy, composer, columnPolicy);
                    ComposerOps.set(setLocalMap, composer, columnLocalMap);
                    ComposeHelpers.updateKeyHash(columnHash, composer, setKeyHash, composer);
                    ComposerOps.set(setModifier, composer, columnMaterialized);
                    String title = track.title();
                    LocalProvidable themeKey = Locals.THEME;
                    TextStyle titleStyle = ((MusicTheme) composer.consume(themeKey)).title;
                    Text.BasicText(title, null, ComponentLibrary.colorOf(colorScheme.content, composer), 0L, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55290);
                    // The playback notice is kept only while the status is Loading or Paused. A
                    // null notice, or any other status, leaves progress null, so no progress text
                    // is shown.
                    NoticeState progress = playbackState.notice;
                    if (progress != null) {
                        PlaybackStatus status = playbackState.status;
                        if (status != PlaybackStatus.Loading && status != PlaybackStatus.Paused) {
                            progress = null;
                        }
                    } else {
                        progress = null;
                    }
                    String subtitle;
                    if (progress == null) {
                        composer.startReplaceableGroup(1224702031);
                        composer.endGroup(false);
                        subtitle = null;
                    } else {
                        composer.startReplaceableGroup(1224702032);
                        subtitle = PlaybackLabels.progressLabel(progress, composer);
                        composer.endGroup(false);
                    }
                    // Without a progress label, the subtitle falls back to the track's own
                    // subtitle. Both paths open a group that the shared endGroup below closes.
                    if (subtitle == null) {
                        composer.startReplaceableGroup(1009338862);
                        subtitle = Layouts.trackSubtitle(track, composer);
                    } else {
                        composer.startReplaceableGroup(1009337622);
                    }
                    composer.endGroup(false);
                    TextStyle bodyStyle = ((MusicTheme) composer.consume(themeKey)).body;
                    long subtitleColor;
                    // Progress text uses the palette's accent color; the track subtitle uses the
                    // regular text color.
                    if (progress != null) {
                        composer.startReplaceableGroup(1009343145);
                        subtitleColor = ComponentLibrary.colorOf(colorScheme.accent, composer);
                    } else {
                        composer.startReplaceableGroup(1009343748);
                        subtitleColor = ComponentLibrary.textColor(composer);
                    }
                    composer.endGroup(false);
                    Text.BasicText(subtitle, null, subtitleColor, 0L, 0L, null, 0L, 2, false, 1, 0, null, bodyStyle, composer, 0, 3120, 55290);
                    // Closes the text column. The icon after it becomes the row's third child, and
                    // the final endGroup(true) closes the row.
                    composer.endGroup(true);
                    ComponentLibrary.tintedIcon(R.drawable.ic_list_music, null, ComponentLibrary.textColor(composer), 0.0F, composer, 0, 10);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                // Kind 8 draws the screensaver page only when the playback state holds a track.
                // With no track, it opens and closes an empty group under a different key.
                PlaybackState playbackState = (PlaybackState) first;
                MusicViewModel musicViewModel = (MusicViewModel) second;
                Map photos = (Map) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(1 & changed, (changed & 0x11) != 16)) {
                    Track track = playbackState.track;
                    if (track == null) {
                        composer.startReplaceableGroup(-908940026);
                    } else {
                        composer.startReplaceableGroup(-908940025);
                        // The page receives the view model, the current track and the photos map
                        // taken from the third field.
                        MediaUiUtils.DrawScreensaverPage(musicViewModel, track, photos, composer, 72);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                // Kind 9 draws the top search result card. It shows artwork of size 108, a column
                // with a fixed caption, the subtitle and the details, and then an action icon.
                SearchResult searchResult = (SearchResult) first;
                Action action = (Action) second;
                ColorPalette colorScheme = (ColorPalette) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Modifier padded = Layouts.padding(modifier, 18.0F);
                    VerticalAlignment centerVertically = CoroutineKeys.CENTER_VERTICALLY;
                    RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacedArrangement(20.0F, true, new Logger((byte) 3)), centerVertically, composer, 54);
                    long keyHash = composer.contextLong;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    Rebinder localMap = composer.localMap();
                    Modifier materialized = UiSupport.materialize(composer, padded);
                    LayoutNodes.CONSTRUCTOR.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = CoroutineKeys.SET_MEASURE_POLICY;
                    ComposerOps.set(setMeasurePolicy, composer, rowPolicy);
                    NodeSetter setLocalMap = CoroutineKeys.SET_LOCAL_MAP;
                    ComposerOps.set(setLocalMap, composer, localMap);
                    NodeSetter setKeyHash = CoroutineKeys.SET_KEY_HASH;
                    ComposerOps.set(setKeyHash, composer, hash);
                    ComposerOps.commit(composer);
                    NodeSetter setModifier = CoroutineKeys.SET_MODIFIER;
                    ComposerOps.set(setModifier, composer, materialized);
                    String image = searchResult.image;
                    Pair artwork = searchResult.artwork;
                    Modifier artworkSize = Layouts.size(modifier, 108.0F);
                    Shape artworkShape;
                    // Square artwork gets Shapes.NONE; anything else is rounded with radius 10
                    // after the density local is read.
                    if (searchResult.squareArtwork) {
                        composer.startReplaceableGroup(1720151543);
                        composer.endGroup(false);
                        artworkShape = Shapes.NONE;
                    } else {
                        composer.startReplaceableGroup(1720152119);
                        ((Density) composer.consume(Locals.DENSITY)).getClass();
                        artworkShape = Shapes.rounded(10.0F);
                        composer.endGroup(false);
                    }
                    MediaUiUtils.DrawShapedArtwork(image, artwork, artworkSize, artworkShape, composer, 384);
                    // The column takes the remaining width through weight 1 and spaces its three
                    // texts 6 apart.
                    WeightElement weight = new WeightElement(1.0F, true);
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(6.0F, true, new Logger((byte) 3)), CoroutineKeys.START, composer, 6);
                    long columnKeyHash = composer.contextLong;
                    int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                    Rebinder columnLocalMap = composer.localMap();
                    Modifier columnMaterialized = UiSupport.materialize(composer, weight);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(setMeasurePolicy, composer, columnPolicy);
                    ComposerOps.set(setLocalMap, composer, columnLocalMap);
                    ComposeHelpers.updateKeyHash(columnHash, composer, setKeyHash, composer);
                    ComposerOps.set(setModifier, composer, columnMaterialized);
                    // The caption is the fixed top-result string in the caption style. The
                    // subtitle and details follow, in the headline and body styles.
                    String label = Strings.getStringRes(R.string.search_top_result, composer);
                    LocalProvidable themeKey = Locals.THEME;
                    TextStyle captionStyle = ((MusicTheme) composer.consume(themeKey)).caption;
                    Text.BasicText(label, null, ComponentLibrary.textColor(composer), 0L, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                    String subtitle = searchResult.subtitle;
                    TextStyle headlineStyle = ((MusicTheme) composer.consume(themeKey)).headline;
                    Text.BasicText(subtitle, null, ComponentLibrary.colorOf(colorScheme.content, composer), 0L, 0L, null, 0L, 0, false, 1, 0, null, headlineStyle, composer, 0, 3072,
                            57338);
                    String details = searchResult.details;
                    TextStyle bodyStyle = ((MusicTheme) composer.consume(themeKey)).body;
                    Text.BasicText(details, null, ComponentLibrary.textColor(composer), 0L, 0L, null, 0L, 0, false, 1, 0, null, bodyStyle, composer, 0, 3072, 57338);
                    composer.endGroup(true);
                    // A PlayAction shows the play icon. Any other action, including null, shows
                    // the chevron, because instanceof is false for null.
                    int icon = action instanceof PlayAction ? R.drawable.ic_play_fill : R.drawable.ic_chevron_right;
                    long iconColor = ComponentLibrary.colorOf(colorScheme.control, composer);
                    // The icon has width 32 and is tinted with the palette's control color.
                    ComponentLibrary.tintedIcon(icon, Layouts.width(modifier, 32.0F), iconColor, 0.0F, composer, 48, 8);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                // Kind 10 draws the search bar row. It contains a muted search icon, then a
                // weighted text field bound to the query, with change and submit callbacks and the
                // focus target.
                Dimens dimens = (Dimens) first;
                SearchState search = (SearchState) second;
                FocusTarget focusTarget = (FocusTarget) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    dimens.getClass();
                    Modifier rowModifier = Layouts.fillMaxWidth(Layouts.horizontalPadding(modifier, 48.0F, 0.0F, 2), 1.0F);
                    VerticalAlignment centerVertically = CoroutineKeys.CENTER_VERTICALLY;
                    RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacedArrangement(12.0F, true, new Logger((byte) 3)), centerVertically, composer, 48);
                    long keyHash = composer.contextLong;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    Rebinder localMap = composer.localMap();
                    Modifier materialized = UiSupport.materialize(composer, rowModifier);
                    LayoutNodes.CONSTRUCTOR.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, rowPolicy);
                    ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, localMap);
                    ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, hash);
                    ComposerOps.commit(composer);
                    ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materialized);
                    // The icon color comes from the COLOR_SCHEME local rather than from a captured
                    // palette.
                    ComponentLibrary.tintedIcon(R.drawable.ic_search, null, ((ColorPalette) composer.consume(Locals.COLOR_SCHEME)).contentMuted, 0.0F, composer, 0, 10);
                    // Reads the query from the search state's holder through getValue and casts it
                    // to String for the field.
                    String query = (String) search.query.getValue();
                    boolean changeInvalid = composer.changed(search);
                    Object onChange = composer.rememberedValue();
                    if (changeInvalid || onChange == empty) {
                        // Wraps SearchState.change(String) as a one-argument function. It is
                        // recreated only when the search instance changes.
                        onChange = new FunctionReference(1, search, SearchState.class, "change", "change(Ljava/lang/String;)V", 0, (byte) 11);
                        composer.updateRememberedValue(onChange);
                    }
                    String placeholder = Strings.getStringRes(R.string.search_placeholder, composer);
                    boolean submitInvalid = composer.changed(search);
                    Object onSubmit = composer.rememberedValue();
                    if (submitInvalid || onSubmit == empty) {
                        // Wraps SearchState.submit() as a no-argument action. It uses the slot
                        // after the change callback's.
                        onSubmit = new ActionReference(0, search, SearchState.class, "submit", "submit()V", 0, (byte) 22);
                        composer.updateRememberedValue(onSubmit);
                    }
                    // Weight 1 gives the field the row's remaining width, and focusRequester links
                    // it to the captured focus target.
                    Modifier fieldModifier = FocusModifiers.focusRequester(new WeightElement(1.0F, true), focusTarget);
                    TextFields.searchField(query, (Function1) onChange, placeholder, fieldModifier, false, (Function0) onSubmit, 3, composer, 1572864, 16);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                // Kind 11 draws a show-more button in a box padded by 48 and 18, bound to the
                // search state's more action.
                Dimens dimens = (Dimens) first;
                boolean loading = ((SearchPage) second).isLoading;
                SearchState search = (SearchState) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    dimens.getClass();
                    Modifier padded = Layouts.paddingSymmetric(modifier, 48.0F, 18.0F);
                    BoxMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(CoroutineKeys.TOP_START, false);
                    long keyHash = composer.contextLong;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    Rebinder localMap = composer.localMap();
                    Modifier materialized = UiSupport.materialize(composer, padded);
                    LayoutNodes.CONSTRUCTOR.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, measurePolicy);
                    ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, localMap);
                    ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, hash);
                    ComposerOps.commit(composer);
                    ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materialized);
                    // isLoading picks the label and, negated, the enabled flag: while loading, the
                    // button shows the loading string and is disabled.
                    String label = Strings.getStringRes(loading ? R.string.loading : R.string.action_show_more, composer);
                    boolean invalid = composer.changed(search);
                    Object onMore = composer.rememberedValue();
                    // The more() reference is recreated only when the search state changes or the
                    // slot is still empty.
                    if (invalid || onMore == empty) {
                        onMore = new ActionReference(0, search, SearchState.class, "more", "more()V", 0, (byte) 23);
                        composer.updateRememberedValue(onMore);
                    }
                    ComponentLibrary.textButton(label, (Function0) onMore, null, null, !loading, false, composer, 0, 44);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12:
                // Kinds 12 and 13 delegate to helper methods that read the same three fields with
                // their own casts.
                return settingsQualityBlock(scope, composerArg, changedArg);
            case 13:
                return newPlaylistBlock(scope, composerArg, changedArg);
            // Default block: draws a labelled list icon for a playlist of the add-to-playlist list,
            // whose click handler is remembered per view model, entry and playlist state.
            default: {
                SectionEntry entry = (SectionEntry) first;
                MusicViewModel musicViewModel = (MusicViewModel) second;
                PlaylistState playlistState = (PlaylistState) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String title = entry.title;
                    // All three changed calls run because | does not short-circuit. A change in
                    // the view model, the entry or the playlist state, or an empty slot, rebuilds
                    // the click handler.
                    boolean invalid = composer.changed(musicViewModel) | composer.changed(entry) | composer.changed(playlistState);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == empty) {
                        onClick = new ContentLambda(musicViewModel, entry, playlistState, (byte) 15);
                        composer.updateRememberedValue(onClick);
                    }
                    // Shows the list-music icon labelled with the entry's title, using the
                    // remembered handler as its click action.
                    IconButtons.labeledIcon(R.drawable.ic_list_music, title, null, (Function0) onClick, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Kind 12 draws a quality settings section titled with the quality string. Its content lambda
     * captures the quality state, the view model and the focus target. The scope argument is
     * unused.
     */
    private final Object settingsQualityBlock(Object scope, Object composerArg, Object changedArg) {
        QualityState qualityState = (QualityState) this.first;
        MusicViewModel musicViewModel = (MusicViewModel) this.second;
        FocusTarget focusTarget = (FocusTarget) this.third;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Uses the same skip rule as the kinds in invoke and returns Unit on both paths.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            SettingsUi.SettingsSection(Strings.getStringRes(R.string.settings_quality, composer), ModifierKit.composableLambda(-853832172, new QualityOptionsLambda(qualityState, musicViewModel, focusTarget, (byte) 0), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 13 draws a new-playlist button with a plus icon and a focus requester taken from the
     * first field. Its click handler is rebuilt when the view model or the playlist state changes,
     * or when the slot is empty.
     */
    private final Object newPlaylistBlock(Object scope, Object composerArg, Object changedArg) {
        FocusHandle focusHandle = (FocusHandle) this.first;
        MusicViewModel musicViewModel = (MusicViewModel) this.second;
        PlaylistState playlistState = (PlaylistState) this.third;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            String label = Strings.getStringRes(R.string.menu_new_playlist, composer);
            Modifier modifier = FocusModifiers.focusRequester(ModifierCompanion.INSTANCE, focusHandle);
            // Both changed calls run on every pass, because | does not short-circuit.
            boolean invalid = composer.changed(musicViewModel) | composer.changed(playlistState);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == ComposerSlots.EMPTY) {
                onClick = new PlaylistAction(musicViewModel, playlistState, (byte) 0);
                composer.updateRememberedValue(onClick);
            }
            // The label comes from the new-playlist string, and the focus-bound modifier is passed
            // as the button's modifier.
            IconButtons.labeledIcon(R.drawable.ic_plus, label, modifier, (Function0) onClick, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
