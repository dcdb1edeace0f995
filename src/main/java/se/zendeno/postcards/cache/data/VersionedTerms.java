package se.zendeno.postcards.cache.data;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Terms of use, grouped by license version.
 *
 * @property licenseVersion The current license version.
 * @property licenses All the different licenses.
 */
public final class VersionedTerms {

  /**
   * The map and its lists are stored and returned as given, with no copy, so equality and hash
   * codes follow any later change to them.
   */
  private final Map<String, Terms> licenses;
  private final int licenseVersion;

  /**
   * Constructor.
   *
   * @param licenseVersion the current license version.
   * @param licenses all the different licenses.
   */
  public VersionedTerms(@Json(name = "licenseversion") int licenseVersion,
      Map<String, Terms> licenses) {
    // Null is accepted for licenses; hashCode and equals below treat a null map as a valid value.
    this.licenseVersion = licenseVersion;
    this.licenses = licenses;
  }

  /**
   * Get the current licence version.
   *
   * @return the current licence version.
   */
  public final int getLicenseVersion() {
    return this.licenseVersion;
  }

  /**
   * Get all the licenses of a VersionedTerms.
   *
   * @return all the licenses.
   */
  public final Map<String, Terms> getLicenses() {
    return this.licenses;
  }

  /**
   * Create a copy with the given values.
   *
   * @param licenseVersion the current version of the licence.
   * @param licenses all the licences.
   * @return a copy of a VersionedTerms.
   */
  public final VersionedTerms copy(@Json(name = "licenseversion") int licenseVersion,
      Map<String, Terms> licenses) {
    // Only builds a new instance; the map is shared with the caller, not copied.
    return new VersionedTerms(licenseVersion, licenses);
  }

  /**
   * Override the toString to show licenseVersion and licenses.
   *
   * @return the licenseVersion and licenses.
   */
  public String toString() {
    return "VersionedTerms(licenseVersion=" + this.licenseVersion + ", licenses=" + this.licenses
        + ")";
  }

  /**
   * Override the hashCode of licenseVersion and licenses.
   *
   * @return the hashCode of the licenseVersion and the licenses.
   */
  public int hashCode() {
    // Worked example: version 2 with a null map gives 2 * 31 + 0 = 62.
    int result = Integer.hashCode(this.licenseVersion);
    Map<String, Terms> map = this.licenses;
    // A null map contributes 0, so it hashes like any map whose hashCode is 0, while equals still
    // tells them apart.
    result = result * 31 + (map != null ? map.hashCode() : 0);
    return result;
  }

  /**
   * Override the equals function.
   *
   * @param other the object to compare with.
   * @return true or false if they are equal or not.
   */
  public boolean equals(Object other) {
    // The identity check comes first so that comparing an object with itself skips the field
    // comparisons.
    if (this != other) {
      if (other instanceof VersionedTerms) {
        VersionedTerms terms = (VersionedTerms) other;
        // Intrinsics.areEqual treats two nulls as equal, matching the null handling in hashCode.
        if (this.licenseVersion == terms.licenseVersion && Intrinsics.areEqual(this.licenses, terms.licenses)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * The terms of a single license.
   *
   * @property feature the feature the license covers.
   * @property title the license title.
   * @property summary the license summary.
   * @property paragraphs the license paragraphs.
   * @property bullets the license bullets.
   * @property links the license links.
   */
  public static final class Terms {

    private final String feature;
    private final String title;
    private final String summary;
    /**
     * Lists are kept by reference, so mutating them after construction changes equals and hashCode
     * of this instance.
     */
    private final List<String> paragraphs;
    private final List<String> bullets;
    private final List<Link> links;

    /**
     * Constructor.
     *
     * @param feature        the feature.
     * @param title          the title of the license.
     * @param summary        the summary of the license.
     * @param paragraphs     the paragraphs of the license.
     * @param bullets        the bullets of the license.
     * @param links          the links of the license.
     */
    public Terms(String feature,
        String title,
        String summary,
        List<String> paragraphs,
        List<String> bullets,
        List<Link> links) {
      this.feature = feature;
      this.title = title;
      this.summary = summary;
      this.paragraphs = paragraphs;
      this.bullets = bullets;
      this.links = links;
    }

    /**
     * Get the feature of the licence.
     *
     * @return the feature of the licence.
     */
    public final String getFeature() {
      return this.feature;
    }

    /**
     * Get the title of the licence.
     *
     * @return the title of the licence.
     */
    public final String getTitle() {
      return this.title;
    }

    /**
     * Get the summary text of the licence.
     *
     * @return the summary text of the licence.
     */
    public final String getSummary() {
      return this.summary;
    }

    /**
     * Get the paragraph text of the licence.
     *
     * @return the paragraph text of the licence.
     */
    public final List<String> getParagraphs() {
      return this.paragraphs;
    }

    /**
     * Get the bullet list of the licence.
     *
     * @return the bullet list of the licence.
     */
    public final List<String> getBullets() {
      return this.bullets;
    }

    /**
     * Get the link list of the licence.
     *
     * @return the link list of the licence.
     */
    public final List<Link> getLinks() {
      return this.links;
    }

    /**
     * To string function listing all the fields.
     *
     * @return a text with all the fields of the license.
     */
    public String toString() {
      return "Terms(feature=" + this.feature + ", title=" + this.title + ", summary=" + this.summary
          + ", paragraphs=" + this.paragraphs + ", bullets=" + this.bullets + ", links=" + this.links
          + ")";
    }

    /**
     * Override the hashCode for features, title, summary, paragraphs, bullets, and links.
     *
     * @return the hashCode of all the features.
     */
    public int hashCode() {
      String text = this.feature;
      // Each field is folded in as (result + h) * 31, with null counted as 0; the last field is
      // added without the final multiply.
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.title;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.summary;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      List list = this.paragraphs;
      result = (result + (list != null ? list.hashCode() : 0)) * 31;
      list = this.bullets;
      result = (result + (list != null ? list.hashCode() : 0)) * 31;
      list = this.links;
      // Must use the same six fields as equals, or equal terms could land in different hash
      // buckets.
      return result + (list != null ? list.hashCode() : 0);
    }

    /**
     * Override the equals function.
     *
     * @param other the object to compare with.
     * @return true or false if they are equal or not.
     */
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof Terms) {
          Terms terms = (Terms) other;
          // Field order here matches hashCode; any field added to one must be added to both.
          if (Intrinsics.areEqual(this.feature, terms.feature)
              && Intrinsics.areEqual(this.title, terms.title)
              && Intrinsics.areEqual(this.summary, terms.summary)
              && Intrinsics.areEqual(this.paragraphs, terms.paragraphs)
              && Intrinsics.areEqual(this.bullets, terms.bullets)
              && Intrinsics.areEqual(this.links, terms.links)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    /**
     * A link in the terms of a license.
     *
     * @property title the title of the link.
     * @property url the url of the link.
     */
    public static final class Link {

      private final String title;
      private final String url;

      /**
       * Constructor.
       *
       * @param title the title of the link.
       * @param url   the url of the link.
       */
      public Link(String title,
          String url) {
        this.title = title;
        this.url = url;
      }

      /**
       * Get the title of the link.
       *
       * @return the title of the link.
       */
      public final String getTitle() {
        return this.title;
      }

      /**
       * Get the url of the link.
       *
       * @return the url of the link.
       */
      public final String getUrl() {
        return this.url;
      }

      /**
       * Override the equals comparison.
       *
       * @param other the object to compare with.
       * @return true or false if they are equal or not.
       */
      public boolean equals(Object other) {
        if (this != other) {
          if (other instanceof Link) {
            Link link = (Link) other;
            // Both title and url may be null; two links with null in the same fields are equal.
            if (Intrinsics.areEqual(this.title, link.title) && Intrinsics.areEqual(this.url, link.url)) {
              return true;
            }
          }

          return false;
        } else {
          return true;
        }
      }

      /**
       * Override the hashCode for title and url.
       *
       * @return the hashCode of the title and url.
       */
      public int hashCode() {
        String text = this.title;
        // Worked example: both fields null give 0 * 31 + 0 = 0.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.url;
        return result + (text != null ? text.hashCode() : 0);
      }

      /**
       * Override the toString of title and url.
       *
       * @return the title and url.
       */
      public String toString() {
        return "Link(title=" + this.title + ", url=" + this.url + ")";
      }
    }
  }
}
