package se.zendeno.postcards.start.premadecards;

public interface FragmentComponent {
  void inject(PremadeCardsFragment fragment);

  /**
   * setId must be called before build, or build throws.
   */
  interface Builder {
    /**
     * @param id the premade cards id
     */
    Builder setId(int id);
    FragmentComponent build();
  }
}
