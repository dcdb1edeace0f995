package se.zendeno.postcards.network;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

/** Supplies a random character of the given alphabet on each call. */
final class RandomCharSupplier implements Function0<Character> {
  private final String alphabet;
  private final Random.Default random;

  RandomCharSupplier(String alphabet, Random.Default random) {
    this.alphabet = alphabet;
    this.random = random;
  }

  @Override
  public Character invoke() {
    // Each call draws a uniform index in [0, length), so an empty alphabet makes nextInt throw.
    return this.alphabet.charAt(this.random.nextInt(this.alphabet.length()));
  }
}
