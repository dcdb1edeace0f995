/*
 * Builds the object graph for one run of the postcard-creation flow from four inputs: an
 * AppComponent, a postcard id, an extent and an optional draft id. The root class keeps two kinds
 * of providers. App-wide services are fetched from AppComponent on every get(). A few flow-wide
 * objects are memoized: the state holder, flow model, flow presenter, frontside presenter,
 * controller and state stream. Nested classes, one per screen or tool, each inject one fragment or
 * view, and they reach the root's providers through the outer instance, so all screens of one flow
 * share those objects. Nested components are made fresh by small factory or builder classes on
 * each request and memoize their own models and presenters, and nothing is built until a
 * provider's get() runs during an inject call.
 */
package se.zendeno.postcards.createpostcardflow;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.UUID;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditComponent;
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment;
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragmentBinder;
import se.zendeno.postcards.createpostcardflow.backsidecontrols.ControlsModel;
import se.zendeno.postcards.createpostcardflow.backsidecontrols.ControlsModelImplProvider;
import se.zendeno.postcards.createpostcardflow.backsidecontrols.ControlsPresenter;
import se.zendeno.postcards.createpostcardflow.backsidecontrols.ControlsPresenterFactory;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorListener;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorFragment;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.PresenterInjector;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter.CardSizeSelectorViewModel;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter.CardSizeSelectorViewModelFactory;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter.CardSizeSelectorPresenter;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter.CardSizeSelectorPresenterFactory;
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardComponent;
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardFragment;
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardInjector;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageComponent;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageFragment;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageInjector;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.picker.SelectImageView;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.picker.ImagePickerPresenterFactory;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.picker.SelectImagePresenter;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.picker.SelectImagePresenterFactory;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.LayoutComponent;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.SelectLayoutFragment;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.LayoutFragmentInjector;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter.LayoutSelectionModel;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter.LayoutSelectionModelFactory;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter.LayoutSelectionView;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.presenter.LayoutSelectionPresenterFactory;
import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ComposePostcardView;
import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ComposePostcardPresenterImplFactory;
import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ComposePostcardPresenter;
import se.zendeno.postcards.createpostcardflow.composepostcard.mvp.ComposePostcardPresenterFactory;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.BacksideOverview;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.BacksideOverviewFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.BacksideOverviewInjector;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation.BacksideOverviewModel;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation.BacksideOverviewModelImplProvider;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation.BacksideOverviewPresenterContract;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation.BacksideOverviewPresenterProvider;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListComponent;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListFragmentInjector;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.CountrySelectorComponent;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.AddRecipientFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.CountrySelectorInjector;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector.CountryListComponent;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector.CountrySelectorFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.countryselector.CountryListInjector;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter.CountryListModel;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter.CountryListModelFactory;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter.CountryListPresenter;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.countryselector.countrylist.presenter.CountryListPresenterFactory;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsModel;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsModelImpl_Factory;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform.RecipientDetailsView;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.details.mvp.RecipientDetailsPresenterFactory;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.SearchMembersInjector;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.HittaDotSeFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.SearchInjectionHelper;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search.SearchModel;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search.SearchModelImpl_Factory;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search.SearchPresenter;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search.SearchPresenterImpl_Factory;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsModel;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsModelFactory;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.EditGreetingsComponent;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.EditGreetingsFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.EditGreetingsInjector;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter.EditGreetingsModel;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter.EditGreetingsPresenterImplFactory;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter.EditGreetingsPresenter;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.presenter.EditGreetingsPresenterFactory;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text.BacksideTextEditorComponent;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text.EditBacksideTextEditorFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text.BacksideTextEditorInjector;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text.TextToolPresenter;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.tools.text.TextToolsFactory;
import se.zendeno.postcards.createpostcardflow.editfrontside.FrontsideComponent;
import se.zendeno.postcards.createpostcardflow.editfrontside.EditFrontsideFragment;
import se.zendeno.postcards.createpostcardflow.editfrontside.FrontsideMembersInjector;
import se.zendeno.postcards.createpostcardflow.editfrontside.presenter.FrontsideView;
import se.zendeno.postcards.createpostcardflow.editfrontside.presenter.EditFrontsidePresenter;
import se.zendeno.postcards.createpostcardflow.editfrontside.presenter.FrontsideProviderFactory;
import se.zendeno.postcards.createpostcardflow.editfrontside.customframe.CustomFrameBinder;
import se.zendeno.postcards.createpostcardflow.editfrontside.customframe.CustomFrameFragment;
import se.zendeno.postcards.createpostcardflow.editfrontside.customframe.CustomFrameBinders;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.FramesBinder;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.EditFrontsideToolFramesFragment;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.FramesBinders;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesModel;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesModelFactory;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesPresenter;
import se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter.FramesPresenterFactory;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjust.FrontSideListener;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjust.RotationFragment;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjust.ViewBinder;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideModel;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideModelFactory;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSideView;
import se.zendeno.postcards.createpostcardflow.editfrontside.adjustment.EditFrontSidePresenterFactory;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModel;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.CustomFrameModelImpl_Factory;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenter;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp.ToolPresenterImpl_Factory;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.text.TextToolComponent;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.text.FrontTextEditorFragment;

import se.zendeno.postcards.createpostcardflow.editfrontside.tools.text.FrontsideTextToolModel;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.text.FrontsideTextToolModelFactory;
import se.zendeno.postcards.createpostcardflow.editors.emoji.Editor;
import se.zendeno.postcards.createpostcardflow.editors.stickers.StickersToolFragment;
import se.zendeno.postcards.createpostcardflow.editors.emoji.EditorInjector;
import se.zendeno.postcards.createpostcardflow.editors.emoji.picker.EmojiModel;
import se.zendeno.postcards.createpostcardflow.editors.emoji.picker.EmojiModelImplFactory;
import se.zendeno.postcards.createpostcardflow.editors.emoji.picker.EmojiPresenter;
import se.zendeno.postcards.createpostcardflow.editors.emoji.picker.EmojiPresenterFactory;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.TextEditorInjector;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker.FontPickerComponent;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker.FontPickerFragment;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.fontpicker.FontPickerFragmentInjector;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.FontPickerModel;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.ModelFactory;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.FontPickerPresenter;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorPresenter;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.mvp.TextEditorPresenterFactory;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.ColorPickerComponent;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.ColorPickerFragment;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.ColorPickerFragmentInjector;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerModel;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerModelImplFactory;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerPresenter;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter.ColorPickerPresenterImplFactory;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowContract;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowModelFactory;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowPresenterContract;
import se.zendeno.postcards.createpostcardflow.mvp.PresenterFactory;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.createpostcardflow.postcard.back.BacksideSubcomponent;
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideView;
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideInjector;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideDecorationsSource;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideDecorationsSourceFactory;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideModelImpl;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideModelFactory;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksidePresenterImpl;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksidePresenterFactory;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationsHolderViewBinder;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenterImpl;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenterImpl_Factory;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationModelImpl;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationModelImpl_Factory;
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardInjector;
import se.zendeno.postcards.createpostcardflow.postcard.front.PostcardSubjectFactory;
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardView;
import se.zendeno.postcards.createpostcardflow.postcard.front.LayoutPresenterInjector;
import se.zendeno.postcards.createpostcardflow.postcard.front.layout.FrontLayoutPresenter;
import se.zendeno.postcards.createpostcardflow.postcard.front.layout.LayoutPresenterFactory;
import se.zendeno.postcards.createpostcardflow.postcard.front.layout.PostcardLayoutPresenter;
import se.zendeno.postcards.createpostcardflow.postcard.front.layout.PostcardLayoutPresenterFactory;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardViewInjector;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.FrontPresenter;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewPresenterFactory2;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewPresenter2;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.contract.PostcardViewPresenterFactory;
import se.zendeno.postcards.createpostcardflow.premadepreview.PreviewNavigator;
import se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewFragment;
import se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewInjector;
import se.zendeno.postcards.createpostcardflow.premadepreview.presenter.PreviewModelImpl;
import se.zendeno.postcards.createpostcardflow.postcarddetails.PreviewRenderPresenterFactory;
import se.zendeno.postcards.createpostcardflow.premadepreview.presenter.PreviewPresenterImpl;
import se.zendeno.postcards.createpostcardflow.postcarddetails.PreviewDetailsPresenter;
import se.zendeno.postcards.createpostcardflow.preview.PreviewComponent;
import se.zendeno.postcards.createpostcardflow.preview.PreviewDetailsFragment;
import se.zendeno.postcards.createpostcardflow.preview.PreviewDetailsInjector;
import se.zendeno.postcards.createpostcardflow.postcarddetails.PostcardDetailsSource;
import se.zendeno.postcards.createpostcardflow.premadepreview.presenter.PreviewModelFactory;
import se.zendeno.postcards.createpostcardflow.postcarddetails.PreviewPresenter;
import se.zendeno.postcards.createpostcardflow.postcarddetails.PreviewPresenterFactory;
import se.zendeno.postcards.createpostcardflow.recipients.RecipientsComponent;
import se.zendeno.postcards.createpostcardflow.recipients.RecipientsFragment;
import se.zendeno.postcards.createpostcardflow.recipients.RecipientsPresenterInjector;
import se.zendeno.postcards.createpostcardflow.recipients.mvp.RecipientCountSource;
import se.zendeno.postcards.createpostcardflow.recipients.mvp.RecipientCountSourceFactory;
import se.zendeno.postcards.createpostcardflow.recipients.mvp.RecipientsPresenter;
import se.zendeno.postcards.createpostcardflow.recipients.mvp.RecipientsPresenterFactory;
import se.zendeno.postcards.createpostcardflow.schedulers.RenderSchedulerFactory;
import se.zendeno.postcards.createpostcardflow.sharedimage.SharedImageComponent;
import se.zendeno.postcards.createpostcardflow.sharedimage.SharedImageFragment;
import se.zendeno.postcards.createpostcardflow.sharedimage.SharedImagePresenterInjector;
import se.zendeno.postcards.createpostcardflow.initstate.PhotoSource;
import se.zendeno.postcards.createpostcardflow.initstate.PhotoStepPresenterFactory;
import se.zendeno.postcards.createpostcardflow.initstate.PhotoPresenter;
import se.zendeno.postcards.createpostcardflow.initstate.PhotoLoaderFactory;
import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.repositories.CartPriceRepository;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.CountryRepository;
import se.zendeno.postcards.repositories.ImageRepositoryHolder;
import se.zendeno.postcards.repositories.EmojiLoader;
import se.zendeno.postcards.repositories.FontRepository;
import se.zendeno.postcards.repositories.HittaRepository;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;
import se.zendeno.postcards.repositories.UserInformationRepository;

/** Dagger component that wires the create-postcard flow and all of its screens. */
public final class DaggerPostcardFlowComponent implements CreatePostcardFlowComponent {
  /**
   * Read only by the card size selector's view model. This field is assigned last in initialize,
   * which is enough because that selector component is only created after the root constructor has
   * returned.
   */
  private Provider<UserInformationRepository> userInformationRepositoryProvider;

  /**
   * One memoized state holder per flow component. The flow model, the flow-level frontside
   * presenter, the controller, the state stream, the card size view model and the photo step model
   * all receive this same provider, so they all end up holding the very same state holder
   * instance.
   */
  private Provider<CreatePostcardFlowStateHolder> stateHolderProvider;

  /**
   * None of the AppComponent-backed providers memoize. Each get() calls the AppComponent getter
   * again, so whether a screen receives the same repository object twice depends entirely on
   * AppComponent, not on this class.
   */
  private Provider<RenderRepository> renderRepositoryProvider;

  private Provider<PostcardRepository> postcardRepositoryProvider;

  private Provider<CartRepository> cartRepositoryProvider;

  /**
   * Wraps the id given to the builder. It reaches the flow model and many leaf models directly:
   * the recipients list, greetings, preview, premade preview, frames, custom frame, compose,
   * layout and image pickers, the frontside presenter wrapper and the photo step.
   */
  private Provider<UUID> postcardIdProvider;

  /**
   * Memoized flow model. Within this class only the flow presenter's factory reads it, so it is
   * first built when the flow presenter is first requested.
   */
  private Provider<PostcardFlowContract> flowModelProvider;

  /**
   * May hold null, because withDraftId stores any value and createNullable accepts null. Three
   * consumers read it: the flow presenter, the premade preview model and the photo step model.
   * Each of them receives null when no draft id was set.
   */
  private Provider<String> draftIdProvider;

  /**
   * Holds a non-null extent, checked twice: once in withExtent and again by
   * InstanceFactory.create. The flow presenter is its only reader.
   */
  private Provider<PostcardFlowExtent> extentProvider;

  /**
   * The single flow presenter of this component. The activity receives it through inject, and so
   * do the presenters of the recipients, details preview, card size, backside controls, premade
   * preview, frontside editor, compose and photo step screens. All of them therefore hold the same
   * object the activity holds.
   */
  private Provider<CreatePostcardFlowPresenterContract> flowPresenterProvider;

  private Provider<ImageBankRepository> imageRepositoryProvider;

  /**
   * Returns whichever Context AppComponent supplies, after a non-null check. It is read by the
   * image picker model and the photo step model.
   */
  private Provider<Context> contextProvider;

  /**
   * The flow-level FrontsidePresenter from this package, a different type from the
   * editfrontside.presenter one used by the frontside editor. The frontside tools, the compose
   * screen, the layout and image pickers, the postcard view parts and the photo step all read this
   * provider, so they all act on one instance.
   */
  private Provider<FrontsidePresenter> frontsidePresenterProvider;

  private Provider<PostcardSizeRepository> postcardSizeRepositoryProvider;

  private Provider<Settings> settingsProvider;

  /**
   * Declared as ImageRepositoryHolder but filled from AppComponent.getDecorationsRepository(). The
   * frames tool's model is its only reader.
   */
  private Provider<ImageRepositoryHolder> decorationsRepositoryProvider;

  private Provider<ColorPalette> colorPaletteProvider;

  private Provider<FontRepository> fontRepositoryProvider;

  private Provider<EmojiLoader> emojiLoaderProvider;

  /**
   * Memoized controller built over the shared state holder. The back-of-card screens read it:
   * recipient counts and lists, greetings, the back emoji and text tools, the backside view and
   * decorations, and the overview model. The front tools read the frontside presenter instead.
   */
  private Provider<CreatePostcardFlowController> controllerProvider;

  private Provider<StampUrlRepository> stampUrlRepositoryProvider;

  private Provider<RecipientRepository> recipientRepositoryProvider;

  private Provider<CountryRepository> countryRepositoryProvider;

  private Provider<HittaRepository> hittaRepositoryProvider;

  /**
   * Memoized stream over the same state holder. Only the backside view model factories read it, in
   * both copies of the backside component.
   */
  private Provider<PostcardStateStream> postcardStateStreamProvider;

  private Provider<CartPriceRepository> cartPriceRepositoryProvider;

  /**
   * Kept as a field because nested injectors call appComponent.getPicasso() directly on each
   * inject. Picasso is not held behind a stored provider.
   */
  private final AppComponent appComponent;

  /**
   * Private constructor, so the only way in is through Builder after it has checked the required
   * inputs. The field is stored first, but initialize uses the parameter directly and does not
   * read that field.
   */
  private DaggerPostcardFlowComponent(
      AppComponent appComponentParam,
      String draftIdParam,
      UUID postcardIdParam,
      PostcardFlowExtent extentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam, draftIdParam, postcardIdParam, extentParam);
  }

  /**
   * Each call returns a new, empty Builder, so state from one build never leaks into another.
   */
  public static CreatePostcardFlowComponent.CreatePostcardFlowComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Assigns every root provider exactly once. Order matters because each factory's create()
   * receives the current field values as arguments. For example, moving the state holder line
   * below the flow model line would hand null to CreatePostcardFlowModelFactory, since reference
   * fields start as null. Only wrappers are made here; no model, presenter or repository exists
   * until some get() runs.
   */
  private void initialize(
      AppComponent appComponentParam,
      String draftIdParam,
      UUID postcardIdParam,
      PostcardFlowExtent extentParam) {
    // DoubleCheck memoizes the result. The first get() builds the state holder under a lock, and
    // every later get() on this component returns that same object. A second flow component gets
    // its own state holder.
    this.stateHolderProvider = DoubleCheck.provider(CreatePostcardFlowStateHolderFactory.getInstance());
    this.renderRepositoryProvider = new RenderRepositoryProvider(appComponentParam);
    this.postcardRepositoryProvider = new PostcardRepositoryProvider(appComponentParam);
    this.cartRepositoryProvider = new CartRepositoryProvider(appComponentParam);
    // InstanceFactory.create throws on null. The builder has already rejected a null id, so this
    // line is a second guard and never receives null from Builder.
    this.postcardIdProvider = InstanceFactory.create(postcardIdParam);
    // Memoized over the state holder, the render, postcard and cart repositories and the postcard
    // id. It is first built when the flow presenter is first built, which at the latest happens on
    // the activity's inject.
    this.flowModelProvider =
        DoubleCheck.provider(
            CreatePostcardFlowModelFactory.create(
                stateHolderProvider,
                renderRepositoryProvider,
                postcardRepositoryProvider,
                cartRepositoryProvider,
                postcardIdProvider));
    // createNullable yields a provider whose get() returns null when no draft id was given,
    // instead of throwing like create does.
    this.draftIdProvider = InstanceFactory.createNullable(draftIdParam);
    this.extentProvider = InstanceFactory.create(extentParam);
    // The raw Provider cast skips the compiler's generic check. Whatever the mvp package's
    // PresenterFactory produces is treated as a CreatePostcardFlowPresenterContract, so that
    // product must implement the contract. Otherwise a ClassCastException appears at its first
    // typed use, not here.
    this.flowPresenterProvider =
        (Provider) DoubleCheck.provider(
            PresenterFactory.create(
                flowModelProvider, draftIdProvider, extentProvider));
    this.imageRepositoryProvider = new ImageRepositoryProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    // Built from the state holder alone, so it works on the same state object as the flow model
    // and the controller while being a separate object from both.
    this.frontsidePresenterProvider =
        DoubleCheck.provider(FrontsidePresenterFactory.create(stateHolderProvider));
    this.postcardSizeRepositoryProvider = new PostcardSizeRepositoryProvider(appComponentParam);
    this.settingsProvider = new SettingsProvider(appComponentParam);
    this.decorationsRepositoryProvider = new DecorationsRepositoryProvider(appComponentParam);
    this.colorPaletteProvider = new ColorPaletteProvider(appComponentParam);
    this.fontRepositoryProvider = new FontRepositoryProvider(appComponentParam);
    this.emojiLoaderProvider = new EmojiLoaderProvider(appComponentParam);
    // A separate object from the frontside presenter, built over the same state holder. The back
    // screens use this one; the front screens use the frontside presenter.
    this.controllerProvider =
        DoubleCheck.provider(CreatePostcardFlowControllerFactory.create(stateHolderProvider));
    this.stampUrlRepositoryProvider = new StampUrlRepositoryProvider(appComponentParam);
    this.recipientRepositoryProvider = new RecipientRepositoryProvider(appComponentParam);
    this.countryRepositoryProvider = new CountryRepositoryProvider(appComponentParam);
    this.hittaRepositoryProvider = new HittaRepositoryProvider(appComponentParam);
    // Memoized like the controller. It shares the state holder with the controller and the
    // frontside presenter.
    this.postcardStateStreamProvider =
        DoubleCheck.provider(PostcardStateStreamFactory.create(stateHolderProvider));
    this.cartPriceRepositoryProvider = new CartPriceRepositoryProvider(appComponentParam);
    this.userInformationRepositoryProvider =
        new UserInformationRepositoryProvider(appComponentParam);
  }

  /**
   * Gives the activity the memoized flow presenter. On the first call this get() also builds the
   * flow model and state holder, and fetches the render, postcard and cart repositories from
   * AppComponent.
   */
  private CreatePostcardFlowActivity injectCreatePostcardFlowActivity(
      CreatePostcardFlowActivity instance) {
    CreatePostcardFlowActivityBinder.injectComponent(instance, flowPresenterProvider.get());
    return instance;
  }

  /**
   * Each getter here returns a new factory object. The root-level factories carry no fields and
   * build a fresh nested component on every call, so two calls never hand out shared screen
   * presenters; only the root's flow-wide objects are common.
   */
  @Override
  public CardSizeSelectorListener.ListenerProvider getCardSizeSelectorComponent() {
    return new CardSizeSelectorComponentFactoryImpl();
  }

  @Override
  public RecipientsComponent.Factory getRecipientsComponent() {
    return new RecipientsComponentFactoryImpl();
  }

  /**
   * Member injection only: the activity receives the flow presenter and nothing else from this
   * component.
   */
  @Override
  public void inject(CreatePostcardFlowActivity activity) {
    injectCreatePostcardFlowActivity(activity);
  }

  @Override
  public ComposePostcardComponent.Provider getComposePostcardComponent() {
    return new ComposePostcardComponentFactoryImpl();
  }

  @Override
  public BacksideEditComponent.Builder getBacksideEditBuilder() {
    return new BacksideEditComponentFactoryImpl();
  }

  /**
   * Hands out the premade preview factory. This is a different screen from the details preview
   * returned by getComponentProvider, and it has a different model and presenter factory.
   */
  @Override
  public PreviewNavigator.NavigatorProvider previewNavigatorProvider() {
    return new PremadePreviewComponentFactoryImpl();
  }

  @Override
  public PreviewComponent.ComponentProvider getComponentProvider() {
    return new PreviewComponentFactoryImpl();
  }

  @Override
  public SharedImageComponent.Factory sharedImageComponentFactory() {
    return new SharedImageComponentFactoryImpl();
  }

  @Override
  public FrontsideComponent.Builder getEditFrontSideComponent() {
    return new EditFrontsideComponentFactoryImpl();
  }

  /**
   * Recipients screen. It builds a count source over the controller and a presenter over that
   * source plus the flow presenter, both memoized per instance. Injecting two RecipientsFragments
   * through one instance gives both the same presenter; two instances give two presenters.
   */
  private final class RecipientsComponentImpl implements RecipientsComponent {
    /**
     * Filled through raw casts from RecipientCountSourceFactory over a raw-cast controller
     * provider, so the compiler does not check that the factory's output is a
     * RecipientCountSource.
     */
    private Provider<RecipientCountSource> recipientsModelProvider;

    /**
     * RecipientsPresenter here is the recipients.mvp type. The recipients list below uses a
     * different class of the same name from the editbackside package, which is why that one is
     * written fully qualified.
     */
    private Provider<RecipientsPresenter> recipientsPresenterProvider;

    /**
     * The count source must be assigned before the presenter, because
     * RecipientsPresenterFactory.create receives the field's value at the moment of the call.
     */
    private void initialize() {
      this.recipientsModelProvider =
          (Provider) DoubleCheck.provider(
              RecipientCountSourceFactory.create((Provider) DaggerPostcardFlowComponent.this.controllerProvider));
      this.recipientsPresenterProvider =
          (Provider) DoubleCheck.provider(
              RecipientsPresenterFactory.create(
                  recipientsModelProvider, DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    /**
     * Every inject through this component instance hands out the same memoized presenter.
     */
    private RecipientsFragment injectRecipientsFragment(RecipientsFragment instance) {
      RecipientsPresenterInjector.injectPresenter(instance, recipientsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RecipientsFragment fragment) {
      injectRecipientsFragment(fragment);
    }

    /**
     * Each call makes a new list component with its own model and presenter. The list components
     * reached from the backside overview are separate objects again.
     */
    @Override
    public RecipientsListComponent.Builder getComponentBuilder() {
      return new RecipientsListComponentFactoryImpl();
    }

    private RecipientsComponentImpl() {
      initialize();
    }

    /**
     * Recipients list reached from the recipients screen. BacksideOverviewComponentImpl holds a
     * separate class with identical wiring, so a change made here is not seen by that copy and
     * both need editing to stay alike.
     */
    private final class RecipientsListComponentImpl implements RecipientsListComponent {
      private Provider<RecipientsModel> recipientsListModelProvider;

      private Provider<se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsPresenter> recipientsListPresenterProvider;

      private void initialize() {
        // The model combines the postcard id, the recipient repository and the controller, all
        // taken from the root. It is memoized per list component.
        this.recipientsListModelProvider =
            (Provider) DoubleCheck.provider(
                RecipientsModelFactory.create(
                    DaggerPostcardFlowComponent.this.postcardIdProvider,
                    DaggerPostcardFlowComponent.this.recipientRepositoryProvider,
                    DaggerPostcardFlowComponent.this.controllerProvider));
        // The presenter wraps only the list model and gets no flow presenter, unlike the
        // recipients screen presenter one level up.
        this.recipientsListPresenterProvider =
            (Provider) DoubleCheck.provider(se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsPresenterFactory.create(recipientsListModelProvider));
      }

      /**
       * Passes the memoized list presenter into the fragment, so repeated injects through one list
       * component share it.
       */
      private RecipientsListFragment injectRecipientsListFragment(RecipientsListFragment instance) {
        RecipientsListFragmentInjector.setComponent(
            instance, recipientsListPresenterProvider.get());
        return instance;
      }

      /**
       * Returns a new builder each call. The value given to its setCountryId becomes the recipient
       * id of the details component it builds.
       */
      @Override
      public CountrySelectorComponent.Builder getPostcardComponentProvider() {
        return new RecipientDetailsComponentBuilderImpl();
      }

      @Override
      public void inject(RecipientsListFragment fragment) {
        injectRecipientsListFragment(fragment);
      }

      private RecipientsListComponentImpl() {
        initialize();
      }

      /**
       * Injects AddRecipientFragment for one recipient id. It builds a model from that id plus the
       * recipient and country repositories, and a presenter over that model. It also hands out
       * country list builders and search factories.
       */
      private final class RecipientDetailsComponentImpl implements CountrySelectorComponent {
        private Provider<Long> recipientIdProvider;

        private Provider<RecipientDetailsModel> recipientDetailsModelProvider;

        private Provider<RecipientDetailsView> recipientDetailsPresenterProvider;

        private void initialize(Long recipientIdParam) {
          // The recipient id can be null if setCountryId was never called, since build() does
          // not check it. A null id reaches the details model as is.
          this.recipientIdProvider = InstanceFactory.createNullable(recipientIdParam);
          // Memoized per details component, so each build() call yields a model tied to the id
          // stored at that moment.
          this.recipientDetailsModelProvider =
              (Provider) DoubleCheck.provider(
                  RecipientDetailsModelImpl_Factory.create(
                      recipientIdProvider,
                      DaggerPostcardFlowComponent.this.recipientRepositoryProvider,
                      DaggerPostcardFlowComponent.this.countryRepositoryProvider));
          // Presenter over the details model only. Its type matches the field, so no cast is used
          // here.
          this.recipientDetailsPresenterProvider =
              DoubleCheck.provider(RecipientDetailsPresenterFactory.create(recipientDetailsModelProvider));
        }

        /**
         * Injects the memoized details presenter; a second inject through the same component
         * returns the same presenter.
         */
        private AddRecipientFragment injectRecipientDetailsFragment(
            AddRecipientFragment instance) {
          CountrySelectorInjector.setComponent(
              instance, recipientDetailsPresenterProvider.get());
          return instance;
        }

        /**
         * New builder per call. If setCountryName is skipped, the country list is built with a
         * null name.
         */
        @Override
        public CountryListComponent.Builder getCountryListBuilder() {
          return new CountryListComponentBuilderImpl();
        }

        @Override
        public void inject(AddRecipientFragment fragment) {
          injectRecipientDetailsFragment(fragment);
        }

        /**
         * Each create() on the returned factory makes a separate search model and presenter over
         * the hitta repository.
         */
        @Override
        public SearchMembersInjector.MembersInjectorFactory getSearchBuilder() {
          return new SearchComponentFactoryImpl();
        }

        private RecipientDetailsComponentImpl(Long recipientId) {
          initialize(recipientId);
        }

        /**
         * Country list for CountrySelectorFragment, keyed by an optional country name that reaches
         * the model unchanged.
         */
        private final class CountryListComponentImpl implements CountryListComponent {
          private Provider<String> countryNameProvider;

          private Provider<CountryListModel> countryListModelProvider;

          private Provider<CountryListPresenter> countryListPresenterProvider;

          /**
           * A null name, meaning the setter was never called, passes through as null because
           * createNullable accepts it.
           */
          private void initialize(String countryNameParam) {
            this.countryNameProvider = InstanceFactory.createNullable(countryNameParam);
            // The model reads the name and the root's country repository. It is memoized per
            // country list component.
            this.countryListModelProvider =
                (Provider) DoubleCheck.provider(
                    CountryListModelFactory.create(
                        countryNameProvider,
                        DaggerPostcardFlowComponent.this.countryRepositoryProvider));
            this.countryListPresenterProvider =
                (Provider) DoubleCheck.provider(CountryListPresenterFactory.create(countryListModelProvider));
          }

          /**
           * Injects the memoized country list presenter into the fragment.
           */
          private CountrySelectorFragment injectCountryListFragment(CountrySelectorFragment instance) {
            CountryListInjector.setComponent(
                instance, countryListPresenterProvider.get());
            return instance;
          }

          @Override
          public void inject(CountrySelectorFragment fragment) {
            injectCountryListFragment(fragment);
          }

          private CountryListComponentImpl(String countryName) {
            initialize(countryName);
          }
        }

        /**
         * build() has no requirement check, and it keeps the stored name. Calling build() twice
         * therefore makes two independent components with the same name, and skipping
         * setCountryName yields a null name.
         */
        private final class CountryListComponentBuilderImpl implements CountryListComponent.Builder {
          private String countryName;

          @Override
          public CountryListComponent build() {
            return new CountryListComponentImpl(countryName);
          }

          @Override
          public CountryListComponentBuilderImpl setCountryName(String countryName) {
            this.countryName = countryName;
            return this;
          }
        }

        /**
         * Search screen for HittaDotSeFragment: a model over the root's hitta repository and a
         * presenter over that model, both memoized per search component.
         */
        private final class SearchComponentImpl implements SearchMembersInjector {
          private Provider<SearchModel> searchModelProvider;

          private Provider<SearchPresenter> searchPresenterProvider;

          private void initialize() {
            this.searchModelProvider =
                (Provider) DoubleCheck.provider(
                    SearchModelImpl_Factory.create(
                        DaggerPostcardFlowComponent.this.hittaRepositoryProvider));
            // The model field must be set first, since the presenter factory receives its current
            // value.
            this.searchPresenterProvider =
                (Provider) DoubleCheck.provider(SearchPresenterImpl_Factory.create(searchModelProvider));
          }

          /**
           * Injects the memoized search presenter through SearchInjectionHelper.
           */
          private HittaDotSeFragment injectSearchFragment(HittaDotSeFragment instance) {
            SearchInjectionHelper.injectPresenter(instance, searchPresenterProvider.get());
            return instance;
          }

          @Override
          public void inject(HittaDotSeFragment fragment) {
            injectSearchFragment(fragment);
          }

          private SearchComponentImpl() {
            initialize();
          }
        }

        /**
         * Stateless; every create() returns a new search component.
         */
        private final class SearchComponentFactoryImpl implements SearchMembersInjector.MembersInjectorFactory {
          @Override
          public SearchMembersInjector create() {
            return new SearchComponentImpl();
          }
        }
      }

      /**
       * Stores the recipient id for RecipientDetailsComponentImpl. The stored value stays in the
       * builder, so repeated build() calls reuse the same id.
       */
      private final class RecipientDetailsComponentBuilderImpl
          implements CountrySelectorComponent.Builder {
        private Long recipientId;

        @Override
        public CountrySelectorComponent build() {
          return new RecipientDetailsComponentImpl(recipientId);
        }

        @Override
        public RecipientDetailsComponentBuilderImpl setCountryId(Long recipientId) {
          this.recipientId = recipientId;
          return this;
        }
      }
    }

    /**
     * Stateless; each create() returns a new list component with fresh memoized model and
     * presenter.
     */
    private final class RecipientsListComponentFactoryImpl implements RecipientsListComponent.Builder {
      @Override
      public RecipientsListComponent create() {
        return new RecipientsListComponentImpl();
      }
    }
  }

  /**
   * Stateless; every create() makes a new recipients component, so the count source and presenter
   * are per call.
   */
  private final class RecipientsComponentFactoryImpl implements RecipientsComponent.Factory {
    @Override
    public RecipientsComponent create() {
      return new RecipientsComponentImpl();
    }
  }

  /**
   * Details preview. It builds a PostcardDetailsSource from the postcard id and seven repositories
   * (render, image, recipient, card size, postcard, cart price and stamp URL), and a presenter
   * over that source plus the flow presenter.
   */
  private final class PreviewComponentImpl implements PreviewComponent {
    private Provider<PostcardDetailsSource> previewModelProvider;

    private Provider<PreviewDetailsPresenter> previewPresenterProvider;

    private void initialize() {
      // Memoized per preview component. Every repository here comes through a non-caching
      // AppComponent provider, so a new preview component fetches the repositories again when its
      // source is built.
      this.previewModelProvider =
          DoubleCheck.provider(
              PreviewRenderPresenterFactory.create(
                  DaggerPostcardFlowComponent.this.postcardIdProvider,
                  DaggerPostcardFlowComponent.this.renderRepositoryProvider,
                  DaggerPostcardFlowComponent.this.imageRepositoryProvider,
                  DaggerPostcardFlowComponent.this.recipientRepositoryProvider,
                  DaggerPostcardFlowComponent.this.postcardSizeRepositoryProvider,
                  DaggerPostcardFlowComponent.this.postcardRepositoryProvider,
                  DaggerPostcardFlowComponent.this.cartPriceRepositoryProvider,
                  DaggerPostcardFlowComponent.this.stampUrlRepositoryProvider));
      // PreviewPresenterFactory here is the imported postcarddetails class. The premade preview
      // uses a different class of the same name, written fully qualified. The raw cast lets the
      // source provider be passed where the factory's parameter type is expected.
      this.previewPresenterProvider =
          DoubleCheck.provider(
              PreviewPresenterFactory.create(
                  (Provider) previewModelProvider, DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    /**
     * Sets Picasso first, then the presenter. Picasso is fetched from AppComponent on every
     * inject, and a null return throws a NullPointerException carrying the quoted message.
     */
    private PreviewDetailsFragment injectPreviewFragment(PreviewDetailsFragment instance) {
      PreviewDetailsInjector.injectPicasso(
          instance,
          Preconditions.checkNotNull(
              DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
              "Cannot return null from a non-@Nullable component method"));
      PreviewDetailsInjector.injectPresenter(instance, previewPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PreviewDetailsFragment fragment) {
      injectPreviewFragment(fragment);
    }

    private PreviewComponentImpl() {
      initialize();
    }
  }

  /**
   * Each component() call returns a fresh preview component with its own memoized source and
   * presenter.
   */
  private final class PreviewComponentFactoryImpl implements PreviewComponent.ComponentProvider {
    @Override
    public PreviewComponent component() {
      return new PreviewComponentImpl();
    }
  }

  /**
   * Card size selector. It builds a view model over the state holder and the cart price, user
   * information and card size repositories, plus a presenter combining that model with the flow
   * presenter. select() performs the member injection.
   */
  private final class CardSizeSelectorComponentImpl implements CardSizeSelectorListener {
    private Provider<CardSizeSelectorViewModel> cardSizeSelectorModelProvider;

    private Provider<CardSizeSelectorPresenter> cardSizeSelectorPresenterProvider;

    private void initialize() {
      // Reads the shared state holder directly, so it sees the same state object as the flow model
      // without going through it.
      this.cardSizeSelectorModelProvider =
          (Provider) DoubleCheck.provider(
              CardSizeSelectorViewModelFactory.create(
                  DaggerPostcardFlowComponent.this.stateHolderProvider,
                  DaggerPostcardFlowComponent.this.cartPriceRepositoryProvider,
                  DaggerPostcardFlowComponent.this.userInformationRepositoryProvider,
                  DaggerPostcardFlowComponent.this.postcardSizeRepositoryProvider));
      // Built after the view model because the factory captures the field's current value.
      this.cardSizeSelectorPresenterProvider =
          (Provider) DoubleCheck.provider(
              CardSizeSelectorPresenterFactory.create(
                  cardSizeSelectorModelProvider,
                  DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    private CardSizeSelectorFragment injectCardSizeSelectorFragment(
        CardSizeSelectorFragment instance) {
      PresenterInjector.injectPresenter(
          instance, cardSizeSelectorPresenterProvider.get());
      return instance;
    }

    /**
     * Injects the fragment's presenter through PresenterInjector; this method makes no size choice
     * itself.
     */
    @Override
    public void select(CardSizeSelectorFragment fragment) {
      injectCardSizeSelectorFragment(fragment);
    }

    private CardSizeSelectorComponentImpl() {
      initialize();
    }
  }

  /**
   * Stateless; getListener() returns a new selector component each call.
   */
  private final class CardSizeSelectorComponentFactoryImpl
      implements CardSizeSelectorListener.ListenerProvider {
    @Override
    public CardSizeSelectorListener getListener() {
      return new CardSizeSelectorComponentImpl();
    }
  }

  /**
   * Backside edit screen. It builds a controls model and a controls presenter over that model plus
   * the flow presenter. It also hands out factories for the overview and greetings components,
   * which read root providers rather than anything stored here.
   */
  private final class BacksideEditComponentImpl implements BacksideEditComponent {
    private Provider<ControlsModel> backsideEditModelProvider;

    private Provider<ControlsPresenter> backsideEditPresenterProvider;

    private void initialize() {
      // ControlsModelImplProvider.getInstance() takes no providers, so the model receives no
      // dependencies from this graph. DoubleCheck still gives one model per backside edit
      // component.
      this.backsideEditModelProvider = (Provider) DoubleCheck.provider(ControlsModelImplProvider.getInstance());
      this.backsideEditPresenterProvider =
          (Provider) DoubleCheck.provider(
              ControlsPresenterFactory.create(
                  backsideEditModelProvider,
                  DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    /**
     * Injects the memoized controls presenter through BacksideEditFragmentBinder.
     */
    private BacksideEditFragment injectBacksideEditFragment(BacksideEditFragment instance) {
      BacksideEditFragmentBinder.inject(instance, backsideEditPresenterProvider.get());
      return instance;
    }

    /**
     * New factory each call; each create() on it gives a separate overview component.
     */
    @Override
    public BacksideOverview.OverviewHolder getBacksideOverviewBuilder() {
      return new BacksideOverviewComponentFactoryImpl();
    }

    @Override
    public EditGreetingsComponent.Builder getEditGreetingsBuilder() {
      return new EditGreetingsComponentFactoryImpl();
    }

    @Override
    public void inject(BacksideEditFragment fragment) {
      injectBacksideEditFragment(fragment);
    }

    private BacksideEditComponentImpl() {
      initialize();
    }

    /**
     * Greetings on the back. It builds a model over the controller and postcard id and a presenter
     * over that model. It also hands out factories for the backside view, the emoji sticker tool
     * and the text tool.
     */
    private final class EditGreetingsComponentImpl implements EditGreetingsComponent {
      private Provider<EditGreetingsModel> editGreetingsModelProvider;

      private Provider<EditGreetingsPresenter> editGreetingsPresenterProvider;

      private void initialize() {
        // The field is typed EditGreetingsModel but filled by EditGreetingsPresenterImplFactory
        // through a raw cast. It is built from the controller and the postcard id.
        this.editGreetingsModelProvider =
            (Provider) DoubleCheck.provider(
                EditGreetingsPresenterImplFactory.create(
                    DaggerPostcardFlowComponent.this.controllerProvider,
                    DaggerPostcardFlowComponent.this.postcardIdProvider));
        this.editGreetingsPresenterProvider =
            (Provider) DoubleCheck.provider(EditGreetingsPresenterFactory.create(editGreetingsModelProvider));
      }

      /**
       * Injects the memoized greetings presenter; repeated injects through one component share it.
       */
      private EditGreetingsFragment injectEditGreetingsFragment(EditGreetingsFragment instance) {
        EditGreetingsInjector.injectPresenter(
            instance, editGreetingsPresenterProvider.get());
        return instance;
      }

      /**
       * Each getListener() on the returned factory builds a separate backside component with its
       * own model, presenter and decorations providers.
       */
      @Override
      public BacksideSubcomponent.SubcomponentProvider getBacksideBuilder() {
        return new BacksideComponentFactoryImpl();
      }

      @Override
      public Editor.EditorComponent getEditorsBuilder() {
        return new EmojiEditorComponentFactoryImpl();
      }

      @Override
      public BacksideTextEditorComponent.Builder getTextEditorBuilder() {
        // Returns a builder that requires setHasDecorations before build() and treats the postcard
        // id as optional.
        return new GreetingTextToolComponentBuilderImpl();
      }

      @Override
      public void inject(EditGreetingsFragment fragment) {
        injectEditGreetingsFragment(fragment);
      }

      private EditGreetingsComponentImpl() {
        initialize();
      }

      /**
       * Sticker tool for the back. Its emoji model receives the root controller, while the
       * frontside copy of this class gives the same model factory the frontside presenter, so the
       * same model type is fed a different dependency on each side.
       */
      private final class EmojiEditorComponentImpl implements Editor {
        private Provider<EmojiModel> emojiEditorModelProvider;

        private Provider<EmojiPresenter> emojiEditorPresenterProvider;

        private void initialize() {
          // Both providers pass through raw casts, so the compiler does not confirm that the
          // controller fits the model factory's parameter. A mismatch would surface as a
          // ClassCastException when the model is built.
          this.emojiEditorModelProvider =
              (Provider) DoubleCheck.provider(
                  EmojiModelImplFactory.create(
                      DaggerPostcardFlowComponent.this.emojiLoaderProvider,
                      (Provider) DaggerPostcardFlowComponent.this.controllerProvider));
          this.emojiEditorPresenterProvider =
              (Provider) DoubleCheck.provider(EmojiPresenterFactory.create(emojiEditorModelProvider));
        }

        /**
         * bind() injects the memoized emoji presenter into StickersToolFragment via
         * EditorInjector.injectView.
         */
        private StickersToolFragment injectEmojiEditorFragment(StickersToolFragment instance) {
          EditorInjector.injectView(instance, emojiEditorPresenterProvider.get());
          return instance;
        }

        @Override
        public void bind(StickersToolFragment fragment) {
          injectEmojiEditorFragment(fragment);
        }

        private EmojiEditorComponentImpl() {
          initialize();
        }
      }

      /**
       * Stateless; every create() gives a new sticker tool component.
       */
      private final class EmojiEditorComponentFactoryImpl implements Editor.EditorComponent {
        @Override
        public Editor create() {
          return new EmojiEditorComponentImpl();
        }
      }

      /**
       * Greeting text tool. It builds one text tool presenter from the controller, palette, fonts,
       * an optional id and a required enabled flag. The editor presenter, the font picker model
       * and the color picker model created within one instance all read that same memoized object.
       */
      private final class GreetingTextToolComponentImpl implements BacksideTextEditorComponent {
        private Provider<UUID> idProvider;

        private Provider<Boolean> enabledProvider;

        private Provider<TextToolPresenter> textToolModelProvider;

        private Provider<TextEditorPresenter> textEditorPresenterProvider;

        /**
         * The id may be null, because createNullable accepts it. The flag cannot be null: build()
         * already checked it, and InstanceFactory.create would throw on null anyway.
         */
        private void initialize(UUID idParam, Boolean enabledParam) {
          this.idProvider = InstanceFactory.createNullable(idParam);
          this.enabledProvider = InstanceFactory.create(enabledParam);
          // Memoized per text tool component. A second text tool component gets its own text tool
          // presenter, which its pickers then share.
          this.textToolModelProvider =
              DoubleCheck.provider(
                  TextToolsFactory.create(
                      DaggerPostcardFlowComponent.this.controllerProvider,
                      DaggerPostcardFlowComponent.this.colorPaletteProvider,
                      DaggerPostcardFlowComponent.this.fontRepositoryProvider,
                      idProvider,
                      enabledProvider));
          // The raw cast passes the TextToolPresenter provider to a factory whose parameter type
          // is not checked against it here.
          this.textEditorPresenterProvider =
              (Provider) DoubleCheck.provider(TextEditorPresenterFactory.create((Provider) textToolModelProvider));
        }

        /**
         * Besides the presenter, the fragment receives a new backside factory from the enclosing
         * greetings component. Each backside component it builds has its own model and presenters
         * over the shared controller and state stream.
         */
        private EditBacksideTextEditorFragment injectGreetingTextToolFragment(
            EditBacksideTextEditorFragment instance) {
          TextEditorInjector.injectPresenter(instance, textEditorPresenterProvider.get());
          BacksideTextEditorInjector.injectBacksideBuilder(
              instance, new BacksideComponentFactoryImpl());
          return instance;
        }

        /**
         * Builds a fresh color picker each call; that picker reads this instance's text tool
         * presenter.
         */
        @Override
        public ColorPickerComponent getColorPicker() {
          return new ColorPickerComponentImpl();
        }

        @Override
        public void inject(EditBacksideTextEditorFragment fragment) {
          injectGreetingTextToolFragment(fragment);
        }

        /**
         * Each getListener() on the returned factory builds a font picker tied to this instance's
         * text tool presenter.
         */
        @Override
        public FontPickerComponent.ComponentFactory getFontPicker() {
          return new FontPickerComponentFactoryImpl();
        }

        private GreetingTextToolComponentImpl(UUID id, Boolean enabled) {
          initialize(id, enabled);
        }

        /**
         * Font picker for the greeting text. Its model reads the font repository and the enclosing
         * component's text tool presenter, so it works on the same object as the text editor.
         */
        private final class FontPickerComponentImpl implements FontPickerComponent {
          private Provider<FontPickerModel> fontPickerModelProvider;

          private Provider<FontPickerPresenter> fontPickerPresenterProvider;

          private void initialize() {
            this.fontPickerModelProvider =
                (Provider) DoubleCheck.provider(
                    ModelFactory.create(
                        DaggerPostcardFlowComponent.this.fontRepositoryProvider,
                        (Provider) GreetingTextToolComponentImpl.this.textToolModelProvider));
            // This PresenterFactory is the fontselection class, written fully qualified to tell it
            // apart from the flow's PresenterFactory imported above.
            this.fontPickerPresenterProvider =
                (Provider) DoubleCheck.provider(se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.PresenterFactory.create(fontPickerModelProvider));
          }

          /**
           * Injects the memoized font picker presenter.
           */
          private FontPickerFragment injectFontPickerFragment(FontPickerFragment instance) {
            FontPickerFragmentInjector.injectPresenter(instance, fontPickerPresenterProvider.get());
            return instance;
          }

          @Override
          public void inject(FontPickerFragment fragment) {
            injectFontPickerFragment(fragment);
          }

          private FontPickerComponentImpl() {
            initialize();
          }
        }

        private final class FontPickerComponentFactoryImpl implements FontPickerComponent.ComponentFactory {
          @Override
          public FontPickerComponent getListener() {
            return new FontPickerComponentImpl();
          }
        }

        /**
         * Color picker for the greeting text. Its model reads the palette and the enclosing text
         * tool presenter, sharing that object with the editor and the font picker.
         */
        private final class ColorPickerComponentImpl implements ColorPickerComponent {
          private Provider<ColorPickerModel> colorPickerModelProvider;

          private Provider<ColorPickerPresenter> colorPickerPresenterProvider;

          private void initialize() {
            this.colorPickerModelProvider =
                (Provider) DoubleCheck.provider(
                    ColorPickerModelImplFactory.create(
                        DaggerPostcardFlowComponent.this.colorPaletteProvider,
                        (Provider) GreetingTextToolComponentImpl.this.textToolModelProvider));
            this.colorPickerPresenterProvider =
                (Provider) DoubleCheck.provider(ColorPickerPresenterImplFactory.create(colorPickerModelProvider));
          }

          /**
           * Injects the memoized color picker presenter.
           */
          private ColorPickerFragment injectColorPickerFragment(ColorPickerFragment instance) {
            ColorPickerFragmentInjector.injectPresenter(
                instance, colorPickerPresenterProvider.get());
            return instance;
          }

          @Override
          public void inject(ColorPickerFragment fragment) {
            injectColorPickerFragment(fragment);
          }

          private ColorPickerComponentImpl() {
            initialize();
          }
        }

        private final class ColorPickerComponentFactoryImpl
            implements ColorPickerComponent.ComponentProvider {
          @Override
          public ColorPickerComponent getListener() {
            return new ColorPickerComponentImpl();
          }
        }
      }

      /**
       * Builder for the greeting text tool. enabled starts null, and build() throws an
       * IllegalStateException through checkBuilderRequirement if setHasDecorations was never
       * called. The postcard id is optional and may stay null.
       */
      private final class GreetingTextToolComponentBuilderImpl
          implements BacksideTextEditorComponent.Builder {
        private UUID postcardId;

        private Boolean enabled;

        @Override
        public BacksideTextEditorComponent build() {
          Preconditions.checkBuilderRequirement(enabled, Boolean.class);
          return new GreetingTextToolComponentImpl(postcardId, enabled);
        }

        @Override
        public GreetingTextToolComponentBuilderImpl setHasDecorations(boolean enabled) {
          // The primitive argument is boxed into a Boolean, so this checkNotNull cannot fail. The
          // check that matters is the one in build().
          this.enabled = Preconditions.checkNotNull(enabled);
          return this;
        }

        @Override
        public GreetingTextToolComponentBuilderImpl setPostcardId(UUID postcardId) {
          this.postcardId = postcardId;
          return this;
        }
      }

      /**
       * Backside view parts under greetings. A backside model built from the state stream and
       * controller feeds a presenter for EditableBacksideView. A decorations source built from the
       * controller and a render scheduler feeds a presenter for PostcardDecorationsHolderView.
       * BacksideOverviewComponentImpl has its own class with the same wiring.
       */
      private final class BacksideComponentImpl implements BacksideSubcomponent {
        private Provider<BacksideModelImpl> backsideViewModelProvider;

        private Provider<BacksidePresenterImpl> backsideViewPresenterProvider;

        private Provider<BacksideDecorationsSource> decorationsSourceProvider;

        private Provider<DecorationPresenterImpl> decorationsPresenterProvider;

        private void initialize() {
          // The stream and controller are the root's memoized ones, so every backside component in
          // the flow reads the same state, while each component still gets its own model.
          this.backsideViewModelProvider =
              DoubleCheck.provider(
                  BacksideModelFactory.create(
                      (Provider) DaggerPostcardFlowComponent.this.postcardStateStreamProvider,
                      (Provider) DaggerPostcardFlowComponent.this.controllerProvider));
          this.backsideViewPresenterProvider =
              DoubleCheck.provider(BacksidePresenterFactory.create((Provider) backsideViewModelProvider));
          // RenderSchedulerFactory.create() is called again for each backside component. Its
          // provider is passed without a DoubleCheck wrapper, unlike the providers built in this
          // class.
          this.decorationsSourceProvider =
              DoubleCheck.provider(
                  BacksideDecorationsSourceFactory.create(
                      (Provider) DaggerPostcardFlowComponent.this.controllerProvider,
                      RenderSchedulerFactory.create()));
          this.decorationsPresenterProvider =
              DoubleCheck.provider(DecorationPresenterImpl_Factory.create((Provider) decorationsSourceProvider));
        }

        /**
         * Injects the backside presenter, memoized per component, so views injected through one
         * component share it.
         */
        private EditableBacksideView injectEditableBacksideView(EditableBacksideView instance) {
          EditableBacksideInjector.injectPresenter(
              instance, backsideViewPresenterProvider.get());
          return instance;
        }

        /**
         * Sets the decorations presenter, then Picasso from AppComponent. A null Picasso throws a
         * NullPointerException carrying the quoted message.
         */
        private PostcardDecorationsHolderView injectPostcardDecorationsHolderView(
            PostcardDecorationsHolderView instance) {
          DecorationsHolderViewBinder.injectPresenter(
              instance, decorationsPresenterProvider.get());
          DecorationsHolderViewBinder.injectPicasso(
              instance,
              Preconditions.checkNotNull(
                  DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
                  "Cannot return null from a non-@Nullable component method"));
          return instance;
        }

        @Override
        public void injectDecorations(PostcardDecorationsHolderView view) {
          injectPostcardDecorationsHolderView(view);
        }

        @Override
        public void injectEditable(EditableBacksideView view) {
          injectEditableBacksideView(view);
        }

        private BacksideComponentImpl() {
          initialize();
        }
      }

      /**
       * getListener() makes a new backside component every time, each with its own presenters.
       */
      private final class BacksideComponentFactoryImpl implements BacksideSubcomponent.SubcomponentProvider {
        @Override
        public BacksideSubcomponent getListener() {
          return new BacksideComponentImpl();
        }
      }
    }

    /**
     * build() makes a new greetings component each time, with a fresh model and presenter.
     */
    private final class EditGreetingsComponentFactoryImpl implements EditGreetingsComponent.Builder {
      @Override
      public EditGreetingsComponent build() {
        return new EditGreetingsComponentImpl();
      }
    }

    /**
     * Backside overview. It builds a model over the controller and stamp URL repository and a
     * presenter over that model. It also yields backside components and recipients lists, each
     * from its own nested copy of those classes.
     */
    private final class BacksideOverviewComponentImpl implements BacksideOverview {
      private Provider<BacksideOverviewModel> backsideOverviewModelProvider;

      private Provider<BacksideOverviewPresenterContract> backsideOverviewPresenterProvider;

      private void initialize() {
        // Memoized per overview component. The stamp URL repository is fetched from AppComponent
        // when this model is first built.
        this.backsideOverviewModelProvider =
            (Provider) DoubleCheck.provider(
                BacksideOverviewModelImplProvider.create(
                    DaggerPostcardFlowComponent.this.controllerProvider,
                    DaggerPostcardFlowComponent.this.stampUrlRepositoryProvider));
        this.backsideOverviewPresenterProvider =
            (Provider) DoubleCheck.provider(BacksideOverviewPresenterProvider.create(backsideOverviewModelProvider));
      }

      /**
       * Sets the presenter, then Picasso from AppComponent, which must be non-null or a
       * NullPointerException with the quoted message is thrown.
       */
      private BacksideOverviewFragment injectBacksideOverviewFragment(
          BacksideOverviewFragment instance) {
        BacksideOverviewInjector.injectPresenter(
            instance, backsideOverviewPresenterProvider.get());
        BacksideOverviewInjector.injectPicasso(
            instance,
            Preconditions.checkNotNull(
                DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
      }

      /**
       * Returns a factory of this overview's own backside component class, not the greetings one.
       */
      @Override
      public BacksideSubcomponent.SubcomponentProvider getPostcardComponentProvider() {
        return new BacksideComponentFactoryImpl();
      }

      @Override
      public RecipientsListComponent.Builder getComponentBuilder() {
        return new RecipientsListComponentFactoryImpl();
      }

      /**
       * Injects the overview fragment itself with presenter and Picasso.
       */
      @Override
      public void bindRecipientsList(BacksideOverviewFragment fragment) {
        injectBacksideOverviewFragment(fragment);
      }

      private BacksideOverviewComponentImpl() {
        initialize();
      }

      /**
       * Same wiring as the greetings backside component, kept as a separate class here. A change
       * to one does not reach the other, so both must be edited to stay alike.
       */
      private final class BacksideComponentImpl implements BacksideSubcomponent {
        private Provider<BacksideModelImpl> backsideViewModelProvider;

        private Provider<BacksidePresenterImpl> backsideViewPresenterProvider;

        private Provider<BacksideDecorationsSource> decorationsSourceProvider;

        private Provider<DecorationPresenterImpl> decorationsPresenterProvider;

        private void initialize() {
          this.backsideViewModelProvider =
              DoubleCheck.provider(
                  BacksideModelFactory.create(
                      (Provider) DaggerPostcardFlowComponent.this.postcardStateStreamProvider,
                      (Provider) DaggerPostcardFlowComponent.this.controllerProvider));
          this.backsideViewPresenterProvider =
              DoubleCheck.provider(BacksidePresenterFactory.create((Provider) backsideViewModelProvider));
          // As in the greetings copy, each component gets its own decorations source over the
          // shared controller and a newly created scheduler provider.
          this.decorationsSourceProvider =
              DoubleCheck.provider(
                  BacksideDecorationsSourceFactory.create(
                      (Provider) DaggerPostcardFlowComponent.this.controllerProvider,
                      RenderSchedulerFactory.create()));
          this.decorationsPresenterProvider =
              DoubleCheck.provider(DecorationPresenterImpl_Factory.create((Provider) decorationsSourceProvider));
        }

        private EditableBacksideView injectEditableBacksideView(EditableBacksideView instance) {
          EditableBacksideInjector.injectPresenter(
              instance, backsideViewPresenterProvider.get());
          return instance;
        }

        private PostcardDecorationsHolderView injectPostcardDecorationsHolderView(
            PostcardDecorationsHolderView instance) {
          DecorationsHolderViewBinder.injectPresenter(
              instance, decorationsPresenterProvider.get());
          DecorationsHolderViewBinder.injectPicasso(
              instance,
              Preconditions.checkNotNull(
                  DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
                  "Cannot return null from a non-@Nullable component method"));
          return instance;
        }

        @Override
        public void injectDecorations(PostcardDecorationsHolderView view) {
          injectPostcardDecorationsHolderView(view);
        }

        @Override
        public void injectEditable(EditableBacksideView view) {
          injectEditableBacksideView(view);
        }

        private BacksideComponentImpl() {
          initialize();
        }
      }

      private final class BacksideComponentFactoryImpl implements BacksideSubcomponent.SubcomponentProvider {
        @Override
        public BacksideSubcomponent getListener() {
          return new BacksideComponentImpl();
        }
      }

      /**
       * The overview's copy of the recipients list wiring. It reads only root providers, so its
       * inputs match the recipients screen's copy, but its instances are separate.
       */
      private final class RecipientsListComponentImpl implements RecipientsListComponent {
        private Provider<RecipientsModel> recipientsListModelProvider;

        private Provider<se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsPresenter> recipientsListPresenterProvider;

        private void initialize() {
          // Memoized per list component; a list opened from the overview never shares its model
          // with one opened from the recipients screen.
          this.recipientsListModelProvider =
              (Provider) DoubleCheck.provider(
                  RecipientsModelFactory.create(
                      DaggerPostcardFlowComponent.this.postcardIdProvider,
                      DaggerPostcardFlowComponent.this.recipientRepositoryProvider,
                      DaggerPostcardFlowComponent.this.controllerProvider));
          this.recipientsListPresenterProvider =
              (Provider) DoubleCheck.provider(se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.mvp.RecipientsPresenterFactory.create(recipientsListModelProvider));
        }

        private RecipientsListFragment injectRecipientsListFragment(
            RecipientsListFragment instance) {
          RecipientsListFragmentInjector.setComponent(
              instance, recipientsListPresenterProvider.get());
          return instance;
        }

        @Override
        public CountrySelectorComponent.Builder getPostcardComponentProvider() {
          return new RecipientDetailsComponentBuilderImpl();
        }

        @Override
        public void inject(RecipientsListFragment fragment) {
          injectRecipientsListFragment(fragment);
        }

        private RecipientsListComponentImpl() {
          initialize();
        }

        /**
         * Copy of the recipient details component for this list. A missing id reaches the model as
         * null here as well.
         */
        private final class RecipientDetailsComponentImpl implements CountrySelectorComponent {
          private Provider<Long> recipientIdProvider;

          private Provider<RecipientDetailsModel> recipientDetailsModelProvider;

          private Provider<RecipientDetailsView> recipientDetailsPresenterProvider;

          private void initialize(Long recipientIdParam) {
            // createNullable lets a null recipient id through to the details model.
            this.recipientIdProvider = InstanceFactory.createNullable(recipientIdParam);
            this.recipientDetailsModelProvider =
                (Provider) DoubleCheck.provider(
                    RecipientDetailsModelImpl_Factory.create(
                        recipientIdProvider,
                        DaggerPostcardFlowComponent.this.recipientRepositoryProvider,
                        DaggerPostcardFlowComponent.this.countryRepositoryProvider));
            this.recipientDetailsPresenterProvider =
                DoubleCheck.provider(
                    RecipientDetailsPresenterFactory.create(recipientDetailsModelProvider));
          }

          private AddRecipientFragment injectRecipientDetailsFragment(
              AddRecipientFragment instance) {
            CountrySelectorInjector.setComponent(
                instance, recipientDetailsPresenterProvider.get());
            return instance;
          }

          @Override
          public CountryListComponent.Builder getCountryListBuilder() {
            return new CountryListComponentBuilderImpl();
          }

          @Override
          public void inject(AddRecipientFragment fragment) {
            injectRecipientDetailsFragment(fragment);
          }

          @Override
          public SearchMembersInjector.MembersInjectorFactory getSearchBuilder() {
            return new SearchComponentFactoryImpl();
          }

          private RecipientDetailsComponentImpl(Long recipientId) {
            initialize(recipientId);
          }

          /**
           * Copy of the country list component; its name is optional and may be null.
           */
          private final class CountryListComponentImpl implements CountryListComponent {
            private Provider<String> countryNameProvider;

            private Provider<CountryListModel> countryListModelProvider;

            private Provider<CountryListPresenter> countryListPresenterProvider;

            private void initialize(String countryNameParam) {
              this.countryNameProvider = InstanceFactory.createNullable(countryNameParam);
              this.countryListModelProvider =
                  (Provider) DoubleCheck.provider(
                      CountryListModelFactory.create(
                          countryNameProvider,
                          DaggerPostcardFlowComponent.this.countryRepositoryProvider));
              this.countryListPresenterProvider =
                  (Provider) DoubleCheck.provider(CountryListPresenterFactory.create(countryListModelProvider));
            }

            private CountrySelectorFragment injectCountryListFragment(CountrySelectorFragment instance) {
              CountryListInjector.setComponent(
                  instance, countryListPresenterProvider.get());
              return instance;
            }

            @Override
            public void inject(CountrySelectorFragment fragment) {
              injectCountryListFragment(fragment);
            }

            private CountryListComponentImpl(String countryName) {
              initialize(countryName);
            }
          }

          /**
           * Same builder behavior as the other copy: there is no check in build(), and the stored
           * name is reused by every build().
           */
          private final class CountryListComponentBuilderImpl
              implements CountryListComponent.Builder {
            private String countryName;

            @Override
            public CountryListComponent build() {
              return new CountryListComponentImpl(countryName);
            }

            @Override
            public CountryListComponentBuilderImpl setCountryName(String countryName) {
              this.countryName = countryName;
              return this;
            }
          }

          /**
           * Copy of the search component over the root's hitta repository.
           */
          private final class SearchComponentImpl implements SearchMembersInjector {
            private Provider<SearchModel> searchModelProvider;

            private Provider<SearchPresenter> searchPresenterProvider;

            private void initialize() {
              this.searchModelProvider =
                  (Provider) DoubleCheck.provider(
                      SearchModelImpl_Factory.create(
                          DaggerPostcardFlowComponent.this.hittaRepositoryProvider));
              this.searchPresenterProvider =
                  (Provider) DoubleCheck.provider(SearchPresenterImpl_Factory.create(searchModelProvider));
            }

            private HittaDotSeFragment injectSearchFragment(HittaDotSeFragment instance) {
              SearchInjectionHelper.injectPresenter(instance, searchPresenterProvider.get());
              return instance;
            }

            @Override
            public void inject(HittaDotSeFragment fragment) {
              injectSearchFragment(fragment);
            }

            private SearchComponentImpl() {
              initialize();
            }
          }

          private final class SearchComponentFactoryImpl implements SearchMembersInjector.MembersInjectorFactory {
            @Override
            public SearchMembersInjector create() {
              return new SearchComponentImpl();
            }
          }
        }

        /**
         * Stores the recipient id given through setCountryId and reuses it on every build().
         */
        private final class RecipientDetailsComponentBuilderImpl
            implements CountrySelectorComponent.Builder {
          private Long recipientId;

          @Override
          public CountrySelectorComponent build() {
            return new RecipientDetailsComponentImpl(recipientId);
          }

          @Override
          public RecipientDetailsComponentBuilderImpl setCountryId(Long recipientId) {
            this.recipientId = recipientId;
            return this;
          }
        }
      }

      private final class RecipientsListComponentFactoryImpl
          implements RecipientsListComponent.Builder {
        @Override
        public RecipientsListComponent create() {
          return new RecipientsListComponentImpl();
        }
      }
    }

    /**
     * Stateless; each create() returns a new overview component.
     */
    private final class BacksideOverviewComponentFactoryImpl
        implements BacksideOverview.OverviewHolder {
      @Override
      public BacksideOverview create() {
        return new BacksideOverviewComponentImpl();
      }
    }
  }

  /**
   * Stateless; each build() returns a new backside edit component with a fresh controls model and
   * presenter.
   */
  private final class BacksideEditComponentFactoryImpl implements BacksideEditComponent.Builder {
    @Override
    public BacksideEditComponent build() {
      return new BacksideEditComponentImpl();
    }
  }

  /**
   * Premade preview. It builds a model from the optional draft id, the postcard id, and the image
   * and card size repositories, and a presenter over that model plus the flow presenter.
   * navigate() performs the member injection.
   */
  private final class PremadePreviewComponentImpl implements PreviewNavigator {
    private Provider<PreviewModelImpl> premadePreviewModelProvider;

    private Provider<PreviewPresenterImpl> premadePreviewPresenterProvider;

    private void initialize() {
      // The draft id may arrive as null, since draftIdProvider was built with createNullable.
      this.premadePreviewModelProvider =
          DoubleCheck.provider(
              PreviewModelFactory.create(
                  DaggerPostcardFlowComponent.this.draftIdProvider,
                  DaggerPostcardFlowComponent.this.postcardIdProvider,
                  DaggerPostcardFlowComponent.this.imageRepositoryProvider,
                  DaggerPostcardFlowComponent.this.postcardSizeRepositoryProvider));
      // Uses the premadepreview PreviewPresenterFactory, written fully qualified, not the
      // postcarddetails class imported above.
      this.premadePreviewPresenterProvider =
          DoubleCheck.provider(
              se.zendeno.postcards.createpostcardflow.premadepreview.presenter.PreviewPresenterFactory.create(
                  (Provider) premadePreviewModelProvider,
                  DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    /**
     * Sets Picasso before the presenter, fetching it from AppComponent on every call with a
     * non-null check.
     */
    private PremadePreviewFragment injectPremadePreviewFragment(PremadePreviewFragment instance) {
      PremadePreviewInjector.setPicasso(
          instance,
          Preconditions.checkNotNull(
              DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
              "Cannot return null from a non-@Nullable component method"));
      PremadePreviewInjector.setPresenter(
          instance, premadePreviewPresenterProvider.get());
      return instance;
    }

    /**
     * navigate only injects the fragment; it moves nowhere itself.
     */
    @Override
    public void navigate(PremadePreviewFragment fragment) {
      injectPremadePreviewFragment(fragment);
    }

    private PremadePreviewComponentImpl() {
      initialize();
    }
  }

  /**
   * Stateless; each create() returns a new premade preview component.
   */
  private final class PremadePreviewComponentFactoryImpl
      implements PreviewNavigator.NavigatorProvider {
    @Override
    public PreviewNavigator create() {
      return new PremadePreviewComponentImpl();
    }
  }

  /**
   * Frontside editing. It builds an editfrontside.presenter FrontsidePresenter over the flow-level
   * frontside presenter, settings and postcard id, plus a view presenter over that object and the
   * flow presenter. It hands out factories for the postcard view and the custom frame, emoji,
   * text, frames and image tools, and each of those reads the flow-level frontside presenter.
   */
  private final class EditFrontsideComponentImpl implements FrontsideComponent {
    /**
     * Fully qualified type: this is the editfrontside.presenter class, a different type from the
     * root's FrontsidePresenter that it is built over.
     */
    private Provider<se.zendeno.postcards.createpostcardflow.editfrontside.presenter.FrontsidePresenter> editFrontsideModelProvider;

    private Provider<FrontsideView> editFrontsidePresenterProvider;

    private void initialize() {
      // Must be assigned before the view presenter line, which receives this field's current
      // value.
      this.editFrontsideModelProvider =
          (Provider) DoubleCheck.provider(
              se.zendeno.postcards.createpostcardflow.editfrontside.presenter.FrontsidePresenterFactory.create(
                  DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                  DaggerPostcardFlowComponent.this.settingsProvider,
                  DaggerPostcardFlowComponent.this.postcardIdProvider));
      this.editFrontsidePresenterProvider =
          (Provider) DoubleCheck.provider(
              FrontsideProviderFactory.create(
                  editFrontsideModelProvider,
                  DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    /**
     * Injects the memoized view presenter through FrontsideMembersInjector.
     */
    private EditFrontsideFragment injectEditFrontsideFragment(EditFrontsideFragment instance) {
      FrontsideMembersInjector.injectPresenter(instance, editFrontsidePresenterProvider.get());
      return instance;
    }

    /**
     * Returns a factory of this class's postcard component. The select layout screen builds its
     * postcard views from its own copy instead.
     */
    @Override
    public UserVisiblePostcardInjector.UserVisiblePostcardFactory getPostcardComponent() {
      return new PostcardComponentFactoryImpl();
    }

    @Override
    public CustomFrameBinder.Provider getBackgroundComponent() {
      return new CustomFrameComponentFactoryImpl();
    }

    @Override
    public void inject(EditFrontsideFragment fragment) {
      injectEditFrontsideFragment(fragment);
    }

    @Override
    public Editor.EditorComponent getEditorsComponent() {
      return new EmojiEditorComponentFactoryImpl();
    }

    @Override
    public TextToolComponent.TextToolBuilder getTextToolsComponent() {
      return new FrontsideTextToolComponentBuilderImpl();
    }

    /**
     * Returns the frames factory, whose components inject EditFrontsideToolFramesFragment.
     */
    @Override
    public FramesBinder.Provider getStickerComponent() {
      return new FramesComponentFactoryImpl();
    }

    /**
     * Returns the image tool factory, whose components bind RotationFragment.
     */
    @Override
    public FrontSideListener.Provider getImageComponent() {
      return new ImageToolComponentFactoryImpl();
    }

    private EditFrontsideComponentImpl() {
      initialize();
    }

    /**
     * Custom frame tool: a model over the flow-level frontside presenter and postcard id and a
     * presenter over that model. bind() injects CustomFrameFragment.
     */
    private final class CustomFrameComponentImpl implements CustomFrameBinder {
      private javax.inject.Provider<CustomFrameModel> customFrameModelProvider;

      private javax.inject.Provider<ToolPresenter> customFramePresenterProvider;

      private void initialize() {
        // The fully written javax.inject.Provider is the same type as the imported Provider; the
        // raw cast skips the generic check as elsewhere.
        this.customFrameModelProvider =
            (javax.inject.Provider) DoubleCheck.provider(
                CustomFrameModelImpl_Factory.create(
                    DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                    DaggerPostcardFlowComponent.this.postcardIdProvider));
        this.customFramePresenterProvider =
            (javax.inject.Provider) DoubleCheck.provider(ToolPresenterImpl_Factory.create(customFrameModelProvider));
      }

      /**
       * Injects the memoized custom frame presenter through CustomFrameBinders.
       */
      private CustomFrameFragment injectCustomFrameFragment(CustomFrameFragment instance) {
        CustomFrameBinders.setPresenter(instance, customFramePresenterProvider.get());
        return instance;
      }

      @Override
      public void bind(CustomFrameFragment fragment) {
        injectCustomFrameFragment(fragment);
      }

      private CustomFrameComponentImpl() {
        initialize();
      }
    }

    private final class CustomFrameComponentFactoryImpl implements CustomFrameBinder.Provider {
      @Override
      public CustomFrameBinder getComponent() {
        return new CustomFrameComponentImpl();
      }
    }

    /**
     * Front copy of the sticker tool. It feeds the emoji model the flow-level frontside presenter,
     * where the greetings copy feeds it the controller.
     */
    private final class EmojiEditorComponentImpl implements Editor {
      private Provider<EmojiModel> emojiEditorModelProvider;

      private Provider<EmojiPresenter> emojiEditorPresenterProvider;

      private void initialize() {
        // The raw cast lets the frontside presenter provider stand where the model factory's
        // parameter type is expected, without a compile-time check.
        this.emojiEditorModelProvider =
            (Provider) DoubleCheck.provider(
                EmojiModelImplFactory.create(
                    DaggerPostcardFlowComponent.this.emojiLoaderProvider,
                    (Provider) DaggerPostcardFlowComponent.this.frontsidePresenterProvider));
        this.emojiEditorPresenterProvider =
            (Provider) DoubleCheck.provider(EmojiPresenterFactory.create(emojiEditorModelProvider));
      }

      private StickersToolFragment injectEmojiEditorFragment(StickersToolFragment instance) {
        EditorInjector.injectView(instance, emojiEditorPresenterProvider.get());
        return instance;
      }

      @Override
      public void bind(StickersToolFragment fragment) {
        injectEmojiEditorFragment(fragment);
      }

      private EmojiEditorComponentImpl() {
        initialize();
      }
    }

    private final class EmojiEditorComponentFactoryImpl implements Editor.EditorComponent {
      @Override
      public Editor create() {
        return new EmojiEditorComponentImpl();
      }
    }

    /**
     * Front text tool. It builds one model over the frontside presenter, palette, fonts and an
     * optional id, and the editor presenter and both pickers read that memoized model. Unlike the
     * greeting tool, it takes no enabled flag.
     */
    private final class FrontsideTextToolComponentImpl implements TextToolComponent {
      private Provider<UUID> idProvider;

      private Provider<FrontsideTextToolModel> textToolModelProvider;

      private Provider<TextEditorPresenter> textEditorPresenterProvider;

      private void initialize(UUID idParam) {
        // The id may be null, because the builder's uuid() call is optional.
        this.idProvider = InstanceFactory.createNullable(idParam);
        this.textToolModelProvider =
            DoubleCheck.provider(
                FrontsideTextToolModelFactory.create(
                    DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                    DaggerPostcardFlowComponent.this.colorPaletteProvider,
                    DaggerPostcardFlowComponent.this.fontRepositoryProvider,
                    idProvider));
        this.textEditorPresenterProvider =
            (Provider) DoubleCheck.provider(TextEditorPresenterFactory.create((Provider) textToolModelProvider));
      }

      /**
       * Also gives the fragment a new postcard view factory from the enclosing frontside
       * component. Postcard components built from it each get their own title subject.
       */
      private FrontTextEditorFragment injectFrontsideTextToolFragment(
          FrontTextEditorFragment instance) {
        TextEditorInjector.injectPresenter(instance, textEditorPresenterProvider.get());
        instance.setPostcardViewComponent(
            new PostcardComponentFactoryImpl());
        return instance;
      }

      @Override
      public void inject(FrontTextEditorFragment fragment) {
        injectFrontsideTextToolFragment(fragment);
      }

      /**
       * Builds a fresh color picker each call, tied to this instance's text tool model.
       */
      @Override
      public ColorPickerComponent getColorPicker() {
        return new ColorPickerComponentImpl();
      }

      @Override
      public FontPickerComponent.ComponentFactory getFontPicker() {
        return new FontPickerComponentFactoryImpl();
      }

      private FrontsideTextToolComponentImpl(UUID id) {
        initialize(id);
      }

      /**
       * Font picker bound to this front text tool's memoized model, so it works on the same object
       * as the editor presenter.
       */
      private final class FontPickerComponentImpl implements FontPickerComponent {
        private Provider<FontPickerModel> fontPickerModelProvider;

        private Provider<FontPickerPresenter> fontPickerPresenterProvider;

        private void initialize() {
          this.fontPickerModelProvider =
              (Provider) DoubleCheck.provider(
                  ModelFactory.create(
                      DaggerPostcardFlowComponent.this.fontRepositoryProvider,
                      (Provider) FrontsideTextToolComponentImpl.this.textToolModelProvider));
          // The fontselection PresenterFactory again, written fully qualified because of the name
          // clash with the imported flow factory.
          this.fontPickerPresenterProvider =
              (Provider) DoubleCheck.provider(se.zendeno.postcards.createpostcardflow.editors.texteditor.fontselection.PresenterFactory.create(fontPickerModelProvider));
        }

        private FontPickerFragment injectFontPickerFragment(FontPickerFragment instance) {
          FontPickerFragmentInjector.injectPresenter(instance, fontPickerPresenterProvider.get());
          return instance;
        }

        @Override
        public void inject(FontPickerFragment fragment) {
          injectFontPickerFragment(fragment);
        }

        private FontPickerComponentImpl() {
          initialize();
        }
      }

      private final class FontPickerComponentFactoryImpl implements FontPickerComponent.ComponentFactory {
        @Override
        public FontPickerComponent getListener() {
          return new FontPickerComponentImpl();
        }
      }

      /**
       * Color picker bound to this front text tool's model and the shared palette.
       */
      private final class ColorPickerComponentImpl implements ColorPickerComponent {
        private Provider<ColorPickerModel> colorPickerModelProvider;

        private Provider<ColorPickerPresenter> colorPickerPresenterProvider;

        private void initialize() {
          this.colorPickerModelProvider =
              (Provider) DoubleCheck.provider(
                  ColorPickerModelImplFactory.create(
                      DaggerPostcardFlowComponent.this.colorPaletteProvider,
                      (Provider) FrontsideTextToolComponentImpl.this.textToolModelProvider));
          this.colorPickerPresenterProvider =
              (Provider) DoubleCheck.provider(ColorPickerPresenterImplFactory.create(colorPickerModelProvider));
        }

        private ColorPickerFragment injectColorPickerFragment(ColorPickerFragment instance) {
          ColorPickerFragmentInjector.injectPresenter(instance, colorPickerPresenterProvider.get());
          return instance;
        }

        @Override
        public void inject(ColorPickerFragment fragment) {
          injectColorPickerFragment(fragment);
        }

        private ColorPickerComponentImpl() {
          initialize();
        }
      }

      private final class ColorPickerComponentFactoryImpl implements ColorPickerComponent.ComponentProvider {
        @Override
        public ColorPickerComponent getListener() {
          return new ColorPickerComponentImpl();
        }
      }
    }

    /**
     * build() checks nothing, so without uuid() the id is null. The stored id is reused by every
     * build() call.
     */
    private final class FrontsideTextToolComponentBuilderImpl
        implements TextToolComponent.TextToolBuilder {
      private UUID postcardId;

      @Override
      public TextToolComponent build() {
        return new FrontsideTextToolComponentImpl(postcardId);
      }

      @Override
      public FrontsideTextToolComponentBuilderImpl uuid(UUID postcardId) {
        this.postcardId = postcardId;
        return this;
      }
    }

    /**
     * Image adjustment tool: a model over the flow-level frontside presenter and a presenter over
     * that model. select() binds RotationFragment through ViewBinder.
     */
    private final class ImageToolComponentImpl implements FrontSideListener {
      private javax.inject.Provider<EditFrontSideModel> imageToolModelProvider;

      private javax.inject.Provider<EditFrontSideView> imageToolPresenterProvider;

      private void initialize() {
        this.imageToolModelProvider =
            (javax.inject.Provider) DoubleCheck.provider(
                EditFrontSideModelFactory.create(
                    DaggerPostcardFlowComponent.this.frontsidePresenterProvider));
        // Depends only on the model field, which must already be assigned.
        this.imageToolPresenterProvider =
            (javax.inject.Provider) DoubleCheck.provider(EditFrontSidePresenterFactory.create(imageToolModelProvider));
      }

      private RotationFragment injectImageToolFragment(RotationFragment instance) {
        ViewBinder.bind(instance, imageToolPresenterProvider.get());
        return instance;
      }

      @Override
      public void select(RotationFragment fragment) {
        injectImageToolFragment(fragment);
      }

      private ImageToolComponentImpl() {
        initialize();
      }
    }

    private final class ImageToolComponentFactoryImpl implements FrontSideListener.Provider {
      @Override
      public FrontSideListener getListener() {
        return new ImageToolComponentImpl();
      }
    }

    /**
     * Frames tool: a model over the decorations repository, the frontside presenter and the
     * postcard id, and a presenter over that model.
     */
    private final class FramesComponentImpl implements FramesBinder {
      private javax.inject.Provider<FramesModel> framesModelProvider;

      private javax.inject.Provider<FramesPresenter> framesPresenterProvider;

      private void initialize() {
        this.framesModelProvider =
            (javax.inject.Provider) DoubleCheck.provider(
                FramesModelFactory.create(
                    DaggerPostcardFlowComponent.this.decorationsRepositoryProvider,
                    DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                    DaggerPostcardFlowComponent.this.postcardIdProvider));
        this.framesPresenterProvider =
            (javax.inject.Provider) DoubleCheck.provider(FramesPresenterFactory.create(framesModelProvider));
      }

      private EditFrontsideToolFramesFragment injectFramesFragment(EditFrontsideToolFramesFragment instance) {
        // Injects the memoized frames presenter through FramesBinders.
        FramesBinders.setPresenter(instance, framesPresenterProvider.get());
        return instance;
      }

      @Override
      public void bind(EditFrontsideToolFramesFragment fragment) {
        injectFramesFragment(fragment);
      }

      private FramesComponentImpl() {
        initialize();
      }
    }

    /**
     * Stateless; each build() returns a new frames component.
     */
    private final class FramesComponentFactoryImpl implements FramesBinder.Provider {
      @Override
      public FramesBinder build() {
        return new FramesComponentImpl();
      }
    }

    /**
     * Postcard view parts for frontside editing. One title subject per component instance is
     * shared by the view model, the layout model and PostcardView itself, so they all use the same
     * title stream; a new component gets a new subject. Decorations come from a model over the
     * frontside presenter and a render scheduler.
     */
    private final class PostcardComponentImpl implements UserVisiblePostcardInjector {
      /**
       * BehaviorSubject replays its latest item to each new subscriber, so a view injected after a
       * value was pushed still receives that value on subscribing.
       */
      private Provider<io.reactivex.subjects.BehaviorSubject<app.support.Optional<String>>> titleSubjectProvider;

      private Provider<FrontPresenter> postcardViewModelProvider;

      private Provider<PostcardViewPresenter2> postcardViewPresenterProvider;

      private Provider<DecorationModelImpl> decorationsSourceProvider;

      private Provider<DecorationPresenterImpl> decorationsPresenterProvider;

      private Provider<FrontLayoutPresenter> userVisiblePostcardModelProvider;

      private Provider<PostcardLayoutPresenter> userVisiblePostcardPresenterProvider;

      private void initialize() {
        // Memoized so that every consumer inside this component gets the same subject instance.
        this.titleSubjectProvider = DoubleCheck.provider(PostcardSubjectFactory.getInstance());
        // PostcardViewPresenterFactory builds the FrontPresenter from the title subject, frontside
        // presenter and a render scheduler; PostcardViewPresenterFactory2 then wraps it as the
        // view's renderer.
        this.postcardViewModelProvider =
            DoubleCheck.provider(
                PostcardViewPresenterFactory.create(
                    titleSubjectProvider,
                    (Provider) DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                    RenderSchedulerFactory.create()));
        this.postcardViewPresenterProvider =
            DoubleCheck.provider(PostcardViewPresenterFactory2.create((Provider) postcardViewModelProvider));
        // A decorations model separate from the backside decorations source, built over the
        // frontside presenter instead of the controller.
        this.decorationsSourceProvider =
            DoubleCheck.provider(
                DecorationModelImpl_Factory.create(
                    (Provider) DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                    RenderSchedulerFactory.create()));
        this.decorationsPresenterProvider =
            DoubleCheck.provider(DecorationPresenterImpl_Factory.create((Provider) decorationsSourceProvider));
        // The layout model reads the same title subject plus the card size repository, so layout
        // and view agree on the title.
        this.userVisiblePostcardModelProvider =
            DoubleCheck.provider(
                LayoutPresenterFactory.create(
                    titleSubjectProvider,
                    (Provider) DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                    DaggerPostcardFlowComponent.this.postcardSizeRepositoryProvider));
        this.userVisiblePostcardPresenterProvider =
            DoubleCheck.provider(
                PostcardLayoutPresenterFactory.create((Provider) userVisiblePostcardModelProvider));
      }

      private PostcardDecorationsHolderView injectPostcardDecorationsHolderView(
          PostcardDecorationsHolderView instance) {
        DecorationsHolderViewBinder.injectPresenter(
            instance, decorationsPresenterProvider.get());
        DecorationsHolderViewBinder.injectPicasso(
            instance,
            Preconditions.checkNotNull(
                DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
      }

      /**
       * Title subject, renderer, then Picasso. The title subject is the same object handed to both
       * models above.
       */
      private PostcardView injectPostcardViewMembers(PostcardView instance) {
        PostcardViewInjector.injectTitleSubject(instance, titleSubjectProvider.get());
        PostcardViewInjector.injectRenderer(instance, postcardViewPresenterProvider.get());
        PostcardViewInjector.injectPicasso(
            instance,
            Preconditions.checkNotNull(
                DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
      }

      /**
       * Injects only the layout presenter, memoized per postcard component.
       */
      private UserVisiblePostcardView injectUserVisiblePostcardView(
          UserVisiblePostcardView instance) {
        LayoutPresenterInjector.injectLayoutPresenter(
            instance, userVisiblePostcardPresenterProvider.get());
        return instance;
      }

      @Override
      public void injectDecorations(PostcardDecorationsHolderView view) {
        injectPostcardDecorationsHolderView(view);
      }

      @Override
      public void injectPostcardView(PostcardView view) {
        injectPostcardViewMembers(view);
      }

      @Override
      public void injectUserVisiblePostcard(UserVisiblePostcardView view) {
        injectUserVisiblePostcardView(view);
      }

      private PostcardComponentImpl() {
        initialize();
      }
    }

    /**
     * Each getListener() returns a new postcard component, with a new title subject.
     */
    private final class PostcardComponentFactoryImpl implements UserVisiblePostcardInjector.UserVisiblePostcardFactory {
      @Override
      public UserVisiblePostcardInjector getListener() {
        return new PostcardComponentImpl();
      }
    }
  }

  /**
   * Each getListener() builds a fresh frontside component, with its own wrapper and view
   * presenter.
   */
  private final class EditFrontsideComponentFactoryImpl implements FrontsideComponent.Builder {
    @Override
    public FrontsideComponent getListener() {
      return new EditFrontsideComponentImpl();
    }
  }

  /**
   * Compose screen. It builds a presenter from the frontside presenter and postcard id, and a
   * view-level presenter over that object and the flow presenter. It also hands out factories for
   * layout and image selection.
   */
  private final class ComposePostcardComponentImpl implements ComposePostcardComponent {
    private javax.inject.Provider<ComposePostcardPresenter> composePostcardModelProvider;

    private javax.inject.Provider<ComposePostcardView> composePostcardPresenterProvider;

    private void initialize() {
      this.composePostcardModelProvider =
          (javax.inject.Provider) DoubleCheck.provider(
              ComposePostcardPresenterImplFactory.create(
                  DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                  DaggerPostcardFlowComponent.this.postcardIdProvider));
      // Assigned after the model provider because the factory receives the field's value at call
      // time.
      this.composePostcardPresenterProvider =
          (javax.inject.Provider) DoubleCheck.provider(
              ComposePostcardPresenterFactory.create(
                  composePostcardModelProvider,
                  DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    /**
     * Injects the memoized compose presenter through ComposePostcardInjector.
     */
    private ComposePostcardFragment injectComposePostcardFragment(
        ComposePostcardFragment instance) {
      ComposePostcardInjector.injectPresenter(
          instance, composePostcardPresenterProvider.get());
      return instance;
    }

    @Override
    public LayoutComponent.LayoutComponentProvider getLayoutsProvider() {
      return new SelectLayoutComponentFactoryImpl();
    }

    @Override
    public SelectImageComponent.Provider getImagesProvider() {
      return new SelectImageComponentFactoryImpl();
    }

    @Override
    public void inject(ComposePostcardFragment fragment) {
      injectComposePostcardFragment(fragment);
    }

    private ComposePostcardComponentImpl() {
      initialize();
    }

    /**
     * Image picker. Its model reads Context, the postcard id, the image repository and the
     * frontside presenter, and bindTo() injects SelectImageFragment.
     */
    private final class SelectImageComponentImpl implements SelectImageComponent {
      private javax.inject.Provider<SelectImagePresenter> selectImageModelProvider;

      private javax.inject.Provider<SelectImageView> selectImagePresenterProvider;

      private void initialize() {
        this.selectImageModelProvider =
            (javax.inject.Provider) DoubleCheck.provider(
                SelectImagePresenterFactory.create(
                    DaggerPostcardFlowComponent.this.contextProvider,
                    DaggerPostcardFlowComponent.this.postcardIdProvider,
                    DaggerPostcardFlowComponent.this.imageRepositoryProvider,
                    DaggerPostcardFlowComponent.this.frontsidePresenterProvider));
        this.selectImagePresenterProvider =
            (javax.inject.Provider) DoubleCheck.provider(ImagePickerPresenterFactory.create(selectImageModelProvider));
      }

      /**
       * Injects the memoized picker presenter.
       */
      private SelectImageFragment injectSelectImageFragment(SelectImageFragment instance) {
        SelectImageInjector.injectPresenter(instance, selectImagePresenterProvider.get());
        return instance;
      }

      @Override
      public void bindTo(SelectImageFragment fragment) {
        injectSelectImageFragment(fragment);
      }

      private SelectImageComponentImpl() {
        initialize();
      }
    }

    private final class SelectImageComponentFactoryImpl implements SelectImageComponent.Provider {
      @Override
      public SelectImageComponent getListener() {
        return new SelectImageComponentImpl();
      }
    }

    /**
     * Layout picker. Its model reads the frontside presenter and postcard id, and it hands out
     * postcard view components from its own nested copy.
     */
    private final class SelectLayoutComponentImpl implements LayoutComponent {
      private javax.inject.Provider<LayoutSelectionModel> selectLayoutModelProvider;

      private javax.inject.Provider<LayoutSelectionView> selectLayoutPresenterProvider;

      private void initialize() {
        this.selectLayoutModelProvider =
            (javax.inject.Provider) DoubleCheck.provider(
                LayoutSelectionModelFactory.create(
                    DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                    DaggerPostcardFlowComponent.this.postcardIdProvider));
        this.selectLayoutPresenterProvider =
            (javax.inject.Provider) DoubleCheck.provider(LayoutSelectionPresenterFactory.create(selectLayoutModelProvider));
      }

      private SelectLayoutFragment injectSelectLayoutFragment(SelectLayoutFragment instance) {
        // Injects the memoized layout presenter.
        LayoutFragmentInjector.injectPresenter(instance, selectLayoutPresenterProvider.get());
        return instance;
      }

      @Override
      public UserVisiblePostcardInjector.UserVisiblePostcardFactory getPostcardComponentProvider() {
        return new PostcardComponentFactoryImpl();
      }

      @Override
      public void inject(SelectLayoutFragment fragment) {
        injectSelectLayoutFragment(fragment);
      }

      private SelectLayoutComponentImpl() {
        initialize();
      }

      /**
       * Same wiring as the frontside editor's postcard component, in a separate class; each
       * instance has its own title subject.
       */
      private final class PostcardComponentImpl implements UserVisiblePostcardInjector {
        private javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<app.support.Optional<String>>> titleSubjectProvider;

        private javax.inject.Provider<FrontPresenter> postcardViewModelProvider;

        private javax.inject.Provider<PostcardViewPresenter2> postcardViewPresenterProvider;

        private javax.inject.Provider<DecorationModelImpl> decorationsSourceProvider;

        private javax.inject.Provider<DecorationPresenterImpl> decorationsPresenterProvider;

        private javax.inject.Provider<FrontLayoutPresenter> userVisiblePostcardModelProvider;

        private javax.inject.Provider<PostcardLayoutPresenter> userVisiblePostcardPresenterProvider;

        private void initialize() {
          // A different subject from any frontside editor postcard component, so values pushed on
          // one are not seen by the other.
          this.titleSubjectProvider = DoubleCheck.provider(PostcardSubjectFactory.getInstance());
          this.postcardViewModelProvider =
              DoubleCheck.provider(
                  PostcardViewPresenterFactory.create(
                      titleSubjectProvider,
                      (javax.inject.Provider) DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                      RenderSchedulerFactory.create()));
          this.postcardViewPresenterProvider =
              DoubleCheck.provider(PostcardViewPresenterFactory2.create((javax.inject.Provider) postcardViewModelProvider));
          this.decorationsSourceProvider =
              DoubleCheck.provider(
                  DecorationModelImpl_Factory.create(
                      (javax.inject.Provider) DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                      RenderSchedulerFactory.create()));
          this.decorationsPresenterProvider =
              DoubleCheck.provider(DecorationPresenterImpl_Factory.create((javax.inject.Provider) decorationsSourceProvider));
          this.userVisiblePostcardModelProvider =
              DoubleCheck.provider(
                  LayoutPresenterFactory.create(
                      titleSubjectProvider,
                      (javax.inject.Provider) DaggerPostcardFlowComponent.this.frontsidePresenterProvider,
                      DaggerPostcardFlowComponent.this.postcardSizeRepositoryProvider));
          this.userVisiblePostcardPresenterProvider =
              DoubleCheck.provider(
                  PostcardLayoutPresenterFactory.create((javax.inject.Provider) userVisiblePostcardModelProvider));
        }

        private PostcardDecorationsHolderView injectPostcardDecorationsHolderView(
            PostcardDecorationsHolderView instance) {
          DecorationsHolderViewBinder.injectPresenter(
              instance, decorationsPresenterProvider.get());
          DecorationsHolderViewBinder.injectPicasso(
              instance,
              Preconditions.checkNotNull(
                  DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
                  "Cannot return null from a non-@Nullable component method"));
          return instance;
        }

        private PostcardView injectPostcardViewMembers(PostcardView instance) {
          PostcardViewInjector.injectTitleSubject(instance, titleSubjectProvider.get());
          PostcardViewInjector.injectRenderer(instance, postcardViewPresenterProvider.get());
          PostcardViewInjector.injectPicasso(
              instance,
              Preconditions.checkNotNull(
                  DaggerPostcardFlowComponent.this.appComponent.getPicasso(),
                  "Cannot return null from a non-@Nullable component method"));
          return instance;
        }

        private UserVisiblePostcardView injectUserVisiblePostcardView(
            UserVisiblePostcardView instance) {
          LayoutPresenterInjector.injectLayoutPresenter(
              instance, userVisiblePostcardPresenterProvider.get());
          return instance;
        }

        @Override
        public void injectDecorations(PostcardDecorationsHolderView view) {
          injectPostcardDecorationsHolderView(view);
        }

        @Override
        public void injectPostcardView(PostcardView view) {
          injectPostcardViewMembers(view);
        }

        @Override
        public void injectUserVisiblePostcard(UserVisiblePostcardView view) {
          injectUserVisiblePostcardView(view);
        }

        private PostcardComponentImpl() {
          initialize();
        }
      }

      /**
       * Each getListener() returns a new postcard component with fresh presenters and subject.
       */
      private final class PostcardComponentFactoryImpl implements UserVisiblePostcardInjector.UserVisiblePostcardFactory {
        @Override
        public UserVisiblePostcardInjector getListener() {
          return new PostcardComponentImpl();
        }
      }
    }

    /**
     * Each getListener() returns a new layout picker component.
     */
    private final class SelectLayoutComponentFactoryImpl implements LayoutComponent.LayoutComponentProvider {
      @Override
      public LayoutComponent getListener() {
        return new SelectLayoutComponentImpl();
      }
    }
  }

  /**
   * Each getComponent() returns a new compose component.
   */
  private final class ComposePostcardComponentFactoryImpl
      implements ComposePostcardComponent.Provider {
    @Override
    public ComposePostcardComponent getComponent() {
      return new ComposePostcardComponentImpl();
    }
  }

  /**
   * Photo step. It builds a PhotoSource from the postcard id, optional draft id, postcard and
   * image repositories, the state holder, Context and the frontside presenter, and a presenter
   * over that source plus the flow presenter.
   */
  private final class SharedImageComponentImpl implements SharedImageComponent {
    private Provider<PhotoSource> sharedImageModelProvider;

    private Provider<PhotoPresenter> sharedImagePresenterProvider;

    private void initialize() {
      // It receives both the state holder and the frontside presenter; since the frontside
      // presenter is built over that same memoized state holder, both lead to one state object.
      this.sharedImageModelProvider =
          (Provider) DoubleCheck.provider(
              PhotoStepPresenterFactory.create(
                  DaggerPostcardFlowComponent.this.postcardIdProvider,
                  DaggerPostcardFlowComponent.this.draftIdProvider,
                  DaggerPostcardFlowComponent.this.postcardRepositoryProvider,
                  DaggerPostcardFlowComponent.this.stateHolderProvider,
                  DaggerPostcardFlowComponent.this.imageRepositoryProvider,
                  DaggerPostcardFlowComponent.this.contextProvider,
                  DaggerPostcardFlowComponent.this.frontsidePresenterProvider));
      this.sharedImagePresenterProvider =
          (Provider) DoubleCheck.provider(
              PhotoLoaderFactory.create(
                  sharedImageModelProvider,
                  DaggerPostcardFlowComponent.this.flowPresenterProvider));
    }

    /**
     * Injects the memoized photo step presenter.
     */
    private SharedImageFragment injectSharedImageFragment(SharedImageFragment instance) {
      SharedImagePresenterInjector.injectPresenter(instance, sharedImagePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SharedImageFragment fragment) {
      injectSharedImageFragment(fragment);
    }

    private SharedImageComponentImpl() {
      initialize();
    }
  }

  /**
   * Each create() returns a new photo step component.
   */
  private final class SharedImageComponentFactoryImpl implements SharedImageComponent.Factory {
    @Override
    public SharedImageComponent create() {
      return new SharedImageComponentImpl();
    }
  }

  /**
   * Adapts an AppComponent getter to a Provider. It does no caching, so each get() calls
   * AppComponent again, and a null result throws a NullPointerException with the quoted message
   * instead of passing null on. Every static provider class below follows this same pattern for
   * its own getter.
   */
  private static class UserInformationRepositoryProvider
      implements Provider<UserInformationRepository> {
    private final AppComponent appComponent;

    UserInformationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInformationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getUserInformationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CartPriceRepositoryProvider implements Provider<CartPriceRepository> {
    private final AppComponent appComponent;

    CartPriceRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CartPriceRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getCartPriceRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HittaRepositoryProvider implements Provider<HittaRepository> {
    private final AppComponent appComponent;

    HittaRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HittaRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getHittaRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CountryRepositoryProvider implements Provider<CountryRepository> {
    private final AppComponent appComponent;

    CountryRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CountryRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getCountryRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecipientRepositoryProvider implements Provider<RecipientRepository> {
    private final AppComponent appComponent;

    RecipientRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecipientRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getRecipientRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StampUrlRepositoryProvider implements Provider<StampUrlRepository> {
    private final AppComponent appComponent;

    StampUrlRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StampUrlRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getStampUrlRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EmojiLoaderProvider implements Provider<EmojiLoader> {
    private final AppComponent appComponent;

    EmojiLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EmojiLoader get() {
      return Preconditions.checkNotNull(
          appComponent.getEmojiLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FontRepositoryProvider implements Provider<FontRepository> {
    private final AppComponent appComponent;

    FontRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FontRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getFontRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ColorPaletteProvider implements Provider<ColorPalette> {
    private final AppComponent appComponent;

    ColorPaletteProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ColorPalette get() {
      return Preconditions.checkNotNull(
          appComponent.getColorPalette(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed as ImageRepositoryHolder, while get() reads AppComponent.getDecorationsRepository().
   */
  private static class DecorationsRepositoryProvider implements Provider<ImageRepositoryHolder> {
    private final AppComponent appComponent;

    DecorationsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageRepositoryHolder get() {
      return Preconditions.checkNotNull(
          appComponent.getDecorationsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsProvider implements Provider<Settings> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Settings get() {
      return Preconditions.checkNotNull(
          appComponent.getSettings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostcardSizeRepositoryProvider implements Provider<PostcardSizeRepository> {
    private final AppComponent appComponent;

    PostcardSizeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostcardSizeRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getPostcardSizeRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent's Context as given; which Context that is depends on AppComponent.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageRepositoryProvider implements Provider<ImageBankRepository> {
    private final AppComponent appComponent;

    ImageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageBankRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getImageRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CartRepositoryProvider implements Provider<CartRepository> {
    private final AppComponent appComponent;

    CartRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CartRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getCartRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostcardRepositoryProvider implements Provider<PostcardRepository> {
    private final AppComponent appComponent;

    PostcardRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostcardRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getPostcardRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RenderRepositoryProvider implements Provider<RenderRepository> {
    private final AppComponent appComponent;

    RenderRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RenderRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getRenderRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the four inputs. The postcard id, extent and app component are required and checked
   * in the build method; the draft id is optional and may stay null.
   */
  private static final class Builder
      implements CreatePostcardFlowComponent.CreatePostcardFlowComponentBuilder {
    private String draftId;

    private UUID postcardId;

    private PostcardFlowExtent extent;

    private AppComponent appComponent;

    /**
     * Works as the build step. It checks the postcard id, the extent and the app component in that
     * order and throws an IllegalStateException for the first one missing. For example, if only
     * withPostcardId and withConfig were called, the extent check fails and names
     * PostcardFlowExtent. Each call makes a new component, so one builder can yield several
     * independent flows.
     */
    @Override
    public CreatePostcardFlowComponent getPostcardComponentProvider() {
      Preconditions.checkBuilderRequirement(postcardId, UUID.class);
      Preconditions.checkBuilderRequirement(extent, PostcardFlowExtent.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPostcardFlowComponent(appComponent, draftId, postcardId, extent);
    }

    @Override
    public Builder withExtent(PostcardFlowExtent extent) {
      // Rejects null at once with a NullPointerException, so a null extent fails here rather than
      // in the build step.
      this.extent = Preconditions.checkNotNull(extent);
      return this;
    }

    @Override
    public Builder withPostcardId(UUID id) {
      // Same immediate null rejection for the postcard id.
      this.postcardId = Preconditions.checkNotNull(id);
      return this;
    }

    @Override
    public Builder withConfig(AppComponent config) {
      // The config argument becomes the AppComponent that every root provider and every Picasso
      // lookup uses.
      this.appComponent = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder withDraftId(String id) {
      // No null check: null stands for no draft and is carried through by createNullable.
      this.draftId = id;
      return this;
    }
  }
}
