package unnamed;

import androidx.compose.runtime.State;

/**
 * Holds no instance state: every member is static, and shared state lives in the composition
 * locals declared here and in the Composer passed to each call.
 */
public abstract class ComponentLibrary {
    public static final LocalProvidable smallShape = new LocalProvidable(new LocalDefault((byte)9), (byte)0);
    /**
     * Read as a Boolean by resolveColor and resolveTextColor; when it is true, both take their
     * colour from ContentColor.local instead of the given colour or the palette.
     */
    public static final LocalProvidable useContentColor = new LocalProvidable(new LocalDefault((byte)17), (byte)0);
    /**
     * Distance that liftModifier converts to pixels with the current Density on each composition;
     * the pixel value is one of the inputs that decide whether the remembered lift draw callback
     * is rebuilt.
     */
    public static final float liftOffset = 14.0f;
    /**
     * Provided by indicatorWithSize with its remembered holder and consumed by selectableChip and
     * messageCard, which both check the consumed holder for null and then leave their modifier
     * without bounds.
     */
    public static final LocalProvidable selectionBounds = new LocalProvidable(new LocalDefault((byte)10), (byte)0);

    /**
     * Lays out an optional tinted icon followed by the text in a row spaced by 10 and centred
     * vertically, with the text styled by the MusicTheme local's textStyle.
     */
    public static final void labelWithIcon(String text, Integer icon, Modifier modifier, Composer composer, int flags) {
    // The fixed key identifies this call's group; the matching endRestartGroup at the end runs on
    // both the executed and the skipped path, so the group is always closed.
    composer.startRestartGroup(-1102681865);
    // Bits marking which parameters changed since the last composition.
    int dirty = flags | (composer.changed(text) ? 4 : 2) | (composer.changed(icon) ? 32 : 16);
    // The body runs when shouldExecute agrees. Its second argument is false only when bit 0 is
    // clear and the low bit of each of the first three slots is set, which means unchanged (2) or
    // static (6). If text changed, slot 0 holds 4, bit 1 is clear and the test is true. The
    // modifier's slot (bits 7-9) is filled only from the caller's flags.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
        RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(
            new SpacedArrangement(10.0f, true, new Logger((byte)3)),
            CoroutineKeys.centerVertically, composer, 54);
        long keyHash = composer.compoundKeyHash;
        // Folds the 64-bit compound key hash into an int by XOR of its two halves; a hash of
        // 0x0000000100000002 gives 1 ^ 2 = 3.
        int compositeKey = (int)(keyHash ^ (keyHash >>> 32));
        Rebinder locals = composer.currentLocalMap();
        // The modifier is materialized against this composer before the node starts, so the node
        // receives the resolved chain.
        Modifier materialized = Modifiers.materialize(composer, modifier);
        NodeCompanion.INSTANCE.getClass();
        composer.startNode();
        // While the composer is inserting, a new layout node is created; on recomposition the
        // existing node at this position is reused, and the setters below update it in both cases.
        if (composer.inserting)
            composer.createNode();
        else
            composer.useNode();
        // These setters run for created and reused nodes alike, so a changed policy, local map,
        // key or modifier reaches the node on every executed pass.
        ComposerOps.set(CoroutineKeys.setMeasurePolicy, composer, rowPolicy);
        ComposerOps.set(CoroutineKeys.setLocalMap, composer, locals);
        ComposerOps.set(CoroutineKeys.setKeyHash, composer, compositeKey);
        ComposerOps.applyKeyHash(composer);
        ComposerOps.set(CoroutineKeys.setModifier, composer, materialized);
        // Two replace groups with different keys keep the icon and no-icon branches apart, so
        // switching icon between null and a value replaces that group rather than reusing the
        // other branch's state.
        if (icon != null) {
            composer.startReplaceGroup(841336034);
            // icon is unboxed to int here. dirty >> 3 & 14 moves icon's slot (bits 4-6) into
            // tintedIcon's slot 0, and default mask 14 leaves modifier, tint and size to
            // tintedIcon, which gives the ContentColor tint at size 27.
            tintedIcon(icon, null, 0L, 0.0f, composer, dirty >> 3 & 14, 14);
        } else {
            composer.startReplaceGroup(311627695);
        }
        // Closes whichever replace group was opened; it is needed on both branches.
        composer.endGroup(false);
        // The text's slot passes through as dirty & 14, and the style is read from the MusicTheme
        // local at this point in the tree.
        Texts.text(text, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, null,
            ((MusicTheme)composer.consume(Locals.musicTheme)).textStyle,
            composer, dirty & 14, 3072, 57342);
        // Ends the row node group opened by startNode.
        composer.endGroup(true);
    } else {
        // Nothing is marked changed, so the previous row and its children are kept as they are.
        composer.skipToGroupEnd();
    }
    // The update block stores the original arguments and caller flags, so a restart of just this
    // scope calls labelWithIcon with them again; it is set only when endRestartGroup returns a
    // scope.
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new ComposeLambda(text, icon, modifier, flags, (byte)3);
    }
}

    /**
     * Pill chip whose colours follow selected and which, when selected, reports its bounds to the
     * enclosing selectionBounds holder; it draws through animatedSurface with a ChipLabel content
     * lambda and a focused scale of 1.05.
     */
    public static final void selectableChip(String text, boolean selected, Action onClick, Modifier modifier,
                                             boolean enabled, Composer composer, int flags, int defaults) {
    // A null text or onClick throws NullPointerException here, before the restart group is opened.
    text.getClass();
    onClick.getClass();
    composer.startRestartGroup(-1996468315);
    // Text is compared on every call, whatever the caller's flags hold; selected is compared only
    // when the caller left slot 1 empty.
    int dirty = flags | (composer.changed(text) ? 4 : 2);
    if ((flags & 0x30) == 0) {
        dirty |= composer.changedBoolean(selected) ? 32 : 16;
    }
    // onClick is compared by instance, so a new lambda on each composition marks slot 2 as
    // changed.
    dirty |= composer.changedInstance(onClick) ? 256 : 128;
    // Default bit 8 means the modifier was omitted: its slot is forced to static (3072) and
    // Modifier.Companion is substituted in the body.
    if ((defaults & 8) != 0) {
        dirty |= 3072;
    } else {
        dirty |= composer.changed(modifier) ? 2048 : 1024;
    }
    // The enabled slot (bits 13-14) is always marked static, so a different enabled value on its
    // own never makes the check below true.
    dirty |= 24576;
    Modifier capturedModifier = modifier;
    // Mask 9363 covers bit 0 and the low bits of slots 0-4; any slot reporting changed, with its
    // low bit clear, makes the body run.
    if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
        if ((defaults & 8) != 0) {
            capturedModifier = Modifier.Companion;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        // The holder is read on every executed pass, so placing the chip inside or outside an
        // indicator row decides whether its bounds are attached.
        BoundsHolder bounds = (BoundsHolder)composer.consume(selectionBounds);
        Modifier chipModifier = capturedModifier;
        // Only a selected chip attaches its bounds to the holder provided through
        // selectionBounds. A null holder leaves the modifier as it is.
        if (selected && bounds != null) {
            chipModifier = ComposeUtils.attachBounds(chipModifier, bounds);
        }
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        // Example: with selected true, the surface gets colors.selectedContainer and
        // colors.selectedContent; toggling selected recolours the chip and attaches or detaches
        // its bounds in the same pass.
        long containerColor = selected ? colors.selectedContainer : colors.container;
        long contentColor = selected ? colors.selectedContent : colors.content;
        // The flags move onClick's slot (bits 7-9) into slot 0 and mark enabled, focusedScale
        // and content as unchanged (0x30c00c00). Default mask 260 replaces onLongClick and
        // lifted.
        animatedSurface(onClick, chipModifier, null, true,
            Shapes.rounded(999.0f), containerColor, contentColor,
            1.05f, false,
            ComposeUtils.composableLambda(224382558,
                new ChipLabel(text, selected),
                composer),
            composer, dirty >> 6 & 14 | 0x30c00c00, 260);
        enabled = true;
    } else {
        composer.skipToGroupEnd();
    }
    // When the modifier was defaulted, the restart block receives Modifier.Companion rather than
    // the caller's argument.
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new SelectableChipUpdate(text, selected, onClick,
            capturedModifier, enabled, flags, defaults);
    }
}

    /**
     * Row of child content with spacing between items. It is drawn through a callback that shares one
     * bounds holder with the children via selectionBounds.
     */
    public static final void indicatorWithSize(Modifier modifier, float spacing, ComposableLambda content,
                                                Composer composer, int flags) {
    composer.startRestartGroup(335741013);
    int dirty = flags;
    // Each parameter is compared only when the caller left its slot empty; a caller that already
    // knows a slot, as smallIndicator does with 0x1b0, spares that comparison.
    if ((flags & 6) == 0)
        dirty |= (composer.changed(modifier) ? 4 : 2);
    if ((flags & 0x30) == 0)
        dirty |= (composer.changedFloat(spacing) ? 32 : 16);
    if ((flags & 0x180) == 0)
        dirty |= (composer.changedInstance(content) ? 256 : 128);
    // Mask 0x93 checks bit 0 and the low bits of the modifier, spacing and content slots.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
        // The holder is created once, on the first composition at this position, and returned
        // afterwards, so the children keep writing into the same instance.
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (remembered == empty) {
            remembered = new BoundsHolder();
            composer.updateRememberedValue(remembered);
        }
        BoundsHolder bounds = (BoundsHolder)remembered;
        // The second remembered value is the draw callback built around that holder; it is also
        // created only once, so it keeps referring to the holder stored just above.
        remembered = composer.rememberedValue();
        if (remembered == empty) {
            remembered = new BoundsCallback(bounds, (byte)1);
            composer.updateRememberedValue(remembered);
        }
        Modifier drawnModifier = MediaUiUtils.withDrawCallback(modifier, (Callback)remembered);
        drawnModifier = drawnModifier.then(new CarrierElement("wrap", null));
        // Spacing comes from the argument, so smallIndicator's 6 and indicatorDefault's 8 become
        // the gap between children.
        RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(
            new SpacedArrangement(spacing, true, new Logger((byte)3)),
            CoroutineKeys.centerVertically,
            composer, 48);
        // Same key folding and node setup as labelWithIcon, applied to the row carrying the draw
        // callback.
        long keyHash = composer.compoundKeyHash;
        int compositeKey = (int)(keyHash ^ (keyHash >>> 32));
        Rebinder locals = composer.currentLocalMap();
        Modifier materialized = Modifiers.materialize(composer, drawnModifier);
        NodeCompanion.INSTANCE.getClass();
        composer.startNode();
        if (composer.inserting)
            composer.createNode();
        else
            composer.useNode();
        ComposerOps.set(CoroutineKeys.setMeasurePolicy, composer, rowPolicy);
        ComposerOps.set(CoroutineKeys.setLocalMap, composer, locals);
        ComposerOps.set(CoroutineKeys.setKeyHash, composer, compositeKey);
        ComposerOps.applyKeyHash(composer);
        ComposerOps.set(CoroutineKeys.setModifier, composer, materialized);
        // Children in content read the holder through selectionBounds, and selected chips and
        // message cards attach their bounds to it. The row's draw callback works from that same
        // instance. The shift moves content's slot (bits 7-9) to slot 1.
        Providers.provide(selectionBounds.provides(bounds), content, composer,
            (dirty >> 3 & 112) | 8);
        composer.endGroup(true);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        // The restart block keeps the caller's original modifier, spacing, content and flags.
        update.block = new IndicatorUpdate(modifier, spacing, content,
            flags);
    }
}

    public static final void indicatorDefault(Modifier modifier, ComposableLambda content, Composer composer, int flags) {
    composer.startRestartGroup(-899844416);
    // The modifier slot is forced to both bits, so only bit 0 and content's slot can trigger
    // a rerun.
    int dirty = flags | 6;
    if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
        ((Dimensions)composer.consume(Locals.dimensions)).getClass();
        Modifier defaultModifier = Modifier.Companion;
        // The row is always built with Modifier.Companion and spacing 8; flags 6 | 0x180 mark the
        // modifier and content slots static, so indicatorWithSize compares only the spacing.
        indicatorWithSize(defaultModifier, 8.0f, content, composer, 6 | 0x180);
        // Reassigned so that after an executed pass the restart block holds Modifier.Companion;
        // after a skip it keeps the argument.
        modifier = defaultModifier;
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new DefaultIndicatorUpdate(modifier, content, flags, (byte)0);
    }
}

    /**
     * Draws a full-width spacer 1 high, filled with the palette's divider colour on a background
     * with no shape.
     */
    public static final void divider(Modifier modifier, Composer composer, int flags) {
    composer.startRestartGroup(-312653471);
    // The body is skipped only when flags & 3 equals 2, that is, bit 0 clear and the modifier
    // slot's low bit set; a caller passing 0 always runs it, and a caller passing 6 (static) can
    // skip it.
    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
        Modifier dividerModifier = Compose.background(
            Layouts.height(
                Layouts.fillMaxWidth(modifier, 1.0f),
                1.0f),
            ((ColorPalette)composer.consume(Locals.colors)).divider,
            Shapes.NONE);
        Spacers.spacer(dividerModifier, composer, 0);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new DividerUpdate(modifier, flags, (byte)0);
    }
}

    /**
     * Clickable surface behind every chip, step and card here. Default mask bits: 2 modifier, 4
     * onLongClick, 8 enabled, 16 shape, 32 containerColor, 64 contentColor, 128
     * focusedScale, 256 lifted.
     */
    public static final void animatedSurface(Action onClick, Modifier modifier, Action onLongClick,
                                              boolean enabled, Shape shape, long containerColor, long contentColor,
                                              float focusedScale, boolean lifted, ComposableLambda content,
                                              Composer composer, int flags, int defaults) {
    // A null onClick throws NullPointerException before the restart group opens; onLongClick may
    // be null.
    onClick.getClass();
    composer.startRestartGroup(256548979);
    // Slots in order: onClick 0, modifier 1, onLongClick 2, enabled 3, shape 4, containerColor 5,
    // contentColor 6, focusedScale 7, lifted 8, content 9. A defaulted parameter has its slot
    // forced to static, except shape and contentColor.
    int dirty = flags;
    if ((flags & 6) == 0)
        dirty |= (composer.changedInstance(onClick) ? 4 : 2);
    Modifier capturedModifier = modifier;
    if ((defaults & 2) != 0) {
        dirty |= 48;
    } else if ((flags & 0x30) == 0) {
        dirty |= (composer.changed(modifier) ? 32 : 16);
    }
    Action capturedOnLongClick = onLongClick;
    if ((defaults & 4) != 0) {
        dirty |= 384;
    } else if ((flags & 0x180) == 0) {
        dirty |= (composer.changedInstance(onLongClick) ? 256 : 128);
    }
    if ((defaults & 8) != 0) {
        dirty |= 3072;
    } else if ((flags & 0xc00) == 0) {
        dirty |= (composer.changedBoolean(enabled) ? 2048 : 1024);
    }
    Shape capturedShape = shape;
    if ((flags & 0x6000) == 0) {
        // A defaulted shape first reads as unchanged. Its slot is cleared again once the
        // default is resolved below.
        dirty |= (defaults & 16) == 0
            && composer.changed(shape) ? 16384 : 8192;
    }
    long capturedContainerColor = containerColor;
    if ((defaults & 32) != 0) {
        dirty |= 196608;
    } else if ((flags & 0x30000) == 0) {
        dirty |= (composer.changedLong(containerColor) ? 131072 : 65536);
    }
    long capturedContentColor = contentColor;
    // Like shape, a defaulted contentColor first reads as unchanged (524288), and its slot is
    // cleared once the default has been resolved.
    if ((flags & 0x180000) == 0) {
        dirty |= (defaults & 64) == 0
            && composer.changedLong(contentColor) ? 1048576 : 524288;
    }
    float capturedFocusedScale = focusedScale;
    if ((defaults & 128) != 0) {
        dirty |= 12582912;
    } else if ((flags & 0xc00000) == 0) {
        dirty |= (composer.changedFloat(focusedScale) ? 8388608 : 4194304);
    }
    boolean capturedLifted = lifted;
    if ((defaults & 256) != 0) {
        dirty |= 100663296;
    } else if ((flags & 0x6000000) == 0) {
        dirty |= (composer.changedBoolean(lifted) ? 67108864 : 33554432);
    }
    if ((flags & 0x30000000) == 0) {
        dirty |= (composer.changedInstance(content) ? 536870912 : 268435456);
    }
    // Mask 306783379 covers bit 0 and the low bits of all ten slots.
    if (composer.shouldExecute(dirty & 1, (dirty & 306783379) != 306783378)) {
        composer.startDefaults();
        // On a forced rerun with valid defaults, the captured arguments already hold their
        // defaults, so the defaults group is skipped. The shape (bits 13-15) and
        // contentColor (bits 19-21) slots are still cleared because those defaults come from
        // composition locals, so they must be compared rather than trusted.
        if ((flags & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((defaults & 16) != 0)
                dirty &= ~57344;
            if ((defaults & 64) != 0)
                dirty &= ~3670016;
        } else {
            // Otherwise each bit in defaults replaces the matching argument. The shape default
            // consumes the Metrics local only for its null check and then uses rounded(8).
            if ((defaults & 2) != 0) {
                capturedModifier = Modifier.Companion;
            }
            if ((defaults & 4) != 0) {
                capturedOnLongClick = null;
            }
            if ((defaults & 8) != 0) {
                enabled = true;
            }
            if ((defaults & 16) != 0) {
                ((Metrics)composer.consume(Locals.metrics)).getClass();
                capturedShape = Shapes.rounded(8.0f);
                dirty &= ~57344;
            }
            if ((defaults & 32) != 0) {
                // An omitted container colour becomes Colors.UNSPECIFIED and is passed on to
                // Surfaces.colors as is.
                capturedContainerColor = Colors.UNSPECIFIED;
            }
            if ((defaults & 64) != 0) {
                capturedContentColor = ((ColorPalette)composer.consume(Locals.colors)).content;
                dirty &= ~3670016;
            }
            if ((defaults & 128) != 0) {
                capturedFocusedScale = 1.0f;
            }
            if ((defaults & 256) != 0) {
                capturedLifted = false;
            }
        }
        composer.endDefaults();
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        // One InteractionState per call site, created on first composition and shared by the
        // pressed-state collector, the lift modifier and the clickable surface, so all three see
        // the same presses.
        Object remembered = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (remembered == empty) {
            remembered = new InteractionState();
            composer.updateRememberedValue(remembered);
        }
        InteractionState interaction = (InteractionState)remembered;
        // The pressed State is passed with capturedLifted to the content lambda, so the content
        // receives the press state.
        State pressed = Interactions.collectPressed(interaction, composer, 6);
        // Without lifting, the focused colours come from the palette, with container
        // colors.content and content colors.disabledContent; with lifting, focus keeps the
        // resolved container and content colours.
        long focusedContainer = capturedLifted ? capturedContainerColor : colors.content;
        long focusedContent = capturedLifted ? capturedContentColor : colors.disabledContent;
        Modifier finalModifier;
        if (capturedLifted) {
            composer.startReplaceGroup(1730458693);
            // The focused scale is raised to at least 1.06, so 1.05 becomes 1.06 while 1.1 passes
            // through.
            // The flags move the modifier slot to slot 0, mark the interaction state unchanged
            // (48) and move shape's slot (bits 13-15) to slot 2. focusedScale's slot stays
            // empty, so liftModifier compares it.
            finalModifier = liftModifier(
                capturedModifier, interaction, capturedShape,
                Math.max(capturedFocusedScale, 1.06f),
                composer, (dirty >> 3 & 14 | 48) | (dirty >> 6 & 896));
            composer.endGroup(false);
        } else {
            // An empty replace group with its own key keeps the group structure parallel to the
            // lifted branch, so switching lifted replaces the group.
            composer.startReplaceGroup(1730460443);
            composer.endGroup(false);
            finalModifier = capturedModifier;
        }
        // All five shape entries are the same shape, so every entry Surfaces reads gives the same
        // outline.
        SurfaceShapes shapes = new SurfaceShapes(capturedShape, capturedShape,
            capturedShape, capturedShape, capturedShape);
        // The disabled content colour is the secondary content colour at half alpha; an opaque
        // secondary colour becomes 50% opaque.
        long disabledContent = Colors.withAlpha(0.5f, colors.secondaryContent);
        // Flags: containerColor's slot (bits 16-18) goes to slot 0 and again to slot 6 for the
        // seventh colour, contentColor's slot (bits 19-21) goes to slot 1, and slot 8 is marked
        // static; the focused pairs are left for Surfaces.colors to compare.
        SurfaceColors surfaceColors = Surfaces.colors(
            capturedContainerColor, capturedContentColor,
            focusedContainer, focusedContent,
            focusedContainer, focusedContent,
            capturedContainerColor, disabledContent, composer,
            (dirty >> 15 & 112 | 100663296 | dirty >> 15 & 14) | ((dirty << 3) & 3670016),
            0);
        // With lifted set, focusedScale goes to the lift modifier and this scale stays 1.0;
        // otherwise the scale is applied here.
        float surfaceFocusedScale = capturedLifted ? 1.0f : capturedFocusedScale;
        SurfaceScale scale = new SurfaceScale(1.0f, surfaceFocusedScale, 1.0f, 1.0f, 1.0f);
        SurfaceBorder noBorder = SurfaceBorder.NONE;
        // Only the fifth border entry is a real border: a stroke 2 wide in the accent colour read
        // from the state local's current value, with the default shape.
        SurfaceBorder accentBorder = new SurfaceBorder(
            new Stroke(2.0f, ((Colors) ((StateScale) composer.consume(ThemeLocals.state))
                .accentColor.getValue()).value),
            ShapeDefaults.DEFAULT);
        SurfaceBorders borders = new SurfaceBorders(noBorder, noBorder, noBorder, noBorder, accentBorder);
        Glow noGlow = Glow.NONE;
        ClickableSurfaceGlow glow = new ClickableSurfaceGlow(noGlow, noGlow, noGlow);
        // Mask 8078 passes only the onClick, onLongClick and enabled slots. The modifier slot
        // is left out because finalModifier may be the lifted modifier rather than the caller's.
        Surfaces.clickableSurface(onClick, finalModifier, capturedOnLongClick, enabled, shapes,
            surfaceColors, scale, borders, glow, interaction,
            ComposeUtils.composableLambda(-1164951726, new SurfaceContent((byte)1, pressed, content, capturedLifted), composer),
            composer, dirty & 8078, 54, 16);
    } else {
        composer.skipToGroupEnd();
    }
    // The restart block receives the resolved values, so after an executed pass defaulted
    // arguments are stored as their defaults; flags and defaults pass through unchanged.
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new SurfaceUpdate(onClick, capturedModifier, capturedOnLongClick,
            enabled, capturedShape, capturedContainerColor,
            capturedContentColor, capturedFocusedScale, capturedLifted,
            content, flags, defaults);
    }
}

    /**
     * Pill chip showing the text and an optional icon. isPrimary switches it to the primary
     * container with white content.
     */
    public static final void chipWithIcon(String text, Action onClick, Modifier modifier, Integer icon,
                                            boolean enabled, boolean isPrimary, Composer composer, int flags, int defaults) {
    text.getClass();
    onClick.getClass();
    composer.startRestartGroup(-1086562439);
    // Slots: text 0, onClick 1, modifier 2, icon 3, enabled 4, isPrimary 5; default bits 4, 8, 16
    // and 32 cover modifier, icon, enabled and isPrimary and force their slots to static.
    int dirty = flags;
    if ((flags & 6) == 0)
        dirty |= (composer.changed(text) ? 4 : 2);
    if ((flags & 0x30) == 0)
        dirty |= (composer.changedInstance(onClick) ? 32 : 16);
    if ((defaults & 4) != 0) {
        dirty |= 384;
    } else if ((flags & 0x180) == 0) {
        dirty |= (composer.changed(modifier) ? 256 : 128);
    }
    Modifier capturedModifier = modifier;
    if ((defaults & 8) != 0) {
        dirty |= 3072;
    } else if ((flags & 0xc00) == 0) {
        dirty |= (composer.changed(icon) ? 2048 : 1024);
    }
    Integer capturedIcon = icon;
    if ((defaults & 16) != 0) {
        dirty |= 24576;
    } else if ((flags & 0x6000) == 0) {
        dirty |= (composer.changedBoolean(enabled) ? 16384 : 8192);
    }
    boolean capturedEnabled = enabled;
    if ((defaults & 32) != 0) {
        dirty |= 196608;
    } else if ((flags & 0x30000) == 0) {
        dirty |= (composer.changedBoolean(isPrimary) ? 131072 : 65536);
    }
    // Mask 0x12493 checks bit 0 and the low bits of the six slots.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x12493) != 74898)) {
        // Defaults are Modifier.Companion, no icon, enabled, and the non-primary colours.
        if ((defaults & 4) != 0) {
            capturedModifier = Modifier.Companion;
        }
        if ((defaults & 8) != 0) {
            capturedIcon = null;
        }
        if ((defaults & 16) != 0) {
            capturedEnabled = true;
        }
        if ((defaults & 32) != 0) {
            isPrimary = false;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        RoundedShape chipShape = Shapes.rounded(999.0f);
        long containerColor = isPrimary ? colors.primaryContainer : colors.container;
        long contentColor = isPrimary ? Colors.WHITE : colors.content;
        // ChipContent receives the resolved icon, so an omitted icon reaches it as null.
        ComposableLambda chipContent = ComposeUtils.composableLambda(407020320,
            new ChipContent(text, capturedIcon, (byte)1),
            composer);
        // Shifting by 3 maps the onClick, modifier and enabled slots onto animatedSurface's
        // onClick, modifier and enabled slots. 0x30c00000 marks the constant scale and the
        // content lambda as unchanged.
        int shiftedFlags = dirty >> 3;
        // isPrimary's slot is not forwarded, so a change of isPrimary reaches animatedSurface only
        // as changed colour arguments, which it compares because their slots are left empty.
        animatedSurface(onClick, capturedModifier, null, capturedEnabled,
            chipShape, containerColor, contentColor,
            1.05f, false, chipContent, composer,
            shiftedFlags & 14 | 0x30c00000 | shiftedFlags & 112
                | shiftedFlags & 7168, 260);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new CountChipUpdate(text, onClick, capturedModifier,
            capturedIcon, capturedEnabled, isPrimary, flags, defaults);
    }
}

    /**
     * Round icon step. enabled is passed to the surface, iconTint the content colour, and the
     * container colour is left to its default.
     */
    public static final void iconStep(int iconRes, Action onClick, Modifier modifier, long iconTint,
                                       float buttonSize, float iconSize, boolean enabled,
                                       Composer composer, int flags, int defaults) {
    onClick.getClass();
    composer.startRestartGroup(531567351);
    // Slots: iconRes 0, onClick 1, modifier 2, iconTint 3, buttonSize 4, iconSize 5, enabled 6.
    // The modifier and buttonSize slots are forced to static (384 and 24576) on every call.
    int dirty = flags;
    if ((flags & 6) == 0)
        dirty |= (composer.changedInt(iconRes)? 4:2);
    if ((flags & 0x30) == 0)
        dirty |= (composer.changedInstance(onClick)?32:16);
    dirty |= 384;
    if ((flags & 0xc00) == 0) {
        // A defaulted tint first reads as unchanged (1024); the slot is cleared after the palette
        // default is read, so animatedSurface compares the resulting content colour.
        dirty |= (defaults & 8) == 0
            && composer.changedLong(iconTint) ? 2048 : 1024;
    }
    dirty |= 24576;
    if ((defaults & 32) != 0) {
        dirty |= 196608;
    } else if ((flags & 0x30000) == 0) {
        dirty |= (composer.changedFloat(iconSize)?131072:65536);
    }
    if ((defaults & 64) != 0) {
        dirty |= 1572864;
    } else if ((flags & 0x180000) == 0) {
        dirty |= (composer.changedBoolean(enabled)?1048576:524288);
    }
    Modifier capturedModifier;
    // Mask 599187 checks bit 0 and the low bits of the seven slots.
    if (composer.shouldExecute(dirty & 1, (dirty & 599187) != 599186)) {
        composer.startDefaults();
        // On a forced rerun with valid defaults, the arguments are used as given, modifier and
        // buttonSize included; only the tint slot is cleared, and only when the tint was
        // defaulted.
        if ((flags & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((defaults & 8) != 0) {
                dirty &= ~7168;
            }
            capturedModifier = modifier;
        } else {
            if ((defaults & 8) != 0) {
                // The default tint is the palette's secondary content colour.
                ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
                iconTint = colors.secondaryContent;
                dirty &= ~7168;
            }
            if ((defaults & 32) != 0) {
                // The default icon size is 10, set against the fixed button size of 27 below.
                iconSize = 10.0f;
            }
            // The modifier and button size always take their defaults here.
            capturedModifier = Modifier.Companion;
            if ((defaults & 64) != 0) {
                enabled = true;
            }
            buttonSize = 27.0f;
        }
        composer.endDefaults();
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        RoundedShape stepShape = Shapes.rounded(999.0f);
        // IconStepContent receives the resolved sizes and the icon resource; the surface itself is
        // given no size.
        ComposableLambda stepContent = ComposeUtils.composableLambda(-1472249314,
            new IconStepContent(iconSize, buttonSize, iconRes),
            composer);
        int shiftedFlags = dirty >> 3;
        // iconTint's slot moves from bits 10-12 to contentColor's bits 19-21, and enabled's moves
        // from bits 19-21 to bits 10-12. Mask 292 defaults onLongClick,
        // containerColor and lifted, so the 0L given here is never used.
        animatedSurface(onClick, capturedModifier, null, enabled,
            stepShape, 0L, iconTint, 1.1f, false,
            stepContent, composer,
            (shiftedFlags & 112 | (shiftedFlags & 14 | 0x30c00000) | dirty >> 9 & 7168
                | dirty << 9 & 3670016),
            292);
    } else {
        composer.skipToGroupEnd();
        // After a skip, the restart block keeps the caller's modifier.
        capturedModifier = modifier;
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new IconStepUpdate(iconRes, onClick, capturedModifier,
            iconTint, buttonSize, iconSize, enabled, flags, defaults);
    }
}

    /**
     * Draws a drawable resource as an icon sized by Layouts.size with iconSize; the defaults are
     * Modifier.Companion (bit 2), the ContentColor local's tint (bit 4) and size 27 (bit 8).
     */
    public static final void tintedIcon(int iconRes, Modifier modifier, long iconTint, float iconSize,
                                         Composer composer, int flags, int defaults) {
    composer.startRestartGroup(-1234213593);
    int dirty = flags;
    if ((flags & 6) == 0)
        dirty |= (composer.changedInt(iconRes) ? 4 : 2);
    Modifier capturedModifier = modifier;
    if ((defaults & 2) != 0) {
        dirty |= 48;
    } else if ((flags & 0x30) == 0) {
        dirty |= (composer.changed(modifier) ? 32 : 16);
    }
    long capturedIconTint = iconTint;
    if ((flags & 0x180) == 0) {
        dirty |= (defaults & 4) == 0
            && composer.changedLong(iconTint) ? 256 : 128;
    }
    float capturedIconSize = iconSize;
    if ((defaults & 8) != 0) {
        dirty |= 3072;
    } else if ((flags & 0xc00) == 0) {
        dirty |= (composer.changedFloat(iconSize) ? 2048 : 1024);
    }
    // Mask 1171 checks bit 0 and the low bits of the four slots.
    if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
        composer.startDefaults();
        // On a forced rerun with valid defaults, the captured arguments stay as given, and the
        // tint slot is cleared only when the tint was defaulted.
        if ((flags & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((defaults & 4) != 0) {
                dirty &= ~896;
            }
        } else {
            capturedModifier = (defaults & 2) != 0
                ? Modifier.Companion : modifier;
            if ((defaults & 4) != 0) {
                // The default tint is read from ContentColor.local at this point in the tree.
                Colors localColor = (Colors)composer.consume(ContentColor.local);
                capturedIconTint = localColor.value;
                dirty &= ~896;
            }
            if ((defaults & 8) != 0) {
                capturedIconSize = 27.0f;
            }
        }
        composer.endDefaults();
        // The resource slot goes to Painters.load; iconTint's slot is shifted up one slot (bits
        // 7-9 to 10-12) for Icons.icon, with further slots marked by 0x38.
        Icons.icon(Painters.load(iconRes, composer, dirty & 14),
            Layouts.size(capturedModifier, capturedIconSize),
            capturedIconTint, composer,
            0x38 | ((dirty << 3) & 7168));
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new TintedIconUpdate(iconRes, capturedModifier, capturedIconTint,
            capturedIconSize, flags, defaults);
    }
}

    /**
     * Pill chip always drawn in the selected colours, with text and an optional icon. enabled
     * is passed to the surface.
     */
    public static final void textChip(String text, Action onClick, Modifier modifier, Integer icon,
                                       boolean enabled, Composer composer, int flags, int defaults) {
    text.getClass();
    onClick.getClass();
    composer.startRestartGroup(-1541955376);
    // Slots and defaults match chipWithIcon up to enabled, and there is no isPrimary slot.
    int dirty = flags;
    if ((flags & 6) == 0)
        dirty |= (composer.changed(text) ? 4 : 2);
    if ((flags & 0x30) == 0)
        dirty |= (composer.changedInstance(onClick) ? 32 : 16);
    if ((defaults & 4) != 0) {
        dirty |= 384;
    } else if ((flags & 0x180) == 0) {
        dirty |= (composer.changed(modifier) ? 256 : 128);
    }
    Modifier capturedModifier = modifier;
    if ((defaults & 8) != 0) {
        dirty |= 3072;
    } else if ((flags & 0xc00) == 0) {
        dirty |= (composer.changed(icon) ? 2048 : 1024);
    }
    Integer capturedIcon = icon;
    if ((defaults & 16) != 0) {
        dirty |= 24576;
    } else if ((flags & 0x6000) == 0) {
        dirty |= (composer.changedBoolean(enabled) ? 16384 : 8192);
    }
    boolean capturedEnabled = enabled;
    if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
        if ((defaults & 4) != 0) {
            capturedModifier = Modifier.Companion;
        }
        if ((defaults & 8) != 0) {
            capturedIcon = null;
        }
        if ((defaults & 16) != 0) {
            capturedEnabled = true;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        RoundedShape chipShape = Shapes.rounded(999.0f);
        long containerColor = colors.selectedContainer;
        long contentColor = colors.selectedContent;
        ComposableLambda chipContent = ComposeUtils.composableLambda(1097297335,
            new ChipContent(text, capturedIcon, (byte)0),
            composer);
        int shiftedFlags = dirty >> 3;
        // With a focused scale of 1.06 and lifted false, animatedSurface puts 1.06 into the
        // SurfaceScale entry directly.
        animatedSurface(onClick, capturedModifier, null, capturedEnabled,
            chipShape, containerColor, contentColor,
            1.06f, false, chipContent, composer,
            shiftedFlags & 14 | 0x30c00000 | shiftedFlags & 112
                | shiftedFlags & 7168, 260);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new TextChipUpdate(text, onClick, capturedModifier,
            capturedIcon, capturedEnabled, flags, defaults);
    }
}

    public static final void messageCard(String title, boolean isActive, Action onClick, Modifier modifier,
                                          String content, Composer composer, int flags, int defaults) {
    title.getClass();
    onClick.getClass();
    composer.startRestartGroup(-263153887);
    // Title, isActive and onClick are compared on every call, whatever the caller's flags hold.
    int dirty = flags | (composer.changed(title) ? 4 : 2);
    dirty |= (composer.changedBoolean(isActive) ? 32 : 16);
    dirty |= (composer.changedInstance(onClick) ? 256 : 128);
    if ((defaults & 8) != 0) {
        dirty |= 3072;
    } else {
        dirty |= (composer.changed(modifier) ? 2048 : 1024);
    }
    Modifier capturedModifier = modifier;
    if ((defaults & 16) != 0) {
        dirty |= 24576;
    } else {
        dirty |= (composer.changed(content) ? 16384 : 8192);
    }
    String capturedContent = content;
    if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
        if ((defaults & 8) != 0) {
            capturedModifier = Modifier.Companion;
        }
        if ((defaults & 16) != 0) {
            capturedContent = null;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        BoundsHolder bounds = (BoundsHolder)composer.consume(selectionBounds);
        Modifier cardModifier = capturedModifier;
        // An active card attaches its bounds to the selectionBounds holder, the same way a
        // selected chip does.
        if (isActive && bounds != null) {
            cardModifier = ComposeUtils.attachBounds(cardModifier, bounds);
        }
        // Active cards use the content colour and inactive ones the secondary content colour;
        // MessageCardContent also receives isActive and the palette.
        long contentColor = isActive ? colors.content : colors.secondaryContent;
        // Mask 444 defaults onLongClick, enabled, shape, containerColor, focusedScale
        // and lifted, so the null, 0L, 0.0f and false given here are replaced. The result is an
        // enabled surface, a shape rounded by 8, focused scale 1.0 and no lift.
        animatedSurface(onClick, cardModifier, null, false,
            null, 0L, contentColor, 0.0f, false,
            ComposeUtils.composableLambda(163737626,
                new MessageCardContent(isActive, colors, title, capturedContent, (byte)0),
                composer),
            composer, dirty >> 6 & 14 | 805306368, 444);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new MessageCardUpdate(title, isActive, onClick, capturedModifier,
            capturedContent, flags, defaults);
    }
}

    public static final void smallIndicator(Modifier modifier, ComposableLambda content, Composer composer, int flags) {
    composer.startRestartGroup(720975551);
    int dirty = flags;
    // Only the modifier is compared here; content's slot comes only from the caller's flags.
    if ((flags & 6) == 0)
        dirty |= (composer.changed(modifier) ? 4 : 2);
    if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
        // 0x1b0 marks the constant spacing of 6 and the content slot as unchanged; the
        // modifier slot passes through.
        indicatorWithSize(modifier, 6.0f, content,
            composer,
            dirty & 14 | 0x1b0);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new SmallIndicatorUpdate(modifier, content, flags, (byte)0);
    }
}

    /**
     * Not composable, since it takes no Composer. A null modifier throws at the getClass check,
     * and a null overlay returns the modifier unchanged. Otherwise the overlay's bounds are
     * attached and OverlayDraw is drawn over the result; OverlayDraw is built with the modifier as
     * passed in, not with the bounds-attached one.
     */
    public static final Modifier applyOverlay(Modifier modifier, SelectionOverlay overlay) {
        modifier.getClass();
        if (overlay == null)
            return modifier;
        Modifier withBounds = ComposeUtils.attachBounds(modifier, overlay.bounds);
        OverlayDraw draw = new OverlayDraw(overlay, modifier, (byte)13);
        return DrawModifiers.drawOver(withBounds, draw);
    }

    /**
     * Builds a draw-over modifier that animates a lift while pressed. animatedSurface passes the
     * same InteractionState it gives the clickable surface, so the presses that click the surface
     * also drive the lift; one draw callback is remembered per call site.
     */
    public static final Modifier liftModifier(Modifier modifier, InteractionState interactionState,
                                               Shape shape, float scale,
                                               Composer composer, int flags) {
        // Null modifier, interaction state or shape throws NullPointerException before anything is
        // collected or remembered.
        modifier.getClass();
        interactionState.getClass();
        shape.getClass();
        State pressedState =
            Interactions.collectPressed(interactionState, composer, flags >> 3 & 14);
        // Pressed maps to a target of 1 and released to 0; the animated value moves between them
        // over a tween of 150 with the STANDARD easing.
        float targetValue =
            ((Boolean)pressedState.getValue()).booleanValue() ? 1.0f : 0.0f;
        int durationMillis = 150;
        Easings easing = Easings.STANDARD;
        // The State object, not its current value, is handed to LiftDraw and checked with changed
        // below.
        State lift =
            FloatAnimations.animate(
                targetValue,
                Animations.tween(
                    durationMillis, 2, easing
                ),
                "lift",
                composer, 3072, 20);
        // liftOffset (14) converted to pixels with the current density; at a density of 3 that is
        // 42.
        float verticalOffset =
            ((Density)composer.consume(Locals.DENSITY))
                .toPx(ComponentLibrary.liftOffset);
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        // Palettes with outlined set get an outline of the content colour at half alpha; all
        // others get a transparent outline.
        long outlineColor =
            colors.outlined ? Colors.withAlpha(0.5f, colors.content) : Colors.TRANSPARENT;
        // Each slot check compares only when the slot is empty, and otherwise trusts the slot. For
        // scale: slot 0 gives 3072 > 2048 and is compared; 1024 (unchanged) gives 2048 and
        // is skipped; 2048 (changed) counts as dirty directly; 3072 is never dirty. The outer |
        // does not short-circuit, so every changed() call runs on every pass.
        boolean invalid =
            (
                (flags & 7168 ^ 3072) > 2048 && composer.changedFloat(scale)
                    || (flags & 3072) == 2048
            ) |
            composer.changed(lift) |
            composer.changedFloat(verticalOffset) |
            composer.changedLong(outlineColor) |
            (
                (
                    (
                        flags & 896 ^ 384
                            ) > 256 && composer.changed(shape)
                        ) || (flags & 384) == 256
                );
        // The callback is rebuilt on the first composition or when any input changed, and the new
        // one replaces the remembered value; otherwise the previous callback is reused.
        Object drawCallback = composer.rememberedValue();
        if (invalid || drawCallback == ComposerDefaults.EMPTY) {
            LiftDraw liftDraw =
                new LiftDraw(
                    scale,
                    verticalOffset,
                    outlineColor,
                    shape,
                    lift);
            composer.updateRememberedValue(liftDraw);
            drawCallback = liftDraw;
        }
        return DrawModifiers.drawOver(modifier, (Callback)drawCallback);
    }

    /**
     * Returns the ContentColor local when useContentColor's Boolean is true, and otherwise the
     * given colour unchanged.
     */
    public static final long resolveColor(long original, Composer composer) {
    boolean useLocalColor = ((Boolean)composer.consume(useContentColor)).booleanValue();
    long resolvedColor = original;
    // Distinct replace-group keys keep the two branches apart, so flipping useContentColor
    // replaces the group rather than matching the other branch.
    if (useLocalColor) {
        composer.startReplaceGroup(1117229907);
        Colors localColor = (Colors)composer.consume(ContentColor.local);
        resolvedColor = localColor.value;
    } else {
        composer.startReplaceGroup(1117230321);
    }
    composer.endGroup(false);
    return resolvedColor;
}

    /**
     * Returns the content colour at 72% alpha when useContentColor is true, and otherwise the
     * palette's secondary content colour.
     */
    public static final long resolveTextColor(Composer composer) {
        long contentColor;
        // Same branching as resolveColor, with its own pair of replace-group keys.
        if (((Boolean)composer.consume(useContentColor)).booleanValue()) {
            composer.startReplaceGroup(-1998396954);
            Colors localColor = (Colors)composer.consume(ContentColor.local);
            contentColor = Colors.withAlpha(0.72f, localColor.value);
        } else {
            composer.startReplaceGroup(-1998395592);
            ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
            contentColor = colors.secondaryContent;
        }
        composer.endGroup(false);
        return contentColor;
    }

    /** The top pill bar (smallIndicator), as the collection's tab row calls it. */
    public static final void TopBar(Modifier modifier, ComposableLambda content, Composer composer, int flags) {
        smallIndicator(modifier, content, composer, flags);
    }

    /** resolveColor, as the content lambdas call it. */
    public static final long colorOf(long original, Composer composer) {
        return resolveColor(original, composer);
    }

    /** resolveTextColor, as the content lambdas call it. */
    public static final long textColor(Composer composer) {
        return resolveTextColor(composer);
    }

    /** chipWithIcon with its click as a plain function (an Action), as the search's "show more" calls it. */
    public static final void textButton(String text, kotlin.jvm.functions.Function0 onClick, Modifier modifier, Integer icon,
                                        boolean enabled, boolean isPrimary, Composer composer, int flags, int defaults) {
        // Wraps the Function0 in a new Action that calls it and returns Unit.INSTANCE.
        Action action = () -> {
            onClick.invoke();
            return kotlin.Unit.INSTANCE;
        };
        chipWithIcon(text, action, modifier, icon, enabled, isPrimary, composer, flags, defaults);
    }

    /** selectableChip with its click as a plain function (an Action), as the chip row calls it. */
    public static final void selectableChip(String text, boolean selected, kotlin.jvm.functions.Function0 onClick, Modifier modifier,
                                            boolean enabled, Composer composer, int flags, int defaults) {
        // The Function0 is cast, not wrapped, so the object passed must also implement Action; any
        // other object throws ClassCastException here.
        selectableChip(text, selected, (Action) onClick, modifier, enabled, composer, flags, defaults);
    }

    /** labelWithIcon, as its restart calls it. */
    public static final void labeled(String text, Integer icon, Modifier modifier, Composer composer, int flags) {
        labelWithIcon(text, icon, modifier, composer, flags);
    }

    /** messageCard, as the player's panel tabs call it. */
    public static final void selectableLabel(String title, boolean isActive, Action onClick, Modifier modifier,
                                             String content, Composer composer, int flags, int defaults) {
        messageCard(title, isActive, onClick, modifier, content, composer, flags, defaults);
    }

    /*
     * The components under the names MusicPlayerUi calls them by: iconButton is
     * iconStep, surfaceButton is animatedSurface, textButton is textChip, panelHeader is
     * smallIndicator. MusicPlayerUi's click actions (ClickAction) are adapted to Action.
     */
    public static final void iconButton(int iconRes, ClickAction onClick, Modifier modifier, long iconTint, float buttonSize, float iconSize, boolean enabled, Composer composer, int flags, int defaults) {
        iconStep(iconRes, action(onClick), modifier, iconTint, buttonSize, iconSize, enabled, composer, flags, defaults);
    }

    public static final void surfaceButton(ClickAction onClick, Modifier modifier, ClickAction onLongClick, boolean enabled, Shape shape, long containerColor, long contentColor, float focusedScale, boolean lifted, ComposableLambda content, Composer composer, int flags, int defaults) {
        animatedSurface(action(onClick), modifier, action(onLongClick), enabled, shape, containerColor, contentColor, focusedScale, lifted, content, composer, flags, defaults);
    }

    public static final void textButton(String text, ClickAction onClick, Modifier modifier, Integer icon, boolean enabled, Composer composer, int flags, int defaults) {
        textChip(text, action(onClick), modifier, icon, enabled, composer, flags, defaults);
    }

    public static final void panelHeader(Modifier modifier, ComposableLambda content, Composer composer, int flags) {
        smallIndicator(modifier, content, composer, flags);
    }

    /**
     * Null stays null, so surfaceButton without an onLongClick passes null through; a null onClick
     * also becomes null and then fails the onClick.getClass() check in the component it reaches.
     */
    private static Action action(ClickAction click) {
        return click == null ? null : () -> {
            click.invoke();
            return kotlin.Unit.INSTANCE;
        };
    }
}
