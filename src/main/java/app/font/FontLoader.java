/*
 * Loads typefaces from the app's font assets and caches them at two levels: raw typefaces by
 * family name, and styled typefaces by family plus style. getTypeface checks the styled cache
 * first. On a miss it loads or reuses the family file, then derives a bold and/or italic variant
 * from the style text. The asset manager comes from the view hosting the drawable.
 */
package app.font;

import logging.LottieLog;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {
  private final AssetManager assets;
  private final MutablePair<String> lastKey = new MutablePair<>();
  /**
   * Keyed by a pair of its own for each entry; lastKey is used only to look entries up.
   */
  private final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
  private final Map<String, Typeface> typefaceByName = new HashMap<>();
  private String fileExtension = ".ttf";

  public FontLoader(Drawable.Callback callback, com.airbnb.lottie.a_2 lottieFontFot) {
    if (!(callback instanceof View)) {
      LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }

    assets = ((View)callback).getContext().getAssets();
  }

  public Typeface getTypeface(String fontFamily, String style) {
    // Reusing lastKey means a cache hit allocates no new key.
    lastKey.set(fontFamily, style);
    Typeface typeface = typefaceByKey.get(lastKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface tf = loadTypeface(fontFamily);
    tf = applyStyle(tf, style);
    // A fresh pair is stored because lastKey is overwritten on the next call, which would change a
    // key already inside the map.
    MutablePair<String> key = new MutablePair<>();
    key.set(fontFamily, style);
    typefaceByKey.put(key, tf);
    return tf;
  }

  public void setDelegate(com.airbnb.lottie.a_2 OutToInDelegate) {

  }

  private Typeface loadTypeface(String fontFamily) {
    Typeface typeface = typefaceByName.get(fontFamily);
    if (typeface != null) {
      return typeface;
    }

    // For example, family Roboto resolves to fonts/Roboto.ttf with the default extension.
    String fileName = "fonts/" + fontFamily + fileExtension;
    typeface = Typeface.createFromAsset(assets, fileName);
    typefaceByName.put(fontFamily, typeface);
    return typeface;
  }

  private Typeface applyStyle(Typeface typeface, String style) {
    int styleToCreate = Typeface.NORMAL;
    // Matching is by substring, so a style such as "Bold Italic" sets both flags and gives
    // BOLD_ITALIC, while a style with neither word stays NORMAL.
    boolean italic = style.contains("Italic");
    boolean bold = style.contains("Bold");
    if (italic && bold) {
      styleToCreate = Typeface.BOLD_ITALIC;
    } else if (italic) {
      styleToCreate = Typeface.ITALIC;
    } else if (bold) {
      styleToCreate = Typeface.BOLD;
    }

    // Returns the loaded typeface as is when it already has the wanted style, avoiding a new
    // Typeface.create.
    if (typeface.getStyle() == styleToCreate) {
      return typeface;
    }

    return Typeface.create(typeface, styleToCreate);
  }
}
