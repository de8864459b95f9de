/*
 * Packs three captured values and a kind byte into one two-argument callable, and invoke switches
 * on kind to pick what runs. Most kinds re-run a screen or component function with the three
 * values, the Composer from arg0 and fixed flags. Others add items to a list scope for search
 * results, playlist pickers, featured sections and card rows; build a Box node; provide a TV
 * theme; or feed a scroll step through a scroll session. Each constructor must put values in the
 * slots that the chosen case casts them from. The fields never change, but scrollByFrame updates
 * the accumulator object it holds in first.
 */
package unnamed;

import it.zaldeza.musyx.tv.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

public final class ComposeLambda implements SuspendLambda {
    /**
     * first, second and third have no fixed type. invoke casts each one to the type its case
     * expects, so a value placed in the wrong slot only fails, with a ClassCastException, when the
     * lambda is invoked.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Cases 0 to 19 each have their own branch in invoke. Every other value reaches pageHost.
     */
    public final byte kind;

    /**
     * Stores the three values and kind exactly as given. The caller has to match the slot order of
     * the case that kind selects.
     */
    public ComposeLambda(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * Fills the fields exactly as the four-argument constructor does. The extra int does not
     * change how invoke behaves.
     */
    public ComposeLambda(Object first, Object second, Object third, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * The stored order differs from the parameter order: first holds onExit, second the view
     * model and third the services. Case 10 reads them back in that arrangement.
     */
    public ComposeLambda(MusicViewModel viewModel, AppServices services, Action onExit, int changed) {
        this.first = onExit;
        this.second = viewModel;
        this.third = services;
        this.kind = 10;
    }

    /**
     * Only theme, styles and content are stored, in first, second and third; shapes is never
     * kept. provideTheme reads second as the styles, so this slot order must match it.
     */
    public ComposeLambda(ColorPalette theme, ThemeOptions shapes, MusicTheme styles, ComposableLambda content) {
        this.first = theme;
        this.second = styles;
        this.third = content;
        // Kind 19 sends invoke to provideTheme, which casts first, second and third back to
        // ColorPalette, MusicTheme and ComposableLambda.
        this.kind = 19;
    }

    /**
     * The meaning and type of arg0 and arg1 depend on kind. Most cases take a Composer and an
     * Integer. Case 15 takes two Floats, and cases 8, 9, 16 and 18 take a list scope and a second
     * value.
     */
    @Override
    public Object invoke(Object arg0, Object arg1) {
        // Every kind not listed, including 20 and any negative byte, falls through to the
        // page host.
        switch (kind) {
            case 0: return restartBoundContent(arg0, arg1);
            case 1: return callbackBox(arg0, arg1);
            case 2: return restartProfileContent(arg0, arg1);
            case 3: return restartLabeled(arg0, arg1);
            case 4: return restartSurface(arg0, arg1);
            case 5:
                // Cases 5, 6 and 7 pass the three slots in stored order to a browse screen
                // together with the Composer. arg1 is never read in these cases, and the flags
                // always come from KeyHolder.updateFlags(393).
                BrowseScreens.albumScreen((MusicViewModel) first, (AlbumRoute) second, (FocusHandle) third, (Composer) arg0, KeyHolder.updateFlags(393));
                return Unit.INSTANCE;
            case 6:
                BrowseScreens.artistScreen((MusicViewModel) first, (ArtistRoute) second, (FocusHandle) third, (Composer) arg0, KeyHolder.updateFlags(393));
                return Unit.INSTANCE;
            case 7:
                BrowseScreens.playlistScreen((MusicViewModel) first, (PlaylistRoute) second, (FocusHandle) third, (Composer) arg0, KeyHolder.updateFlags(393));
                return Unit.INSTANCE;
            case 8: return featuredSection(arg0, arg1);
            case 9: return cardRowItems(first, second, third, arg0, arg1);
            case 10:
                // Reads second, third, then first, which undoes the reordering done by the kind-10
                // constructor.
                NavigationActions.screen((MusicViewModel) second, (AppServices) third, (Action) first, (Composer) arg0, KeyHolder.updateFlags(9));
                return Unit.INSTANCE;
            case 11: return restartDrawer(arg0, arg1);
            case 12: return panelTabs(arg0, arg1);
            case 13: return restartProgressRow(arg0, arg1);
            case 14: return restartAlbumArt(arg0, arg1);
            case 15: return scrollByFrame(arg0, arg1);
            case 16: return searchResults(arg0, arg1);
            // Only arg0 is used here, and arg1 is ignored. The fields are cast before the helper
            // is entered, so a wrong slot type fails right at this line.
            case 17: return restartSettingsSection((SettingsSection) first, (SettingsFlow) second, (FocusHandle) third, (Composer) arg0, KeyHolder.updateFlags(393));
            // Unlike the composer-based cases, arg1 is cast to FocusHandle rather than Integer.
            case 18: return addToPlaylistItems((List<SectionEntry>) first, (MusicViewModel) second, (PlaylistState) third, (ListScope) arg0, (FocusHandle) arg1);
            case 19: return provideTheme(arg0, arg1);
            default: return pageHost(arg0, arg1);
        }
    }

    private Object restartBoundContent(Object arg0, Object arg1) {
        Action action = (Action) first;
        Target target = (Target) second;
        ComposableLambda content = (ComposableLambda) third;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // arg1 is unboxed and then discarded, so a non-Integer arg1 still throws. The flags passed
        // on are KeyHolder.updateFlags(385), not the caller's value.
        Helper.bindContent(action, target, content, composer, KeyHolder.updateFlags(385));
        return Unit.INSTANCE;
    }

    private Object restartLabeled(Object arg0, Object arg1) {
        String text = (String) first;
        Integer icon = (Integer) second;
        Modifier modifier = (Modifier) third;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // Same restart pattern as case 0, with text, icon and modifier passed to
        // ComponentLibrary.labeled.
        ComponentLibrary.labeled(text, icon, modifier, composer, KeyHolder.updateFlags(385));
        return Unit.INSTANCE;
    }

    private Object restartProfileContent(Object arg0, Object arg1) {
        ProfileState state = (ProfileState) first;
        Marker marker = (Marker) second;
        ComposableLambda content = (ComposableLambda) third;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // This restart passes KeyHolder.updateFlags(1) rather than the 385 used by the other
        // content wrappers.
        ProfileScreen.content(state, marker, content, composer, KeyHolder.updateFlags(1));
        return Unit.INSTANCE;
    }

    private Object restartSurface(Object arg0, Object arg1) {
        Modifier modifier = (Modifier) first;
        SurfaceStyle style = (SurfaceStyle) second;
        ComposableLambda content = (ComposableLambda) third;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // Re-runs Surfaces.surface with the captured modifier, style and content. arg1 is unboxed
        // but its value is not used.
        Surfaces.surface(modifier, style, content, composer, KeyHolder.updateFlags(385));
        return Unit.INSTANCE;
    }

    /**
     * Emits a layout node using the Box measure policy from BoxLayout and composes content inside
     * it. The node's modifier is the captured modifier plus a callback element built from holder.
     */
    private Object callbackBox(Object arg0, Object arg1) {
        Modifier modifier = (Modifier) first;
        PlayerStateHolder holder = (PlayerStateHolder) second;
        ComposableLambda content = (ComposableLambda) third;
        Composer composer = (Composer) arg0;
        int changed = ((Integer) arg1).intValue();
        // The two arguments come from the low bits of changed. For changed = 2 the call gets (0,
        // false), and for changed = 3 it gets (1, true). The result decides between emitting the
        // node and skipGroup.
        if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
            // The callback is built only when the slot is still empty. Later passes reuse it
            // unchanged, even if holder is a different object.
            Object callback = composer.nextSlot();
            if (callback == ComposerDefaults.EMPTY) {
                callback = new Sink(holder, (byte) 0);
                composer.updateSlot(callback);
            }
            // The Sink stored in the slot is cast to Callback and attached under the name
            // "callback" after the captured modifier.
            Modifier withCallback = modifier.then(new CarrierElement("callback", (Callback) callback));
            BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(CoroutineKeys.defaultPosition, true);
            long keyHash = composer.compoundKeyHash;
            // Folds the 64-bit compound key hash into an int by XOR-ing its high and low halves.
            // For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int hash = (int) (keyHash ^ (keyHash >>> 32));
            // The locals and the materialized modifier are both read before startNode. They are
            // then written into the node by the update calls that follow.
            Rebinder localMap = composer.currentLocals();
            Modifier materialized = Modifiers.materialize(composer, withCallback);
            NodeCompanion.INSTANCE.getClass();
            composer.startNode();
            // A node is created while inserting and reused otherwise. Both paths must end at
            // endGroup(true) below.
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            // Push layout policy, locals, key hash and modifier into the new node
            ComposerOps.update(CoroutineKeys.setPolicy, composer, measurePolicy);
            ComposerOps.update(CoroutineKeys.setLocals, composer, localMap);
            ComposerOps.update(CoroutineKeys.setKeyHash, composer, hash);
            ComposerOps.finishUpdate(composer);
            ComposerOps.update(CoroutineKeys.setModifier, composer, materialized);
            // The content runs between startNode and endGroup(true), so whatever it emits becomes a
            // child of this node.
            content.invoke(composer, 0);
            composer.endGroup(true);
        } else {
            // When shouldCompose is false, no slot, node or content call happens for this group.
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * Launches two PageActionJob effects, variants 0 and 1, for the captured host and then lets
     * wrapper wrap content. Both jobs are launched with host.key, which is read once before either
     * launch.
     */
    private Object pageHost(Object arg0, Object arg1) {
        PageActionHost host = (PageActionHost) first;
        PageWrapper wrapper = (PageWrapper) second;
        ComposableLambda content = (ComposableLambda) third;
        Composer composer = (Composer) arg0;
        int changed = ((Integer) arg1).intValue();
        if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
            PageKey key = host.key;
            // Each remembered job has its own changedInstance check and slot, so both are rebuilt
            // when host is a new instance. The slot reads must happen in the same
            // order on every pass.
            boolean firstChanged = composer.changedInstance(host);
            Object firstJob = composer.nextSlot();
            if (firstChanged || firstJob == ComposerDefaults.EMPTY) {
                firstJob = new PageActionJob(host, null, (byte) 0);
                composer.updateSlot(firstJob);
            }
            // The remembered job from the slot is cast to SuspendLambda, so a slot that held
            // something else would throw here.
            Effects.launch((SuspendLambda) firstJob, composer, key);
            boolean secondChanged = composer.changedInstance(host);
            Object secondJob = composer.nextSlot();
            if (secondChanged || secondJob == ComposerDefaults.EMPTY) {
                secondJob = new PageActionJob(host, null, (byte) 1);
                composer.updateSlot(secondJob);
            }
            Effects.launch((SuspendLambda) secondJob, composer, key);
            // The content is passed to the wrapper together with the same key used for both
            // launches, and 0 as the last argument.
            wrapper.wrap(key, content, composer, 0);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * Turns the value in arg0 into a scroll request for only the part not yet consumed, then adds
     * what the session reports back. For example, with consumed 30 and value 100, 70 is converted
     * to an offset. If the round trip yields a delta of 50, consumed becomes 80, and the next call
     * asks for the remaining 20.
     */
    private Object scrollByFrame(Object arg0, Object arg1) {
        ScrollAccumulator scrolled = (ScrollAccumulator) first;
        ScrollLogic scrollLogic = (ScrollLogic) second;
        ScrollSession session = (ScrollSession) third;
        // arg1 is also unboxed as a Float but its value is discarded.
        float value = ((Float) arg0).floatValue();
        ((Float) arg1).floatValue();
        // The captured scrollLogic handles converting between values and offsets. Only dispatch is
        // called on session.logic, using its scope and mode 1.
        long offset = scrollLogic.orient(scrollLogic.toOffset(value - scrolled.consumed));
        ScrollLogic logic = session.logic;
        float delta = scrollLogic.toDelta(scrollLogic.restore(logic.dispatch(logic.scope, offset, 1)));
        // The accumulator lives outside this object, so successive invocations share and grow the
        // same consumed total.
        scrolled.consumed += delta;
        return Unit.INSTANCE;
    }

    /**
     * Fills a list scope with search results for the filter currently selected. If there is no
     * best match and all five lists are empty, only a single "empty" item is added.
     */
    private Object searchResults(Object arg0, Object arg1) {
        SearchState search = (SearchState) first;
        MusicViewModel viewModel = (MusicViewModel) second;
        SearchNavigator spacing = (SearchNavigator) third;
        ListScope scope = (ListScope) arg0;
        SearchPage page = (SearchPage) arg1;
        // getClass() throws NullPointerException for a null scope or page before any item is
        // added.
        scope.getClass();
        page.getClass();
        SearchResults results = page.results;
        BestMatch bestMatch = results.best;
        List podcasts = results.podcasts;
        List playlists = results.playlists;
        List artists = results.artists;
        List albums = results.albums;
        List tracks = results.tracks;
        // One non-empty category, or a best match alone, is enough to take the results path. A
        // best match with no lists still reaches the ordinal switch.
        if (bestMatch != null || !tracks.isEmpty() || !albums.isEmpty() || !artists.isEmpty() || !playlists.isEmpty() || !podcasts.isEmpty()) {
            // The filter ordinal selects the layout: 0 is the overview, 1 is tracks, and 2 to 5
            // are grids. Any other ordinal logs and returns null instead of Unit.INSTANCE.
            int filterOrdinal = search.filter().ordinal();
            if (filterOrdinal == 0) {
                BestMatch best = results.best;
                // Under the overview filter, the best-match item is added only when best is
                // non-null, even if the lists are non-empty.
                if (best != null) {
                    BoundContent bestContent = new BoundContent(viewModel, best, (byte) 8);
                    ListItems.item(scope, "best", new ComposableLambda(-547986558, true, bestContent), 2);
                }
                if (!tracks.isEmpty()) {
                    Sections.gap(scope, "tracks-gap");
                    TitleContent title = new TitleContent(spacing, (byte) 1);
                    ListItems.item(scope, "tracks-title", new ComposableLambda(754226851, true, title), 2);
                    // The overview shows ListOps.take(tracks, 5) tagged "top", and filter 1 passes
                    // the full track list tagged "all".
                    ScreenParts.trackItems(scope, viewModel, ListOps.take(tracks, 5), null, null, null, null, "top", 380);
                    // The show-all row after the tracks captures both spacing and search.
                    SettingsRowContent showAll = new SettingsRowContent(spacing, search, (byte) 0);
                    ListItems.item(scope, "tracks-all", new ComposableLambda(-1981846196, true, showAll), 2);
                }
                if (!artists.isEmpty()) {
                    Sections.gap(scope, "artists-gap");
                    // The four overview sections share one pattern, a gap followed by a section.
                    // They differ only in key, string resource and the SectionContent variant,
                    // which runs 0 to 3 for artists, albums, playlists and podcasts.
                    Sections.section(scope, "artists", R.string.search_artists, new SectionContent(results, viewModel, (byte) 0), null, null, 24);
                }
                if (!albums.isEmpty()) {
                    Sections.gap(scope, "albums-gap");
                    Sections.section(scope, "albums", R.string.search_albums, new SectionContent(results, viewModel, (byte) 1), null, null, 24);
                }
                if (!playlists.isEmpty()) {
                    Sections.gap(scope, "playlists-gap");
                    Sections.section(scope, "playlists", R.string.search_playlists, new SectionContent(results, viewModel, (byte) 2), null, null, 24);
                }
                if (!podcasts.isEmpty()) {
                    Sections.gap(scope, "podcasts-gap");
                    Sections.section(scope, "podcasts", R.string.search_podcasts, new SectionContent(results, viewModel, (byte) 3), null, null, 24);
                }
            } else if (filterOrdinal == 1) {
                // Filter 1 uses the two-argument GridContent constructor, ordered viewModel then
                // results, for its "play" header. The grid filters below use the three-argument
                // form.
                GridContent play = new GridContent(viewModel, results);
                ListItems.item(scope, "play", new ComposableLambda(505574741, true, play), 2);
                ScreenParts.trackItems(scope, viewModel, tracks, null, null, null, null, "all", 380);
            } else if (filterOrdinal == 2) {
                // For filters 2 to 5 the GridContent variant byte is the ordinal minus one. For
                // example, ordinal 3 builds variant 2.
                GridContent grid = new GridContent(results, viewModel, (byte) 1);
                ListItems.item(scope, "grid", new ComposableLambda(1771645526, true, grid), 2);
            } else if (filterOrdinal == 3) {
                GridContent grid = new GridContent(results, viewModel, (byte) 2);
                ListItems.item(scope, "grid", new ComposableLambda(-1257250985, true, grid), 2);
            } else if (filterOrdinal == 4) {
                GridContent grid = new GridContent(results, viewModel, (byte) 3);
                ListItems.item(scope, "grid", new ComposableLambda(8819800, true, grid), 2);
            } else if (filterOrdinal == 5) {
                GridContent grid = new GridContent(results, viewModel, (byte) 4);
                ListItems.item(scope, "grid", new ComposableLambda(1274890585, true, grid), 2);
            } else {
                Logger.missingBranch();
                return null;
            }
            // A null total for the current filter skips the load-more check entirely.
            Integer total = results.totals.countFor(search.filter());
            if (total != null) {
                int totalCount = total;
                int ordinal = search.filter().ordinal();
                // The overview filter never gets a "more" item, whatever the totals say.
                if (ordinal != 0) {
                    int size;
                    if (ordinal == 1) {
                        size = tracks.size();
                    } else if (ordinal == 2) {
                        size = albums.size();
                    } else if (ordinal == 3) {
                        size = artists.size();
                    } else if (ordinal == 4) {
                        size = playlists.size();
                    } else if (ordinal == 5) {
                        size = podcasts.size();
                    } else {
                        Logger.missingBranch();
                        return null;
                    }
                    // Offer loading more only when fewer items are shown than the total
                    if (size < totalCount) {
                        // The load-more item captures spacing, the current page and the search
                        // state.
                        ContentBlockLambda more = new ContentBlockLambda(spacing, page, search, (byte) 11);
                        ListItems.item(scope, "more", new ComposableLambda(-153319612, true, more), 2);
                    }
                }
            }
        } else {
            // The empty-state item is built from search alone.
            CoroutineMosaicOps nothingFound = new CoroutineMosaicOps(search, (byte) 1);
            ListItems.item(scope, "empty", new ComposableLambda(22407451, true, nothingFound), 2);
        }
        return Unit.INSTANCE;
    }

    private Object restartSettingsSection(SettingsSection section, SettingsFlow flow, FocusHandle focus, Composer composer, int changed) {
        // The flags here were already computed by invoke with KeyHolder.updateFlags(393), so this
        // method only forwards them.
        Markers.settings(section, flow, focus, composer, changed);
        return Unit.INSTANCE;
    }

    /**
     * Lays out the add-to-playlist list as one header followed by one row per entry. Each row
     * captures the same viewModel and playlistState.
     */
    private Object addToPlaylistItems(List<SectionEntry> entries, MusicViewModel viewModel, PlaylistState playlistState, ListScope scope, FocusHandle focus) {
        scope.getClass();
        focus.getClass();
        ContentBlockLambda header = new ContentBlockLambda(focus, viewModel, playlistState, (byte) 13);
        // The header item has a null key and is always added first. Each entry follows in list
        // order, keyed by its definition's key.
        ListItems.item(scope, null, new ComposableLambda(-41085162, true, header), 3);
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SectionEntry entry = (SectionEntry) it.next();
            // Keys come straight from each entry's definition, so the item keys follow the order
            // of entries.
            String key = entry.definition.key();
            ContentBlockLambda row = new ContentBlockLambda(entry, viewModel, playlistState, (byte) 14);
            ListItems.item(scope, key, new ComposableLambda(-1705289677, true, row), 2);
        }
        return Unit.INSTANCE;
    }

    private Object restartProgressRow(Object arg0, Object arg1) {
        MusicViewModel viewModel = (MusicViewModel) first;
        PlaybackState state = (PlaybackState) second;
        Modifier modifier = (Modifier) third;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // Re-runs the playback panel with KeyHolder.updateFlags(9), the same flag source used by
        // case 10.
        MusicUiPlayback.panel(viewModel, state, modifier, composer, KeyHolder.updateFlags(9));
        return Unit.INSTANCE;
    }

    private Object restartAlbumArt(Object arg0, Object arg1) {
        MusicViewModel viewModel = (MusicViewModel) first;
        Track track = (Track) second;
        Map photos = (Map) third;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // The third slot is passed on as a raw Map, unchecked, together with the view model and
        // track. Flags come from KeyHolder.updateFlags(73).
        MediaUiUtils.DrawScreensaverPage(viewModel, track, photos, composer, KeyHolder.updateFlags(73));
        return Unit.INSTANCE;
    }

    private Object restartDrawer(Object arg0, Object arg1) {
        Route route = (Route) first;
        Callback onNavigate = (Callback) second;
        FocusHandle focus = (FocusHandle) third;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        // Re-runs the navigation bar with the captured route, callback and focus handle, using
        // KeyHolder.updateFlags(385).
        NavigationActions.bar(route, onNavigate, focus, composer, KeyHolder.updateFlags(385));
        return Unit.INSTANCE;
    }

    /**
     * Draws two selectable labels, Queue then Lyrics. Each has a remembered SelectAction that
     * wraps onSelect, variant 0 for Queue and 1 for Lyrics.
     */
    private Object panelTabs(Object arg0, Object arg1) {
        PanelTab current = (PanelTab) first;
        Callback onSelect = (Callback) second;
        FocusHandle focus = (FocusHandle) third;
        Composer composer = (Composer) arg0;
        int flags = ((Integer) arg1).intValue();
        if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
            String queueLabel = ScreenParts.string(R.string.panel_queue, composer);
            PanelTab queue = PanelTab.Queue;
            boolean queueSelected = current == queue;
            // The action is rebuilt when onSelect changes or its slot is empty. Otherwise the
            // stored SelectAction is reused.
            boolean queueChanged = composer.changed(onSelect);
            Object queueAction = composer.nextSlot();
            if (queueChanged || queueAction == ComposerDefaults.EMPTY) {
                queueAction = new SelectAction(onSelect, (byte) 0);
                composer.updateSlot(queueAction);
            }
            Action onQueue = (Action) queueAction;
            Modifier base = ModifierCompanion.INSTANCE;
            // Only the tab equal to current gets the focus requester. For example, with current =
            // Lyrics, Queue gets the plain base modifier and Lyrics gets focusRequester(base,
            // focus).
            ComponentLibrary.selectableLabel(queueLabel, queueSelected, onQueue, current == queue ? FocusModifiers.focusRequester(base, focus) : base, null, composer, 0, 16);
            String lyricsLabel = ScreenParts.string(R.string.panel_lyrics, composer);
            PanelTab lyrics = PanelTab.Lyrics;
            boolean lyricsSelected = current == lyrics;
            // The same onSelect is checked a second time because each remembered action has its
            // own changed check and slot, read in this fixed order.
            boolean lyricsChanged = composer.changed(onSelect);
            Object lyricsAction = composer.nextSlot();
            if (lyricsChanged || lyricsAction == ComposerDefaults.EMPTY) {
                lyricsAction = new SelectAction(onSelect, (byte) 1);
                composer.updateSlot(lyricsAction);
            }
            ComponentLibrary.selectableLabel(lyricsLabel, lyricsSelected, (Action) lyricsAction, current == lyrics ? FocusModifiers.focusRequester(base, focus) : base, null, composer, 0, 16);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a TvColorScheme, shapes and typography from the captured palette and styles, then
     * provides them around content.
     */
    private Object provideTheme(Object arg0, Object arg1) {
        ColorPalette theme = (ColorPalette) first;
        MusicTheme styles = (MusicTheme) second;
        ComposableLambda content = (ComposableLambda) third;
        Composer composer = (Composer) arg0;
        int flags = ((Integer) arg1).intValue();
        if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
            TvColorScheme palette;
            // theme.dark only chooses the base scheme. In the dark case the base is built from
            // PaletteTokens, and otherwise Palettes.light() is used.
            if (theme.dark) {
                LocalPalette local = Palettes.local;
                long primary = PaletteTokens.primary;
                long onPrimary = PaletteTokens.onPrimary;
                long primaryContainer = PaletteTokens.primaryContainer;
                long onPrimaryContainer = PaletteTokens.onPrimaryContainer;
                long inversePrimary = PaletteTokens.inversePrimary;
                long secondary = PaletteTokens.secondary;
                long onSecondary = PaletteTokens.onSecondary;
                long secondaryContainer = PaletteTokens.secondaryContainer;
                long onSecondaryContainer = PaletteTokens.onSecondaryContainer;
                long tertiary = PaletteTokens.tertiary;
                long onTertiary = PaletteTokens.onTertiary;
                long tertiaryContainer = PaletteTokens.tertiaryContainer;
                long onTertiaryContainer = PaletteTokens.onTertiaryContainer;
                long background = PaletteTokens.background;
                long onBackground = PaletteTokens.onBackground;
                long surface = PaletteTokens.surface;
                long onSurface = PaletteTokens.onSurface;
                long surfaceVariant = PaletteTokens.surfaceVariant;
                long onSurfaceVariant = PaletteTokens.onSurfaceVariant;
                long inverseSurface = PaletteTokens.inverseSurface;
                long inverseOnSurface = PaletteTokens.inverseOnSurface;
                long error = PaletteTokens.error;
                long onError = PaletteTokens.onError;
                long errorContainer = PaletteTokens.errorContainer;
                long onErrorContainer = PaletteTokens.onErrorContainer;
                long outline = PaletteTokens.outline;
                long outlineVariant = PaletteTokens.outlineVariant;
                long scrim = PaletteTokens.scrim;
                // The primary color is passed twice: once as primary and once as the surface tint
                palette = new TvColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                        secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
                        tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
                        surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error, onError,
                        errorContainer, onErrorContainer, outline, outlineVariant, scrim);
            } else {
                palette = Palettes.light();
            }
            long primary = theme.primary;
            long onPrimary = theme.onPrimary;
            long container = theme.container;
            long onContainer = theme.onContainer;
            // accent is just primary under another name and fills both the first and fifth color
            // slots of the copy.
            long accent = primary;
            long secondary = theme.secondary;
            long background = theme.background;
            long tertiary = theme.tertiary;
            long surface = theme.surface;
            long error = theme.error;
            long outline = theme.outline;
            TextStyle title = styles.title;
            TextStyle subtitle = styles.subtitle;
            TextStyle body = styles.body;
            TextStyle caption = styles.caption;
            // The color arguments of the copy come from theme fields, several of them reused
            // across roles: container and onContainer each fill six slots, and background fills
            // four. The final integer is passed unchanged.
            Theming.provide(TvColorScheme.copy(palette, accent, onPrimary, container, onContainer, accent, secondary,
                            background, container, onContainer, tertiary, background, container, onContainer,
                            background, onContainer, surface, onContainer, container, secondary, container,
                            onContainer, background, error, onPrimary, container, error, outline, outline, 268435456),
                    new ShapeSet(Shapes.rounded(6.0F), Shapes.rounded(8.0F), Shapes.rounded(10.0F),
                            Shapes.rounded(14.0F), Shapes.rounded(16.0F)),
                    new TvTypography(styles.largest, styles.larger, styles.large, styles.headingLarge, styles.heading,
                            title, title, subtitle, subtitle, body, body, caption, subtitle, caption, styles.tiny),
                    content, composer, 0);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * Adds the "featured" section built from the featured list in arg1.
     */
    private Object featuredSection(Object arg0, Object arg1) {
        List sections = (List) first;
        FocusHandle focus = (FocusHandle) second;
        MusicViewModel viewModel = (MusicViewModel) third;
        ListScope scope = (ListScope) arg0;
        List featured = (List) arg1;
        scope.getClass();
        featured.getClass();
        Sections.section(scope, "featured", R.string.section_featured, new RowContent((byte) 1, viewModel, featured),
                sections.isEmpty() ? focus : null, null, 16);
        return Unit.INSTANCE;
    }

    /**
     * The five parameters are first, second, third, arg0 and arg1 from invoke, in that order.
     */
    private Object cardRowItems(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
        List cards = (List) arg0;
        Banner more = (Banner) arg1;
        FocusHandle focus = (FocusHandle) arg2;
        ListScope scope = (ListScope) arg3;
        Modifier modifier = (Modifier) arg4;
        scope.getClass();
        modifier.getClass();
        KeySelector keySelector = new KeySelector((byte) 13);
        // The item count is taken from cards.size() when this runs. The key and content-type
        // lookups keep a reference to the same list.
        int size = cards.size();
        IndexedKey itemKey = new IndexedKey(keySelector, cards, (byte) 8);
        ContentTypeLookup contentType = new ContentTypeLookup(cards, (byte) 0);
        MusicUiTokens card = new MusicUiTokens(cards, modifier, focus);
        // One item is emitted per result. Its key and content type are looked up from the same
        // cards list.
        scope.items(size, itemKey, contentType, new ComposableLambda(2039820996, true, card));
        // The "more" link item is added after the cards only when a Banner was captured.
        if (more != null) {
            LinkContent link = new LinkContent(more, (byte) 7);
            ListItems.item(scope, "more", new ComposableLambda(-1638311737, true, link), 2);
        }
        return Unit.INSTANCE;
    }
}
