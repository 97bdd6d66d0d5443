/*
 * Static string helpers: an emptiness check, space removal, joining, turning underscore-marked
 * text into HTML anchors, comma splitting, and a regex format check. describeDamage depends on the
 * three private mappers, which turn each damage enum into a string resource id. It then fetches
 * the three localized strings and formats them into one line.
 */
package com.prironia.utils;

import android.content.res.Resources;

import com.prironia.R;
import com.prironia.android.cow.model.AffectedPartParcelable;
import com.prironia.android.cow.model.DamageLocationParcelable;
import com.prironia.android.cow.model.DamageParcelable;
import com.prironia.android.cow.model.KindOfDamageParcelable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {

    /**
     * Whitespace-only text such as "  " counts as non-empty.
     */
    public static boolean isNullOrEmpty(String target) {
        return (target == null) || target.isEmpty();
    }

    public static String removeSpaces(String target) {
        // Only the plain space character is removed; tabs and newlines stay, and a null target
        // throws NullPointerException.
        return target.replace(" ", "");
    }

    /**
     * Glue goes only between elements: join(", ", [a, b, c]) gives "a, b, c", one element gives
     * itself, and an empty iterable gives "".
     */
    public static String join(String glue, Iterable<String> strings) {

        StringBuilder builder = new StringBuilder();

        // The flag suppresses the glue before the first element.
        boolean first = true;
        for (String string : strings) {
            if (first) {
                first = false;
            } else {
                builder.append(glue);
            }
            builder.append(string);
        }

        return builder.toString();
    }


    /**
     * Use predefined format to decide what could be inserted (linkified) and
     * in which order.
     * Linkified string parts should be surrounded with underscores.
     * For example:
     * <b>This is string with _linkified_ part</b>
     *
     * @param text - Text to which the link should be added
     * @param args - URL-s that should be assigned to the links
     * @return resulted string
     */
    public static String linkify(String text, String... args) {
        // The group captures the text between a pair of underscores; "__" matches with an empty
        // group.
        Matcher matcher = Pattern.compile("_([^_]*)_").matcher(text);
        StringBuffer replacedText = new StringBuffer();
        // i pairs the nth underscore pair with args[i], so callers must pass at least as many URLs
        // as pairs or args[i] throws ArrayIndexOutOfBoundsException; extra URLs are ignored.
        int i = 0;
        while (matcher.find()) {
            // quoteReplacement keeps a $ or \ in the URL or text from being read as a group
            // reference. Example: "See _terms_ now" with "u" becomes "See <a href="u">terms</a>
            // now".
            matcher.appendReplacement(replacedText,
                    Matcher.quoteReplacement(String.format("<a href=\"%s\">%s</a>", args[i], matcher.group(1))));
            i++;
        }
        // Copies everything after the last match; with no matches the whole text is returned
        // unchanged.
        matcher.appendTail(replacedText);

        return replacedText.toString();
    }

    /**
     * The order of the arguments differs from the order of the lookups: location, part and kind
     * strings "L", "P", "K" produce "L - P (K)".
     */
    public static String describeDamage(Resources resources, DamageParcelable damage) {
        int kindOfDamageId = getKindOfDamageStringId(damage.getKindOfDamage());
        int damageLocationId = getDamageLocationStringId(damage.getLocationOfDamage());
        int affectedPartId = getAffectedPartStringId(damage.getAffectedPart());

        String kindOfDamage = resources.getString(kindOfDamageId);
        String damageLocation = resources.getString(damageLocationId);
        String affectedPart = resources.getString(affectedPartId);

        return String.format(Locale.ENGLISH, "%s - %s (%s)", damageLocation, affectedPart, kindOfDamage);
    }

    /**
     * A null enum makes the switch throw NullPointerException, and a constant without a case falls
     * through to the IllegalArgumentException below. New constants therefore need a case here.
     */
    private static int getKindOfDamageStringId(KindOfDamageParcelable kindOfDamage) {
        switch (kindOfDamage) {
            case DAMAGED:
                return R.string.kindofdamage_DAMAGED;
            case DENT:
                return R.string.kindofdamage_DENT;
            case DIRTY:
                return R.string.kindofdamage_DIRTY;
            case LOSSOFPOWER:
                return R.string.kindofdamage_LOSSOFPOWER;
            case MAKESNOISE:
                return R.string.kindofdamage_MAKESNOISE;
            case MISSING:
                return R.string.kindofdamage_MISSING;
            case NOTSTARTING:
                return R.string.kindofdamage_NOTSTARTING;
            case NOTWORKING:
                return R.string.kindofdamage_NOTWORKING;
            case SCRATCH:
                return R.string.kindofdamage_SCRATCH;
            case WRONGFUEL:
                return R.string.kindofdamage_WRONGFUEL;
        }

        throw new IllegalArgumentException("Missing enum mapping for " + kindOfDamage.name());
    }

    /**
     * Same contract as the kind mapper: each mapped location returns its resource id, and any
     * other constant throws IllegalArgumentException.
     */
    private static int getDamageLocationStringId(DamageLocationParcelable damageLocation) {
        switch (damageLocation) {
            case L:
                return R.string.damagelocation_L;
            case LREAR:
                return R.string.damagelocation_LREAR;
            case LFRONT:
                return R.string.damagelocation_LFRONT;
            case R:
                return R.string.damagelocation_R;
            case RREAR:
                return R.string.damagelocation_RREAR;
            case RFRONT:
                return R.string.damagelocation_RFRONT;
            case REAR:
                return R.string.damagelocation_REAR;
            case FRONT:
                return R.string.damagelocation_FRONT;
            case UNSPECIFIED:
                return R.string.damagelocation_UNSPECIFIED;
        }

        throw new IllegalArgumentException("Missing enum mapping for " + damageLocation.name());
    }

    /**
     * Same contract again for affected parts: any constant without a case throws
     * IllegalArgumentException.
     */
    private static int getAffectedPartStringId(AffectedPartParcelable affectedPart) {
        switch (affectedPart) {
            case ANTENNA:
                return R.string.affectedpart_ANTENNA;
            case BODY:
                return R.string.affectedpart_BODY;
            case BUMPER:
                return R.string.affectedpart_BUMPER;
            case CARDREADER:
                return R.string.affectedpart_CARDREADER;
            case DASHBOARD:
                return R.string.affectedpart_DASHBOARD;
            case EMERGENCYKIT:
                return R.string.affectedpart_EMERGENCYKIT;
            case EMERGENCYTRIANGLE:
                return R.string.affectedpart_EMERGENCYTRIANGLE;
            case ENGINE:
                return R.string.affectedpart_ENGINE;
            case FLOORCLOTH:
                return R.string.affectedpart_FLOORCLOTH;
            case FLOORMAT:
                return R.string.affectedpart_FLOORMAT;
            case FUELCARD:
                return R.string.affectedpart_FUELCARD;
            case GEARSHIFT:
                return R.string.affectedpart_GEARSHIFT;
            case ICESCRAPER:
                return R.string.affectedpart_ICESCRAPER;
            case INTERIOR:
                return R.string.affectedpart_INTERIOR;
            case KEY:
                return R.string.affectedpart_KEY;
            case LIGHTS:
                return R.string.affectedpart_LIGHTS;
            case OUTSIDEMIRROR:
                return R.string.affectedpart_OUTSIDEMIRROR;
            case PANE:
                return R.string.affectedpart_PANE;
            case PARKCARD:
                return R.string.affectedpart_PARKCARD;
            case REGISTRATIONDOCUMENTS:
                return R.string.affectedpart_REGISTRATIONDOCUMENTS;
            case RIM:
                return R.string.affectedpart_RIM;
            case ROOF:
                return R.string.affectedpart_ROOF;
            case SAFETYVEST:
                return R.string.affectedpart_SAFETYVEST;
            case SEAT:
                return R.string.affectedpart_SEAT;
            case SPLASHBOARD:
                return R.string.affectedpart_SPLASHBOARD;
            case TELEMATICS:
                return R.string.affectedpart_TELEMATICS;
            case TIRE:
                return R.string.affectedpart_TIRE;
            case TOUCHSCREEN:
                return R.string.affectedpart_TOUCHSCREEN;
            case TRUNKLID:
                return R.string.affectedpart_TRUNKLID;
            case TURBOCHARGER:
                return R.string.affectedpart_TURBOCHARGER;
            case WIPER:
                return R.string.affectedpart_WIPER;
        }

        throw new IllegalArgumentException("Missing enum mapping for " + affectedPart.name());
    }

    /**
     * Returns the text before the first comma, trimmed: "a, b" gives "a". Without a comma the
     * input is returned as is, untrimmed.
     */
    public static String getFirstPart(String target) {
        return target.contains(",") ? target.split(",")[0].trim() : target;
    }

    /**
     * Returns the trimmed text between the first and second comma: "a, b, c" gives "b". Without a
     * comma it returns null.
     */
    public static String getSecondPart(String target) {
        return target.contains(",") ? target.split(",")[1].trim() : null;
    }

    public enum StringFormat {
        /**
         * \w accepts letters of either case, digits and underscore, so "Abc_1" passes, while the
         * empty string fails because + needs at least one character.
         */
        LOWERCASE_WITH_UNDERSCORES("^\\w+$");

        private final Pattern pattern;

        StringFormat(String pattern) {
            // Each constant compiles its pattern once, when the enum is initialized.
            this.pattern = Pattern.compile(pattern);
        }

        public void validate(String string) {
            // matches() must cover the whole string, so "a b" fails, and the message quotes both
            // the input and the pattern.
            if (!pattern.matcher(string).matches()) {
                throw new StringFormatException(String.format("'%s' does not conform to %s", string, pattern));
            }
        }

        /**
         * Unchecked, so callers of validate need not declare or catch it.
         */
        public static class StringFormatException extends RuntimeException {
            public StringFormatException(String detailMessage) {
                super(detailMessage);
            }
        }
    }
}
