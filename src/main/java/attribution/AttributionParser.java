package attribution;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses XML files of this shape:
 *
 * ```
 * <?xml version="1.0" encoding="utf-8"?>
 * <attributions xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
 *     <attribution>
 *         <name>OpenDyslexic Font</name>
 *         <url>http://opendyslexic.org/</url>
 *         <copyright>Copyright (c) ...
 *
 *         Some License Here
 *         </copyright>
 *         <license>
 *             ofl-1.1
 *         </license>
 *     </attribution>
 * </attributions>
 * ```
 */
public final class AttributionParser {
    public static final AttributionParser INSTANCE = new AttributionParser();

    /**
     * Optional lookup of extra license ids consulted before the built-in ones; while it is null
     * only the built-in ids resolve.
     */
    private static Map<String, License> registeredLicenses;
    private AttributionParser() {
    }

    private final Attribution readAttribution(XmlPullParser parser) throws IOException, XmlPullParserException {
        int line;
        int column;
        String name = null;
        Uri url = null;
        String copyright = null;
        License license = null;
        // Event type 2 is START_TAG in XmlPullParser, so the parser must sit on <attribution> when
        // this is called; line and column are kept only for the missing-field messages.
        parser.require(2, null, "attribution");
        line = parser.getLineNumber();
        column = parser.getColumnNumber();
        while (true) {
            int it = parser.next();
            String tagName;
            // Event 3 is END_TAG; since each child reader consumes through its own end tag, the
            // first end tag seen here is </attribution>. Text and other events are skipped.
            if ((it == 3 ? 1 : null) != null) {
                break;
            }
            if ((it == 2 ? 1 : null) != null) {
                tagName = parser.getName();
                if (tagName != null) {
                    // A repeated child overwrites the earlier value, and license and license-text
                    // share one slot, so whichever comes last wins.
                    switch (tagName) {
                        case "url":
                            url = INSTANCE.readUrl(parser);
                            continue;
                        case "name":
                            name = INSTANCE.readName(parser);
                            continue;
                        case "license":
                            license = INSTANCE.readLicense(parser);
                            continue;
                        case "copyright":
                            copyright = INSTANCE.readCopyright(parser);
                            continue;
                        case "license-text":
                            license = INSTANCE.readLicenseText(parser);
                            continue;
                        default:
                            break;
                    }
                }
                throw new IllegalArgumentException("Unknown tag " + parser.getName());
            }
        }
        if (name == null) {
            throw new IllegalArgumentException("License at " + line + ',' + column + " had no name".toString());
        } else if (url == null) {
            throw new IllegalArgumentException("License at " + line + ',' + column + " had no url".toString());
        } else if (copyright == null) {
            throw new IllegalArgumentException("License at " + line + ',' + column + " had no copyright".toString());
        } else if (license == null) {
            throw new IllegalArgumentException("License at " + line + ',' + column + " had no license".toString());
        } else {
            return new Attribution(name, url, copyright, license);
        }
    }

    private final List<Attribution> readAttributions(XmlPullParser parser) throws IOException, XmlPullParserException {

        List<Attribution> attributions = new ArrayList<>();
        while (true) {
            int it = parser.next();
            String str = null;
            if ((it == 3 ? 1 : null) != null) {
                break;
            }
            if ((it == 2 ? 1 : null) != null) {
                str = parser.getName();
                // Only <attribution> may appear directly inside the root; the hash test is a quick
                // pre-check and the equals call decides.
                if (str != null && str.hashCode() == -309882753 && str.equals("attribution")) {
                    AttributionParser attributionParser = INSTANCE;
                    attributions.add(attributionParser.readAttribution(parser));
                } else {
                    throw new IllegalArgumentException("Unknown tag " + parser.getName() + " at line " + parser.getLineNumber());
                }
            }
        }
        // Returned read-only; an empty <attributions> element yields an empty list, not an error.
        List unmodifiable = Collections.unmodifiableList(attributions);
        Intrinsics.checkNotNullExpressionValue(unmodifiable, "Collections.unmodifiableList(this)");
        return unmodifiable;
    }

    private final String readCopyright(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        return readTagAsText(xmlPullParser, "copyright");
    }

    private final License readLicense(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // The id is compared after readText trims it, so the indented ofl-1.1 of the class example
        // matches exactly; a registered id wins over a built-in one with the same name.
        String id = readTagAsText(xmlPullParser, "license");
        Map<String, License> map = registeredLicenses;
        if (map != null) {
            License license = map.get(id);
            if (license != null) {
                return license;
            }
        }
        switch (id) {
            case "bsd-2":
                return License.BSD_2;
            case "bsd-3":
                return License.BSD_3;
            case "ofl-1.1":
                return License.OFL_1_1;
            case "apache-2":
               return License.APACHE_2;
            case "mit":
                return License.MIT;
            case "bonapputils":
                return License.BONAPPUTILS;
            default:
                break;
        }
        throw new IllegalArgumentException("Unknown license " + id + ". Did you forget to register it?");

    }

    private final License readLicenseText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException  {
        // Builds a License from the element's trimmed text, letting a file embed license wording
        // instead of naming an id.
        return new License(readTagAsText(xmlPullParser, "license-text"));

    }

    private final String readName(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException  {
        return readTagAsText(xmlPullParser, "name");
    }

    private final String readTagAsText(XmlPullParser xmlPullParser, String str) throws IOException, XmlPullParserException  {
        // Requires the named start tag before reading and its end tag after, so a nested element
        // inside a text field fails with XmlPullParserException.
        xmlPullParser.require(2, null, str);
        String readText = readText(xmlPullParser);
        xmlPullParser.require(3, null, str);
        return readText;
    }

    private final String readText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException  {
        String result;
        // Event 4 is TEXT; an empty element such as <name></name> goes straight to its end tag and
        // is rejected here.
        if ((xmlPullParser.next() == 4 ? 1 : null) == null) {
            throw new IllegalArgumentException("Tag " + xmlPullParser.getName() + " at line " + xmlPullParser.getLineNumber() + " is missing text contents".toString());
        }
        String text = xmlPullParser.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        result = kotlin.text.StringsKt.trimIndent(text);
        // Moves onto the closing tag, skipping whitespace, so readTagAsText can check it.
        xmlPullParser.nextTag();
        return result;
    }

    private final Uri readUrl(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException  {
        Uri parse = Uri.parse(readTagAsText(xmlPullParser, "url"));
        Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(readTagAsText(TAG_URL))");
        return parse;
    }


    public final List<Attribution> parseResource(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // getXml reads a compiled XML resource; an id that is not one makes Resources throw before
        // parsing starts.
        XmlResourceParser xml = context.getResources().getXml(i);
        Intrinsics.checkNotNullExpressionValue(xml, "context.resources.getXml(resource)");
        return parseDocument(xml);
    }

    public final List<Attribution> parseDocument(XmlPullParser parser) {
        try {
            Intrinsics.checkNotNullParameter(parser, "parser");
            List<Attribution> attributions = null;
            while (true) {
                int next = parser.next();
                String str;
                // Event 0 is START_DOCUMENT and is passed over; 1 is END_DOCUMENT and ends the
                // scan.
                if (next != 0) {
                    int i = 1;
                    if (next == 1) {
                        break;
                    } else if (next == 2) {
                        str = parser.getName();
                        // The first <attributions> element is read; a second one triggers the
                        // error below.
                        if (str != null && str.hashCode() == -1016430636 && str.equals("attributions")) {
                            if (attributions != null) {
                                i = 0;
                            }
                            if (i != 0) {
                                attributions = readAttributions(parser);
                            } else {
                                throw new IllegalArgumentException("The file contained multiple <attributions> tags @ " + parser.getLineNumber());
                            }
                        } else {
                            continue;
                        }
                    } else if (next == 3) {
                        break;
                    } else {
                        // Any other event, such as TEXT at this level, is treated as malformed.
                        throw new IllegalArgumentException("Malformed document @ " + parser.getLineNumber());
                    }
                }
            }
            if (attributions != null) {
                return attributions;
            }
            throw new IllegalArgumentException("No attributions found in the given file".toString());
        } catch (Throwable throwable) {
            // Checked IOException and XmlPullParserException are rethrown unchanged through the
            // generic helper, so this public method declares none; IllegalArgumentException passes
            // through the same path.
            throw rethrowUnchecked(throwable);
        }
    }

    /** Rethrows the given throwable without declaring checked exceptions. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
