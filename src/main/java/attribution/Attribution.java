package attribution;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains the name of the library, the url to it, a copyright string, and a [License].
 */
public final class Attribution {

    public static final Companion Companion = new Companion(null);
    /**
     * Built once in the static initializer below; AttributionAdapter returns it for position 0
     * whenever its header is on.
     */
    public static final Attribution APP_ATTRIBUTION;

    static {
        Uri parse = Uri.parse("https://www.sampleapps.example");
        // Fails fast if Uri.parse returned null, before the value reaches the non-null url field.
        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(this)");
        APP_ATTRIBUTION = new Attribution("Bonapputils", parse, "Copyright © 2008–2020, Sample Apps Ltd. All rights reserved.", License.BONAPPUTILS);
    }

    private final String name;
    private final Uri url;
    private final String copyright;
    private final License license;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Attribution(String name, Uri url, String copyright, License license) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(copyright, "copyright");
        Intrinsics.checkNotNullParameter(license, "license");
        this.name = name;
        this.url = url;
        this.copyright = copyright;
        this.license = license;
    }

    public final String getCopyright() {
        return this.copyright;
    }

    public final License getLicense() {
        return this.license;
    }

    public final String getName() {
        return this.name;
    }

    public final Uri getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Attribution) {
                Attribution attribution = (Attribution) obj;
                if (Intrinsics.areEqual(this.name, attribution.name) && Intrinsics.areEqual(this.url, attribution.url) && Intrinsics.areEqual(this.copyright, attribution.copyright) && Intrinsics.areEqual(this.license, attribution.license)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Uri uri = this.url;
        int hashCode2 = (hashCode + (uri != null ? uri.hashCode() : 0)) * 31;
        String str2 = this.copyright;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        License license2 = this.license;
        if (license2 != null) {
            i = license2.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return "Attribution(name=" + this.name + ", url=" + this.url + ", copyright=" + this.copyright + ", license=" + this.license + ")";
    }
}
