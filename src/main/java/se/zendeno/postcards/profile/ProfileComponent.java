/*
 * Implemented by DaggerProfileComponent, which fills in the fragment's presenter and Picasso.
 */
package se.zendeno.postcards.profile;

/**
 * Injection entry point for the profile screen.
 */
public interface ProfileComponent {
    void inject(ProfileFragment fragment);
}
