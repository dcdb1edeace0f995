/*
 * Display modes of ProceedButton: the loading animation, the reload view, or normal text.
 */
package se.zendeno.postcards.ui;

public enum ProceedButtonState {
  LOADING,
  RELOAD,
  NORMAL
}
