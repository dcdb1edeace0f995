/*
 * Immutable pair of an update link and a flag saying whether the app version is deprecated,
 * compared and hashed by both values.
 */
package se.zendeno.postcards.data;

public final class UpdateAppInformation {
    private final String updateLink;
    private final boolean deprecated;

    /**
     * The link must be non-null or the constructor throws.
     */
    public UpdateAppInformation(String updateLink, boolean deprecated) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateLink, "updateLink");
        this.updateLink = updateLink;
        this.deprecated = deprecated;
    }

    public final String getUpdateLink() {
        return this.updateLink;
    }

    public final boolean isDeprecated() {
        return this.deprecated;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof UpdateAppInformation && kotlin.jvm.internal.Intrinsics.areEqual(this.updateLink, ((UpdateAppInformation)object).updateLink) && this.deprecated == ((UpdateAppInformation)object).deprecated) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int updateLinkHash = this.updateLink != null ? this.updateLink.hashCode() : 0;
        boolean deprecated = this.deprecated;
        int deprecatedHash = deprecated ? 1 : 0;
        // The flag adds 1 when true and 0 when false, so two records with the same link differ in
        // hash by exactly 1.
        return updateLinkHash * 31 + deprecatedHash;
    }

    @Override
    public String toString() {
        // Labels the flag isDeprecated, matching its getter.
        return "UpdateAppInformation(updateLink=" + this.updateLink + ", isDeprecated=" + this.deprecated + ")";
    }
}
