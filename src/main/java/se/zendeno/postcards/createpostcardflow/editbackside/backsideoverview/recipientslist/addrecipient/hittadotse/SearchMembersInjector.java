/*
 * Declares an injector that fills in a HittaDotSeFragment's members, and a nested factory that
 * creates such injectors.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse;

public interface SearchMembersInjector {

    interface MembersInjectorFactory {
        SearchMembersInjector create();
    }

    void inject(HittaDotSeFragment instance);
}
