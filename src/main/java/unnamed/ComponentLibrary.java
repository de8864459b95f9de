package unnamed;

import androidx.compose.runtime.State;

/**
 * Composable building blocks for chips, cards, icons and indicators. In each flags word, bit 0
 * forces recomposition and each parameter owns a 3-bit slot starting at bit 1 (2 unchanged, 4
 * changed, both bits treated as unchanged). The optional second int marks parameters that take
 * their defaults, bit i for parameter i.
 */
public abstract class ComponentLibrary {
    public static final LocalProvidable smallShape = new LocalProvidable(new LocalDefault((byte)9), (byte)0);
    /**
     * Holds a Boolean that resolveColor and resolveTextColor read to choose between the
     * ContentColor local and the palette.
     */
    public static final LocalProvidable largeShape = new LocalProvidable(new LocalDefault((byte)17), (byte)0);
    /**
     * Lift offset in dp. liftModifier converts it to pixels, so a density of 2.0 gives 28 px.
     */
    public static final float defaultSpacing = 14.0f;
    /**
     * Carries a BoundsHolder, which indicatorWithSize provides and selectableChip and messageCard
     * read.
     */
    public static final LocalProvidable cardShape = new LocalProvidable(new LocalDefault((byte)10), (byte)0);

    /**
     * Row holding an optional icon and then the text, spaced 10 apart and vertically centred.
     */
    public static final void labelWithIcon(String text, Integer icon, Modifier modifier, Composer composer, int flags) {
    composer.startRestartGroup(-1102681865);
    // Bits marking which parameters changed since the last composition.
    int flagBits = flags | (composer.changed(text) ? 4 : 2) | (composer.changed(icon) ? 32 : 16);
    // Skips only when bit 0 is clear and the low "unchanged" bit is set in all three slots:
    // masking with 0x93 must give 2 + 16 + 128 = 146. The modifier slot (128) comes only from the
    // caller's flags.
    if (composer.shouldExecute(flagBits & 1, (flagBits & 0x93) != 146)) {
        Modifier rowModifier = modifier;
        VerticalAlignment rowKey = CoroutineKeys.centerVertically;
        RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(
            new SpacedArrangement(10.0f, true, new Logger((byte)3)),
            rowKey, composer, 54);
        long ctxId = composer.compoundKeyHash;
        // Folds the 64-bit key into an int the same way Long.hashCode does, so 0x100000002 gives 2
        // ^ 1 = 3.
        int ctxHash = (int)(ctxId ^ (ctxId >>> 32));
        Rebinder rebinder = composer.currentLocalMap();
        Modifier finalModifier = Modifiers.materialize(composer, rowModifier);
        NodeCompanion.INSTANCE.getClass();
        composer.startNode();
        // A new layout node is created only while inserting. On later passes the existing node is
        // reused and the setters below update it in place.
        if (composer.inserting)
            composer.createNode();
        else
            composer.useNode();
        ComposerOps.set(CoroutineKeys.setMeasurePolicy, composer, rowPolicy);
        ComposerOps.set(CoroutineKeys.setLocalMap, composer, rebinder);
        Integer hashInt = ctxHash;
        ComposerOps.set(CoroutineKeys.setKeyHash, composer, hashInt);
        ComposerOps.applyKeyHash(composer);
        ComposerOps.set(CoroutineKeys.setModifier, composer, finalModifier);
        // The Integer is unboxed for tintedIcon, so this call must stay behind the null check.
        // Separate replace-group keys keep the icon and no-icon layouts apart, and both branches
        // share the endGroup below.
        if (icon != null) {
            composer.startReplaceGroup(841336034);
            // Moves the icon slot (bits 4-6) into tintedIcon's first slot. Default mask 14 lets
            // modifier, tint and size take tintedIcon's defaults.
            tintedIcon(icon, null, 0L, 0.0f, composer, flagBits >> 3 & 14 | 0 | 0, 14);
        } else {
            composer.startReplaceGroup(311627695);
        }
        composer.endGroup(false);
        Texts.text(text, null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, null,
            ((MusicTheme)composer.consume(Locals.musicTheme)).textStyle,
            composer, flagBits & 14 | 0 | 0, 3072, 57342);
        // Closes the node group opened by startNode.
        composer.endGroup(true);
    } else {
        composer.skipToGroupEnd();
    }
    // A non-null update means this scope can rerun. The block captures the current arguments and
    // the original flags, so the rerun sees the same inputs.
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new ComposeLambda(text, icon, modifier, flags, (byte)3);
    }
}

    public static final void selectableChip(String text, boolean selected, Action onClick, Modifier modifier,
                                             boolean enabled, Composer composer, int flags, int modifierFlag) {
    // Throws NullPointerException on a null text or onClick before any group is started, so the
    // composer's group stack is never left half open.
    text.getClass();
    onClick.getClass();
    composer.startRestartGroup(-1996468315);
    int paramFlags = flags | (composer.changed(text) ? 4 : 2);
    // selected is compared only when the caller left its slot empty; text and onClick are always
    // compared.
    if ((flags & 0x30) == 0) {
        paramFlags |= composer.changedBoolean(selected) ? 32 : 16;
    }
    paramFlags |= composer.changedInstance(onClick) ? 256 : 128;
    if ((modifierFlag & 8) != 0) {
        paramFlags |= 3072;
    } else {
        paramFlags |= composer.changed(modifier) ? 2048 : 1024;
    }
    // The enabled slot is forced to both bits, so enabled never triggers recomposition on its own.
    paramFlags |= 24576;
    Modifier capturedModifier = modifier;
    // Mask 9363 tests bit 0 and the low bit of all five slots. 9362 = 2 + 16 + 128 + 1024 + 8192
    // means every parameter reported unchanged.
    if (composer.shouldExecute(paramFlags & 1, (paramFlags & 9363) != 9362)) {
        if ((modifierFlag & 8) != 0) {
            capturedModifier = Modifiers2.EMPTY;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        BoundsHolder shape = (BoundsHolder)composer.consume(cardShape);
        Modifier chipModifier = capturedModifier;
        // Only a selected chip attaches its bounds to the holder provided through cardShape. A
        // null holder leaves the modifier as it is.
        if (selected && shape != null) {
            chipModifier = ComposeUtils.attachBounds(chipModifier, shape);
        }
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        long containerColor = selected ? colors.selectedContainer : colors.container;
        long contentColor = selected ? colors.selectedContent : colors.content;
        // The flags move onClick's slot (bits 7-9) into slot 0 and mark showBorder, designSpacing
        // and content as unchanged (0x30c00c00). Default mask 260 replaces onLongClick and
        // isPressed.
        animatedSurface(onClick, chipModifier, null, true,
            Shapes.rounded(999.0f), containerColor, contentColor,
            1.05f, false,
            ComposeUtils.composableLambda(224382558,
                new ChipLabel(text, selected),
                composer),
            composer, paramFlags >> 6 & 14 | 0x30c00c00, 260);
        enabled = true;
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new SelectableChipUpdate(text, selected, onClick,
            capturedModifier, enabled, flags, modifierFlag);
    }
}

    /**
     * Row of child content spaced by circleRadius. It is drawn through a callback that shares one
     * bounds holder with the children via cardShape.
     */
    public static final void indicatorWithSize(Modifier modifier, float circleRadius, ComposableLambda dotsContainer,
                                                Composer composer, int flags) {
    composer.startRestartGroup(335741013);
    int paramFlags = flags;
    if ((flags & 6) == 0)
        paramFlags |= (composer.changed(modifier) ? 4 : 2);
    if ((flags & 0x30) == 0)
        paramFlags |= (composer.changedFloat(circleRadius) ? 32 : 16);
    if ((flags & 0x180) == 0)
        paramFlags |= (composer.changedInstance(dotsContainer) ? 256 : 128);
    if (composer.shouldExecute(paramFlags & 1, (paramFlags & 0x93) != 146)) {
        // The first pass stores a new holder and later passes reuse it. The holder must be
        // remembered before the callback that wraps it, and the two reads take consecutive
        // remembered slots, so their order is fixed.
        Object drawCallback = composer.rememberedValue();
        EmptyMarker key = ComposerDefaults.EMPTY;
        if (drawCallback == key) {
            drawCallback = new BoundsHolder();
            composer.updateRememberedValue(drawCallback);
        }
        BoundsHolder callback = (BoundsHolder)drawCallback;
        drawCallback = composer.rememberedValue();
        if (drawCallback == key) {
            drawCallback = new BoundsCallback(callback, (byte)1);
            composer.updateRememberedValue(drawCallback);
        }
        Modifier drawnModifier = MediaUiUtils.withDrawCallback(modifier, (Callback)drawCallback);
        drawnModifier = drawnModifier.then(new CarrierElement("wrap", null));
        RowMeasurePolicy indicatorPolicy = RowLayouts.measurePolicy(
            new SpacedArrangement(circleRadius, true, new Logger((byte)3)),
            CoroutineKeys.centerVertically,
            composer, 48);
        long ctxId = composer.compoundKeyHash;
        int ctxHash = (int)(ctxId ^ (ctxId >>> 32));
        Rebinder rebinder = composer.currentLocalMap();
        Modifier rowModifier = Modifiers.materialize(composer, drawnModifier);
        NodeCompanion.INSTANCE.getClass();
        composer.startNode();
        if (composer.inserting)
            composer.createNode();
        else
            composer.useNode();
        ComposerOps.set(CoroutineKeys.setMeasurePolicy, composer, indicatorPolicy);
        ComposerOps.set(CoroutineKeys.setLocalMap, composer, rebinder);
        Integer hashInt = ctxHash;
        ComposerOps.set(CoroutineKeys.setKeyHash, composer, hashInt);
        ComposerOps.applyKeyHash(composer);
        ComposerOps.set(CoroutineKeys.setModifier, composer, rowModifier);
        // Children in dotsContainer read the holder through cardShape, and selected chips and
        // message cards attach their bounds to it. The row's draw callback works from that same
        // instance. The shift moves dotsContainer's slot (bits 7-9) to slot 1.
        Providers.provide(cardShape.provides(callback), dotsContainer, composer,
            (paramFlags >> 3 & 112) | 8);
        composer.endGroup(true);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new IndicatorUpdate(modifier, circleRadius, dotsContainer,
            flags);
    }
}

    /**
     * The same indicator with 8 between items; smallIndicator uses 6.
     */
    public static final void indicatorDefault(Modifier modifier, ComposableLambda dotsContainer, Composer composer, int flags) {
    composer.startRestartGroup(-899844416);
    // The modifier slot is forced to both bits, so only bit 0 and dotsContainer's slot can trigger
    // a rerun.
    int paramFlags = flags | 6;
    if (composer.shouldExecute(paramFlags & 1, (paramFlags & 0x13) != 18)) {
        ((Dimensions)composer.consume(Locals.dimensions)).getClass();
        Modifier defaultModifier = Modifiers2.EMPTY;
        indicatorWithSize(defaultModifier, 8.0f, dotsContainer, composer, 6 | 0x180);
        modifier = defaultModifier;
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new DefaultIndicatorUpdate(modifier, dotsContainer, flags, (byte)0);
    }
}

    /**
     * Full-width strip of height 1 filled with the palette's divider colour.
     */
    public static final void iconButton(Modifier modifier, Composer composer, int flags) {
    composer.startRestartGroup(-312653471);
    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
        Modifier buttonModifier = Compose.background(
            Layouts.height(
                Layouts.fillMaxWidth(modifier, 1.0f),
                1.0f),
            ((ColorPalette)composer.consume(Locals.colors)).divider,
            Shapes.NONE);
        Spacers.spacer(buttonModifier, composer, 0);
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
     * onLongClick, 8 showBorder, 16 borderWidth, 32 containerColor, 64 contentColor, 128
     * designSpacing, 256 isPressed.
     */
    public static final void animatedSurface(Action onClick, Modifier modifier, Action onLongClick,
                                              boolean showBorder, Shape borderWidth, long containerColor, long contentColor,
                                              float designSpacing, boolean isPressed, ComposableLambda content,
                                              Composer composer, int flags, int modifierFlag) {
    onClick.getClass();
    composer.startRestartGroup(256548979);
    int dirtyFlags = flags;
    if ((flags & 6) == 0)
        dirtyFlags |= (composer.changedInstance(onClick) ? 4 : 2);
    Modifier capturedModifier = modifier;
    if ((modifierFlag & 2) != 0) {
        dirtyFlags |= 48;
    } else if ((flags & 0x30) == 0) {
        dirtyFlags |= (composer.changed(modifier) ? 32 : 16);
    }
    Action capturedOnLongClick = onLongClick;
    if ((modifierFlag & 4) != 0) {
        dirtyFlags |= 384;
    } else if ((flags & 0x180) == 0) {
        dirtyFlags |= (composer.changedInstance(onLongClick) ? 256 : 128);
    }
    if ((modifierFlag & 8) != 0) {
        dirtyFlags |= 3072;
    } else if ((flags & 0xc00) == 0) {
        dirtyFlags |= (composer.changedBoolean(showBorder) ? 2048 : 1024);
    }
    Shape capturedBorderWidth = borderWidth;
    if ((flags & 0x6000) == 0) {
        // A defaulted borderWidth first reads as unchanged. Its slot is cleared again once the
        // default is resolved below.
        dirtyFlags |= (modifierFlag & 16) == 0
            && composer.changed(borderWidth) ? 16384 : 8192;
    }
    long capturedContainerColor = containerColor;
    if ((modifierFlag & 32) != 0) {
        dirtyFlags |= 196608;
    } else if ((flags & 0x30000) == 0) {
        dirtyFlags |= (composer.changedLong(containerColor) ? 131072 : 65536);
    }
    long capturedContentColor = contentColor;
    if ((flags & 0x180000) == 0) {
        dirtyFlags |= (modifierFlag & 64) == 0
            && composer.changedLong(contentColor) ? 1048576 : 524288;
    }
    float capturedDesignSpacing = designSpacing;
    if ((modifierFlag & 128) != 0) {
        dirtyFlags |= 12582912;
    } else if ((flags & 0xc00000) == 0) {
        dirtyFlags |= (composer.changedFloat(designSpacing) ? 8388608 : 4194304);
    }
    boolean capturedIsPressed = isPressed;
    if ((modifierFlag & 256) != 0) {
        dirtyFlags |= 100663296;
    } else if ((flags & 0x6000000) == 0) {
        dirtyFlags |= (composer.changedBoolean(isPressed) ? 67108864 : 33554432);
    }
    if ((flags & 0x30000000) == 0) {
        dirtyFlags |= (composer.changedInstance(content) ? 536870912 : 268435456);
    }
    // Mask 306783379 (0x12492493) covers bit 0 and the low bit of all ten slots. The value it is
    // compared with is the mask minus bit 0.
    if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 306783379) != 306783378)) {
        composer.startDefaults();
        // On a forced rerun with valid defaults, the captured arguments already hold their
        // defaults, so the defaults group is skipped. The borderWidth (bits 13-15) and
        // contentColor (bits 19-21) slots are still cleared because those defaults come from
        // composition locals, so they must be compared rather than trusted.
        if ((flags & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((modifierFlag & 16) != 0)
                dirtyFlags &= ~57344;
            if ((modifierFlag & 64) != 0)
                dirtyFlags &= ~3670016;
        } else {
            if ((modifierFlag & 2) != 0) {
                capturedModifier = Modifiers2.EMPTY;
            }
            if ((modifierFlag & 4) != 0) {
                capturedOnLongClick = null;
            }
            if ((modifierFlag & 8) != 0) {
                showBorder = true;
            }
            if ((modifierFlag & 16) != 0) {
                ((Metrics)composer.consume(Locals.metrics)).getClass();
                // Resolving this default clears its slot, so the new value counts as uncertain
                // further down.
                capturedBorderWidth = Shapes.rounded(8.0f);
                dirtyFlags &= ~57344;
            }
            if ((modifierFlag & 32) != 0) {
                capturedContainerColor = Colors.UNSPECIFIED;
            }
            if ((modifierFlag & 64) != 0) {
                capturedContentColor = ((ColorPalette)composer.consume(Locals.colors)).content;
                dirtyFlags &= ~3670016;
            }
            if ((modifierFlag & 128) != 0) {
                capturedDesignSpacing = 1.0f;
            }
            if ((modifierFlag & 256) != 0) {
                capturedIsPressed = false;
            }
        }
        composer.endDefaults();
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        // The interaction state is created on first composition and kept, so press tracking
        // survives recomposition.
        Object stateHolderValue = composer.rememberedValue();
        EmptyMarker key = ComposerDefaults.EMPTY;
        if (stateHolderValue == key) {
            stateHolderValue = new InteractionState();
            composer.updateRememberedValue(stateHolderValue);
        }
        InteractionState stateHolder = (InteractionState)stateHolderValue;
        State contentEffect = Interactions.collectPressed(stateHolder, composer, 6);
        long resolvedContainer = capturedIsPressed ? capturedContainerColor : colors.content;
        long resolvedContent = capturedIsPressed ? capturedContentColor : colors.disabledContent;
        Modifier finalModifier;
        if (capturedIsPressed) {
            composer.startReplaceGroup(1730458693);
            // Spacing is raised to at least 1.06, so 1.05 becomes 1.06 while 1.1 passes through.
            // The flags move the modifier slot to slot 0, mark the interaction state unchanged
            // (48) and move borderWidth's slot (bits 13-15) to slot 2. designSpacing's slot stays
            // empty, so liftModifier compares it.
            finalModifier = liftModifier(
                capturedModifier, stateHolder, capturedBorderWidth,
                Math.max(capturedDesignSpacing, 1.06f),
                composer, (dirtyFlags >> 3 & 14 | 48) | (dirtyFlags >> 6 & 896));
            composer.endGroup(false);
        } else {
            // An empty group with its own key keeps the slot layout distinct from the lifted
            // branch.
            composer.startReplaceGroup(1730460443);
            composer.endGroup(false);
            finalModifier = capturedModifier;
        }
        SurfaceShapes border = new SurfaceShapes(capturedBorderWidth, capturedBorderWidth,
            capturedBorderWidth, capturedBorderWidth, capturedBorderWidth);
        long shadowColor = Colors.withAlpha(0.5f, colors.secondaryContent);
        SurfaceColors shadow = Surfaces.colors(
            capturedContainerColor, capturedContentColor,
            resolvedContainer, resolvedContent,
            resolvedContainer, resolvedContent,
            capturedContainerColor, shadowColor, composer,
            (dirtyFlags >> 15 & 112 | 100663296 | dirtyFlags >> 15 & 14) | ((dirtyFlags << 3) & 3670016),
            0);
        // With isPressed set, designSpacing goes to the lift modifier and this scale stays 1.0;
        // otherwise the spacing is applied here.
        float borderWidthAnim = capturedIsPressed ? 1.0f : capturedDesignSpacing;
        SurfaceScale borderAnim = new SurfaceScale(1.0f, borderWidthAnim, 1.0f, 1.0f, 1.0f);
        SurfaceBorder rippleColor = SurfaceBorder.NONE;
        SurfaceBorder rippleBorderColor = new SurfaceBorder(
            new Stroke(2.0f, ((Colors) ((StateScale) composer.consume(ThemeLocals.state))
                .accentColor.getValue()).value),
            ShapeDefaults.DEFAULT);
        SurfaceBorders ripple = new SurfaceBorders(rippleColor, rippleColor, rippleColor, rippleColor, rippleBorderColor);
        Glow doNothing = Glow.NONE;
        ClickableSurfaceGlow glow = new ClickableSurfaceGlow(doNothing, doNothing, doNothing);
        // Mask 8078 passes only the onClick, onLongClick and showBorder slots. The modifier slot
        // is left out because finalModifier may be the lifted modifier rather than the caller's.
        Surfaces.clickableSurface(onClick, finalModifier, capturedOnLongClick, showBorder, border,
            shadow, borderAnim, ripple, glow, stateHolder,
            ComposeUtils.composableLambda(-1164951726, new SurfaceContent((byte)1, contentEffect, content, capturedIsPressed), composer),
            composer, dirtyFlags & 8078, 54, 16);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new SurfaceUpdate(onClick, capturedModifier, capturedOnLongClick,
            showBorder, capturedBorderWidth, capturedContainerColor,
            capturedContentColor, capturedDesignSpacing, capturedIsPressed,
            content, flags, modifierFlag);
    }
}

    /**
     * Pill chip showing the text and an optional counter. isPrimary switches it to the primary
     * container with white content.
     */
    public static final void chipWithCount(String text, Action onClick, Modifier modifier, Integer counter,
                                            boolean showCounter, boolean isPrimary, Composer composer, int flags, int modifierFlag) {
    text.getClass();
    onClick.getClass();
    composer.startRestartGroup(-1086562439);
    int paramFlags = flags;
    if ((flags & 6) == 0)
        paramFlags |= (composer.changed(text) ? 4 : 2);
    if ((flags & 0x30) == 0)
        paramFlags |= (composer.changedInstance(onClick) ? 32 : 16);
    if ((modifierFlag & 4) != 0) {
        paramFlags |= 384;
    } else if ((flags & 0x180) == 0) {
        paramFlags |= (composer.changed(modifier) ? 256 : 128);
    }
    Modifier capturedModifier = modifier;
    if ((modifierFlag & 8) != 0) {
        paramFlags |= 3072;
    } else if ((flags & 0xc00) == 0) {
        paramFlags |= (composer.changed(counter) ? 2048 : 1024);
    }
    Integer capturedCounter = counter;
    if ((modifierFlag & 16) != 0) {
        paramFlags |= 24576;
    } else if ((flags & 0x6000) == 0) {
        paramFlags |= (composer.changedBoolean(showCounter) ? 16384 : 8192);
    }
    boolean capturedShowCounter = showCounter;
    if ((modifierFlag & 32) != 0) {
        paramFlags |= 196608;
    } else if ((flags & 0x30000) == 0) {
        paramFlags |= (composer.changedBoolean(isPrimary) ? 131072 : 65536);
    }
    if (composer.shouldExecute(paramFlags & 1, (paramFlags & 0x12493 & paramFlags) != 74898)) {
        if ((modifierFlag & 4) != 0) {
            capturedModifier = Modifiers2.EMPTY;
        }
        if ((modifierFlag & 8) != 0) {
            capturedCounter = null;
        }
        if ((modifierFlag & 16) != 0) {
            capturedShowCounter = true;
        }
        if ((modifierFlag & 32) != 0) {
            isPrimary = false;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        RoundedShape chipShape = Shapes.rounded(999.0f);
        long containerColor = isPrimary ? colors.primaryContainer : colors.container;
        long contentColor = isPrimary ? Colors.WHITE : colors.content;
        ComposableLambda chipContent = ComposeUtils.composableLambda(407020320,
            new ChipContent(text, capturedCounter, (byte)1),
            composer);
        // Shifting by 3 maps the onClick, modifier and showCounter slots onto animatedSurface's
        // onClick, modifier and showBorder slots. 0x30c00000 marks the constant spacing and the
        // content lambda as unchanged.
        int shiftedFlags = paramFlags >> 3;
        animatedSurface(onClick, capturedModifier, null, capturedShowCounter,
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
            capturedCounter, capturedShowCounter, isPrimary, flags, modifierFlag);
    }
}

    /**
     * Round icon step. isFilled drives the border flag, iconTint the content colour, and the
     * container colour is left to its default.
     */
    public static final void iconStep(int iconRes, Action onClick, Modifier modifier, long iconTint,
                                       float buttonSize, float iconSize, boolean isFilled,
                                       Composer composer, int flags, int modifierFlag) {
    onClick.getClass();
    composer.startRestartGroup(531567351);
    int dirtyFlags = flags;
    if ((flags & 6) == 0)
        dirtyFlags |= (composer.changedInt(iconRes)? 4:2);
    if ((flags & 0x30) == 0)
        dirtyFlags |= (composer.changedInstance(onClick)?32:16);
    dirtyFlags |= 384;
    if ((flags & 0xc00) == 0) {
        dirtyFlags |= (modifierFlag & 8) == 0
            && composer.changedLong(iconTint) ? 2048 : 1024;
    }
    // The buttonSize slot is forced to both bits, like the modifier slot above.
    dirtyFlags |= 24576;
    if ((modifierFlag & 32) != 0) {
        dirtyFlags |= 196608;
    } else if ((flags & 0x30000) == 0) {
        dirtyFlags |= (composer.changedFloat(iconSize)?131072:65536);
    }
    if ((modifierFlag & 64) != 0) {
        dirtyFlags |= 1572864;
    } else if ((flags & 0x180000) == 0) {
        dirtyFlags |= (composer.changedBoolean(isFilled)?1048576:524288);
    }
    Modifier capturedModifier;
    if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 599187) != 599186)) {
        composer.startDefaults();
        // iconTint's default comes from the palette, so its slot (bits 10-12) is cleared on both
        // paths to force later comparison.
        if ((flags & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((modifierFlag & 8) != 0) {
                dirtyFlags &= ~7168;
            }
            capturedModifier = modifier;
        } else {
            if ((modifierFlag & 8) != 0) {
                ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
                iconTint = colors.secondaryContent;
                dirtyFlags &= ~7168;
            }
            if ((modifierFlag & 32) != 0) {
                iconSize = 10.0f;
            }
            // The modifier and button size always take their defaults here.
            capturedModifier = Modifiers2.EMPTY;
            if ((modifierFlag & 64) != 0) {
                isFilled = true;
            }
            buttonSize = 27.0f;
        }
        composer.endDefaults();
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        RoundedShape stepShape = Shapes.rounded(999.0f);
        ComposableLambda stepContent = ComposeUtils.composableLambda(-1472249314,
            new IconStepContent(iconSize, buttonSize, iconRes),
            composer);
        int shiftedFlags = dirtyFlags >> 3;
        // iconTint's slot moves from bits 10-12 to contentColor's bits 19-21, and isFilled's moves
        // from bits 19-21 to showBorder's bits 10-12. Mask 292 defaults onLongClick,
        // containerColor and isPressed, so the 0L given here is never used.
        animatedSurface(onClick, capturedModifier, null, isFilled,
            stepShape, 0L, iconTint, 1.1f, false,
            stepContent, composer,
            (shiftedFlags & 112 | (shiftedFlags & 14 | 0x30c00000) | dirtyFlags >> 9 & 7168
                | dirtyFlags << 9 & 3670016),
            292);
    } else {
        composer.skipToGroupEnd();
        capturedModifier = modifier;
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new IconStepUpdate(iconRes, onClick, capturedModifier,
            iconTint, buttonSize, iconSize, isFilled, flags, modifierFlag);
    }
}

    /**
     * Icon loaded from a resource, sized by iconSize and tinted. Its defaults are the ContentColor
     * local and a size of 27.
     */
    public static final void tintedIcon(int iconRes, Modifier modifier, long iconTint, float iconSize,
                                         Composer composer, int flags, int modifierFlag) {
    composer.startRestartGroup(-1234213593);
    int dirtyFlags = flags;
    if ((flags & 6) == 0)
        dirtyFlags |= (composer.changedInt(iconRes) ? 4 : 2);
    Modifier capturedModifier = modifier;
    if ((modifierFlag & 2) != 0) {
        dirtyFlags |= 48;
    } else if ((flags & 0x30) == 0) {
        dirtyFlags |= (composer.changed(modifier) ? 32 : 16);
    }
    long capturedIconTint = iconTint;
    if ((flags & 0x180) == 0) {
        dirtyFlags |= (modifierFlag & 4) == 0
            && composer.changedLong(iconTint) ? 256 : 128;
    }
    float capturedIconSize = iconSize;
    if ((modifierFlag & 8) != 0) {
        dirtyFlags |= 3072;
    } else if ((flags & 0xc00) == 0) {
        dirtyFlags |= (composer.changedFloat(iconSize) ? 2048 : 1024);
    }
    if (composer.shouldExecute(dirtyFlags & 1, (dirtyFlags & 1171) != 1170)) {
        composer.startDefaults();
        // As in animatedSurface, a defaulted tint came from the ContentColor local, so its slot
        // (bits 7-9) is cleared even when the defaults are skipped.
        if ((flags & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((modifierFlag & 4) != 0) {
                dirtyFlags &= ~896;
            }
        } else {
            capturedModifier = (modifierFlag & 2) != 0
                ? Modifiers2.EMPTY : modifier;
            if ((modifierFlag & 4) != 0) {
                Colors colors = (Colors)composer.consume(ContentColor.local);
                capturedIconTint = colors.value;
                dirtyFlags &= ~896;
            }
            if ((modifierFlag & 8) != 0) {
                capturedIconSize = 27.0f;
            }
        }
        composer.endDefaults();
        // The tint slot moves from bits 7-9 to bits 10-12 of the icon call.
        Icons.icon(Painters.load(iconRes, composer, dirtyFlags & 14 | 0),
            Layouts.size(capturedModifier, capturedIconSize),
            capturedIconTint, composer,
            0x38 | ((dirtyFlags << 3) & 7168));
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new TintedIconUpdate(iconRes, capturedModifier, capturedIconTint,
            capturedIconSize, flags, modifierFlag);
    }
}

    /**
     * Pill chip always drawn in the selected colours, with text and an optional counter. isActive
     * drives the border flag.
     */
    public static final void textChip(String text, Action onClick, Modifier modifier, Integer counter,
                                       boolean isActive, Composer composer, int flags, int modifierFlag) {
    text.getClass();
    onClick.getClass();
    composer.startRestartGroup(-1541955376);
    int paramFlags = flags;
    if ((flags & 6) == 0)
        paramFlags |= (composer.changed(text) ? 4 : 2);
    if ((flags & 0x30) == 0)
        paramFlags |= (composer.changedInstance(onClick) ? 32 : 16);
    if ((modifierFlag & 4) != 0) {
        paramFlags |= 384;
    } else if ((flags & 0x180) == 0) {
        paramFlags |= (composer.changed(modifier) ? 256 : 128);
    }
    Modifier capturedModifier = modifier;
    if ((modifierFlag & 8) != 0) {
        paramFlags |= 3072;
    } else if ((flags & 0xc00) == 0) {
        paramFlags |= (composer.changed(counter) ? 2048 : 1024);
    }
    Integer capturedCounter = counter;
    if ((modifierFlag & 16) != 0) {
        paramFlags |= 24576;
    } else if ((flags & 0x6000) == 0) {
        paramFlags |= (composer.changedBoolean(isActive) ? 16384 : 8192);
    }
    boolean capturedIsActive = isActive;
    if (composer.shouldExecute(paramFlags & 1, (paramFlags & 9363) != 9362)) {
        if ((modifierFlag & 4) != 0) {
            capturedModifier = Modifiers2.EMPTY;
        }
        if ((modifierFlag & 8) != 0) {
            capturedCounter = null;
        }
        if ((modifierFlag & 16) != 0) {
            capturedIsActive = true;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        ((Metrics)composer.consume(Locals.metrics)).getClass();
        RoundedShape chipShape = Shapes.rounded(999.0f);
        long containerColor = colors.selectedContainer;
        long contentColor = colors.selectedContent;
        ComposableLambda chipContent = ComposeUtils.composableLambda(1097297335,
            new ChipContent(text, capturedCounter, (byte)0),
            composer);
        int shiftedFlags = paramFlags >> 3;
        animatedSurface(onClick, capturedModifier, null, capturedIsActive,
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
            capturedCounter, capturedIsActive, flags, modifierFlag);
    }
}

    /**
     * Card with a title and optional content. Only an active card attaches its bounds to the
     * provided holder.
     */
    public static final void messageCard(String title, boolean isActive, Action onClick, Modifier modifier,
                                          String content, Composer composer, int flags, int modifierFlag) {
    title.getClass();
    onClick.getClass();
    composer.startRestartGroup(-263153887);
    int paramFlags = flags | (composer.changed(title) ? 4 : 2);
    paramFlags |= (composer.changedBoolean(isActive) ? 32 : 16);
    paramFlags |= (composer.changedInstance(onClick) ? 256 : 128);
    if ((modifierFlag & 8) != 0) {
        paramFlags |= 3072;
    } else {
        paramFlags |= (composer.changed(modifier) ? 2048 : 1024);
    }
    Modifier capturedModifier = modifier;
    if ((modifierFlag & 16) != 0) {
        paramFlags |= 24576;
    } else {
        paramFlags |= (composer.changed(content) ? 16384 : 8192);
    }
    String capturedContent = content;
    if (composer.shouldExecute(paramFlags & 1, (paramFlags & 9363) != 9362)) {
        if ((modifierFlag & 8) != 0) {
            capturedModifier = Modifiers2.EMPTY;
        }
        if ((modifierFlag & 16) != 0) {
            capturedContent = null;
        }
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        BoundsHolder messageShape = (BoundsHolder)composer.consume(cardShape);
        Modifier cardModifier = capturedModifier;
        if (isActive && messageShape != null) {
            cardModifier = ComposeUtils.attachBounds(cardModifier, messageShape);
        }
        long resolvedGlow = isActive ? colors.content : colors.secondaryContent;
        // Mask 444 defaults onLongClick, showBorder, borderWidth, containerColor, designSpacing
        // and isPressed, so the null, 0L, 0.0f and false given here are replaced. The result is a
        // shown border, a shape rounded by 8, spacing 1.0 and an unpressed surface.
        animatedSurface(onClick, cardModifier, null, false,
            null, 0L, resolvedGlow, 0.0f, false,
            ComposeUtils.composableLambda(163737626,
                new MessageCardContent(isActive, colors, title, capturedContent, (byte)0),
                composer),
            composer, paramFlags >> 6 & 14 | 805306368, 444);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new MessageCardUpdate(title, isActive, onClick, capturedModifier,
            capturedContent, flags, modifierFlag);
    }
}

    public static final void smallIndicator(Modifier modifier, ComposableLambda dotsContainer, Composer composer, int flags) {
    composer.startRestartGroup(720975551);
    int paramFlags = flags;
    if ((flags & 6) == 0)
        paramFlags |= (composer.changed(modifier) ? 4 : 2);
    if (composer.shouldExecute(paramFlags & 1, (paramFlags & 0x13) != 18)) {
        // 0x1b0 marks the constant spacing of 6 and the dotsContainer slot as unchanged; the
        // modifier slot passes through.
        indicatorWithSize(modifier, 6.0f, dotsContainer,
            composer,
            paramFlags & 14 | 0x1b0);
    } else {
        composer.skipToGroupEnd();
    }
    ScopeUpdate update = composer.endRestartGroup();
    if (update != null) {
        update.block = new SmallIndicatorUpdate(modifier, dotsContainer, flags, (byte)0);
    }
}

    /**
     * A null overlay returns the modifier untouched. Otherwise the overlay's bounds are attached
     * and the overlay is drawn over the content.
     */
    public static final Modifier applyOverlay(Modifier receiverModifier, SelectionOverlay shape) {
        receiverModifier.getClass();
        if (shape == null)
            return receiverModifier;
        Modifier overlayFill = ComposeUtils.attachBounds(receiverModifier, shape.bounds);
        OverlayDraw rendererFactory = new OverlayDraw(shape, receiverModifier, (byte)13);
        return DrawModifiers.drawOver(overlayFill, rendererFactory);
    }

    /**
     * Draw-layer lift that animates over 150 ms to 1 while pressed and back to 0 on release.
     */
    public static final Modifier liftModifier(Modifier modifier, InteractionState interactionState,
                                               Shape borderWidth, float designSpacing,
                                               Composer composer, int flags) {
        modifier.getClass();
        interactionState.getClass();
        borderWidth.getClass();
        State pressedState =
            Interactions.collectPressed(interactionState, composer, flags >> 3 & 14);
        float targetValue =
            ((Boolean)pressedState.getValue()).booleanValue() ? 1.0f : 0.0f;
        int durationMillis = 150;
        Easings easing = Easings.STANDARD;
        State animatedValue =
            FloatAnimations.animate(
                targetValue,
                Animations.tween(
                    durationMillis, 2, easing
                ),
                "lift",
                composer, 3072, 20);
        float verticalOffset =
            ((Density)composer.consume(Locals.DENSITY))
                .toPx(ComponentLibrary.defaultSpacing);
        ColorPalette colors = (ColorPalette)composer.consume(Locals.colors);
        long outlineColor =
            colors.outlined ? Colors.withAlpha(0.5f, colors.content) : Colors.TRANSPARENT;
        // Each slot check compares only when the slot is empty, and otherwise trusts the slot. For
        // designSpacing: slot 0 gives 3072 > 2048 and is compared; 1024 (unchanged) gives 2048 and
        // is skipped; 2048 (changed) counts as dirty directly; 3072 is never dirty. The outer |
        // does not short-circuit, so every changed() call runs on every pass.
        boolean dirty =
            (
                (flags & 7168 ^ 3072) > 2048 && composer.changedFloat(designSpacing)
                    || (flags & 3072) == 2048
            ) |
            composer.changed(animatedValue) |
            composer.changedFloat(verticalOffset) |
            composer.changedLong(outlineColor) |
            (
                (
                    (
                        flags & 896 ^ 384
                            ) > 256 && composer.changed(borderWidth)
                        ) || (flags & 384) == 256
                );
        Object drawCallback = composer.rememberedValue();
        // The draw callback is rebuilt only on first composition or when an input changed;
        // otherwise the remembered one is reused.
        if (dirty || drawCallback == ComposerDefaults.EMPTY) {
            LiftDraw liftDraw =
                new LiftDraw(
                    designSpacing,
                    verticalOffset,
                    outlineColor,
                    borderWidth,
                    animatedValue);
            composer.updateRememberedValue(liftDraw);
            drawCallback = liftDraw;
        }
        return DrawModifiers.drawOver(modifier, (Callback)drawCallback);
    }

    /**
     * Returns the ContentColor local when largeShape's Boolean is true, and otherwise the given
     * colour unchanged.
     */
    public static final long resolveColor(long original, Composer composer) {
    boolean isLarge = ((Boolean)composer.consume(largeShape)).booleanValue();
    long resolvedColor = original;
    if (isLarge) {
        composer.startReplaceGroup(1117229907);
        Colors colors = (Colors)composer.consume(ContentColor.local);
        resolvedColor = colors.value;
    } else {
        composer.startReplaceGroup(1117230321);
    }
    composer.endGroup(false);
    return resolvedColor;
}

    /**
     * Returns the content colour at 72% alpha when largeShape is true, and otherwise the palette's
     * secondary content colour.
     */
    public static final long resolveTextColor(Composer composer) {
        long contentColor;
        if (((Boolean)composer.consume(largeShape)).booleanValue()) {
            composer.startReplaceGroup(-1998396954);
            Colors colors = (Colors)composer.consume(ContentColor.local);
            contentColor = Colors.withAlpha(0.72f, colors.value);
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

    /** chipWithCount with its click as a plain function (an Action), as the search's "show more" calls it. */
    public static final void textButton(String text, kotlin.jvm.functions.Function0 onClick, Modifier modifier, Integer counter,
                                        boolean showCounter, boolean isPrimary, Composer composer, int flags, int modifierFlag) {
        Action action = () -> {
            onClick.invoke();
            return kotlin.Unit.INSTANCE;
        };
        chipWithCount(text, action, modifier, counter, showCounter, isPrimary, composer, flags, modifierFlag);
    }

    /** selectableChip with its click as a plain function (an Action), as the chip row calls it. */
    public static final void selectableChip(String text, boolean selected, kotlin.jvm.functions.Function0 onClick, Modifier modifier,
                                            boolean enabled, Composer composer, int flags, int modifierFlag) {
        selectableChip(text, selected, (Action) onClick, modifier, enabled, composer, flags, modifierFlag);
    }

    /** labelWithIcon, as its restart calls it. */
    public static final void labeled(String text, Integer icon, Modifier modifier, Composer composer, int flags) {
        labelWithIcon(text, icon, modifier, composer, flags);
    }

    /** messageCard, as the player's panel tabs call it. */
    public static final void selectableLabel(String title, boolean isActive, Action onClick, Modifier modifier,
                                             String content, Composer composer, int flags, int modifierFlag) {
        messageCard(title, isActive, onClick, modifier, content, composer, flags, modifierFlag);
    }

    /*
     * The components under the names MusicPlayerUi calls them by: iconButton (ten arguments) is
     * iconStep, surfaceButton is animatedSurface, textButton is textChip, panelHeader is
     * smallIndicator. MusicPlayerUi's click actions (ClickAction) are adapted to Action.
     */
    public static final void iconButton(int iconRes, ClickAction onClick, Modifier modifier, long iconTint, float buttonSize, float iconSize, boolean isFilled, Composer composer, int flags, int modifierFlag) {
        iconStep(iconRes, action(onClick), modifier, iconTint, buttonSize, iconSize, isFilled, composer, flags, modifierFlag);
    }

    public static final void surfaceButton(ClickAction onClick, Modifier modifier, ClickAction onLongClick, boolean showBorder, Shape shape, long containerColor, long contentColor, float scale, boolean isPressed, ComposableLambda content, Composer composer, int flags, int modifierFlag) {
        animatedSurface(action(onClick), modifier, action(onLongClick), showBorder, shape, containerColor, contentColor, scale, isPressed, content, composer, flags, modifierFlag);
    }

    public static final void textButton(String text, ClickAction onClick, Modifier modifier, Integer counter, boolean isActive, Composer composer, int flags, int modifierFlag) {
        textChip(text, action(onClick), modifier, counter, isActive, composer, flags, modifierFlag);
    }

    public static final void panelHeader(Modifier modifier, ComposableLambda content, Composer composer, int flags) {
        smallIndicator(modifier, content, composer, flags);
    }

    private static Action action(ClickAction click) {
        return click == null ? null : () -> {
            click.invoke();
            return kotlin.Unit.INSTANCE;
        };
    }
}
