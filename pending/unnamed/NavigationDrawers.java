package unnamed;

import it.zaldeza.musyx.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class NavigationDrawers {
    /**
     * Each entry pairs a route with a label and an icon, in drawer order; the settings item is
     * kept apart so it can be drawn last, below the spacer.
     */
    public static final List mainNavItems = k91.N(new NavItem[]{new NavItem(MusicPlayerUi.INSTANCE, R.string.nav_home, R.drawable.ic_house), new NavItem(ResultUtils.INSTANCE, R.string.nav_wave, R.drawable.ic_audio_lines), new NavItem(ComponentLibrary.INSTANCE, R.string.nav_search, R.drawable.ic_search), new NavItem(CollectionRoute.INSTANCE, R.string.nav_collection, R.drawable.ic_library), new NavItem(PodcastsRoute.INSTANCE, R.string.nav_podcasts, R.drawable.ic_podcast)});
    public static final NavItem settingsNavItem = new NavItem(Routes.INSTANCE, R.string.nav_settings, R.drawable.ic_settings);

    /**
     * Side navigation column over a dimming layer. It animates between collapsed and expanded
     * widths and marks currentRoute's item as selected.
     */
    public static final void drawer(Route currentRoute, tv0 onNavigate, ys0 scrollState, ax0 composer, int changed) {
        composer.W(30317449);
        // Each parameter gets a 3-bit slot of `changed`: currentRoute in bits 1-3, onNavigate in
        // bits 4-6. A slot gets 4 when the composer reports a change and 2 otherwise;
        // scrollState's slot (bits 7-9) comes only from the caller.
        int dirty = changed | (composer.f(currentRoute) ? 4 : 2) | (composer.h(onNavigate) ? 32 : 16);
        // Mask 0x93 reads bit 0 and the low bit of the three slots. It equals 146 only when all
        // three slots hold the "2" pattern and bit 0 is clear; otherwise the body must run.
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColors colors = (ThemeColors) composer.j(AppTheme.Scale7);
            ThemeTypography typography = (ThemeTypography) composer.j(AppTheme.Scale9);
            Object remembered = composer.K();
            j8 empty = d00.a;
            if (remembered == empty) {
                // The expanded flag starts false. It is created only while the slot is empty, so
                // it survives recomposition.
                remembered = po1.n(Boolean.FALSE);
                composer.e0(remembered);
            }
            s22 expanded = (s22) remembered;
            n60 easing = qj0.a;
            gj3 dimSpec = cw3.E(150, 2, easing);
            // Target width from drawerWidth: 80 collapsed, 280 expanded. Both the width and the
            // dim animations use the same 150 duration and easing.
            float width = drawerWidth((Boolean) expanded.getValue(), composer);
            gj3 widthSpec = cw3.E(150, 2, easing);
            g53 animations = jb.a;
            w53 animatedWidth = jb.b(new kg0(width), ok.D, widthSpec, null, "drawer", composer, 24576, 8);
            // The background dims to 0.4 alpha only while expanded and fades to 0 otherwise.
            w53 dimAlpha = jb.a(((Boolean) expanded.getValue()).booleanValue() ? 0.4F : 0.0F, dimSpec, "drawer dim", composer, 3072, 20);
            FillElement fillMaxSize = Layouts.FILL_MAX_SIZE;
            boolean dimChanged = composer.f(dimAlpha);
            Object dimBlock = composer.K();
            // Rebuilt whenever the dimAlpha state object differs from last time, so the lambda
            // never reads a stale animation.
            if (dimChanged || dimBlock == empty) {
                dimBlock = new StateLayerLambda(dimAlpha, (byte) 1);
                composer.e0(dimBlock);
            }
            BoxLayout.box(DrawModifiers.drawOver(fillMaxSize, (tv0) dimBlock), composer, 0);
            Modifier drawerModifier = Compose.background(Layouts.width(Layouts.fillMaxHeight(ModifierCompanion.INSTANCE, 1.0F), ((kg0) animatedWidth.getValue()).n), colors.drawerBackground, Shapes.NONE);
            typography.getClass();
            Modifier paddedModifier = SemanticsModifiers.semantics(Layouts.paddingSymmetric(drawerModifier, 12.0F, 27.0F), new ModifierBlock((byte) 1));
            Object focusBlock = composer.K();
            if (focusBlock == empty) {
                // Created once and bound to the same expanded holder, so focus changes always
                // reach the flag this method reads.
                focusBlock = new FocusStateLambda(expanded, (byte) 2);
                composer.e0(focusBlock);
            }
            Modifier focusModifier = FocusModifiers.onFocusChange(paddedModifier, (tv0) focusBlock);
            Object requesterBlock = composer.K();
            if (requesterBlock == empty) {
                requesterBlock = new FocusRequesterLambda(scrollState, (byte) 3);
                composer.e0(requesterBlock);
            }
            Modifier columnModifier = FocusModifiers.focusGroup(FocusModifiers.focusProperties(focusModifier, (tv0) requesterBlock));
            ax measurePolicy = zw.a(new ve(2.0F, true, new om0((byte) 3)), j4.A, composer, 0);
            long keyHash = composer.T;
            // Folds the 64-bit key into an int by XOR-ing its high and low 32 bits.
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            zc2 locals = composer.l();
            Modifier materialized = Modifiers.materialize(composer, columnModifier);
            xz.c.getClass();
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.h0();
            }
            yj1.D(j4.M, composer, measurePolicy);
            yj1.D(j4.L, composer, locals);
            Integer keyValue = compositeKey;
            yj1.D(j4.N, composer, keyValue);
            yj1.B(composer);
            yj1.D(j4.K, composer, materialized);
            boolean isExpanded = (Boolean) expanded.getValue();
            // i2 is 0, so footer uses both given arguments rather than its defaults.
            footer(Layouts.paddingEdges(ModifierCompanion.INSTANCE, 10.0F, 0.0F, 22.0F, 6), isExpanded, composer, 0, 0);
            // Every V(...) group opened here must be closed by a matching p(false) before the node
            // is closed with p(true).
            composer.V(1599705398);
            Iterator iterator = NavigationDrawers.mainNavItems.iterator();
            while (iterator.hasNext()) {
                // Remaps slots to drawerItem's layout. The <<3 moves currentRoute (bits 1-3) to
                // bits 4-6 and scrollState (7-9) to 10-12. The <<9 moves onNavigate (4-6) to
                // 13-15. navItem and z stay 0, so drawerItem tests those itself.
                drawerItem((NavItem) iterator.next(), currentRoute, (Boolean) expanded.getValue(), scrollState, onNavigate, composer, dirty << 3 & 0x1c70 | 0xe000 & dirty << 9);
            }
            composer.p(false);
            Spacers.spacer(composer, new WeightElement(1.0F, true));
            boolean isExpandedNow = (Boolean) expanded.getValue();
            drawerItem(settingsNavItem, currentRoute, isExpandedNow, scrollState, onNavigate, composer, dirty << 3 & 0x1c70 | 0xe000 & dirty << 9);
            composer.p(true);
        } else {
            composer.Q();
        }
        om2 scope = composer.r();
        if (scope != null) {
            // Stores the original `changed`, not `dirty`, so a restart recomputes every slot from
            // scratch.
            scope.d = new RestartCallback(currentRoute, onNavigate, scrollState, changed, (byte) 11);
        }
    }

    /**
     * One drawer row. It invokes callback with navItem when activated and is styled as selected
     * when navItem.route equals route.
     */
    public static final void drawerItem(NavItem navItem, Route route, boolean z, ys0 scrollState, tv0 callback, ax0 composer, int i) {
        int changed2;
        composer.W(1106921704);
        if ((i & 6) == 0) {
            changed2 = (((i & 8) == 0 ? composer.f(navItem) : composer.h(navItem)) ? 4 : 2) | i;
        } else {
            changed2 = i;
        }
        if ((i & 48) == 0) {
            changed2 |= ((i & 64) == 0 ? composer.f(route) : composer.h(route)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed2 |= composer.g(z) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            changed2 |= composer.f(scrollState) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            changed2 |= composer.h(callback) ? 16384 : 8192;
        }
        // Mask 9363 reads bit 0 plus the low bit of five slots. 9362 means all five are unchanged
        // and bit 0 is clear.
        if (composer.N(changed2 & 1, (changed2 & 9363) != 9362)) {
            ThemeColors colors = (ThemeColors) composer.j(AppTheme.Scale7);
            boolean g = navItem.route.equals(route);
            int token = ScaleValues.token;
            // The click action is rebuilt if callback's slot reads changed (16384) or navItem's
            // slot reads 4. If bit 3 marks navItem's slot as undecided, the composer is asked
            // again.
            boolean invalid = (changed2 & 57344) == 16384 | ((changed2 & 14) == 4 || (changed2 & 8) != 0 && composer.h(navItem));
            Object remembered = composer.K();
            j8 empty = d00.a;
            if (invalid || remembered == empty) {
                remembered = new ActionLambda(callback, navItem, (byte) 27);
                composer.e0(remembered);
            }
            rv0 action = (rv0) remembered;
            Modifier base = ModifierCompanion.INSTANCE;
            Modifier sized = Layouts.height(Layouts.fillMaxWidth(base, 1.0F), 48.0F);
            boolean changed5 = composer.g(g);
            Object rememberedBlock = composer.K();
            if (changed5 || rememberedBlock == empty) {
                rememberedBlock = new SelectedBlock((byte) 0, g);
                composer.e0(rememberedBlock);
            }
            // Only the selected row receives the scrollState-bound modifier and the selected
            // container and accent colours; other rows use lw.f and the content colour.
            ComponentLibrary.animatedSurface(action, SemanticsModifiers.semantics(sized, (tv0) rememberedBlock).then(g ? FocusModifiers.focusRequester(base, scrollState) : base), null, false, null, g ? colors.selectedContainer : Colors.TRANSPARENT,
                    g ? colors.accent : colors.content, 1.05F, false, gq.D(-967194719, new DrawerItemContent(navItem, g, colors, z), composer), composer, 817889280,
                    284);
        } else {
            composer.Q();
        }
        om2 om = composer.r();
        if (om != null) {
            om.d = new DrawerItemRestart(navItem, route, z, scrollState, callback, i);
        }
    }

    /**
     * Top-level content chosen by session state, then the global overlay, then the signed-in
     * effects, which run only for an active session.
     */
    public static final void appRoot(AppState state, AppServices services, rv0 onExit, ax0 composer, int changed) {
        // Throws NullPointerException when services or onExit is null, before any group is opened.
        services.getClass();
        onExit.getClass();
        composer.W(-1803112417);
        // Slots: state in bits 1-3, services in 4-6, onExit in 7-9.
        int dirty = (composer.h(state) ? 4 : 2) | changed | (composer.f(services) ? 32 : 16) | (composer.h(onExit) ? 256 : 128);
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            ThemeColors colors = (ThemeColors) composer.j(AppTheme.Scale7);
            Modifier background = Compose.background(Layouts.FILL_MAX_SIZE, colors.background, Shapes.NONE);
            bp1 boxPolicy = lo.c(j4.o, false);
            long keyHash = composer.T;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            zc2 locals = composer.l();
            Modifier materialized = Modifiers.materialize(composer, background);
            xz.c.getClass();
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.h0();
            }
            yj1.D(j4.M, composer, boxPolicy);
            yj1.D(j4.L, composer, locals);
            Integer keyValue = compositeKey;
            yj1.D(j4.N, composer, keyValue);
            yj1.B(composer);
            yj1.D(j4.K, composer, materialized);
            SessionState session = state.sessionState();
            if (k91.g(session, SessionChecking.INSTANCE)) {
                composer.V(96945373);
                SessionScreens.statusMessage(no1.y(R.string.session_checking, composer), composer, 0);
                composer.p(false);
            } else if (session instanceof SessionSigningIn) {
                composer.V(96948383);
                SessionScreens.statusMessage(no1.y(R.string.session_signing_in, composer), composer, 0);
                composer.p(false);
            } else if (k91.g(session, SessionSignedOut.INSTANCE)) {
                composer.V(96951357);
                SessionScreens.signIn(state, composer, dirty & 0xe | 8);
                composer.p(false);
            } else if (session instanceof SessionFailed) {
                composer.V(96953307);
                SessionScreens.failure(((SessionFailed) session).message, composer, 8);
                composer.p(false);
            } else {
                // A session of any other type opens and closes an empty group, calls om0.i() and
                // returns before the overlays.
                if (!(session instanceof SessionActive)) {
                    composer.V(96943670);
                    composer.p(false);
                    om0.i();
                    return;
                }
                composer.V(96955161);
                // `dirty >> 3 & 0x70` moves onExit's slot from bits 7-9 into mainLayout's bits
                // 4-6; bit 3 is set alongside state's slot.
                mainLayout(state, onExit, composer, dirty & 0xe | 8 | dirty >> 3 & 0x70);
                composer.p(false);
            }
            int stateFlags = dirty & 0xe | 8;
            AppOverlays.globalOverlay(state, composer, stateFlags);
            // Session state is read again here instead of reusing `session` from above.
            if (state.sessionState() instanceof SessionActive) {
                composer.V(96958466);
                // Passes services' slot through unchanged in bits 4-6, with state's slot and bit
                // 3.
                bo.signedInEffects(state, services, composer, dirty & 0x70 | stateFlags);
            } else {
                composer.V(-1289226979);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        om2 scope = composer.r();
        if (scope != null) {
            scope.d = new RestartCallback(state, services, onExit, changed);
        }
    }

    /**
     * Picks the screen for route. Singleton routes are compared with equals; parameterised routes
     * are matched by type. Every branch has its own group key.
     */
    public static final void routeScreen(AppState state, Route route, ds0 focus, ax0 composer, int changed) {
        composer.W(2142733822);
        int dirty = (composer.h(state) ? 4 : 2) | changed | (composer.f(route) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            if (route.equals(MusicPlayerUi.INSTANCE)) {
                composer.V(1877871446);
                // 0x38 sets bit 3 and fills focus's slot (bits 4-5) so the callee does not test
                // focus.
                Modifiers.homeScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route.equals(ResultUtils.INSTANCE)) {
                composer.V(1877872950);
                Modifiers.waveScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route.equals(ComponentLibrary.INSTANCE)) {
                composer.V(1877874520);
                SearchScreens.searchScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route.equals(CollectionRoute.INSTANCE)) {
                composer.V(1877876284);
                Modifiers.collectionScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route.equals(PodcastsRoute.INSTANCE)) {
                composer.V(1877878106);
                Modifiers.podcastsScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route.equals(Routes.INSTANCE)) {
                composer.V(1877879866);
                SettingsScreens.settingsScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route.equals(PlayerRoute.INSTANCE)) {
                composer.V(1877881692);
                PlayerScreens.playerScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route.equals(ChartRoute.INSTANCE)) {
                composer.V(1877883415);
                Modifiers.chartScreen(state, focus, composer, dirty & 0xe | 0x38);
                composer.p(false);
            } else if (route instanceof DetailsRoute) {
                composer.V(1877885092);
                // The detail id takes the second argument position, so focus's preset moves to
                // bits 7-8 (0x180).
                Modifiers.detailsScreen(state, ((DetailsRoute) route).id, focus, composer, dirty & 0xe | 0x188);
                composer.p(false);
            } else if (route instanceof AlbumRoute) {
                composer.V(1877887166);
                Modifiers.albumScreen(state, (AlbumRoute) route, focus, composer, dirty & 0x70 | (8 | dirty & 0xe) | 0x180);
                composer.p(false);
            } else if (route instanceof ArtistRoute) {
                composer.V(1877889087);
                Modifiers.artistScreen(state, (ArtistRoute) route, focus, composer, dirty & 0x70 | (8 | dirty & 0xe) | 0x180);
                composer.p(false);
            } else if (route instanceof PlaylistRoute) {
                composer.V(1877891105);
                Modifiers.playlistScreen(state, (PlaylistRoute) route, focus, composer, dirty & 0x70 | (8 | dirty & 0xe) | 0x180);
                composer.p(false);
            } else {
                // BlankRoute draws nothing. Any other unmatched type calls om0.i() and returns
                // without registering a restart callback.
                if (!(route instanceof BlankRoute)) {
                    composer.V(1877871060);
                    composer.p(false);
                    om0.i();
                    return;
                }
                composer.V(-1914757214);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        om2 scope = composer.r();
        if (scope != null) {
            scope.d = new RouteScreenRestart(state, route, focus, changed);
        }
    }

    /**
     * Screen content inset by the collapsed drawer width, a mini player when something is loaded,
     * then the drawer and the content overlay drawn on top.
     */
    public static final void mainLayout(AppState state, rv0 onExit, ax0 composer, int changed) {
        RouteNavigator navigator = state.navigator;
        composer.W(1920512810);
        int dirty = (composer.h(state) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onExit) ? 32 : 16;
        }
        // Only two slots here: state (bits 1-3) and onExit (bits 4-6). The mask 0x13 and the value
        // 18 follow the same pattern as the three-slot check.
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            ThemeColors colors = (ThemeColors) composer.j(AppTheme.Scale7);
            Route route = navigator.currentRoute();
            Object remembered = composer.K();
            j8 empty = d00.a;
            if (remembered == empty) {
                remembered = new ds0();
                composer.e0(remembered);
            }
            ds0 contentFocus = (ds0) remembered;
            xr2 stateHolder = ul1.r(composer);
            Object effect = composer.K();
            if (effect == empty) {
                effect = new LaunchedBlock(contentFocus, null, (byte) 3);
                composer.e0(effect);
            }
            // The effect block is created once; route is passed alongside it on every composition.
            hb2.h((hw0) effect, composer, route);
            int stateBits = dirty & 0xe;
            // The back action is rebuilt when onExit's slot reads changed (32) or when state
            // changes.
            boolean invalid = (dirty & 0x70) == 32 | (stateBits == 4 || composer.h(state));
            Object back = composer.K();
            if (invalid || back == empty) {
                back = new ActionLambda(state, onExit, (byte) 28);
                composer.e0(back);
            }
            cw3.a(false, (rv0) back, composer, 0, 1);
            Object requester = composer.K();
            if (requester == empty) {
                requester = new ys0();
                composer.e0(requester);
            }
            ys0 drawerFocus = (ys0) requester;
            FillElement fillMaxSize = Layouts.FILL_MAX_SIZE;
            Modifier background = Compose.background(fillMaxSize, colors.background, Shapes.NONE);
            km topStart = j4.o;
            bp1 boxPolicy = lo.c(topStart, false);
            long keyHash = composer.T;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            zc2 locals = composer.l();
            Modifier materialized = Modifiers.materialize(composer, background);
            xz.c.getClass();
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.h0();
            }
            dx setPolicy = j4.M;
            yj1.D(setPolicy, composer, boxPolicy);
            dx setLocals = j4.L;
            yj1.D(setLocals, composer, locals);
            Integer keyValue = compositeKey;
            dx setKeyHash = j4.N;
            yj1.D(setKeyHash, composer, keyValue);
            yj1.B(composer);
            dx setModifier = j4.K;
            yj1.D(setModifier, composer, materialized);
            // Content is offset by drawerWidth(false), 80. The drawer is drawn after this column
            // in the same box, so expanding it to 280 overlaps the content instead of moving it.
            Modifier contentModifier = Layouts.paddingEdges(fillMaxSize, drawerWidth(false, composer), 0.0F, 0.0F, 14);
            ax columnPolicy = zw.a(n6.c, j4.A, composer, 0);
            long columnKeyHash = composer.T;
            int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            zc2 columnLocals = composer.l();
            Modifier columnMaterialized = Modifiers.materialize(composer, contentModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.h0();
            }
            yj1.D(setPolicy, composer, columnPolicy);
            yj1.D(setLocals, composer, columnLocals);
            yp0.z(columnKey, composer, setKeyHash, composer);
            yj1.D(setModifier, composer, columnMaterialized);
            Modifier weighted = Layouts.fillMaxWidth(new WeightElement(1.0F, true), 1.0F);
            bp1 screenPolicy = lo.c(topStart, false);
            long screenKeyHash = composer.T;
            int screenKey = (int) (screenKeyHash ^ screenKeyHash >>> 32);
            zc2 screenLocals = composer.l();
            Modifier screenMaterialized = Modifiers.materialize(composer, weighted);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.h0();
            }
            yj1.D(setPolicy, composer, screenPolicy);
            yj1.D(setLocals, composer, screenLocals);
            yp0.z(screenKey, composer, setKeyHash, composer);
            yj1.D(setModifier, composer, screenMaterialized);
            // Screen content is keyed by route.toString(), so two routes with equal strings share
            // one keyed entry.
            stateHolder.b(route.toString(), gq.D(1130241387, new RouteContentLambda(drawerFocus, state, route, contentFocus, (byte) 3), composer), composer, 48);
            composer.p(true);
            // The mini player is hidden on the player route and whenever the playback track is
            // null.
            if (!route.equals(PlayerRoute.INSTANCE) && state.playback.state().track != null) {
                composer.V(-1544962889);
                PlayerScreens.miniPlayer(state, composer, 8 | stateBits);
            } else {
                composer.V(-649192964);
            }
            composer.p(false);
            composer.p(true);
            // The drawer highlights the most recent top-level route in the back stack.
            ArrayList list = ew.H0((List) ((mb2) navigator.backStack).getValue(), navigator.currentRoute());
            // Scans from the end backwards, so the latest top-level route wins.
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
            // Falls back to the home route when the stack holds no top-level route, including when
            // it is empty.
            Route selected = topLevel == null ? MusicPlayerUi.INSTANCE : topLevel;
            boolean stateChanged = stateBits == 4 || composer.h(state);
            Object navigate = composer.K();
            if (stateChanged || navigate == empty) {
                navigate = new MemberReference(1, state, AppState.class, "navigate", "navigate(Lit/example/musyx/state/Route;)V", 0, (byte) 10);
                composer.e0(navigate);
            }
            // 384 fills drawer's scrollState slot (bits 7-8), since drawer never tests scrollState
            // itself.
            drawer(selected, (tv0) (sw0) navigate, drawerFocus, composer, 384);
            composer.p(true);
            AppOverlays.contentOverlay(state, composer, 8 | stateBits);
        } else {
            composer.Q();
        }
        om2 scope = composer.r();
        if (scope != null) {
            scope.d = new ScreenRestartCallback(state, onExit, changed, (byte) 1);
        }
    }

    /**
     * Bit 1 of i2 replaces modifier with yy1.b, and bit 2 makes z true. A defaulted parameter's
     * slot is preset to 6 or 48.
     */
    public static final void footer(Modifier modifier, boolean z, Composer composer, int i, int i2) {
        composer.W(1109607254);
        int i3 = i2 & 1;
        int dirty;
        Modifier modifier2;
        if (i3 != 0) {
            dirty = i | 6;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            dirty = i | (composer.f(modifier) ? 4 : 2);
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            dirty |= 48;
        } else {
            dirty |= composer.g(z) ? 32 : 16;
        }
        if (composer.N(dirty & 1, (dirty & 19) != 18)) {
            Modifier b = ModifierCompanion.INSTANCE;
            if (i3 != 0) {
                modifier2 = b;
            }
            if (i4 != 0) {
                z = true;
            }
            ThemeColors colors = (ThemeColors) composer.j(AppTheme.Scale7);
            lj0 scaleLocal = AppTheme.Scale8;
            float k = ((ThemeScale) composer.j(scaleLocal)).unit;
            // Indicator size is 7 scale units; the gap after the title is 3 units.
            float f = 7.0F * k;
            kr2 rowPolicy = ir2.a(n6.b, j4.x, composer, 0);
            long keyHash = composer.T;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            zc2 locals = composer.l();
            Modifier bz2 = Modifiers.materialize(composer, modifier2);
            xz.c.getClass();
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.h0();
            }
            yj1.D(j4.M, composer, rowPolicy);
            yj1.D(j4.L, composer, locals);
            Integer alignNone = compositeKey;
            yj1.D(j4.N, composer, alignNone);
            yj1.B(composer);
            yj1.D(j4.K, composer, bz2);
            // The "musyx" title is drawn only when z is true.
            if (z) {
                composer.V(879492806);
                TextStyle style = ((ThemeScale) composer.j(scaleLocal)).titleStyle;
                long color = colors.accent;
                z01 weight = n4.a;
                Texts.text("musyx", new bt3(weight).then(new WeightElement(1.0F, false)), color, 0L, 0L, null, 0L, 1, false, 0, 0, null, style,
                        composer, 6, 432, 59384);
                Spacers.spacer(composer, Layouts.width(b, 3.0F * k));
                composer.p(false);
            } else {
                composer.V(879932944);
                composer.p(false);
            }
            Object remembered = composer.K();
            if (remembered == d00.a) {
                remembered = new DrawLambda((byte) 24);
                composer.e0(remembered);
            }
            tv0 drawBlock = (tv0) remembered;
            BoxLayout.box(Compose.background(Layouts.size(DrawModifiers.drawOver(ModifierCompanion.INSTANCE, new DrawWrapper(drawBlock, (byte) 27)), f), colors.indicator, Shapes.CIRCLE), composer, 0);
            composer.p(true);
        } else {
            composer.Q();
        }
        om2 om = composer.r();
        if (om != null) {
            om.d = new FooterRestart(modifier2, z, i, i2);
        }
    }

    /**
     * Adds 24 to the base width, so collapsed gives 24 + 56 = 80 and expanded gives 24 + 256 =
     * 280.
     */
    public static final float drawerWidth(boolean z, ax0 composer) {
        float expandedWidth;
        if (z) {
            int token = ScaleValues.token;
            expandedWidth = 256.0F;
        } else {
            int token = ScaleValues.token;
            expandedWidth = 56.0F;
        }
        ((ThemeTypography) composer.j(AppTheme.Scale9)).getClass();
        return 24.0F + expandedWidth;
    }
}
