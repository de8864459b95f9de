/*
 * Compose UI for an app's signed-in shell. appRoot picks a status message, sign-in, failure or
 * main layout from the session state and then adds overlays. mainLayout stacks the current route's
 * screen, an optional mini player and the navigation drawer. routeScreen maps each route to its
 * screen, while drawer, drawerItem, footer and drawerWidth build the side menu. Each composable
 * except drawerWidth opens a restart group, packs per-parameter change slots into dirty, then
 * either emits its nodes or skips to the group end. Unless an unmatched branch throws, it then
 * gives the restart scope a block holding its arguments and the caller's original changed value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import it.zaldeza.musyx.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationDrawers {
    /**
     * The drawer renders these five items in this order. The settings item is kept apart so it can
     * be placed below a spacer.
     */
    public static final List mainNavItems = CollectionsKt.listOf(new NavItem[]{new NavItem(HomeRoute.INSTANCE, R.string.nav_home, R.drawable.ic_house), new NavItem(WaveRoute.INSTANCE, R.string.nav_wave, R.drawable.ic_audio_lines), new NavItem(SearchRoute.INSTANCE, R.string.nav_search, R.drawable.ic_search), new NavItem(CollectionRoute.INSTANCE, R.string.nav_collection, R.drawable.ic_library), new NavItem(PodcastsRoute.INSTANCE, R.string.nav_podcasts, R.drawable.ic_podcast)});
    public static final NavItem settingsNavItem = new NavItem(Routes.INSTANCE, R.string.nav_settings, R.drawable.ic_settings);

    public static final void drawer(Route currentRoute, Function1 onNavigate, FocusHandle focusRequester, Composer composer, int changed) {
        composer.startRestartGroup(30317449);
        // Each parameter gets a 3-bit slot of `changed`: currentRoute in bits 1-3, onNavigate in
        // bits 4-6. A slot gets 4 when the composer reports a change and 2 otherwise;
        // focusRequester's slot (bits 7-9) comes only from the caller.
        int dirty = changed | (composer.changed(currentRoute) ? 4 : 2) | (composer.changedInstance(onNavigate) ? 32 : 16);
        // Example: mainLayout passes 384, so an unchanged route and callback give dirty 384 | 2 |
        // 16 = 402. Then 402 & 0x93 = 146, so the second argument is false. A changed route gives
        // 404 & 0x93 = 144, which makes it true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppTheme.LocalColors);
            ThemeTypography typography = (ThemeTypography) composer.consume(AppTheme.LocalDimens);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (remembered == empty) {
                // The expanded flag starts false and survives recompositions. It is handed to the
                // focus-change block built below.
                remembered = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState expanded = (MutableState) remembered;
            Easings easing = Easings.STANDARD;
            TweenSpec dimSpec = Animations.tween(150, 2, easing);
            // 280 when expanded and 80 when collapsed; animatedWidth moves toward this target over
            // 150 ms.
            float width = drawerWidth((Boolean) expanded.getValue(), composer);
            TweenSpec widthSpec = Animations.tween(150, 2, easing);
            State animatedWidth = FloatAnimations.animateValue(new Dp(width), Converters.DP, widthSpec, null, "drawer", composer, 24576, 8);
            // The dim alpha targets 0.4 while expanded and 0 while collapsed.
            State dimAlpha = FloatAnimations.animate(((Boolean) expanded.getValue()).booleanValue() ? 0.4F : 0.0F, dimSpec, "drawer dim", composer, 3072, 20);
            FillElement fillMaxSize = Layouts.FILL_MAX_SIZE;
            boolean dimChanged = composer.changed(dimAlpha);
            Object dimBlock = composer.rememberedValue();
            // The draw block is rebuilt whenever a different dimAlpha State object is returned, so
            // it never reads a stale animation.
            if (dimChanged || dimBlock == empty) {
                dimBlock = new StateLayerLambda(dimAlpha, (byte) 1);
                composer.updateRememberedValue(dimBlock);
            }
            BoxLayout.box(DrawModifiers.drawOver(fillMaxSize, (Function1) dimBlock), composer, 0);
            // The column fills the height, and its width follows the animated Dp value on every
            // frame of the animation.
            Modifier drawerModifier = Compose.background(Layouts.width(Layouts.fillMaxHeight(ModifierCompanion.INSTANCE, 1.0F), ((Dp) animatedWidth.getValue()).value), colors.drawerBackground, Shapes.NONE);
            typography.getClass();
            Modifier paddedModifier = SemanticsModifiers.semantics(Layouts.paddingSymmetric(drawerModifier, 12.0F, 27.0F), new ModifierBlock((byte) 1));
            Object focusBlock = composer.rememberedValue();
            // This block is built once. It stays valid because it captures the remembered expanded
            // state object, not its current value.
            if (focusBlock == empty) {
                focusBlock = new FocusStateLambda(expanded, (byte) 2);
                composer.updateRememberedValue(focusBlock);
            }
            Modifier focusModifier = FocusModifiers.onFocusChange(paddedModifier, (Function1) focusBlock);
            Object requesterBlock = composer.rememberedValue();
            // This block is built once and never refreshed, so it keeps the focusRequester passed
            // on the first composition.
            if (requesterBlock == empty) {
                requesterBlock = new FocusRequesterLambda(focusRequester, (byte) 3);
                composer.updateRememberedValue(requesterBlock);
            }
            Modifier columnModifier = FocusModifiers.focusGroup(FocusModifiers.focusProperties(focusModifier, (Function1) requesterBlock));
            ColumnMeasurePolicy measurePolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(2.0F, true, new Logger((byte) 3)), CoroutineKeys.START, composer, 0);
            long keyHash = composer.compoundKeyHash;
            // Folds the 64-bit key hash into an int by XOR-ing its high and low 32 bits.
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            Rebinder locals = composer.currentLocalMap();
            Modifier materialized = Modifiers.materialize(composer, columnModifier);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            // A new layout node is created only during insertion; on recomposition the existing
            // node is reused. Policy, locals, key hash and modifier are then written to it in that
            // order.
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, measurePolicy);
            ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, locals);
            ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, compositeKey);
            ComposerOps.commit(composer);
            ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materialized);
            boolean isExpanded = (Boolean) expanded.getValue();
            // defaults is 0, so footer uses both given arguments rather than its defaults.
            footer(Layouts.paddingEdges(ModifierCompanion.INSTANCE, 10.0F, 0.0F, 22.0F, 6), isExpanded, composer, 0, 0);
            // Every startReplaceGroup opened here must be closed by a matching endGroup(false)
            // before the node is closed with endGroup(true).
            composer.startReplaceGroup(1599705398);
            Iterator iterator = NavigationDrawers.mainNavItems.iterator();
            while (iterator.hasNext()) {
                // Remaps slots to drawerItem's layout. The <<3 moves currentRoute (bits 1-3) to
                // bits 4-6 and focusRequester (7-9) to 10-12. The <<9 moves onNavigate (4-6) to
                // 13-15. navItem and expanded stay 0, so drawerItem tests those itself.
                drawerItem((NavItem) iterator.next(), currentRoute, (Boolean) expanded.getValue(), focusRequester, onNavigate, composer, dirty << 3 & 0x1c70 | 0xe000 & dirty << 9);
            }
            composer.endGroup(false);
            // Weight 1 with fill makes the spacer take the column's remaining height, which pushes
            // the settings item to the bottom.
            Spacers.spacer(composer, new WeightElement(1.0F, true));
            boolean isExpandedNow = (Boolean) expanded.getValue();
            // This is the same remap as for the main items. For example, dirty 402 gives 3088 |
            // 8192 = 11280, so the route and callback slots arrive already marked unchanged.
            drawerItem(settingsNavItem, currentRoute, isExpandedNow, focusRequester, onNavigate, composer, dirty << 3 & 0x1c70 | 0xe000 & dirty << 9);
            // Closes the column node opened with startReusableNode.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The block receives the caller's changed rather than dirty, so slot bits the composer
            // computed are not carried over.
            scope.block = new ComposeLambda(currentRoute, onNavigate, focusRequester, changed, (byte) 11);
        }
    }

    /**
     * One drawer row. It invokes onNavigate with navItem when activated and is styled as selected
     * when navItem.route equals currentRoute.
     */
    public static final void drawerItem(NavItem navItem, Route currentRoute, boolean expanded, FocusHandle focusRequester, Function1 onNavigate, Composer composer, int changed) {
        int dirty;
        composer.startRestartGroup(1106921704);
        // Slot bits 0 mean the caller left navItem undecided, so the composer is asked here. Bit 3
        // chooses changedInstance over changed.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(navItem) : composer.changedInstance(navItem)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? composer.changed(currentRoute) : composer.changedInstance(currentRoute)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(expanded) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(focusRequester) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(onNavigate) ? 16384 : 8192;
        }
        // All slots reading unchanged gives 2 | 16 | 128 | 1024 | 8192 = 9362, which makes the
        // second argument false.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppTheme.LocalColors);
            // drawer passes mainLayout's chosen top-level route, so exactly the matching row is
            // highlighted.
            boolean selected = navItem.route.equals(currentRoute);
            // The click action is rebuilt if onNavigate's slot reads changed (16384) or navItem's
            // slot reads 4. If bit 3 marks navItem's slot as undecided, the composer is asked
            // again.
            boolean invalid = (dirty & 57344) == 16384 | ((dirty & 14) == 4 || (dirty & 8) != 0 && composer.changedInstance(navItem));
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            if (invalid || remembered == empty) {
                // The action is rebuilt whenever onNavigate or navItem changes, so a click never
                // uses an old callback or item.
                remembered = new ActionLambda(onNavigate, navItem, (byte) 27);
                composer.updateRememberedValue(remembered);
            }
            Action action = (Action) remembered;
            Modifier base = ModifierCompanion.INSTANCE;
            // Every row fills the drawer's width and is 48 high.
            Modifier sized = Layouts.height(Layouts.fillMaxWidth(base, 1.0F), 48.0F);
            boolean selectedChanged = composer.changed(selected);
            Object semanticsBlock = composer.rememberedValue();
            // The semantics block captures selected, so it is rebuilt each time selection flips.
            if (selectedChanged || semanticsBlock == empty) {
                semanticsBlock = new SelectedBlock((byte) 0, selected);
                composer.updateRememberedValue(semanticsBlock);
            }
            // Only the selected row receives the focusRequester-bound modifier and the selected
            // container and accent colours; other rows use a transparent container and the content
            // colour.
            ComponentLibrary.animatedSurface(action, SemanticsModifiers.semantics(sized, (Function1) semanticsBlock).then(selected ? FocusModifiers.focusRequester(base, focusRequester) : base), null, false, null, selected ? colors.selectedContainer : Colors.TRANSPARENT,
                    selected ? colors.accent : colors.content, 1.05F, false, ComposableLambda.remember(-967194719, new DrawerItemContent(navItem, selected, colors, expanded), composer), composer, 817889280,
                    284);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // As in drawer, the restart block gets the caller's changed, not the computed dirty.
            scope.block = new DrawerItemRestart(navItem, currentRoute, expanded, focusRequester, onNavigate, changed);
        }
    }

    public static final void appRoot(MusicViewModel state, AppServices services, Action onExit, Composer composer, int changed) {
        // Both getClass calls throw NullPointerException when services or onExit is null, before
        // any group is opened.
        services.getClass();
        onExit.getClass();
        composer.startRestartGroup(-1803112417);
        // Slots: state in bits 1-3, services in 4-6 and onExit in 7-9. Each gets 4, 32 or 256 when
        // the composer reports a change.
        int dirty = (composer.changedInstance(state) ? 4 : 2) | changed | (composer.changed(services) ? 32 : 16) | (composer.changedInstance(onExit) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppTheme.LocalColors);
            // A full-size box painted with the theme background holds the session content and the
            // overlays.
            Modifier background = Compose.background(Layouts.FILL_MAX_SIZE, colors.background, Shapes.NONE);
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(CoroutineKeys.TOP_START, false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            Rebinder locals = composer.currentLocalMap();
            Modifier materialized = Modifiers.materialize(composer, background);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, boxPolicy);
            ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, locals);
            ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, compositeKey);
            ComposerOps.commit(composer);
            ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materialized);
            SessionState session = state.sessionState();
            // Each session type gets its own replace-group key, so switching states replaces the
            // previous content instead of reusing its slots.
            if (Intrinsics.areEqual(session, ScreenState.Loading.INSTANCE)) {
                composer.startReplaceGroup(96945373);
                SessionScreens.statusMessage(MusicUtilKt.getStringRes(R.string.session_checking, composer), composer, 0);
                composer.endGroup(false);
            } else if (session instanceof SessionSigningIn) {
                composer.startReplaceGroup(96948383);
                SessionScreens.statusMessage(MusicUtilKt.getStringRes(R.string.session_signing_in, composer), composer, 0);
                composer.endGroup(false);
            } else if (session instanceof ScreenState.SignIn) {
                composer.startReplaceGroup(96951357);
                SessionScreens.signIn(state, composer, dirty & 0xe | 8);
                composer.endGroup(false);
            } else if (session instanceof SessionFailed) {
                composer.startReplaceGroup(96953307);
                SessionScreens.failure(((SessionFailed) session).message, composer, 8);
                composer.endGroup(false);
            } else {
                // A session of any other type opens and closes an empty group and calls
                // Logger.missingBranch(), which throws NoWhenBranchMatchedException before the
                // overlays.
                if (!(session instanceof SessionActive)) {
                    composer.startReplaceGroup(96943670);
                    composer.endGroup(false);
                    Logger.missingBranch();
                    return;
                }
                composer.startReplaceGroup(96955161);
                // dirty >> 3 & 0x70 moves onExit's slot from bits 7-9 to bits 4-6, where
                // mainLayout reads it. For example, 256 (changed) becomes 32.
                mainLayout(state, onExit, composer, dirty & 0xe | 8 | dirty >> 3 & 0x70);
                composer.endGroup(false);
            }
            int stateFlags = dirty & 0xe | 8;
            // The global overlay is drawn after the content for every handled session type.
            AppOverlays.globalOverlay(state, composer, stateFlags);
            // The session state is read a second time. Signed-in effects run only for an active
            // session, and the other branch opens an empty group so both paths close one group.
            if (state.sessionState() instanceof SessionActive) {
                composer.startReplaceGroup(96958466);
                SessionEffects.signedInEffects(state, services, composer, dirty & 0x70 | stateFlags);
            } else {
                composer.startReplaceGroup(-1289226979);
            }
            composer.endGroup(false);
            // Closes the outer box node.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLambda(state, services, onExit, changed);
        }
    }

    public static final void routeScreen(MusicViewModel state, Route route, FocusHandle focus, Composer composer, int changed) {
        composer.startRestartGroup(2142733822);
        int dirty = (composer.changedInstance(state) ? 4 : 2) | changed | (composer.changed(route) ? 32 : 16);
        // Only the state and route slots are computed here; the focus slot comes from the caller.
        // The 0x93 test works as in drawer.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Singleton routes are matched with equals. Routes that carry data are matched with
            // instanceof and pass the route, or its id, on to the screen.
            if (route.equals(HomeRoute.INSTANCE)) {
                composer.startReplaceGroup(1877871446);
                BrowseScreens.homeScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route.equals(WaveRoute.INSTANCE)) {
                composer.startReplaceGroup(1877872950);
                BrowseScreens.waveScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route.equals(SearchRoute.INSTANCE)) {
                composer.startReplaceGroup(1877874520);
                SearchScreens.searchScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route.equals(CollectionRoute.INSTANCE)) {
                composer.startReplaceGroup(1877876284);
                BrowseScreens.collectionScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route.equals(PodcastsRoute.INSTANCE)) {
                composer.startReplaceGroup(1877878106);
                BrowseScreens.podcastsScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route.equals(Routes.INSTANCE)) {
                composer.startReplaceGroup(1877879866);
                SettingsScreens.settingsScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route.equals(PlayerRoute.INSTANCE)) {
                composer.startReplaceGroup(1877881692);
                PlayerScreens.playerScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route.equals(ChartRoute.INSTANCE)) {
                composer.startReplaceGroup(1877883415);
                BrowseScreens.chartScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.endGroup(false);
            } else if (route instanceof DetailsRoute) {
                composer.startReplaceGroup(1877885092);
                // Only the details screen receives the id rather than the route object.
                BrowseScreens.detailsScreen(state, ((DetailsRoute) route).id, focus, composer, dirty & 0xe | 0x188);
                composer.endGroup(false);
            } else if (route instanceof AlbumRoute) {
                composer.startReplaceGroup(1877887166);
                BrowseScreens.albumScreen(state, (AlbumRoute) route, focus, composer, dirty & 0x70 | (8 | dirty & 0xe) | 0x180);
                composer.endGroup(false);
            } else if (route instanceof ArtistRoute) {
                composer.startReplaceGroup(1877889087);
                BrowseScreens.artistScreen(state, (ArtistRoute) route, focus, composer, dirty & 0x70 | (8 | dirty & 0xe) | 0x180);
                composer.endGroup(false);
            } else if (route instanceof PlaylistRoute) {
                composer.startReplaceGroup(1877891105);
                BrowseScreens.playlistScreen(state, (PlaylistRoute) route, focus, composer, dirty & 0x70 | (8 | dirty & 0xe) | 0x180);
                composer.endGroup(false);
            } else {
                // BlankRoute draws nothing. Any other unmatched type calls Logger.missingBranch(),
                // which throws NoWhenBranchMatchedException without registering a restart callback.
                if (!(route instanceof BlankRoute)) {
                    composer.startReplaceGroup(1877871060);
                    composer.endGroup(false);
                    Logger.missingBranch();
                    return;
                }
                // A blank route still opens and closes a group, so the restart group stays
                // balanced.
                composer.startReplaceGroup(-1914757214);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RouteScreenRestart(state, route, focus, changed);
        }
    }

    public static final void mainLayout(MusicViewModel state, Action onExit, Composer composer, int changed) {
        RouteNavigator navigator = state.navigator;
        composer.startRestartGroup(1920512810);
        int dirty = (composer.changedInstance(state) ? 4 : 2) | changed;
        // onExit is checked only when the caller left its slot undecided, which appRoot never
        // does.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onExit) ? 32 : 16;
        }
        // Example: appRoot with nothing changed has dirty 146 and passes 2 | 8 | 16 = 26. With
        // state unchanged, 26 & 0x13 = 18, so the second argument is false.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ColorPalette colors = (ColorPalette) composer.consume(AppTheme.LocalColors);
            Route route = navigator.currentRoute();
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerSlots.EMPTY;
            // This focus handle is created once and lives across route changes. It is passed to
            // the launched block and to the route content.
            if (remembered == empty) {
                remembered = new FocusHandle();
                composer.updateRememberedValue(remembered);
            }
            FocusHandle contentFocus = (FocusHandle) remembered;
            // The holder keeps saved state per key. Keys are route.toString(), so two routes with
            // the same string share saved state.
            PageWrapper stateHolder = PageWrapper.rememberSaveableStateHolder(composer);
            Object effect = composer.rememberedValue();
            if (effect == empty) {
                effect = new LaunchedBlock(contentFocus, null, (byte) 3);
                composer.updateRememberedValue(effect);
            }
            // The block is built once, and the current route is passed to the effect together with
            // it.
            Effects.launchedEffect(effect, composer, route);
            int stateBits = dirty & 0xe;
            // The back action is rebuilt when onExit's slot reads changed (32), when state's slot
            // reads 4, or when the composer reports a new state instance.
            boolean invalid = (dirty & 0x70) == 32 | (stateBits == 4 || composer.changedInstance(state));
            Object back = composer.rememberedValue();
            if (invalid || back == empty) {
                back = new ActionLambda(state, onExit, (byte) 28);
                composer.updateRememberedValue(back);
            }
            Effects.backHandler(false, (kotlin.jvm.functions.Function0) back, composer, 0, 1);
            Object requester = composer.rememberedValue();
            // The second handle, drawerFocus, is shared by the route content and the drawer, whose
            // selected row binds it.
            if (requester == empty) {
                requester = new FocusHandle();
                composer.updateRememberedValue(requester);
            }
            FocusHandle drawerFocus = (FocusHandle) requester;
            FillElement fillMaxSize = Layouts.FILL_MAX_SIZE;
            Modifier background = Compose.background(fillMaxSize, colors.background, Shapes.NONE);
            BoxAlignment topStart = CoroutineKeys.TOP_START;
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(topStart, false);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            Rebinder locals = composer.currentLocalMap();
            Modifier materialized = Modifiers.materialize(composer, background);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = CoroutineKeys.SET_MEASURE_POLICY;
            ComposerOps.set(setPolicy, composer, boxPolicy);
            NodeSetter setLocals = CoroutineKeys.SET_LOCAL_MAP;
            ComposerOps.set(setLocals, composer, locals);
            NodeSetter setKeyHash = CoroutineKeys.SET_KEY_HASH;
            ComposerOps.set(setKeyHash, composer, compositeKey);
            ComposerOps.commit(composer);
            NodeSetter setModifier = CoroutineKeys.SET_MODIFIER;
            ComposerOps.set(setModifier, composer, materialized);
            // Content is inset by drawerWidth(false), which is 24 + 56 = 80. This keeps it clear
            // of the collapsed drawer, while the expanded 280-wide drawer overlaps it.
            Modifier contentModifier = Layouts.paddingEdges(fillMaxSize, drawerWidth(false, composer), 0.0F, 0.0F, 14);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Layouts.ARRANGE_TOP, CoroutineKeys.START, composer, 0);
            long columnKeyHash = composer.compoundKeyHash;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            Rebinder columnLocals = composer.currentLocalMap();
            Modifier columnMaterialized = Modifiers.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, columnPolicy);
            ComposerOps.set(setLocals, composer, columnLocals);
            ComposerOps.setKeyHash(columnKey, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, columnMaterialized);
            // Weight 1 lets the screen box take the column's remaining height, leaving room below
            // for the mini player.
            Modifier weighted = Layouts.fillMaxWidth(new WeightElement(1.0F, true), 1.0F);
            BoxMeasurePolicy screenPolicy = BoxLayout.measurePolicy(topStart, false);
            long screenKeyHash = composer.compoundKeyHash;
            int screenKey = (int) (screenKeyHash ^ screenKeyHash >>> 32);
            Rebinder screenLocals = composer.currentLocalMap();
            Modifier screenMaterialized = Modifiers.materialize(composer, weighted);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(setPolicy, composer, screenPolicy);
            ComposerOps.set(setLocals, composer, screenLocals);
            ComposerOps.setKeyHash(screenKey, composer, setKeyHash, composer);
            ComposerOps.set(setModifier, composer, screenMaterialized);
            // Route content is wrapped under the route's string key, so each route's saveable
            // state is restored when it returns.
            stateHolder.wrap(route.toString(), ComposableLambda.remember(1130241387, new RouteContentLambda(drawerFocus, state, route, contentFocus, (byte) 3), composer), composer, 48);
            composer.endGroup(true);
            // The mini player appears on every route except the player, and only while the
            // playback state has a track.
            if (!route.equals(PlayerRoute.INSTANCE) && state.playback.state().track != null) {
                composer.startReplaceGroup(-1544962889);
                PlayerScreens.miniPlayer(state, composer, 8 | stateBits);
            } else {
                composer.startReplaceGroup(-649192964);
            }
            composer.endGroup(false);
            // Closes the content column. The drawer below is then emitted inside the outer box,
            // after the column.
            composer.endGroup(true);
            // The drawer highlights the most recent top-level route in the back stack.
            ArrayList list = (ArrayList) CollectionsKt.plus(navigator.backStack.getValue(), navigator.currentRoute());
            // The walk starts at the list's end, which is the current route, and moves backwards.
            // If no route is in TopLevelRoutes.all, HomeRoute is selected.
            ListIterator iterator = list.listIterator(list.size());
            Object found;
            Route candidate;
            do {
                if (!iterator.hasPrevious()) {
                    found = null;
                    break;
                }
                found = iterator.previous();
                candidate = (Route) found;
                Route.Companion.getClass();
            } while (!TopLevelRoutes.all.contains(candidate));
            Route topLevel = (Route) found;
            Route selected = topLevel == null ? HomeRoute.INSTANCE : topLevel;
            boolean stateChanged = stateBits == 4 || composer.changedInstance(state);
            Object navigate = composer.rememberedValue();
            if (stateChanged || navigate == empty) {
                // navigate is a member reference to state.navigate, rebuilt whenever the composer
                // sees a different state instance.
                navigate = new MemberReference(1, state, MusicViewModel.class, "navigate", "navigate(Lit/example/musyx/state/Route;)V", 0, (byte) 10);
                composer.updateRememberedValue(navigate);
            }
            // 384 fills drawer's focusRequester slot (bits 7-8), since drawer never tests
            // focusRequester itself.
            drawer(selected, (Function1) navigate, drawerFocus, composer, 384);
            // Closes the outer box. The content overlay is emitted after it.
            composer.endGroup(true);
            AppOverlays.contentOverlay(state, composer, 8 | stateBits);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block receives the caller's original changed value.
            scope.block = new ScreenRestartCallback(state, onExit, changed, (byte) 1);
        }
    }

    /**
     * Bit 1 of defaults replaces modifier with the empty Modifier, and bit 2 makes showTitle
     * true. A defaulted parameter's slot is preset to 6 or 48.
     */
    public static final void footer(Modifier modifier, boolean showTitle, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1109607254);
        int modifierDefaulted = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (modifierDefaulted != 0) {
            // A defaulted modifier is marked 6 and never compared. The real default is applied
            // only inside the execute branch.
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else {
            resolvedModifier = modifier;
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        }
        int showTitleDefaulted = defaults & 2;
        if (showTitleDefaulted != 0) {
            dirty |= 48;
        } else {
            dirty |= composer.changed(showTitle) ? 32 : 16;
        }
        // Only the modifier and showTitle slots matter. Both unchanged gives 2 | 16 = 18, which
        // makes the second argument false.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Modifier emptyModifier = ModifierCompanion.INSTANCE;
            if (modifierDefaulted != 0) {
                resolvedModifier = emptyModifier;
            }
            if (showTitleDefaulted != 0) {
                // Defaults are applied here only. When the group skips, resolvedModifier keeps the
                // passed value for the restart block.
                showTitle = true;
            }
            ColorPalette colors = (ColorPalette) composer.consume(AppTheme.LocalColors);
            LocalProvidable typographyLocal = AppTheme.LocalTypography;
            float unit = ((MusicTheme) composer.consume(typographyLocal)).unit;
            // The indicator scales with the theme unit; for example, unit 2 gives a 14-wide
            // indicator and a 6-wide spacer.
            float indicatorSize = 7.0F * unit;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(Layouts.ARRANGE_START, CoroutineKeys.CENTER_VERTICALLY, composer, 0);
            long keyHash = composer.compoundKeyHash;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            Rebinder locals = composer.currentLocalMap();
            Modifier materialized = Modifiers.materialize(composer, resolvedModifier);
            NodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, rowPolicy);
            ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, locals);
            ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, compositeKey);
            ComposerOps.commit(composer);
            ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materialized);
            // The "musyx" title is drawn only when showTitle is true.
            if (showTitle) {
                composer.startReplaceGroup(879492806);
                TextStyle style = ((MusicTheme) composer.consume(typographyLocal)).titleStyle;
                long color = colors.accent;
                Texts.text("musyx", new VerticalAlignElement(CoroutineKeys.CENTER_VERTICALLY).then(new WeightElement(1.0F, false)), color, 0L, 0L, null, 0L, 1, false, 0, 0, null, style,
                        composer, 6, 432, 59384);
                Spacers.spacer(composer, Layouts.width(emptyModifier, 3.0F * unit));
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(879932944);
                composer.endGroup(false);
            }
            Object remembered = composer.rememberedValue();
            // The draw lambda has no captured arguments, so it is built once and reused.
            if (remembered == ComposerSlots.EMPTY) {
                remembered = new DrawLambda((byte) 24);
                composer.updateRememberedValue(remembered);
            }
            Function1 drawBlock = (Function1) remembered;
            // The indicator is a circle of indicatorSize in the theme's indicator colour, with the
            // remembered draw block drawn over it.
            BoxLayout.box(Compose.background(Layouts.size(DrawModifiers.drawOver(ModifierCompanion.INSTANCE, new DrawWrapper(drawBlock, (byte) 27)), indicatorSize), colors.indicator, Shapes.CIRCLE), composer, 0);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // Receives the resolved modifier and showTitle together with the original defaults
            // mask.
            scope.block = new FooterRestart(resolvedModifier, showTitle, changed, defaults);
        }
    }

    public static final float drawerWidth(boolean expanded, Composer composer) {
        float baseWidth;
        if (expanded) {
            baseWidth = 256.0F;
        } else {
            baseWidth = 56.0F;
        }
        ((ThemeTypography) composer.consume(AppTheme.LocalDimens)).getClass();
        // A fixed 24 is added to the base width: 56 gives 80 collapsed and 256 gives 280 expanded.
        return 24.0F + baseWidth;
    }
}
