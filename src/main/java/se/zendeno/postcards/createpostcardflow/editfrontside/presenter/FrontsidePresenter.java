package se.zendeno.postcards.createpostcardflow.editfrontside.presenter;

import io.reactivex.p;

import java.util.UUID;

import se.zendeno.postcards.createpostcardflow.editors.DecorationEditor;

/**
 * Front-side presenter. It also edits decorations through DecorationEditor.
 */
public interface FrontsidePresenter extends d.b.a.d.e.g_2, DecorationEditor {
  p<Boolean> observeNonSquare();

  void observeState();

  void hideTutorial();

  boolean isTutorialShown();

  UUID getPostcardId();
}
