/*
 * Serves as a composable lambda body that the composition calls with a scope, a Composer and an
 * int of change flags. Each branch either emits its content or skips its group, depending on what
 * the composer reports. Both branches read the shared search state, and the first keeps its click
 * handler in a remembered slot so it is rebuilt only when the search instance changes.
 */
package unnamed;

import it.zaldeza.musyx.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 draws the show-all-tracks chip; any other kind draws the search filter chips. Both
 * return the unit value.
 */
public final class SettingsRowContent implements Function3 {
   public final byte kind;
   /**
    * Only null-checked through getClass() before each layout, and never read otherwise.
    */
   public final SearchNavigator spacing;
   public final SearchState search;

   public SettingsRowContent(SearchNavigator spacing, SearchState search, byte kind) {
      this.kind = kind;
      this.spacing = spacing;
      this.search = search;
   }

   @Override
   public final Object invoke(Object scope, Object composerArg, Object changedArg) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Modifier modifierCompanion = ModifierCompanion.INSTANCE;
      SearchState search = this.search;
      SearchNavigator spacing = this.spacing;
      switch (kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // With changed=16 the test (changed & 17) != 16 is false, while with 17 or 0 it is
            // true, and the low bit is passed through as its own argument.
            int changed = (Integer)changedArg;
            // When shouldExecute reports no work, the group is skipped and nothing is emitted.
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               spacing.getClass();
               Modifier paddedModifier = Layouts.paddingSymmetric(modifierCompanion, 48F, 4F);
               BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(CoroutineKeys.TOP_START, false);
               long compositeKeyHash = composer.compoundKeyHash;
               // The 64-bit key hash is folded to an int by XOR of its halves, so 0x1_0000_0002
               // becomes 1 ^ 2 = 3.
               Integer keyHash = Integer.valueOf((int)(compositeKeyHash ^ compositeKeyHash >>> 32));
               Rebinder localMap = composer.currentLocalMap();
               Modifier materializedModifier = Modifiers.materialize(composer, paddedModifier);
               NodeCompanion.INSTANCE.getClass();
               // startReusableNode opens a node that endGroup(true) closes below, so the two must
               // stay paired on every path.
               composer.startReusableNode();
               // The first composition creates the node, and later ones reuse the node already in
               // the slot table.
               if (composer.inserting) {
                  composer.createNode();
               } else {
                  composer.useNode();
               }

               // The measure policy, locals and key hash are applied and committed before the
               // materialized modifier is set.
               ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, measurePolicy);
               ComposerOps.set(CoroutineKeys.SET_LOCAL_MAP, composer, localMap);
               ComposerOps.set(CoroutineKeys.SET_KEY_HASH, composer, keyHash);
               ComposerOps.commit(composer);
               ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, materializedModifier);
               String label = MusicUtilKt.getStringRes(R.string.search_show_all_tracks, composer);
               boolean searchChanged = composer.changedInstance(search);
               // ComposerSlots.EMPTY here means nothing has been remembered yet, which forces a
               // handler to be built on first composition.
               Object onClick = composer.rememberedValue();
               // Reuse the remembered click handler unless the search changed
               if (searchChanged || onClick == ComposerSlots.EMPTY) {
                  // The new SearchAction is bound to the current search and stored, so later
                  // recompositions with the same search reuse it.
                  onClick = new SearchAction(search, (byte)7);
                  composer.updateRememberedValue(onClick);
               }

               Action clickHandler = (Action)onClick;
               ComponentLibrary.chipWithIcon(
                  label, clickHandler, null, R.drawable.ic_chevron_right, false, false, composer, 0, 52
               );
               composer.endGroup(true);
            } else {
               // Skipping keeps the content emitted on the previous pass instead of rebuilding it.
               composer.skipToGroupEnd();
            }
            break;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
               // The flag is true only when the localized lang_code string is exactly "ru", and it
               // is handed to the filter chips.
               boolean isRussian = Intrinsics.areEqual(MusicUtilKt.getStringRes(R.string.lang_code, composer), "ru");
               spacing.getClass();
               // The padded modifier starts from the empty Modifier companion.
               Modifier paddedModifier = Layouts.paddingSymmetric(modifierCompanion, 34F, 0.0F, 2);
               // The chip content is built from search and isRussian and passed to smallIndicator
               // as a remembered composable lambda under a fixed key.
               ComponentLibrary.smallIndicator(paddedModifier, ComposableLambda.remember(-410840835, new SearchFilterChips(search, isRussian), composer), composer, 48);
            } else {
               composer.skipToGroupEnd();
            }
         }
      }

      // Both branches, executed or skipped, return Unit.
      return unit;
   }
}
