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
            ax0 composer = (ax0)composerArg;
            int changed = (Integer)changedArg;
            // When N reports no work, the group is skipped with Q and nothing is emitted.
            if (composer.N(changed & 1, (changed & 17) != 16)) {
               modifier.getClass();
               Modifier paddedModifier = Layouts.paddingSymmetric(modifierCompanion, 48F, 4F);
               bp1 measurePolicy = lo.c(j4.o, false);
               long compositeKeyHash = composer.T;
               // The 64-bit key is folded into an int by xoring its halves, so 0x0000000100000002
               // gives 3.
               Integer keyHash = Integer.valueOf((int)(compositeKeyHash ^ compositeKeyHash >>> 32));
               zc2 localMap = composer.l();
               Modifier materializedModifier = Modifiers.materialize(composer, paddedModifier);
               xz.c.getClass();
               // Y opens a node that p(true) closes below, so the two must stay paired on every
               // path.
               composer.Y();
               if (composer.S) {
                  composer.k();
               } else {
                  composer.h0();
               }

               // Measure policy, locals and key hash are set before the modifier, keeping that
               // order.
               yj1.D(j4.M, composer, measurePolicy);
               yj1.D(j4.L, composer, localMap);
               yj1.D(j4.N, composer, keyHash);
               yj1.B(composer);
               yj1.D(j4.K, composer, materializedModifier);
               String label = no1.y(R.string.search_show_all_tracks, composer);
               boolean callbackChanged = composer.h(callback);
               Object onClick = composer.K();
               // Reuse the remembered click handler unless the callback changed
               if (callbackChanged || onClick == d00.a) {
                  onClick = new ki2(callback, (byte)7);
                  composer.e0(onClick);
               }

               rv0 clickHandler = (rv0)onClick;
               ComponentLibrary.chipWithCount(
                  label, clickHandler, null, R.drawable.ic_chevron_right, false, false, composer, 0, 52
               );
               composer.p(true);
            } else {
               composer.Q();
            }
            break;
         }
         default: {
            se1 scope = (se1)scopeArg;
            ax0 composer = (ax0)composerArg;
            int changed = (Integer)changedArg;
            if (composer.N(changed & 1, (changed & 17) != 16)) {
               // This is true only when the lang_code resource is exactly "ru".
               boolean isRussian = k91.g(no1.y(R.string.lang_code, composer), "ru");
               modifier.getClass();
               // The padded modifier starts from the companion, not from the stored modifier.
               Modifier paddedModifier = Layouts.paddingSymmetric(modifierCompanion, 34F, 0.0F, 2);
               ComponentLibrary.smallIndicator(paddedModifier, gq.D(-410840835, new lx(callback, isRussian), composer), composer, 48);
            } else {
               composer.Q();
            }
         }
      }

      return unit;
   }
}
