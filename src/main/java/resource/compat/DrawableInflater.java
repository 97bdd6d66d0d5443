package resource.compat;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static methods to access android.graphics.drawable.Drawable and android.content.res.TypedArray.
 */
public class DrawableInflater {

    /**
     * Create a drawable from an inflated XML file.
     *
     * @param resources the {@link Resources} instance.
     * @param parser    the inflated XML file.
     * @param attrs     the attribute set containing the drawable attributes.
     * @param theme     the {@link android.content.res.Resources.Theme} or {@code null}.
     * @return a drawable
     * @throws XmlPullParserException Some XML exception
     * @throws IOException            Some IO exception
     */
    @NonNull
    public static Drawable createDrawableFromXml(@NonNull Resources resources,
                                                 @NonNull XmlPullParser parser,
                                                 @NonNull AttributeSet attrs,
                                                 Resources.Theme theme) throws XmlPullParserException, IOException {
        // The parser must already be at the drawable's start tag; the element name decides which
        // Drawable class is created.
        return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }

    /**
     * Returns a bit mask of the configuration parameters for this TypedArray that can change the appearance.
     *
     * @param typedArray The typedArray whose ConfigChanges to get.
     * @return The value of changingConfigurations.
     */
    public static int getChangingConfigurations(@NonNull TypedArray typedArray) {
        // The result is a bit mask of configuration changes that can alter the values read from
        // this array.
        return typedArray.getChangingConfigurations();
    }

    /**
     * Inflate this Drawable from an XML resource optionally styled by attrs.
     *
     * @param drawable  The drawable to be inflated.
     * @param resources the {@link Resources} instance.
     * @param parser    the parser containing the drawable.
     * @param attrs     the attribute set containing the drawable attributes.
     * @param theme     the {@link android.content.res.Resources.Theme} or {@code null}.
     * @throws XmlPullParserException Some XML exception
     * @throws IOException            Some IO exception
     */
    public static void inflateDrawable(@NonNull Drawable drawable,
                                       @NonNull Resources resources,
                                       @NonNull XmlPullParser parser,
                                       @NonNull AttributeSet attrs,
                                       Resources.Theme theme) throws XmlPullParserException, IOException {
        // Fills in the given drawable in place rather than creating a new one; theme may be null.
        drawable.inflate(resources, parser, attrs, theme);
    }
}
