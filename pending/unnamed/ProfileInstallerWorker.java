package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Behaviour depends on kind. Kind 15 drops every diagnostic. Kind 5 reports size 16 and accepts
 * any modifier. Kinds 23 to 25 print as CreationExtras keys.
 */
public class ProfileInstallerWorker implements dp0, b72, ak2, cp3 {
   public final byte kind;

   public ProfileInstallerWorker(byte kind) {
      this.kind = kind;
   }

   // Names of the given protocols, leaving out HTTP/1.0
   public static ArrayList toProtocolNames(List protocols) {
      ArrayList filtered = new ArrayList();

      for (Object protocol : protocols) {
         // The HTTP/1.0 constant is compared by reference, and only that constant is left out.
         if ((rk2) protocol != rk2.HTTP_1_0) {
            filtered.add(protocol);
         }
      }

      ArrayList names = new ArrayList(fw.o0(filtered, 10));

      for (Object item : filtered) {
         rk2 protocol = (rk2) item;
         names.add(protocol.n);
      }

      return names;
   }

   // Each name is written as its length followed by its characters
   public static byte[] encodeProtocols(List protocols) throws EOFException {
      sp result = new sp();

      for (Object item : toProtocolNames(protocols)) {
         String name = (String) item;
         result.J(name.length());
         result.O(name);
      }

      return result.p(result.o);
   }

   public static Typeface createTypeface(String name, su0 weight, int style) {
      // The DEFAULT shortcut applies only to style 0 with weight su0.r and a null or empty name.
      // Any other combination builds a new typeface.
      if (style == 0 && k91.g(weight, su0.r) && (name == null || name.length() == 0)) {
         return Typeface.DEFAULT;
      }

      // This is the same shortcut for weight su0.u, returning the built-in bold face.
      if (style == 0 && k91.g(weight, su0.u) && (name == null || name.length() == 0)) {
         return Typeface.DEFAULT_BOLD;
      }

      Typeface prev;
      // Only a null name falls back to DEFAULT. An empty name with another weight still goes
      // through Typeface.create("", 0).
      if (name == null) {
         prev = Typeface.DEFAULT;
      } else {
         prev = Typeface.create(name, 0);
      }

      // The weight comes from weight.n, and the result is italic only when style is exactly 1.
      return Typeface.create(prev, weight.n, style == 1);
   }

   public static Typeface createTypefaceFromStyle(String name, su0 fontWeight, int style) {
      if (style == 0 && k91.g(fontWeight, su0.r) && (name == null || name.length() == 0)) {
         return Typeface.DEFAULT;
      }

      // The style is worked out from both style and weight before choosing between the default
      // family and the named one.
      int resolvedStyle = ok.r(style, fontWeight);
      if (name == null || name.length() == 0) {
         return Typeface.defaultFromStyle(resolvedStyle);
      }

      return Typeface.create(name, resolvedStyle);
   }

   public static final int readTotal(cb1 json, String key) {
      Long total = lb1.a(lb1.d(lb1.d(json, key), "total"));
      // A missing key or total counts as 0. The long is cast to int, so values beyond int range
      // wrap.
      return (int) (total != null ? total.longValue() : 0L);
   }

   public static tb2 pathOf(String path) {
      vq options = c.a;
      sp buffer = new sp();
      buffer.O(path);
      return c.d(buffer, false);
   }

   public static rk2 parseProtocol(String protocol) {
      // A null protocol throws here, because a switch on a String dereferences it.
      switch (protocol) {
         case "http/1.0":
            return rk2.HTTP_1_0;
         case "http/1.1":
            return rk2.HTTP_1_1;
         case "h2_prior_knowledge":
            return rk2.H2_PRIOR_KNOWLEDGE;
         case "h2":
            return rk2.HTTP_2;
         case "spdy/3.1":
            return rk2.SPDY_3;
         case "quic":
            return rk2.QUIC;
         default:
            // Names not matched exactly are tested against "h3" with o73.O. Anything else is
            // reported through zi0.m and yields null.
            if (o73.O(protocol, "h3", false)) {
               return rk2.HTTP_3;
            } else {
               zi0.m("Unexpected protocol: " + protocol);
               return null;
            }
      }
   }

   public static tb2 toPath(File file) {
      String separator = tb2.o;
      String path = file.toString();
      return pathOf(path);
   }

   public static oj1 combineFutures(List futures) {
      // One future with a null b makes the whole result a failed UnsupportedOperationException,
      // and nothing is combined.
      for (gt1 future : (List<gt1>) futures) {
         if (future.b == null) {
            return ok.x(new UnsupportedOperationException());
         }
      }

      return ok.y(futures);
   }

   private final void reset() {
   }

   private final void notifyChanged(int offset1, Object payload) {
   }

   @Override
   public pg3 E(int offset, int length) {
      return new ee0();
   }

   @Override
   public void H(xu2 target) {
   }

   @Override
   public zo3 b(Class modelClass) {
      throw new UnsupportedOperationException(
         "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
      );
   }

   @Override
   public void d() {
      // Kind 15 stays silent; every other kind logs.
      switch (this.kind) {
         case 15:
            return;
         default:
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
      }
   }

   @Override
   public void e(int resultCode, Object diagnosticCode) {
      switch (this.kind) {
         case 15:
            return;
         default:
            // Code 9 and unlisted codes leave this empty, so an empty message is logged.
            String profileInstallerDiagnosticToString = "";
            switch (resultCode) {
               case 1:
                  profileInstallerDiagnosticToString = "RESULT_INSTALL_SUCCESS";
                  break;
               case 2:
                  profileInstallerDiagnosticToString = "RESULT_ALREADY_INSTALLED";
                  break;
               case 3:
                  profileInstallerDiagnosticToString = "RESULT_UNSUPPORTED_ART_VERSION";
                  break;
               case 4:
                  profileInstallerDiagnosticToString = "RESULT_NOT_WRITABLE";
                  break;
               case 5:
                  profileInstallerDiagnosticToString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                  break;
               case 6:
                  profileInstallerDiagnosticToString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                  break;
               case 7:
                  profileInstallerDiagnosticToString = "RESULT_IO_EXCEPTION";
                  break;
               case 8:
                  profileInstallerDiagnosticToString = "RESULT_PARSE_EXCEPTION";
                  break;
               case 9:
               default:
                  break;
               case 10:
                  profileInstallerDiagnosticToString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                  break;
               case 11:
                  profileInstallerDiagnosticToString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            }

            // Failures carry their cause as the diagnostic object
            if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
               Log.d("ProfileInstaller", profileInstallerDiagnosticToString);
            } else {
               Log.e("ProfileInstaller", profileInstallerDiagnosticToString, (Throwable)diagnosticCode);
            }
      }
   }

   @Override
   public void h() {
   }

   @Override
   public zo3 i(Class modelClass, s12 extras) {
      // This always throws, because b does.
      return this.b(modelClass);
   }

   @Override
   public zo3 j(zu modelClass, s12 extras) {
      return new fs2();
   }

   public int getSize() {
      switch (this.kind) {
         case 5:
            return 16;
         default:
            return 8;
      }
   }

   @Override
   public int l(int value) {
      return value;
   }

   @Override
   public int m(int value) {
      return value;
   }

   public void getDisplayRect(View view, Rect outRect) {
      DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
      // The rect spans the whole display in pixels, from 0,0, whatever the view's own bounds.
      outRect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 23: {
            int hash = hashCode();
            n6.x(16);
            String hexHash = Integer.toString(hash, 16);
            return mc1.F("CreationExtras.Key@", hexHash, "<", hn2.a(is2.class).c(), ">");
         }
         case 24: {
            int hash = hashCode();
            n6.x(16);
            String hexHash = Integer.toString(hash, 16);
            return mc1.F("CreationExtras.Key@", hexHash, "<", hn2.a(ep3.class).c(), ">");
         }
         case 25: {
            int hash = hashCode();
            n6.x(16);
            String hexHash = Integer.toString(hash, 16);
            return mc1.F("CreationExtras.Key@", hexHash, "<", hn2.a(Bundle.class).c(), ">");
         }
         default:
            return super.toString();
      }
   }

   public void onChanged(li2 source, int positionStart, int itemCount) {
   }

   public boolean canHandle(az1 modifier) {
      switch (this.kind) {
         case 5:
            return true;
         default:
            return j91.Y(zl1.b(o70.d0(modifier), false));
      }
   }
}
