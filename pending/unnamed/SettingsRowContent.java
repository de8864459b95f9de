package unnamed;

import it.zaldeza.musyx.tv.R;

/**
 * Kind 0 draws the show-all-tracks chip; any other kind draws the small indicator. Both return the
 * unit value.
 */
public final class SettingsRowContent implements iw0 {
   public final byte kind;
   public final q12 modifier;
   public final su2 callback;

   public SettingsRowContent(q12 modifier, su2 callback, byte kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.callback = callback;
   }

   @Override
   public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
      byte kind = this.kind;
      hl3 unit = hl3.a;
      Modifier modifierCompanion = ModifierCompanion.INSTANCE;
      su2 callback = this.callback;
      q12 modifier = this.modifier;
      switch (kind) {
         case 0: {
            se1 scope = (se1)scopeArg;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // When N reports no work, the group is skipped with Q and nothing is emitted.
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               modifier.getClass();
               Modifier paddedModifier = Layouts.paddingSymmetric(modifierCompanion, 48F, 4F);
               BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(CoroutineKeys.TOP_START, false);
               long compositeKeyHash = composer.compoundKeyHash;
               // The 64-bit key is folded into an int by xoring its halves, so 0x0000000100000002
               // gives 3.
               Integer keyHash = Integer.valueOf((int)(compositeKeyHash ^ compositeKeyHash >>> 32));
               Rebinder localMap = composer.currentLocalMap();
               Modifier materializedModifier = Modifiers.materialize(composer, paddedModifier);
               NodeCompanion.INSTANCE.getClass();
               // Y opens a node that p(true) closes below, so the two must stay paired on every
               // path.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode();
               } else {
                  composer.useNode();
               }

               // Measure policy, locals and key hash are set before the modifier, keeping that
               // order.
               ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, measurePolicy);
               ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, localMap);
               ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, keyHash);
               ComposerOps.commit(composer);
               ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materializedModifier);
               String label = no1.y(R.string.search_show_all_tracks, composer);
               boolean callbackChanged = composer.changedInstance(callback);
               Object onClick = composer.rememberedValue();
               // Reuse the remembered click handler unless the callback changed
               if (callbackChanged || onClick == ComposerSlots.EMPTY) {
                  onClick = new ki2(callback, (byte)7);
                  composer.updateRememberedValue(onClick);
               }

               rv0 clickHandler = (rv0)onClick;
               ComponentLibrary.chipWithCount(
                  label, clickHandler, null, R.drawable.ic_chevron_right, false, false, composer, 0, 52
               );
               composer.endGroup(true);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         }
         default: {
            se1 scope = (se1)scopeArg;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               // This is true only when the lang_code resource is exactly "ru".
               boolean isRussian = k91.g(no1.y(R.string.lang_code, composer), "ru");
               modifier.getClass();
               // The padded modifier starts from the companion, not from the stored modifier.
               Modifier paddedModifier = Layouts.paddingSymmetric(modifierCompanion, 34F, 0.0F, 2);
               ComponentLibrary.smallIndicator(paddedModifier, ComposableLambda.remember(-410840835, new lx(callback, isRussian), composer), composer, 48);
            } else {
               composer.skipToGroupEnd();
            }
         }
      }

      return unit;
   }
}
