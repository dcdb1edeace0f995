package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse;

public interface SearchMembersInjector {

    interface MembersInjectorFactory {
        SearchMembersInjector getListener();
    }

    /**
     * Gives the fragment its dependencies; the fragment is expected to get its presenter this way.
     */
    void select(HittaDotSeFragment instance);
}
