/*
 * Immutable value types for a remote configuration document, with @Json names giving the JSON
 * keys: a deprecated-app entry made of an update link and a version code, and messages split into
 * critical and info lists. Each message has an optional id, a string-to-string title map, and
 * Rules made of a LocalDate range and an integer version range. Every class checks its non-null
 * arguments in the constructor and offers copy, field-by-field equals, a 31-based hashCode and
 * toString. Date and Version also have no-argument constructors whose defaults span the widest
 * range.
 */
package se.zendeno.postcards.cache.data;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

public final class RemoteConfig {

	/**
	 * Both fields are set only in the constructor, which rejects null for either.
	 */
	private final DeprecatedApps deprecatedApps;
	private final Messages messages;

	/**
	 * Read from the JSON keys "link" and "version".
	 */
	public static final class DeprecatedApps {

		private final String updateLink;
		private final int deprecatedVersionCode;

		/**
		 * Throws if updateLink is null; the version code is a primitive and takes any int value.
		 */
		public DeprecatedApps(@Json(name = "link") String updateLink, @Json(name = "version") int deprecatedVersionCode) {
			Intrinsics.checkNotNullParameter(updateLink, "updateLink");
			this.updateLink = updateLink;
			this.deprecatedVersionCode = deprecatedVersionCode;
		}

		public final int getDeprecatedVersionCode() {
			return this.deprecatedVersionCode;
		}

		public final String getUpdateLink() {
			return this.updateLink;
		}

		/**
		 * Returns a new instance built from the given values; the receiver's own fields are not
		 * used.
		 */
		public final DeprecatedApps copy(@Json(name = "link") String updateLink, @Json(name = "version") int deprecatedVersionCode) {
			Intrinsics.checkNotNullParameter(updateLink, "updateLink");
			return new DeprecatedApps(updateLink, deprecatedVersionCode);
		}

		/**
		 * The same reference is equal at once; otherwise the other object must be a DeprecatedApps
		 * with an equal link and the same version code.
		 */
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof DeprecatedApps) {
					DeprecatedApps deprecatedApps = (DeprecatedApps) obj;
					if (Intrinsics.areEqual(this.updateLink, deprecatedApps.updateLink) && this.deprecatedVersionCode == deprecatedApps.deprecatedVersionCode) {
						return true;
					}
				}
				return false;
			}
			return true;
		}

		/**
		 * Integer.hashCode returns its argument, so for a link hash h and version 7 the result is
		 * 31 * h + 7.
		 */
		public int hashCode() {
			String link = this.updateLink;
			return ((link != null ? link.hashCode() : 0) * 31) + Integer.hashCode(this.deprecatedVersionCode);
		}

		public String toString() {
			return "DeprecatedApps(updateLink=" + this.updateLink + ", deprecatedVersionCode=" + this.deprecatedVersionCode + ")";
		}
	}

	/**
	 * Both lists are required and are kept as passed in, without copying.
	 */
	public static final class Messages {

		private final List<Information> critical;
		private final List<Information> info;

		public Messages(@Json(name = "critical") List<Information> critical, @Json(name = "info") List<Information> info) {
			Intrinsics.checkNotNullParameter(critical, "critical");
			Intrinsics.checkNotNullParameter(info, "info");
			this.critical = critical;
			this.info = info;
		}

		public final List<Information> getCritical() {
			return this.critical;
		}

		public final List<Information> getInfo() {
			return this.info;
		}

		public final Messages copy(@Json(name = "critical") List<Information> critical, @Json(name = "info") List<Information> info) {
			Intrinsics.checkNotNullParameter(critical, "critical");
			Intrinsics.checkNotNullParameter(info, "info");
			return new Messages(critical, info);
		}

		/**
		 * Equal when both pairs of lists are equal by List.equals, so element order matters.
		 */
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof Messages) {
					Messages messages = (Messages) obj;
					if (Intrinsics.areEqual(this.critical, messages.critical) && Intrinsics.areEqual(this.info, messages.info)) {
						return true;
					}
				}
				return false;
			}
			return true;
		}

		/**
		 * 31 times the critical list hash plus the info list hash.
		 */
		public int hashCode() {
			List<Information> criticalList = this.critical;
			int infoHash = 0;
			int hashCode = (criticalList != null ? criticalList.hashCode() : 0) * 31;
			List<Information> infoList = this.info;
			if (infoList != null) {
				infoHash = infoList.hashCode();
			}
			return hashCode + infoHash;
		}

		public String toString() {
			return "Messages(critical=" + this.critical + ", info=" + this.info + ")";
		}

		/**
		 * One message: id may be null, titles maps string keys to string values, and rules is
		 * required.
		 */
		public static final class Information {

			private final String id;
			private final Map<String, String> titles;
			private final Rules rules;

			/**
			 * Only titles and rules are checked for null; a null id is accepted.
			 */
			public Information(@Json(name = "id") String id, @Json(name = "title") Map<String, String> titles, @Json(name = "rules") Rules rules) {
				Intrinsics.checkNotNullParameter(titles, "titles");
				Intrinsics.checkNotNullParameter(rules, "rules");
				this.id = id;
				this.titles = titles;
				this.rules = rules;
			}

			public final String getId() {
				return this.id;
			}

			public final Rules getRules() {
				return this.rules;
			}

			public final Map<String, String> getTitles() {
				return this.titles;
			}

			/**
			 * Mask bit 1 replaces id with null; titles and rules are passed through unchanged.
			 */
			public /* synthetic */ Information(String id, Map titles, Rules rules, int mask, DefaultConstructorMarker marker) {
				this((mask & 1) != 0 ? null : id, titles, rules);
			}

			/**
			 * Bits 1, 2 and 4 of mask keep id, titles and rules from the source object; e.g. mask
			 * 6 takes the new id but keeps the old titles and rules. copy then applies the usual
			 * null checks.
			 */
			public static /* synthetic */ Information copyDefault(Information information, String id, Map titles, Rules rules, int mask, Object obj) {
				if ((mask & 1) != 0) {
					id = information.id;
				}
				if ((mask & 2) != 0) {
					titles = information.titles;
				}
				if ((mask & 4) != 0) {
					rules = information.rules;
				}
				return information.copy(id, titles, rules);
			}

			public final Information copy(@Json(name = "id") String id, @Json(name = "title") Map<String, String> titles, @Json(name = "rules") Rules rules) {
				Intrinsics.checkNotNullParameter(titles, "titles");
				Intrinsics.checkNotNullParameter(rules, "rules");
				return new Information(id, titles, rules);
			}

			/**
			 * Compares id, titles and rules, so two messages with null ids are equal when their
			 * other fields match.
			 */
			public boolean equals(Object obj) {
				if (this != obj) {
					if (obj instanceof Information) {
						Information information = (Information) obj;
						if (Intrinsics.areEqual(this.id, information.id) && Intrinsics.areEqual(this.titles, information.titles) && Intrinsics.areEqual(this.rules, information.rules)) {
							return true;
						}
					}
					return false;
				}
				return true;
			}

			/**
			 * Combines as (31 * idHash + titlesHash) * 31 + rulesHash, with a null id counting as
			 * 0.
			 */
			public int hashCode() {
				String idValue = this.id;
				int rulesHash = 0;
				int hashCode = (idValue != null ? idValue.hashCode() : 0) * 31;
				Map<String, String> titleMap = this.titles;
				int hashCode2 = (hashCode + (titleMap != null ? titleMap.hashCode() : 0)) * 31;
				Rules rulesValue = this.rules;
				if (rulesValue != null) {
					rulesHash = rulesValue.hashCode();
				}
				return hashCode2 + rulesHash;
			}

			public String toString() {
				return "Information(id=" + this.id + ", titles=" + this.titles + ", rules=" + this.rules + ")";
			}

			/**
			 * Holds both a date window and a version window; neither may be null.
			 */
			public static final class Rules {

				private final Date date;
				private final Version version;

				public Rules(@Json(name = "date") Date date, @Json(name = "version") Version version) {
					Intrinsics.checkNotNullParameter(date, "date");
					Intrinsics.checkNotNullParameter(version, "version");
					this.date = date;
					this.version = version;
				}

				public final Date getDate() {
					return this.date;
				}

				public final Version getVersion() {
					return this.version;
				}

				public final Rules copy(@Json(name = "date") Date date, @Json(name = "version") Version version) {
					Intrinsics.checkNotNullParameter(date, "date");
					Intrinsics.checkNotNullParameter(version, "version");
					return new Rules(date, version);
				}

				public boolean equals(Object obj) {
					if (this != obj) {
						if (obj instanceof Rules) {
							Rules rules = (Rules) obj;
							if (Intrinsics.areEqual(this.date, rules.date) && Intrinsics.areEqual(this.version, rules.version)) {
								return true;
							}
						}
						return false;
					}
					return true;
				}

				public int hashCode() {
					Date dateValue = this.date;
					int versionHash = 0;
					int hashCode = (dateValue != null ? dateValue.hashCode() : 0) * 31;
					Version versionValue = this.version;
					if (versionValue != null) {
						versionHash = versionValue.hashCode();
					}
					return hashCode + versionHash;
				}

				public String toString() {
					return "Rules(date=" + this.date + ", version=" + this.version + ")";
				}

				/**
				 * A LocalDate range read from the keys "from" and "to".
				 */
				public static final class Date {

					private final LocalDate from;
					private final LocalDate to;

					/**
					 * Mask bit 1 puts LocalDate.MIN in place of from, and bit 2 puts LocalDate.MAX
					 * in place of to; e.g. mask 2 keeps the given from and ends the range at
					 * LocalDate.MAX.
					 */
					public /* synthetic */ Date(LocalDate from, LocalDate to, int mask, DefaultConstructorMarker marker) {
						this((mask & 1) != 0 ? LocalDate.MIN : from, (mask & 2) != 0 ? LocalDate.MAX : to);
					}

					/**
					 * Checks both dates for null as the constructor does, then builds a new Date.
					 */
					public final Date copy(@Json(name = "from") LocalDate from, @Json(name = "to") LocalDate to) {
						Intrinsics.checkNotNullParameter(from, "from");
						Intrinsics.checkNotNullParameter(to, "to");
						return new Date(from, to);
					}

					public boolean equals(Object obj) {
						if (this != obj) {
							if (obj instanceof Date) {
								Date date = (Date) obj;
								if (Intrinsics.areEqual(this.from, date.from) && Intrinsics.areEqual(this.to, date.to)) {
									return true;
								}
							}
							return false;
						}
						return true;
					}

					public final LocalDate getFrom() {
						return this.from;
					}

					public final LocalDate getTo() {
						return this.to;
					}

					public int hashCode() {
						LocalDate fromValue = this.from;
						int toHash = 0;
						int hashCode = (fromValue != null ? fromValue.hashCode() : 0) * 31;
						LocalDate toValue = this.to;
						if (toValue != null) {
							toHash = toValue.hashCode();
						}
						return hashCode + toHash;
					}

					public String toString() {
						return "Date(from=" + this.from + ", to=" + this.to + ")";
					}

					/**
					 * Throws if either date is null; the mask constructor and the no-argument
					 * constructor both end up here.
					 */
					public Date(@Json(name = "from") LocalDate from, @Json(name = "to") LocalDate to) {
						Intrinsics.checkNotNullParameter(from, "from");
						Intrinsics.checkNotNullParameter(to, "to");
						this.from = from;
						this.to = to;
					}

					/**
					 * Mask 3 with null arguments yields LocalDate.MIN to LocalDate.MAX, so the
					 * nulls never reach the checking constructor.
					 */
					public Date() {
						this(null, null, 3, null);
					}
				}

				/**
				 * An integer range read from the keys "from" and "to".
				 */
				public static final class Version {

					private final int from;
					private final int to;

					/**
					 * Mask bit 1 puts 0 in place of from, and bit 2 puts Integer.MAX_VALUE in
					 * place of to.
					 */
					public /* synthetic */ Version(int from, int to, int mask, DefaultConstructorMarker marker) {
						this((mask & 1) != 0 ? 0 : from, (mask & 2) != 0 ? Integer.MAX_VALUE : to);
					}

					public final Version copy(@Json(name = "from") int from, @Json(name = "to") int to) {
						return new Version(from, to);
					}

					public boolean equals(Object obj) {
						if (this != obj) {
							if (obj instanceof Version) {
								Version version = (Version) obj;
								if (this.from == version.from && this.to == version.to) {
									return true;
								}
							}
							return false;
						}
						return true;
					}

					public final int getFrom() {
						return this.from;
					}

					public final int getTo() {
						return this.to;
					}

					/**
					 * Integer.hashCode returns its argument, so from 1 and to 5 give 31 * 1 + 5 =
					 * 36.
					 */
					public int hashCode() {
						return (Integer.hashCode(this.from) * 31) + Integer.hashCode(this.to);
					}

					public String toString() {
						return "Version(from=" + this.from + ", to=" + this.to + ")";
					}

					/**
					 * Every other Version constructor ends up here; any pair of ints is accepted.
					 */
					public Version(@Json(name = "from") int from, @Json(name = "to") int to) {
						this.from = from;
						this.to = to;
					}

					/**
					 * Mask 3 discards both zero arguments, leaving from 0 and to
					 * Integer.MAX_VALUE.
					 */
					public Version() {
						this(0, 0, 3, null);
					}
				}
			}
		}
	}

	/**
	 * Read from the JSON keys "deprecated" and "messages"; throws if either is null.
	 */
	public RemoteConfig(@Json(name = "deprecated") DeprecatedApps deprecatedApps, @Json(name = "messages") Messages messages) {
		Intrinsics.checkNotNullParameter(deprecatedApps, "deprecatedApps");
		Intrinsics.checkNotNullParameter(messages, "messages");
		this.deprecatedApps = deprecatedApps;
		this.messages = messages;
	}

	public final DeprecatedApps getDeprecatedApps() {
		return this.deprecatedApps;
	}

	public final Messages getMessages() {
		return this.messages;
	}

	public final RemoteConfig copy(@Json(name = "deprecated") DeprecatedApps deprecatedApps, @Json(name = "messages") Messages messages) {
		Intrinsics.checkNotNullParameter(deprecatedApps, "deprecatedApps");
		Intrinsics.checkNotNullParameter(messages, "messages");
		return new RemoteConfig(deprecatedApps, messages);
	}

	/**
	 * Equal when both the deprecated-app entry and the messages are equal by their own equals.
	 */
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof RemoteConfig) {
				RemoteConfig remoteConfig = (RemoteConfig) obj;
				if (Intrinsics.areEqual(this.deprecatedApps, remoteConfig.deprecatedApps) && Intrinsics.areEqual(this.messages, remoteConfig.messages)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * 31 times the deprecated-app hash plus the messages hash.
	 */
	public int hashCode() {
		DeprecatedApps deprecatedAppsValue = this.deprecatedApps;
		int messagesHash = 0;
		int hashCode = (deprecatedAppsValue != null ? deprecatedAppsValue.hashCode() : 0) * 31;
		Messages messagesValue = this.messages;
		if (messagesValue != null) {
			messagesHash = messagesValue.hashCode();
		}
		return hashCode + messagesHash;
	}

	public String toString() {
		return "RemoteConfig(deprecatedApps=" + this.deprecatedApps + ", messages=" + this.messages + ")";
	}
}
