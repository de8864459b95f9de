/*
 * Collects unrelated helpers behind one class. Its instances act as diagnostics, ViewModel
 * factory, extractor output and offset mapping callbacks, and the kind byte given at construction
 * picks the behavior in several of them. Static helpers turn HttpProtocol lists into name lists
 * and a length-prefixed byte form, and parse protocol names back. Others build Typeface objects
 * from a name, weight and style, read a nested JSON total, turn strings and files into okio paths,
 * and accept media items only when each has a local configuration. The instance callbacks mostly
 * log, discard or return fixed values. The only state is kind, which never changes after
 * construction.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.MediaItem;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.savedstate.SavedStateRegistryOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;


import okio.Buffer;
import okio.Path;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileInstallerWorker implements DiagnosticsCallback, ViewModelProvider.Factory, ExtractorOutput, OffsetMapping {
   /**
    * Kind 15 silences both ProfileInstaller logging callbacks, kind 5 changes getSize and
    * canHandle, and kinds 23 to 25 change toString.
    */
   public final byte kind;

   public ProfileInstallerWorker(byte kind) {
      this.kind = kind;
   }

   // Names of the given protocols, leaving out HTTP/1.0
   public static ArrayList toProtocolNames(List protocols) {
      ArrayList filtered = new ArrayList();

      for (Object protocol : protocols) {
         if (protocol != HttpProtocol.HTTP_1_0) {
            filtered.add(protocol);
         }
      }

      // The filtered list is a collection, so its size becomes the initial capacity and 10 is
      // never used here.
      ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));

      for (Object item : filtered) {
         // Every element that passed the filter is cast to HttpProtocol, so a list holding other
         // types fails here with ClassCastException.
         HttpProtocol protocol = (HttpProtocol) item;
         names.add(protocol.toString());
      }

      return names;
   }

   // Each name is written as its length followed by its characters
   public static byte[] encodeProtocols(List protocols) throws EOFException {
      Buffer result = new Buffer();

      for (Object item : toProtocolNames(protocols)) {
         String name = (String) item;
         // writeByte keeps only the low 8 bits of the length, and the length counts chars, so it
         // matches the UTF-8 byte count only for ASCII names; for example "h2" becomes the bytes
         // 2, 'h', '2'.
         result.writeByte(name.length());
         result.writeUtf8(name);
      }

      // Reading exactly size() bytes drains the whole buffer into the returned array.
      return result.readByteArray(result.size());
   }

   public static Typeface createTypeface(String name, FontWeight weight, int style) {
      // The DEFAULT shortcut applies only to style 0 with weight FontWeight.REGULAR and a null or empty name.
      // Any other combination builds a new typeface.
      if (style == 0 && Intrinsics.areEqual(weight, FontWeight.REGULAR) && (name == null || name.length() == 0)) {
         return Typeface.DEFAULT;
      }

      // This is the same shortcut for weight FontWeight.BOLD, returning the built-in bold face.
      if (style == 0 && Intrinsics.areEqual(weight, FontWeight.BOLD) && (name == null || name.length() == 0)) {
         return Typeface.DEFAULT_BOLD;
      }

      Typeface family;
      // Only a null name falls back to the default family, while an empty name reaches
      // Typeface.create("", 0), for example with weight BOLD and style 1.
      if (name == null) {
         family = Typeface.DEFAULT;
      } else {
         family = Typeface.create(name, 0);
      }

      // The weight comes from weight.weight, and the result is italic only when style is exactly 1.
      return Typeface.create(family, weight.weight, style == 1);
   }

   public static Typeface createTypefaceFromStyle(String name, FontWeight fontWeight, int style) {
      // Unlike createTypeface, only the regular-weight style-0 case takes a shortcut, and bold
      // goes through TypefaceStyles.of like every other combination.
      if (style == 0 && Intrinsics.areEqual(fontWeight, FontWeight.REGULAR) && (name == null || name.length() == 0)) {
         return Typeface.DEFAULT;
      }

      int resolvedStyle = TypefaceStyles.of(style, fontWeight);
      // A null or empty name picks a built-in face for the resolved style, and any other name is
      // looked up by family name with that style.
      if (name == null || name.length() == 0) {
         return Typeface.defaultFromStyle(resolvedStyle);
      }

      return Typeface.create(name, resolvedStyle);
   }

   public static final int readTotal(JsonElement json, String key) {
      // The value is read from json[key]["total"], and a missing step or a non-numeric value gives
      // 0.
      Long total = JsonUtils.INSTANCE.longOrNull(JsonUtils.INSTANCE.child(JsonUtils.INSTANCE.child(json, key), "total"));
      // The narrowing cast keeps the low 32 bits, so a total of 5000000000 becomes 705032704.
      return (int) (total != null ? total.longValue() : 0L);
   }

   public static Path pathOf(String path) {
      Buffer buffer = new Buffer();
      buffer.writeUtf8(path);
      // The text is round-tripped through an okio Buffer as UTF-8, and false asks Path.get not to
      // normalize, so segments such as ".." stay as written.
      return Path.get(buffer.readUtf8(), false);
   }

   public static HttpProtocol parseProtocol(String protocol) {
      // Switching on a String throws NullPointerException for a null protocol, and only these
      // exact lowercase spellings match their cases.
      switch (protocol) {
         case "http/1.0":
            return HttpProtocol.HTTP_1_0;
         case "http/1.1":
            return HttpProtocol.HTTP_1_1;
         case "h2_prior_knowledge":
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
         case "h2":
            return HttpProtocol.HTTP_2;
         case "spdy/3.1":
            return HttpProtocol.SPDY_3;
         case "quic":
            return HttpProtocol.QUIC;
         default:
            // Names not matched exactly are tested against "h3" with StringsKt.startsWith. Anything
            // else is reported through Logger.fail and yields null.
            if (StringsKt.startsWith(protocol, "h3", false)) {
               return HttpProtocol.HTTP_3;
            } else {
               // Null is returned only if Logger.fail returns normally.
               Logger.fail("Unexpected protocol: " + protocol);
               return null;
            }
      }
   }

   public static Path toPath(File file) {
      // The File's toString form, relative or absolute as given, becomes the okio path.
      String path = file.toString();
      return pathOf(path);
   }

   public static ListenableFuture onAddMediaItems(List mediaItems) {
      // One media item without a localConfiguration makes the whole result a failed
      // UnsupportedOperationException, and nothing is combined.
      for (MediaItem mediaItem : (List<MediaItem>) mediaItems) {
         if (mediaItem.localConfiguration == null) {
            return Futures.immediateFailedFuture(new UnsupportedOperationException());
         }
      }

      // An empty list passes the check and yields a completed future holding that same empty list.
      return Futures.immediateFuture(mediaItems);
   }

   private final void reset() {
   }

   private final void notifyChanged(int offset1, Object payload) {
   }

   @Override
   public TrackOutput track(int id, int type) {
      // Each call returns a fresh DiscardingTrackOutput, so the samples for any id and type are
      // dropped, and seekMap and endTracks below do nothing either.
      return new DiscardingTrackOutput();
   }

   @Override
   public void seekMap(SeekMap seekMap) {
   }

   @Override
   public ViewModel create(Class modelClass) {
      // Every Class-based create ends here, so this factory can only build through the KClass
      // overload.
      throw new UnsupportedOperationException(
         "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
      );
   }

   @Override
   public void onDiagnosticReceived() {
      // Kind 15 returns without logging, and every other kind logs the same fixed debug line.
      switch (this.kind) {
         case 15:
            return;
         default:
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
      }
   }

   @Override
   public void onResultReceived(int resultCode, Object data) {
      switch (this.kind) {
         case 15:
            return;
         default:
            String message = "";
            // Code 9 and any code not listed leave the message empty, so an empty string is
            // logged.
            switch (resultCode) {
               case 1:
                  message = "RESULT_INSTALL_SUCCESS";
                  break;
               case 2:
                  message = "RESULT_ALREADY_INSTALLED";
                  break;
               case 3:
                  message = "RESULT_UNSUPPORTED_ART_VERSION";
                  break;
               case 4:
                  message = "RESULT_NOT_WRITABLE";
                  break;
               case 5:
                  message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                  break;
               case 6:
                  message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                  break;
               case 7:
                  message = "RESULT_IO_EXCEPTION";
                  break;
               case 8:
                  message = "RESULT_PARSE_EXCEPTION";
                  break;
               case 9:
               default:
                  break;
               case 10:
                  message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                  break;
               case 11:
                  message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            }

            // Failures carry their cause as the diagnostic object
            if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
               Log.d("ProfileInstaller", message);
            } else {
               // For codes 6, 7 and 8, data must be a Throwable or null, since anything else fails
               // this cast.
               Log.e("ProfileInstaller", message, (Throwable)data);
            }
      }
   }

   @Override
   public void endTracks() {
   }

   @Override
   public ViewModel create(Class modelClass, CreationExtras extras) {
      // This always throws, because create(Class) does.
      return this.create(modelClass);
   }

   @Override
   public ViewModel create(KClass modelClass, CreationExtras extras) {
      // The requested class and extras are ignored, and every call returns a new
      // SavedStateHandlesVM.
      return new SavedStateHandlesVM();
   }

   public int getSize() {
      // Kind 5 reports 16 and every other kind reports 8.
      switch (this.kind) {
         case 5:
            return 16;
         default:
            return 8;
      }
   }

   @Override
   public int originalToTransformed(int offset) {
      // Offsets map one to one in both directions, so text with no transformation keeps every
      // cursor position.
      return offset;
   }

   @Override
   public int transformedToOriginal(int offset) {
      return offset;
   }

   public void getDisplayRect(View view, Rect outRect) {
      // The view supplies only its resources, so outRect always covers the whole display from 0,0
      // regardless of where the view sits.
      DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
      outRect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
   }

   @Override
   public String toString() {
      // Kinds 23 to 25 print a CreationExtras key label from the identity hash in hex and a class
      // name; a hash of 255 gives "CreationExtras.Key@ff<...>", and a negative hash gets a leading
      // minus sign.
      switch (this.kind) {
         case 23: {
            int hash = hashCode();
            CharsKt.checkRadix(16);
            String hexHash = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hexHash + "<" + Reflection.getOrCreateKotlinClass(SavedStateRegistryOwner.class).getQualifiedName() + ">";
         }
         case 24: {
            int hash = hashCode();
            CharsKt.checkRadix(16);
            String hexHash = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hexHash + "<" + Reflection.getOrCreateKotlinClass(ViewModelStoreOwner.class).getQualifiedName() + ">";
         }
         case 25: {
            int hash = hashCode();
            CharsKt.checkRadix(16);
            String hexHash = Integer.toString(hash, 16);
            return "CreationExtras.Key@" + hexHash + "<" + Reflection.getOrCreateKotlinClass(Bundle.class).getQualifiedName() + ">";
         }
         default:
            return super.toString();
      }
   }

   public void onChanged(ChangeSource source, int positionStart, int itemCount) {
   }

   public boolean canHandle(NodeModifier modifier) {
      // Kind 5 accepts every modifier, while other kinds require a node, search for it without the
      // extra option, and report whether it is set.
      switch (this.kind) {
         case 5:
            return true;
         default:
            return NodeChecks.isSet(NodeChecks.find(NodeChecks.requireNode(modifier), false));
      }
   }
}
