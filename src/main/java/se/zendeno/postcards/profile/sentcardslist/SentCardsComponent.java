/*
 * Contract for filling a SentCardsFragment's dependencies; the implementation sets fields on the
 * given fragment.
 */
package se.zendeno.postcards.profile.sentcardslist;

public interface SentCardsComponent {
    void inject(SentCardsFragment fragment);
}
